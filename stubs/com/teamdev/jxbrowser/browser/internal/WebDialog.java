// Stand-in for the browser component (a renderer, not to be had): a web dialog the browser asks to show.
package com.teamdev.jxbrowser.browser.internal;

public final class WebDialog {
    private final BrowserImpl browser;
    private final long id;

    public WebDialog(BrowserImpl browser, long id) {
        this.browser = browser;
        this.id = id;
    }

    public long id() {
        return id;
    }
}
