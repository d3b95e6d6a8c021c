// Stand-in for the browser component (a renderer, not to be had): the engine.
package com.teamdev.jxbrowser.engine.internal;

import com.teamdev.jxbrowser.engine.EngineOptions;

public record EngineImpl(EngineOptions options) {
}
