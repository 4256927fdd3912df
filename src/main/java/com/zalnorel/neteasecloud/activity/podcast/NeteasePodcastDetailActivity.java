/*
 * Shows the detail screen for one podcast that arrives as a serializable Podcast under the intent
 * key "podcast". The screen fills a header with the cover, a blurred background, the name, play
 * count, creator, creation date and description, and adds a two-page pager of voice list and
 * recommendations driven by custom tabs. initView draws everything from the intent's copy, then
 * batchGetPodcastList asks the API for the same id and replaces mPodcast and the subscription
 * state with the server's answer. Sort toggles, play requests and subscription changes are posted
 * to the default EventBus as NeteaseEvent objects keyed by strings. The click handlers read
 * mPodcast and isSubed, and the network callbacks rewrite them.
 */
package com.zalnorel.neteasecloud.activity.podcast;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.bean.PodcastCategoryList;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.util.DateUtils;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.tunein.adapter.FragmentViewPagerAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseAcitivity;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseActivityPodcastDetailBinding;
import com.zalnorel.neteasecloud.fragment.podcast.PodcastRecommendFragment;
import com.zalnorel.neteasecloud.fragment.podcast.PodcastVoiceFragment;
import com.selnolia.util.ImageUtils;
import com.zalnorel.aurumix.util.NumberUtil;
import com.zalnorel.neteasecloud.util.ViewUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for back, play, favor and the description area, and as the touch
 * listener that gives play and favor their press feedback.
 */
public class NeteasePodcastDetailActivity extends NeteaseBaseAcitivity implements View.OnClickListener, View.OnTouchListener {
    private NeteaseActivityPodcastDetailBinding mBinding;
    private TabLayout mPodcastTab;
    private ViewPager2 mViewPager;
    private Podcast mPodcast;
    private FragmentViewPagerAdapter detailPagerAdapter;
    /**
     * Mirrors the current subscription state and decides whether a favor click subscribes or
     * unsubscribes; it is set from the intent, from the batch refresh and from successful
     * subscribe calls.
     */
    private boolean isSubed = false;
    /**
     * Indexed by tab position in getTabView, so it needs one entry per pager page, which is two
     * here.
     */
    private String[] titleArr = {"声音","推荐"};
    /**
     * Sort order of the voice list; the initial value depends on the podcast category, and tapping
     * the selected first tab flips it.
     */
    private boolean isASC = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView runs, because every view access below goes
        // through mBinding.
        mBinding = NeteaseActivityPodcastDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    protected void initStatusBar() {
        // Default theme uses bg_color, light theme uses white, and dark theme ends on
        // play_nav_color because its second assignment replaces the first.
        int navColor = R.color.bg_color;
        boolean light = SPUtil.isLightTheme(this);
        if(light) {
            navColor = R.color.white;
        }
        if(SPUtil.isDarkTheme(this)) {
            navColor = R.color.play_ui_dark_title_bg_color;
            navColor = R.color.play_nav_color;
        }
        // Content is drawn under a transparent status bar; dark status font and dark nav icons are
        // used only in the light theme so they contrast with the bars.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(light)
                .navigationBarColor(navColor)
                .navigationBarDarkIcon(light)
                .init();
    }

