// Stand-in for the browser component (a renderer, not to be had): the public entry by which a render widget starts and stops
// forwarding drops through DropTargetEvents.
package com.teamdev.jxbrowser.view.swt.internal.dnd;

import com.teamdev.jxbrowser.view.swt.internal.OffScreenRenderWidget;

public final class DropForwarding {
    private final DropTargetEvents events;

    private DropForwarding(DropTargetEvents events) {
        this.events = events;
    }

    public static DropForwarding start(OffScreenRenderWidget widget, BrowserDragContext context) {
        DropTargetEvents events = DropTargetEvents.newInstance(widget, context);
        events.startForwarding();
        return new DropForwarding(events);
    }

    public void stop() {
        events.stopForwarding();
    }
}
