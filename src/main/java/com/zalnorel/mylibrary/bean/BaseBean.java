package com.zalnorel.mylibrary.bean;

import java.io.Serializable;

/**
 * Base of the beans OnlineJsonConvert parses from the online (Airable) service replies.
 */
public class BaseBean implements Serializable {
}
