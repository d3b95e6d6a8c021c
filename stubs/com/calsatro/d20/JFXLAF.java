// Stand-in for the host program's look-and-feel helper: hands a URL to the desktop's browser.
package com.calsatro.d20;

import com.evrenix.util.LoggingManager;

import java.awt.Desktop;
import java.net.URI;

import org.apache.logging.log4j.Logger;

public final class JFXLAF {
    private static final Logger lg = LoggingManager.getLogger(JFXLAF.class);

    private JFXLAF() {}

    public static void redirectURLToOS(String url) {
        lg.info("Opening in the OS browser: " + url);
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(url));
            }
        } catch (Exception e) {
            lg.error("Failed to open " + url, e);
        }
    }
}
