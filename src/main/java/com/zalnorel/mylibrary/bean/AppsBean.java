package com.zalnorel.mylibrary.bean;

import java.io.Serializable;

/**
 * An app entry; the floating-window permission dialog is typed with it.
 */
public class AppsBean implements Serializable {
}
