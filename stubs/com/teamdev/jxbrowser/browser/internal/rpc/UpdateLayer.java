// Stand-in for the browser component (a renderer, not to be had): the UpdateLayer message.
package com.teamdev.jxbrowser.browser.internal.rpc;

public final class UpdateLayer {
    private UpdateLayer() {}

    public record Request(long contextId, float scaleFactor) {
        public long getContextId() { return contextId; }

        public float getScaleFactor() { return scaleFactor; }
    }

    public static final class Response {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            public Response build() { return new Response(); }
        }
    }
}
