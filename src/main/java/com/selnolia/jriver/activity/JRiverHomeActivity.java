/*
 * Builds the home screen's tabbed view from the view model's tag response. When a response arrives
 * with status "OK", it creates one tab and one data fragment per tag, then appends a local
 * user-playlist tab at the end. A null or non-OK response shows the not-logged-in tip instead, and
 * its refresh button repeats the same getLoginInfo call. The mediator, the selection listener and
 * selectedPos are kept in fields, so a rebuild replaces the old wiring and restores the previously
 * chosen tab. The add button is visible only while the last tab is selected and an authorization
 * token exists; it opens a dialog that creates a playlist through the API.
 */
package com.selnolia.jriver.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.mylibrary.dialog.EditDialog;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.jriver.R;
import com.selnolia.jriver.adapter.JRiverPagerAdapter;
import com.selnolia.jriver.adapter.JRiverTabViewHolder;
import com.selnolia.jriver.base.JRiverBaseActivity;
import com.selnolia.jriver.databinding.ActivityJriverHomeBinding;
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

public class JRiverHomeActivity extends JRiverBaseActivity implements View.OnClickListener {

    private RiverViewModel mViewModel;
    private ActivityJriverHomeBinding binding;
    /**
     * Index of the highlighted tab. It survives initTab rebuilds so the same position is
     * reselected, and the tab configuration callback uses it to style that tab bold and larger.
     */
    private int selectedPos = 0;
    private JRiverPagerAdapter tabPageAdapter;
    /**
     * Kept so the next initTab can detach this mediator before building a new one for the new
     * adapter.
     */
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Kept so a rebuild can remove the old listener first; otherwise each new tag response would
     * add another listener to the same TabLayout.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJriverHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Scoped to this activity, so the same view model instance is returned after a
        // configuration change.
        mViewModel = new ViewModelProvider(this).get(RiverViewModel.class);
        initView();
    }

    public void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
        binding.ivRefresh.setOnClickListener(this);
        // Runs for every tag value, including those after a refresh tap; the progress bar is
        // hidden first, whether the result is success or failure.
        mViewModel.getTag().observe(this, jRiverTagResponse -> {
            binding.pbLoad.setVisibility(View.GONE);
            if (jRiverTagResponse != null
                    && TextUtils.equals(jRiverTagResponse.getStatus(), "OK")) {
                // Copied into a new list so that appending the playlist tab does not change the
                // response's own item list.
                List<JRiverTagResponse.Item> list = new ArrayList<>(jRiverTagResponse.getItems());
                // The user-playlist tab is always added last, and onTabSelected depends on that
                // through its pos == tabCount - 1 test; for example, 3 server tags give 4 tabs,
                // with the playlist at index 3.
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
        });
        // The refresh button in onClick repeats this same call.
        mViewModel.getLoginInfo(this);
    }

    private void initTab(List<JRiverTagResponse.Item> list) {
        // On the first call both fields are null; on later calls the old mediator and listener are
        // removed before the tabs are cleared and rebuilt.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        if (tabSelectedListener != null) {
            binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        binding.tabLayout.removeAllTabs();
        tabPageAdapter = new JRiverPagerAdapter(this);
        for (int i = 0; i < list.size(); i++) {
            // Each tag becomes its own fragment, keyed by the tag's value and type; the adapter
            // holds the tag name as the page title used by the tab callback below.
            JRiverDataFragment fragment = new JRiverDataFragment(list.get(i).getValue(), list.get(i).getType());
            tabPageAdapter.addFragment(fragment, list.get(i).getName());
        }
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabLayout.setTabRippleColor(null);
        binding.viewPager.setPageTransformer(null);
        // Swiping is off, so pages change only through the tabs. The list always holds at least
        // the appended playlist item, so the offscreen limit is at least 1, which ViewPager2
        // requires, and equal to the tab count it keeps every created page alive.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setOffscreenPageLimit(list.size());
        binding.viewPager.setAdapter(tabPageAdapter);
        // The two false flags turn off automatic tab refresh on adapter changes and make tab
        // clicks jump straight to the page without smooth scrolling.
        tabLayoutMediator = new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                false,
                false,
                (tab, position) -> {
                    // Styling is decided from selectedPos at the moment the tab is created; the
                    // holder is stored as the tab tag so the listener below can restyle it later.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_jriver_main_tab, null);
                    JRiverTabViewHolder tabViewHolder = new JRiverTabViewHolder(view);
                    float width = getResources().getDimension(R.dimen.sw_15dp);
                    tabViewHolder.text.setPadding((int) width, 0, (int) width, 0);
                    tabViewHolder.text.setText(tabPageAdapter.getPageTitle(position));
                    tabViewHolder.text.setSelected(position == selectedPos);
                    tabViewHolder.text.setTypeface(null, position == selectedPos ? Typeface.BOLD : Typeface.NORMAL);
                    // The dimensions are read from resources already converted to pixels, which is
                    // why the unit is COMPLEX_UNIT_PX.
                    tabViewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(position == selectedPos ? R.dimen.sw_16sp : R.dimen.sw_14sp));
                    tab.setTag(tabViewHolder);
                    tab.setCustomView(view);
                });
        tabLayoutMediator.attach();
        // Added only after attach, so the tabs the mediator creates are styled by the
        // configuration callback and not by this listener.
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                JRiverTabViewHolder tabViewHolder = (JRiverTabViewHolder) tab.getTag();
                if (tabViewHolder != null) {
                    // Recorded so that the next initTab restores this tab.
                    selectedPos = tab.getPosition();
                    tabViewHolder.text.setSelected(true);
                    tabViewHolder.text.setTypeface(null, Typeface.BOLD);
                    tabViewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_16sp));
                }
                //选中的标签为我的歌单且已登录时，展示添加按钮
                int pos = tab.getPosition();
                // The token is read on each selection, so a login or logout only affects the add
                // button the next time a tab is selected.
                String tokenId = JRiverApi.getInstance(JRiverHomeActivity.this).getAuthorization();
                if (pos == binding.tabLayout.getTabCount() - 1 && !TextUtils.isEmpty(tokenId)) {
                    binding.ivAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                JRiverTabViewHolder tabViewHolder = (JRiverTabViewHolder) tab.getTag();
                if (tabViewHolder != null) {
                    tabViewHolder.text.setSelected(false);
                    tabViewHolder.text.setTypeface(null, Typeface.NORMAL);
                    tabViewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sw_14sp));
                }
                // Any unselect hides the add button; onTabSelected shows it again only for the
                // last tab.
                binding.ivAdd.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        //恢复选中之前选择的标签
        setSelectedPos();
    }

    /**
     * getTabAt returns null for an index past the new tab count; for example, selectedPos 5 with 4
     * tabs selects nothing and leaves the current selection.
     */
    private void setSelectedPos() {
        try {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(selectedPos);
            if (tab != null) {
                tab.select();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewModel.getData().removeObservers(this);
    }

    /**
     * When true, the tip and refresh button are shown and the tabs, pages and search entry become
     * INVISIBLE, so they keep their layout space; when false, the tip and refresh button are
     * removed with GONE.
     */
    private void isShowNoLogin(boolean show){
        if(show){
            binding.tipLayout.setVisibility(View.VISIBLE);
            binding.ivRefresh.setVisibility(View.VISIBLE);
            binding.tabLayout.setVisibility(View.INVISIBLE);
            binding.viewPager.setVisibility(View.INVISIBLE);
            binding.searchLayout.setVisibility(View.INVISIBLE);
        }else{
            binding.tipLayout.setVisibility(View.GONE);
            binding.ivRefresh.setVisibility(View.GONE);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.searchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The entered content is sent as the playlist name with "0" as the first argument. onEdit
     * returns true without waiting for the request, and the result is reported only by a toast.
     */
    private void showAddPlayListDialog() {
        new EditDialog<String>(this)
                .setTitleRes(R.string.tidal_dialog_create_playlist)
                .setCount(30)
                .setOnEditListener(new EditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String edit, String content) {
                        JRiverApi.getInstance(JRiverHomeActivity.this)
                                .buildPlaylist("0", content)
                                .enqueue(new Callback<JRiverBuildPlaylistResponse>() {
                                    @Override
                                    public void onResponse(Call<JRiverBuildPlaylistResponse> call, Response<JRiverBuildPlaylistResponse> response) {
                                        JRiverBuildPlaylistResponse body = response.body();
                                        // A non-2xx HTTP reply has a null body in Retrofit, so it
                                        // also gets the fail toast; success needs a body with
                                        // status "OK".
                                        if (body != null && TextUtils.equals(body.getStatus(), "OK")) {
                                            ToastUtil.showToast(JRiverHomeActivity.this, R.string.box_create_success);
                                        } else {
                                            ToastUtil.showToast(JRiverHomeActivity.this, R.string.box_create_fail);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JRiverBuildPlaylistResponse> call, Throwable t) {
                                        ToastUtil.showToast(JRiverHomeActivity.this, R.string.box_create_fail);
                                    }
                                });
                        return true;
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }else if (id == R.id.iv_refresh) {
            // The tag observer hides this bar again when it receives its next value.
            binding.pbLoad.setVisibility(View.VISIBLE);
            mViewModel.getLoginInfo(this);
        }else if (id == R.id.iv_add) {
            showAddPlayListDialog();
        }else if (id == R.id.search_layout) {
            startActivity(new Intent(JRiverHomeActivity.this, JRiverSearchActivity.class));
        }
    }
}
