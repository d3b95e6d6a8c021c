// Stand-in for the host's SRD plug-in base: the defaults a plug-in may leave out, and the
// services (creature library) it reaches through peekServices().
package com.ralvavia.plugin.api.srd;

import com.calsatro.d20.PluginServices;
import com.evrenix.jfx.node.web.WebEngineOverride;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public abstract class SRDPluginBase implements SRDPlugin {
    protected abstract String peekHomeURL();

    protected abstract String peekSiteForSearch();

    /** No adapter: the home page shows as the site serves it. */
    protected SRDBrowserTabWrap.HTMLAdapter peekHomeTabAdapter() {
        return null;
    }

    /** No override: pages show whole and links load as clicked. */
    protected WebEngineOverride peekWebEngineOverride() {
        return null;
    }

    protected SRDBrowserTabWrap.HTMLRedirect peekSearchRedirect() {
        return new SRDPluginRedirect();
    }

    protected String generateURL(String searchTerm) {
        return "https://www.google.com/search?q=" + URLEncoder.encode(searchTerm, StandardCharsets.UTF_8).replace("+", "%20") + "%20site%3A" + peekSiteForSearch();
    }

    public PluginServices peekServices() {
        return PluginServices.get();
    }

    @Override
    public SRDBrowserTabWrap openTab() {
        return new SRDBrowserTabWrap(this);
    }
}
