package com.zalnorel.tuneinapi.bean;

import java.io.Serializable;

/**
 * How the list of an item behaves; nothing in the app reads it.
 */
public class BehaviorsDTO implements Serializable {
}
