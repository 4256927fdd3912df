/*
 * Shows a favorites screen with one page per music platform the user is logged into. It filters a
 * fixed tag list by the logged-in tags saved through SPUtil, asks the device for matching platform
 * entries, and drops the tags the user hid. The rest appear both in a horizontal selector list and
 * as ViewPager2 pages built from per-tag favorite fragments. Every selection, whether from the
 * list or the chooser dialog, runs initMusicPlatformLayout and then loadFavoriteByTag, which keep
 * the list, the header, the saved tag and the page aligned by index. The header's platform area
 * opens that platform's own home, as an activity when OrientationUtil.getOrientation() is true and
 * as a switched fragment otherwise.
 */
package com.selnolia.control.phone.module.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.applemusic.AppleMusicAuthActivity;
import com.zalnorel.applemusic.AppleMusicLandFragment;
import com.zalnorel.aurumix.activity.ArmLoginActivity;
import com.zalnorel.aurumix.pad.ArmPadLoginFragment;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.neteasecloud.fragment.home.NeteaseCloudFragment;
import com.selnolia.lautfm.view.CenterLinearLayoutManager;
import com.zalnorel.qqmusic.activity.QQMusicHomeActivity;
import com.zalnorel.qqmusic.pad.QQPadHomeFragment;
import com.zalnorel.spreaker.SpreakerMainActivity;
import com.zalnorel.spreaker.land.SpreakerLandFragment;
import com.zalnorel.tunein.activity.TuneinWebLoginActivity;
import com.zalnorel.tunein.base.TuneinLandFragment;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.databinding.FragmentFavoriteHomeBinding;
import com.selnolia.control.phone.module.allsearch.AllSearchActivity;
import com.selnolia.control.phone.module.allsearch.bean.MusicPlatformInfo;
import com.selnolia.control.phone.module.allsearch.bean.PlatformBean;
import com.selnolia.control.phone.module.allsearch.dialog.MusicSearchPlatformDialog;
import com.selnolia.control.phone.module.allsearch.fragment.AllSearchFragment;
import com.selnolia.control.phone.module.favorite.adapter.FragmentPageAdapter;
import com.selnolia.control.phone.module.favorite.adapter.MusicPlatformListAdapter;
import com.selnolia.control.phone.module.favorite.dialog.MusicFavoritePlatformDialog;
import com.selnolia.control.phone.module.favorite.fragment.AirableFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.AppleMusicFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.AurumixFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.KKBoxFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.LautFmFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.LocalFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.MyFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.NeteaseFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.PodcastFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.PrestoFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.QQMusicFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.SonyFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.SoundCloudFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.SpreakerFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.TuneinFavoriteFragment;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.online.activity.OnlineRootActivity;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.selnolia.control.phone.online.fragment.OnlineRootFragment2;
import com.selnolia.kkbox.activity.KKBoxMainActivity;
import com.selnolia.kkbox.fragment.pad.KKBoxMainFragment;
import com.selnolia.lautfm.activity.LAutFmStationHomeActivity;
import com.selnolia.lautfm.pad.LAutFmStationHomeFragment;
import com.selnolia.podcastui.ui.activity.PodcastMainActivity;
import com.selnolia.podcastui.ui.pad.PodcastMainFragment;
import com.selnolia.prestomusic.activity.PrestoLoginActivity;
import com.selnolia.prestomusic.pad.PrestoMainFragment;
import com.selnolia.sonymusic.activity.SonyMainActivity;
import com.selnolia.sonymusic.pad.SonyLoginFragment;
import com.selnolia.soundcloud.activity.SoundLoginActivity;
import com.selnolia.soundcloud.fragment.SoundLoginFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Handles clicks on its own header views in onClick. List-item, dialog and network callbacks are
 * anonymous classes that call back into the same private methods.
 */
