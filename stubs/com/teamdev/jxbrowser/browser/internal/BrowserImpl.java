// Stand-in for the browser component (a renderer, not to be had): a browser of an engine.
package com.teamdev.jxbrowser.browser.internal;

import com.teamdev.jxbrowser.engine.internal.EngineImpl;

public record BrowserImpl(EngineImpl engine) {
}
