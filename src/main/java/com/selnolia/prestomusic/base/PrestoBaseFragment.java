/*
 * Base fragment that applies the theme chosen in preferences to its host context when it is
 * created. Like the base activity, it sends add and remove favorite requests, shows a toast for
 * the outcome and calls the overridable getCollectionState hook on success. It also keeps a
 * separately stored FragmentManager. Its helpers, which remove the fragment with a slide-out
 * animation or add another fragment into the inner container, both work through
 * getFragmentManager().
 */
package com.selnolia.prestomusic.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalnorel.mylibrary.base.BaseFragment;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestomusic.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName: PrestoBaseFragment
 * @Description: Fragment基类
 */
public class PrestoBaseFragment extends BaseFragment {
    /**
     * Set only through setFragmentManager and returned by getMFragmentManager; remove and
     * switchFragment do not use it.
     */
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext() is null before attach, and the resulting exception is caught and printed
        // rather than stopping creation. The theme is set on the host context, not on the fragment
        // alone.
        try {
            if (SPUtil.isLightTheme(getContext())) {
                getContext().setTheme(R.style.PrestoThemeLight);
            } else if (SPUtil.isDarkTheme(getContext())) {
                getContext().setTheme(R.style.PrestoThemeDark);
            } else if (SPUtil.isBlackTheme(getContext())) {
                getContext().setTheme(R.style.PrestoThemeDark);
            } else {
                getContext().setTheme(R.style.PrestoThemeDefault);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getCollectionState(boolean isCollect, String type, Object id) {
    }

    public void addCollectItem(String type, Object id) {
        // requireContext() throws if the fragment is not attached when this is called. The
        // callback runs later and may fire after the fragment has detached.
        PrestoDataApi.getInstance(requireContext()).addMyCollect(type, id).enqueue(new Callback<PrestoBaseBean>() {
            @Override
            public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                PrestoBaseBean baseBean = response.body();
                if (baseBean != null && baseBean.getCode() == 0) {
                    getCollectionState(true, type, id);
                    showToast(R.string.box_collect_success);
                } else {
                    showToast(R.string.box_collect_fail);
                }
            }

            @Override
            public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                showToast(R.string.box_collect_fail);
            }
        });
    }

    public void removeCollectItem(String type, Object id) {
        // Same flow as addCollectItem, reporting false to getCollectionState on success.
        PrestoDataApi.getInstance(requireContext()).removeMyCollect(type, id).enqueue(new Callback<PrestoBaseBean>() {
            @Override
            public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                PrestoBaseBean baseBean = response.body();
                if (baseBean != null && baseBean.getCode() == 0) {
                    getCollectionState(false, type, id);
                    showToast(R.string.box_cancel_collect_success);
                } else {
                    showToast(R.string.box_cancel_collect_fail);
                }
            }

            @Override
            public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                showToast(R.string.box_cancel_collect_fail);
            }
        });
    }

    protected void showToast(int text) {
        toast(text);
    }

    public FragmentManager getMFragmentManager() {
        return fragmentManager;
    }

    /**
     * Returns this so a caller can set the manager in the same expression that creates the
     * fragment.
     */
    public Fragment setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Fragment删除动画
     */
    @Override
    protected void remove() {
        if (getFragmentManager() != null) {
            // The exit animation is right_out and there is no enter animation. commitNow removes
            // the fragment synchronously, before this method returns.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(0, com.zalnorel.mylibrary.R.anim.right_out)
                    .remove(this)
                    .commitNow();
        }
    }

    protected void switchFragment(Fragment targetFragment) {
        if (getFragmentManager() != null) {
            // The target is added on top of whatever is already in fragment_container_inner.
            // Nothing is replaced or put on the back stack, and commit applies the change later
            // rather than at once.
            getFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_inner, targetFragment)
                    .commit();
        }
    }

    /**
     * Empty hook for subclasses to reload their content.
     */
    public void currentFresh() {
    }
}
