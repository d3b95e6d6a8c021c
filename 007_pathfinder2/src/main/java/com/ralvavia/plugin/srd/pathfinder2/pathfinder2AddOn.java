/*
 * Plugin for the Pathfinder 2 SRD site. It supplies the home URL, the search URL, a home-page
 * adapter and a redirect that mines loaded pages. Every in-site URL, whether clicked or reached
 * after a search, gets PRINT_TOKEN inserted before any fragment, with '&' replacing its '?' when
 * the URL already has a query. Links that leave the site are handed to the OS. After a redirect,
 * postRedirect mines the page HTML, and for a creature page it adds a button whose closure pushes
 * that creature into the services.
 */
package com.ralvavia.plugin.srd.pathfinder2;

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

public class pathfinder2AddOn extends SRDPluginBase {
    private static final Logger lg = LoggingManager.getLogger(pathfinder2AddOn.class);


    /**
     * Starts with '?'; each user swaps that for '&' when the URL already has a query.
     */
    private static final String PRINT_TOKEN = "?tmpl=%2Fsystem%2Fapp%2Ftemplates%2Fprint%2F";

    public String peekName() {
        return "Pathfinder 2.0 SRD";
    }

    @Override
    protected String peekHomeURL() {
        return "https://pf2.d20pfsrd.com/" + PRINT_TOKEN;
    }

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
     * The result is a nested Optional. An in-site URL gives a present Optional holding the
     * rewritten URL. Any other URL goes to the OS and gives a present Optional holding an empty
     * one.
     */
    private HyperlinkRedirect peekOutboundURLTransform() {
        return
                (url) -> {
                    lg.debug("Handling URL: " + url);

                    // Avoid opening pf2.d20pfsrd.com outside the browser
                    boolean contain = url.startsWith("https://pf2.d20pfsrd.com/");
                    if (contain) {
                        int at = url.indexOf('#');
                        // A URL that already has a query takes the template as one more parameter.
                        String token = -1 == url.split("#", 2)[0].indexOf('?') ? PRINT_TOKEN : PRINT_TOKEN.replace('?', '&');
                        if (-1 == at) {
                            url = url + token;
                        } else {
                            url = url.substring(0, at) + token + url.substring(at);
                        }
                    }
                    if (!contain) {
                        lg.debug("Redirecting URL: " + url);
                        JFXLAF.redirectURLToOS(url);
                        return Optional.of(Optional.empty());
                    }
                    lg.debug("Return modified URL: " + url);
                    return Optional.of(Optional.of(url));
                }
                ;
    }

    protected WebEngineOverride peekWebEngineOverride() {
        return new WebEngineOverride(Optional.of(peekOutboundURLTransform()),
                new TagToBlast("div", "sites-embed-content sites-embed-type-ggs-gadget")
        );
    }

    protected String generateURL(String searchTerm) {
        StringBuilder url = new StringBuilder("https://www.google.com/search?q=");
        String term = URLEncoder.encode(searchTerm, StandardCharsets.UTF_8).replace("+", "%20");
        url.append(term).append("%20site%3Apf2.d20pfsrd.com");
        return url.toString();
    }

    protected String peekSiteForSearch() {
        return "pf2.d20pfsrd.com";
    }

    /**
     * Matches type ignoring case; any type other than creature or trait gives null. postRedirect
     * passes the whole page HTML as name.
     */
    public Object mine(String name, String type) {
        if (type.equalsIgnoreCase("creature"))
            return pathfinder2SRDCreatureMiner.mineCreature(name);
        else if (type.equalsIgnoreCase("trait"))
            return pathfinder2SRDMiner.mineTrait(name);
        else
            return null;
    }

    /**
     * Used when we get redirected from searching
     */
    class CategoryRedirect extends SRDPluginRedirect {
        private CategoryRedirect() {
        }

        /**
         * Creature handed to the services by the redirect closure; postRedirect sets it from the
         * loaded page, null when that is no creature page.
         */
        CreatureTemplate _ctr = null;

        // Gives helpers outside this file access to the enclosing plugin
        pathfinder2AddOn peekAddOn() {
            return pathfinder2AddOn.this;
        }

        protected String resolveRedirectedURL(String url) {
            // Goes before any fragment, as one more parameter when the URL already has a query.
            String head = url.split("#", 2)[0];
            return head + (-1 == head.indexOf('?') ? PRINT_TOKEN : PRINT_TOKEN.replace('?', '&')) + url.substring(head.length());
        }

        @Override
        public Node postRedirect(WebView wv, BlockerRegion blocker) {
            Node mainView = super.postRedirect(wv, blocker);
            String html = (String) wv.getEngine().executeScript("document.documentElement.outerHTML");
            // Overwritten on every redirect, so a non-creature page clears the creature left by
            // the page before it.
            _ctr = (CreatureTemplate) mine(html, "creature");
            if (null == _ctr) {
                return mainView;
            }
            Button glean = new Button("Add " + _ctr.getName());
            glean.setOnAction(new Pathfinder2AddOnCategoryRedirectClosure(this, blocker));
            // BorderPane's constructor order is center, top, right, bottom, left, so the page
            // stays in the center with the button above it.
            return new BorderPane(mainView, glean, null, null, null);
        }

    }

    /**
     * Replaces the external link line, and the line after it, with a link to the SRD home page
     */
    private class HomeAdapter implements SRDBrowserTabWrap.HTMLAdapter {
        @Override
        public String adapt(String html) {
            // Splits on LF or CRLF, whatever the platform separator.
            String[] lines = html.split("\r?\n");
            LinkedList<String> result = new LinkedList<>();
            int sink = 0;
            for (String line : lines) {
                if (line.indexOf("http://www.epictable.com") != -1) {
                    result.add("<a href=\"https://pf2.d20pfsrd.com/\">");
                    // sink counts the lines still to drop. A marker line sets it to 1, so only the
                    // next line is skipped. A second marker in that position is replaced, not
                    // skipped.
                    sink = 1;
                } else {
                    if (sink > 0) {
                        sink--;
                    } else {
                        result.add(line);
                    }
                }
            }

            StringBuilder out = new StringBuilder();
            for (String line : result) {
                // Rejoins with the platform separator and adds one after the last line too, so
                // empty input gives a single separator.
                out.append(line).append(System.lineSeparator());
            }

            return out.toString();
        }
    }
}
