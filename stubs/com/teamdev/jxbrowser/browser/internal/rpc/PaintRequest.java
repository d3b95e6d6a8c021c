// Stand-in for the browser component (a renderer, not to be had): a frame to paint: its view size, scale and shared memory.
package com.teamdev.jxbrowser.browser.internal.rpc;

import com.teamdev.jxbrowser.ui.Rect;

public final class PaintRequest {
    private final Rect viewSize;
    private final float scaleFactor;
    private final long memoryId;

    public PaintRequest(Rect viewSize, float scaleFactor, long memoryId) {
        this.viewSize = viewSize;
        this.scaleFactor = scaleFactor;
        this.memoryId = memoryId;
    }

    public Rect getViewSize() {
        return viewSize;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public long getMemoryId() {
        return memoryId;
    }
}
