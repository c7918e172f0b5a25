/*
 * Plain data holder for an account's profile fields; active starts true and every other field
 * starts null.
 */
package com.obvaria.NeoInstagram.model;

public class Account {
    public String username;
    public String fullName;
    public String biography;
    public String profilePicUrl;
    public Integer userId;
    public Integer followerCount;
    public String email;
    public Boolean active = true;
}
