/*
 * Shows the details page for one radio station: it fetches the station info by name, fills the
 * cover, blurred background and text fields, then runs a separate favorite check to style the
 * favorite button. The favorite and play buttons call the API with the stream URL and name kept
 * from the last info load. After a favorite toggle the info is loaded again, so the button follows
 * the state the server reports rather than a local flip. A two-page ViewPager2 below holds the
 * last-songs and schedule fragments for the same station, and the description area opens a detail
 * fragment filled from the saved info.
 */
package com.selnolia.lautfm.fragment;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selnolia.lautfm.R;
import com.selnolia.lautfm.adapter.TabPagerAdapter;
import com.selnolia.lautfm.bean.LautStationBean;
import com.selnolia.lautfm.bean.StationFavorBean;
import com.selnolia.lautfm.bean.StationInfoBean;
import com.selnolia.lautfm.databinding.FragmentStationDetailsBinding;
import com.selnolia.lautfm.net.LAutFmApiUtils;
import com.selnolia.lautfm.net.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Acts as its own callback for station-info requests, so the first load and every reload after a
 * favorite toggle both end in onSuccess or onError below.
 */
public class StationDetailsFragment extends BaseStationFragment implements RequestCallback<StationInfoBean> {

    boolean isFirstLoad;
    /**
     * Stream URL from the last successful info load; the favorite toggle, play and favorite-check
     * calls all key on it, so it is still null if a button is tapped before the first load
     * succeeds.
     */
    private String mStream_url;
    private String mImagesStation;
    private String mDescription;
    private String mDisplayName;
    private LautStationBean mStationBean;
    /**
     * Starts as the name from the arguments and is then replaced by the name the server returns,
     * which later favorite, play and reload calls use.
     */
    private String mStationName;
    private FragmentStationDetailsBinding mBinding;
    private List<String> mGenres;
    /**
     * Favorite flag from the last successful favorite check; it drives the button styling in
     * setIsSubscribeText.
     */
    private boolean mFavor;
    private boolean isShowTab;

