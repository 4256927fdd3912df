/* The device stand-in's paths for the shell's settings, DSP and room correction (part of the
 * device stand-in, see DeviceStandIn; the settings list, its switches, the DAC outputs and the
 * recovery calls are ShellModulePaths'). A plain stand-in answering from device-data.json's
 * services.shellsetting; what is sent is kept, so later reads report it:
 *   "selects"  a one-choice setting per list path (SelecteditemActivity, KnobActivity: data rows,
 *              currentIndex, url = its setter, which takes the chosen row as the value after
 *              "index=" and answers success, or the list where "answersList" is set; a settings
 *              row opening it then shows the choice; where it has "addurl" / "removeUrl" (the
 *              knob colours), a colour sent after "color=" joins the list as a custom row or, if
 *              custom and not the current one, leaves it, and the list is answered),
 *   "lists"    a settings list per path (ListItemActivity: title, items); the items' setters
 *              (subwoofer delay, crossover, DPLL: url a format of the values sent) keep what is
 *              sent and answer the changed item; a slider row's (option 7) keeps the value sent
 *              (within its minValue, maxProgress) and answers it as its title; the audio offset,
 *              screen scaling, volume limit and screen brightness rows of ShellModulePaths'
 *              settings list keep the value sent (within their minValue, maxValue; a volume limit
 *              reads as dB below its top),
 *   "streams"  per stream tag its switch (StreamControlActivity: switchEnable, switchStatus),
 *   "sourceInOutput"  the inputs and outputs (SourceInOutputActivity: SourceInBean): choosing one keeps
 *              its index (an output not enabled is refused) and answers the whole list; an input
 *              renamed (renameInputListItem: tag, displayTitle) keeps the new name; where the device
 *              supports it (supportHideInput), an input shown or hidden (editInputSource: tag, isShow)
 *              keeps isShow and the hidden tags in hideInputTag (a JSON array as text) and answers the
 *              list; asked without ignoreHide=true, the list leaves out the hidden inputs (inputIndex
 *              and a chosen index then count the listed ones); each row's icon and selecticon path
 *              answers a plain square (a hue per row and state),
 *   "dsp"      "dspRange" (the editors' ranges), "configs" (DspConfigBean), "sources" (the
 *              inputs with their config eqId and enable), "loudness" (the loudness choices: title,
 *              chartIcon), "firFiles" (FIR files on the device by path: their curve as x/y
 *              points; importing one copies it to the config's "firLeft" / "firRight", which
 *              getDSPFirXY answers; a path without a file is answered with a msg), "filterTypes"
 *              (the bands' filter types), "presets" (the EQ presets: id, name, and what
 *              applying one makes the config's EQ: "peq" its bands, "geq" its GEQ gains),
 *              "tips" (per mode "dsp" / "eq" the tip text per type), "compressColors" (the
 *              compressor points' colours, in order), "defaults" (what a reset makes a side's
 *              PEQ bands, "peq", or compressor points, "compress"); the high / low pass and
 *              compressor curves are computed from the kept config; saves, adds, renames,
 *              deletes, delay changes, resets and source changes change them (a source's
 *              config: its eqId and configName); the current source is the first of "sources",
 *   "drc"      "mics", "targets" (target curve files), "smooth" (smoothing choices), "lines"
 *              (curve per type "1".."4" and side: [hz, dB] points, sent as the text file the app
 *              reads: a header line before each point), "outDir" (the export folder, answered
 *              as "path"; a folder set replaces it, an export is recorded in "exported"), "result" (what starting the
 *              design answers; the start is recorded in "generated"), "micCorrection" (the last
 *              one set, tag=value), "setting" (the filter settings' record: range, smoothing per
 *              side and for all, target file, volume and target gain; a save replaces what it
 *              says changed, and the design's default target is its target gain); an applied correction is
 *              recorded in "applied" (eqTypeId, isStereo, isPEQDrc), a deleted target file
 *              leaves "targets", a saved one (name, content) joins them, a renamed custom one
 *              takes its new name.
 * Tests read and change the sample through service(d).
 */
