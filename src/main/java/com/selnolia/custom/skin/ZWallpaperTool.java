/*
 * Loads the system wallpaper on a background thread, shrinks large bitmap wallpapers to 1920x1080,
 * and delivers the result to a listener through a handler, so the callback runs on the handler's
 * thread. The constructor registers a receiver for wallpaper-change broadcasts and starts a first
 * load, and each broadcast starts another load. Call release() once to unregister the receiver.
 */
package com.selnolia.custom.skin;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Message;

public class ZWallpaperTool {

    /**
     * Message code that marks a loaded-wallpaper message.
     */
    private static final int WALLPAPER = 0;

    private Context mContext = null;
    private ZWallpaperListener mSelnoliaWallpaperListener = null;
    private Handler mHandler = null;
    private BroadcastReceiver mWallpaperReceiver = null;

    public ZWallpaperTool(Context context, ZWallpaperListener wallpaperListener) {
        mContext = context;
        mSelnoliaWallpaperListener = wallpaperListener;
        init();
    }

    private  void init() {
        // A Handler made without a looper binds to the constructing thread's looper, so the
        // constructor must run on a thread that has one.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                if (what == WALLPAPER) {
                    Drawable drawable = (Drawable) msg.obj;
                    if (mSelnoliaWallpaperListener != null) {
                        mSelnoliaWallpaperListener.wallpaper(drawable);
                    }
                }
            }
        };
        mWallpaperReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setWallpaper();
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        mContext.registerReceiver(mWallpaperReceiver, filter);
        setWallpaper();
    }



    public void release() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so a
        // second call fails.
        mContext.unregisterReceiver(mWallpaperReceiver);
    }

    private void setWallpaper() {
        // Each call starts its own thread, so loads that overlap may deliver their results in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext);
                    Drawable drawable = wallpaperManager.getDrawable();
                    if (null != drawable) {
                        // Scale wallpapers larger than 1920x1080 down to that size
                        if ((drawable.getIntrinsicWidth() > 1920 || drawable.getIntrinsicHeight() > 1080) && drawable instanceof BitmapDrawable) {
                            Bitmap bitmap = null;
                            try {
                                bitmap = ((BitmapDrawable) drawable).getBitmap();
                            } catch (Exception ignored) {
                            }
                            // When no bitmap can be taken directly, the drawable is rendered into
                            // a new bitmap instead.
                            if (bitmap == null) {
                                bitmap = getBitmapFormDrawable(mContext, drawable);
                            }
                            // Options 0 leaves the source bitmap unrecycled; the bitmap is scaled
                            // and center-cropped to exactly 1920x1080, so 3840x1080 keeps scale 1
                            // and crops to the middle 1920 columns.
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 1920, 1080, 0);
                            drawable = new BitmapDrawable(mContext.getResources(), bitmap);
                        }
                        mHandler.obtainMessage(WALLPAPER, drawable).sendToTarget();
                    }
                } catch (Exception e) {
                    // On failure the listener is not called.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public interface ZWallpaperListener {
        void wallpaper(Drawable drawable);
    }

    public static Bitmap getBitmapFormDrawable(Context context, Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Opaque drawables use RGB_565 at 2 bytes per pixel; all others use ARGB_8888 to keep
        // alpha.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);

        Canvas canvas = new Canvas(bitmap);
        // Bounds match the bitmap so the drawing fills it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
