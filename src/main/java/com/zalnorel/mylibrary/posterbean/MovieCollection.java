package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * A movie collection of the poster wall.
 */
public class MovieCollection implements Serializable {
}
