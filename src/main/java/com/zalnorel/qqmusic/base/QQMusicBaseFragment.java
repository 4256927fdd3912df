/*
 * Base for music pages stacked inside a container. In onCreate it applies a preference-chosen
 * theme to the host context. It carries a FragmentManager handed down from the page that opened
 * it, so child pages are added to the same manager, and when a page is removed it hides the inner
 * container once no other counting page is left. Toast, alpha and status bar helpers mirror the
 * activity base. A sticky "0" event calls the beComeMemberReFresh hook instead of closing
 * anything.
 */
package com.zalnorel.qqmusic.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.bean.QQMusicEvent;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.fragment.QQMusicTextFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QQMusicBaseFragment extends BaseFragment {
    public QQSwitchFragmentListener listener = null;
    /**
     * Has no message handling of its own; it serves for posting work to the main thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns this so the listener can be set while building the fragment.
     */
    public QQMusicBaseFragment setListener(QQSwitchFragmentListener l) {
        listener = l;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set on the host context, not on this fragment alone; any exception from the
        // lookup is printed and ignored.
        try {
            if (SPUtil.isLightTheme(getContext())) {
                getContext().setTheme(R.style.QQMusicThemeLight);
            } else if (SPUtil.isDarkTheme(getContext())) {
                getContext().setTheme(R.style.QQMusicThemeDark);
            } else if (SPUtil.isBlackTheme(getContext())) {
                getContext().setTheme(R.style.QQMusicThemeBlack);
            } else {
                getContext().setTheme(R.style.QQMusicThemeDefault);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isSuc picks success or failure and isColl picks collect or cancel-collect; (false, true)
     * shows box_collect_fail.
     */
    public void collectToast(boolean isSuc, boolean isColl) {
        if (isSuc) {
            if (isColl)
                toast(getString(R.string.box_collect_success));
            else
                toast(getString(R.string.box_cancel_collect_success));
        } else {
            if (isColl)
                toast(getString(R.string.box_collect_fail));
            else
                toast(getString(R.string.box_cancel_collect_fail));
        }
    }

    @Override
    protected boolean isDestroyUnregisterEventBus() {
        return true;
    }

    protected int titleLayoutHeight;

    /**
     * With titleLayoutHeight 300, scrollY 150 gives 0.5; a height of 0 sends any positive scroll
     * to 1 without dividing.
     */
    protected float calculateAlpha(int scrollY) {
        if (scrollY <= 0) {
            return 0f;
        } else if (scrollY >= titleLayoutHeight) {
            return 1f;
        } else {
            return (float) scrollY / titleLayoutHeight;
        }
    }

    // 通过颜色分量创建带透明度的颜色
    protected int getAlphaColor(float alpha, int color) {
        // 确保alpha在0到1之间
        alpha = Math.max(0, Math.min(1, alpha));
        // 提取RGB分量
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Alpha is clamped, scaled and rounded, e.g. 0.5 gives 128; the input colour's alpha is
        // dropped.
        return Color.argb(Math.round(alpha * 255), red, green, blue);
    }

    /**
     * Keeps the title's scroll listener on the tree observer of the window the view is in: added
     * while the view is attached, removed when it is detached, so it is not left on an old tree.
     */
    protected void addScrollChangedListenerWhileAttached(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnScrollChangedListener(listener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnScrollChangedListener(listener);
            }
        });
        // The attach callback fires only on a later attach, so a view that is already attached
        // gets the listener added here directly.
        if (ViewCompat.isAttachedToWindow(view)) {
            view.getViewTreeObserver().addOnScrollChangedListener(listener);
        }
    }

    /**
     * Set by the opening page through setFragmentManager, or filled from the activity in
     * removeInPlay; switchFragment needs it non-null, and a null value ends in a printed,
     * swallowed exception.
     */
    private FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager f) {
        fragmentManager = f;
    }

    public FragmentManager getQQFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void remove() {
        if (fragmentManager != null) {
            // commitAllowingStateLoss lets the removal go ahead even after the activity has saved
            // its state.
            fragmentManager.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
        }
        // Runs even when no manager was passed; removeInPlay then falls back to the activity's
        // manager.
        removeInPlay();
    }

    protected void switchFragment(Fragment fragment) {
        try {
            if (fragment instanceof QQMusicBaseFragment) {
                ((QQMusicBaseFragment) fragment).setFragmentManager(fragmentManager);
            }
            // The child gets the same manager first, so its own remove uses it; commitNow adds it
            // at once instead of queuing.
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container_inner, fragment)
                    .commitNow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeInPlay() {
        // Nothing happens when the activity layout has no fragment_container_inside.
        View findViewById = requireActivity().findViewById(R.id.fragment_container_inside);
        if (findViewById != null) {
            if (fragmentManager == null) {
                fragmentManager = requireActivity().getSupportFragmentManager();
            }
            List<Fragment> fragments = fragmentManager.getFragments();
            // Counts only base pages that are neither list nor text fragments; for example, this
            // page plus a QQMusicListFragment gives a count of 1 and hides the container, while
            // two counting pages keep it visible.
            if (fragments.size() > 1) {
                int count = 0;
                for (Fragment f : fragments) {
                    if (f instanceof QQMusicBaseFragment && !(f instanceof QQMusicListFragment) && !(f instanceof QQMusicTextFragment)) {
                        count++;
                    }
                }
                if (count <= 1) {
                    findViewById.setVisibility(View.GONE);
                }
            } else {
                // With one fragment or none left, the container is hidden.
                findViewById.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sticky, so a page created after the event still gets it; the event is removed before the
     * hook runs, so only one receiver acts on it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBecomeMember(QQMusicEvent event) {
        String target = "0";
        if (TextUtils.equals(event.getMessage(), target)) {
            EventBus.getDefault().removeStickyEvent(event);
            beComeMemberReFresh();
        }
    }

    /**
     * Empty by default; subclasses override it to refresh their content.
     */
    public void beComeMemberReFresh() {

    }

    /**
     * Returns the platform status bar height in pixels, or 0 when the dimension is not found.
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0; //如果未获取到，设置默认高度
    }
}
