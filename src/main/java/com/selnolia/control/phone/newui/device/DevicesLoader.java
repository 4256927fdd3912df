/*
 * Builds the device list for the home screen on a background loader thread, starting from every
 * device stored in the database, newest connection first. When any device supports multiroom, it
 * asks those devices in parallel for the room list and keeps the first answer that parses. Server
 * entries (room type 0) are then asked for their own client lists. Devices listed as some server's
 * client are left out of the top level, and the remaining entries get group names, online state
 * and power-button flags. The Result also carries a MAC-to-device map, the display name of the
 * connected entry, and the server whose clients include the connected device.
 */
package com.selnolia.control.phone.newui.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import cn.hutool.core.collection.ConcurrentHashSet;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.newui.device.bean.ZalnorelMultirRoomItem;
import com.selnolia.control.phone.newui.device.bean.HomeDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DevicesLoader extends AsyncTaskLoader<DevicesLoader.Result> {

    private final static String TAG = "DevicesLoader";

    /**
     * Used in milliseconds as the connect timeout of each HTTP request. The two waits below use
     * TIMEOUT + 2000, which is 5000 ms.
     */
    public static final int TIMEOUT = 3000;

    private ZcpDevice mSwitchZcpDevice;

    public DevicesLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Forces a new load on every start, so each start runs loadInBackground again.
        forceLoad();
    }

    @Override
    public Result loadInBackground() {
        Result result = new Result();
        // Field reused across loads; it is set on this thread once the wait below ends.
        mSwitchZcpDevice = null;
        final AtomicReference<ZcpDevice> switchZcpDeviceRef = new AtomicReference<>();

        List<ZcpDevice> zcpDeviceList = DatabaseManager.getSession().getZcpDeviceDao().loadAll();
        // With no stored devices the result is successful, with an empty list and map, displayName
        // "" and no switch device.
        if (zcpDeviceList.isEmpty()) {
            result.setSuccess(true);
            result.setHomeDeviceList(new ArrayList<>(0));
            result.setZcpDeviceSet(new HashMap<>(0));
            return result;
        }

        Collections.sort(zcpDeviceList, new Comparator<ZcpDevice>() {
            @Override
            public int compare(ZcpDevice o1, ZcpDevice o2) {
                // Sorts in descending order: connect times 5 and 9 put the device with 9 first.
                // Long.compare avoids the overflow that subtracting the times could cause.
                return Long.compare(o2.getConnectTime(), o1.getConnectTime());
            }
        });

        App application = (App) getContext().getApplicationContext();
        ZcpDevice connectedZcpDevice = application.getDevice();

        String connectDeviceId;
        // Matching below is by MAC. With no current device, or one without a MAC, the connected ID
        // is "".
        if(connectedZcpDevice == null || TextUtils.isEmpty(connectedZcpDevice.getMac())){
            connectDeviceId = "";
        }else {
            connectDeviceId = connectedZcpDevice.getMac();
        }

        // The count is used only to decide whether to query room data at all.
        int roomDeviceCount = 0;
        for(ZcpDevice zcpDevice:zcpDeviceList){
            if(zcpDevice.isHasMultroom()){
                roomDeviceCount++;
            }
        }
        List<ZalnorelMultirRoomItem> roomDeviceList = null;
        if(roomDeviceCount > 0){
            // A latch of one: the first task that gets a non-null list counts it down. If every
            // task returns null, the wait lasts the full 5000 ms and roomDeviceList stays null.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // One thread for each stored device, although only multiroom devices get a task.
            ExecutorService executorService = Executors.newFixedThreadPool(zcpDeviceList.size());
            AtomicReference<List<ZalnorelMultirRoomItem>> roomDataResult = new AtomicReference<>();
            for(ZcpDevice zcpDevice:zcpDeviceList){
                String host = zcpDevice.getHost();
                if(zcpDevice.isHasMultroom()){
                    executorService.submit(new GetRoomTask(host,countDownLatch,roomDataResult));
                }
            }
            try {
                countDownLatch.await(TIMEOUT + 2000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // On interrupt the result is returned with success still false and with null list
                // and map.
                return result;
            }
            // shutdownNow interrupts tasks still running. Their lists cannot replace the stored
            // one, because compareAndSet only accepts a value while the reference is null.
            executorService.shutdownNow();
            roomDeviceList = roomDataResult.get();
        }

        List<HomeDevice> homeDeviceList = new ArrayList<>();
        // Without room data every device with a non-null MAC is listed flat, with no groups and no
        // hidden clients.
        if (roomDeviceList == null || roomDeviceList.isEmpty()) {
            Log.w(TAG, "run: roomDeviceList == null || roomDeviceList.isEmpty()");
            for (ZcpDevice zcpDevice : zcpDeviceList) {

                if (zcpDevice.getMac() == null) {
                    continue;
                }
                HomeDevice homeDevice = new HomeDevice();

                homeDevice.setId(zcpDevice.getMac());
                // Only type 3 devices are marked online here.
                if ((zcpDevice.getType() == 3)) {
                    homeDevice.setOnline(true);
                }
                homeDevice.setDeviceIconUrl(DeviceUtils.getDeviceLeftIconUrl(zcpDevice));
                homeDevice.setDeviceName(zcpDevice.getDeviceName());
                homeDevice.setDeviceDescription(zcpDevice.getMac());

                homeDevice.setConnected(homeDevice.getId().equals(connectDeviceId));
                homeDevice.setZcpDevice(zcpDevice);
                homeDevice.setHomeSubDeviceList(new ArrayList<>());

                homeDeviceList.add(homeDevice);
            }
        } else {
            // Concurrent set because the request callbacks fill it on threads other than this
            // loader thread.
            Set<String> clientIdSet = new ConcurrentHashSet<>();
            // Keyed by UUID, which is matched against device MACs below. Items with an empty UUID
            // are skipped, and for a repeated UUID the later item wins.
            Map<String, ZalnorelMultirRoomItem> roomDeviceMap = new HashMap<>();
            for (ZalnorelMultirRoomItem zcpDevice : roomDeviceList) {
                if (TextUtils.isEmpty(zcpDevice.getUUID())) {
                    continue;
                }
                roomDeviceMap.put(zcpDevice.getUUID(), zcpDevice);
            }

            // One count per stored device. Every path below counts down exactly once: directly, in
            // onSuccess after its try/catch, or in onError. The wait therefore ends when all
            // replies are in, or after 5000 ms.
            CountDownLatch latch = new CountDownLatch(zcpDeviceList.size());
            for (ZcpDevice zcpDevice : zcpDeviceList) {
                if (!zcpDevice.isHasMultroom()) {
                    latch.countDown();
                    continue;
                }
                if (TextUtils.isEmpty(zcpDevice.getMac())) {
                    latch.countDown();
                    continue;
                }

                ZalnorelMultirRoomItem roomItem = roomDeviceMap.get(zcpDevice.getMac());
                if (roomItem == null) {
                    latch.countDown();
                    continue;
                }
                // Only room items of type 0 have their client list fetched.
                if (roomItem.getType() == 0) {
                    String serverId = zcpDevice.getMac();
                    String host = zcpDevice.getHost();

                    requestSubDeviceInfo(host, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                Gson gson = new Gson();
                                JsonBody body = gson.fromJson(s, JsonBody.class);
                                List<ZalnorelMultirRoomItem> list = body.list;
                                if (!(list == null || list.isEmpty())) {
                                    for (ZalnorelMultirRoomItem item : list) {
                                        String clientId = item.getUUID();
                                        // A server's own ID is excluded so it is never hidden as
                                        // its own client. If the connected MAC is in a server's
                                        // client list, that server becomes the switch device; when
                                        // several servers list it, the last reply wins.
                                        if (!TextUtils.isEmpty(clientId) && !clientId.equals(serverId)) {
                                            clientIdSet.add(clientId);

                                            if (connectDeviceId.equals(clientId)) {
                                                switchZcpDeviceRef.set(zcpDevice);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                            latch.countDown();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            latch.countDown();
                        }
                    });
                } else {
                    latch.countDown();
                }
            }

            try {
                latch.await(TIMEOUT + 2000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return result;
            }
            // Read once the wait has ended. A reply that arrives after the timeout can still write
            // the reference, but that value is not used.
            mSwitchZcpDevice = switchZcpDeviceRef.get();

            for (ZcpDevice zcpDevice : zcpDeviceList) {
                // Devices reported as clients are hidden from the top level. If server A reports
                // clients B and C, then A and the devices outside any group are listed, but B and
                // C are not.
                if (zcpDevice.getMac() == null || clientIdSet.contains(zcpDevice.getMac())) {
                    continue;
                }
                HomeDevice homeDevice = new HomeDevice();
                homeDeviceList.add(homeDevice);

                homeDevice.setId(zcpDevice.getMac());
                if ((zcpDevice.getType() == 3)) {
                    homeDevice.setOnline(true);
                }
                homeDevice.setDeviceIconUrl(DeviceUtils.getDeviceLeftIconUrl(zcpDevice));
                homeDevice.setDeviceName(zcpDevice.getDeviceName());
                homeDevice.setDeviceDescription(zcpDevice.getMac());

                homeDevice.setConnected(homeDevice.getId().equals(connectDeviceId));
                homeDevice.setZcpDevice(zcpDevice);
                homeDevice.setHomeSubDeviceList(new ArrayList<>());
                ZalnorelMultirRoomItem roomItem = roomDeviceMap.get(homeDevice.getId());
                // A device with no room item keeps the plain fields set above.
                if (roomItem == null) {
                    continue;
                }

                String groupName;
                // An empty zone name falls back to the default group name string.
                if (TextUtils.isEmpty(roomItem.getZoneName())) {
                    groupName = getContext().getString(R.string.home_device_group_default_name);
                } else {
                    groupName = roomItem.getZoneName();
                }
                homeDevice.setGroupName(groupName);

                String groupDescription = String.format(getContext().getString(R.string.home_device_group_description), roomItem.getName());
                homeDevice.setGroupDescription(groupDescription);

                // The room name is saved as the rename only when it differs from both the stored
                // rename and the model name. A failed database update leaves the loop running.
                if (!TextUtils.isEmpty(roomItem.getName())) {
                    if(!roomItem.getName().equals(zcpDevice.getReName()) && !roomItem.getName().equals(zcpDevice.getName())) {
                        zcpDevice.setReName(roomItem.getName());
                        try {
                            DatabaseManager.getSession().getZcpDeviceDao().update(zcpDevice);
                        } catch (Exception e) {
                        }
                    }
                }
                // Overrides the device name set above with the name from the room item.
                homeDevice.setDeviceName(roomItem.getName());
                homeDevice.setRoomItem(roomItem);
                // Type 3 devices stay online. The others take the room item's online flag.
                if ((zcpDevice.getType() == 3)) {
                    homeDevice.setOnline(true);
                } else {
                    homeDevice.setOnline(roomItem.isOnlive());
                }
                // The power button is shown only for a device that is offline and whose room item
                // allows WOL boot.
                homeDevice.setShowPower(!roomItem.isOnlive() && roomItem.canWolBoot());

            }
        }

        result.setSuccess(true);
        result.setHomeDeviceList(homeDeviceList);

        // Includes every stored device with a non-empty MAC, hidden clients as well.
        Map<String, ZcpDevice> zcpDeviceMap = new HashMap<>();
        for (ZcpDevice zcpDevice : zcpDeviceList) {
            if (TextUtils.isEmpty(zcpDevice.getMac())) {
                continue;
            }
            zcpDeviceMap.put(zcpDevice.getMac(), zcpDevice);
        }

        result.setZcpDeviceSet(zcpDeviceMap);

        // The display name comes from the first listed entry whose ID is the connected MAC.
        // Entries where isServer() is true use their group name, the others their device name.
        // With no match it stays "".
        for(HomeDevice homeDevice:homeDeviceList){
            if(!homeDevice.getId().equals(connectDeviceId)){
                continue;
            }
            if (homeDevice.isServer()) {
                result.setDisplayName(homeDevice.getGroupName());
            } else {
                result.setDisplayName(homeDevice.getDeviceName());
            }
            break;
        }

        result.setSwitchZcpDevice(mSwitchZcpDevice);

        return result;
    }

    /**
     * Sent asynchronously; the callback receives the reply or the error.
     */
    private void requestSubDeviceInfo(String host, StringCallback callback) {
        GetRequest request = (GetRequest) OkGo.get("http://" + host + ":" + App.ZCP_PORT + "/SelnoliaMusicControl/v2/mulltRoom/getMyDeviceList")
                .connTimeOut(TIMEOUT);
        request.execute(callback);
    }

    /**
     * Holds the load's outcome. success stays false until it is set, and a load cut short by an
     * interrupt leaves the list and the map null.
     */
    public static class Result {

        private boolean success;

        private List<HomeDevice> homeDeviceList;

        private Map<String, ZcpDevice> zcpDeviceMap;

        private String displayName = "";

        private ZcpDevice switchZcpDevice;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public List<HomeDevice> getHomeDeviceList() {
            return homeDeviceList;
        }

        public void setHomeDeviceList(List<HomeDevice> homeDeviceList) {
            this.homeDeviceList = homeDeviceList;
        }

        public Map<String, ZcpDevice> getZcpDeviceMap() {
            return zcpDeviceMap;
        }

        public void setZcpDeviceSet(Map<String, ZcpDevice> zcpDeviceMap) {
            this.zcpDeviceMap = zcpDeviceMap;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public ZcpDevice getSwitchZcpDevice() {
            return switchZcpDevice;
        }

        public void setSwitchZcpDevice(ZcpDevice switchZcpDevice) {
            this.switchZcpDevice = switchZcpDevice;
        }
    }


    /**
     * Gson maps the reply's "data" array into list. When "data" is absent, list is null.
     */
    static class JsonBody {
        @SerializedName("data")
        public List<ZalnorelMultirRoomItem> list;

        @SerializedName("volumeData")
        public MusicState.VolumeDataBean volumeData;
    }

    /**
     * Fetches one device's room list. A null result returns without counting down. compareAndSet
     * lets only the first non-null list be stored and release the latch.
     */
    private static class GetRoomTask implements Runnable {

        private final String mIp;
        private final CountDownLatch mLatch;
        private final AtomicReference<List<ZalnorelMultirRoomItem>> mRoomDataResult;

        private GetRoomTask(String ip, CountDownLatch latch, AtomicReference<List<ZalnorelMultirRoomItem>> roomDataResult) {
            mIp = ip;
            mLatch = latch;
            mRoomDataResult = roomDataResult;
        }

        @Override
        public void run() {
            List<ZalnorelMultirRoomItem> roomDeviceList = DevicesLoader.getRoomDeviceList(mIp);
            if (roomDeviceList == null) {
                return;
            }

            if (mRoomDataResult.compareAndSet(null, roomDeviceList)) {
                mLatch.countDown();
            }
        }
    }

    /**
     * Returns null on an empty body, on any exception, or when the parsed body is null. It may
     * also return a null list when "data" is missing.
     */
    private static List<ZalnorelMultirRoomItem> getRoomDeviceList(String ip) {
        try {
            String url = "http://" + ip + ":" + App.ZCP_PORT + "/SelnoliaMusicControl/v2/mulltRoom/getRoomDeviceList";
            String json = getJson(url);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            JsonBody body = new Gson().fromJson(json, JsonBody.class);
            return body != null ? body.list : null;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Makes a blocking GET. It returns null on a non-success status, closing that response, on a
     * missing body, or on any exception.
     */
    private static String getJson(String url) {
        try {
            Response response = OkGo.get(url)
                    .connTimeOut(TIMEOUT)
                    .execute();
            if (!(response != null && response.isSuccessful())) {
                if (response != null) {
                    response.close();
                }
                return null;
            }
            ResponseBody body = response.body();
            if (body == null) {
                return null;
            }
            return body.string();
        } catch (Exception e) {
            return null;
        }
    }
}
