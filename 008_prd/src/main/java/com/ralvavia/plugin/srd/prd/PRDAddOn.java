/*
 * Configures an SRD plugin around the Archives of Nethys Pathfinder site. The embedded browser
 * starts at the site's home page. Links under that address stay in the browser, and every other
 * link is passed to the operating system. Searches become a Google query limited to the site.
 */
package com.ralvavia.plugin.srd.prd;

import com.ralvavia.plugin.api.srd.SRDPluginBase;
import com.evrenix.jfx.node.web.HyperlinkRedirect;
import com.evrenix.jfx.node.web.WebEngineOverride;
import com.evrenix.util.LoggingManager;
import com.calsatro.d20.JFXLAF;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.apache.logging.log4j.Logger;

public class PRDAddOn extends SRDPluginBase {
    
    private static final Logger lg = LoggingManager.getLogger(PRDAddOn.class);

    @Override
    public String peekName() {
        return "Archives of Nethys: Pathfinder";
    }

    /**
     * Keeps links on the home site inside the embedded browser and hands every other link to the OS.
     */
    private HyperlinkRedirect peekOutboundURLTransform() {
        return url -> {
            lg.debug("Handling URL: " + url);
            
            boolean contain = url.startsWith("https://www.aonprd.com/");
            if (!contain) {
                lg.debug("Redirecting URL: " + url);
                JFXLAF.redirectURLToOS(url);
                // The outer Optional is present on both branches. The inner one is empty when the
                // OS took the link, and holds the unchanged URL otherwise.
                return Optional.of(Optional.empty());
            } else {
                lg.debug("Return modified URL: " + url);
                return Optional.of(Optional.of(url));
            }
        };
    }
    
    @Override
    protected WebEngineOverride peekWebEngineOverride() {
        return new WebEngineOverride(peekOutboundURLTransform());
    }
    
    @Override
    public ObservableList<String> peekKnownCreatures() {
        // Returns a new empty list on each call.
        return FXCollections.observableArrayList();
    }


    @Override
    protected String peekHomeURL() {
        return "https://www.aonprd.com/";
    }

    @Override
    protected String peekSiteForSearch() {
        throw new UnsupportedOperationException("");
    }


    @Override
    protected String generateURL(String searchTerm) {
        // The term is URL-encoded, so spaces become "+". "magic missile" gives
        // "...aonprd.com+magic+missile".
        String term = URLEncoder.encode(searchTerm, StandardCharsets.UTF_8);
        // The "site:" filter is written already percent-encoded, so only the user's term goes
        // through the encoder.
        return "https://www.google.com/search?q=site%3Ahttps%3A%2F%2Fwww.aonprd.com+" + term;
    }

}
