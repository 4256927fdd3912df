package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * A season of a TV show of the poster wall.
 */
public class SeasonInfo implements Serializable {
}
