/*
 * Displays a browser's native IOSurface content inside an SWT off-screen widget by delegating to
 * an NsView. The constructor registers callbacks on the BrowserWidget. The web dialog creation
 * callback is always registered. It also registers either a paint callback in off-screen mode or
 * surface and layer callbacks otherwise, each forwarding the received ids and scale factor to the
 * NsView. Showing, hiding, resizing and closing keep the NsView in step with this widget's
 * visibility and bounds.
 */
package com.teamdev.jxbrowser.view.swt.internal;

import com.teamdev.jxbrowser.browser.internal.BrowserImpl;
import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.browser.internal.WebDialog;
import com.teamdev.jxbrowser.browser.internal.callback.CreateWebDialogCallback;
import com.teamdev.jxbrowser.browser.internal.callback.PaintCallback;
import com.teamdev.jxbrowser.browser.internal.callback.UpdateLayerCallback;
import com.teamdev.jxbrowser.browser.internal.callback.UpdateSurfaceCallback;
import com.teamdev.jxbrowser.browser.internal.rpc.CreateWebDialog;
import com.teamdev.jxbrowser.browser.internal.rpc.Paint;
import com.teamdev.jxbrowser.browser.internal.rpc.PaintRequest;
import com.teamdev.jxbrowser.browser.internal.rpc.UpdateLayer;
import com.teamdev.jxbrowser.browser.internal.rpc.UpdateSurface;
import com.teamdev.jxbrowser.engine.EngineOptions;
import com.teamdev.jxbrowser.engine.RenderingMode;
import com.teamdev.jxbrowser.engine.internal.EngineImpl;
import com.teamdev.jxbrowser.ui.Rect;
import com.teamdev.jxbrowser.view.internal.mac.NsView;
import com.teamdev.jxbrowser.view.swt.BrowserView;

import org.eclipse.swt.graphics.Rectangle;

/**
 * The widget allows to render native {@code IOSurface}.
 */
final class IoSurfaceRenderWidget extends OffScreenRenderWidget {

    /**
     * Native view that receives surface, layer and bounds updates; it is assigned in the
     * constructor, so it is still null while the super constructor runs.
     */
    private final NsView nsView;

    IoSurfaceRenderWidget(BrowserView parent, BrowserWidget widget) {
        super(parent, widget);

        this.nsView = new NsView(widget);

        BrowserImpl browser = widget.browser();
        widget.set(CreateWebDialogCallback.class, params -> {
            WebDialog webDialog = new WebDialog(browser, params.getWebDialogId());
            IoSurfaceWebDialogView webDialogView = new IoSurfaceWebDialogView(
                    browserWidget(), this, webDialog);
            long nsViewId = nativeHandle();
            // The dialog is shown through SafeExecutor.asyncExec, so the callback returns its
            // response without waiting for the dialog to appear.
            SafeExecutor.asyncExec(this, () -> webDialogView.show(nsViewId, params.getInitialBounds()));
            return CreateWebDialog.Response.newBuilder().build();
        });

        EngineImpl engine = browser.engine();
        EngineOptions engineOptions = engine.options();
        // Off-screen mode delivers frames as paint requests carrying a memory id; any other mode
        // sends surface ids and layer context ids, handled by the two callbacks in the else
        // branch.
        if (engineOptions.renderingMode() == RenderingMode.OFF_SCREEN) {
            widget.set(PaintCallback.class, params -> {
                PaintRequest request = params.getPaintRequest();
                nsView.updateSurface(request.getViewSize(), request.getScaleFactor(),
                                     request.getMemoryId(), false);
                // Notifies the widget only after the NsView surface has been updated with the new
                // frame.
                widget.onPainted();
                return Paint.Response.newBuilder().build();
            });
        } else {
            widget.set(UpdateSurfaceCallback.class, params -> {
                nsView.updateSurface(params.getSurfaceId(), params.getScaleFactor());
                return UpdateSurface.Response.newBuilder().build();
            });
            widget.set(UpdateLayerCallback.class, params -> {
                nsView.setNsViewLayer(params.getContextId(), params.getScaleFactor());
                return UpdateLayer.Response.newBuilder().build();
            });
        }

        // Runs last, after the NsView and all callbacks exist, because showing uses the NsView and
        // attaches the browser widget.
        showRenderWidget();
    }

    @Override
    protected void close() {
        // Only the web dialog callback is removed here; the NsView is closed before the superclass
        // close runs.
        browserWidget().remove(CreateWebDialogCallback.class);
        nsView.close();
        super.close();
    }

    @Override
    protected void showRenderWidget() {
        // Makes repeated calls no-ops, so the NsView is not shown and the browser widget not
        // attached a second time.
        if (isShown()) {
            return;
        }
        super.showRenderWidget();
        Rectangle bounds = getBounds();
        // The NsView is placed in this widget's native handle with a size-only rect from the
        // current bounds; position changes arrive later through setBounds.
        nsView.show(nativeHandle(), Rect.of(bounds.width, bounds.height));
        browserWidget().attach(0L);
    }

    @Override
    protected void hideRenderWidget() {
        if (!isShown()) {
            return;
        }
        // The NsView is hidden before the superclass hides the widget, the reverse of the order
        // used when showing.
        nsView.hide();
        super.hideRenderWidget();
    }

    @Override
    public void setBounds(Rectangle r) {
        super.setBounds(r);
        // May be called from the super constructor before the view is created.
        if (nsView != null) {
            // Keeps the NsView matching the SWT bounds, for example bounds (10, 20, 800, 600)
            // become Rect.of(10, 20, 800, 600).
            nsView.updateBounds(Rect.of(r.x, r.y, r.width, r.height));
        }
    }
}
