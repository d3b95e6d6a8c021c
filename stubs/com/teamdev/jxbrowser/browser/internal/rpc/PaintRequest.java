// Stand-in for the browser component (a renderer, not to be had): a frame to paint: its view size, scale and shared memory.
package com.teamdev.jxbrowser.browser.internal.rpc;

import com.teamdev.jxbrowser.ui.Rect;

public record PaintRequest(Rect viewSize, float scaleFactor, long memoryId) {
    public Rect getViewSize() { return viewSize; }

    public float getScaleFactor() { return scaleFactor; }

    public long getMemoryId() { return memoryId; }
}
