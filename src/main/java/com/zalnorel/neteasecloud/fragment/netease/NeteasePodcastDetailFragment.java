/*
 * Shows one podcast's detail page: a header with cover, blurred background, name, play count,
 * creator, creation date, description and a favor button, above a two-page pager of episode and
 * recommendation fragments that only the tabs switch. The podcast comes serialized in the
 * arguments and fills the header at once. A batch request then replaces it and resets the favor
 * state. Favor clicks send a subscribe or unsubscribe request, and the shared isSubed flag flips
 * only when the reply carries TRUE; that reply also posts an EventBus event. The first tab also
 * works as a sort toggle, and the new order goes to OnPodcastDetailListener.
 */
package com.zalnorel.neteasecloud.fragment.netease;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.bean.PodcastCategoryList;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.util.DateUtils;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.tunein.adapter.FragmentViewPagerAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.bean.NeteaseEvent;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentPodcastDetailBinding;
import com.zalnorel.neteasecloud.fragment.podcast.PodcastRecommendFragment;
import com.zalnorel.neteasecloud.fragment.podcast.PodcastVoiceFragment;
import com.selnolia.util.ImageUtils;
import com.zalnorel.aurumix.util.NumberUtil;
import com.zalnorel.neteasecloud.util.ViewUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 播客详情页
 */
public class NeteasePodcastDetailFragment extends NeteaseBaseFragment implements View.OnClickListener, View.OnTouchListener {
    private NeteaseFragmentPodcastDetailBinding mBinding;
    private TabLayout mPodcastTab;
    private ViewPager2 mViewPager;
    private Podcast mPodcast;
    private FragmentViewPagerAdapter detailPagerAdapter;
    /**
     * Receives play clicks and sort toggles; while it is null both actions are dropped silently.
     */
    private OnPodcastDetailListener onPodcastDetailListener;
    /**
     * Same list the adapter was built from, kept so onDestroyView can pass it to
     * removeActivityPages.
     */
    private List<Fragment> mPageFragments;
    /**
     * Kept so that the exact instance added in initView can be removed in onDestroyView.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mPagerLayoutListener;

    public void setOnPodcastDetailListener(OnPodcastDetailListener onPodcastDetailListener) {
        this.onPodcastDetailListener = onPodcastDetailListener;
    }

    /**
     * Current favor state. It is set from the argument podcast, replaced after the batch refresh
     * and flipped by setSubscribePodcastState; onClick reads it to choose between subscribe and
     * unsubscribe.
     */
    private boolean isSubed = false;
    /**
     * Tab titles indexed by pager position; getTabView indexes it directly, so its length must
     * match the two pages added in initView.
     */
    private String[] titleArr = {"声音", "推荐"};
    /**
     * Episode sort order, true meaning ascending; initView presets it from the category and clicks
     * on the selected first tab toggle it.
     */
    private boolean isASC = false;

    /**
     * Implemented by the host: play fires from the play button, and sortVoiceList fires with the
     * new order each time the already selected first tab is clicked.
     */
    public interface OnPodcastDetailListener {
        void play();

        void sortVoiceList(boolean isASC);
    }

