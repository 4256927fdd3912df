/* Stand-in for the devices on the network answering the app's discovery (DiscoverManager): these
 * machines have no device that announces itself. It joins the discovery group on DiscoverManager's
 * port 18240 and answers each phone's JOIN (type 2) with one REPLY per device, in DiscoverRequest's
 * form (the purpose on the first line, then "key: value" lines in CRLF, a blank line at the end):
 * the device stand-in itself (device-data.json's device, on 127.0.0.1 at the stand-in's port) and
 * the other devices of device-data.json's services.shell.network, each with the power keys it takes
 * (ableRemote*, from device-data.json's offers). It keeps what the phones sent
 * (JOIN, LEAVE). The group is interface-local IPv6 multicast (ff01::/16): Linux loops it back and
 * puts nothing of that scope on a network; each start takes a group of its own, so test runs side
 * by side do not hear each other. Tests: DiscoverManager.setDiscoverHost(new DiscoveryStandIn(standIn).start().group()). */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryStandIn {

    /** DiscoverManager.DISCOVER_PORT */
    private static final int PORT = 18240;

    /** services.shell.network: a device on the network besides the stand-in */
    static class Peer {
        String uuid, mac, host, name, deviceName;
        int port;
    }

    private final DeviceStandIn device;
    private final List<String> received = new CopyOnWriteArrayList<>();
    private InetAddress group;
    private MulticastSocket socket;

    public DiscoveryStandIn(DeviceStandIn device) {
        this.device = device;
    }

    /** Joins a group of its own and starts answering. */
    public DiscoveryStandIn start() throws IOException {
        group = InetAddress.getByName("ff01::5e1f:" + Integer.toHexString(new Random().nextInt(0xffff) + 1));
        socket = new MulticastSocket(PORT);
        socket.joinGroup(group);
        Thread thread = new Thread(this::listen, "discovery stand-in");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() {
        if (socket != null) {
            socket.close();
        }
    }

    /** The group to hand DiscoverManager.setDiscoverHost. */
    public String group() {
        return group.getHostAddress();
    }

    /** What the phones sent, in order: the purpose and the phone's uuid ("JOIN <uuid>"). */
    public List<String> received() {
        return received;
    }

    private void listen() {
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(new byte[512], 512);
                socket.receive(packet);
                String[] lines = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\r\n");
                Map<String, String> fields = new LinkedHashMap<>();
                for (int i = 1; i < lines.length; i++) {
                    int colon = lines[i].indexOf(": ");
                    if (colon > 0) {
                        fields.put(lines[i].substring(0, colon), lines[i].substring(colon + 2));
                    }
                }
                // the devices' own REPLYs come back through the group too: only phones (type 2) are answered
                if (!"2".equals(fields.get("type"))) {
                    continue;
                }
                received.add(lines[0] + " " + fields.get("uuid"));
                if ("JOIN".equals(lines[0])) {
                    for (Map<String, Object> d : devices()) {
                        StringBuilder sb = new StringBuilder("REPLY\r\n");
                        for (Map.Entry<String, Object> e : d.entrySet()) {
                            sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
                        }
                        byte[] data = sb.append("\r\n").toString().getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(data, data.length, group, PORT));
                    }
                }
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** The REPLY fields of each device: the stand-in first, then services.shell.network. */
    private List<Map<String, Object>> devices() {
        List<Map<String, Object>> devices = new ArrayList<>();
        DeviceStandIn.DeviceInfo self = device.data().device;
        devices.add(reply(self.uuid, self.mac, "127.0.0.1", device.port(), self.model, self.deviceName));
        JsonElement network = device.service("shell").get("network");
        if (network != null) {
            for (Peer p : new Gson().fromJson(network, Peer[].class)) {
                devices.add(reply(p.uuid, p.mac, p.host, p.port, p.name, p.deviceName));
            }
        }
        return devices;
    }

    private Map<String, Object> reply(String uuid, String mac, String host, int port, String name, String deviceName) {
        // type 1: ZcpDevice.TYPE_SERVER, the only kind DiscoverManager keeps
        Map<String, Object> reply = DeviceStandIn.obj("uuid", uuid, "net_mac", mac, "host", host, "port", port, "type", 1,
                "name", name, "deviceName", deviceName);
        // the power keys the device takes (device-data.json's offers), as DiscoverDevice reads them
        for (Map.Entry<String, Object> e : device.offers(uuid).entrySet()) {
            if (e.getKey().startsWith("ableRemote")) {
                reply.put(e.getKey(), e.getValue());
            }
        }
        return reply;
    }
}
