// Stand-in for the host's blocking region: shows its content, and while a bound task runs off the
// FX thread it blocks that content behind a progress indicator.
package com.evrenix.jfx.thread;

import com.evrenix.util.LoggingManager;

import javafx.scene.Node;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.layout.StackPane;

import org.apache.logging.log4j.Logger;

public class BlockerRegion extends StackPane {
    private static final Logger lg = LoggingManager.getLogger(BlockerRegion.class);

    private final ProgressIndicator busy = new ProgressIndicator();
    private Node content;

    public void setContent(Node node) {
        if (content != null) {
            getChildren().remove(content);
        }
        content = node;
        getChildren().add(0, node);
    }

    public void bindTo(BlockerTask task) {
        Node blocked = content;
        blocked.setDisable(true);
        getChildren().add(busy);
        task.runningProperty().addListener((obs, was, running) -> {
            if (!running) {
                getChildren().remove(busy);
                blocked.setDisable(false);
                if (task.getException() != null) {
                    lg.error("Blocked task failed", task.getException());
                }
            }
        });
        Thread thread = new Thread(task, "blocker-task");
        thread.setDaemon(true);
        thread.start();
    }
}
