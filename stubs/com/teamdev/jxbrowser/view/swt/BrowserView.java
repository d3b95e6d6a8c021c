// Stand-in for the browser component (a renderer, not to be had): the SWT view of a browser. Like the component, it puts its
// render widget on itself.
package com.teamdev.jxbrowser.view.swt;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.view.swt.internal.OffScreenRenderWidget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class BrowserView extends Composite {
    public BrowserView(Composite parent, BrowserWidget widget) {
        super(parent, SWT.NONE);
        OffScreenRenderWidget.newInstance(this, widget);
    }
}
