/*
 * Hands the plugin loader this module's single rules plugin through the generic Factory interface.
 */
package com.ralvavia.plugin.rules.dndtwoe;

import com.ralvavia.plugin.api.rules.RulesPlugin;
import com.calsatro.common.plugin.Factory;

import java.util.Collections;
import java.util.List;

public class CommandFactoryImpl implements Factory<RulesPlugin> {
    @Override
    public List<RulesPlugin> getPlugins() {
        // Returns an immutable one-element list, and each call builds a new plugin instance.
        return Collections.singletonList(new DNDTwoERulesPlugin());
    }
}
