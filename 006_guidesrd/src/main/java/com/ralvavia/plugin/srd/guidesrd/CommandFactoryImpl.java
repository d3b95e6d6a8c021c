/*
 * Supplies this module's plugins as a fixed-size list of one element, holding a new GuideSRDAddOn
 * each call.
 */
package com.ralvavia.plugin.srd.guidesrd;

import com.ralvavia.plugin.api.srd.SRDPlugin;
import com.calsatro.common.plugin.Factory;

import java.util.Collections;
import java.util.List;

public class CommandFactoryImpl implements Factory<SRDPlugin>
{
	public List<SRDPlugin> getPlugins()
	{
		return Collections.singletonList(new GuideSRDAddOn());
	}
}
