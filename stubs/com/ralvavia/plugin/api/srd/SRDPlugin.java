// Stand-in for the host program's SRD plug-in API: the host shows each plug-in as a browser tab.
package com.ralvavia.plugin.api.srd;

import javafx.collections.ObservableList;

public interface SRDPlugin {
    String peekName();

    ObservableList<String> peekKnownCreatures();

    SRDBrowserTabWrap openTab();
}
