/*
 * Plain data holder for a post's URLs, pixel size and like count; isVideo starts false and the
 * other fields start null, so videos must set it.
 */
package com.obvaria.NeoInstagram.model;

public class Post {
    public Integer id;
    public String shortcode;
    public String caption;
    public String imageUrl;
    public String videoUrl;
    public String thumbnailUrl;
    public Integer width;
    public Integer height;
    public Integer likeCount;
    public boolean isVideo = false;
}
