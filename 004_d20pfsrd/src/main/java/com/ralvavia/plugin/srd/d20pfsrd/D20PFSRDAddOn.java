package com.ralvavia.plugin.srd.d20pfsrd;

import com.ralvavia.plugin.api.srd.SRDBrowserTabWrap;
import com.ralvavia.plugin.api.srd.SRDPluginBase;
import com.ralvavia.plugin.api.srd.SRDPluginRedirect;
import com.evrenix.jfx.node.web.HyperlinkRedirect;
import com.evrenix.jfx.node.web.TagToBlast;
import com.evrenix.jfx.node.web.WebEngineOverride;
import com.evrenix.jfx.thread.BlockerRegion;
import com.evrenix.jfx.thread.BlockerTask;
import com.evrenix.util.LoggingManager;
import com.calsatro.d20.JFXLAF;
import com.calsatro.d20.common.creature.CreatureTemplate;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Optional;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.BorderPane;
import javafx.scene.web.WebView;

import org.apache.logging.log4j.Logger;

public class D20PFSRDAddOn extends SRDPluginBase {
    private static final Logger lg = LoggingManager.getLogger(D20PFSRDAddOn.class);

    /**
     * Query string added to site URLs; swapping its '?' for '&' turns it into one more parameter
     * of an existing query.
     */
    private static final String PRINT_TOKEN = "?tmpl=%2Fsystem%2Fapp%2Ftemplates%2Fprint%2F";
    
    @Override
    public String peekName() {
        return "D20PFSRD";
    }

    @Override
    protected String peekHomeURL() {
        return "http://d20pfsrd.com/"+PRINT_TOKEN;
    }

    @Override
    public ObservableList<String> peekKnownCreatures() {
        // A new empty list on each call, so no creatures are known before any page is mined.
        return FXCollections.observableArrayList();
    }

    @Override
    protected SRDBrowserTabWrap.HTMLAdapter peekHomeTabAdapter() {
        return new HomeAdapter();
    }

    @Override
    protected SRDBrowserTabWrap.HTMLRedirect peekSearchRedirect() {
        return new CategoryRedirect();
    }

    /**
     * Site links get the print template inserted before any fragment; all other links are handed to the OS browser.
     */
    private HyperlinkRedirect peekOutboundURLTransform(){
        // Both branches return a present outer Optional; the inner one is empty when the link went
        // to the OS browser and otherwise holds the rewritten URL.
        return url -> {
            lg.debug("Handling URL: "+url);
            
            final boolean contain = url.startsWith("http://www.d20pfsrd.com");
            if(contain){
                final int at = url.indexOf('#');
                // A URL that already has a query takes the template as one more parameter.
                final String token = -1==url.split("#", 2)[0].indexOf('?') ? PRINT_TOKEN : PRINT_TOKEN.replace('?', '&');
                if(-1==at){
                    url = url+token;
                }else{
                    // For example, "…/monsters?x=1#top" becomes "…/monsters?x=1&tmpl=…#top".
                    url = url.substring(0, at)+token+url.substring(at);
                }
            }
            
            if(!contain){
                lg.debug("Redirecting URL: "+url);
                JFXLAF.redirectURLToOS(url);
                return Optional.of(Optional.empty());
            }
            
            lg.debug("Return modified URL: "+url);
            return Optional.of(Optional.of(url));
        };
    }

    @Override
    protected WebEngineOverride peekWebEngineOverride() {
        // The override pairs the link transform with a TagToBlast for div elements carrying the
        // embedded-gadget classes.
        return new WebEngineOverride(Optional.of(peekOutboundURLTransform()), new TagToBlast("div", "sites-embed-content sites-embed-type-ggs-gadget"));
    }

    @Override
    protected String generateURL(final String searchTerm) {
        final StringBuilder url = new StringBuilder("https://www.google.com/search?q=");
        // The term is URL-encoded, with spaces as "%20".
        final String term = URLEncoder.encode(searchTerm, StandardCharsets.UTF_8).replace("+", "%20");
        // For "fire giant" this yields "…?q=fire%20giant%20site%3Ad20pfsrd.com", a query for the
        // term restricted to the site.
        return url.append(term).append("%20site%3Ad20pfsrd.com").toString();
    }

    @Override
    protected String peekSiteForSearch() {
        return "d20pfsrd.com";
    }

    class CategoryRedirect extends SRDPluginRedirect {
        /**
         * The last creature mined by postRedirect; the button's action reads this field when
         * clicked, not when the button is built.
         */
        CreatureTemplate _ctr = null;
        private CategoryRedirect() {}

        @Override
        protected String resolveRedirectedURL(String url) {
            // Goes before any fragment, as one more parameter when the URL already has a query.
            final String head = url.split("#", 2)[0];
            // "page" becomes "page?tmpl=…", and "page#x" becomes "page?tmpl=…#x".
            return head + (-1 == head.indexOf('?') ? PRINT_TOKEN : PRINT_TOKEN.replace('?', '&')) + url.substring(head.length());
        }

        @Override
        public Node postRedirect(final WebView wv, final BlockerRegion blocker) {
            final Node mainView = super.postRedirect(wv, blocker);
            // The whole serialized DOM of the loaded page is mined; null means no creature was
            // found or mining failed.
            _ctr = D20PFSRDCreatureMiner.mineCreature((String) wv.getEngine().executeScript("document.documentElement.outerHTML"));
            if (null == _ctr)
                return mainView;

            // Adds the mined creature to the plugin services while the blocker is shown
            final Button glean = new Button("Add " + _ctr.getName());
            glean.setOnAction(ae -> blocker.bindTo(new BlockerTask() {
                @Override
                protected void performTask() {
                    peekServices().addCreatures(Collections.singletonList(_ctr));
                }
            }));
            // The BorderPane constructor takes center then top, so the button sits above the page
            // view.
            return new BorderPane(mainView, glean, null, null, null);
        }
    }

    private class HomeAdapter implements SRDBrowserTabWrap.HTMLAdapter{
        @Override
        public String adapt(final String html){
            // Splits on LF or CRLF, whatever the platform separator.
            final String[] lines = html.split("\r?\n");
            final LinkedList<String> result = new LinkedList<>();
            // Counts the lines still to drop after a banner line. For the lines [A, banner, B, C]
            // the loop yields [A, link, img, C].
            int sink = 0;
            // Replace the banner line and the line after it with the site logo link
            for(final String line : lines){
                // A banner line is tested before the sink, so it is always replaced, even right
                // after another banner line.
                if(line.indexOf("http://www.epictable.com")!=-1){
                    result.add("<a href=\"http://d20pfsrd.com\">");
                    result.add("<img src=\"http://www.d20pfsrd.com/_/rsrc/1443212700456/config/customLogo.gif?revision=40\"/>");
                    sink=1;
                }else if(sink>0){
                    sink--;
                }else{
                    result.add(line);
                }
            }

            final StringBuilder out = new StringBuilder();
            for(final String line : result)
                out.append(line).append(System.lineSeparator());
            return out.toString();
        }
    }
}
