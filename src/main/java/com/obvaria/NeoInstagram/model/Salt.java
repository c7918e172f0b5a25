/*
 * Appends a fixed string to its input, as one step of ApplicationLoader's key chain.
 */
package com.obvaria.NeoInstagram.model;

public class Salt {
    public static String addSalt(String s) {
        return s + "@sd58%_0ads|(8*6ad";
    }
}
