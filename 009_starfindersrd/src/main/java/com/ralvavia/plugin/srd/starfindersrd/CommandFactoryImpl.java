/*
 * Exposes the Starfinder SRD add-on to the plugin loader as a list holding one new add-on
 * instance.
 */
package com.ralvavia.plugin.srd.starfindersrd;

import com.ralvavia.plugin.api.srd.SRDPlugin;
import com.calsatro.common.plugin.Factory;

import java.util.Collections;
import java.util.List;

public class CommandFactoryImpl implements Factory<SRDPlugin> {
	@Override
	public List<SRDPlugin> getPlugins() {
		return Collections.singletonList(new StarfinderSRDAddOn());
	}
}