public class FavoriteHomeFragment extends BaseFragment implements View.OnClickListener {
    private FragmentFavoriteHomeBinding mBinding;
    /**
     * Visible platforms in display order, shared by the selector list, the chooser dialog and the
     * pager. Position i here is page i, which is why a selection travels as an index. It may start
     * with a synthetic "my" entry that is not in allPlatformInfoList.
     */
    private List<MusicPlatformInfo> choosePlatformInfoList = new ArrayList<>();
    /**
     * Full list from the last successful response, before hidden tags are removed. The filter
     * dialog is built from it, and the visible list is always recomputed from it.
     */
    private List<MusicPlatformInfo> allPlatformInfoList = new ArrayList<>();
    private MusicPlatformListAdapter platformAdapter;
    /**
     * Set only by initMusicPlatformLayout. It stays null until the first platform is shown, and
     * onClick checks for that before opening a platform home.
     */
    private MusicPlatformInfo currentPlatform;

    /**
     * Comma-joined tags of the visible server platforms, never including "my". It is empty until
     * the list has loaded, and the filter button does nothing while it is empty.
     */
    private String choosePlatformTags = "";
    /**
     * Index the selector list was last scrolled to. It starts at 0, so selecting position 0 first
     * never triggers a scroll.
     */
    private int indexPosition;
    /**
     * Kept as a field because loadFavoriteByTag drives the list scroll through this manager
     * directly.
     */
    private CenterLinearLayoutManager centerLinearLayoutManager;

    public FavoriteHomeFragment() {

    }

    public static FavoriteHomeFragment newInstance() {
        return new FavoriteHomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created once and kept for the fragment's lifetime. initView and its
        // network request therefore run only on the first call, and later calls return the same
        // root view.
        if (mBinding == null) {
            mBinding = FragmentFavoriteHomeBinding.inflate(inflater, container, false);
            set_fragmentManager(getChildFragmentManager());
            initView();
        }
        return mBinding.getRoot();
    }

    private void initView() {
        // The back button exists only when getOrientation() is true; its click finishes the
        // hosting activity.
        mBinding.back.setVisibility(OrientationUtil.getOrientation() ?
                View.VISIBLE : View.GONE);
        mBinding.back.setOnClickListener(this);
        mBinding.filter.setOnClickListener(this);
        mBinding.choosePlatform.setOnClickListener(this);
        mBinding.platformLayout.setOnClickListener(this);
        mBinding.searchLayout.setOnClickListener(this);

        // The adapter starts empty and is filled by setMusicFavoritePlatformData once the platform
        // list arrives.
        platformAdapter = new MusicPlatformListAdapter(getLifecycleActivity(), getDevice());
        centerLinearLayoutManager = new CenterLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mBinding.platformList.setLayoutManager(centerLinearLayoutManager);
        mBinding.platformList.setAdapter(platformAdapter);
        platformAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MusicPlatformInfo>() {
            @Override
            public void onItemClick(View view, List<MusicPlatformInfo> data, int position) {
                // Tapping the item that is already selected is ignored. Otherwise the selection
                // moves first, then the header and the page follow the same position.
                if (position == platformAdapter.getSelectPosition()) return;
                platformAdapter.setSelectPosition(position);
                MusicPlatformInfo item = data.get(position);
                initMusicPlatformLayout(item, position);
                loadFavoriteByTag(item, position);
            }
        });

