/*
 * Button handler that, when clicked, hands the redirect's creature to the plugin services inside a
 * task bound to the blocker region.
 */
package com.ralvavia.plugin.srd.pathfinder2;

import com.evrenix.jfx.thread.BlockerRegion;
import com.evrenix.jfx.thread.BlockerTask;

import java.util.Collections;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class Pathfinder2AddOnCategoryRedirectClosure implements EventHandler<ActionEvent> {
    final BlockerRegion blocker;
    final pathfinder2AddOn.CategoryRedirect owner;

    Pathfinder2AddOnCategoryRedirectClosure(pathfinder2AddOn.CategoryRedirect owner, BlockerRegion blocker) {
        this.owner = owner;
        this.blocker = blocker;
    }

    @Override
    public void handle(ActionEvent ae) {
        // Adds the redirect's creature to the plugin services while the blocker is shown
        class CreatureGleanTask extends BlockerTask {
            protected void performTask() {
                // owner._ctr is read when the task runs, not when the handler was built, so the
                // creature added is whichever one the redirect's latest postRedirect stored.
                owner.peekAddOn().peekServices().addCreatures(Collections.singletonList(owner._ctr));
            }
        }
        blocker.bindTo(new CreatureGleanTask());
    }
}
