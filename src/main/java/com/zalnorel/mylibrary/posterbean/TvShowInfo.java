package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * A TV show of the poster wall.
 */
public class TvShowInfo implements Serializable {
}
