/* The shell's device paths (see DeviceStandIn): the device's power menu. getPowerOption lists the
 * power options of device-data.json's services.shell (name and tag), setPowerOption takes one by
 * its tag (an unknown tag answers BadRequest) and keeps it as the device's last power action;
 * getTimePowerOff lists the timer choices and the time left of a timer set, setTimePowerOff sets
 * one by its index (a custom choice takes the time sent, in seconds; the others their own, in minutes).
 * The device's screen (RemoteScreenActivity, RemoteScreenVActivity): setcastmode?mode=1 opens a
 * screen stream on a free port of 127.0.0.1 and answers its ip, port and the screen's size
 * (services.shell.screen, or the w and h a vertical cast asks for) and whether the page shows its
 * menu row (services.shell.screen.isShowMenu); the stream sends the stream's parameter sets (a CONFIG packet: sample
 * SPS and PPS, no picture data: no video is encoded here) and takes the phone's touches (16
 * bytes: action, buttons, x, y), each kept in the device's received() as "screen touch
 * <action> <x> <y>"; setcastmode?mode=0&port=.. closes that stream. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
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
        Screen screen = new Screen();
    }

    static class Screen {
        int videoWidth;
        int videoHeight;
        /** whether the cast page shows its Previous / Play / Next / Home / Info row */
        boolean isShowMenu;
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
    private final DeviceStandIn d;
    /** the open screen streams by port */
    private final Map<Integer, ServerSocket> streams = new HashMap<>();

    private ShellPaths(DeviceStandIn d, JsonObject sample) {
        this.d = d;
        s = new Gson().fromJson(sample, Sample.class);
    }

    static void register(DeviceStandIn d) {
        ShellPaths p = new ShellPaths(d, d.service(TAG));
        d.music("getPowerOption", (q, ex) -> p.powerOptions());
        d.music("setPowerOption", (q, ex) -> p.setPowerOption(q.get("tag")));
        d.music("getTimePowerOff", (q, ex) -> p.timers());
        d.music("setTimePowerOff", (q, ex) -> p.setTimer(q.get("index"), q.get("time"), q.get("isCustom")));
        d.paths.put("/SelnoliaControlCenter/setcastmode", (q, ex) -> p.castMode(q.get("mode"), q.get("port"), q.get("w"), q.get("h")));
    }

    /** w and h: the size a vertical cast asks for (isVerticalScreen=1), else the screen's own. */
    private Object castMode(String mode, String port, String w, String h) {
        if ("0".equals(mode)) {
            ServerSocket stream;
            try {
                stream = streams.remove(Integer.parseInt(port));
            } catch (NumberFormatException e) {
                throw new DeviceStandIn.BadRequest("port must be a number");
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
            return DeviceStandIn.obj("status", 200);
        }
        if (!"1".equals(mode)) {
            throw new DeviceStandIn.BadRequest("mode must be 0 or 1");
        }
        ServerSocket stream;
        try {
            stream = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        streams.put(stream.getLocalPort(), stream);
        Thread thread = new Thread(() -> serve(stream), "screen stream");
        thread.setDaemon(true);
        thread.start();
        int width = s.screen.videoWidth;
        int height = s.screen.videoHeight;
        if (w != null && h != null) {
            try {
                width = Integer.parseInt(w);
                height = Integer.parseInt(h);
            } catch (NumberFormatException e) {
                throw new DeviceStandIn.BadRequest("w and h must be numbers");
            }
        }
        return DeviceStandIn.obj("status", 200, "ip", "127.0.0.1", "port", stream.getLocalPort(),
                "videoWidth", width, "videoHeight", height, "isShowMenu", s.screen.isShowMenu);
    }

    /** One phone at a time: the CONFIG packet out, then its touches in, until the stream is closed. */
    private void serve(ServerSocket stream) {
        while (!stream.isClosed()) {
            try (Socket phone = stream.accept()) {
                DataOutputStream out = new DataOutputStream(phone.getOutputStream());
                // sample SPS and PPS, each after its start code
                byte[] config = {0, 0, 0, 1, 0x67, 0x42, 0, 0x1f, 0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80};
                out.writeInt(10 + config.length);
                out.writeByte(1);   // MediaPacket.Type.VIDEO
                out.writeByte(2);   // VideoPacket.Flag.CONFIG
                out.writeLong(0);
                out.write(config);
                out.flush();
                DataInputStream in = new DataInputStream(phone.getInputStream());
                while (true) {
                    int action = in.readInt();
                    in.readInt();
                    int x = in.readInt();
                    int y = in.readInt();
                    d.received().add("screen touch " + action + " " + x + " " + y);
                }
            } catch (IOException e) {
                // the phone left or the stream was closed
            }
        }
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
        int sent;
        try {
            i = Integer.parseInt(index);
            sent = Integer.parseInt(time);
        } catch (NumberFormatException e) {
            throw new DeviceStandIn.BadRequest("index and time must be numbers");
        }
        for (Timer t : s.timers) {
            if (t.index == i) {
                s.timerMinutes = Boolean.parseBoolean(isCustom) ? sent / 60 : t.time;
                return DeviceStandIn.obj("status", 200);
            }
        }
        throw new DeviceStandIn.BadRequest("no timer " + index);
    }
}
