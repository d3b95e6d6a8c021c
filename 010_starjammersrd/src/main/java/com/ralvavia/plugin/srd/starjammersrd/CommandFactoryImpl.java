/*
 * Supplies the plugin framework with a single plugin, a new StarjammerSRDAddOn built on every
 * getPlugins call.
 */
package com.ralvavia.plugin.srd.starjammersrd;

import com.ralvavia.plugin.api.srd.SRDPlugin;
import com.calsatro.common.plugin.Factory;

import java.util.Collections;
import java.util.List;

public class CommandFactoryImpl implements Factory<SRDPlugin> {
    public List<SRDPlugin> getPlugins() {
        return Collections.singletonList(new StarjammerSRDAddOn());
    }
}
