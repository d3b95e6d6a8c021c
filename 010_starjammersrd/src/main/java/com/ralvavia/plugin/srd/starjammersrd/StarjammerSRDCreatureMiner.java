/*
 * Turns a rendered page into a CreatureTemplate. mineCreature accepts a page only if its first
 * title-crumbs element links to the bestiary path. extract then walks a fixed chain of child
 * elements to find the name and the description. Any page that is not a creature, or any exception
 * along the way, gives null.
 */
package com.ralvavia.plugin.srd.starjammersrd;

import com.evrenix.util.LoggingManager;
import com.calsatro.d20.common.creature.CreatureTemplate;

import org.apache.logging.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StarjammerSRDCreatureMiner {
    private static final Logger lg = LoggingManager.getLogger(StarjammerSRDCreatureMiner.class);

    private StarjammerSRDCreatureMiner() {

    }

    public static CreatureTemplate mineCreature(final String html) {
        final Document doc = Jsoup.parse(html);
        try {
            final Elements titleCrumbs = doc.select("#title-crumbs");
            lg.trace("titleCrumbs: " + titleCrumbs);
            // A page with no title-crumbs element is not a creature page.
            if (null == titleCrumbs || titleCrumbs.isEmpty())
                return null;

            final Element first = titleCrumbs.first();
            if (first.toString().indexOf("<a href=\"/game-mastering/bestiary\"") == -1) {
                lg.debug("Creature NOT found");
                return null;
            }
            lg.debug("Creature found");
            return extract(doc);
        } catch (Exception e) {
            lg.error("Failed to mine", e);
            return null;
        }
    }

    /**
     * Depends on exact nesting: a missing child gives null or an index error, which mineCreature
     * catches.
     */
    private static CreatureTemplate extract(final Document doc) {
        final CreatureTemplate ctr = new CreatureTemplate();

        final Elements mainContent = doc.select("#sites-canvas-main-content");

        Element first = mainContent.first();
        first = first.children().first();
        // The name is the text found nine first-child levels below the second child of the
        // content's first child.
        Element boxen = first.children().get(1);
        boxen = boxen.children().first();
        boxen = boxen.children().first();
        boxen = boxen.children().first();
        boxen = boxen.children().first();
        boxen = boxen.children().first();
        boxen = boxen.children().first();
        boxen = boxen.children().first();
        boxen = boxen.children().first();
        boxen = boxen.children().first();
        ctr.setName(boxen.text());
        ctr.setModuleName("StarjammerSRD");

        // Starts again from the content's first child, not from the name element, and goes four
        // first-child levels down to reach the description.
        first = first.children().first();
        first = first.children().first();
        first = first.children().first();
        first = first.children().first();

        ctr.setDescription(first.text());

        return ctr;
    }
}
