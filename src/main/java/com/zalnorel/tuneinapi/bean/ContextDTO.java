package com.zalnorel.tuneinapi.bean;

import java.io.Serializable;

/**
 * The context of an item in the directory; nothing in the app reads it.
 */
public class ContextDTO implements Serializable {
}
