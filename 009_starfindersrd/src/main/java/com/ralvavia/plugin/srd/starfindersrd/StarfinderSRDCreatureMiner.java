/*
 * Decides whether an SRD page is a creature page and, if so, builds a CreatureTemplate from it. A
 * page counts as a creature when its first #title-crumbs element links to /Aliens.aspx. Then
 * extract walks fixed element paths for the name and description.
 */
package com.ralvavia.plugin.srd.starfindersrd;

import com.evrenix.util.LoggingManager;
import com.calsatro.d20.common.creature.CreatureTemplate;

import org.apache.logging.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StarfinderSRDCreatureMiner {

	private static final Logger lg = LoggingManager.getLogger(StarfinderSRDCreatureMiner.class);

	private StarfinderSRDCreatureMiner() {}

	public static CreatureTemplate mineCreature(String html) {
		Document doc = Jsoup.parse(html);
		try {
			Elements titleCrumbs = doc.select("#title-crumbs");
			lg.trace("titleCrumbs: " + titleCrumbs);
			if(null == titleCrumbs || titleCrumbs.isEmpty()) {
				return null;
			}

			Element first = titleCrumbs.first();
			// The test is on the element's serialized HTML, not its text.
			if(first.toString().indexOf("<a href=\"/Aliens.aspx\"") == -1) {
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

	private static CreatureTemplate extract(final Document doc) {
		CreatureTemplate ctr = new CreatureTemplate();

		Elements mainContent = doc.select("#sites-canvas-main-content");
		Element first = mainContent.first().children().first();
		// Name path: the second child of the first content child, then nine levels of first
		// children. A missing level throws, and mineCreature returns null.
		Element boxen = first.children().get(1);
		boxen = boxen.children().first().children().first().children().first().children().first();
		boxen = boxen.children().first().children().first().children().first().children().first();
		boxen = boxen.children().first();
		ctr.setName(boxen.text());
		ctr.setModuleName("StarfinderSRD");

		// Description path: four levels of first children under that same first content child.
		first = first.children().first();
		first = first.children().first();
		first = first.children().first();
		first = first.children().first();
		ctr.setDescription(first.text());
		return ctr;
	}
}
