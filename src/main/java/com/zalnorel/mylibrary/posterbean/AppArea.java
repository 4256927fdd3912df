package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * A production area (country or region) choice of the poster wall filter.
 */
public class AppArea implements Serializable {
}
