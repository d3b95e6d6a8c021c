/*
 * A table of seven sites drives both tests. For each site, the factory must give one plug-in whose
 * name, home URL, home-page adapter, in-tab link override and search all match the row. The token
 * column is what the plug-in appends to URLs it keeps in the tab: TOKEN for some sites, and for
 * the rest an empty string, which leaves URLs as they are.
 */
package com.ralvavia.plugin.api.srd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsatro.common.plugin.Factory;
import com.evrenix.jfx.node.web.WebEngineOverride;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Each SRD plug-in as its browser tab uses it.
 */
class SRDPluginsTest {
    private static final String TOKEN = "?tmpl=%2Fsystem%2Fapp%2Ftemplates%2Fprint%2F";
    private static final String GOOGLE = "https://www.google.com/search?q=";

    /** homeLink: the link the home adapter puts in place of the banner; inSite: null without an override. */
    record Site(Factory<SRDPlugin> factory, String name, String home, String homeLink, String inSite,
                String token, String search) {
        /**
         * Fails unless the factory gives exactly one plug-in, then casts it to SRDPluginBase to
         * reach the peek methods.
         */
        SRDPluginBase plugin() {
            List<SRDPlugin> plugins = factory.getPlugins();
            assertEquals(1, plugins.size());
            return (SRDPluginBase) plugins.get(0);
        }
    }

    /**
     * Most search URLs have the form GOOGLE, then the words joined by %20, then site%3A and the
     * host; the prd row instead puts the site term first and joins the words with +.
     */
    static Stream<Site> sites() {
        return Stream.of(
                new Site(new com.ralvavia.plugin.srd.d20pfsrd.CommandFactoryImpl(), "D20PFSRD", "http://d20pfsrd.com/" + TOKEN,
                        "http://d20pfsrd.com", "http://www.d20pfsrd.com/", TOKEN, GOOGLE + "magic%20missile%20site%3Ad20pfsrd.com"),
                new Site(new com.ralvavia.plugin.srd.d20srd.CommandFactoryImpl(), "d20srd (3.5)", "http://www.d20srd.org/index.htm",
                        null, null, "", GOOGLE + "magic%20missile%20site%3Ad20srd.org"),
                new Site(new com.ralvavia.plugin.srd.guidesrd.CommandFactoryImpl(), "D20PRO Guide", "http://rulesref.example",
                        null, null, "", GOOGLE + "magic%20missile%20site%3Arulesref.example"),
                new Site(new com.ralvavia.plugin.srd.pathfinder2.CommandFactoryImpl(), "Pathfinder 2.0 SRD", "https://pf2.d20pfsrd.com/" + TOKEN,
                        "https://pf2.d20pfsrd.com/", "https://pf2.d20pfsrd.com/", TOKEN, GOOGLE + "magic%20missile%20site%3Apf2.d20pfsrd.com"),
                new Site(new com.ralvavia.plugin.srd.prd.CommandFactoryImpl(), "Archives of Nethys: Pathfinder", "https://www.aonprd.com/",
                        null, "https://www.aonprd.com/", "", GOOGLE + "site%3Ahttps%3A%2F%2Fwww.aonprd.com+magic+missile"),
                new Site(new com.ralvavia.plugin.srd.starfindersrd.CommandFactoryImpl(), "StarfinderSRD", "http://www.aonsrd.com/Default.aspx",
                        "http://www.aonsrd.com/", "http://www.aonsrd.com/", TOKEN, GOOGLE + "magic%20missile%20site%3Awww.aonsrd.com"),
                new Site(new com.ralvavia.plugin.srd.starjammersrd.CommandFactoryImpl(), "StarjammerSRD", "http://www.starjammersrd.com/",
                        "http://www.starjammersrd.com/", "http://www.starjammersrd.com/", TOKEN, GOOGLE + "magic%20missile%20site%3Astarjammersrd.com"));
    }

    @ParameterizedTest
    @MethodSource("sites")
    void tabLoadsTheAdaptedHomeAndRedirectsLinks(Site site) {
        SRDPluginBase plugin = site.plugin();
        assertEquals(site.name(), plugin.peekName());
        assertEquals(site.home(), plugin.peekHomeURL());

        SRDBrowserTabWrap.HTMLAdapter adapter = plugin.peekHomeTabAdapter();
        if (site.homeLink() == null) {
            assertNull(adapter);
        } else {
            // Pages come with LF or CRLF line endings, whatever the platform's separator.
            for (String eol : List.of("\n", "\r\n")) {
                // Traced with both "\n" and "\r\n": every output line, the last one included, must
                // end with the platform separator. The banner link's href must become homeLink,
                // and neither the old host nor the banner image may remain.
                String html = adapter.adapt(String.join(eol, "<p>top</p>",
                        "<a href=\"http://www.epictable.com\">", "<img src=\"banner.png\"></a>", "<p>rest</p>"));
                assertTrue(html.startsWith("<p>top</p>" + System.lineSeparator() + "<a href=\"" + site.homeLink() + "\">"), html);
                assertTrue(html.endsWith("<p>rest</p>" + System.lineSeparator()), html);
                assertFalse(html.contains("epictable") || html.contains("banner"), html);
            }
        }

        WebEngineOverride override = plugin.peekWebEngineOverride();
        if (site.inSite() == null) {
            assertNull(override);
            return;
        }
        String page = site.inSite() + "page";
        // An in-site link loads wrapped in two Optionals with the token appended. With a fragment,
        // the token goes before it, as in page + TOKEN + "#top" for d20pfsrd. For prd the token is
        // empty, so the link loads unchanged.
        assertEquals(Optional.of(Optional.of(page + site.token())), override.redirect(page));
        assertEquals(Optional.of(Optional.of(page + site.token() + "#top")), override.redirect(page + "#top"));
        // Other sites go to the OS browser and nothing loads in the tab.
        assertEquals(Optional.of(Optional.empty()), override.redirect("https://example.org/page"));
    }

    @ParameterizedTest
    @MethodSource("sites")
    void searchLoadsTheSiteSearchAndRedirectsItsResults(Site site) {
        SRDPluginBase plugin = site.plugin();
        // generateURL is given the raw words with a space, and the result must already be encoded.
        assertEquals(site.search(), plugin.generateURL("magic missile"));
        String result = "https://result.example/monster";
        // The search redirect appends the token to any result URL, even one on a host outside the
        // site, such as result.example here.
        assertEquals(result + site.token(), plugin.peekSearchRedirect().resolveRedirectedURL(result));
    }
}
