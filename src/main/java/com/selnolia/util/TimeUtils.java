package com.selnolia.util;

/**
 * The library's name for the time formatting helpers of
 * {@link com.selnolia.control.phone.online.utils.TimeUtils} (convertTime, convertTime2 on
 * 100-ns ticks, ...), which it inherits unchanged.
 */
public class TimeUtils extends com.selnolia.control.phone.online.utils.TimeUtils {
}
