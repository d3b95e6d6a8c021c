package com.ralvavia.plugin.srd.prd;

import com.ralvavia.plugin.api.srd.SRDPlugin;
import com.calsatro.common.plugin.Factory;

import java.util.Collections;
import java.util.List;

/**
 * Registers the PRD add-on as the single SRD plugin of this module.
 */
public class CommandFactoryImpl implements Factory<SRDPlugin> {
    @Override
    public List<SRDPlugin> getPlugins() {
        return Collections.singletonList(new PRDAddOn());
    }
}
