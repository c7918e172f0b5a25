/*
 * Plain data holder for one comment; every field starts null.
 */
package com.obvaria.NeoInstagram.model;

public class Comment {
    public Integer id;
    public String text;
    public String author;
    public String createdAt;
    public Integer likes;
}
