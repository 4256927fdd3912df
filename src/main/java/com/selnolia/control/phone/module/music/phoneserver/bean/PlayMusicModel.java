package com.selnolia.control.phone.module.music.phoneserver.bean;


import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class PlayMusicModel implements Serializable {
}
