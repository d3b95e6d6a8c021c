/*
 * Hands a plugin loader this module's one rules plugin through Factory.
 */
package com.ralvavia.plugin.rules.dndonee;

import com.ralvavia.plugin.api.rules.RulesPlugin;
import com.calsatro.common.plugin.Factory;

import java.util.Collections;
import java.util.List;

public class CommandFactoryImpl implements Factory<RulesPlugin> {


    @Override
    public List<RulesPlugin> getPlugins() {
        // Builds a fresh plugin on each call; the singleton list is immutable.
        return Collections.singletonList(new DNDOneERulesPlugin());
    }
}
