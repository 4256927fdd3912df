package com.selnolia.control.phone.tool;

/**
 * The shell's name for {@link com.zalnorel.mylibrary.utils.TUtil}: builds a screen's presenter and
 * model from its type arguments.
 */
public class TUtil extends com.zalnorel.mylibrary.utils.TUtil {
}
