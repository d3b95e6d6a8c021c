package com.ralvavia.plugin.rules.dndtwoe;

/**
 * Rules of the second edition; the plugin names its game system after the TwoE constant.
 */
public class DNDTwoERules {
    public enum GameSystem {
        TwoE
    }
}
