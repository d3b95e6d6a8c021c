// Stand-in for the browser component (a renderer, not to be had): the paint message.
package com.teamdev.jxbrowser.browser.internal.rpc;

public final class Paint {
    private Paint() {}

    public record Request(PaintRequest paintRequest) {
        public PaintRequest getPaintRequest() { return paintRequest; }
    }

    public static final class Response {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            public Response build() { return new Response(); }
        }
    }
}