    /**
     * The name is stored only in the arguments bundle, which the framework keeps when it
     * re-creates the fragment; initView reads it back from there.
     */
    public static StationDetailsFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("stationName", name);
        StationDetailsFragment fragment = new StationDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation so the views inflated next resolve their theme attributes against
        // the chosen light, dark or default theme.
        setThemStyle();
        mBinding = FragmentStationDetailsBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        isFirstLoad = true;
        Bundle arguments = getArguments();
        // Without arguments neither the info load nor the tabs are set up, and only the click
        // listeners below are attached.
        if (arguments != null) {
            mStationName = arguments.getString("stationName");
            loadStationInfo(true,mStationName);
            initTab(mStationName);
        }
        mBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });

        mBinding.favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bar stays visible until the reload triggered on success finishes, or until
                // an error hides it.
                mBinding.progressBar.setVisibility(View.VISIBLE);
                LAutFmApiUtils.getInstance().getLAutFmFavoriteOrCancel(mStream_url, mStationName, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Passes false because the bar is already showing; onSuccess hides it, and
                        // its favorite check restyles the button to the new server state.
                        loadStationInfo(false,mStationName);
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
                // Play shows the bar only for the duration of this one request and hides it on
                // either outcome.
                LAutFmApiUtils.getInstance().playLAutFmStation(mStream_url, mStationName, new RequestCallback<String>() {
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

        mBinding.contentDescribe.setOnClickListener(view -> {
            // Every value here comes from the last onSuccess, so before a load has finished they
            // are still null.
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", mImagesStation);
            bundle.putStringArrayList("genres", (ArrayList<String>) mGenres);
            bundle.putString("description", mDescription);
            bundle.putString("displayName", mDisplayName);
            StationDesFragment stationUrlDialogFragment = new StationDesFragment();
            stationUrlDialogFragment.setArguments(bundle);
            FragmentManager fragmentManager = getParentFragmentManager();
            // Added over the inner container rather than replacing it, and put on the back stack
            // so Back removes the description and returns to this page.
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container_inner, stationUrlDialogFragment)
                    .addToBackStack(null)
                    .commit();
        });
    }

    private void initTab(String mStationName) {
        TabLayout tabLayout = mBinding.tabLayout;
        ViewPager2 viewPager = mBinding.viewPager;

        // Page order sets the tab order: position 0 is the last songs and position 1 is the
        // schedule, each titled from its string resource.
        TabPagerAdapter adapter = new TabPagerAdapter(requireActivity());
        adapter.addFragment(StationLastSongFragment.newInstance(mStationName), getString(R.string.station_tv_lastsong));
        adapter.addFragment(StationPlaylistFragment.newInstance(mStationName), getString(R.string.station_tv_sendeplan));

        viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through the tab clicks set up below.
        viewPager.setUserInputEnabled(false);
        // A transparent ripple color hides the touch ripple on the tabs.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.transparent)));
        new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> tab.setText(adapter.getPageTitle(position))).attach();
        // Removes the selection listener the mediator added, so tab selection no longer drives the
        // pager; the click listeners below take over that job.
        tabLayout.clearOnTabSelectedListeners();

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                int index = i;
                // The loop index is copied to a final local for the lambda; passing false jumps to
                // the page without animation, and the mediator's page-change callback still moves
                // the tab indicator.
                tabAt.view.setOnClickListener(view -> viewPager.setCurrentItem(index, false));
            }
        }
    }

    /**
     * isShowLoading is false for reloads started while the bar is already visible, such as after a
     * favorite toggle.
     */
    private void loadStationInfo(boolean isShowLoading,String name) {
        if (isShowLoading){
            mBinding.progressBar.setVisibility(View.VISIBLE);
        }
        LAutFmApiUtils.getInstance().getStationInfo(name, this);
    }


    @Override
    public void onSuccess(StationInfoBean result) {
        // The play area and the more-info hint become visible only once real station data has
        // arrived.
        mBinding.playLayout.setVisibility(View.VISIBLE);
        mBinding.hasMore.setVisibility(View.VISIBLE);
        mStream_url = result.getStream_url();
        mStationName = result.getName();
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.podcastName.setText(result.getDisplay_name());
        mBinding.info.setText(result.getDescription());
        mBinding.creator.setText(result.getLocation());
        mBinding.createTime.setText((result.getFormat()));
        StationInfoBean.ImagesBean images = result.getImages();
        // Image, genres, display name and description are kept for the description fragment opened
        // from the content area.
        mImagesStation = images.getStation();
        mGenres = result.getGenres();
        mDisplayName = result.getDisplay_name();
        mDescription = result.getDescription();
        Glide.with(this)
                .load(images.getStation())
                .placeholder(R.drawable.laut_placeholder)
                .into(mBinding.podcastCover);
        // The same station image is loaded a second time with a blur (radius 15, sampling 50) and
        // a cross-fade as the page background.
        Glide.with(this)
                .load(images.getStation())
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(mBinding.podcastBg);

        // Favorite state comes from a separate request keyed on the stream URL, so the button is
        // restyled only after this second response arrives.
        LAutFmApiUtils.getInstance().checkLAutFmFavorite(result.getStream_url(), new RequestCallback<StationFavorBean>() {
            @Override
            public void onSuccess(StationFavorBean data) {
                // A null response leaves the button as it was; otherwise the info fields and the
                // favorite flag are combined into one station bean.
                if (null != data) {
                    mFavor = data.getData().isFavor();
                    StringBuilder topArtists = getTopArtists(result);
                    mStationBean = new LautStationBean();
                    mStationBean.setFormat(result.getFormat());
                    mStationBean.setLocation(result.getLocation());
                    mStationBean.setName(result.getName());
                    mStationBean.setDisplay_name(result.getDisplay_name());
                    mStationBean.setImageUrl(result.getImages().getStation());
                    mStationBean.setStream_url(result.getStream_url());
                    mStationBean.setFavor(mFavor);
                    mStationBean.setPage_url(result.getPage_url());
                    mStationBean.setStationUrl(result.getApi_urls().getStation());
                    mStationBean.setDescription(result.getDescription());
                    mStationBean.setTop_artists(topArtists.toString());
                    // Restyles the button from the server's answer; after a toggle this is how the
                    // new state shows up.
                    setIsSubscribeText(mFavor);
                }
            }

            // A failed check is ignored and the button keeps its previous look.
            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Joins at most the first two top artists: ["A","B","C"] gives "A,B", ["A",""] gives "A",
     * ["A"] gives "A", and a null or empty list gives an empty builder.
     */
    private static StringBuilder getTopArtists(StationInfoBean item) {
        List<String> top_artists = item.getTop_artists();
        StringBuilder stringBuilder = new StringBuilder();
        if (top_artists != null && !top_artists.isEmpty()) {
            if (top_artists.size() >= 2) {
                String name1 = top_artists.get(1);
                stringBuilder.append(top_artists.get(0));
                // The comma is added only when the second name has text, so a blank second entry
                // leaves no trailing comma.
                if (!TextUtils.isEmpty(name1)) {
                    stringBuilder.append(",");
                    stringBuilder.append(top_artists.get(1));
                }
            } else {
                stringBuilder.append(top_artists.get(0));
            }
        }
        return stringBuilder;
    }

    /**
     * Sets the favorite button text, icon, colors and background for the favorited or
     * not-favorited state.
     */
    private void setIsSubscribeText(boolean subscribe) {
        if (subscribe) {
            mBinding.favorText.setText(R.string.station_tv_favorited);
            mBinding.favorIcon.setImageResource(R.drawable.wyy_playlist_button_collect_h);
            // The black tint and light border are used only when OrientationUtil.getOrientation()
            // returns true and the light theme is on; every other case gets the white-on-dark
            // styling.
            if (OrientationUtil.getOrientation() && SPUtil.isLightTheme(getLifecycleActivity())) {
                mBinding.favorIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                mBinding.favorText.setTextColor(getResources().getColor(R.color.black60));
                mBinding.favor.setBackgroundResource(R.drawable.station_shape_btn_favored_border_light);
            } else {
                mBinding.favorText.setTextColor(getResources().getColor(R.color.transparent_white_color_60));
                mBinding.favor.setBackgroundResource(R.drawable.station_shape_btn_favored_border);
            }

        } else {
            mBinding.favorText.setText(R.string.station_tv_favorite);
            mBinding.favorIcon.setImageResource(R.drawable.wyy_playlist_button_collect_v);
            // Unlike the favorited branch, this text color is the same in both styles and only the
            // background changes.
            mBinding.favorText.setTextColor(getResources().getColor(R.color.station_text_color_1));
            if (OrientationUtil.getOrientation() && SPUtil.isLightTheme(getLifecycleActivity())) {
                mBinding.favor.setBackgroundResource(R.drawable.station_shape_btn_favor_light);
            } else {
                mBinding.favor.setBackgroundResource(R.drawable.station_shape_btn_favor);
            }
        }
    }

    /**
     * The light check comes first, so it wins if both checks report true; when neither is true the
     * default theme is set.
     */
    private void setThemStyle() {
        if (SPUtil.isLightTheme(getLifecycleActivity())) {
            getLifecycleActivity().setTheme(R.style.LautThemeLight);
        } else if (SPUtil.isDarkTheme(requireContext())) {
            getLifecycleActivity().setTheme(R.style.LautThemeDark);
        } else {
            getLifecycleActivity().setTheme(R.style.LautThemeDefault);
        }
    }

    /**
     * A failed info load only hides the progress bar; the play area stays hidden if no load has
     * succeeded yet.
     */
    @Override
    public void onError(String error) {
        mBinding.progressBar.setVisibility(View.GONE);
    }

}
