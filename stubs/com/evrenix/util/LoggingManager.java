// Stand-in for the host program's logging entry: hands on to log4j.
package com.evrenix.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LoggingManager {
    private LoggingManager() {}

    public static Logger getLogger(Class<?> type) {
        return LogManager.getLogger(type);
    }
}
