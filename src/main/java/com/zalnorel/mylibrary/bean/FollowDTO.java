package com.zalnorel.mylibrary.bean;

import java.util.LinkedHashMap;

/**
 * The TuneIn follow options of a playing station, as the device sends them inside the track. The
 * screens turn it back into JSON and read it as com.zalnorel.tuneinapi.bean.FollowDTO, so it keeps
 * the device's JSON object as it came (key to value) rather than a fixed set of fields.
 */
public class FollowDTO extends LinkedHashMap<String, Object> {
}
