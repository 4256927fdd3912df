/*
 * Base fragment for Navidrome screens. It applies the saved theme to its host context and stacks
 * child fragments into fragment_container_inner with back-stack entries. It removes itself with a
 * slide-out animation. In the light theme it can tint a header from a blurred image. A
 * FragmentManager can be injected with setFragmentManager; when none is set, each switchFragment
 * falls back to one supplied by the framework.
 */
package com.selnolia.navidrome_music.base;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.navidrome_music.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NavidromeBaseFragment extends BaseFragment {

    /**
     * Optional manager injected through setFragmentManager; when null, switchFragment uses a
     * fallback manager.
     */
    private FragmentManager fragmentManager;
    /**
     * Main-thread handler for subclasses; unlike the activity, this class does not clear it on
     * destroy.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is null while the fragment is not attached, and the theme is set on the host
        // context itself, not on a fragment-only context.
        if (getContext() == null) return;
        if (SPUtil.isLightTheme(getContext())) {
            getContext().setTheme(R.style.Navidrome_ThemeLight);
        } else if (SPUtil.isDarkTheme(getContext())) {
            getContext().setTheme(R.style.Navidrome_ThemeDark);
        } else if (SPUtil.isBlackTheme(getContext())) {
            getContext().setTheme(R.style.Navidrome_ThemeBlack);
        } else {
            getContext().setTheme(R.style.Navidrome_ThemeDefault);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected  void remove() {
        // commitNow removes the fragment at once, with no enter animation and the right_out exit,
        // and without adding a back-stack entry.
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction().setCustomAnimations(0, com.zalnorel.mylibrary.R.anim.right_out).remove(this).commitNow();
    }


    public void switchFragment(Fragment fragment) {
        // add keeps the current fragment under the new one, and addToBackStack lets back pop it.
        // Any exception, such as a commit after state is saved, is printed and swallowed, and the
        // fragment is not shown.
        try {
            if (fragmentManager != null) {
                fragmentManager.beginTransaction()
                        .add(R.id.fragment_container_inner, fragment)
                        .addToBackStack(null)
                        .commit();
            } else {
                // This overload falls back to getFragmentManager.
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragment_container_inner, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchFragment(Fragment fragment, String TAG) {
        try {
            if (fragmentManager != null) {
                fragmentManager.beginTransaction()
                        .add(R.id.fragment_container_inner, fragment, TAG)
                        .addToBackStack(null)
                        .commit();
            } else {
                // This overload falls back to getParentFragmentManager, which throws when the
                // fragment is detached; the catch below swallows that.
                getParentFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragment_container_inner, fragment, TAG)
                        .addToBackStack(null)
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FragmentManager getMFragmentManager() {
        return fragmentManager;
    }

    /**
     * Returns this so the call can be chained when creating the fragment.
     */
    public Fragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    protected void setLightBackground(String imgUrl, ImageView header) {
        // Only the light theme loads the image; other themes leave the header unchanged.
        if (SPUtil.isLightTheme(getContext())) {
            GlideApp.with(this)
                    .load(imgUrl)
                    .transform(new BlurTransformation(15, 50))
                    .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The load finishes asynchronously, so the fragment may be detached by
                            // then; in that case the header is left unchanged.
                            if (getContext() == null) return;
                            ImageUtils.getColorFromImage(((BitmapDrawable) resource).getBitmap(), ((lightVibrantSwatch, darkVibrantSwatch) -> {
                                header.setBackground(ImageUtils.getGradientDrawable(new int[]{
                                        darkVibrantSwatch,
                                        ImageUtils.get20Color(lightVibrantSwatch),
                                        ThemeManager.getInstance().getColor(getContext(), R.attr.play_bg_color)
                                }));
                            }));
                        }

                        // Empty, so the header keeps its last background when the request is
                        // cleared.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }
}