    @Override
    public void initView() {
        mBinding.back.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.favor.setOnClickListener(this);

        mBinding.play.setOnTouchListener(this);
        mBinding.favor.setOnTouchListener(this);

        mPodcastTab = mBinding.podcastMenuTabs;
        mViewPager = mBinding.viewPager;

        Intent intent = getIntent();
        // Tabs, pager and header are only built when the intent carries a Podcast; without one,
        // only the scroll listener further down is attached.
        if (intent != null) {
            mPodcast = (Podcast) intent.getSerializableExtra("podcast");
            if (mPodcast != null) {
                String category = mPodcast.getCategory();
                // True only for one of three specific category names, otherwise false; it has to
                // be set before the tabs are built because getTabView reads it for the initial
                // sort icon.
                isASC = "有声书".equals(category) || "广播剧".equals(category) || "文学出版".equals(category);

                // Swiping is off, so pages change only through tab selection.
                mViewPager.setUserInputEnabled(false);
                mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

                List<Fragment> fragmentList = new ArrayList<>();
                fragmentList.add(PodcastVoiceFragment.newInstance(mPodcast));
                fragmentList.add(PodcastRecommendFragment.newInstance(mPodcast));
                detailPagerAdapter = new FragmentViewPagerAdapter(this, fragmentList);
                // Keeps the pager from saving its own view state; its pages come from the fragment
                // list built just above.
                mViewPager.setSaveEnabled(false);
                mViewPager.setAdapter(detailPagerAdapter);
                // The strategy leaves tabs blank because the loop below replaces each one with a
                // custom view; attach() must run first, since the tabs do not exist before it and
                // getTabCount would be 0.
                TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(mPodcastTab, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    }
                });
                tabLayoutMediator.attach();
                for(int i = 0;i < mPodcastTab.getTabCount();i++) {
                    TabLayout.Tab tab = mPodcastTab.getTabAt(i);
                    if(tab != null) {
                        // Disabling long-click and the tooltip stops a held tab from showing a
                        // tooltip popup.
                        tab.view.setLongClickable(false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            tab.view.setTooltipText((null));
                        }
                        tab.setCustomView(getTabView(i));
                    }
                }
                mPodcastTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(@NonNull TabLayout.Tab tab) {
                        // The page switches without a scroll animation, and the new and old tabs
                        // are recoloured through setTabItemSelectedStyle.
                        mViewPager.setCurrentItem(tab.getPosition(), false);
                        setTabItemSelectedStyle(tab, true);
                    }

                    @Override
                    public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                        setTabItemSelectedStyle(tab, false);
                    }

