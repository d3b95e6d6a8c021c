/*
 * Background work run through a blocker region: it adds the creature held by the redirect that
 * opened the page to the add-on's services.
 */
package com.ralvavia.plugin.srd.starjammersrd;

import com.evrenix.jfx.thread.BlockerTask;

import java.util.Collections;

class CreatureGleanTask extends BlockerTask {
    final StarjammerSRDAddOnCategoryRedirectClosure handler;

    CreatureGleanTask(final StarjammerSRDAddOnCategoryRedirectClosure handler) {
        this.handler = handler;
    }

    @Override
    protected void performTask() {
        // The creature is read from the redirect when the task runs, not when the button was made,
        // and it is passed as a one-element list.
        handler.redirect.addOn.peekServices().addCreatures(Collections.singletonList(handler.redirect.ctr));
    }
}
