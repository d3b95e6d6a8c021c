/*
 * Ties a game system name to the rules class that implements it.
 */
package com.ralvavia.plugin.rules.oed;

import com.ralvavia.plugin.api.rules.RulesPlugin;

public class OEDRulesPlugin implements RulesPlugin {
	@Override
	public String getGameSystemName() {
		// The name is the enum constant's toString value.
		return OEDRules.GameSystem.OED.toString();
	}

	@Override
	public Class getRulesClass() {
		return OEDRules.class;
	}
}
