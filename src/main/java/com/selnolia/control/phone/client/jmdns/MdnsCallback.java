/*
 * Callback that receives each discovered mDNS service's TXT entries as a JSON object.
 */
package com.selnolia.control.phone.client.jmdns;

import org.json.JSONObject;

public interface MdnsCallback {
    public void onDeviceFind(JSONObject json);
}
