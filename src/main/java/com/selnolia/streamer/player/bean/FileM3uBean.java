package com.selnolia.streamer.player.bean;


import java.io.Serializable;
import java.util.List;

/**
 * What the device answers, as Gson reads it.
 */
public class FileM3uBean implements Serializable {
}
