// Stand-in for the browser component (a renderer, not to be had): the view of a web dialog: a native view of its own, shown on
// the render widget's native view.
package com.teamdev.jxbrowser.view.swt.internal;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.view.internal.mac.NsView;

final class IoSurfaceWebDialogView {
    private final BrowserWidget widget;
    private final WebDialog dialog;

    IoSurfaceWebDialogView(BrowserWidget widget, OffScreenRenderWidget owner, WebDialog dialog) {
        this.widget = widget;
        this.dialog = dialog;
    }

    void show(long parentNsViewId, Rect bounds) {
        widget.record("webDialog " + dialog.id());
        new NsView(widget).show(parentNsViewId, bounds);
    }
}
