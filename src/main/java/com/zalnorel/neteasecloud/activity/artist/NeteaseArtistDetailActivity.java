/*
 * Shows an artist's detail page with three parts: a header holding the cover and a blurred
 * background, a description area filled by a detail request, and two pages, tracks and albums. The
 * pages are switched only through a tab row with custom tab views. The play, shuffle and more
 * buttons post string-keyed NeteaseEvent messages on EventBus instead of acting here. Tab 0 opens
 * a NeteaseArtistHotTypeDialog whose choice is stored in hotType and broadcast the same way.
 * Scrolling fades the title bar in by alpha, and all artist-related setup is skipped when the
 * intent carries no artist.
 */
package com.zalnorel.neteasecloud.activity.artist;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.tunein.adapter.FragmentViewPagerAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.bean.ArtistHotType;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityArtistDetailBinding;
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

import org.greenrobot.eventbus.EventBus;

public class NeteaseArtistDetailActivity extends NeteaseBaseAcitivity implements View.OnClickListener, View.OnTouchListener {

    private NeteaseActivityArtistDetailBinding mBinding;
    private FragmentViewPagerAdapter detailPagerAdapter;
    private TabLayout mArtistTab;
    private ViewPager2 mViewPager;
    private Artist mArtist;
    private TabLayoutMediator mTabLayoutMediator;
    /**
     * The selected hot type starts at 1 and is given to the dialog as the current choice. It is
     * replaced and broadcast whenever the dialog reports a new one.
     */
    private int hotType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NeteaseActivityArtistDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    public void initView() {
        mBinding.back.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.shufflePlay.setOnClickListener(this);
        mBinding.more.setOnClickListener(this);
        // Only play and shuffle get touch listeners, which dim them while pressed.
        mBinding.play.setOnTouchListener(this);
        mBinding.shufflePlay.setOnTouchListener(this);

        ZcpDevice zcpDevice = getDevice();
        // The more button is shown only when a device is present and its app code is above 134;
        // with no device it stays hidden.
        if (zcpDevice != null && zcpDevice.getAppCode() > 134) {
            mBinding.more.setVisibility(View.VISIBLE);
        } else {
            mBinding.more.setVisibility(View.GONE);
        }

        mArtistTab = mBinding.artistMenuTabs;
        mViewPager = mBinding.viewPager;

        Intent intent = getIntent();
        if (intent != null) {
            mArtist = (Artist) intent.getSerializableExtra("artist");
            if (mArtist != null) {
                // The detail request runs alongside the rest of setup, and its result only fills
                // the description area and replaces mArtist.
                getArtistDetail(mArtist.getId());

                // Swiping is off, so pages change only through tab selection.
                mViewPager.setUserInputEnabled(false);
                mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                List<Fragment> fragmentList = new ArrayList<>();
                fragmentList.add(ArtistTrackFragment.newInstance(mArtist));
                fragmentList.add(ArtistAlbumFragment.newInstance(mArtist));
                // List order fixes page positions: 0 is tracks and 1 is albums, matching the
                // position checks in getTabView.
                detailPagerAdapter = new FragmentViewPagerAdapter(this, fragmentList);
                // The pager saves no view state of its own, so its current page is not restored by
                // the view itself after recreation.
                mViewPager.setSaveEnabled(false);
                mViewPager.setAdapter(detailPagerAdapter);
                // The strategy sets nothing, so titles and icons come from the custom views set in
                // the loop below.
                mTabLayoutMediator = new TabLayoutMediator(mArtistTab, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                    }
                });
                // attach creates one tab per adapter page, so it must run before the loop that
                // gives each tab its custom view.
                mTabLayoutMediator.attach();

                for (int i = 0; i < mArtistTab.getTabCount(); i++) {
                    TabLayout.Tab tabAt = mArtistTab.getTabAt(i);
                    if (null != tabAt) {
                        // Long press and its tooltip are turned off on each tab. setTooltipText
                        // needs API 26, hence the version check.
                        tabAt.view.setLongClickable(false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            tabAt.view.setTooltipText(null);
                        }
                        View tabView = getTabView(i);
                        tabAt.setCustomView(tabView);
                    }
                }

                mArtistTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Pages change without smooth scrolling, and reselection does nothing
                        // here. Taps on tab 0's custom view are handled by that view's own click
                        // listener.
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

                mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on every layout pass and resizes the pager to fit the current
                        // page's fragment view. A fragment whose view is not created yet is
                        // skipped.
                        Fragment fragment = fragmentList.get(mViewPager.getCurrentItem());
                        //获取当前ViewPager2子View
                        View child = fragment.getView();
                        if (child != null) {
                            ViewUtil.updatePagerHeightForChild(child, mViewPager);
                        }
                    }
                });

                mBinding.artistName.setText(mArtist.getName());
                mBinding.titleView.setText(mArtist.getName());
                // Posted so the title bar's height is read after it has been laid out.
                mBinding.titleLayout.post(() -> thresholdHeight = mBinding.titleLayout.getHeight());

                GlideApp.with(this)
                        .load(mArtist.getCoverImgUrl())
                        .placeholder(R.drawable.wyy_img_placeholder)
                        .into(mBinding.artistCover);

                GlideApp.with(this)
                        .load(mArtist.getCoverImgUrl())
                        .placeholder(R.drawable.wyy_img_placeholder)
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                        .into(mBinding.artistBg);
                setLightBackground(mArtist.getCoverImgUrl(),mBinding.header);
            }
        }
        // The title bar's background colour is picked once from the theme: light first, then dark,
        // else the default colour.
        int color = SPUtil.isLightTheme(this) ? R.color.bg_color_light : (SPUtil.isDarkTheme(this)? R.color.bg_color_dark : R.color.bg_color);
        mBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Each scroll sets the title bar background and gives the bar and its title text
                // the same alpha, taken from calculateAlpha for the current offset.
                int scrollY = mBinding.scrollView.getScrollY();
                float alpha = calculateAlpha(scrollY);
                mBinding.titleLayout.setBackgroundResource(color);
                mBinding.titleLayout.setAlpha(alpha);
                mBinding.titleView.setAlpha(alpha);
            }
        });

    }

    /**
     * Inflates a tab's custom view without a parent. Position 0 gets a fixed title, the nav icon,
     * the title colour and a click listener. Any other position gets the album title, no icon and
     * the subtitle colour, so the starting colours match tab 0 being selected first.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.netease_item_artist_menu_tab, null);
        TextView tv = view.findViewById(R.id.tab_item_title);
        RelativeLayout tabItem = view.findViewById(R.id.tab_item);
        ImageView navIcon = view.findViewById(R.id.nav);
        if (position == 0) {
            navIcon.setVisibility(View.VISIBLE);
            tv.setText("热门歌曲");
            ThemeManager.getInstance().setImageResource(navIcon, R.attr.wyy_artist_list_nav_open_selected);
            tabItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mArtistTab.getSelectedTabPosition() == 0) {
                        // The dialog opens only when tab 0 is already selected. Otherwise the tap
                        // just selects tab 0, so a second tap is needed to open it.
                        NeteaseArtistHotTypeDialog artistHotTypeDialog = new NeteaseArtistHotTypeDialog(NeteaseArtistDetailActivity.this, hotType, new NeteaseArtistHotTypeDialog.onArtistHotTypeClickListener() {
                            @Override
                            public void onHotTypeSelected(ArtistHotType type, int position) {
                                // A choice renames the tab to the type's name, stores its type in
                                // hotType and posts it as updateArtistHotType for any subscriber.
                                tv.setText(type.getName());
                                hotType = type.getType();
                                EventBus.getDefault().post(new NeteaseEvent("updateArtistHotType", hotType));
                            }
                        });
                        // The dialog is anchored to the tapped tab item.
                        artistHotTypeDialog.showAsBottom(tabItem);
                    } else {
                        TabLayout.Tab tabAt = mArtistTab.getTabAt(0);
                        mArtistTab.selectTab(tabAt);
                    }
                }
            });
            tv.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_title_color));
        } else {
            tv.setText("专辑");
            navIcon.setVisibility(View.GONE);
            tv.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_subtitle_color));
        }
        return view;
    }

    /**
     * Restyles a tab's custom view for its selection state. It swaps the nav icon between the
     * selected and default attributes and the text between the title and subtitle colours. Tabs
     * without a custom view are left alone.
     */
    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (null == customView) {
            return;
        }
        TextView tabText = customView.findViewById(R.id.tab_item_title);
        ImageView navIcon = customView.findViewById(R.id.nav);
        if (isSelected) {
            ThemeManager.getInstance().setImageResource(navIcon, R.attr.wyy_artist_list_nav_open_selected);
            tabText.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_title_color));
        } else {
            ThemeManager.getInstance().setImageResource(navIcon, R.attr.wyy_artist_list_nav_open_default);
            tabText.setTextColor(ThemeManager.getInstance().getColor(this, R.attr.play_item_subtitle_color));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.play) {
            // These buttons do no work here; each only posts its event name on the default
            // EventBus.
            EventBus.getDefault().post(new NeteaseEvent("playArtistTracks"));
        } else if (id == R.id.shufflePlay) {
            EventBus.getDefault().post(new NeteaseEvent("shufflePlayArtistTracks"));
        } else if (id == R.id.more) {
            EventBus.getDefault().post(new NeteaseEvent("showArtistMoreDialog"));
        } else if (id == R.id.describeLayout) {
            Intent intent = new Intent(this, NeteaseArtistDescribleActivity.class);
            intent.putExtra("artist", mArtist);
            startActivity(intent);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dims the button to 0.6 alpha on press and restores full alpha on release or cancel.
        // Returning false leaves the click to be delivered as usual.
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
    protected void onDestroy() {
        super.onDestroy();
        // The mediator is null when no artist came in the intent, hence the check.
        if (mTabLayoutMediator != null) {
            mTabLayoutMediator.detach();
        }
    }

    /**
     * Both branches show the info view and enable the description click. They differ only in text,
     * with a fixed placeholder when the brief description is empty or null.
     */
    private void setArtistDetailInfo(Artist artistDetail) {
        mArtist = artistDetail;
        String briefDesc = artistDetail.getBriefDesc();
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

    public void getArtistDetail(String artistId) {

        NeteaseCloudApiCallback<ApiResult<Artist>> subscriber = new NeteaseCloudApiCallback<ApiResult<Artist>>() {
            @Override
            public void onNext(ApiResult<Artist> apiResult) {
                // A null result or null data is ignored. onError only defers to the base callback.
                if (apiResult != null && apiResult.getData() != null) {
                    setArtistDetailInfo(apiResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
        // Called once from initView with the id of the artist from the intent.
        NeteaseApi.getInstance(this).getArtistApiModel().queryArtistDetail(subscriber, artistId);
    }
}