    /**
     * Stores the podcast under the key "podcast", the same key initView reads back; without it
     * initView sets up only the button listeners.
     */
    public static NeteasePodcastDetailFragment newInstance(Podcast podcast) {
        Bundle args = new Bundle();
        args.putSerializable("podcast", podcast);
        NeteasePodcastDetailFragment fragment = new NeteasePodcastDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initView, which reads every view from it.
        mBinding = NeteaseFragmentPodcastDetailBinding.inflate(inflater, container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.back.setOnClickListener(this);
        mBinding.play.setOnClickListener(this);
        mBinding.favor.setOnClickListener(this);
        mBinding.play.setOnTouchListener(this);
        mBinding.favor.setOnTouchListener(this);

        mPodcastTab = mBinding.podcastMenuTabs;
        mViewPager = mBinding.viewPager;
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPodcast = (Podcast) bundle.getSerializable("podcast");
            if (mPodcast != null) {
                String category = mPodcast.getCategory();
                // Example: a podcast in any of these three categories starts ascending, so the
                // first tab shows the ascending icon; any other category, null included, starts
                // descending.
                if ("有声书".equals(category) || "广播剧".equals(category) || "文学出版".equals(category)) {
                    isASC = true;
                } else {
                    isASC = false;
                }
                // Swiping is off, so pages change only through tab selection.
                mViewPager.setUserInputEnabled(false);
                mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                List<Fragment> fragmentList = new ArrayList<>();
                // The order of these two adds fixes the page positions that titleArr and
                // getTabView rely on: episodes at 0, recommendations at 1.
                fragmentList.add(PodcastVoiceFragment.newInstance(this, mPodcast).setFragmentManager(getMFragmentManager()));
                fragmentList.add(PodcastRecommendFragment.newInstance(mPodcast).setFragmentManager(getMFragmentManager()));
                mPageFragments = fragmentList;
                detailPagerAdapter = new FragmentViewPagerAdapter(requireActivity(), fragmentList);
                // The view system does not save pager state, so the pages are rebuilt from
                // fragmentList each time the view is created.
                mViewPager.setSaveEnabled(false);
                mViewPager.setAdapter(detailPagerAdapter);
                // The empty configure callback leaves tab text blank, and attach creates one tab
                // per page, so the loop below must run after attach to find tabs to customise.
                new TabLayoutMediator(mPodcastTab, mViewPager, (tab, position) -> {

                }).attach();
                for (int i = 0; i < mPodcastTab.getTabCount(); i++) {
                    TabLayout.Tab tab = mPodcastTab.getTabAt(i);
                    if (tab != null) {
                        tab.view.setLongClickable(false);
                        // Together with the non-long-clickable view, this stops a tooltip on long
                        // press; setTooltipText exists only from Android O.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            tab.view.setTooltipText(null);
                        }
                        tab.setCustomView(getTabView(i));
                    }
                }
                mPodcastTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Passing false jumps to the page without a scroll animation.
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

                // Runs on every layout pass until the view is destroyed. It resizes the pager to
                // the current page's view, which is null until that page is created.
                mPagerLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Only the current page is measured, so the pager's height follows
                        // whichever page is shown.
                        View view = fragmentList.get(mViewPager.getCurrentItem()).getView();
                        if (view != null) {
                            ViewUtil.updatePagerHeightForChild(view, mViewPager);
                        }
                    }
                };
                mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(mPagerLayoutListener);

                // Requests fresh data for this single id. The reply may replace mPodcast and its
                // favor state, while the header below is filled from the argument copy.
                batchGetPodcastList(Collections.singletonList(mPodcast.getId()));
                GlideApp.with(this)
                        .load(mPodcast.getPicUrl())
                        .placeholder(R.drawable.wyy_img_placeholder)
                        .into(mBinding.podcastCover);

                // Second load of the same URL, blurred and cross-faded, for the header background.
                GlideApp.with(this)
                        .load(mPodcast.getPicUrl())
                        .placeholder(R.drawable.wyy_img_placeholder)
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                        .into(mBinding.podcastBg);
                mBinding.podcastName.setText(mPodcast.getName());

                // 播放次数
                long playCount = mPodcast.getPlayCount();
                // A count of zero or below hides the label rather than showing 0.
                if (playCount > 0) {
                    mBinding.playCount.setVisibility(View.VISIBLE);
                    mBinding.playCount.setText(NumberUtil.getAudioPlayCount(requireContext(), playCount));
                } else {
                    mBinding.playCount.setVisibility(View.GONE);
                }

                // 创建者
                mBinding.creator.setText(mPodcast.getDjName());
                // Example: a positive timestamp is formatted as yyyy-MM-dd and inserted into the
                // netease_playlist_creator string; zero or below hides the label.
                if (mPodcast.getCreateTime() > 0) {
                    mBinding.createTime.setVisibility(View.VISIBLE);
                    String format = String.format(getString(R.string.netease_playlist_creator), DateUtils.timeStampToDate(mPodcast.getCreateTime(), "yyyy-MM-dd"));
                    mBinding.createTime.setText(format);
                } else {
                    mBinding.createTime.setVisibility(View.GONE);
                }

                isSubed = mPodcast.isSubscribe();
                setIsSubscribeText(isSubed);

                // Both branches show the info view and make the description area clickable; an
                // empty or null description only swaps in a fixed placeholder text.
                String desc = mPodcast.getDesc();
                if (TextUtils.isEmpty(desc)) {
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

    }

