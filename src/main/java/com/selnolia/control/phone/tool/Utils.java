package com.selnolia.control.phone.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.bean.AddDeviceBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * The shell's helpers: those of {@link com.zalnorel.mylibrary.tool.Utils} (inherited, so callers
 * reach them under this name) and the few only the shell calls.
 */
public class Utils extends com.zalnorel.mylibrary.tool.Utils {

    // The maker's hosts the shell reaches (device models, the music services list, app updates,
    // firmware, icons), a setting as KKBoxConfig's hosts are: each host answers for itself unless
    // an address is set for it.
    private static final Map<String, String> HOSTS = new HashMap<>();

    /** The address to reach host at: the one set for it, else the host itself. */
    public static String host(String host) {
        String address = HOSTS.get(host);
        return address != null ? address : host;
    }

    public static void setHost(String host, String address) {
        HOSTS.put(host, address);
    }

    /**
     * The icon of a device model from the device list the app keeps ("config" /
     * "zalnorel_devices", saved by the device list screens): the entry whose name is the model's.
     * Empty when the list is not saved yet or names no such model.
     */
    public static String getModelIcon(Context context, String model, int dType) {
        String json = (String) SPUtil.get(context, "config", "zalnorel_devices", "");
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(model)) {
            return "";
        }
        try {
            AddDeviceBean bean = new Gson().fromJson(json, AddDeviceBean.class);
            if (bean == null || bean.getData() == null) {
                return "";
            }
            for (AddDeviceBean.DataBean item : bean.getData()) {
                if (model.equalsIgnoreCase(item.getName()) || model.equalsIgnoreCase(item.getModel())) {
                    return item.getIcon() == null ? "" : item.getIcon();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The drawable drawn in one colour (its shape kept), as a bitmap.
     */
    public static Bitmap changeImageColor(Context context, int resId, int color) {
        Drawable drawable = ContextCompat.getDrawable(context, resId).mutate();
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * A movie's backdrop from the device's poster service at the screen's size, fitted inside the
     * view.
     */
    public static void loadPosterBackdrop2(Context context, ZcpDevice device, long id, ImageView view, int w, int h) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .timeout(60000)
                .placeholder(R.drawable.video_default_background)
                .error(R.drawable.video_default_background)
                .fitCenter();
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(String.format("http://%s:%s/ZidooPoster/v2/getBackdrop?id=%s&w=%s&h=%s",
                        device.getHost(), device.getPort(), id, w, h))
                .into(view);
    }
}
