/*
 * Fades views in and out and loads album images with Glide cross-fades. The two Glide loaders
 * share the static lastDrawable. Each successful bitmap load stores a copy there, and the url
 * version of hideAndShowViewAnimate shows that copy as its placeholder, so a new cover fades in
 * over the previous one. The view-only methods drive ViewPropertyAnimator alpha fades and differ
 * in when they set visibility and which listener they leave on the view.
 */
package com.selnolia.control.phone.module.music.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;

public class AnimationUtil {
    /**
     * Shared across all views and calls; it is null until the first bitmap load. It is read when a
     * request is built, so the placeholder is the image from the last completed load, not from one
     * still in flight.
     */
    private static Drawable lastDrawable;

    public static void hideAndShowViewAnimate(final Context context, final ImageView view, String url, final int duration){
        // An empty url returns before visibility changes, so the view keeps its current image and
        // state.
        if (TextUtils.isEmpty(url)) return;
        view.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(url)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only a BitmapDrawable is copied; other drawable types leave
                        // lastDrawable as it was. The copy gives this class a bitmap of its own
                        // rather than the one Glide manages.
                        if (resource instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            Bitmap copy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                            lastDrawable = new BitmapDrawable(context.getResources(), copy);
                        }
                        // Returning false lets Glide still put the image into the view with the
                        // cross-fade.
                        return false;
                    }
                })
                .placeholder(lastDrawable)
                .transition(DrawableTransitionOptions.withCrossFade(duration))
                .into(view);
    }

    public static void hideViewAnimate(View view, long duration){
        // ViewPropertyAnimator keeps this listener for later animations on the view until another
        // is set, which is why the other fades replace it.
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only raises alpha to 1 and leaves visibility unchanged, so a GONE or INVISIBLE view stays
     * hidden. The empty listener replaces any earlier one, such as the GONE-setting listener from
     * hideViewAnimate.
     */
    public static void hideAndShowViewAnimate(View view, long duration){
        view.animate()
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();

    }

    public static void showViewAnimate(View view, long duration){
        // Visibility is set first; otherwise the fade-in would run on a view that is not drawn.
        view.setVisibility(View.VISIBLE);
        // Clearing the listener matters for hideAnimate: without it, the end of this fade-in would
        // run that method's onAnimationEnd again, hide the view and restart the cycle.
        view.animate()
                .alpha(1f)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(null);
    }

    public static void hideAnimate(View view, long duration){
        view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Fade out, then immediately fade back in: the view blinks once and ends visible
                // at full alpha.
                showViewAnimate(view, duration);
            }
        });
    }

    public static void showViewAnimate(final Context context, final ImageView view, String url, final int duration){
        if (TextUtils.isEmpty(url)) return;
        view.setVisibility(View.VISIBLE);
        // The theme's default album icon serves as both placeholder and error image, unlike the
        // other loader, which shows the previous cover. A successful bitmap load here also
        // refreshes lastDrawable for that loader.
        Glide.with(context)
                .load(url)
                .placeholder(ThemeManager.getInstance().getResourceId(context,R.attr.play_img_album_default_icon))
                .error(ThemeManager.getInstance().getResourceId(context,R.attr.play_img_album_default_icon))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                            Bitmap copy = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                            lastDrawable = new BitmapDrawable(context.getResources(), copy);
                        }
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade(duration))
                .into(view);
    }



}
