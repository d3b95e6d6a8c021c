// Stand-in for the browser component (a renderer, not to be had): a web dialog the browser asks to show.
package com.teamdev.jxbrowser.browser.internal;

public record WebDialog(BrowserImpl browser, long id) {
}
