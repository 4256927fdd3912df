/*
 * Shows an artist's detail page: a header with name, cover, blurred background and a brief
 * description fetched asynchronously, above a two-page ViewPager2 (tracks, albums) linked to a
 * TabLayout with custom tab views. Play, shuffle, more and hot-type changes are forwarded to an
 * OnArtistDetailListener that the host sets through setOnArtistDetailListener. The first tab
 * doubles as a menu: tapping it while it is selected opens the hot-type dialog, whose choice
 * updates hotType and is reported to the listener. Tapping the description area opens
 * NeteaseArtistDescribleFragment with the Artist returned by getArtistDetail. onDestroyView
 * unregisters the pager height listener and the pages, and onDestroy detaches the tab mediator.
 */
package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.tunein.adapter.FragmentViewPagerAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.bean.ArtistHotType;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentArtistDetailBinding;
import com.zalnorel.neteasecloud.dialog.NeteaseArtistHotTypeDialog;
import com.zalnorel.neteasecloud.fragment.artist.ArtistAlbumFragment;
import com.zalnorel.neteasecloud.fragment.artist.ArtistTrackFragment;
import com.selnolia.util.ImageUtils;
import com.zalnorel.neteasecloud.util.ViewUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class NeteaseArtistDetailFragment extends NeteaseBaseFragment implements View.OnClickListener, View.OnTouchListener {

    private FragmentViewPagerAdapter detailPagerAdapter;
    private NeteaseFragmentArtistDetailBinding mBinding;
    private TabLayout mArtistTab;
    private ViewPager2 mViewPager;
    private List<Fragment> fragmentList;
    private Artist mArtist;
    /**
     * Holds the chosen hot-songs type. It is passed to the dialog as its preselection and replaced
     * by each choice made there.
     */
    private int hotType = 1;
    private OnArtistDetailListener onArtistDetailListener;
    /**
     * Set in onCreateView and read in onResume to pick the background.
     */
    private boolean isMinWindow = false;
    private TabLayoutMediator tabLayoutMediator;
    /**
     * Kept in a field so onDestroyView can unregister the same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mPagerLayoutListener;

    public static NeteaseArtistDetailFragment newInstance(Artist artist) {
        Bundle args = new Bundle();
        args.putSerializable("artist", artist);
        NeteaseArtistDetailFragment fragment = new NeteaseArtistDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnArtistDetailListener(OnArtistDetailListener onArtistDetailListener) {
        this.onArtistDetailListener = onArtistDetailListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentArtistDetailBinding.inflate(inflater, container, false);
        // True only when the host activity's class name equals this exact string; any other
        // activity, including a subclass, gives false.
        isMinWindow = requireActivity().getClass().getName().equals("com.selnolia.control.phone.module.music.activity.MusicPlayingActivity");
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.back.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.shufflePlay.setOnClickListener(this);
        mBinding.more.setOnClickListener(this);
        mBinding.play.setOnTouchListener(this);
        mBinding.shufflePlay.setOnTouchListener(this);
        mArtistTab = mBinding.artistMenuTabs;
        mViewPager = mBinding.viewPager;
        ZcpDevice zcpDevice = getDevice();
        // A null device hides the more button, just as an app code of 134 or less does.
        if (zcpDevice != null && zcpDevice.getAppCode() > 134) {
            mBinding.more.setVisibility(View.VISIBLE);
        } else {
            mBinding.more.setVisibility(View.GONE);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            mArtist = (Artist) bundle.getSerializable("artist");
        }
        // With no artist argument nothing below runs: no detail request, no pages, no tabs, no
        // name and no images.
        if (isAdded()) {
            if (mArtist != null) {
                // The request runs asynchronously. Its result reaches setArtistDetailInfo, which
                // replaces mArtist and makes the description area tappable.
                getArtistDetail(mArtist.getId());
                // Swiping is off, so pages change only through the tabs.
                mViewPager.setUserInputEnabled(false);
                mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                // Order matters: index 0 is tracks and index 1 is albums. getTabView and the
                // height listener both rely on these positions.
                fragmentList = new ArrayList<>();
                fragmentList.add(ArtistTrackFragment.newInstance(this, mArtist).setFragmentManager(getMFragmentManager()));
                fragmentList.add(ArtistAlbumFragment.newInstance(mArtist).setFragmentManager(getMFragmentManager()));
                detailPagerAdapter = new FragmentViewPagerAdapter(requireActivity(), fragmentList);
                // With saving disabled, the pager keeps none of its own state, such as the current
                // page, across recreation.
                mViewPager.setSaveEnabled(false);
                mViewPager.setAdapter(detailPagerAdapter);
                // The configure callback is empty because titles come from the custom views set
                // below. attach must follow setAdapter, and it creates one tab per page, so the
                // loop below sees two tabs.
                tabLayoutMediator = new TabLayoutMediator(mArtistTab, mViewPager, (tab, position) -> {
                });
                tabLayoutMediator.attach();
                for (int i = 0; i < mArtistTab.getTabCount(); i++) {
                    TabLayout.Tab tab = mArtistTab.getTabAt(i);
                    if (tab != null) {
                        // Long-press and tooltips are turned off. setTooltipText exists only from
                        // API 26, hence the version guard.
                        tab.view.setLongClickable(false);
                        if (Build.VERSION.SDK_INT >= 26) {
                            tab.view.setTooltipText(null);
                        }
                        // Tab 0 starts with the selected style and tab 1 with the dim one,
                        // matching the initial selection of the first tab.
                        tab.setCustomView(getTabView(i));
                    }
                }
                mArtistTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Moves the pager without animation. Together with onTabUnselected, this
                        // restyles the arrow and title of both the old and the new tab.
                        mViewPager.setCurrentItem(tab.getPosition(), false);
                        setTabItemSelectedStyle(tab, true);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        setTabItemSelectedStyle(tab, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                mPagerLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on every layout pass: it takes the page fragment at the current
                        // index and hands its root view to ViewUtil.updatePagerHeightForChild.
                        // Until that page has a view, the pass is skipped.
                        Fragment fragment = fragmentList.get(mViewPager.getCurrentItem());
                        View view = fragment.getView();
                        if (view != null) {
                            ViewUtil.updatePagerHeightForChild(view, mViewPager);
                        }
                    }
                };
                mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(mPagerLayoutListener);
                mBinding.artistName.setText(mArtist.getName());
                GlideApp.with(this).load(mArtist.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder).into(mBinding.artistCover);
                GlideApp.with(this).load(mArtist.getCoverImgUrl()).placeholder(R.drawable.wyy_img_placeholder)
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                        .into(mBinding.artistBg);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume, and only when hosted in the activity matched in onCreateView.
        if (isMinWindow) {
            mBinding.getRoot().setBackgroundResource(R.drawable.bg_min_window);
        }
    }

    /**
     * Builds the custom view for a tab. Position 0 gets the arrow, a bright title and a click
     * handler; every other position gets a dim title and an INVISIBLE arrow that still takes its
     * space. The view is inflated with a null parent, so the root's XML layout params are not
     * applied.
     */
    private View getTabView(int position) {
        View tabView = LayoutInflater.from(requireContext()).inflate(R.layout.netease_item_artist_menu_tab, null);
        TextView tabItemTitle = tabView.findViewById(R.id.tab_item_title);
        RelativeLayout tabItem = tabView.findViewById(R.id.tab_item);
        ImageView nav = tabView.findViewById(R.id.nav);
        if (position == 0) {
            nav.setVisibility(View.VISIBLE);
            tabItemTitle.setText("热门歌曲");
            nav.setImageResource(R.drawable.wyy_artist_list_nav_open_selected);
            // The custom view handles the click itself, so tab selection is done here. A tap on an
            // unselected first tab only selects it, and a tap on the selected one opens the
            // hot-type dialog below tabItem.
            tabItem.setOnClickListener(v -> {
                if (mArtistTab.getSelectedTabPosition() == 0) {
                    NeteaseArtistHotTypeDialog dialog = new NeteaseArtistHotTypeDialog(requireContext(), hotType, new NeteaseArtistHotTypeDialog.onArtistHotTypeClickListener() {
                        @Override
                        public void onHotTypeSelected(ArtistHotType type, int position) {
                            // The choice renames the tab, becomes the next preselection and is
                            // passed to the listener; this fragment reloads nothing itself.
                            tabItemTitle.setText(type.getName());
                            hotType = type.getType();
                            if (onArtistDetailListener != null) {
                                onArtistDetailListener.updateArtistHotType(hotType);
                            }
                        }
                    });
                    dialog.showAsBottom(tabItem);
                } else {
                    TabLayout.Tab firstTab = mArtistTab.getTabAt(0);
                    mArtistTab.selectTab(firstTab);
                }
            });
            tabItemTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white60));
        } else {
            tabItemTitle.setText("专辑");
            nav.setVisibility(View.INVISIBLE);
            tabItemTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white30));
        }
        return tabView;
    }

    @Override
    protected void remove() {
        super.remove();
    }

    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean selected) {
        // Tabs without a custom view are left unchanged.
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tabItemTitle = customView.findViewById(R.id.tab_item_title);
        ImageView nav = customView.findViewById(R.id.nav);
        if (selected) {
            nav.setImageResource(R.drawable.wyy_artist_list_nav_open_selected);
            tabItemTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white60));
        } else {
            nav.setImageResource(R.drawable.wyy_artist_list_nav_open_default);
            tabItemTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white30));
        }
    }

    @Override
    public void onClick(View v) {
        // describeLayout only gets this listener in setArtistDetailInfo. Its branch therefore runs
        // only after a successful detail request and opens the description with the fetched
        // Artist.
        int id = v.getId();
        if (id == R.id.back) {
            remove();
        } else if (id == R.id.play) {
            // Play, shuffle and more do nothing until a host has set a listener.
            if (onArtistDetailListener != null) {
                onArtistDetailListener.play();
            }
        } else if (id == R.id.shufflePlay) {
            if (onArtistDetailListener != null) {
                onArtistDetailListener.shufflePlay();
            }
        } else if (id == R.id.more) {
            if (onArtistDetailListener != null) {
                onArtistDetailListener.more();
            }
        } else if (id == R.id.describeLayout) {
            switchFragment(NeteaseArtistDescribleFragment.newInstance(mArtist));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dims play or shuffle to 0.6 on press and restores full alpha on release or cancel.
        // Returning false lets the click still reach onClick.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if (v.getId() == R.id.shufflePlay) {
                mBinding.shufflePlay.setAlpha(0.6f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(1f);
            } else if (v.getId() == R.id.shufflePlay) {
                mBinding.shufflePlay.setAlpha(1f);
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener reads fragmentList and mViewPager, so it is unregistered when the view goes
        // away.
        if (mViewPager != null && mPagerLayoutListener != null) {
            mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(mPagerLayoutListener);
            requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mPagerLayoutListener);
        }
        // fragmentList stays null when initView returned early without an artist.
        if (fragmentList != null) {
            removeActivityPages(fragmentList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These checks cover the case where initView returned early and no mediator was built.
        if (mArtistTab != null && mViewPager != null && tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
    }

    private void setArtistDetailInfo(Artist artist) {
        // Replaces the argument artist, so the description page shows the fetched data. A null or
        // empty brief shows fixed fallback text, and either branch makes describeLayout clickable.
        mArtist = artist;
        String briefDesc = artist.getBriefDesc();
        if (TextUtils.isEmpty(briefDesc)) {
            mBinding.info.setVisibility(View.VISIBLE);
            mBinding.info.setText("暂无简介");
            mBinding.describeLayout.setOnClickListener(this);
        } else {
            mBinding.info.setVisibility(View.VISIBLE);
            mBinding.info.setText(briefDesc);
            mBinding.describeLayout.setOnClickListener(this);
        }
    }

    /**
     * Fetches the artist by id through NeteaseApi. onError only defers to the base callback, so a
     * failed request leaves the brief unset.
     */
    public void getArtistDetail(String artistId) {
        NeteaseCloudApiCallback<ApiResult<Artist>> artistApiCallback = new NeteaseCloudApiCallback<ApiResult<Artist>>() {
            @Override
            public void onNext(ApiResult<Artist> result) {
                // A null result or null data leaves the brief empty and describeLayout without a
                // click listener.
                if (result != null && result.getData() != null) {
                    setArtistDetailInfo(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        NeteaseApi.getInstance(getContext()).getArtistApiModel().queryArtistDetail(artistApiCallback, artistId);
    }

    /**
     * Host callbacks for the header buttons and the hot-type choice, set through
     * setOnArtistDetailListener.
     */
    public interface OnArtistDetailListener {

        void play();

        void shufflePlay();

        void updateArtistHotType(int hotType);

        void more();
    }
}
