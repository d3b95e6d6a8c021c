// Stand-in for the browser component (a renderer, not to be had): a native view. It draws nothing: it records each call and its
// arguments on the browser widget it belongs to.
package com.teamdev.jxbrowser.view.internal.mac;

import com.teamdev.jxbrowser.browser.internal.BrowserWidget;
import com.teamdev.jxbrowser.ui.Rect;

import java.util.Arrays;

public final class NsView {
    private final BrowserWidget widget;

    public NsView(BrowserWidget widget) {
        this.widget = widget;
    }

    public void show(long parentHandle, Rect bounds) {
        told("show", parentHandle, bounds);
    }

    public void updateBounds(Rect bounds) {
        told("updateBounds", bounds);
    }

    public void updateSurface(Rect viewSize, float scaleFactor, long memoryId, boolean flipped) {
        told("updateSurface", viewSize, scaleFactor, memoryId, flipped);
    }

    public void updateSurface(long surfaceId, float scaleFactor) {
        told("updateSurface", surfaceId, scaleFactor);
    }

    public void setNsViewLayer(long contextId, float scaleFactor) {
        told("setNsViewLayer", contextId, scaleFactor);
    }

    public void hide() {
        told("hide");
    }

    public void close() {
        told("close");
    }

    private void told(String call, Object... args) {
        widget.record("nsView." + call + Arrays.toString(args));
    }
}
