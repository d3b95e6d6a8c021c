// Stand-in for the browser component (a renderer, not to be had): the SWT drop listener that hands drops to the browser's drag
// context.
package com.teamdev.jxbrowser.view.swt.internal.dnd;

import com.teamdev.jxbrowser.view.swt.internal.OffScreenRenderWidget;

import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;

final class DropTargetListener extends DropTargetAdapter {
    private final BrowserDragContext context;

    private DropTargetListener(BrowserDragContext context) {
        this.context = context;
    }

    static DropTargetListener newInstance(OffScreenRenderWidget widget, BrowserDragContext context) {
        return new DropTargetListener(context);
    }

    @Override
    public void drop(DropTargetEvent event) {
        context.drop(event.data);
    }
}
