// Stand-in for the browser component (a renderer, not to be had): the message asking the view for a web dialog.
package com.teamdev.jxbrowser.browser.internal.rpc;

import com.teamdev.jxbrowser.ui.Rect;

public final class CreateWebDialog {
    private CreateWebDialog() {}

    public record Request(long webDialogId, Rect initialBounds) {
        public long getWebDialogId() { return webDialogId; }

        public Rect getInitialBounds() { return initialBounds; }
    }

    public static final class Response {
        public static Builder newBuilder() { return new Builder(); }

        public static final class Builder {
            public Response build() { return new Response(); }
        }
    }
}
