package com.selnolia.control.phone.online;

import android.content.Context;

import com.google.gson.Gson;
import com.zalnorel.mylibrary.utils.SPUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The hub's own test setup: the list of music services the shell saves from the maker's host
 * ("onlineConfig": five characters, then the list as Base64 JSON), which OnlineActivity reads and
 * the device's getSupportServer filters. The tests save what the shell
 * saves.
 */
final class HubScreens {
    private HubScreens() {
    }

    /** One service of the saved list: its name, tag, the address its screens read (if any). */
    static Map<String, Object> service(String name, String tag, String url, String baseUrl) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("name", name);
        s.put("tag", tag);
        s.put("enble", true);
        s.put("phone", true);
        s.put("modelOption", true);
        s.put("languageOption", true);
        s.put("display", true);
        s.put("url", url);
        s.put("baseurl", baseUrl);
        return s;
    }

    /** Saves one group ("musicservice") holding the services given, as the shell would. */
    static void saveServices(Context context, List<Map<String, Object>> services) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("name", "Music services");
        group.put("tag", "musicservice");
        group.put("enble", true);
        group.put("isPhone", true);
        group.put("contents", services);
        List<Object> data = new ArrayList<>();
        data.add(group);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("data", data);
        String json = new Gson().toJson(config);
        SPUtil.putString(context, "config", "onlineConfig",
                "v0001" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }
}
