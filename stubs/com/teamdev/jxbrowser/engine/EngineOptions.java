// Stand-in for the browser component (a renderer, not to be had): the engine's options.
package com.teamdev.jxbrowser.engine;

public final class EngineOptions {
    private final RenderingMode renderingMode;

    public EngineOptions(RenderingMode renderingMode) {
        this.renderingMode = renderingMode;
    }

    public RenderingMode renderingMode() {
        return renderingMode;
    }
}
