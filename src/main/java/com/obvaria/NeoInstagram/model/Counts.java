package com.obvaria.NeoInstagram.model;

/**
 * All counts are boxed Integers and stay null until set.
 */
public class Counts {
    public Integer followers;
    public Integer following;
    public Integer mediaCount;
    public Integer likeCount;
    public Integer commentCount;
    public Integer viewCount;
}
