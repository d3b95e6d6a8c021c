// Stand-in for the browser component (a renderer, not to be had): how the engine delivers frames.
package com.teamdev.jxbrowser.engine;

public enum RenderingMode {
    HARDWARE_ACCELERATED,
    OFF_SCREEN
}
