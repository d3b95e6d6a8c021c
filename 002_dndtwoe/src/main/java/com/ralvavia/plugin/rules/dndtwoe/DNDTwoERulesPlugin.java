/*
 * Describes one rules plugin to the host by naming its game system and the rules class.
 */
package com.ralvavia.plugin.rules.dndtwoe;

import com.ralvavia.plugin.api.rules.RulesPlugin;

public class DNDTwoERulesPlugin implements RulesPlugin {

    @Override
    public String getGameSystemName() {
        // The reported name is the toString of the TwoE constant in DNDTwoERules.GameSystem.
        return DNDTwoERules.GameSystem.TwoE.toString();
    }

    @Override
    public Class getRulesClass() {
        return DNDTwoERules.class;
    }
}
