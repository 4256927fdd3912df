package com.zalnorel.tunein.bean;

/**
 * The device's TuneIn login, as the screens of this package read it: the same fields as
 * com.zalnorel.tuneinapi.bean.TuneinLoginResult.
 */
public class TuneinLoginResult extends com.zalnorel.tuneinapi.bean.TuneinLoginResult {
}
