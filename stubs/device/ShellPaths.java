/* The shell's device paths (see DeviceStandIn): the device's power menu. getPowerOption lists the
 * power options of device-data.json's services.shell (name and tag), setPowerOption takes one by
 * its tag (an unknown tag answers BadRequest) and keeps it as the device's last power action;
 * getTimePowerOff lists the timer choices and the time left of a timer set, setTimePowerOff sets
 * one by its index (a custom choice takes the time sent, the others their own). */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ShellPaths {

    private static final String TAG = "shell";

    /** device-data.json services.shell */
    static class Sample {
        List<Option> powerOptions = new ArrayList<>();
        List<Timer> timers = new ArrayList<>();
        /** the last power option the device was sent, "" while none */
        String lastPowerOption = "";
        /** the timer set: the minutes left, 0 while none */
        int timerMinutes;
    }

    static class Option {
        String name;
        String tag;
    }

    static class Timer {
        String name;
        int index;
        int time;
        boolean isCustom;
    }

    private final Sample s;

    private ShellPaths(JsonObject sample) {
        s = new Gson().fromJson(sample, Sample.class);
    }

    static void register(DeviceStandIn d) {
        ShellPaths p = new ShellPaths(d.service(TAG));
        d.music("getPowerOption", (q, ex) -> p.powerOptions());
        d.music("setPowerOption", (q, ex) -> p.setPowerOption(q.get("tag")));
        d.music("getTimePowerOff", (q, ex) -> p.timers());
        d.music("setTimePowerOff", (q, ex) -> p.setTimer(q.get("index"), q.get("time"), q.get("isCustom")));
    }

    private Object powerOptions() {
        List<Object> data = new ArrayList<>();
        for (Option o : s.powerOptions) {
            data.add(DeviceStandIn.obj("name", o.name, "tag", o.tag));
        }
        return DeviceStandIn.obj("status", 200, "data", data);
    }

    private Object setPowerOption(String tag) {
        for (Option o : s.powerOptions) {
            if (o.tag.equals(tag)) {
                s.lastPowerOption = tag;
                return DeviceStandIn.obj("status", 200);
            }
        }
        throw new DeviceStandIn.BadRequest("no power option " + tag);
    }

    private Object timers() {
        List<Object> data = new ArrayList<>();
        for (Timer t : s.timers) {
            data.add(DeviceStandIn.obj("name", t.name, "index", t.index, "time", t.time, "isCustom", t.isCustom));
        }
        Map<String, Object> answer = DeviceStandIn.obj("status", 200, "data", data);
        answer.put("time", s.timerMinutes > 0 ? s.timerMinutes + " min" : "");
        return answer;
    }

    private Object setTimer(String index, String time, String isCustom) {
        int i;
        int minutes;
        try {
            i = Integer.parseInt(index);
            minutes = Integer.parseInt(time);
        } catch (NumberFormatException e) {
            throw new DeviceStandIn.BadRequest("index and time must be numbers");
        }
        for (Timer t : s.timers) {
            if (t.index == i) {
                s.timerMinutes = Boolean.parseBoolean(isCustom) ? minutes : t.time;
                return DeviceStandIn.obj("status", 200);
            }
        }
        throw new DeviceStandIn.BadRequest("no timer " + index);
    }
}