                    @Override
                    public void onTabReselected(@NonNull TabLayout.Tab tab) {

                    }
                });

                // On every layout pass the pager height is matched to the current page's fragment
                // view, so the pager inside the scroll view takes the visible page's height; a
                // fragment whose view is not yet created is skipped.
                mViewPager.getViewTreeObserver()
                        .addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        Fragment fragment = fragmentList.get(mViewPager.getCurrentItem());
                                        View view = fragment.getView();
                                        if (view != null) {
                                            ViewUtil.updatePagerHeightForChild(view, mViewPager);
                                        }
                                    }
                                });

                // Sends a one-element id list; the reply replaces mPodcast and refreshes only the
                // subscribe button, because the header fields set below from the intent copy are
                // not redrawn.
                batchGetPodcastList(Collections.singletonList(mPodcast.getId()));

                // The same URL is loaded twice: sharp into the cover, and blurred (radius 15,
                // sampling 50) with a cross-fade into the background.
                GlideApp.with(this)
                        .load(mPodcast.getPicUrl())
                        .placeholder(R.drawable.wyy_img_placeholder)
                        .into(mBinding.podcastCover);

                GlideApp.with(this)
                        .load(mPodcast.getPicUrl()).placeholder(R.drawable.wyy_img_placeholder)
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                        .into(mBinding.podcastBg);

                setLightBackground(mPodcast.getPicUrl(),mBinding.header);

                mBinding.podcastName.setText(mPodcast.getName());
                mBinding.titleView.setText(mPodcast.getName());
                // Posted so the height is read after layout, because getHeight returns 0 before
                // the view is measured.
                mBinding.titleLayout.post(() -> {
                    thresholdHeight = mBinding.titleLayout.getHeight();
                });
                long count = mPodcast.getPlayCount();
                // A zero or negative play count hides the label instead of showing a zero.
                if( count > 0) {
                    mBinding.playCount.setVisibility(View.VISIBLE);
                    mBinding.playCount.setText(NumberUtil.getAudioPlayCount(this,count));
                } else {
                    mBinding.playCount.setVisibility(View.GONE);
                }
                mBinding.creator.setText(mPodcast.getDjName());
                // Only a positive timestamp is shown, formatted as yyyy-MM-dd into the creator
                // string resource.
                if(mPodcast.getCreateTime()> 0) {
                    mBinding.createTime.setVisibility(View.VISIBLE);
                    mBinding.createTime.setText(String.format(getString(R.string.netease_playlist_creator),
                            DateUtils.timeStampToDate(mPodcast.getCreateTime(),"yyyy-MM-dd")));
                } else {
                    mBinding.createTime.setVisibility(View.GONE);
                }
                isSubed = mPodcast.isSubscribe();
                setIsSubscribeText(isSubed);
                String desc = mPodcast.getDesc();
                // Both branches show the info text and make describeLayout open the description
                // screen; a null or empty description shows placeholder text instead.
                if(TextUtils.isEmpty(desc)) {
                    mBinding.info.setVisibility(View.VISIBLE);
                    mBinding.info.setText("暂无简介");
                    mBinding.describeLayout.setOnClickListener(this);
                } else {
                    mBinding.info.setVisibility(View.VISIBLE);
                    mBinding.info.setText(desc);
                    mBinding.describeLayout.setOnClickListener(this);
                }
            }
        }

        // Picked once per theme; final so the anonymous scroll listener can capture it.
        final int color;
        if (SPUtil.isLightTheme(this)) {
            color = R.color.bg_color_light;
        } else if (SPUtil.isDarkTheme(this)) {
            color = R.color.bg_color_dark;
        } else {
            color = R.color.bg_color;
        }

        mBinding.scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        // On every scroll change, one alpha computed from scrollY is applied to
                        // both the title bar and its title text, so they fade together over the
                        // themed background.
                        int scrollY = mBinding.scrollView.getScrollY();
                        float alpha = calculateAlpha(scrollY);
                        mBinding.titleLayout.setBackgroundResource(color);
                        mBinding.titleLayout.setAlpha(alpha);
                        mBinding.titleView.setAlpha(alpha);
                    }
                });
    }

    /**
     * Builds one custom tab: position 0 gets the sort icon, the program count, its own click
     * handler and the selected colour; other positions get an empty count, no icon and the dimmed
     * colour.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.netease_item_podcast_menu_tab, null);
        TextView title = view.findViewById(R.id.tab_item_title);
        TextView trackCount = view.findViewById(R.id.tab_item_count);
        ImageView sort = view.findViewById(R.id.sort);
        View tabItem = view.findViewById(R.id.tab_item);
        title.setText(titleArr[position]);
        // mPodcast is read in this branch, which holds because getTabView is only called after the
        // null check in initView.
        if (position == 0) {
            tabItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When tab 0 is already selected, a tap flips isASC, swaps the icon and posts
                    // "sortVoiceList" with the new order; when another tab is selected, the tap
                    // only selects tab 0.
                    int selectedTabPosition = mPodcastTab.getSelectedTabPosition();
                    // 选中播放列表
                    if (selectedTabPosition == 0) {
                        isASC = !isASC;
                        ThemeManager.getInstance().setImageResource(sort, isASC ? R.attr.netease_st_sort_asc : R.attr.netease_st_sort_desc);
                        EventBus.getDefault().post(new NeteaseEvent("sortVoiceList", isASC));
                    }
                    // 未选中播放列表
                    else {
                        TabLayout.Tab tab = mPodcastTab.getTabAt(0);
                        mPodcastTab.selectTab(tab);
                    }
                }
            });
            sort.setVisibility(View.VISIBLE);
            ThemeManager.getInstance().setImageResource(sort, isASC ? R.attr.netease_st_sort_asc : R.attr.netease_st_sort_desc);
            long count = mPodcast.getProgramCount();
            if (count > 0) {
                // Counts above 99 are capped: 150 shows "99+", 42 shows "42", and a count of 0
                // leaves the layout's default text.
                if (count > 99) {
                    trackCount.setText("99+");
                } else {
                    trackCount.setText(count + "");
                }
            }
            // Tab 0 starts in the selected colour because the pager opens on page 0; later changes
            // go through setTabItemSelectedStyle.
            title.setTextColor(ThemeManager.getInstance().getColor(this,R.attr.play_item_subtitle_color));
            trackCount.setTextColor(ThemeManager.getInstance().getColor(this,R.attr.play_item_subtitle_color));
        } else {
            sort.setVisibility(View.GONE);
            trackCount.setText("");
            title.setTextColor(ThemeManager.getInstance().getColor(this,R.attr.play_color30));
            trackCount.setTextColor(ThemeManager.getInstance().getColor(this,R.attr.play_color30));
        }

        return view;
    }

    /**
     * Recolours the title and count of a custom tab; a tab without a custom view is left
     * unchanged.
     */
    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView title = customView.findViewById(R.id.tab_item_title);
        TextView trackCount = customView.findViewById(R.id.tab_item_count);
        if (selected) {
            title.setTextColor(ThemeManager.getInstance().getColor(this,R.attr.play_item_subtitle_color));
            trackCount.setTextColor(ThemeManager.getInstance().getColor(this,R.attr.play_item_subtitle_color));
        } else {
            title.setTextColor(ThemeManager.getInstance().getColor(this,R.attr.play_color30));
            trackCount.setTextColor(ThemeManager.getInstance().getColor(this,R.attr.play_color30));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if ( id == R.id.back) {
            finish();
        } else if(id == R.id.play) {
            // The play button carries no payload and does not start playback here; it only posts
            // the event.
            EventBus.getDefault().post(new NeteaseEvent("playPodcastVoice"));
        } else if(id == R.id.favor) {
            // isSubed picks the API call; the button and flag change only when the server response
            // reaches setSubscribePodcastState.
            if(isSubed) {
                unSubscribePodcast(mPodcast.getId());
            } else {
                subscribePodcast(mPodcast.getId());
            }
        } else if(id == R.id.describeLayout) {
            // Passes the current Podcast, which may already be the refreshed copy, to the
            // description screen under the same "podcast" key.
            Intent intent = new Intent(this,NeteasePodcastDescribleActivity.class);
            intent.putExtra("podcast",mPodcast);
            startActivity(intent);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dims the button to 0.6 alpha on press and restores full alpha on release or cancel;
        // returning false lets the normal click still fire.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(v.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if(v.getId() == R.id.favor) {
                mBinding.favor.setAlpha(0.6f);
            }
        } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if(v.getId() == R.id.play) {
                mBinding.play.setAlpha(1f);
            } else if(v.getId() == R.id.favor) {
                mBinding.favor.setAlpha(1f);
            }
        }
        return false;
    }

    /**
     * Reached only from the subscribe and unsubscribe success callbacks. The model is updated
     * before the event is posted, so listeners receive a Podcast that already carries the new
     * state, and then a toast and the button refresh follow.
     */
    private void setSubscribePodcastState(Boolean isSubscribe) {
        isSubed = isSubscribe;
        mPodcast.setSubscribe(isSubscribe);
        if(isSubscribe) {
            EventBus.getDefault().post(new NeteaseEvent("subscribePodcast",mPodcast));
        } else {
            EventBus.getDefault().post(new NeteaseEvent("unSubscribePodcast",mPodcast));
        }
        if (isSubscribe) {
            showToast(R.string.netease_favor_success);
        } else {
            showToast(R.string.netease_unfavor_success);
        }
        setIsSubscribeText(isSubscribe);
    }

    /**
     * The first entry of the returned list becomes mPodcast; null data or an empty or null list
     * keeps the intent copy and the current subscription state.
     */
    private void setPodcastDetailData(PodcastCategoryList data) {
        if(data != null ) {
            List<Podcast> list = data.getList();
            if(list != null && !list.isEmpty()) {
                mPodcast = list.get(0);
                isSubed = mPodcast.isSubscribe();
                setIsSubscribeText(isSubed);
            }
        }
    }

    /**
     * Switches the favor button between its favored and unfavored text, icon, colours and
     * background shape.
     */
    private void setIsSubscribeText(boolean isSubscribe) {
        if(isSubscribe) {
            mBinding.favorText.setText(R.string.netease_has_favored);
            mBinding.favorIcon.setImageResource(
                    ThemeManager.getInstance().getResourceId(this,R.attr.wyy_playlist_button_collect_h));
            mBinding.favorText.setTextColor(
                    ThemeManager.getInstance().getColor(this,R.attr.play_item_title_color));
            mBinding.favorCount.setTextColor(
                    ThemeManager.getInstance().getColor(this, R.attr.play_item_title_color));
            mBinding.favor.setBackgroundResource(R.drawable.netease_shape_btn_favored_border);

        } else {
            mBinding.favorText.setText(R.string.netease_favor);
            mBinding.favorIcon.setImageResource(
                    ThemeManager.getInstance().getResourceId(this,R.attr.wyy_playlist_button_collect_v));
            mBinding.favorText.setTextColor(
                    ThemeManager.getInstance().getColor(this,R.attr.play_header_shuffle_text_color));
            mBinding.favorCount.setTextColor(
                    ThemeManager.getInstance().getColor(this,R.attr.play_header_shuffle_text_color));
            mBinding.favor.setBackgroundResource(R.drawable.netease_shape_btn_favor);
        }
    }



    /**
     * The ids are sent as a JSON array string built by Gson, so a single id 42 becomes "[42]"; the
     * progress bar shows from onStart and hides in onCompleted.
     */
    private void batchGetPodcastList(List<Long> ids) {
        NeteaseCloudApiCallback<ApiResult<PodcastCategoryList>> callback =
                new NeteaseCloudApiCallback<ApiResult<PodcastCategoryList>>() {
                    @Override
                    public void onNext(ApiResult<PodcastCategoryList> apiResult) {
                        if (apiResult != null) {
                            setPodcastDetailData(apiResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        mBinding.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mBinding.progressBar.setVisibility(View.GONE);
                    }
                };
        NeteaseApi.getInstance(this)
                .getPodCastApiModel()
                .batchGetPodcastList(callback, new Gson().toJson(ids));
    }

    private void subscribePodcast(long djid) {
        NeteaseCloudApiCallback<ApiResult<Boolean>> callback = new NeteaseCloudApiCallback<ApiResult<Boolean>>() {

            @Override
            public void onNext(ApiResult<Boolean> data) {
                // Any non-null result is taken as a successful subscribe unless the returned
                // Boolean is false.
                if (data != null && !Boolean.FALSE.equals(data.getData())) {
                    setSubscribePodcastState(true);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        };
        NeteaseApi.getInstance(this).getPodCastApiModel().subscribePodcast(
                callback, djid);
    }

    private void unSubscribePodcast(long djid) {
        NeteaseCloudApiCallback<ApiResult<Boolean>> callback = new NeteaseCloudApiCallback<ApiResult<Boolean>>() {
            @Override
            public void onNext(ApiResult<Boolean> data) {
                // An unsubscribe counts only when the returned data is exactly TRUE, so null or
                // false data leaves the subscription unchanged, unlike the subscribe check, which
                // accepts null.
                if (data != null && Boolean.TRUE.equals(data.getData())) {
                    setSubscribePodcastState(false);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        };
        NeteaseApi.getInstance(this).getPodCastApiModel().unsubscribePodcast(
                callback, djid);
    }
}
