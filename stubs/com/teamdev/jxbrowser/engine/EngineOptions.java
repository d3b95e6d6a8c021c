// Stand-in for the browser component (a renderer, not to be had): the engine's options.
package com.teamdev.jxbrowser.engine;

public record EngineOptions(RenderingMode renderingMode) {
}
