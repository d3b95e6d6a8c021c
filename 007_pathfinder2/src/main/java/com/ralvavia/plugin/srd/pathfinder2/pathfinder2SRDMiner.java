package com.ralvavia.plugin.srd.pathfinder2;

import com.evrenix.util.LoggingManager;
import com.calsatro.d20.common.game.trait.GenericTrait;

import org.apache.logging.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class pathfinder2SRDMiner {
    private static final Logger lg = LoggingManager.getLogger(pathfinder2SRDMiner.class);

    private pathfinder2SRDMiner() {
    }

    /**
     * Only pages whose crumbs link "/trait" produce a trait; others and failures give null.
     */
    public static GenericTrait mineTrait(String html) {
        Document doc = Jsoup.parse(html);

        try {
            //A link to "/trait" inside the title crumbs marks the page as minable
            Elements titleCrumbs = doc.select("#title-crumbs");
            lg.trace("titleCrumbs: " + titleCrumbs);
            // No title crumbs means not an SRD content page.
            if (null == titleCrumbs || titleCrumbs.isEmpty()) {
                return null;
            }
            Element first = titleCrumbs.first();
            // Plain text match on the serialized crumbs; a different href form will not match.
            if (first.toString().indexOf("<a href=\"/trait\"") != -1) {
                lg.debug("Creature found");
                return extract(doc);
            } else {
                lg.debug("Creature NOT found");
                return null;
            }
        } catch (Exception e) {
            // Any traversal failure in extract is logged and turned into null.
            lg.error("Failed to mine", e);
            return null;
        }
    }

    private static GenericTrait extract(Document doc) {
        GenericTrait trait = new GenericTrait();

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
        // Same fixed-position walk as the creature miner; any missing child makes the next call
        // throw.
        Element child = first.children().first();
        Element boxen = child.children().get(1);
        boxen = boxen.children().first().children().first().children().first().children().first();
        boxen = boxen.children().first().children().first().children().first().children().first();
        boxen = boxen.children().first();
        // Header text becomes the trait name unchanged.
        trait.setName(boxen.text());

        //Set the source
        trait.setSource("PF2SRD");

        //Extract Description
        first = child.children().first();
        first = first.children().first();
        first = first.children().first();
        first = first.children().first();
        trait.setDescription(first.text());

        return trait;
    }
}
