package com.selnolia.control.phone.module.control.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.image.ImageSignatureKey;
import com.selnolia.control.phone.tool.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows a screenshot fetched from the device. The right button saves it to the gallery once the
 * permission checks pass.
 */
public class ScreenShotDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ZcpDevice device;
    private Bitmap screenImg = null;
    private Handler handler;

    public ScreenShotDialog(ZcpDevice device, Context context, Handler handler) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.device = device;
        this.handler = handler;
        // The layout is set here in the constructor, so the findViewById calls in onCreate can
        // find the views.
        setContentView(R.layout.dialog_screenshot);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImageView screenshot = (ImageView) findViewById(R.id.screenshot);
        findViewById(R.id.left_button).setOnClickListener(this);
        findViewById(R.id.right_button).setOnClickListener(this);

        // The signature changes with the current time, so Glide never reuses a cached frame and
        // each dialog loads a fresh capture. The timeout is 60 * 1000 = 60,000 ms, or 60 s.
        RequestOptions options = new RequestOptions()
                .signature(new ImageSignatureKey("screen", System.currentTimeMillis()))
                .timeout(60 * 1000)
                .error(R.drawable.video_default_background)
                .centerInside();
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(String.format("http://%s:%s/SelnoliaControlCenter/getScreenShot", device.getHost(), device.getPort()))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // screenImg stays null on failure, so a later save shows the please-wait
                        // toast instead.
                        ToastUtil.showToast(context, R.string.operate_fail);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // screenImg is null until this runs, and onPermissionRequestSuccess checks
                        // it before saving.
                        screenImg = resource;
                        // The ImageView is updated through the supplied handler rather than from
                        // the Glide callback directly.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                screenshot.setImageBitmap(screenImg);
                            }
                        });
                        // Returning true marks the resource as handled, because the view is filled
                        // by hand above.
                        return true;
                    }
                }).submit();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Save path used below Android R. It writes a JPEG into a Screenshots folder under external
     * storage and returns 2 on success or -1 on any I/O failure.
     */
    public int saveImageToGallery(Bitmap bmp) {

        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(storePath, "Screenshots");
        if (!appDir.exists()) {
            // If the folder cannot be created, the FileOutputStream below throws and the method
            // returns -1.
            appDir.mkdirs();
        }
        // 获取当前毫秒值
        Long time = System.currentTimeMillis();
        SimpleDateFormat fo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        String fileName = fo.format(date) + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // 更新图库
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            // 2 is the success code that onPermissionRequestSuccess checks.
            return 2;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

    /**
     * Save path for Android R and above. It writes a PNG into Pictures/Screenshots through
     * MediaStore and returns 2 on success or -1 on failure.
     */
    public int saveImageToGallery2(Context context, Bitmap image) {
        // 保存数据的时间
        Long time = System.currentTimeMillis();
        SimpleDateFormat fo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String fileName = String.format("Screenshots_%s.png", fo.format(new Date(time)));
        // 构建 ContentValues 对象
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Screenshots");
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, time / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, time / 1000);
        // 文件默认保存一天
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (time + 24 * 60 * 60 * 1000) / 1000);
        // The row stays pending while the bytes are written, and it becomes visible only after the
        // update below.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

        // 使用 ContentResolver 插入保存的数据
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (!image.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            }
            // values is cleared so the update changes only the pending flag and the expiry.
            // Clearing the expiry keeps the finished image past one day.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
            return 2;
        } catch (IOException e) {
            // 失败后清除信息
            resolver.delete(uri, null, null);
            Log.d("Exception", e.toString());
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_button) {
            cancel();
        } else if (id == R.id.right_button) {
            // On Android 13 and above the request goes through XXPermissions, and below that
            // through the platform check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                checkPermissionsOld(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    /**
     * Requests only the permissions that are not yet granted, using request code 135. context must
     * be an Activity or the cast throws. The result goes to that activity, so nothing here resumes
     * the save. Below M the save runs directly.
     */
    private void checkPermissionsOld(String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            List<String> requestPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions.add(permission);
                }
            }
            if (!requestPermissions.isEmpty()) {
                Activity activity = (Activity) context;
                activity.requestPermissions(requestPermissions.toArray(new String[0]), 135);
                return;
            }
        }
        onPermissionRequestSuccess();
    }

    /**
     * Saving proceeds only when every requested permission is granted. On a permanent denial, the
     * app's permission settings page opens.
     */
    private void checkPermissions(String permissions) {
        if (!XXPermissions.isGranted(context, permissions)) {
            XXPermissions.with(context)
                    .permission(permissions)
                    .permission(Permission.Group.CALENDAR)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                onPermissionRequestSuccess();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(context, permissions);
                            }
                        }
                    });
        } else {
            onPermissionRequestSuccess();
        }
    }

    private void onPermissionRequestSuccess() {
        if (screenImg != null) {
            // Android R and above use MediaStore, while older versions write the file directly.
            int ret = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R ? saveImageToGallery2(context, screenImg) : saveImageToGallery(screenImg);
            if (ret == 2) {
                ToastUtil.showToast(context, R.string.operate_success);
                dismiss();
            } else {
                ToastUtil.showToast(context, R.string.operate_fail);
            }
        } else {
            ToastUtil.showToast(context, R.string.please_wait);
        }
    }
}
