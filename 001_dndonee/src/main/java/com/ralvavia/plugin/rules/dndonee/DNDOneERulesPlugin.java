/*
 * Ties a game-system name to the DNDOneERules class for the plugin API.
 */
package com.ralvavia.plugin.rules.dndonee;

import com.ralvavia.plugin.api.rules.RulesPlugin;

public class DNDOneERulesPlugin implements RulesPlugin {
    @Override
    public String getGameSystemName() {
        // The name comes from the enum constant's toString.
        return DNDOneERules.GameSystem.OneE.toString();
    }

    @Override
    public Class getRulesClass() {
        return DNDOneERules.class;
    }
}
