package com.ralvavia.plugin.srd.d20srd;

import com.ralvavia.plugin.api.srd.SRDPlugin;
import com.calsatro.common.plugin.Factory;

import java.util.Collections;
import java.util.List;

public class CommandFactoryImpl implements Factory<SRDPlugin>
{
	/**
	 * Registers the d20srd add-on as the single SRD plugin of this module.
	 */
	public List<SRDPlugin> getPlugins()
	{
		return Collections.singletonList(new D20SRDAddOn());
	}
}