    /**
     * Builds the custom view for one tab. Position 0 gets the sort icon, a click handler and the
     * episode count, and starts in the selected colour like the first page shown at start; other
     * positions start in the white30 colour. It reads mPodcast, which initView has already checked
     * for null before calling it.
     */
    private View getTabView(int position) {
        View customView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.netease_item_podcast_menu_tab, null);
        TextView tabItemTitle = customView.findViewById(R.id.tab_item_title);
        TextView tabItemCount = customView.findViewById(R.id.tab_item_count);
        ImageView sort = customView.findViewById(R.id.sort);
        View tabItem = customView.findViewById(R.id.tab_item);
        tabItemTitle.setText(titleArr[position]);
        if (position == 0) {
            // Click handler on the inner tab item. When tab 0 is already selected, a click flips
            // isASC, updates the icon and notifies the listener. From the other tab, it only
            // selects tab 0 and leaves the order unchanged.
            tabItem.setOnClickListener(v -> {
                if (mPodcastTab.getSelectedTabPosition() == 0) {
                    isASC = !isASC;
                    sort.setImageResource(isASC ? R.drawable.netease_st_sort_asc : R.drawable.netease_st_sort_desc);
                    if (onPodcastDetailListener != null) {
                        onPodcastDetailListener.sortVoiceList(isASC);
                    }
                } else {
                    TabLayout.Tab tab = mPodcastTab.getTabAt(0);
                    mPodcastTab.selectTab(tab);
                }
            });
            sort.setVisibility(View.VISIBLE);
            sort.setImageResource(isASC ? R.drawable.netease_st_sort_asc : R.drawable.netease_st_sort_desc);
            long programCount = mPodcast.getProgramCount();

            // Example: 150 shows "99+" and 42 shows "42"; zero or below leaves the count text as
            // the layout set it.
            if (programCount > 0) {
                if (programCount > 99) {
                    tabItemCount.setText("99+");
                } else {
                    tabItemCount.setText(programCount + "");
                }
            }
            tabItemTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white60));
            tabItemCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white60));
        } else {
            sort.setVisibility(View.GONE);
            tabItemCount.setText("");
            tabItemTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white30));
            tabItemCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white30));
        }
        return customView;
    }

    /**
     * Changes only the colours; it returns early for tabs whose custom view is not set.
     */
    private void setTabItemSelectedStyle(TabLayout.Tab tab, boolean isSelected) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tabItemTitle = customView.findViewById(R.id.tab_item_title);
        TextView tabItemCount = customView.findViewById(R.id.tab_item_count);
        if (isSelected) {
            tabItemTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white60));
            tabItemCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white60));
        } else {
            tabItemTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white30));
            tabItemCount.setTextColor(ContextCompat.getColor(requireContext(), R.color.netease_white30));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener from both the pager's observer and the window decor view's
        // observer, so it stops running once the view is gone.
        if (mViewPager != null && mPagerLayoutListener != null) {
            mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(mPagerLayoutListener);
            requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mPagerLayoutListener);
        }
        // Passes the page fragments to removeActivityPages and clears the reference, so the next
        // view creation starts from a new list.
        if (mPageFragments != null) {
            removeActivityPages(mPageFragments);
            mPageFragments = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The description page opens with the current mPodcast, which may already be the copy from
        // the batch refresh.
        if (id == R.id.back) {
            remove();
        } else if (id == R.id.play) {
            if (onPodcastDetailListener != null) {
                onPodcastDetailListener.play();
            }
        } else if (id == R.id.favor) {
            // isSubed picks the request; nothing changes locally until the server reply arrives.
            if (isSubed) {
                unSubscribePodcast(mPodcast.getId());
            } else {
                subscribePodcast(mPodcast.getId());
            }
        } else if (id == R.id.describeLayout) {
            NeteasePodcastDescribleFragment fragment = NeteasePodcastDescribleFragment.newInstance(mPodcast);
            switchFragment(fragment.setFragmentManager(getMFragmentManager()));
        }
    }

    /**
     * Dims the pressed button to 0.6 on down and restores it on up or cancel. Returning false lets
     * the click listener still receive the click.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(0.6f);
            } else if (v.getId() == R.id.favor) {
                mBinding.favor.setAlpha(0.6f);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (v.getId() == R.id.play) {
                mBinding.play.setAlpha(1f);
            } else if (v.getId() == R.id.favor) {
                mBinding.favor.setAlpha(1f);
            }
        }
        return false;
    }

    /**
     * Runs only after a reply carrying TRUE. It updates the flag and the podcast object, posts
     * subscribePodcast or unSubscribePodcast with the podcast on the default EventBus, shows the
     * matching toast and restyles the favor button.
     */
    private void setSubscribePodcastState(Boolean isSubscribe) {
        isSubed = isSubscribe;
        mPodcast.setSubscribe(isSubed);
        if (isSubscribe) {
            EventBus.getDefault().post(new NeteaseEvent("subscribePodcast", mPodcast));
        } else {
            EventBus.getDefault().post(new NeteaseEvent("unSubscribePodcast", mPodcast));
        }

        if (isSubscribe) {
            showToast(R.string.netease_favor_success);
        } else {
            showToast(R.string.netease_unfavor_success);
        }
        setIsSubscribeText(isSubscribe);
    }

    /**
     * Takes the first podcast of the returned list as the new mPodcast and refreshes only the
     * favor state; the name, cover and other header views are not redrawn. A null result or an
     * empty list leaves everything as it was.
     */
    private void setPodcastDetailData(PodcastCategoryList data) {
        if (data != null) {
            List<Podcast> podcastList = data.getList();
            if (podcastList != null && !podcastList.isEmpty()) {
                mPodcast = podcastList.get(0);
                isSubed = mPodcast.isSubscribe();
                setIsSubscribeText(isSubed);
            }
        }
    }

    /**
     * Two fixed styles for the favor button: favored uses white60 text with the favored border
     * background, and not favored uses text_color_1 with the plain favor background.
     */
    private void setIsSubscribeText(boolean isSub) {
        if (isSub) {
            mBinding.favorText.setText(R.string.netease_has_favored);
            mBinding.favorIcon.setImageResource(R.drawable.wyy_playlist_button_collect_h);
            mBinding.favorText.setTextColor(getResources().getColor(R.color.netease_white60));
            mBinding.favorCount.setTextColor(getResources().getColor(R.color.netease_white60));
            mBinding.favor.setBackgroundResource(R.drawable.netease_shape_btn_favored_border);
        } else {
            mBinding.favorText.setText(R.string.netease_favor);
            mBinding.favorIcon.setImageResource(R.drawable.wyy_playlist_button_collect_v);
            mBinding.favorText.setTextColor(getResources().getColor(R.color.netease_text_color_1));
            mBinding.favorCount.setTextColor(getResources().getColor(R.color.netease_text_color_1));
            mBinding.favor.setBackgroundResource(R.drawable.netease_shape_btn_favor);
        }
    }

    /**
     * The id list is sent as a JSON array; for example, a single id 42 becomes [42]. The progress
     * bar is shown in onStart and hidden in onCompleted, and a null result is ignored.
     */
    private void batchGetPodcastList(List<Long> ids) {
        NeteaseCloudApiCallback<ApiResult<PodcastCategoryList>> callback = new NeteaseCloudApiCallback<ApiResult<PodcastCategoryList>>() {
            @Override
            public void onNext(ApiResult<PodcastCategoryList> listApiResult) {
                if (listApiResult != null) {
                    setPodcastDetailData(listApiResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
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

        NeteaseApi.getInstance(requireContext()).getPodCastApiModel().batchGetPodcastList(callback, new Gson().toJson(ids));
    }

    private void subscribePodcast(long radioId) {
        NeteaseCloudApiCallback<ApiResult<Boolean>> callback = new NeteaseCloudApiCallback<ApiResult<Boolean>>() {
            @Override
            public void onNext(ApiResult<Boolean> apiResult) {
                // Subscribing needs the result's data to be true before the state flips.
                if (apiResult != null && Boolean.TRUE.equals(apiResult.getData())) {
                    setSubscribePodcastState(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        };

        NeteaseApi.getInstance(requireContext()).getPodCastApiModel().subscribePodcast(callback, radioId);
    }

    /**
     * Mirror of subscribePodcast: a null reply, false or null data, or an error leaves isSubed
     * untouched, and only a TRUE reply clears the favored state.
     */
    private void unSubscribePodcast(long radioId) {
        NeteaseCloudApiCallback<ApiResult<Boolean>> callback = new NeteaseCloudApiCallback<ApiResult<Boolean>>() {
            @Override
            public void onNext(ApiResult<Boolean> apiResult) {
                if (apiResult != null && Boolean.TRUE.equals(apiResult.getData())) {
                    setSubscribePodcastState(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        };

        NeteaseApi.getInstance(requireContext()).getPodCastApiModel().unsubscribePodcast(callback, radioId);
    }
}
