/*
 * Background task that hands the creature held by a CategoryRedirect to the owning add-on's
 * services.
 */
package com.ralvavia.plugin.srd.starfindersrd;

import com.evrenix.jfx.thread.BlockerTask;

import java.util.Collections;

class CreatureGleanTask extends BlockerTask {

	final StarfinderSRDAddOnCategoryRedirectClosure handler;

	CreatureGleanTask(StarfinderSRDAddOnCategoryRedirectClosure handler) {
		this.handler = handler;
	}

	protected void performTask() {
		// The task reads _ctr when it runs, not when the button was built.
		handler.redirect.peekOwner().peekServices().addCreatures(Collections.singletonList(handler.redirect._ctr));
	}

}
