// Stand-in for the host program's services as the SRD plug-ins see them: its creature library,
// which keeps and logs each creature that is added.
package com.calsatro.d20;

import com.calsatro.d20.common.creature.CreatureTemplate;
import com.evrenix.util.LoggingManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.Logger;

public final class PluginServices {
    private static final Logger lg = LoggingManager.getLogger(PluginServices.class);
    private static final PluginServices SERVICES = new PluginServices();

    private final List<CreatureTemplate> creatures = new CopyOnWriteArrayList<>();

    private PluginServices() {}

    public static PluginServices get() {
        return SERVICES;
    }

    public void addCreatures(List<CreatureTemplate> added) {
        for (CreatureTemplate ctr : added) {
            lg.info("Creature added to the library: " + ctr.getName() + " (" + ctr.getModuleName() + ")");
            creatures.add(ctr);
        }
    }

    public List<CreatureTemplate> peekCreatures() {
        return List.copyOf(creatures);
    }
}
