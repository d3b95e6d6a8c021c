/*
 * Hands the plugin loader this module's only rules plugin.
 */
package com.ralvavia.plugin.rules.oed;

import com.ralvavia.plugin.api.rules.RulesPlugin;
import com.calsatro.common.plugin.Factory;

import java.util.Collections;
import java.util.List;

public class CommandFactoryImpl implements Factory<RulesPlugin> {
	@Override
	public List<RulesPlugin> getPlugins() {
		// A new plugin is built on each call and returned in an immutable one-element list.
		return Collections.singletonList(new OEDRulesPlugin());
	}
}
