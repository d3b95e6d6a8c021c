// Stand-in for the browser component (a renderer, not to be had): runs a task later on a widget's display, unless the widget is
// disposed by then.
package com.teamdev.jxbrowser.view.swt.internal;

import org.eclipse.swt.widgets.Widget;

public final class SafeExecutor {
    private SafeExecutor() {}

    public static void asyncExec(Widget widget, Runnable task) {
        if (widget.isDisposed()) {
            return;
        }
        widget.getDisplay().asyncExec(() -> {
            if (!widget.isDisposed()) {
                task.run();
            }
        });
    }
}
