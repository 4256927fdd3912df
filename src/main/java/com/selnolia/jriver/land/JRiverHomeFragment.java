/*
 * Builds the landing screen: one tab for each tag the view model returns, plus a user playlists
 * tab added last, each shown by a JRiverDataFragment in the pager. initView observes the tag
 * LiveData and calls getLoginInfo. A response with status "OK" rebuilds the tabs through initTab;
 * anything else shows the login tip with a refresh button that repeats the request. selectedPos is
 * shared by the tab factory, the selection listener and setSelectedPos, so a rebuild restores the
 * chosen tab. On the last tab, when an authorization token exists, an add button opens a dialog
 * that creates a playlist.
 */
package com.selnolia.jriver.land;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.mylibrary.dialog.EditDialog;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.jriver.R;
import com.selnolia.jriver.adapter.JRiverPagerAdapter;
import com.selnolia.jriver.adapter.JRiverTabViewHolder;
import com.selnolia.jriver.base.JRiverBaseFragment;
import com.selnolia.jriver.databinding.FragmentJriverHomeBinding;
import com.selnolia.jriver.fragment.JRiverDataFragment;
import com.selnolia.jriver.viewmodel.RiverViewModel;
import com.selnolia.jriverapi.JRiverUserManager;
import com.selnolia.jriverapi.api.JRiverApi;
import com.selnolia.jriverapi.bean.JRiverBuildPlaylistResponse;
import com.selnolia.jriverapi.bean.JRiverTagResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JRiverHomeFragment extends JRiverBaseFragment implements View.OnClickListener {

    /**
     * Index of the tab styled as selected; it lasts across initTab rebuilds.
     */
    private int selectedPos = 0;
    private RiverViewModel mViewModel;
    private FragmentJriverHomeBinding mBinding;
    private JRiverPagerAdapter tabPageAdapter;
    private TabLayoutMediator tabLayoutMediator;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private boolean isFromFavor = false;

    /**
     * The flag is set on the instance and also saved in the arguments. onCreate reads the saved
     * value back, so a recreated fragment keeps it.
     */
    public static JRiverHomeFragment newInstance(boolean isFromFavor) {
        JRiverHomeFragment fragment = new JRiverHomeFragment();
        fragment.setFromFavor(isFromFavor);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFavor", isFromFavor);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setFromFavor(boolean fromFavor) {
        isFromFavor = fromFavor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromFavor = getArguments().getBoolean("fromFavor", false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentJriverHomeBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }


    public void initView() {
        // ViewModelProvider returns the same instance for this fragment each time the view is
        // rebuilt.
        mViewModel = new ViewModelProvider(this).get(RiverViewModel.class);
        mBinding.searchLayout.setOnClickListener(this);
        mBinding.ivAdd.setOnClickListener(this);
        mBinding.ivRefresh.setOnClickListener(this);

        mViewModel.getTag().observe(getViewLifecycleOwner(), new Observer<JRiverTagResponse>() {
            @Override
            public void onChanged(JRiverTagResponse response) {
                mBinding.pbLoad.setVisibility(View.GONE);
                // Only status "OK" counts as logged in; a null response also shows the tip. The
                // items are copied into a new ArrayList before the playlist tab is added, so the
                // response's own list is left as it was.
                if (response != null && TextUtils.equals(response.getStatus(), "OK")) {
                    List<JRiverTagResponse.Item> list = new ArrayList<>(response.getItems());
                    // A made-up item for the user playlists. It is always added last, and the
                    // selection listener relies on that to show the add button.
                    JRiverTagResponse.Item item = new JRiverTagResponse.Item();
                    item.setName(getString(R.string.tidal_user_playlists));
                    item.setValue(JRiverUserManager.J_RIVER_PLAYLIST_TAG);
                    item.setType(JRiverUserManager.J_RIVER_PLAYLIST_TYPE);
                    list.add(item);
                    initTab(list);
                    isShowNoLogin(false);
                } else {
                    isShowNoLogin(true);
                }
            }
        });
        mViewModel.getLoginInfo(getContext());
    }

    private void initTab(List<JRiverTagResponse.Item> items) {
        // Detaching the old mediator, removing the old listener and clearing the tabs first lets a
        // refresh call initTab again without duplicate tabs or stacked listeners.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        if (tabSelectedListener != null) {
            mBinding.tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        mBinding.tabLayout.removeAllTabs();
        tabPageAdapter = new JRiverPagerAdapter(getLifecycleActivity());
        for (int i = 0; i < items.size(); i++) {
            // One page fragment for each item, built from the item's value and type, with the
            // item's name as the tab title.
            tabPageAdapter.addFragment(new JRiverDataFragment(items.get(i).getValue(),items.get(i).getType()), items.get(i).getName());
        }
        mBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mBinding.tabLayout.setTabRippleColor(null);
        mBinding.viewPager.setPageTransformer(null);
        // Swiping is off, so only tab taps change pages. items always includes the playlist entry,
        // so the offscreen limit is at least 1 and every page stays alive.
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.viewPager.setOffscreenPageLimit(items.size());
        mBinding.viewPager.setAdapter(tabPageAdapter);
        // autoRefresh and smoothScroll are both off. Each tab gets a custom view: bold 16sp when
        // its position equals selectedPos, normal 15sp otherwise. The holder is kept as the tab's
        // tag so the listener can restyle it later.
        tabLayoutMediator = new TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, false,false, (tab, position) -> {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_jriver_main_tab, null);
            JRiverTabViewHolder holder = new JRiverTabViewHolder(view);
            holder.text.setPadding((int) getResources().getDimension(R.dimen.sw_18dp), 0, (int) getResources().getDimension(R.dimen.sw_18dp), 0);
            holder.text.setText(tabPageAdapter.getPageTitle(position));
            holder.text.setSelected(position == selectedPos);
            holder.text.setTypeface(null, position == selectedPos ? Typeface.BOLD : Typeface.NORMAL);
            holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(position == selectedPos ? R.dimen.sw_16sp : R.dimen.sw_15sp));
            tab.setTag(holder);
            tab.setCustomView(view);
        });
        tabLayoutMediator.attach();

        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                JRiverTabViewHolder holder = (JRiverTabViewHolder) tab.getTag();
                if (holder != null) {
                    selectedPos = tab.getPosition();
                    holder.text.setSelected(true);
                    holder.text.setTypeface(null, Typeface.BOLD);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sw_16sp));
                }
                // The last tab holds the user playlists; adding one requires a login
                int pos = tab.getPosition();
                String authorization = JRiverApi.getInstance(getContext()).getAuthorization();
                // The add button appears only on the last tab while a token exists; any unselect
                // hides it again.
                if (pos == mBinding.tabLayout.getTabCount() - 1 && !TextUtils.isEmpty(authorization)) {
                    mBinding.ivAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                JRiverTabViewHolder holder = (JRiverTabViewHolder) tab.getTag();
                if (holder != null) {
                    holder.text.setSelected(false);
                    holder.text.setTypeface(null, Typeface.NORMAL);
                    holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.sw_15sp));
                }
                mBinding.ivAdd.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        mBinding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // Runs after the listener is added, so selecting the remembered tab also applies its
        // styling and the add-button check.
        setSelectedPos();
    }

    /**
     * getTabAt returns null for an index outside the tabs, for example selectedPos 5 after a
     * refresh that yields 3 tabs; then nothing is selected.
     */
    private void setSelectedPos() {
        try {
            TabLayout.Tab tabAt = mBinding.tabLayout.getTabAt(selectedPos);
            if (tabAt != null) {
                tabAt.select();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewModel.getData().removeObservers(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            remove();
        } else if (view.getId() == R.id.iv_refresh) {
            // Shows the spinner and repeats the login request; the tag observer hides the spinner
            // when the reply arrives.
            mBinding.pbLoad.setVisibility(View.VISIBLE);
            mViewModel.getLoginInfo(getContext());
        } else if (view.getId() == R.id.iv_add) {
            showAddPlayListDialog();
        } else if (view.getId() == R.id.search_layout) {
            try {
                // Search opens on top through the JRiverMainFragment instance; any exception is
                // caught and printed.
                JRiverMainFragment.getInstance().addFragment(new JRiverSearchFragment());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void switchFragmentState() {
        super.switchFragmentState();
    }

    /**
     * true shows the tip and refresh button and makes the tabs, pager and search INVISIBLE, so
     * they keep their space. false reverses this, with the tip and refresh GONE.
     */
    private void isShowNoLogin(boolean result) {
        if (result) {
            mBinding.tipLayout.setVisibility(View.VISIBLE);
            mBinding.ivRefresh.setVisibility(View.VISIBLE);
            mBinding.tabLayout.setVisibility(View.INVISIBLE);
            mBinding.viewPager.setVisibility(View.INVISIBLE);
            mBinding.searchLayout.setVisibility(View.INVISIBLE);
        } else {
            mBinding.tipLayout.setVisibility(View.GONE);
            mBinding.ivRefresh.setVisibility(View.GONE);
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            mBinding.viewPager.setVisibility(View.VISIBLE);
            mBinding.searchLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showAddPlayListDialog() {
        // Fault mended: "new EditDialog<>" in this chain was inferred as EditDialog<Object>, which
        // does not take the OnEditListener<String> below; the type is now given.
        new EditDialog<String>(getContext())
                .setTitleRes(R.string.tidal_dialog_create_playlist)
                .setCount(30)
                .setOnEditListener(new EditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String s, String playlistName) {
                        // Sends the typed name to buildPlaylist with "0" as the first argument;
                        // only status "OK" counts as success. onEdit returns true without waiting
                        // for the reply, and the tabs are not reloaded here.
                        JRiverApi.getInstance(getContext()).buildPlaylist("0",playlistName).enqueue(new Callback<JRiverBuildPlaylistResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<JRiverBuildPlaylistResponse> call, @NonNull Response<JRiverBuildPlaylistResponse> response) {
                                JRiverBuildPlaylistResponse body = response.body();
                                if(body != null && TextUtils.equals(body.getStatus(),"OK")){
                                    ToastUtil.showToast(getContext(), R.string.box_create_success);
                                }else{
                                    ToastUtil.showToast(getContext(), R.string.box_create_fail);
                                }
                            }
                            @Override
                            public void onFailure(@NonNull Call<JRiverBuildPlaylistResponse> call, @NonNull Throwable t) {
                                ToastUtil.showToast(getContext(), R.string.box_create_fail);
                            }
                        });
                        return true;
                    }
                })
                .show();
    }
}
