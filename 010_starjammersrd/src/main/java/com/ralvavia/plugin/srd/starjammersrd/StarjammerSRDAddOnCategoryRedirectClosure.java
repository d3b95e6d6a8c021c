/*
 * Button handler for the add-creature button. Each click binds a new CreatureGleanTask to the
 * page's blocker region, and the task reads the redirect and region through this closure's fields.
 */
package com.ralvavia.plugin.srd.starjammersrd;

import com.evrenix.jfx.thread.BlockerRegion;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class StarjammerSRDAddOnCategoryRedirectClosure implements EventHandler<ActionEvent> {
    final StarjammerSRDAddOn.CategoryRedirect redirect;
    final BlockerRegion blocker;

    StarjammerSRDAddOnCategoryRedirectClosure(final StarjammerSRDAddOn.CategoryRedirect redirect, final BlockerRegion region) {
        this.redirect = redirect;
        this.blocker = region;
    }

    @Override
    public void handle(final ActionEvent ae) {
        blocker.bindTo(new CreatureGleanTask(this));
    }
}
