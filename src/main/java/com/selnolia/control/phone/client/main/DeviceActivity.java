/*
 * Lists devices through a DeviceFragment and connects to one of them, whether it is picked from
 * the list, typed in as an IP address, or read from a QR scan result. Every route ends in
 * connect(), which creates one shared ConnectionTool on first use and registers this activity as
 * its listener. On success, onConnected stores the device in the app, opens HomeActivityV2 or
 * MainActivity depending on SPUtil.isNewUI, and records the device uuid. The fragment reports
 * changes in list size so the title bar can swap between the rescan and scan buttons. onDestroy
 * cancels the tool if one was created.
 */
package com.selnolia.control.phone.client.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.StatusBarUtils;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.dialog.EditDialog;
import com.selnolia.control.phone.client.dialog.AddDevicePopWindow;
import com.selnolia.control.phone.client.fragment.DeviceFragment;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.Utils;

public class DeviceActivity extends BaseThemeActivity implements View.OnClickListener,
        AddDevicePopWindow.OnAddDeviceListener, ConnectionTool.OnZcpConnectionListener,
        DeviceFragment.OnZcpDeviceListener, DeviceFragment.OnZcpDeviceChangeListener {
    /**
     * Created in onCreate; onClick and onAddDeviceItemClick call research() on it, so they depend
     * on onCreate having run first.
     */
    private DeviceFragment fragment;
    /**
     * Stays null until the first connect() call, which is why onDestroy checks it before
     * cancelling.
     */
    private ConnectionTool mConnectionTool = null;
    private String model;
    private ImageView re_scan, scan;


    @Override
    protected void setLayoutViewPadding() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones first request portrait and then a locked orientation.
        if (OrientationUtil.isPhone(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
        // The last request here comes from OrientationUtil.getOrientation() for every device: true
        // gives portrait and false gives landscape.
        setRequestedOrientation(OrientationUtil.getOrientation() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_device);
        View title = findViewById(R.id.rl_title);
        // The top margin is set to the status bar height so the title bar sits below it; a 24 px
        // status bar gives topMargin 24.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this, this.getWindow());
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        marginLayoutParams.topMargin = statusBarHeight;
        title.setLayoutParams(marginLayoutParams);
        findViewById(R.id.menu).setOnClickListener(this);
        findViewById(R.id.bt_back).setOnClickListener(this);
        re_scan = (ImageView) findViewById(R.id.re_scan);
        scan = (ImageView) findViewById(R.id.scan);
        re_scan.setOnClickListener(this);
        scan.setOnClickListener(this);
        // The "model", "icon" and "gif" extras are only passed on to the fragment, and each may be
        // null if the caller did not set it.
        model = getIntent().getStringExtra("model");
        String icon = getIntent().getStringExtra("icon");
        String gif = getIntent().getStringExtra("gif");
        fragment = DeviceFragment.newInstance(model, icon, gif);
        fragment.setOnZcpDeviceListener(this);
        fragment.setOnZcpDeviceChangeListener(this);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content, fragment, "deviceList")
                .commit();

    }


    @Override
    protected void setThemeStyle() {
        // Checked in order light, dark, black; the first match wins, and the default theme is used
        // when none matches.
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.app_ThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.app_ThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.app_ThemeBlack);
        } else {
            setTheme(R.style.app_ThemeDefault);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.menu:
                new EditDialog<>(this)
                        .setTitleRes(R.string.add_manually)
                        .setHint(R.string.hint_addr)
                        .setInputType(InputType.TYPE_CLASS_PHONE)
                        .setOnEditListener(new EditDialog.OnEditListener<Object>() {
                            @Override
                            public boolean onEdit(Object item, String str) {
                                // Input that is not an IP address is rejected with a toast and
                                // false; otherwise the connection is started and true is returned
                                // to EditDialog.
                                if (!Utils.isIpAddress(str)) {
                                    toast(R.string.msg_ip_invalid);
                                    return false;
                                } else {
                                    connect(str);
                                    return true;
                                }
                            }
                        }).show();
                break;
            case R.id.re_scan:
                fragment.research();
                break;
            case R.id.scan:
                Intent intent = new Intent(this, CaptureActivity.class);
                // Request code 0; onActivityResult ignores both the request code and the result
                // code and only checks that data is non-null.
                startActivityForResult(intent, 0);
                break;
        }
    }


    @Override
    public void onAddDeviceItemClick(int code) {
        switch (code) {
            case 0:
                Intent intent = new Intent(this, CaptureActivity.class);
                startActivityForResult(intent, 0);
                break;
            case 1:
                fragment.research();
                break;
            case 2:
                new EditDialog<>(this)
                        .setTitleRes(R.string.add_manually)
                        .setHint(R.string.hint_addr)
                        .setInputType(InputType.TYPE_CLASS_PHONE)
                        .setOnEditListener(new EditDialog.OnEditListener<Object>() {
                            @Override
                            public boolean onEdit(Object item, String str) {
                                if (!Utils.isIpAddress(str)) {
                                    toast(R.string.msg_ip_invalid);
                                    return false;
                                } else {
                                    connect(str);
                                    return true;
                                }
                            }
                        }).show();
                break;
        }
    }

    /**
     * Later calls reuse the same tool, so its listener is registered only once.
     */
    private void connect(String ip) {
        if (mConnectionTool == null) {
            mConnectionTool = new ConnectionTool(this);
            mConnectionTool.setOnZcpConnectionListener(this);
        }
        mConnectionTool.connect(ip, false);
    }

    @Override
    public void onConnected(ZcpDevice device, boolean autoConnect) {
        toast(getString(R.string.connect_success, device.getHost()));
        getApp().setDevice(device);
        // On the new UI path this activity finishes itself; the other path starts MainActivity
        // with FLAG_ACTIVITY_CLEAR_TOP and leaves this activity open.
        if (SPUtil.isNewUI(this)) {
            Intent intent1 = new Intent(DeviceActivity.this, HomeActivityV2.class);
            intent1.putExtra("fromWelcome", false);
            intent1.putExtra("spec", device.getHost());
            intent1.putExtra("connect_state", true);
            intent1.putExtra("deviceType", 1);
            intent1.putExtra("restartType", 1);
            startActivity(intent1);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("spec", device.getHost());
            intent.putExtra("connectDevices", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The uuid is saved under "startDevice" in the "config" store after navigation has
        // started, on both paths.
        SPUtil.put(this, "config", "startDevice", device.getUuid());

    }

    /**
     * Failed and cancelled connections are ignored here, and the user sees no message.
     */
    @Override
    public void onConnectFail(boolean autoConnect, boolean clearKey) {

    }

    @Override
    public void onCancelConnect() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // The scanned "spec" text goes through findIpAddress, and a null result means no
            // address was found in it.
            String ip = Utils.findIpAddress(data.getStringExtra("spec"));
            if (ip == null) {
                toast(R.string.msg_qr_code_invalid);
            } else {
                connect(ip);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mConnectionTool != null) {
            mConnectionTool.cancel();
        }
    }

    @Override
    public void onDevice(ZcpDevice device) {
        // A device chosen from the fragment's list is connected through its host, the same route
        // as manual entry.
        connect(device.getHost());
    }

    public void setMenuVis(boolean vis) {
        // GONE also frees the menu's space in the layout, unlike INVISIBLE.
        findViewById(R.id.menu).setVisibility(vis ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDeviceSizeChange(int size) {
        // The two buttons are mutually exclusive: with size 3 the scan button shows and rescan
        // hides, and with size 0 it is the reverse.
        re_scan.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
        scan.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMouseFloat() {

    }
}
