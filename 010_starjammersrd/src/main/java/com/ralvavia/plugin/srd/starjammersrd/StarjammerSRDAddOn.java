/*
 * Adapts the shared SRD browser plugin base to one site. Links inside the site are rewritten to
 * carry the template query parameter, and links to other sites are handed to the operating system.
 * Searches go through a web search restricted to the site, and the home page is rewritten by
 * HomeAdapter. After a redirected page loads, CategoryRedirect mines its HTML for a creature. When
 * one is found, it offers an add button whose handler runs a CreatureGleanTask.
 */
package com.ralvavia.plugin.srd.starjammersrd;

import com.ralvavia.plugin.api.srd.SRDBrowserTabWrap;
import com.ralvavia.plugin.api.srd.SRDPluginBase;
import com.ralvavia.plugin.api.srd.SRDPluginRedirect;
import com.evrenix.jfx.node.web.HyperlinkRedirect;
import com.evrenix.jfx.node.web.TagToBlast;
import com.evrenix.jfx.node.web.WebEngineOverride;
import com.evrenix.jfx.thread.BlockerRegion;
import com.evrenix.util.LoggingManager;
import com.calsatro.d20.JFXLAF;
import com.calsatro.d20.common.creature.CreatureTemplate;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebView;

import org.apache.logging.log4j.Logger;

public class StarjammerSRDAddOn extends SRDPluginBase {
    private static final Logger lg = LoggingManager.getLogger(StarjammerSRDAddOn.class);

    public String peekName() {
        return "StarjammerSRD";
    }

    protected String peekHomeURL() {
        return "http://www.starjammersrd.com/";
    }

    /**
     * Returns a new, empty list on each call.
     */
    public ObservableList<String> peekKnownCreatures() {
        return FXCollections.observableArrayList();
    }

    protected SRDBrowserTabWrap.HTMLAdapter peekHomeTabAdapter() {
        return new HomeAdapter();
    }

    protected SRDBrowserTabWrap.HTMLRedirect peekSearchRedirect() {
        return new CategoryRedirect();
    }

    /**
     * Example: ".../page#sec" becomes ".../page" + PRINT_TOKEN + "#sec", while ".../page?x=1" gets
     * the token with '&' in place of '?'.
     */
    private HyperlinkRedirect peekOutboundURLTransform() {
        return url -> {
            lg.debug("Handling URL: " + url);
            final boolean contain = url.startsWith("http://www.starjammersrd.com/");
            if (contain) {
                final int at = url.indexOf('#');
                // A URL that already has a query takes the template as one more parameter.
                final String token = -1 == url.split("#", 2)[0].indexOf('?') ? PRINT_TOKEN : PRINT_TOKEN.replace('?', '&');
                if (-1 == at) {
                    url = url + token;
                } else {
                    url = url.substring(0, at) + token + url.substring(at);
                }
            }

            // An outside URL is opened by the OS, and the result is an Optional holding an empty
            // Optional; a site URL comes back wrapped in two Optionals.
            if (!contain) {
                lg.debug("Redirecting URL: " + url);
                JFXLAF.redirectURLToOS(url);
                return Optional.of(Optional.empty());
            } else {
                lg.debug("Return modified URL: " + url);
                return Optional.of(Optional.of(url));
            }
        };
    }

    protected WebEngineOverride peekWebEngineOverride() {
        // Combines the URL transform with a div tag and class pair handed to TagToBlast.
        return new WebEngineOverride(Optional.of(peekOutboundURLTransform()), new TagToBlast("div", "sites-embed-content sites-embed-type-ggs-gadget"));
    }

    /**
     * Example: "red dragon" is encoded as "red+dragon", becomes "red%20dragon", and then the
     * encoded site filter is appended.
     */
    protected String generateURL(final String searchTerm) {
        StringBuilder url = new StringBuilder("https://www.google.com/search?q=");
        // The term is URL-encoded, with spaces as "%20".
        String term = URLEncoder.encode(searchTerm, StandardCharsets.UTF_8).replace("+", "%20");
        url.append(term).append("%20site%3Astarjammersrd.com");
        return url.toString();
    }

    protected String peekSiteForSearch() {
        return "starjammersrd.com";
    }

    private static final String PRINT_TOKEN = "?tmpl=%2Fsystem%2Fapp%2Ftemplates%2Fprint%2F";

    /**
     * Builds the search redirect. Each postRedirect call replaces ctr with the creature mined from
     * the page just loaded, or with null.
     */
    class CategoryRedirect extends SRDPluginRedirect {
        CreatureTemplate ctr = null;

        // Enclosing add-on, reached by the creature glean task
        final StarjammerSRDAddOn addOn = StarjammerSRDAddOn.this;

        private CategoryRedirect() {
        }

        /**
         * Example: "/x?a=1#s" has head "/x?a=1", so the result is "/x?a=1&tmpl=...#s".
         */
        protected String resolveRedirectedURL(final String originalURL) {
            // Goes before any fragment, as one more parameter when the URL already has a query.
            final String head = originalURL.split("#", 2)[0];
            return head + (-1 == head.indexOf('?') ? PRINT_TOKEN : PRINT_TOKEN.replace('?', '&')) + originalURL.substring(head.length());
        }

        public Node postRedirect(final WebView wv, final BlockerRegion blocker) {
            // The base view is built first, and every return path reuses it.
            final Node mainView = super.postRedirect(wv, blocker);
            // Mines the document as the engine holds it after loading, via a script call, not the
            // raw download.
            ctr = StarjammerSRDCreatureMiner.mineCreature((String) wv.getEngine().executeScript("document.documentElement.outerHTML"));
            if (null == ctr) {
                return mainView;
            }
            final Button glean = new Button("Add " + ctr.getName());
            glean.setOnAction(new StarjammerSRDAddOnCategoryRedirectClosure(this, blocker));
            // The BorderPane constructor takes center, top, right, bottom, left, so the button
            // sits above the page.
            return new BorderPane(mainView, glean, null, null, null);
        }
    }

    /**
     * Rewrites the home page line by line. Each line that contains the marker link is replaced by
     * a site link and logo line, and the line after it is dropped.
     */
    private class HomeAdapter implements SRDBrowserTabWrap.HTMLAdapter {
        public String adapt(final String html) {
            final String[] lines = html.split("\r?\n");

            final LinkedList<String> result = new LinkedList<String>();

            // Counts the lines still to skip. Marker lines are checked first, so a marker on the
            // skipped line is replaced too.
            int sink = 0;
            for (String line : lines) {
                if (line.indexOf("http://www.epictable.com") != -1) {
                    result.add("<a href=\"http://www.starjammersrd.com/\">");
                    result.add("<img src=\"http://www.starjammersrd.com/_/rsrc/1443212700456/config/customLogo.gif?revision=40\"/>");
                    sink = 1;
                } else if (sink > 0) {
                    sink--;
                } else {
                    result.add(line);
                }
            }

            // Joins the lines with the platform separator, one after every line. Empty HTML splits
            // into one empty line, so the result is just a separator.
            final StringBuilder out = new StringBuilder();
            for (String line : result) {
                out.append(line).append(System.lineSeparator());
            }
            return out.toString();
        }
    }
}
