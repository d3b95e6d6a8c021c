/*
 * Supplies the settings an SRD browser plugin needs for one 3.5 reference site: its display name,
 * home page, the domain used to scope searches and a redirect handler.
 */
package com.ralvavia.plugin.srd.d20srd;

import com.ralvavia.plugin.api.srd.SRDBrowserTabWrap;
import com.ralvavia.plugin.api.srd.SRDPluginBase;
import com.ralvavia.plugin.api.srd.SRDPluginRedirect;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class D20SRDAddOn extends SRDPluginBase
{
	@Override
	public String peekName()
	{
		return "d20srd (3.5)";
	}
	
	@Override
	public ObservableList<String> peekKnownCreatures()
	{
		// Each call returns a new, empty list, so no creatures are listed.
		return FXCollections.observableArrayList();
	}

	protected String peekHomeURL()
	{
		return "http://www.d20srd.org/index.htm";
	}
	
	protected String peekSiteForSearch()
	{
		return "d20srd.org";
	}	
	
	protected SRDBrowserTabWrap.HTMLRedirect peekSearchRedirect()
	{
		// Each call builds a new redirect object.
		return new SRDPluginRedirect();
	}	
}
