/*
 * Static helpers that animate views: keyframed shakes, focus scaling for grid and navigation
 * items, alpha fades that toggle visibility, and a Glide background load that crossfades from the
 * previous image. Two static fields carry state between calls. sShakeObjectAnimator lets a new
 * translation shake cancel the one that is running, and lastDrawable keeps a bitmap copy of the
 * last loaded background to use as the next placeholder. Most focus helpers run a 100 ms
 * decelerating scale through AnimationHelper; the others use ObjectAnimator or the view's property
 * animator directly.
 */
package com.selnolia.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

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
     * Holds only the most recent shakeKeyframe animator. It is shared by all views, so shaking one
     * view cancels a shake still running on another.
     */
    private static ObjectAnimator sShakeObjectAnimator;
    /**
     * Null until the first BitmapDrawable load succeeds in hideAndShowViewAnimate.
     */
    private static Drawable lastDrawable;

    // shake Animation 
    public static void shake(View view) {
        // A factor of 1 makes the rotation swing between -3 and 3 degrees over one second.
        shake(view, 1.0f).start();
    }

    /**
     * Returned unstarted so that callers can adjust or start it. Both scales dip to 0.9 for the
     * first fifth, hold 1.1 from 30% to 90% and end at 1. Rotation alternates ±3 × shakefactor and
     * ends at 0, e.g. a factor of 2 swings ±6 degrees.
     */
    public static ObjectAnimator shake(View view, float shakefactor) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f), Keyframe.ofFloat(.8f, 1.1f), Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.2f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f), Keyframe.ofFloat(.5f, 1.1f), Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f), Keyframe.ofFloat(.8f, 1.1f), Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * shakefactor), Keyframe.ofFloat(.2f, -3f * shakefactor),
                Keyframe.ofFloat(.3f, 3f * shakefactor),
                Keyframe.ofFloat(.4f, -3f * shakefactor), Keyframe.ofFloat(.5f, 3f * shakefactor),
                Keyframe.ofFloat(.6f, -3f * shakefactor), Keyframe.ofFloat(.7f, 3f * shakefactor),
                Keyframe.ofFloat(.8f, -3f * shakefactor), Keyframe.ofFloat(.9f, 3f * shakefactor),
                Keyframe.ofFloat(1f, 0f)
        );
        return (ObjectAnimator) ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhRotation).setDuration(1000);
    }

    /**
     * Shakes along X over 600 ms: -15 px at 10%, +15 at 20%, -15 at 30% and +15 at 50%, then eases
     * back to 0 over the second half.
     */
    public static void shakeKeyframe(final View view) {
        Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kf1 = Keyframe.ofFloat(0.1f, -15);
        Keyframe kf2 = Keyframe.ofFloat(0.2f, 15);
        Keyframe kf3 = Keyframe.ofFloat(0.3f, -15);
        Keyframe kf4 = Keyframe.ofFloat(0.5f, 15);
        Keyframe kf5 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kf0, kf1, kf2, kf3, kf4, kf5);
        // Cancelling first stops the previous shake, whichever view it ran on, before the field is
        // overwritten.
        if (sShakeObjectAnimator != null) {
            sShakeObjectAnimator.cancel();
        }
        sShakeObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(600);
        sShakeObjectAnimator.start();
    }

    /**
     * Also raises translationZ to 1, which affects the shadow and the drawing order among siblings
     * on API 21 and above.
     */
    public static void scaleAnimate(View view, float scaleSize, long duration) {
        ViewCompat.animate(view).scaleX(scaleSize).scaleY(scaleSize).translationZ(1)
                .setInterpolator(new DecelerateInterpolator()).setDuration(duration)
                .start();
    }

    /**
     * Fixed variant: scales to 1.1 over 300 ms with the default interpolator.
     */
    public static void scaleAnimate(View view) {
        ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).translationZ(1)
                .setDuration(300)
                .start();
    }

    /**
     * Issues a zero-duration scale to fromScale, then a scale to toScale over duration.
     */
    public static void scaleAnimate(View view, float fromScale, float toScale, long duration) {
        scaleAnimate(view, fromScale, 0);
        scaleAnimate(view, toScale, duration);
    }

    public static void showItemViewAnimation(View view, boolean hasFocus) {
    }

    /**
     * Animates both scales from the view's current values to toScale over 100 ms.
     */
    public static void showItemViewAnimation(View view, float fromScale, float toScale, boolean hasFocus) {
        AnimationHelper.create(view)
                .ofFloat("scaleX", toScale)
                .ofFloat("scaleY", toScale)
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

    public static void showNormalAnimation(View view, boolean hasFocus) {
        // Because showItemViewAnimation animates to its toScale, a focused view ends at 1.05 and
        // an unfocused one returns to 1.0.
        showItemViewAnimation(view, hasFocus ? 1.15f : 1.0f, hasFocus ? 1.05f : 1.0f, hasFocus);
    }

    public static void showNormal2Animation(View view, boolean hasFocus) {
        // Has the same end scales as showNormalAnimation: 1.05 with focus and 1.0 without.
        showItemViewAnimation(view, hasFocus ? 1.05f : 1.0f, hasFocus ? 1.05f : 1.00f, hasFocus);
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
     * The focus scale here is 1.08, against 1.13 for rectangular grid items and 1.10 for oval ones
     * below; losing focus returns each of them to 1.0.
     */
    public static void showNavigationItemAnimation(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.08f : 1.0f;
        AnimationHelper.create(view)
                .ofFloat("scaleX", scale)
                .ofFloat("scaleY", scale)
                .setDuration(100)
                .setInterpolator(new DecelerateInterpolator())
                .autoCancel()
                .start();
    }

    public static void showGridRectangleItemAnimation(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.13f : 1.0f;
        AnimationHelper.create(view)
                .ofFloat("scaleX", scale)
                .ofFloat("scaleY", scale)
                .setDuration(100)
                .setInterpolator(new DecelerateInterpolator())
                .autoCancel()
                .start();
    }

    public static void showGridOvalItemAnimation(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.10f : 1.0f;

        AnimationHelper.create(view)
                .ofFloat("scaleX", scale)
                .ofFloat("scaleY", scale)
                .setDuration(100)
                .setInterpolator(new DecelerateInterpolator())
                .autoCancel()
                .start();
    }

    /**
     * Fades to alpha 0 and sets GONE when the fade ends. The view keeps alpha 0, so
     * showViewAnimate, which restores alpha 1, is the matching way back. The property animator
     * starts by itself on the next frame.
     */
    public static void hideViewAnimate(View view, long duration) {
        view.animate()
                .alpha(0.0f)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                });
    }

    public static void showViewAnimate(View view, long duration) {
        // Made visible first so that the rise from the current alpha is drawn; after
        // hideViewAnimate that rise starts at 0.
        view.setVisibility(View.VISIBLE);
        // Clearing the listener matters because the view's property animator keeps it for later
        // animations; without this, a fade-in after hideViewAnimate would also set GONE when it
        // ends.
        view.animate()
                .alpha(1.0f)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(null);
    }

    /**
     * A null or empty url returns early and leaves bgView untouched. lastDrawable is read when the
     * request is built, so the placeholder is the image from the previous successful load, or none
     * on the first call; the new image then crossfades in over duration ms.
     */
    public static void hideAndShowViewAnimate(Context context, ImageView bgView, String url, int duration) {
        if (TextUtils.isEmpty(url)) return;
        bgView.setVisibility(View.VISIBLE);
        // Both listener methods return false, so Glide still delivers the result or the error to
        // bgView; the listener only records the bitmap.
        Glide.with(context).load(url)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only a BitmapDrawable is kept as the next placeholder. Other drawable
                        // types are still shown but not stored.
                        if (!(resource instanceof BitmapDrawable)) return false;
                        BitmapDrawable drawable = (BitmapDrawable) resource;
                        // The copy keeps the same config and mutability, so the stored placeholder
                        // does not share the bitmap that Glide manages and may reuse.
                        Bitmap copyBitmap = drawable.getBitmap().copy(drawable.getBitmap().getConfig(), drawable.getBitmap().isMutable());
                        lastDrawable = new BitmapDrawable(context.getResources(), copyBitmap);
                        return false;
                    }
                })
                .placeholder(lastDrawable)
                .transition(
                        DrawableTransitionOptions.withCrossFade(duration)
                )
                .into(bgView);
    }
}
