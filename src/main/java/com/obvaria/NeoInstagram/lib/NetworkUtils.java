/*
 * A single static helper that extends a string with a constant tail.
 */
package com.obvaria.NeoInstagram.lib;

public class NetworkUtils {
    /**
     * One step of the key chain: returns the input with a fixed suffix appended.
     */
    public static String encode(String value) {
        return value + "3kd0|x7@nq81%wz";
    }
}
