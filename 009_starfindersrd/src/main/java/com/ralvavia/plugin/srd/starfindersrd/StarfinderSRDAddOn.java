/*
 * Plugs the Starfinder SRD site into the SRD browser. It supplies a home page adapter, a Google
 * search limited to the site, and a link transform that rewrites site URLs and sends all other
 * URLs to the OS. CategoryRedirect loads a result with PRINT_TOKEN appended and mines the page
 * with StarfinderSRDCreatureMiner. When the miner finds a creature, it adds a button that runs a
 * CreatureGleanTask on the blocker region.
 */
package com.ralvavia.plugin.srd.starfindersrd;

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

public class StarfinderSRDAddOn extends SRDPluginBase {

	private static final Logger lg = LoggingManager.getLogger(StarfinderSRDAddOn.class);

	/**
	 * Query parameter appended to SRD URLs. When the URL already has a query, its leading '?'
	 * becomes '&' so it is one more parameter.
	 */
	private static final String PRINT_TOKEN = "?tmpl=%2Fsystem%2Fapp%2Ftemplates%2Fprint%2F";

	@Override
	public String peekName() {
		return "StarfinderSRD";
	}

	@Override
	protected String peekHomeURL() {
		return "http://www.aonsrd.com/Default.aspx";
	}

	@Override
	public ObservableList<String> peekKnownCreatures() {
		return FXCollections.observableArrayList();
	}

	@Override
	protected SRDBrowserTabWrap.HTMLAdapter peekHomeTabAdapter() {
		return new HomeAdapter();
	}

	class CategoryRedirect extends SRDPluginRedirect {

		/**
		 * Creature mined from the last page this redirect loaded, or null. The button's task reads
		 * it at click time, so a later load changes what a click adds.
		 */
		CreatureTemplate _ctr = null;

		private CategoryRedirect() {}

		// Gives classes outside this file access to the enclosing add-on
		StarfinderSRDAddOn peekOwner() {
			return StarfinderSRDAddOn.this;
		}

		@Override
		protected String resolveRedirectedURL(String url) {
			// Goes before any fragment, as one more parameter when the URL already has a query.
			String head = url.split("#", 2)[0];
			return head + (-1 == head.indexOf('?') ? PRINT_TOKEN : PRINT_TOKEN.replace('?', '&')) + url.substring(head.length());
		}

		@Override
		public Node postRedirect(WebView wv, BlockerRegion blocker) {
			Node mainView = super.postRedirect(wv, blocker);
			// The page's full HTML is pulled through script. The miner returns null for
			// non-creature pages and on any parse failure, and then the plain view is kept.
			_ctr = StarfinderSRDCreatureMiner.mineCreature((String) wv.getEngine().executeScript("document.documentElement.outerHTML"));
			if (null == _ctr) {
				return mainView;
			}
			Button glean = new Button("Add " + _ctr.getName());
			glean.setOnAction(new StarfinderSRDAddOnCategoryRedirectClosure(this, blocker));
			// BorderPane's second argument is the top slot, so the button sits above the page.
			return new BorderPane(mainView, glean, null, null, null);
		}
	}

	@Override
	protected SRDBrowserTabWrap.HTMLRedirect peekSearchRedirect() {
		return new CategoryRedirect();
	}

	private HyperlinkRedirect peekOutboundURLTransform() {
		return(url) -> {
            lg.debug("Handling URL: " + url);
            // Only URLs starting with this prefix are rewritten and kept; all others are handed to
            // the OS.
            boolean contain = url.startsWith("http://www.aonsrd.com/");
            if (contain) {
                int at = url.indexOf('#');
                // A URL that already has a query takes the template as one more parameter.
                String token = -1 == url.split("#", 2)[0].indexOf('?') ? PRINT_TOKEN : PRINT_TOKEN.replace('?', '&');
                // With no fragment the token goes at the end; otherwise it is spliced in just
                // before the '#'.
                if (-1 == at) {
                    url += token;
                } else {
                    url = url.substring(0, at)
                            + token
                            + url.substring(at);
                }
            }
            if (!contain) {
                lg.debug("Redirecting URL: " + url);
                JFXLAF.redirectURLToOS(url);
                // An empty inner Optional marks a URL handled outside the engine. The in-site path
                // returns the rewritten URL instead.
                return Optional.of(Optional.empty());
            }

            lg.debug("Return modified URL: " + url);
            return Optional.of(Optional.of(url));
        };
	}
	
	@Override
	protected WebEngineOverride peekWebEngineOverride() {
		return new WebEngineOverride(Optional.of(peekOutboundURLTransform()), new TagToBlast("div", "sites-embed-content sites-embed-type-ggs-gadget"));
	}

	@Override
	protected String generateURL(String searchTerm) {
		final StringBuilder url = new StringBuilder("https://www.google.com/search?q=");
		// The term is URL-encoded, with spaces as "%20".
		String term = URLEncoder.encode(searchTerm, StandardCharsets.UTF_8).replace("+", "%20");
		// E.g. "ice troll" gives "...?q=ice%20troll%20site%3Awww.aonsrd.com". A literal '+' in the
		// term is already encoded as %2B, so the replace touches only spaces.
		url.append(term).append("%20site%3Awww.aonsrd.com");
		return url.toString();
	}

	@Override
	protected String peekSiteForSearch() {
		return "www.aonsrd.com";
	}

	private class HomeAdapter implements SRDBrowserTabWrap.HTMLAdapter {

		// Replaces the epictable.com line with a link to the SRD home and drops the line after it
		@Override
		public String adapt(String html) {
			// Splits on LF or CRLF, whatever the platform separator.
			String[] lines = html.split("\r?\n");
			final LinkedList<String> result = new LinkedList<>();
			// Count of lines still to skip. A matching line sets it to 1, so lines A, epictable,
			// B, C come out as A, the link, C.
			int sink = 0;
			for (String line : lines) {

				if (line.indexOf("http://www.epictable.com") != -1)  {
					result.add("<a href=\"http://www.aonsrd.com/\">");
					sink = 1;
				} else if (sink > 0) {
					sink--;
				} else {
					result.add(line);
				}

			}
			final StringBuilder out = new StringBuilder();
			for (String line : result) {
				// Every kept line, the last included, ends with the platform separator. Trailing
				// empty lines are lost because split drops them.
				out.append(line).append(System.lineSeparator());
			}
			return out.toString();
		}
	}
	
}
