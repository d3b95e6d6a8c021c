// Stand-in for the browser component (a renderer, not to be had): the engine.
package com.teamdev.jxbrowser.engine.internal;

import com.teamdev.jxbrowser.engine.EngineOptions;

public final class EngineImpl {
    private final EngineOptions options;

    public EngineImpl(EngineOptions options) {
        this.options = options;
    }

    public EngineOptions options() {
        return options;
    }
}
