/* The device stand-in's paths for the shell's modules (part of the device stand-in, see
 * DeviceStandIn): the system settings list and its switches, the DAC outputs, the resolution
 * lock, the recovery actions, and the apps installed on the device. A plain stand-in: it answers
 * from device-data.json's services.shellmodule, and what is set changes what later reads report:
 *   "settings"    the groups of the settings list (SettingItemBean: title, items with tag, title,
 *                 selectTitle, url, option, switchStatus); a switch row's url (without its
 *                 ?switch= value) is its setter: switch=1 turns it on, 0 off (the screens pass
 *                 Api.setSwitch the negated new state, which it sends as 0 for true),
 *   "dacOutputs"  the DAC outputs (index of the chosen one, data with names; answered as
 *                 SourceListBean and as SelectedItemBean: the choice shows in the settings row),
 *   "lockResolution"  whether the resolution is locked,
 *   "apps"        the apps on the device (packageName, label; getAppIcon draws a plain square for
 *                 one of them or of the streaming apps),
 *   "musicServices"  the list of music services the homes read (OnlineConfigBean: groups with their
 *                 services), which the maker's host serves as /dmp/config/(ze_)musicservice_dmp_new.txt
 *                 (five characters, then the list as Base64 JSON) unless the device names its own
 *                 (ZcpDevice.configUrl); tests point that host (Utils.setHost) at this device.
 * Recovery calls are recorded in "recovered" (their path), opened apps in "openedApps".
 * Tests read and change the sample through service(d).
 */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

public class ShellModulePaths {

    private static final String TAG = "shellmodule";

    /** The sample (services.shellmodule) this device answers from; tests read and change it. */
    public static JsonObject service(DeviceStandIn d) {
        return d.service(TAG);
    }

    static void register(DeviceStandIn d) {
        JsonObject s = d.service(TAG);
        if (s == null) {
            return;
        }
        d.paths.put("/SystemSettings/getSystemSettings", (q, ex) -> settings(s));
        for (JsonElement group : s.getAsJsonArray("settings")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject row = item.getAsJsonObject();
                if (row.has("url") && row.get("option").getAsInt() == 0) {
                    String path = row.get("url").getAsString().split("\\?")[0];
                    d.paths.put(path, (q, ex) -> setSwitch(row, q));
                }
            }
        }
        d.paths.put("/SystemSettings/dacSettings/getDacOutputList", (q, ex) -> dacOutputs(s));
        d.paths.put("/SystemSettings/dacSettings/setDacOutput", (q, ex) -> setDacOutput(s, DeviceStandIn.intParam(q, "index")));
        d.paths.put("/SystemSettings/displaySettings/getLockResolution",
                (q, ex) -> DeviceStandIn.obj("status", 200, "switch", s.get("lockResolution").getAsBoolean()));
        d.paths.put("/SystemSettings/displaySettings/setLockResolution", (q, ex) -> {
            s.addProperty("lockResolution", switchOn(q));
            return DeviceStandIn.ok();
        });
        for (String path : new String[]{"/SystemSettings/geneicSettings/factoryReset",
                "/SystemSettings/functionSettings/resetOpenWrt", "/SystemSettings/functionSettings/clearAppData"}) {
            d.paths.put(path, (q, ex) -> recover(s, path));
        }
        d.paths.put("/SelnoliaControlCenter/Apps/getApps", (q, ex) -> DeviceStandIn.obj("status", 200, "apps", s.getAsJsonArray("apps")));
        d.paths.put("/SelnoliaControlCenter/Apps/openApp", (q, ex) -> openApp(s, q.get("packageName")));
        d.paths.put("/SelnoliaControlCenter/Apps/getAppIcon", (q, ex) -> appIcon(d, s, q.get("packageName")));
        for (String path : new String[]{"/dmp/config/ze_musicservice_dmp_new.txt", "/dmp/config/musicservice_dmp_new.txt"}) {
            d.paths.put(path, (q, ex) -> ("v0001" + Base64.getEncoder().encodeToString(
                    s.getAsJsonObject("musicServices").toString().getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object settings(JsonObject s) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("settings", s.getAsJsonArray("settings"));
        return answer;
    }

    /** What the screens send through Api.setSwitch: 1 turns the switch on, 0 off. */
    private static boolean switchOn(Map<String, String> q) {
        String value = q.get("switch");
        if (!"0".equals(value) && !"1".equals(value)) {
            throw new DeviceStandIn.BadRequest("switch must be 0 or 1");
        }
        return "1".equals(value);
    }

    private static Object setSwitch(JsonObject row, Map<String, String> q) {
        row.addProperty("switchStatus", switchOn(q));
        return DeviceStandIn.ok();
    }

    /**
     * Read as SourceListBean (index, each row's name: SourceInActivity, the homes) and as
     * SelectedItemBean (currentIndex, each row's title, and url, the setter the chosen index is
     * appended to: SelecteditemActivity).
     */
    private static Object dacOutputs(JsonObject s) {
        JsonObject outputs = s.getAsJsonObject("dacOutputs");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.add("index", outputs.get("index"));
        answer.add("currentIndex", outputs.get("index"));
        answer.addProperty("url", "/SystemSettings/dacSettings/setDacOutput?index=");
        JsonArray data = outputs.getAsJsonArray("data").deepCopy();
        for (JsonElement row : data) {
            row.getAsJsonObject().add("title", row.getAsJsonObject().get("name"));
        }
        answer.add("data", data);
        return answer;
    }

    private static Object setDacOutput(JsonObject s, int index) {
        JsonObject outputs = s.getAsJsonObject("dacOutputs");
        if (index < 0 || index >= outputs.getAsJsonArray("data").size()) {
            throw new DeviceStandIn.BadRequest("no DAC output " + index);
        }
        outputs.addProperty("index", index);
        // the settings list's row shows the chosen output
        for (JsonElement group : s.getAsJsonArray("settings")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject row = item.getAsJsonObject();
                if (row.has("url") && row.get("url").getAsString().equals("/SystemSettings/dacSettings/getDacOutputList")) {
                    row.add("selectTitle", outputs.getAsJsonArray("data").get(index).getAsJsonObject().get("name"));
                }
            }
        }
        return DeviceStandIn.ok();
    }

    private static Object recover(JsonObject s, String path) {
        if (!s.has("recovered")) {
            s.add("recovered", new JsonArray());
        }
        s.getAsJsonArray("recovered").add(new JsonPrimitive(path));
        return DeviceStandIn.ok();
    }

    /** An app's icon (the apps list's and the streaming apps'): a plain square, its hue by the app. */
    private static Object appIcon(DeviceStandIn d, JsonObject s, String packageName) {
        int n = 0;
        for (JsonElement app : s.getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("packageName").getAsString().equals(packageName)) {
                return ShellMusicPaths.image(n);
            }
            n++;
        }
        for (DeviceStandIn.App app : d.data().apps) {
            if (app.packageName.equals(packageName)) {
                return ShellMusicPaths.image(n);
            }
            n++;
        }
        throw new DeviceStandIn.BadRequest("no app " + packageName);
    }

    private static Object openApp(JsonObject s, String packageName) {
        for (JsonElement app : s.getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("packageName").getAsString().equals(packageName)) {
                if (!s.has("openedApps")) {
                    s.add("openedApps", new JsonArray());
                }
                s.getAsJsonArray("openedApps").add(new JsonPrimitive(packageName));
                return DeviceStandIn.ok();
            }
        }
        throw new DeviceStandIn.BadRequest("no app " + packageName);
    }
}
