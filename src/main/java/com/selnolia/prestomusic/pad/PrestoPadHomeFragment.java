/*
 * Builds a tabbed home screen. On view creation it fills a pager adapter with one page fragment
 * per title in a string-array resource, mapping indexes 0, 1 and 2 to the home, explore and my
 * pages. TabLayoutMediator then labels the tabs from the adapter titles. The back button appears
 * only when the fragment is created with the fromFavor flag, and tapping it removes the fragment
 * and notifies an optional listener. Tapping the search area pushes a search fragment onto
 * PrestoMainFragment, and an Integer event equal to 30 logs the user out.
 */
package com.selnolia.prestomusic.pad;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoPageAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.ActivityPrestoHomeBinding;
import com.selnolia.prestomusic.fragment.PrestoExploreFragment;
import com.selnolia.prestomusic.fragment.PrestoHomeFragment;
import com.selnolia.prestomusic.fragment.PrestoMyFragment;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presto Home Pad
 */
public class PrestoPadHomeFragment extends PrestoBaseFragment implements View.OnClickListener {
    private ActivityPrestoHomeBinding binding;
    private PrestoPageAdapter tabPageAdapter;
    private boolean isFromFavor = false;

    /**
     * The flag is set on the field and also stored in the arguments, because onCreate reads it
     * back from there and the arguments survive the framework recreating the fragment.
     */
    public static PrestoPadHomeFragment newInstance(boolean isFromFavor) {
        PrestoPadHomeFragment fragment = new PrestoPadHomeFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }

    private OnRemoveListener onRemoveListener;

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key falls back to false, so the back button stays hidden.
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    private long timestamp = 0;

    /**
     * Delivered on the main thread, so logout runs on the UI thread; it only arrives if this
     * instance is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer code) {
        Log.i("2333", "PrestoHomeActivity onMessageEvent code: " + code);
        // Only the value 30 acts; any other code is just logged.
        if (code == 30) {
            PrestoUserManager.loginOut(requireContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityPrestoHomeBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Back is visible only in the fromFavor case and gone otherwise, so it takes no layout
        // space.
        binding.ivBack.setVisibility(isFromFavor ? View.VISIBLE : View.GONE);
        binding.ivBack.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.rLayout.setOnClickListener(this);

        tabPageAdapter = new PrestoPageAdapter(requireActivity());
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.presto_home_tabs));
        // Each title's index picks its page in addFragment. Titles past index 2 add no page, so a
        // four-entry array still yields three pages.
        for (int i = 0; i < titles.size(); i++) {
            addFragment(i, titles.get(i));
        }
        // Swiping is off, so pages change only by selecting a tab.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(tabPageAdapter);
        // The adapter is filled before attach. Auto-refresh is off, so tabs are not rebuilt when
        // the adapter changes later, and smooth scroll is off, so a tab jump is immediate.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false,
                (tab, position) -> tab.setText(tabPageAdapter.getPageTitle(position))
        ).attach();
    }

    private void addFragment(int pos, String title) {
        switch (pos) {
            case 0:
                tabPageAdapter.addFragment(PrestoHomeFragment.newInstance(), title);
                break;
            case 1:
                tabPageAdapter.addFragment(PrestoExploreFragment.newInstance(), title);
                break;
            case 2:
                tabPageAdapter.addFragment(PrestoMyFragment.newInstance(), title);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Failures from getInstance or addFragment are printed, and the click does nothing.
        if (id == R.id.search_layout) {
            try {
                PrestoMainFragment.getInstance().addFragment(new PrestoSearchFragment());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.iv_back) {
            // The base removal runs before the listener, so the listener sees the fragment already
            // removed.
            remove();
            if (onRemoveListener != null) {
                onRemoveListener.onRemove();
            }
        }
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
