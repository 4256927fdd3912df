/* The device's multiroom paths (see DeviceStandIn), which the new home's device page calls
 * (DevicesLoader, ConnectionDeviceDialog, HomeDevicesFragment2): a room of stand-in devices at this
 * machine's own addresses. MultiroomPaths.room(devices, addresses) makes the stand-ins one room,
 * each answering also on the device's port at its address (the page asks room devices there); a
 * stand-in in no room answers empty lists. Each member is told from its data (device-data.json's
 * device, or the network device it plays: mac, name, model) and its own state: the member it is
 * linked to (connectServer?server=<that member's room item>, disconnectServer) and its group's name
 * (changeZone?zone=). The lists answer under "data" room items in ZalnorelMultirRoomItem's names:
 * getRoomDeviceList every member, getAllDeviceList every member but the one asked, getMyDeviceList
 * the one asked and the members linked to it. A member linked to by another leads a group (mType 0,
 * its members in mDeviceList); the others are players (1), with the member they are linked to in
 * mConnectItem, idle while linked to none. */
package device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MultiroomPaths {

    private static final Map<DeviceStandIn, MultiroomPaths> INSTANCES = new WeakHashMap<>();

    private final DeviceStandIn d;
    /** the members of this one's room, this one among them (none while in no room) */
    private List<MultiroomPaths> room = new ArrayList<>();
    private String host;
    /** the mac of the member this one is linked to, null while none (each member's handlers change its own; the others read it) */
    private volatile String server;
    private volatile String zone = "";

    private MultiroomPaths(DeviceStandIn d) {
        this.d = d;
    }

    static void register(DeviceStandIn d) {
        MultiroomPaths p = new MultiroomPaths(d);
        INSTANCES.put(d, p);
        d.music("mulltRoom/getRoomDeviceList", (q, ex) -> p.answer(p.room));
        d.music("mulltRoom/getAllDeviceList", (q, ex) -> p.answer(p.others()));
        d.music("mulltRoom/getMyDeviceList", (q, ex) -> p.answer(p.room.contains(p) ? p.group() : p.room));
        d.music("mulltRoom/connectServer", (q, ex) -> p.link(new Gson().fromJson(q.get("server"), JsonObject.class).get("mUUID").getAsString()));
        d.music("mulltRoom/disconnectServer", (q, ex) -> p.link(null));
        d.music("mulltRoom/changeZone", (q, ex) -> p.changeZone(q.get("zone")));
    }

    /**
     * The stand-ins become one room: each answers on the device's port (DeviceStandIn.DEFAULT_PORT)
     * at the address of the same place in addresses too, and the room's lists name it there.
     */
    public static void room(List<DeviceStandIn> devices, List<InetAddress> addresses) throws IOException {
        List<MultiroomPaths> room = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            MultiroomPaths p = INSTANCES.get(devices.get(i).alsoAt(addresses.get(i), DeviceStandIn.DEFAULT_PORT));
            p.host = addresses.get(i).getHostAddress();
            p.room = room;
            room.add(p);
        }
    }

    private String mac() {
        return d.data().device.mac;
    }

    private List<MultiroomPaths> others() {
        List<MultiroomPaths> others = new ArrayList<>(room);
        others.remove(this);
        return others;
    }

    /** This member and the members linked to it. */
    private List<MultiroomPaths> group() {
        List<MultiroomPaths> group = new ArrayList<>();
        group.add(this);
        for (MultiroomPaths m : room) {
            if (mac().equals(m.server)) {
                group.add(m);
            }
        }
        return group;
    }

    private Object answer(List<MultiroomPaths> members) {
        List<Object> items = new ArrayList<>();
        for (MultiroomPaths m : members) {
            items.add(m.item(true));
        }
        return DeviceStandIn.obj("status", 200, "data", items);
    }

    /** This member as a room item; full: with the member it is linked to or its group's members. */
    private Map<String, Object> item(boolean full) {
        DeviceStandIn.DeviceInfo info = d.data().device;
        List<MultiroomPaths> group = group();
        boolean leads = group.size() > 1;
        Map<String, Object> item = DeviceStandIn.obj("mUUID", info.mac, "mName", info.deviceName, "mModel", info.model,
                "mHost", host, "mType", leads ? 0 : 1, "isOnlive", true, "mZoneName", zone, "isLink", server != null);
        if (full) {
            for (MultiroomPaths m : room) {
                if (m.mac().equals(server)) {
                    item.put("mConnectItem", m.item(false));
                }
            }
            List<Object> members = new ArrayList<>();
            if (leads) {
                for (MultiroomPaths m : group) {
                    members.add(m.item(false));
                }
            }
            item.put("mDeviceList", members);
        }
        return item;
    }

    /** This member is linked to the member with that mac (null: to none). */
    private Object link(String mac) {
        if (mac != null && room.stream().noneMatch(m -> m.mac().equals(mac))) {
            throw new DeviceStandIn.BadRequest("no device " + mac + " in the room");
        }
        server = mac;
        return DeviceStandIn.ok();
    }

    /** The name of the group this member leads (HomeDevicesFragment2 reads code 200). */
    private Object changeZone(String name) {
        if (name == null) {
            throw new DeviceStandIn.BadRequest("zone is needed");
        }
        zone = name;
        return DeviceStandIn.obj("code", 200, "status", 200, "msg", "success");
    }
}
