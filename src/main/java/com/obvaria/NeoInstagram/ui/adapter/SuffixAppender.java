/*
 * Returns the given string followed by a fixed constant text.
 */
package com.obvaria.NeoInstagram.ui.adapter;

public class SuffixAppender {
    public static String appendSuffix(String str){

        return str+"55adlxc88a+0|}az3s&$ad";
    }
}
