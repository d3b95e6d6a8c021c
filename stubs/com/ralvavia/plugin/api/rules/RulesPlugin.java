// Stand-in for the host program's rules plug-in API.
package com.ralvavia.plugin.api.rules;

public interface RulesPlugin {
    String getGameSystemName();

    Class getRulesClass();
}
