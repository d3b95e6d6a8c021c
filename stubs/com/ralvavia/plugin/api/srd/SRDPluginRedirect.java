// Stand-in for the host's default search redirect: loads the clicked result as it is and shows
// the page's own view.
package com.ralvavia.plugin.api.srd;

import com.evrenix.jfx.thread.BlockerRegion;

import javafx.scene.Node;
import javafx.scene.web.WebView;

public class SRDPluginRedirect extends SRDBrowserTabWrap.HTMLRedirect {
    @Override
    protected String resolveRedirectedURL(String url) {
        return url;
    }

    @Override
    public Node postRedirect(WebView wv, BlockerRegion blocker) {
        return wv;
    }
}
