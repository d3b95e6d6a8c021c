// Stand-in for the browser component (a renderer, not to be had): the composite a browser view renders on. It follows its view's
// size, hides and shows with it, closes when it is disposed, and forwards drops to the browser
// from the time it is first shown until it closes.
package com.teamdev.jxbrowser.view.swt.internal;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.view.swt.BrowserView;
import com.teamdev.jxbrowser.view.swt.internal.dnd.BrowserDragContext;
import com.teamdev.jxbrowser.view.swt.internal.dnd.DropForwarding;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public abstract class OffScreenRenderWidget extends Composite {
    private final BrowserWidget browserWidget;
    private boolean shown;
    private DropForwarding dropForwarding;

    /** The render widget the component puts on a browser view. */
    public static OffScreenRenderWidget newInstance(BrowserView parent, BrowserWidget widget) {
        return new IoSurfaceRenderWidget(parent, widget);
    }

    protected OffScreenRenderWidget(BrowserView parent, BrowserWidget widget) {
        super(parent, SWT.NONE);
        this.browserWidget = widget;
        setBounds(parent.getClientArea());
        parent.addListener(SWT.Resize, e -> setBounds(parent.getClientArea()));
        parent.addListener(SWT.Hide, e -> hideRenderWidget());
        parent.addListener(SWT.Show, e -> showRenderWidget());
        parent.addListener(SWT.Dispose, e -> close());
    }

    public BrowserWidget browserWidget() {
        return browserWidget;
    }

    public long nativeHandle() {
        return handle;
    }

    protected boolean isShown() {
        return shown;
    }

    protected void showRenderWidget() {
        shown = true;
        setVisible(true);
        if (dropForwarding == null) {
            dropForwarding = DropForwarding.start(this, new BrowserDragContext(browserWidget));
        }
    }

    protected void hideRenderWidget() {
        shown = false;
        setVisible(false);
    }

    protected void close() {
        if (dropForwarding != null) {
            dropForwarding.stop();
        }
    }
}
