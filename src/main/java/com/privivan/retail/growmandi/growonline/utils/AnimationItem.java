/*
 * Pairs a name with an animation resource id, both fixed once the constructor sets them.
 */
package com.privivan.retail.growmandi.growonline.utils;

/**
 * A named layout animation resource.
 */
public class AnimationItem {

    private final String name;
    private final int resourceId;

    public AnimationItem(String name, int resourceId) {
        this.name = name;
        this.resourceId = resourceId;
    }
}
