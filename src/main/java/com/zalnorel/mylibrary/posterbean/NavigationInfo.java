package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * A navigation tab of the poster wall; Type is the kind of entries it lists.
 */
public class NavigationInfo implements Serializable {

    public enum Type {
        ALL, TV, COLLECTION
    }
}
