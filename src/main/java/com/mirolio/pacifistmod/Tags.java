/*
 * Holds the version constant used by MirolioMod's @Mod annotation.
 */
package com.mirolio.pacifistmod;

public class Tags {

    public static final String VERSION = "1.0.2";

    private Tags() {} // prevent instantiation

}
