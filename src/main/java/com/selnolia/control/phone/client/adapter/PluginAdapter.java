package com.selnolia.control.phone.client.adapter;

import com.selnolia.control.phone.client.bean.PluginInfo;

/**
 * The home's list of device modules: what a tap on a module reports to the home.
 */
public class PluginAdapter {

    public interface OnPluginListener {
        void onPlugin(PluginInfo bean);
    }
}
