/*
 * Starts screens with a shared-element transition and runs small view animations. Each start
 * method builds an Intent with its own extras and uses the transition name "playback", which
 * setupSharedElementTransition assigns to the target's view along with a 300 ms linear bounds
 * change. A start method returns early through isFastClick when called within one second of the
 * last accepted launch. That lastClickTime state is shared by all the start methods. switchColor
 * animates a rounded background colour, and switchDrawable cross-fades an image through an overlay
 * view.
 */
package com.zalnorel.mylibrary.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.zalnorel.mylibrary.musicbean.MusicFolder;

public class AnimatorUtil {
    /**
     * Time in milliseconds of the last launch that isFastClick let through; the initial 0 lets the
     * first call through.
     */
    private static long lastClickTime = 0;

    public static void startActivityWith(Activity activity, Class<?> targetActivity, View sharedElement) {
        try {
            // A second launch within a second of the last accepted one does nothing, whichever
            // start method it comes from.
            if (isFastClick()) return;
            Intent intent = new Intent(activity, targetActivity);

            // 创建共享元素过渡选项
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, sharedElement, "playback"
            );
            // 启动目标界面
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void startAirable(Activity activity, Class<?> targetActivity, View sharedElement, String label, String tag) {
        try {
            if (isFastClick()) return;
            Intent intent = new Intent(activity, targetActivity);
            // The receiver must read the label under "label" and the tag string under "tag".
            intent.putExtra("label", label);
            if ("radio".equals(tag)) {
                intent.putExtra("tag", "radio");
            } else {
                intent.putExtra("tag", tag);
            }

            // 创建共享元素过渡选项
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, sharedElement, "playback"
            );
            // 启动目标界面
            ActivityCompat.startActivity(activity, intent, options.toBundle());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void startRpActivity(Activity activity, Class<?> targetActivity, View sharedElement, String clientID) {
        try {
            if (isFastClick()) return;
            Intent intent = new Intent(activity, targetActivity);
            intent.putExtra("clientID", clientID);

            // 创建共享元素过渡选项
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, sharedElement, "playback"
            );
            // 启动目标界面
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startCloudDisk(Activity activity, Class<?> targetActivity, View sharedElement, int netType, String name) {
        try {
            if (isFastClick()) return;
            Intent intent = new Intent(activity, targetActivity);
            // netType goes as an int extra and name under "title", so the receiving screen must
            // read those keys.
            intent.putExtra("netType", netType);
            intent.putExtra("title", name);

            // 创建共享元素过渡选项
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, sharedElement, "playback"
            );
            // 启动目标界面
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startMusicFavoriteActivity(Activity activity, Class<?> targetActivity, View sharedElement, int tag) {
        try {
            if (isFastClick()) return;
            Intent intent = new Intent(activity, targetActivity);
            intent.putExtra("tag", tag);

            // 创建共享元素过渡选项
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, sharedElement, "playback"
            );
            // 启动目标界面
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startMusicFolderActivity(Activity activity, Class<?> targetActivity, View sharedElement, int tag, MusicFolder musicFolder) {
        try {
            if (isFastClick()) return;
            Intent intent = new Intent(activity, targetActivity);
            intent.putExtra("tag", tag);
            // MusicFolder is put directly as an extra, so it must stay Parcelable or Serializable
            // for this putExtra to compile and for the receiver to read it back.
            intent.putExtra("folder", musicFolder);

            // 创建共享元素过渡选项
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, sharedElement, "playback"
            );
            // 启动目标界面
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void startFolderAlbumMusicActivity(Activity activity, Class<?> targetActivity, View sharedElement, int tag,
                                                     String uri, String directoryUri, int artId, int artPlaylistId, boolean favourite) {
        try {
            if (isFastClick()) return;
            Intent intent = new Intent(activity, targetActivity);
            // The extra keys do not follow the parameter names: uri goes under "title", artId
            // under "albumId", artPlaylistId under "folderId" and favourite under "isFavor".
            intent.putExtra("tag", tag);
            intent.putExtra("title", uri);
            intent.putExtra("directoryUri", directoryUri);
            intent.putExtra("albumId", artId);
            intent.putExtra("folderId", artPlaylistId);
            intent.putExtra("isFavor", favourite);


            // 创建共享元素过渡选项
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, sharedElement, "playback"
            );
            // 启动目标界面
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Meant for the target screen: it names the view "playback" to match the name the start
     * methods pass. One 300 ms linear ChangeBounds is used for both the enter and the return
     * transition.
     */
    public static void setupSharedElementTransition(Activity targetActivity, View sharedElement) {
        try {
            sharedElement.setTransitionName("playback");
            // 创建一个 ChangeBounds 过渡对象
            Transition changeBounds = new ChangeBounds();

            // 自定义动画时长
            changeBounds.setDuration(300);

            // 设置自定义动画插值器
            changeBounds.setInterpolator(new LinearInterpolator());

            // 设置过渡对象到目标活动的布局
            targetActivity.getWindow().setSharedElementEnterTransition(changeBounds);

            // 同时设置返回动画（可选）
            targetActivity.getWindow().setSharedElementReturnTransition(changeBounds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 渐变背景切换动画
    public static void switchColor(View view, int oldColor, int newColor, int radius) {
        // Each call replaces the view's background with a fresh drawable, so an earlier background
        // is dropped.
        GradientDrawable gradientDrawable = new GradientDrawable();
        // radius is given in dp; for example, 8 dp at density 2.75 gives 22 px.
        gradientDrawable.setCornerRadius(dpToPx(view.getContext(), radius)); // Optional: Add a corner radius
        gradientDrawable.setColor(oldColor);

        view.setBackground(gradientDrawable);

        // Create an ObjectAnimator to animate the color
        ObjectAnimator animator = ObjectAnimator.ofArgb(gradientDrawable, "color", oldColor, newColor);
        animator.setDuration(1000); // Adjust the duration of the animation (in milliseconds)
        // ofArgb blends each ARGB channel separately, calling setColor on the drawable every frame
        // as it goes from oldColor to newColor over one second.
        animator.start();
    }


    private static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }


    /**
     * Returns true when less than 1000 ms have passed since the last accepted call. Only accepted
     * calls update the timestamp, so rapid taps do not extend the wait. For example, after an
     * accept at 5000, a call at 5600 is rejected (600 < 1000) and one at 6000 is accepted.
     */
    private static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * imageView is an overlay above currentImage: it fades the new drawable in over duration ms.
     * The drawable is then moved to currentImage, and the overlay is hidden and reset to alpha 0
     * for the next call.
     */
    public static void switchDrawable(ImageView currentImage, ImageView imageView, Drawable drawable, int duration) {
        // Posting runs the swap on the view's UI thread queue, so it can be called from other
        // threads.
        imageView.post(() -> {
            // Cancelling first lets a new call interrupt a running fade. A cancelled
            // ViewPropertyAnimator skips its withEndAction, so the earlier drawable is never
            // copied to currentImage, and the new fade restarts from alpha 0.
            imageView.animate().cancel();
            currentImage.animate().cancel();
            // 1. 设置初始状态为镜像层，准备显示
            imageView.setAlpha(0f);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(drawable);

            // 2. 淡入动画
            imageView.animate()
                    .alpha(1f)
                    .setDuration(duration)
                    .withEndAction(() -> {
                        currentImage.setImageDrawable(drawable);
                        imageView.setVisibility(View.GONE);
                        imageView.setAlpha(0f);
                    })
                    .start();
        });
    }

}
