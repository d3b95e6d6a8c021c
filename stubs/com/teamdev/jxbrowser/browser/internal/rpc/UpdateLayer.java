// Stand-in for the browser component (a renderer, not to be had): the UpdateLayer message.
package com.teamdev.jxbrowser.browser.internal.rpc;

public final class UpdateLayer {
    private UpdateLayer() {}

    public static final class Request {
        private final long contextId;
        private final float scaleFactor;

        public Request(long contextId, float scaleFactor) {
            this.contextId = contextId;
            this.scaleFactor = scaleFactor;
        }

        public long getContextId() {
            return contextId;
        }

        public float getScaleFactor() {
            return scaleFactor;
        }
    }

    public static final class Response {
        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public Response build() {
                return new Response();
            }
        }
    }
}
