package com.ralvavia.plugin.rules.oed;

/**
 * Rules of the original edition; the plugin names its game system after the OED constant.
 */
public class OEDRules {
	public enum GameSystem {
		OED
	}
}
