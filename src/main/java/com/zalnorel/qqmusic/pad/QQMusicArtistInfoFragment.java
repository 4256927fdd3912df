/*
 * Shows a singer detail page with a blurred cover header and four text tabs built from the
 * singer's wiki. The singer and the wiki travel as JSON in the arguments and are parsed back in
 * onViewCreated. initView then loads the picture, fills a pager adapter with QQMusicTextFragment
 * pages and links the pager to the tab layout. Each page selection resizes the pager to the height
 * reported by the chosen text page. The back button removes the page through the pad main fragment
 * when that is the parent, and otherwise through the base class.
 */
package com.zalnorel.qqmusic.pad;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQPagerAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicPadFragmentArtistInfoBinding;
import com.zalnorel.qqmusic.fragment.QQMusicTextFragment;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SingerWiki;

import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class QQMusicArtistInfoFragment extends QQMusicBaseFragment {
    public QqmusicPadFragmentArtistInfoBinding binding;
    /**
     * mSinger and mWiki stay null when their argument is missing or empty. initView checks each
     * one before use.
     */
    private Singer mSinger;
    private SingerWiki mWiki;
    /**
     * Holds the tab pages. The page-change callback looks pages up here by position.
     */
    private QQPagerAdapter tabPageAdapter;

    /**
     * Each model is serialized on its own. The keys singer and wiki must match those read in
     * onViewCreated.
     */
    public static QQMusicArtistInfoFragment newInstance(Singer singer,SingerWiki wiki) {
        QQMusicArtistInfoFragment fragment = new QQMusicArtistInfoFragment();
        Bundle args = new Bundle();
        args.putString("singer", JsonUtils.toJson(singer));
        args.putString("wiki", JsonUtils.toJson(wiki));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String singer = getArguments() != null ? getArguments().getString("singer") : "";
        // Both models are parsed before initView because the header and the tab pages are built
        // from them.
        String wiki = getArguments() != null ? getArguments().getString("wiki") : "";

        if(!TextUtils.isEmpty(singer)){
            mSinger = JsonUtils.fromJson(singer, Singer.class);
        }

        if(!TextUtils.isEmpty(wiki)){
            mWiki = JsonUtils.fromJson(wiki, SingerWiki.class);
        }

        if(binding!=null){
            initView();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QqmusicPadFragmentArtistInfoBinding.inflate(getLayoutInflater());
        binding.getRoot().setPadding(0,getStatusBarHeight(getContext()),0,0);
        return binding.getRoot();
    }

    private void initView() {
        // An empty listener makes the root clickable, so touches stop at this page.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failure during removal is printed and swallowed, so the page stays open.
                try {
                    if (getParentFragment() instanceof QQPadMainFragment) {
                        QQPadMainFragment.getInstance().removeFragment(QQMusicArtistInfoFragment.this);
                    } else  {
                        remove();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // One try covers the whole setup. An exception from any step is printed, and the steps
        // after it, such as wiring the tabs, are skipped.
        try{

                if(mSinger!=null){
                    loadImage(QQNormalUtils.getSingerPic(mSinger));
                }

            tabPageAdapter = new QQPagerAdapter(requireActivity());
            // Pages are added in tab order: summary, basic info, course, honor. A missing wiki
            // gives empty text rather than a missing tab, so there are always four pages.
            tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(mWiki != null ? mWiki.getDesc() : ""), getContext().getString(R.string.qq_summary));
            tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(setBasicInfoShow(mWiki != null ? mWiki.getBasicInfo() : null)), getContext().getString(R.string.qq_basic_info));
            // The course and honor texts come from two fixed keys of otherInfo. A key absent from
            // a non-empty map passes null to that page.
            if(mWiki != null && mWiki.getOtherInfo()!=null && !mWiki.getOtherInfo().isEmpty()){
                tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(mWiki.getOtherInfo().get("从艺历程")), getContext().getString(R.string.qq_course));
                tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(mWiki.getOtherInfo().get("荣誉记录")), getContext().getString(R.string.qq_honor));
            }else{
                tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(""), getContext().getString(R.string.qq_course));
                tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(""), getContext().getString(R.string.qq_honor));
            }
            binding.tabLayout.setTabRippleColor(null);
            binding.viewPager.setPageTransformer(null);
            // Swiping is disabled, so only tab taps change the page.
            binding.viewPager.setUserInputEnabled(false);
            // An offscreen limit equal to the page count, here four, keeps every page created and
            // retained instead of rebuilt when tabs change.
            binding.viewPager.setOffscreenPageLimit(tabPageAdapter.getItemCount());
            binding.viewPager.setAdapter(tabPageAdapter);
            //将viewpager和tablayout设置联动
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    tab.setText(tabPageAdapter.getPageTitle(position));
                }
            });
            tabLayoutMediator.attach();

            binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    // 调用 post() 方法，以确保代码在正确的时间执行
                    binding.viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            Fragment currentFragment = tabPageAdapter.getFragment(position);
                            if (currentFragment instanceof QQMusicTextFragment) {
                                int contentHeight = ((QQMusicTextFragment) currentFragment).getContentHeight();
                                ViewGroup.LayoutParams params = binding.viewPager.getLayoutParams();
                                // The pager takes the selected page's own height, so each tab
                                // sizes the pager to its own content.
                                params.height = contentHeight;
                                binding.viewPager.setLayoutParams(params);
                            }
                        }
                    });

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds one line per entry: key, a full-width colon, the value, then a newline. For {A=1,
     * B=2} the result is "A：1\nB：2\n". Lines follow the map's iteration order, a null value prints
     * as null, and a null map gives an empty string.
     */
    public String setBasicInfoShow(Map<String, String> basicInfo) {
        if(basicInfo==null){return "";}

        StringBuilder builder = new StringBuilder();
        for(String key : basicInfo.keySet()){
            builder.append(key).append("：").append(basicInfo.get(key)).append("\n");
        }
        return builder.toString();
    }

    private void loadImage(String pic) {
        // The theme's default playlist icon is the placeholder and error image, and it is also
        // blurred as the fallback background.
        int defaultCover = ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_playlist_default_icon);
        GlideApp.with(getContext()).load(pic)
                .placeholder(defaultCover).error(defaultCover).centerCrop().into(binding.ivCover);
        GlideApp.with(getContext()).load(pic)
                .transform(new BlurTransformation(15, 50))
                .error(
                        GlideApp.with(getContext())
                                .load(defaultCover)
                                .transform(new BlurTransformation(15, 50))
                                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                ).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(binding.ivBg);
        // The gray #828489 is the fallback passed to ColorUtils. The callback tints
        // ivColorExtraction with the delivered color.
        ColorUtils.getColorByBG(getContext(), pic, 0.7f, 0.7f, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int color) {
                binding.ivColorExtraction.setBackgroundColor(color);
            }
        });
    }
}
