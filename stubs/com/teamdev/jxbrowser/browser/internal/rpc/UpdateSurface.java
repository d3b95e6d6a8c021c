// Stand-in for the browser component (a renderer, not to be had): the UpdateSurface message.
package com.teamdev.jxbrowser.browser.internal.rpc;

public final class UpdateSurface {
    private UpdateSurface() {}

    public record Request(long surfaceId, float scaleFactor) {
        public long getSurfaceId() { return surfaceId; }

        public float getScaleFactor() { return scaleFactor; }
    }

    public static final class Response {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            public Response build() { return new Response(); }
        }
    }
}
