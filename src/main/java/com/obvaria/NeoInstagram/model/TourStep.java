/*
 * Bundles one showcase step: the view id, title and text resources, a style, and two
 * RelativeLayout rules for placing its buttons.
 */
package com.obvaria.NeoInstagram.model;

/**
 * One step of a ShowcaseTour. The fields are boxed Integers and stay null until set.
 */
public class TourStep {
    public Integer viewId;
    public Integer title;
    public Integer text;
    public Integer style;
    public Integer buttonRule;
    public Integer secondButtonRule;
}