package device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ShellSettingPaths {

    private static final String TAG = "shellsetting";

    /** The live sample (services.shellsetting) the paths answer from and change. */
    public static JsonObject service(DeviceStandIn d) {
        return d.service(TAG);
    }

    static void register(DeviceStandIn d) {
        JsonObject s = d.service(TAG);
        if (s == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("selects").entrySet()) {
            JsonObject select = e.getValue().getAsJsonObject();
            d.paths.put(e.getKey(), (q, ex) -> select(select));
            d.paths.put(select.get("url").getAsString().split("\\?")[0], (q, ex) -> choose(d, s, e.getKey(), select, q));
            if (select.has("addurl")) {
                d.paths.put(select.get("addurl").getAsString().split("\\?")[0], (q, ex) -> addColor(select, required(q, "color")));
                d.paths.put(select.get("removeUrl").getAsString().split("\\?")[0], (q, ex) -> removeColor(select, required(q, "color")));
            }
        }
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("lists").entrySet()) {
            JsonObject list = e.getValue().getAsJsonObject();
            d.paths.put(e.getKey(), (q, ex) -> {
                JsonObject answer = list.deepCopy();
                answer.addProperty("status", 200);
                return answer;
            });
            for (JsonElement i : list.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                String tag = item.get("tag").getAsString();
                String setter = item.get("url").getAsString().split("\\?")[0];
                if (tag.endsWith("SubwooferDelay")) {
                    d.paths.put(setter, (q, ex) -> subDelay(item, q));
                } else if (tag.endsWith("CrossoverFrequency")) {
                    d.paths.put(setter, (q, ex) -> progress(item, DeviceStandIn.intParam(q, "index") == 0 ? "crossoverObj" : "hpCrossoverObj", q));
                } else if (tag.endsWith("DPLLBandwidth")) {
                    d.paths.put(setter, (q, ex) -> progress(item, DeviceStandIn.intParam(q, "type") == 0 ? "pcmObj" : "dsdObj", q));
                } else if (item.get("option").getAsInt() == 7) {
                    d.paths.put(setter, (q, ex) -> slider(item, q));
                }
            }
        }
        d.paths.put("/SystemSettings/audioSettings/setAudioOffset", (q, ex) -> listValue(d, q, "SettingsItemTagAudioOffset"));
        d.paths.put("/SystemSettings/displaySettings/setScreenScale", (q, ex) -> listValue(d, q, "SettingsItemTagScreenScale"));
        d.paths.put("/SystemSettings/audioSettings/setVolumeLimit", (q, ex) -> listValue(d, q, "SettingsItemTagAlongVolumeLimit"));
        d.paths.put("/SystemSettings/displaySettings/setScreenBrightness", (q, ex) -> listValue(d, q, "SettingsItemTagScreenBrightness"));
        JsonObject streams = s.getAsJsonObject("streams");
        d.paths.put("/SystemSettings/audioSettings/getEvCastStatus", (q, ex) -> {
            JsonObject answer = stream(streams, q).deepCopy();
            answer.addProperty("status", 200);
            answer.addProperty("url", "/SystemSettings/audioSettings/setEvCastStatus?status=");
            return answer;
        });
        d.paths.put("/SystemSettings/audioSettings/setEvCastStatus", (q, ex) -> {
            JsonObject stream = stream(streams, q);
            String status = required(q, "status");
            if (!"0".equals(status) && !"1".equals(status)) {
                throw new DeviceStandIn.BadRequest("status must be 0 or 1");
            }
            stream.addProperty("switchStatus", "1".equals(status));
            return DeviceStandIn.ok();
        });
        JsonObject dsp = s.getAsJsonObject("dsp");
        d.music("getDSPConfigList", (q, ex) -> configList(dsp, q));
        // the config with the editors' ranges, which the config page takes again from this answer
        d.music("getDSPConfig", (q, ex) -> DeviceStandIn.obj("status", 200, "dspConfig", config(dsp, DeviceStandIn.intParam(q, "id")),
                "dspRange", dsp.get("dspRange")));
        d.music("getDSPConfigXY", (q, ex) -> configXY(dsp, q));
        d.music("getDSPFirXY", (q, ex) -> {
            int type = DeviceStandIn.intParam(q, "type");
            JsonObject config = config(dsp, DeviceStandIn.intParam(q, "id"));
            String side = type == 0 ? "firLeft" : "firRight";
            return DeviceStandIn.obj("status", 200, "type", type, "fir", config.has(side) ? config.get(side) : new JsonArray());
        });
        d.music("importDSPFir", (q, ex) -> {
            int type = DeviceStandIn.intParam(q, "type");
            JsonObject config = config(dsp, DeviceStandIn.intParam(q, "id"));
            String path = required(q, "path");
            JsonObject files = dsp.getAsJsonObject("firFiles");
            if (!files.has(path)) {
                return DeviceStandIn.obj("status", 200, "type", type, "msg", "No FIR file at " + path);
            }
            config.add(type == 0 ? "firLeft" : "firRight", files.get(path).deepCopy());
            return DeviceStandIn.obj("status", 200, "type", type);
        });
        d.music("getDSPLoudnessList", (q, ex) -> DeviceStandIn.obj("status", 200, "list", dsp.getAsJsonArray("loudness")));
        d.music("getDSPSourceInList", (q, ex) -> DeviceStandIn.obj("status", 200, "eqSourceList", dsp.getAsJsonArray("sources")));
        d.music("setDSPSource", (q, ex) -> setSource(dsp, q));
        // the input playing now (the list's first), its config and the editors' ranges (the config
        // page opened with no config: DspGeqConfigActivity / DspConfigActivity)
        d.music("getDSPCurrentSource", (q, ex) -> {
            JsonObject source = dsp.getAsJsonArray("sources").get(0).getAsJsonObject();
            return DeviceStandIn.obj("status", 200, "dspSource", source, "dspConfig", config(dsp, source.get("eqId").getAsInt()),
                    "dspRange", dsp.get("dspRange"));
        });
        d.music("addDSPConfig", (q, ex) -> addConfig(dsp, q));
        d.music("renameDSPConfig", (q, ex) -> {
            config(dsp, DeviceStandIn.intParam(q, "id")).addProperty("name", required(q, "name"));
            return DeviceStandIn.ok();
        });
        d.music("deleteDSPConfig", (q, ex) -> {
            dsp.getAsJsonArray("configs").remove(config(dsp, DeviceStandIn.intParam(q, "id")));
            return DeviceStandIn.ok();
        });
        d.music("saveDSPConfig", (q, ex) -> saveConfig(dsp, q));
        d.music("changeDSPDelayValue", (q, ex) -> changeDelay(dsp, q));
        d.music("resetDSP", (q, ex) -> reset(dsp, q));
        d.music("getDSPLHpfXY", (q, ex) -> DeviceStandIn.obj("status", 200, "lHpfXY", passCurve(dsp, q)));
        d.music("getDSPCompressXY", (q, ex) -> compressXY(dsp, q));
        d.music("getDSPGEQFilterList", (q, ex) -> DeviceStandIn.obj("status", 200, "eQFilterTypeList", dsp.getAsJsonArray("filterTypes")));
        d.music("getDSPPresetList", (q, ex) -> {
            JsonArray list = new JsonArray();
            for (JsonElement p : dsp.getAsJsonArray("presets")) {
                JsonObject preset = new JsonObject();
                preset.add("id", p.getAsJsonObject().get("id"));
                preset.add("name", p.getAsJsonObject().get("name"));
                list.add(preset);
            }
            return DeviceStandIn.obj("status", 200, "list", list);
        });
        d.music("getDSPTip", (q, ex) -> {
            JsonObject tips = dsp.getAsJsonObject("tips").getAsJsonObject("false".equals(q.get("isDSP")) ? "eq" : "dsp");
            String type = required(q, "type");
            if (!tips.has(type)) {
                throw new DeviceStandIn.BadRequest("no tip " + type);
            }
            return DeviceStandIn.obj("status", 200, "tip", tips.get(type).getAsString());
        });
        JsonObject drc = s.getAsJsonObject("drc");
        d.music("getDrcMics", (q, ex) -> DeviceStandIn.obj("status", 200, "data", drc.getAsJsonArray("mics").toString()));
        d.music("getDrcTargetFiles", (q, ex) -> DeviceStandIn.obj("status", 200, "data", drc.getAsJsonArray("targets").toString()));
        d.music("getDrcSmoothList", (q, ex) -> DeviceStandIn.obj("status", 200, "data", drc.getAsJsonArray("smooth").toString()));
        d.music("getOutDrcDir", (q, ex) -> DeviceStandIn.obj("status", 200, "path", drc.get("outDir").getAsString()));
        d.music("setOutDrcDir", (q, ex) -> {
            drc.addProperty("outDir", required(q, "path"));
            return DeviceStandIn.obj("status", 200, "path", drc.get("outDir").getAsString());
        });
        d.music("exportDrcFirFiles", (q, ex) -> {
            drc.addProperty("exported", required(q, "path"));
            return DeviceStandIn.ok();
        });
        d.music("getDrcGenerateLineFile", (q, ex) -> lineFile(drc, q));
        d.music("setDrcMicCorrection", (q, ex) -> {
            drc.addProperty("micCorrection", required(q, "tag") + "=" + q.getOrDefault("value", ""));
            return DeviceStandIn.ok();
        });
        d.music("startGenerateDrcResult", (q, ex) -> {
            drc.addProperty("generated", "isStereo=" + required(q, "isStereo") + "&isPEQDrc=" + required(q, "isPEQDrc"));
            JsonObject answer = drc.getAsJsonObject("result").deepCopy();
            // the design starts from the target gain the filter settings saved
            answer.add("defaultTarget", drc.getAsJsonObject("setting").get("targetGain"));
            answer.addProperty("status", 200);
            return answer;
        });
        d.music("applyDrcFir", (q, ex) -> {
            JsonObject applied = new JsonObject();
            applied.addProperty("eqTypeId", DeviceStandIn.intParam(q, "eqTypeId"));
            applied.addProperty("isStereo", Boolean.parseBoolean(q.get("isStereo")));
            applied.addProperty("isPEQDrc", Boolean.parseBoolean(q.get("isPEQDrc")));
            drc.add("applied", applied);
            return DeviceStandIn.ok();
        });
        d.music("saveDrcSetting", (q, ex) -> saveSetting(drc.getAsJsonObject("setting"), q));
        d.music("saveToDrcDirectory", (q, ex) -> saveTarget(drc, required(q, "fileName"), required(q, "content")));
        d.music("deleteDrcCustomFile", (q, ex) -> deleteTarget(drc, required(q, "fileName")));
        d.music("setDSPPresetEQ", (q, ex) -> presetEQ(dsp, q));
        d.music("reNameDrcCustomFile", (q, ex) -> renameTarget(drc, required(q, "oldName"), required(q, "newName")));
        JsonObject io = s.getAsJsonObject("sourceInOutput");
        d.music("getInputAndOutputList", (q, ex) -> inputsAndOutputs(io, q));
        d.music("setInputList", (q, ex) -> chooseSource(io, "inputData", "inputIndex", q));
        d.music("setOutInputList", (q, ex) -> chooseSource(io, "outputData", "outputIndex", q));
        d.music("renameInputListItem", (q, ex) -> renameInput(io, required(q, "tag"), required(q, "displayTitle")));
        d.music("editInputSource", (q, ex) -> showInput(io, required(q, "tag"), Boolean.parseBoolean(required(q, "isShow")), q));
        // each row's icons (icon, selecticon): a plain square, its hue by row and state
        int n = 0;
        for (String list : new String[]{"inputData", "outputData"}) {
            for (JsonElement row : io.getAsJsonArray(list)) {
                for (String key : new String[]{"icon", "selecticon"}) {
                    long shade = n++;
                    d.paths.put(row.getAsJsonObject().get(key).getAsString(), (q, ex) -> ShellMusicPaths.image(shade));
                }
            }
        }
    }

    private static String required(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            throw new DeviceStandIn.BadRequest(name + " missing");
        }
        return value;
    }

    // ---- one-choice settings -----------------------------------------------------------------

    private static Object select(JsonObject select) {
        JsonObject answer = select.deepCopy();
        answer.addProperty("status", 200);
        JsonArray data = answer.getAsJsonArray("data");
        for (int i = 0; i < data.size(); i++) {
            data.get(i).getAsJsonObject().addProperty("index", i);
            data.get(i).getAsJsonObject().addProperty("select", i == select.get("currentIndex").getAsInt());
        }
        return answer;
    }

    /**
     * Keeps the choice; a settings row (ShellModulePaths' list or a "lists" row) that opens it then shows
     * the choice. A select marked "answersList" answers the list with the new choice (KnobActivity reads
     * it); the others answer plain success (SelecteditemActivity: an answer with a url opens a further level).
     */
    private static Object choose(DeviceStandIn d, JsonObject s, String path, JsonObject select, Map<String, String> q) {
        int index = DeviceStandIn.intParam(q, "index");
        if (index < 0 || index >= select.getAsJsonArray("data").size()) {
            throw new DeviceStandIn.BadRequest("no choice " + index);
        }
        select.addProperty("currentIndex", index);
        String title = select.getAsJsonArray("data").get(index).getAsJsonObject().get("title").getAsString();
        for (Map.Entry<String, JsonElement> list : s.getAsJsonObject("lists").entrySet()) {
            for (JsonElement item : list.getValue().getAsJsonObject().getAsJsonArray("items")) {
                if (path.equals(item.getAsJsonObject().get("url").getAsString())) {
                    item.getAsJsonObject().addProperty("selectTitle", title);
                }
            }
        }
        for (JsonElement group : ShellModulePaths.service(d).getAsJsonArray("settings")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                if (item.getAsJsonObject().has("url") && path.equals(item.getAsJsonObject().get("url").getAsString())) {
                    item.getAsJsonObject().addProperty("selectTitle", title);
                }
            }
        }
        return select.has("answersList") && select.get("answersList").getAsBoolean() ? select(select) : DeviceStandIn.ok();
    }

    /** KnobActivity's Add: the colour (#RRGGBB) joins the list as a custom row titled by it. */
    private static Object addColor(JsonObject select, String color) {
        if (!color.matches("#[0-9A-Fa-f]{6}")) {
            throw new DeviceStandIn.BadRequest("not a colour: " + color);
        }
        JsonObject row = new JsonObject();
        row.addProperty("title", color);
        row.addProperty("displayColor", color);
        row.addProperty("custom", true);
        select.getAsJsonArray("data").add(row);
        return select(select);
    }

    /** A custom colour other than the current one leaves the list; the current index follows its row. */
    private static Object removeColor(JsonObject select, String color) {
        JsonArray data = select.getAsJsonArray("data");
        int current = select.get("currentIndex").getAsInt();
        for (int i = 0; i < data.size(); i++) {
            JsonObject row = data.get(i).getAsJsonObject();
            if (row.has("custom") && row.get("custom").getAsBoolean() && row.get("displayColor").getAsString().equals(color)) {
                if (i == current) {
                    throw new DeviceStandIn.BadRequest("the current colour can't be removed");
                }
                data.remove(i);
                select.addProperty("currentIndex", i < current ? current - 1 : current);
                return select(select);
            }
        }
        throw new DeviceStandIn.BadRequest("no custom colour " + color);
    }

    // ---- settings with their own editors ------------------------------------------------------

    /** The settings list's row of this tag (ShellModulePaths' sample) keeps the value sent. */
    private static Object listValue(DeviceStandIn d, Map<String, String> q, String tag) {
        int value = DeviceStandIn.intParam(q, "value");
        for (JsonElement group : ShellModulePaths.service(d).getAsJsonArray("settings")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject row = item.getAsJsonObject();
                if (row.get("tag").getAsString().endsWith(tag)) {
                    int min = row.get("minValue").getAsInt(), max = row.get("maxValue").getAsInt();
                    if (value < min || value > max) {
                        throw new DeviceStandIn.BadRequest(tag + " out of range: " + value);
                    }
                    row.addProperty("selectTitle", tag.endsWith("VolumeLimit") ? (value - max + min) + "dB" : String.valueOf(value));
                    row.addProperty("currentValue", String.valueOf(value));
                    return DeviceStandIn.ok();
                }
            }
        }
        throw new DeviceStandIn.BadRequest("no setting " + tag);
    }

    /** A settings list's slider row (option 7) keeps the value sent and answers it as its title. */
    private static Object slider(JsonObject item, Map<String, String> q) {
        int value = DeviceStandIn.intParam(q, "value");
        if (value < item.get("minValue").getAsInt() || value > item.get("maxProgress").getAsInt()) {
            throw new DeviceStandIn.BadRequest(item.get("tag").getAsString() + " out of range: " + value);
        }
        item.addProperty("currentProgress", value);
        item.addProperty("currentTitle", String.valueOf(value));
        item.addProperty("selectTitle", String.valueOf(value));
        return DeviceStandIn.obj("status", 200, "currentTitle", String.valueOf(value));
    }

    /** Distances in cm (unit 0) or in (1); the delay is the distance at the speed of sound. */
    private static Object subDelay(JsonObject item, Map<String, String> q) {
        int unit = DeviceStandIn.intParam(q, "unit");
        int main = DeviceStandIn.intParam(q, "main");
        int sub = DeviceStandIn.intParam(q, "sub");
        if (unit != 0 && unit != 1 || main < 0 || sub < 0) {
            throw new DeviceStandIn.BadRequest("bad subwoofer delay");
        }
        double cm = unit == 0 ? 1 : 2.54;
        item.addProperty("unit", unit);
        item.addProperty("mainDistance", main);
        item.addProperty("subDistance", sub);
        item.addProperty("mainDelayStr", String.format(java.util.Locale.ROOT, "%.1fms", main * cm / 34.3));
        item.addProperty("subDelayStr", String.format(java.util.Locale.ROOT, "%.1fms", sub * cm / 34.3));
        item.addProperty("selectTitle", main + (unit == 0 ? "cm" : "in"));
        return item;
    }

    /** A slider setting (crossover, DPLL): the progress is an offset from the start title's number. */
    private static Object progress(JsonObject item, String name, Map<String, String> q) {
        int value = DeviceStandIn.intParam(q, "value");
        JsonObject obj = item.getAsJsonObject(name);
        if (value < 0 || value > obj.get("maxProgress").getAsInt()) {
            throw new DeviceStandIn.BadRequest(name + " out of range: " + value);
        }
        String shown = String.valueOf(value + Integer.parseInt(obj.get("startTitle").getAsString().replaceAll("\\D", "")));
        obj.addProperty("currentProgress", value);
        obj.addProperty("currentTitle", obj.get("currentTitle").getAsString().replaceAll("\\d+", shown));
        if (name.equals("crossoverObj")) {
            item.addProperty("selectTitle", shown + "Hz");
        } else if (name.equals("pcmObj")) {
            item.addProperty("selectTitle", shown);
        }
        return item;
    }

    private static JsonObject stream(JsonObject streams, Map<String, String> q) {
        String tag = required(q, "tag");
        if (!streams.has(tag)) {
            throw new DeviceStandIn.BadRequest("no stream " + tag);
        }
        return streams.getAsJsonObject(tag);
    }

    // ---- inputs and outputs (SourceInOutputActivity) -----------------------------------------

    /** The whole list; without ignoreHide=true the hidden inputs are left out, inputIndex counting the listed ones. */
    private static Object inputsAndOutputs(JsonObject io, Map<String, String> q) {
        JsonObject answer = io.deepCopy();
        answer.addProperty("status", 200);
        if (!"true".equals(q.get("ignoreHide"))) {
            JsonArray inputs = answer.getAsJsonArray("inputData");
            int index = io.get("inputIndex").getAsInt();
            for (int i = inputs.size() - 1; i >= 0; i--) {
                JsonObject input = inputs.get(i).getAsJsonObject();
                if (input.has("isShow") && !input.get("isShow").getAsBoolean()) {
                    inputs.remove(i);
                    index -= i < index ? 1 : 0;
                }
            }
            answer.addProperty("inputIndex", index);
        }
        return answer;
    }

    /** The chosen input or output (index, in the list as the asker has it, and tag must agree); an output not enabled is refused. */
    private static Object chooseSource(JsonObject io, String list, String indexName, Map<String, String> q) {
        int index = DeviceStandIn.intParam(q, "index");
        JsonArray data = ((JsonObject) inputsAndOutputs(io, q)).getAsJsonArray(list);
        if (index < 0 || index >= data.size() || !data.get(index).getAsJsonObject().get("tag").getAsString().equals(required(q, "tag"))) {
            throw new DeviceStandIn.BadRequest("no " + list + " " + q.get("tag") + " at " + index);
        }
        JsonObject chosen = data.get(index).getAsJsonObject();
        if (chosen.has("enable") && !chosen.get("enable").getAsBoolean()) {
            throw new DeviceStandIn.BadRequest(q.get("tag") + " is not available");
        }
        for (int i = 0; i < io.getAsJsonArray(list).size(); i++) {
            if (io.getAsJsonArray(list).get(i).getAsJsonObject().get("tag").equals(chosen.get("tag"))) {
                io.addProperty(indexName, i);
            }
        }
        return inputsAndOutputs(io, q);
    }

    /** SourceInEditDialog: the input of that tag keeps displayTitle as its name, which the list then shows. */
    private static Object renameInput(JsonObject io, String tag, String displayTitle) {
        for (JsonElement row : io.getAsJsonArray("inputData")) {
            if (row.getAsJsonObject().get("tag").getAsString().equals(tag)) {
                row.getAsJsonObject().addProperty("name", displayTitle);
                return DeviceStandIn.ok();
            }
        }
        throw new DeviceStandIn.BadRequest("no input " + tag);
    }

    /** ChooseSourceInputDialog: the input of that tag is shown or hidden; hideInputTag then lists the hidden ones. */
    private static Object showInput(JsonObject io, String tag, boolean show, Map<String, String> q) {
        if (!io.get("supportHideInput").getAsBoolean()) {
            throw new DeviceStandIn.BadRequest("inputs can't be hidden");
        }
        JsonArray hidden = new JsonArray();
        boolean found = false;
        for (JsonElement row : io.getAsJsonArray("inputData")) {
            JsonObject input = row.getAsJsonObject();
            if (input.get("tag").getAsString().equals(tag)) {
                input.addProperty("isShow", show);
                found = true;
            }
            if (input.has("isShow") && !input.get("isShow").getAsBoolean()) {
                hidden.add(input.get("tag"));
            }
        }
        if (!found) {
            throw new DeviceStandIn.BadRequest("no input " + tag);
        }
        io.addProperty("hideInputTag", hidden.toString());
        return inputsAndOutputs(io, q);
    }

    // ---- DSP ---------------------------------------------------------------------------------

    private static Object configList(JsonObject dsp, Map<String, String> q) {
        boolean isDSP = !"false".equals(q.get("isDSP"));
        int offset = q.containsKey("offset") ? DeviceStandIn.intParam(q, "offset") : 0;
        int limit = q.containsKey("limit") ? DeviceStandIn.intParam(q, "limit") : 50;
        JsonArray page = new JsonArray();
        int seen = 0;
        for (JsonElement c : dsp.getAsJsonArray("configs")) {
            if (c.getAsJsonObject().get("isDSP").getAsBoolean() != isDSP) {
                continue;
            }
            if (seen >= offset && page.size() < limit) {
                page.add(c);
            }
            seen++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 200);
        answer.addProperty("offset", offset);
        answer.addProperty("limit", limit);
        answer.add("dspRange", dsp.get("dspRange"));
        answer.add("dspConfig", page);
        return answer;
    }

    private static JsonObject config(JsonObject dsp, int id) {
        for (JsonElement c : dsp.getAsJsonArray("configs")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
        }
        throw new DeviceStandIn.BadRequest("no DSP config " + id);
    }

    /** The curve of a config's bands: one point (fc, gain) per band of the chosen side. */
    private static Object configXY(JsonObject dsp, Map<String, String> q) {
        JsonObject config = config(dsp, DeviceStandIn.intParam(q, "id"));
        JsonArray line = new JsonArray();
        String bands = "1".equals(q.get("isRight")) ? "audioTunningEQListRight" : "audioTunningEQList";
        for (JsonElement b : config.getAsJsonArray(bands)) {
            JsonObject point = new JsonObject();
            point.add("x", b.getAsJsonObject().get("fc"));
            point.add("y", b.getAsJsonObject().get("gain"));
            line.add(point);
        }
        JsonArray xyList = new JsonArray();
        xyList.add(line);
        return DeviceStandIn.obj("status", 200, "xyList", xyList);
    }

    private static Object setSource(JsonObject dsp, Map<String, String> q) {
        int id = DeviceStandIn.intParam(q, "id");
        int eqId = DeviceStandIn.intParam(q, "eqId");
        String configName = config(dsp, eqId).get("name").getAsString();
        for (JsonElement e : dsp.getAsJsonArray("sources")) {
            JsonObject source = e.getAsJsonObject();
            if (source.get("id").getAsInt() == id) {
                source.addProperty("enable", Boolean.parseBoolean(required(q, "enable")));
                source.addProperty("eqId", eqId);
                source.addProperty("configName", configName);
                return DeviceStandIn.ok();
            }
        }
        throw new DeviceStandIn.BadRequest("no DSP source " + id);
    }

    private static Object addConfig(JsonObject dsp, Map<String, String> q) {
        String name = required(q, "name");
        int id = 0;
        for (JsonElement c : dsp.getAsJsonArray("configs")) {
            id = Math.max(id, c.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject config = dsp.getAsJsonArray("configs").get(0).getAsJsonObject().deepCopy();
        config.addProperty("id", id + 1);
        config.addProperty("name", name);
        config.addProperty("isDSP", !"false".equals(q.get("isDSP")));
        dsp.getAsJsonArray("configs").add(config);
        return DeviceStandIn.obj("status", 200, "id", id + 1);
    }

    /** The whole config the app sends replaces the stored one of its id. */
    private static Object saveConfig(JsonObject dsp, Map<String, String> q) {
        JsonObject sent = JsonParser.parseString(required(q, "dspConfig")).getAsJsonObject();
        JsonObject stored = config(dsp, sent.get("id").getAsInt());
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            stored.add(e.getKey(), e.getValue());
        }
        return DeviceStandIn.ok();
    }

    /**
     * A preset ("type" its id) becomes the kept EQ of config "id" on the chosen side ("isRight"
     * true the right): with isPeq its "peq" bands, else its "geq" gains. The answer carries the
     * changed config, which the editors reload; an unknown preset is an error (no config).
     */
    private static Object presetEQ(JsonObject dsp, Map<String, String> q) {
        JsonObject config = config(dsp, DeviceStandIn.intParam(q, "id"));
        int type = DeviceStandIn.intParam(q, "type");
        boolean isPeq = Boolean.parseBoolean(required(q, "isPeq"));
        String side = "true".equals(q.get("isRight")) ? "Right" : "";
        for (JsonElement p : dsp.getAsJsonArray("presets")) {
            JsonObject preset = p.getAsJsonObject();
            if (preset.get("id").getAsInt() == type) {
                config.add(isPeq ? "audioTunningEQList" + side : "eqGeqGainBeans" + side, preset.get(isPeq ? "peq" : "geq").deepCopy());
                return DeviceStandIn.obj("status", 200, "isPeq", isPeq, "dspConfig", config.deepCopy());
            }
        }
        throw new DeviceStandIn.BadRequest("no EQ preset " + type);
    }

    /**
     * type 0 resets the PEQ bands, 1 the compressor points of config "id" on the chosen side
     * ("isRight" 1 the right) to the "defaults"; the answer carries the changed config for that
     * side, which the editors reload.
     */
    private static Object reset(JsonObject dsp, Map<String, String> q) {
        JsonObject config = config(dsp, DeviceStandIn.intParam(q, "id"));
        int type = DeviceStandIn.intParam(q, "type");
        if (type != 0 && type != 1) {
            throw new DeviceStandIn.BadRequest("reset type must be 0 or 1");
        }
        boolean right = "1".equals(q.get("isRight"));
        String key = (type == 0 ? "audioTunningEQList" : "audioThresholdRatios") + (right ? "Right" : "");
        config.add(key, dsp.getAsJsonObject("defaults").get(type == 0 ? "peq" : "compress").deepCopy());
        JsonObject answer = config.deepCopy();
        answer.addProperty("isRight", right ? "1" : "0");
        return DeviceStandIn.obj("status", 200, "dspConfig", answer);
    }

    /** type 0 is the left delay, 1 the right. */
    private static Object changeDelay(JsonObject dsp, Map<String, String> q) {
        JsonObject config = config(dsp, DeviceStandIn.intParam(q, "id"));
        int type = DeviceStandIn.intParam(q, "type");
        if (type != 0 && type != 1) {
            throw new DeviceStandIn.BadRequest("delay type must be 0 or 1");
        }
        config.addProperty(type == 0 ? "leftDelay" : "rightDelay", DeviceStandIn.intParam(q, "value"));
        return DeviceStandIn.ok();
    }

    /**
     * The high / low pass response of the chosen side ("isRight" 1 the right) as the charts read
     * it: x log10 of the frequency over the range's lHPFMin..lHPFMax, y dB; each enabled pass a
     * 2nd-order Butterworth at its kept frequency (-3 dB there), a disabled one flat.
     */
    private static JsonArray passCurve(JsonObject dsp, Map<String, String> q) {
        JsonObject config = config(dsp, DeviceStandIn.intParam(q, "id"));
        String side = "1".equals(q.get("isRight")) ? "Right" : "";
        JsonObject range = dsp.getAsJsonObject("dspRange").getAsJsonObject("lhpf");
        double from = Math.log10(range.get("lHPFMin").getAsDouble());
        double to = Math.log10(range.get("lHPFMax").getAsDouble());
        boolean high = config.has("enableHpf" + side) && config.get("enableHpf" + side).getAsBoolean();
        boolean low = config.has("enableLpf" + side) && config.get("enableLpf" + side).getAsBoolean();
        double highHz = config.get("highFrequency" + side).getAsDouble();
        double lowHz = config.get("lowFrequency" + side).getAsDouble();
        JsonArray curve = new JsonArray();
        int steps = 60;
        for (int i = 0; i <= steps; i++) {
            double x = from + (to - from) * i / steps;
            double hz = Math.pow(10, x);
            double db = 0;
            if (high) {
                db -= 10 * Math.log10(1 + Math.pow(highHz / hz, 4));
            }
            if (low) {
                db -= 10 * Math.log10(1 + Math.pow(hz / lowHz, 4));
            }
            curve.add(point(x, db));
        }
        return curve;
    }

    /**
     * The compressor's output level over input -40..0 dB for the chosen side's points (threshold,
     * ratio; kept in rising order by the app): 1:1 below the first threshold, above each threshold
     * its ratio, up to the next. The points themselves are the entry points, coloured in order.
     */
    private static Object compressXY(JsonObject dsp, Map<String, String> q) {
        JsonObject config = config(dsp, DeviceStandIn.intParam(q, "id"));
        String key = "1".equals(q.get("isRight")) ? "audioThresholdRatiosRight" : "audioThresholdRatios";
        JsonArray points = config.has(key) ? config.getAsJsonArray(key) : new JsonArray();
        JsonArray curve = new JsonArray();
        for (int x = -40; x <= 0; x++) {
            curve.add(point(x, compressed(points, x)));
        }
        JsonArray entries = new JsonArray();
        JsonArray colors = new JsonArray();
        JsonArray palette = dsp.getAsJsonArray("compressColors");
        for (int i = 0; i < points.size(); i++) {
            double threshold = points.get(i).getAsJsonObject().get("threshold").getAsDouble();
            entries.add(point(threshold, compressed(points, threshold)));
            colors.add(palette.get(i % palette.size()));
        }
        return DeviceStandIn.obj("status", 200, "compressXY", curve, "entryPointList", entries, "entryPointColorList", colors);
    }

    private static double compressed(JsonArray points, double in) {
        double out = in;
        for (int i = 0; i < points.size(); i++) {
            JsonObject p = points.get(i).getAsJsonObject();
            double threshold = p.get("threshold").getAsDouble();
            if (in <= threshold) {
                break;
            }
            double end = i + 1 < points.size() ? Math.min(in, points.get(i + 1).getAsJsonObject().get("threshold").getAsDouble()) : in;
            double ratio = p.get("ratio").getAsDouble();
            out -= (end - threshold) * (ratio > 0 ? 1 - 1 / ratio : 1);
        }
        return out;
    }

    private static JsonObject point(double x, double y) {
        JsonObject point = new JsonObject();
        point.addProperty("x", x);
        point.addProperty("y", y);
        return point;
    }

    // ---- room correction ---------------------------------------------------------------------

    /** The curve as the text file CoverLineUtil reads: each point on its own line after a header. */
    private static Object lineFile(JsonObject drc, Map<String, String> q) {
        String key = required(q, "type") + ("true".equals(q.get("isLeft")) ? "L" : "R");
        JsonObject lines = drc.getAsJsonObject("lines");
        if (!lines.has(key)) {
            throw new DeviceStandIn.BadRequest("no curve " + key);
        }
        StringBuilder text = new StringBuilder();
        for (JsonElement point : lines.getAsJsonArray(key)) {
            JsonArray p = point.getAsJsonArray();
            text.append("#\n").append(p.get(0).getAsString()).append(' ').append(p.get(1).getAsString()).append('\n');
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The filter settings' save (DrcSettingFragment): each value whose flag says it changed (smooth
     * with isStereo, smoothR, smoothAll, path, start and end, gain, targetGain) replaces the one on the
     * record; a changed value not sent answers BadRequest.
     */
    private static Object saveSetting(JsonObject setting, Map<String, String> q) {
        String[][] changes = {{"isLeftSmoothChange", "smooth", "isStereo"}, {"isRightSmoothChange", "smoothR"},
                {"isAllSmoothChange", "smoothAll"}, {"isTargetLineChange", "path"}, {"isRangeChange", "start", "end"},
                {"isVolumeGainChange", "gain"}, {"isTargetGainChange", "targetGain"}};
        JsonObject changed = new JsonObject();
        for (String[] change : changes) {
            if (Boolean.parseBoolean(q.get(change[0]))) {
                for (int i = 1; i < change.length; i++) {
                    String value = required(q, change[i]);
                    // a number where the record holds one, else the text sent
                    if (setting.getAsJsonPrimitive(change[i]).isNumber()) {
                        changed.addProperty(change[i], DeviceStandIn.intParam(q, change[i]));
                    } else {
                        changed.addProperty(change[i], value);
                    }
                }
            }
        }
        changed.entrySet().forEach(e -> setting.add(e.getKey(), e.getValue()));
        return DeviceStandIn.ok();
    }

    /** A saved curve (points "hz dB" joined by commas) becomes a custom target file, replacing one of its name. */
    private static Object saveTarget(JsonObject drc, String fileName, String content) {
        JsonArray targets = drc.getAsJsonArray("targets");
        for (JsonElement t : targets) {
            if (t.getAsJsonObject().get("name").getAsString().equals(fileName)) {
                targets.remove(t);
                break;
            }
        }
        JsonObject target = new JsonObject();
        target.addProperty("name", fileName);
        target.addProperty("custom", true);
        target.addProperty("filePath", "/drc/" + fileName + ".txt");
        target.addProperty("content", content);
        targets.add(target);
        return DeviceStandIn.ok();
    }

    /** A custom target file takes the new name; a name another file has is refused. */
    private static Object renameTarget(JsonObject drc, String oldName, String newName) {
        JsonObject found = null;
        for (JsonElement t : drc.getAsJsonArray("targets")) {
            String name = t.getAsJsonObject().get("name").getAsString();
            if (name.equals(newName)) {
                throw new DeviceStandIn.BadRequest("a target file " + newName + " exists");
            }
            if (name.equals(oldName) && t.getAsJsonObject().get("custom").getAsBoolean()) {
                found = t.getAsJsonObject();
            }
        }
        if (found == null) {
            throw new DeviceStandIn.BadRequest("no custom target file " + oldName);
        }
        found.addProperty("name", newName);
        return DeviceStandIn.ok();
    }

    private static Object deleteTarget(JsonObject drc, String fileName) {
        JsonArray targets = drc.getAsJsonArray("targets");
        for (JsonElement t : targets) {
            if (t.getAsJsonObject().get("name").getAsString().equals(fileName)) {
                targets.remove(t);
                return DeviceStandIn.ok();
            }
        }
        throw new DeviceStandIn.BadRequest("no target file " + fileName);
    }
}
