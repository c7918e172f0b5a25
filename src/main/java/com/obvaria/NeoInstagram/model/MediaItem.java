/*
 * Plain data holder for a media entry's id, code, caption, URLs and pixel size; every field starts
 * null.
 */
package com.obvaria.NeoInstagram.model;

public class MediaItem {
    public Integer id;
    public String code;
    public Integer likes;
    public String caption;
    public String url;
    public String thumbnail;
    public Integer width;
    public Integer height;
}
