/*
 * Shows one station's details, starting from the name passed in the intent. It loads the station
 * info, fills the header, cover and blurred background, then queries the favourite state to style
 * the favourite button and build a LautStationBean. The activity itself is the callback for the
 * station-info request, so its top-level onSuccess and onError handle every load. A favourite
 * toggle triggers a reload, which re-runs the favourite query. The play button starts the stream,
 * the description area opens a fragment from the cached fields, and two tabs show the last songs
 * and the schedule.
 */
package com.selnolia.lautfm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.adapter.TabPagerAdapter;
import com.selnolia.lautfm.base.LautFmBaseActivity;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.bean.StationFavorBean;
import com.selnolia.lautfm.bean.StationInfoBean;
import com.selnolia.lautfm.databinding.FragmentStationDetailsBinding;
import com.selnolia.lautfm.fragment.StationDesFragment;
import com.selnolia.lautfm.fragment.StationLastSongFragment;
import com.selnolia.lautfm.fragment.StationPlaylistFragment;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 电台详情
 */
public class LautStationDetailsActivity extends LautFmBaseActivity implements RequestCallback<StationInfoBean> {
    private FragmentStationDetailsBinding mBinding;
    private boolean isShowTab;
    /**
     * Holds null until the first load succeeds; the favourite and play clicks send whatever value
     * it holds.
     */
    private String mStream_url;
    /**
     * Starts as the intent extra and is replaced by the server's name on each successful load.
     * Later toggles, plays and reloads use that name.
     */
    private String mStationName;
    /**
     * Together with mDisplayName, mDescription and mImagesStation, it caches the last loaded
     * values for the description fragment. All of them are null before the first load.
     */
    private List<String> mGenres;
    private String mDisplayName;
    private String mDescription;
    /**
     * Rebuilt from the latest info each time the favourite check returns a non-null result.
     */
    private LautStationBean mStationBean;
    private String mImagesStation;
    private boolean mFavor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentStationDetailsBinding.inflate(getLayoutInflater());
        mStationName = getIntent().getStringExtra("stationName");
        setContentView(mBinding.getRoot());
        // Transparent status bar with light text, drawn over the blurred cover at the top of the
        // screen.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
        isFirstLoad = true;
        initView();
    }

    /** Opens the details of the station with this name. */
    public static void goStationDetails(Context context, String stationName) {
        Intent intent = new Intent(context, LautStationDetailsActivity.class);
        intent.putExtra("stationName", stationName);
        context.startActivity(intent);
    }

    public void initView() {
        // The spinner stays up until the info callback hides it. The tabs are built right away
        // from the intent name, without waiting for the response.
        loadStationInfo(true, mStationName);
        initTab(mStationName);
        mBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.progressBar.setVisibility(View.VISIBLE);
                // On success this reloads without touching the spinner, which is already visible.
                // That reload's onSuccess hides the spinner and re-checks the favourite state, so
                // the button reflects the server. On error only the spinner is hidden.
                LAutFmApiUtils.getInstance().getLAutFmFavoriteOrCancel(mStream_url,mStationName,new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        loadStationInfo(false, mStationName);
                    }

                    @Override
                    public void onError(String error) {
                        mBinding.progressBar.setVisibility(View.GONE);
                    }
                });
            }
        });
        mBinding.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.progressBar.setVisibility(View.VISIBLE);
                // The spinner is hidden on either outcome; nothing else on screen changes.
                LAutFmApiUtils.getInstance().playLAutFmStation(mStream_url,mStationName,new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        mBinding.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(String error) {
                        mBinding.progressBar.setVisibility(View.GONE);
                    }
                });
            }
        });
        mBinding.contentDescribe.setOnClickListener(v -> {
            // Uses the fields cached by the last successful load. The fragment is added on top of
            // the inner container and put on the back stack, so Back removes it and uncovers the
            // details.
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl",mImagesStation);
            bundle.putStringArrayList("genres", (ArrayList<String>) mGenres);
            bundle.putString("description",mDescription);
            bundle.putString("displayName",mDisplayName);
            StationDesFragment fragment = new StationDesFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container_inner,fragment)
                    .addToBackStack(null)
                    .commit();
        });
    }


    private void initTab(String stationName) {
        TabLayout tabLayout = mBinding.tabLayout;
        ViewPager2 viewPager = mBinding.viewPager;
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this);
        // Each page fragment is created with the intent's station name, not the name the server
        // returns later.
        pagerAdapter.addFragment(StationLastSongFragment.newInstance(stationName), getString(R.string.station_tv_lastsong));
        pagerAdapter.addFragment(StationPlaylistFragment.newInstance(stationName), getString(R.string.station_tv_sendeplan));
        viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through the tab clicks set up below.
        viewPager.setUserInputEnabled(false);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.transparent)));
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(pagerAdapter.getPageTitle(position));
        });
        mediator.attach();
        // Removes the selection listeners, including the one the mediator added, so selecting a
        // tab no longer moves the pager. The per-tab click listeners below do that instead,
        // without animation.
        tabLayout.clearOnTabSelectedListeners();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // 自定义点击事件覆盖默认行为
                final int index = i;
                tab.view.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
            }
        }
    }

    private void loadStationInfo(boolean isShowProgressBar,String stationName) {
        if (isShowProgressBar){
            mBinding.progressBar.setVisibility(View.VISIBLE);
        }
        // The response arrives in this activity's onSuccess or onError.
        LAutFmApiUtils.getInstance().getStationInfo(stationName,this);
    }

    boolean isFirstLoad;

    @Override
    public void onSuccess(StationInfoBean data) {
        // The play controls and the more area are made visible only once data has arrived.
        mBinding.playLayout.setVisibility(View.VISIBLE);
        mBinding.hasMore.setVisibility(View.VISIBLE);
        mStream_url = data.getStream_url();
        // Overwrites the name with the server's, so every later request uses it.
        mStationName = data.getName();
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.podcastName.setText(data.getDisplay_name());
        mBinding.info.setText(data.getDescription());
        mBinding.creator.setText(data.getLocation());
        mBinding.createTime.setText(data.getFormat());
        StationInfoBean.ImagesBean images = data.getImages();
        mImagesStation = images.getStation();
        mGenres = data.getGenres();
        mDisplayName = data.getDisplay_name();
        mDescription = data.getDescription();
        Glide.with(this)
                .load(images.getStation())
                .placeholder(R.drawable.laut_placeholder)
                .into(mBinding.podcastCover);
        // Loads the same image again with a blur (radius 15, sampling 50) and a cross-fade as the
        // header background.
        Glide.with(this)
                .load(images.getStation())
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBinding.podcastBg);
        //获取收藏状态
        LAutFmApiUtils.getInstance().checkLAutFmFavorite(data.getStream_url(), new RequestCallback<StationFavorBean>() {
            @Override
            public void onSuccess(StationFavorBean favorBean) {
                if (favorBean != null) {
                    mFavor = favorBean.getData().isFavor();
                    // Built from the station-info response, not from the favourite result.
                    StringBuilder artistsBuilder = getTopArtists(data);
                    mStationBean = new LautStationBean();
                    mStationBean.setFormat(data.getFormat());
                    mStationBean.setLocation(data.getLocation());
                    mStationBean.setName(data.getName());
                    mStationBean.setDisplay_name(data.getDisplay_name());
                    mStationBean.setImageUrl(data.getImages().getStation());
                    mStationBean.setStream_url(data.getStream_url());
                    mStationBean.setFavor(mFavor);
                    mStationBean.setPage_url(data.getPage_url());
                    mStationBean.setStationUrl(data.getApi_urls().getStation());
                    mStationBean.setDescription(data.getDescription());
                    mStationBean.setTop_artists(artistsBuilder.toString());
                    setIsSubscribeText(mFavor);
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Joins at most the first two top artists with a comma, and only appends the second when it is
     * not empty. ["A","B","C"] gives "A,B", ["A",""] gives "A", ["A"] gives "A", and a null or
     * empty list gives "".
     */
    private static StringBuilder getTopArtists(StationInfoBean data) {
        List<String> top_artists = data.getTop_artists();
        StringBuilder artistsBuilder = new StringBuilder();
        if (top_artists != null && !top_artists.isEmpty()) {
            if (top_artists.size() >= 2) {
                String artist2 = top_artists.get(1);
                artistsBuilder.append(top_artists.get(0));
                if (!TextUtils.isEmpty(artist2)) {
                    artistsBuilder.append(",");
                    artistsBuilder.append(top_artists.get(1));
                }
            } else {
                artistsBuilder.append(top_artists.get(0));
            }
        }
        return artistsBuilder;
    }

    @Override
    public void onError(String error) {
        mBinding.progressBar.setVisibility(View.GONE);
    }

    /**
     * The favoured state gets a black icon tint and light-styled border only when
     * OrientationUtil.getOrientation() is true and the light theme is on; any other combination
     * uses the default styling. The unfavoured state sets its text colour the same way in both
     * cases and changes only the background.
     */
    private void setIsSubscribeText(boolean mFavor) {
        if (mFavor) {
            mBinding.favorText.setText(R.string.station_tv_favorited);
            mBinding.favorIcon.setImageResource(R.drawable.wyy_playlist_button_collect_h);
            if (OrientationUtil.getOrientation() && SPUtil.isLightTheme(this)){
                mBinding.favorIcon.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
                mBinding.favorText.setTextColor(getResources().getColor(R.color.black60));
                mBinding.favor.setBackgroundResource(R.drawable.station_shape_btn_favored_border_light);
            } else {
                mBinding.favorText.setTextColor(getResources().getColor(R.color.transparent_white_color_60));
                mBinding.favor.setBackgroundResource(R.drawable.station_shape_btn_favored_border);
            }

        } else {
            mBinding.favorText.setText(R.string.station_tv_favorite);
            mBinding.favorIcon.setImageResource(R.drawable.wyy_playlist_button_collect_v);
            mBinding.favorText.setTextColor(getResources().getColor(R.color.station_text_color_1));
            if (OrientationUtil.getOrientation() && SPUtil.isLightTheme(this)) {
                mBinding.favor.setBackgroundResource(R.drawable.station_shape_btn_favor_light);
            } else {
                mBinding.favor.setBackgroundResource(R.drawable.station_shape_btn_favor);
            }
        }
    }

    @Override
    protected void setThemeStyle() {
        // The checks run in a fixed order (light, dark, black) and the first match wins. Default
        // applies when none match.
        if (SPUtil.isLightTheme(this)) {
            setTheme(R.style.LautThemeLight);
        } else if (SPUtil.isDarkTheme(this)) {
            setTheme(R.style.LautThemeDark);
        } else if (SPUtil.isBlackTheme(this)) {
            setTheme(R.style.LautThemeBlack);
        } else {
            setTheme(R.style.LautThemeDefault);
        }
    }

    @Override
    protected void initStatusBar() {
        // Nav bar colour: bg_color by default, white on light, and play_nav_color on dark. The
        // dark check runs last, so it wins.
        boolean isLightTheme = SPUtil.isLightTheme(this);
        int navBarColorResId = R.color.bg_color;
        if (isLightTheme) {
            navBarColorResId = R.color.white;
        }
        if (SPUtil.isDarkTheme(this)) {
            int win_blur_bg_color = R.color.play_ui_dark_title_bg_color;
            navBarColorResId = R.color.play_nav_color;
        }
        // Dark text and icons are used only on the light theme; the status bar itself is always
        // transparent.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)     // 状态栏颜色
                .statusBarDarkFont(isLightTheme)       // 状态栏字体颜色
                .navigationBarColor(navBarColorResId)    // 导航栏颜色
                .navigationBarDarkIcon(isLightTheme)  // 导航栏图标颜色
                .init();
    }

    @Override
    public boolean getFuntionTheme() {
        return true;
    }
}