        // 已登录平台
        String[] platformTags = new String[]{"local", "tidal", "qobuz", "tuneInradio", "amazon", "deezer",
                "idagio", "neteasemusic", "kkboxmusic", "sonymusic", "soundcloud", "podcastsdk",
                "prestomusicsdk", "applemusicsdks", "spreakersdk", "lautfmsdk", "aurumixsdk", "qqmusicsdk"};
        // Filters the fixed tag list by the saved comma-separated login tags. The result keeps the
        // fixed list's order and drops saved tags not in it; for example, saved "soundcloud,local"
        // yields "local,soundcloud".
        String loginTags = SPUtil.getOnlineTags(getLifecycleActivity());
        StringBuilder tagsBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(loginTags)) {
            List<String> loginTagList = Arrays.asList(loginTags.split(","));
            for (int i = 0; i < platformTags.length; i++) {
                String tag = platformTags[i];
                if (loginTagList.contains(tag)) {
                    // The builder being empty marks the first match, so commas go only between
                    // tags.
                    if (TextUtils.isEmpty(tagsBuilder.toString())) {
                        tagsBuilder.append(tag);
                    } else {
                        tagsBuilder.append(",").append(tag);
                    }
                }
            }
        }
        // With no logged-in tag in the fixed list, no request is sent. The list, pager, filter and
        // chooser then stay as the layout defines them.
        if (TextUtils.isEmpty(tagsBuilder.toString())) return;

        // The path is relative; Utils.toUrl builds the full address for the current device. The
        // joined tags go into the query as they are, with literal commas. The request is tagged
        // with this fragment.
        String url = "/SelnoliaMusicControl/v2/getSearchMusicPlatformList?tags=" +
                tagsBuilder + "&ignoreLogin=false&type=1";
        OkGo.get(Utils.toUrl(getDevice(), url))
                .tag(this)
                .execute(new AbsCallback<PlatformBean>() {
                    @Override
                    public void onSuccess(PlatformBean response, Call call, Response response1) {
                        // If the fragment has been detached by the time the response arrives, the
                        // result is dropped rather than applied to views and preferences.
                        if (isDetached()) return;
                        if (response != null) {
                            List<MusicPlatformInfo> data = response.getData();
                            if (data != null && !data.isEmpty()) {
                                // Stored before filtering so the filter dialog and later
                                // recomputations see every platform the server returned.
                                allPlatformInfoList = data;
                                String tags = SPUtil.getMusicFavoriteHideTags(getLifecycleActivity());
                                // The filter button shows as selected exactly when a non-empty
                                // hide list is saved.
                                mBinding.filter.setSelected(!TextUtils.isEmpty(tags));
                                // With nothing hidden, every platform is shown. The copy into a
                                // new ArrayList matters because "my" may be inserted at index 0
                                // below, and that insert must not reach allPlatformInfoList.
                                if (TextUtils.isEmpty(tags)) {
                                    choosePlatformTags = getPlatformChooseTags(data);
                                    choosePlatformInfoList = new ArrayList<>(allPlatformInfoList);
                                } else {
                                    // This call also sets choosePlatformTags, and it may rewrite
                                    // the saved hide list when every platform was hidden.
                                    choosePlatformInfoList = getPlatformChooseTags(getLifecycleActivity(),
                                            data, tags);
                                }
                                mBinding.filter.setVisibility(View.VISIBLE);
                                mBinding.choosePlatform.setVisibility(View.VISIBLE);
                                // The "my" entry is added only when getOrientation() is true.
                                // Because it goes in front, every server platform moves one page
                                // to the right; with two platforms, "my" becomes page 0 and they
                                // become pages 1 and 2.
                                if (OrientationUtil.getOrientation()) {
                                    MusicPlatformInfo my = new MusicPlatformInfo(0, Utils.toUrl(getDevice(), 0), "my",
                                            getContext().getString(R.string.sound_my));
                                    choosePlatformInfoList.add(0, my);
                                }
                                setMusicFavoritePlatformData(choosePlatformInfoList);
                            } else {
                                mBinding.choosePlatform.setVisibility(View.GONE);
                                mBinding.filter.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public PlatformBean convertSuccess(Response response) throws Exception {
                        // Reads the whole body once as a string and parses it with Gson into
                        // PlatformBean before onSuccess is called.
                        return new Gson().fromJson(response.body().string(), PlatformBean.class);
                    }
                });
    }

    /**
     * Rebuilds the selector list and the pager from platformInfos, then reselects the saved
     * platform. Each call creates a fresh set of fragments and a new adapter, so a filter change
     * replaces every page.
     */
    private void setMusicFavoritePlatformData(List<MusicPlatformInfo> platformInfos) {
        mBinding.choosePlatform.setVisibility(View.VISIBLE);
        platformAdapter.setList(platformInfos);

        List<BaseFragment> fragments = new ArrayList<>();
        // Pages are matched to list entries only by index. Each tag that can appear in
        // platformInfos therefore needs a branch here, or later pages would fall out of step with
        // the list.
        for (MusicPlatformInfo platformInfo : platformInfos) {
            String tag = platformInfo.getTag();
            if (tag.equals("my")) {
                fragments.add(MyFavoriteFragment.newInstance(getChildFragmentManager()));
            } else if (tag.equals("local")) {
                fragments.add(LocalFavoriteFragment.newInstance(getChildFragmentManager()));
            } else if (tag.equals("neteasemusic")) {
                fragments.add(NeteaseFavoriteFragment.newInstance(getChildFragmentManager()));
            } else if (isAirableMusic(tag)) {
                fragments.add(AirableFavoriteFragment.newInstance(tag, getChildFragmentManager()));
            } else if (tag.equals("kkboxmusic")) {
                fragments.add(KKBoxFavoriteFragment.newInstance(getChildFragmentManager()));
            } else if (tag.equals("sonymusic")) {
                fragments.add(SonyFavoriteFragment.newInstance(getChildFragmentManager()));
            } else if (tag.equals("soundcloud")) {
                fragments.add(SoundCloudFavoriteFragment.newInstance(getChildFragmentManager()));
            } else if (tag.equals("podcastsdk")) {
                fragments.add(PodcastFavoriteFragment.newInstance(getChildFragmentManager()));
            } else if (tag.equals("prestomusicsdk")) {
                fragments.add(PrestoFavoriteFragment.newInstance(getChildFragmentManager()));
            } else if (tag.equals("tuneInradio")) {
                // These three platforms get R.id.fragment_container and the parent fragment
                // manager, while every other page gets only this fragment's child manager.
                fragments.add(TuneinFavoriteFragment.newInstance(R.id.fragment_container,
                        getParentFragmentManager()));
            } else if (tag.equals("applemusicsdks")) {
                fragments.add(AppleMusicFavoriteFragment.newInstance(R.id.fragment_container,
                        getParentFragmentManager()));
            } else if (tag.equals("spreakersdk")) {
                fragments.add(SpreakerFavoriteFragment.newInstance(R.id.fragment_container,
                        getParentFragmentManager()));
            } else if (tag.equals("lautfmsdk")) {
                fragments.add(LautFmFavoriteFragment.newInstance(getChildFragmentManager()));
            } else if (tag.equals("aurumixsdk")) {
                fragments.add(AurumixFavoriteFragment.newInstance(getChildFragmentManager()));
            } else if (tag.equals("qqmusicsdk")) {
                fragments.add(QQMusicFavoriteFragment.newInstance(getChildFragmentManager()));
            }
        }

        FragmentPageAdapter adapter = new FragmentPageAdapter(getLifecycleActivity(), fragments);
        mBinding.viewPager.setAdapter(adapter);
        // Keeps every page alive on either side of the current one; five pages give a limit of 4.
        // The Math.max guard keeps the limit at least 1, because ViewPager2 rejects 0 and a single
        // page would give 0.
        mBinding.viewPager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
        // Swiping is off, so pages change only through loadFavoriteByTag. Manual swipes would move
        // the page without updating the selector and header.
        mBinding.viewPager.setUserInputEnabled(false);

        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        // Restores the last shown platform by tag and falls back to position 0 when that tag is no
        // longer visible, for example after it was hidden. get(position) below needs platformInfos
        // to be non-empty.
        String platformTag = SPUtil.getFavoritePlatformTag(getLifecycleActivity());
        int position = 0;
        for (int i = 0; i < platformInfos.size(); i++) {
            if (platformTag.equals(platformInfos.get(i).getTag())) {
                position = i;
                break;
            }
        }
        // The layout is updated first, and that also saves the tag; the pager and list scroll
        // follow for the same index.
        initMusicPlatformLayout(platformInfos.get(position), position);
        loadFavoriteByTag(platformInfos.get(position), position);
    }

    /**
     * Joins every tag in list order with commas: [local, soundcloud] gives "local,soundcloud", and
     * an empty list gives "".
     */
    private String getPlatformChooseTags(List<MusicPlatformInfo> dataList) {
        String ret = "";
        for (MusicPlatformInfo data : dataList) {
            String tag = data.getTag();
            if (TextUtils.isEmpty(ret)) {
                ret = tag;
            } else {
                ret = ret + "," + tag;
            }
        }
        return ret;
    }

    /**
     * Builds the visible list from dataList minus the comma-separated hidden tags, and sets
     * choosePlatformTags as a side effect. If every platform is hidden, the first one is kept and
     * taken off the hide list, and that list is saved through SPUtil.setMusicFavoriteHideTags. For
     * example, data [local, tidal] with tags "local,tidal" gives [local], chooseTags "local" and a
     * saved hide list of "tidal". dataList must not be empty.
     */
    private List<MusicPlatformInfo> getPlatformChooseTags(Context context, List<MusicPlatformInfo> dataList, String tags) {
        List<MusicPlatformInfo> list = new ArrayList<>();
        String chooseTags = "";
        // Wrapped in an ArrayList because the fixed-size list from Arrays.asList throws on the
        // remove call in the fallback branch.
        List<String> hideTags = new ArrayList<>(Arrays.asList(tags.split(",")));

        for (MusicPlatformInfo data : dataList) {
            String tag = data.getTag();
            if (!hideTags.contains(tag)) {
                if (TextUtils.isEmpty(chooseTags)) {
                    chooseTags = tag;
                } else {
                    chooseTags = chooseTags + "," + tag;
                }
                list.add(data);
            }
        }

        if (TextUtils.isEmpty(chooseTags)) {
            chooseTags = dataList.get(0).getTag();
            list.add(dataList.get(0));
            hideTags.remove(chooseTags);
            SPUtil.setMusicFavoriteHideTags(context, String.join(",", hideTags));
        }
        this.choosePlatformTags = chooseTags;
        return list;
    }

    /**
     * Marks index as selected, records dataInfo as the current platform, and saves its tag, which
     * setMusicFavoritePlatformData restores on the next rebuild. It then sets the title and icon
     * and decides whether the platform-home area is shown.
     */
    private void initMusicPlatformLayout(MusicPlatformInfo dataInfo, int index) {
        try {
            platformAdapter.setSelectPosition(index);
            this.currentPlatform = dataInfo;
            SPUtil.saveFavoritePlatformTag(getLifecycleActivity(), this.currentPlatform.getTag());
            mBinding.title.setText(dataInfo.getTitle());

            if (!isDetached()) {
                // Both the disk and memory caches are skipped, so the icon is fetched again on
                // every selection. The placeholder shows until the fetch finishes.
                GlideApp.with(getLifecycleActivity())
                        .load(dataInfo.getIconUrl())
                        .placeholder(R.drawable.playqueue_coverlogo_d)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(mBinding.icon);
            }

            String tag = this.currentPlatform.getTag();
            // "my" never shows the platform area, and "local" shows it only when getOrientation()
            // is true. This matches onClick, where "local" acts only in that case; every other tag
            // always shows it.
            if (tag.equals("local")) {
                if (OrientationUtil.getOrientation()) {
                    mBinding.platformLayout.setVisibility(View.VISIBLE);
                } else {
                    mBinding.platformLayout.setVisibility(View.GONE);
                }
            } else if (tag.equals("my")) {
                mBinding.platformLayout.setVisibility(View.GONE);
            } else {
                mBinding.platformLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back) {
            getLifecycleActivity().finish();
        } else if (viewId == R.id.choosePlatform) {
            // The dialog gets the same list as the pager, so the index it reports is directly a
            // page index.
            MusicFavoritePlatformDialog platformDialog = new MusicFavoritePlatformDialog(getLifecycleActivity(),
                    choosePlatformInfoList, new MusicFavoritePlatformDialog.OnMusicPlatformClickListener() {
                @Override
                public void onItemClick(MusicPlatformInfo dataInfo, int index) {
                    if (index == platformAdapter.getSelectPosition()) return;
                    platformAdapter.setSelectPosition(index);
                    initMusicPlatformLayout(dataInfo, index);
                    loadFavoriteByTag(dataInfo, index);
                }
            });
            platformDialog.show();
        } else if (viewId == R.id.filter) {
            // Ignored until the platform list has loaded and set choosePlatformTags.
            if (TextUtils.isEmpty(choosePlatformTags)) return;
            MusicSearchPlatformDialog dialogFragment = new MusicSearchPlatformDialog(getLifecycleActivity(),
                    choosePlatformTags, allPlatformInfoList,
                    new MusicSearchPlatformDialog.OnMusicSearchPlatformListener() {
                        @Override
                        public void onPlatformChoose(String chooseTags, String hideTags, boolean isRemove) {
                            // This value is then replaced by the side effect of
                            // getPlatformChooseTags on the next line. The stored tags therefore
                            // come from recomputing against allPlatformInfoList, not from the
                            // dialog.
                            choosePlatformTags = chooseTags;
                            choosePlatformInfoList = getPlatformChooseTags(getLifecycleActivity(),
                                    allPlatformInfoList, hideTags);
                            mBinding.filter.setSelected(isRemove);
                            // Runs after getPlatformChooseTags, so this value replaces any hide
                            // list that method saved in its all-hidden fallback.
                            SPUtil.setMusicFavoriteHideTags(getLifecycleActivity(), hideTags);

                            // The recomputed list is built from allPlatformInfoList, so "my" is
                            // added again at the front whenever getOrientation() is true and it is
                            // not already first.
                            if (!TextUtils.equals(choosePlatformInfoList.get(0).getTag(), "my") &&
                                    OrientationUtil.getOrientation()) {
                                MusicPlatformInfo my = new MusicPlatformInfo(0, Utils.toUrl(getDevice(), 0), "my",
                                        getContext().getString(R.string.sound_my));
                                choosePlatformInfoList.add(0, my);
                            }

                            // The new pages reselect the platform saved by the last
                            // initMusicPlatformLayout, or position 0 if that platform is now
                            // hidden.
                            setMusicFavoritePlatformData(choosePlatformInfoList);
                        }
                    });
            dialogFragment.show();
        } else if (viewId == R.id.platformLayout) {
            if (currentPlatform == null) return;
            String tag = currentPlatform.getTag();
            // "local" opens its screen only when getOrientation() is true; otherwise the click
            // does nothing, matching the area being hidden in that case.
            if (tag.equals("local")) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(requireActivity(), MusicActivity.class);
                    startActivity(intent);
                }
            } else if (tag.equals("neteasemusic")) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(requireActivity(), NeteaseCloudActivity.class);
                    startActivity(intent);
                } else {
                    switchFragment(NeteaseCloudFragment.newInstance(true, false));
                }
            } else if (isAirableMusic(tag)) {
                if (OrientationUtil.getOrientation()) {
                    // The static OnlineConstant.baseUrl is set from the per-tag value saved in
                    // SPUtil before either branch opens the screen. "label" carries the per-tag
                    // root URL and "tag" the platform.
                    OnlineConstant.baseUrl = SPUtil.getAirableBaseUrl(getContext(), tag);
                    Intent intent = new Intent(requireActivity(), OnlineRootActivity.class);
                    intent.putExtra("label", SPUtil.getAirableRootUrl(getContext(), tag));
                    intent.putExtra("tag", tag);
                    startActivity(intent);
                } else {
                    OnlineConstant.baseUrl = SPUtil.getAirableBaseUrl(getContext(), tag);
                    Bundle bundle = new Bundle();
                    bundle.putString("label", SPUtil.getAirableRootUrl(getContext(), tag));
                    bundle.putString("tag", tag);
                    // Only the fragment path marks its arguments with "isFromFavor".
                    bundle.putBoolean("isFromFavor", true);
                    OnlineRootFragment2 rootFragment = new OnlineRootFragment2();
                    rootFragment.setArguments(bundle);
                    switchFragment(rootFragment);
                }
            } else if (tag.equals("kkboxmusic")) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(requireActivity(), KKBoxMainActivity.class);
                    startActivity(intent);
                } else {
                    switchFragment(KKBoxMainFragment.Companion.newInstance(true));
                }
            } else if (tag.equals("sonymusic")) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(requireActivity(), SonyMainActivity.class);
                    startActivity(intent);
                } else {
                    switchFragment(SonyLoginFragment.Companion.newInstance(true));
                }
            } else if (tag.equals("soundcloud")) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(requireActivity(), SoundLoginActivity.class);
                    startActivity(intent);
                } else {
                    switchFragment(SoundLoginFragment.newInstance(true));
                }
            } else if (tag.equals("podcastsdk")) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(requireActivity(), PodcastMainActivity.class);
                    startActivity(intent);
                } else {
                    switchFragment(PodcastMainFragment.newInstance(true));
                }
            } else if (tag.equals("prestomusicsdk")) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(requireActivity(), PrestoLoginActivity.class);
                    startActivity(intent);
                } else {
                    switchFragment(PrestoMainFragment.newInstance(true));
                }
            } else if (tag.equals("tuneInradio")) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(requireActivity(), TuneinWebLoginActivity.class);
                    startActivity(intent);
                } else {
                    switchFragment(TuneinLandFragment.newInstance(true));
                }
            } else if (tag.equals("applemusicsdks")) {
                if (OrientationUtil.getOrientation()) {
                    // Apple Music and Spreaker are opened through their own static starters, not
                    // through an Intent built here.
                    AppleMusicAuthActivity.startActivity(requireActivity());
                } else {
                    switchFragment(AppleMusicLandFragment.newInstance(true));
                }
            } else if (tag.equals("spreakersdk")) {
                if (OrientationUtil.getOrientation()) {
                    SpreakerMainActivity.startActivity(requireContext());
                } else {
                    switchFragment(SpreakerLandFragment.wrapMainFragment(true));
                }
            } else if (tag.equals("lautfmsdk")) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(requireActivity(), LAutFmStationHomeActivity.class);
                    startActivity(intent);
                } else {
                    switchFragment(LAutFmStationHomeFragment.newInstance(true, 0));
                }
            } else if (tag.equals("aurumixsdk")) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(requireActivity(), ArmLoginActivity.class);
                    startActivity(intent);
                } else {
                    // Created through its constructor because the shown code uses no factory
                    // method for this fragment.
                    switchFragment(new ArmPadLoginFragment(true));
                }
            } else if (tag.equals("qqmusicsdk")) {
                if (OrientationUtil.getOrientation()) {
                    Intent intent = new Intent(requireActivity(), QQMusicHomeActivity.class);
                    startActivity(intent);
                } else {
                    switchFragment(QQPadHomeFragment.newInstance(true));
                }
            }
        } else if (viewId == R.id.searchLayout) {
            // Search follows the same rule as the platform homes: an activity when
            // getOrientation() is true, a switched fragment otherwise.
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getLifecycleActivity(), AllSearchActivity.class);
                startActivity(intent);
            } else {
                switchFragment(AllSearchFragment.Companion.newInstance(true));
            }
        }
    }

    /**
     * The selector list scrolls only when the index changes. It scrolls from the previous
     * indexPosition to the new one using a fresh RecyclerView.State, then records the new index;
     * moving from 0 to 3 scrolls with (0, 3) and stores 3. The page switch always happens and is
     * not animated.
     */
    private void loadFavoriteByTag(MusicPlatformInfo dataInfo, int index) {
        if (index != indexPosition) {
            centerLinearLayoutManager.smoothScrollToPosition(mBinding.platformList, new RecyclerView.State(),
                    indexPosition, index);
            indexPosition = index;
        }
        mBinding.viewPager.setCurrentItem(index, false);
    }

    /**
     * Case-sensitive exact match against a fixed set of six tags. These platforms share one
     * favorite fragment class and one online root screen in onClick.
     */
    private boolean isAirableMusic(String tag) {
        return Arrays.asList(new String[]{"tidal", "qobuz", "highresaudio", "amazon",
                "deezer", "idagio"}).contains(tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the platform-list request tagged with this fragment, so its callback does not
        // run against a destroyed fragment.
        OkGo.getInstance().cancelTag(this);
    }
}
