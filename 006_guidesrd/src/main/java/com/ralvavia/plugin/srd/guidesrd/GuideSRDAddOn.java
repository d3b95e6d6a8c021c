/*
 * Configures an SRD plugin by filling SRDPluginBase hooks with a display name, home address,
 * search site and redirect handler.
 */
package com.ralvavia.plugin.srd.guidesrd;

import com.ralvavia.plugin.api.srd.SRDBrowserTabWrap;
import com.ralvavia.plugin.api.srd.SRDPluginBase;
import com.ralvavia.plugin.api.srd.SRDPluginRedirect;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class GuideSRDAddOn extends SRDPluginBase
{

	@Override
	public String peekName()
	{
		return "D20PRO Guide";
	}
	
	@Override
	public ObservableList<String> peekKnownCreatures()
	{
		// Builds a new empty list on each call, so no creature names are listed.
		return FXCollections.observableArrayList();
	}
	
	@Override
	protected String peekHomeURL()
	{
		return "http://rulesref.example";
	}
	
	@Override
	protected String peekSiteForSearch()
	{
		// Host name only, without the scheme the home address carries.
		return "rulesref.example";
	}

	@Override
	protected SRDBrowserTabWrap.HTMLRedirect peekSearchRedirect()
	{
		return new SRDPluginRedirect();
	}
}
