// Stand-in for the host program's plug-in factory interface: the host loads each part's CommandFactoryImpl through it.
package com.calsatro.common.plugin;

import java.util.List;

public interface Factory<T> {
    List<T> getPlugins();
}
