/*
 * Gives the plugin host a one-element list holding a new pathfinder2AddOn, built afresh on each
 * getPlugins call.
 */
package com.ralvavia.plugin.srd.pathfinder2;

import com.ralvavia.plugin.api.srd.SRDPlugin;
import com.calsatro.common.plugin.Factory;

import java.util.Collections;
import java.util.List;

public class CommandFactoryImpl implements Factory<SRDPlugin> {
    public List<SRDPlugin> getPlugins() {
        return Collections.singletonList(new pathfinder2AddOn());
    }
}
