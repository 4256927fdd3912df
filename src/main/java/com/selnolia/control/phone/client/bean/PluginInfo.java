package com.selnolia.control.phone.client.bean;

/**
 * One module of the device the home offers (music, files, player, remote, posters, apps), known by
 * the string resource that describes it.
 */
public class PluginInfo {
    private final int describe;

    public PluginInfo(int describe) {
        this.describe = describe;
    }

    public int getDescribe() {
        return describe;
    }
}
