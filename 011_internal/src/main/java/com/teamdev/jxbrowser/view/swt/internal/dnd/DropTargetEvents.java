/*
 * Forwards drops on an off-screen render widget to a listener built from the browser drag context.
 * Starting and stopping both queue their work through SafeExecutor, so the SWT DropTarget is
 * created and disposed asynchronously, in the order the calls were made.
 */
package com.teamdev.jxbrowser.view.swt.internal.dnd;

import com.teamdev.jxbrowser.view.swt.internal.OffScreenRenderWidget;
import com.teamdev.jxbrowser.view.swt.internal.SafeExecutor;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;

/**
 * The events forwarder to or from the browser view.
 */
final class DropTargetEvents {

    private final DropTargetListener  listener;
    private final OffScreenRenderWidget composite;
    /**
     * Assigned only inside the queued task of startForwarding, so it stays null until that task
     * runs.
     */
    private       DropTarget           dropTarget;

    static DropTargetEvents newInstance(OffScreenRenderWidget composite,
                                        BrowserDragContext context) {
        return new DropTargetEvents(composite, context);
    }

    private DropTargetEvents(OffScreenRenderWidget composite, BrowserDragContext context) {
        this.composite = composite;
        this.listener = DropTargetListener.newInstance(composite, context);
    }

    void startForwarding() {
        SafeExecutor.asyncExec(composite, () -> {
            // Accepts move, copy and link drops plus DROP_TARGET_MOVE, with transfers limited to
            // the supported data types.
            dropTarget = new DropTarget(composite, DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK
                    | DND.DROP_TARGET_MOVE);
            dropTarget.setTransfer(SupportedDataTypes.supportedTransfers());
            dropTarget.addDropListener(listener);
        });
    }

    void stopForwarding() {
        // Queued after the asynchronous creation, so a target created after this call is disposed
        // too.
        SafeExecutor.asyncExec(composite, () -> {
            // Null when forwarding was never started, in which case there is nothing to dispose.
            if (dropTarget != null) {
                dropTarget.dispose();
            }
        });
    }
}
