/*
 * Groups static view animations: keyframe shakes, scale and fade tweens, an image load that
 * crossfades from the previous picture, and a drawable-to-drawable transition. Most methods build
 * a fresh animation per call with the view's ViewPropertyAnimator, an ObjectAnimator or the
 * AnimationHelper builder. Two static fields carry state between calls: the last loaded bitmap,
 * reused as the placeholder of the next image load, and the running keyframe shake, cancelled
 * before a new one starts. hideViewAnimate and showViewAnimate share each view's single animator
 * listener slot, so the show method clears what the hide method set.
 */
package com.zalnorel.mylibrary.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.garrotec.tool.anim.AnimationHelper;

public class AnimationUtil {

    /**
     * Shared by every hideAndShowViewAnimate call across all views. It holds a copy of the last
     * bitmap Glide delivered and serves as the next request's placeholder. It stays null until the
     * first BitmapDrawable loads.
     */
    private static Drawable lastDrawable;
    /**
     * Only shakeKeyframe uses it, so one keyframe shake runs at a time across the whole app, even
     * on different views.
     */
    private static ObjectAnimator sShakeObjectAnimator;

    public static void shake(View view) {
        shake(view, 1f).start();
    }
    /**
     * Over 1000 ms the scale dips to 0.9 for the first 20 percent, holds 1.1 from 30 to 90 percent
     * and then returns to 1. Rotation swings between -3*fraction and 3*fraction degrees, so
     * fraction 0.5 gives plus or minus 1.5 degrees. The animator is returned unstarted.
     */
    public static ObjectAnimator shake(View view, float fraction) {
        PropertyValuesHolder p1 = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0, 1), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1f, 1));
        PropertyValuesHolder p2 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0, 1), Keyframe.ofFloat(0.1f, 0.9f), Keyframe.ofFloat(0.2f, 0.9f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1f, 1));
        PropertyValuesHolder p3 = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0, 0), Keyframe.ofFloat(0.1f, -3 * fraction), Keyframe.ofFloat(0.2f, -3 * fraction), Keyframe.ofFloat(0.3f, 3 * fraction),
                Keyframe.ofFloat(0.4f, -3 * fraction), Keyframe.ofFloat(0.5f, 3 * fraction), Keyframe.ofFloat(0.6f, -3 * fraction), Keyframe.ofFloat(0.7f, 3 * fraction), Keyframe.ofFloat(0.8f, -3 * fraction), Keyframe.ofFloat(0.9f, 3 * fraction), Keyframe.ofFloat(1f, 0));

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, p1, p2, p3);
        objectAnimator.setDuration(1000);
        return objectAnimator;
    }

    /**
     * Moves translationX in pixels over 600 ms: -15, 15 and -15 at 60, 120 and 180 ms, then 15 at
     * 300 ms, then back to 0 over the last 300 ms.
     */
    public static void shakeKeyframe(final View view) {

        PropertyValuesHolder holder;

        holder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -15),
                Keyframe.ofFloat(0.2f, 15),
                Keyframe.ofFloat(0.3f, -15),
                Keyframe.ofFloat(0.5f, 15),
                Keyframe.ofFloat(1f, 0)


        );

        // Cancelling stops the earlier shake where it is. The new animator begins at keyframe 0,
        // so translationX restarts from 0, even when the earlier shake was on another view.
        if (sShakeObjectAnimator != null) {
            sShakeObjectAnimator.cancel();
        }
        sShakeObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, holder
        ).setDuration(600);

        sShakeObjectAnimator.start();

    }

    /**
     * ViewCompat.animate reuses the view's one animator, so each call retargets the scale from
     * wherever the view is now. translationZ 1 draws the view above siblings of equal elevation.
     */
    public static void scaleAnimate(View view, float scale, long duration) {
        ViewCompat.animate(view)
                .scaleX(scale)
                .scaleY(scale)
                .translationZ(1)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(duration)
                .start();
    }
    public static void scaleAnimate(View view) {
        ViewCompat.animate(view)
                .scaleX(1.1f)
                .scaleY(1.1f)
                .translationZ(1)
                .setDuration(300)
                .start();
    }
    /**
     * Issues two requests on the same animator: first a zero-duration scale to smallScale, then a
     * timed scale to scale.
     */
    public static void scaleAnimate(View view, float smallScale, float scale, long duration) {
        scaleAnimate(view, smallScale, 0);
        scaleAnimate(view, scale, duration);
    }

    /**
     * No start() call is needed, because a ViewPropertyAnimator starts on the next frame. The view
     * becomes GONE only when the fade ends, so it keeps its layout space while it fades.
     */
    public static void hideViewAnimate(View view, long duration) {
        view.animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                });
    }
    public static void showViewAnimate(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        // The listener that hideViewAnimate attached stays on the view's animator. Clearing it
        // here stops the end of this fade-in from setting the view GONE again.
        view.animate()
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(null);
    }

    /**
     * Does nothing for a null or empty url. placeholder(lastDrawable) is read while the request is
     * built, before this load's callback runs. The placeholder is therefore the picture from the
     * previous successful load, and the new image crossfades over it for duration ms.
     */
    public static void hideAndShowViewAnimate(final Context context, final ImageView view, String url, int duration) {
        if (TextUtils.isEmpty(url)) return;
        view.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(url)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself and leaves
                        // lastDrawable unchanged.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only a BitmapDrawable is kept as the next placeholder. Other drawable
                        // types are still shown but not stored.
                        if (!(resource instanceof BitmapDrawable)) return false;
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        // The copy gives lastDrawable a bitmap of its own instead of the one Glide
                        // delivered and manages. Returning false afterwards still lets Glide show
                        // the resource in the view.
                        Bitmap bitmap1 = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                        lastDrawable = new BitmapDrawable(context.getResources(), bitmap1);
                        return false;
                    }
                })
                .placeholder(lastDrawable)
                .transition(DrawableTransitionOptions.withCrossFade(duration))
                .into(view);
    }

    public static void showItemViewAnimation(View view, boolean isChecked) {

    }

    /**
     * Scales both axes to end over 100 ms with deceleration.
     */
    public static void showItemViewAnimation(View view, float start, float end, boolean isChecked) {
        AnimationHelper.create(view)
                .ofFloat("scaleX", end)
                .ofFloat("scaleY", end)
                .setDuration(100)
                .setInterpolator(new DecelerateInterpolator())
                .autoCancel()
                .start();
    }

    public static void showPlayDetailBgAnimate(View view, long duration) {
        AnimationHelper.create(view)
                .ofFloat("alpha", 1f, 0.5f)
                .ofFloat("alpha", 0.5f, 1f)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .autoCancel()
                .start();
    }

    /**
     * Both normal variants scale to 1.05 when checked and back to 1 when not. They pass different
     * start values, 1.15 and 1.05.
     */
    public static void showNormalAnimation(View view, boolean isChecked) {
        showItemViewAnimation(view, isChecked ? 1.15f : 1f, isChecked ? 1.05f : 1f, isChecked);
    }
    public static void showNormal2Animation(View view, boolean isChecked) {
        showItemViewAnimation(view, isChecked ? 1.05f : 1f, !isChecked ? 1f : 1.05f, isChecked);
    }
    public static void setScaleViewAnimation(View view, float scale) {
        AnimationHelper.create(view)
                .ofFloat("scaleX", scale)
                .ofFloat("scaleY", scale)
                .setDuration(100)
                .setInterpolator(new DecelerateInterpolator())
                .autoCancel()
                .start();
    }

    /**
     * 设置导航栏的缩放动画
     */
    public static void showNavigationItemAnimation(View view, boolean isChecked) {
        // Checked items grow to 1.08, and the grid variants below use 1.13 and 1.1. All three
        // return to 1 when unchecked.
        float scale = isChecked ? 1.08f : 1f;
        AnimationHelper.create(view)
                .ofFloat("scaleX", scale)
                .ofFloat("scaleY", scale)
                .setDuration(100)
                .setInterpolator(new DecelerateInterpolator())
                .autoCancel()
                .start();
    }

    /**
     * 设置网格矩形的缩放动画
     */
    public static void showGridRectangleItemAnimation(View view, boolean isChecked) {
        float scale = isChecked ? 1.13f : 1f;
        AnimationHelper.create(view)
                .ofFloat("scaleX", scale)
                .ofFloat("scaleY", scale)
                .setDuration(100)
                .setInterpolator(new DecelerateInterpolator())
                .autoCancel()
                .start();
    }

    /**
     * 设置网格椭圆的缩放动画
     */
    public static void showGridOvalItemAnimation(View view, boolean isChecked) {
        float scale = isChecked ? 1.1f : 1f;
        AnimationHelper.create(view)
                .ofFloat("scaleX", scale)
                .ofFloat("scaleY", scale)
                .setDuration(100)
                .setInterpolator(new DecelerateInterpolator())
                .autoCancel()
                .start();
    }

    /**
     * 切换Drawable
     */
    public static void switchDrawable(View view, Drawable fromDrawable, Drawable toDrawable) {
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{fromDrawable, toDrawable});
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(transitionDrawable);
        } else {
            // Views that are not ImageViews get the transition as their background, which replaces
            // any background they had.
            view.setBackground(transitionDrawable);
        }
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // With crossfade on, fromDrawable fades out while toDrawable fades in over the 1000 ms
        // transition. Without it, toDrawable would only fade in over fromDrawable.
        transitionDrawable.setCrossFadeEnabled(true);
        transitionDrawable.startTransition(1000);
    }

}
