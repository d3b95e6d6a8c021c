// Stand-in for the host's background task type: a JavaFX task that runs performTask.
package com.evrenix.jfx.thread;

import javafx.concurrent.Task;

public abstract class BlockerTask extends Task<Void> {
    @Override
    protected Void call() {
        performTask();
        return null;
    }

    protected abstract void performTask();
}
