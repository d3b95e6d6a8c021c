/*
 * Decides whether a page's HTML is a creature page and builds a CreatureTemplate from it.
 * mineCreature parses the HTML with Jsoup and accepts the page only when the first #title-crumbs
 * element links to "/bestiary". extract then walks fixed child positions to the name and
 * description. Any exception is logged and returns null, so callers get null both for pages that
 * are not creature pages and for layouts that do not match.
 */
package com.ralvavia.plugin.srd.d20pfsrd;

import com.evrenix.util.LoggingManager;
import com.calsatro.d20.common.creature.CreatureTemplate;

import org.apache.logging.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class D20PFSRDCreatureMiner {
    private static final Logger lg = LoggingManager.getLogger(D20PFSRDCreatureMiner.class);

    private D20PFSRDCreatureMiner(){}

    public static CreatureTemplate mineCreature(final String html){
        final Document doc = Jsoup.parse(html);
        try {
            final Elements titleCrumbs = doc.select("#title-crumbs");
            lg.trace("titleCrumbs: " + titleCrumbs);
            if (null == titleCrumbs || titleCrumbs.isEmpty())
                return null;

            final Element first = titleCrumbs.first();
            // A text search of the serialized element, so the attribute must appear exactly as
            // written, with double quotes.
            if(first.toString().indexOf("<a href=\"/bestiary\"") == -1) {
                lg.debug("Creature NOT found");
                return null;
            }
            lg.debug("Creature found");
            return extract(doc);
        }catch(final Exception e){
            lg.error("Failed to mine", e);
            return null;
        }
    }

    /**
     * Walks the fixed nesting of the page's main content to reach the creature name and description.
     */
    private static CreatureTemplate extract(final Document doc){
        final CreatureTemplate ctr = new CreatureTemplate();

        Elements mainContent = doc.select("#sites-canvas-main-content");
        Element first = mainContent.first();

        // From here, the name path takes the second child and the description path takes the
        // first; both start at this element.
        first = first.children().first();
        // Throws IndexOutOfBoundsException when there are fewer than two children; the exception
        // is caught in mineCreature.
        Element boxen = first.children().get(1);
        // Jsoup's first() returns null on an empty list, so a shallower layout throws
        // NullPointerException here.
        boxen = boxen.children().first().children().first().children().first().children().first();
        boxen = boxen.children().first().children().first().children().first().children().first();
        boxen = boxen.children().first();
        ctr.setName(boxen.text());
        ctr.setModuleName("D20PFSRD");

        first = first.children().first().children().first().children().first().children().first();

        ctr.setDescription(first.text());
        return ctr;
    }
}
