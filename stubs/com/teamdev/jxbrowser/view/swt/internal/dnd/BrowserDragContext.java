// Stand-in for the browser component (a renderer, not to be had): where the view's drops go: the browser widget records them.
package com.teamdev.jxbrowser.view.swt.internal.dnd;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;

public final class BrowserDragContext {
    private final BrowserWidget widget;

    public BrowserDragContext(BrowserWidget widget) {
        this.widget = widget;
    }

    void drop(Object data) {
        widget.record("drop " + data);
    }
}
