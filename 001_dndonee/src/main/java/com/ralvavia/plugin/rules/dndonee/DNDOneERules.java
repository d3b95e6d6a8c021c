package com.ralvavia.plugin.rules.dndonee;

/**
 * Rules of the first edition; the plugin names its game system after the OneE constant.
 */
public class DNDOneERules {
    public enum GameSystem {
        OneE
    }
}
