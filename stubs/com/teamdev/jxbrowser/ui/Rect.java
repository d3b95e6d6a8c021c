// Stand-in for the browser component (a renderer, not to be had): a rectangle in pixels.
package com.teamdev.jxbrowser.ui;

public record Rect(int x, int y, int width, int height) {
    public static Rect of(int width, int height) {
        return new Rect(0, 0, width, height);
    }

    public static Rect of(int x, int y, int width, int height) {
        return new Rect(x, y, width, height);
    }
}
