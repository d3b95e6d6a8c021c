/*
 * Click handler for the glean button. It binds a new CreatureGleanTask, which reads this closure's
 * redirect, to the blocker region captured when the page loaded.
 */
package com.ralvavia.plugin.srd.starfindersrd;

import com.evrenix.jfx.thread.BlockerRegion;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

class StarfinderSRDAddOnCategoryRedirectClosure implements EventHandler<ActionEvent> {

	final BlockerRegion blocker;
	final StarfinderSRDAddOn.CategoryRedirect redirect;

	StarfinderSRDAddOnCategoryRedirectClosure(StarfinderSRDAddOn.CategoryRedirect redirect, BlockerRegion blocker) {
		this.redirect = redirect;
		this.blocker = blocker;
	}

	@Override
	public void handle(ActionEvent ae) {
		blocker.bindTo(new CreatureGleanTask(this));
	}

}
