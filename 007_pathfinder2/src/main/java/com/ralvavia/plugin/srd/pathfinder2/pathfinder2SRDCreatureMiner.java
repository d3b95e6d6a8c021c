/*
 * Parses an SRD page with jsoup and builds a CreatureTemplate when the first #title-crumbs element
 * contains a link to /monster. Detection is a plain substring test on that element's serialized
 * HTML. Extraction walks fixed child positions from #sites-canvas-main-content instead of using
 * selectors, so a different page layout makes the walk throw. mineCreature catches that, logs it
 * and returns null, which postRedirect treats the same as a non-creature page.
 */
package com.ralvavia.plugin.srd.pathfinder2;

import com.evrenix.util.LoggingManager;
import com.calsatro.d20.common.creature.CreatureTemplate;

import org.apache.logging.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class pathfinder2SRDCreatureMiner {
    private static final Logger lg = LoggingManager.getLogger(pathfinder2SRDCreatureMiner.class);

    private pathfinder2SRDCreatureMiner() {
    }

    /**
     * Returns null when there are no crumbs, when the crumbs lack the monster link, or when
     * extraction fails. Parsing runs before the try, so only selection and extraction are guarded.
     */
    public static CreatureTemplate mineCreature(String html) {
        Document doc = Jsoup.parse(html);

        try {
            //A link to "/monster" inside the title crumbs marks the page as a creature page
            Elements titleCrumbs = doc.select("#title-crumbs");
            lg.trace("titleCrumbs: " + titleCrumbs);
            // jsoup's select returns an empty Elements rather than null, so the isEmpty test is
            // what rejects a page without crumbs.
            if (null == titleCrumbs || titleCrumbs.isEmpty()) {
                return null;
            }
            Element first = titleCrumbs.first();
            // Only the first crumbs element is checked, and the link counts at any depth within
            // it.
            if (first.toString().indexOf("<a href=\"/monster\"") != -1) {
                lg.debug("Creature found");
                return extract(doc);
            } else {
                lg.debug("Creature NOT found");
                return null;
            }
        } catch (Exception e) {
            lg.error("Failed to mine", e);
            return null;
        }
    }

    /**
     * Starts from the first #sites-canvas-main-content element. The name is reached through its
     * first child, then that child's second child, then nine successive first children. The
     * description lies four first-child steps down from the same first child.
     */
    private static CreatureTemplate extract(Document doc) {
        CreatureTemplate ctr = new CreatureTemplate();

        // get name
        Elements mainContentID = doc.select("#sites-canvas-main-content");
        //Something like this
        //          <table cellspacing="0" class="sites-layout-name-one-column sites-layout-hbox">
        //              <tbody>
        //                  <tr>
        //                      <td class="sites-layout-tile sites-tile-name-content-1">
        //                          <div id="sites-canvas">
        //                              <table id="sites-canvas-main" cellspacing="0" class="sites-layout-name-one-column">
        //                                  <tbody>
        //                                      <tr>
        //                                          <td id="sites-canvas-main-content">
        //                                              <table border="0" cellspacing="0" cellpadding="0" class="sites-layout-hbox sites-layout-name-nav-and-content">
        //                                                  <tbody>
        //                                                      <tr>
        //                                                          <td class="sites-layout-tile sites-tile-name-about" style="width:560px">
        //                                                              <table cellspacing="0" class="sites-layout-name-one-column sites-layout-hbox">
        //                                                                  <tbody>
        //                                                                      <tr>
        //                                                                          <td class="sites-layout-tile sites-tile-name-content-1">
        //                                                                              <h1 class="sites-header"><a name="42f583b6d04af6c6_d53f5548b8b3622d"></a></h1>
        //                                                                              <div dir="ltr">
        //                                                                                  <div id="header">
        //                                                                                      <h2>Human Ranger (CR 1 / XP 400)</h2>
        Element first = mainContentID.first();
        Element child = first.children().first();
        Element boxen = child.children().get(1);
        boxen = boxen.children().first().children().first().children().first().children().first();
        boxen = boxen.children().first().children().first().children().first().children().first();
        boxen = boxen.children().first();
        // jsoup's text() joins all descendant text with whitespace normalized, so nested markup in
        // the name element is flattened.
        ctr.setName(boxen.text());

        //Set the module name
        ctr.setModuleName("PF2SRD");

        //Extract Description
        first = child.children().first();
        first = first.children().first();
        first = first.children().first();
        first = first.children().first();
        // The description is the flattened text of everything inside that element, not just its
        // direct text.
        ctr.setDescription(first.text());

        return ctr;
    }
}
