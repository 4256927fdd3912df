/*
 * Full-screen artist profile dialog with a cover image, a blurred backdrop, a colour strip derived
 * from the cover and a four-tab pager of text pages. The constructor only inflates the layout and
 * wires the back button. The content arrives through setArtistInfo, which builds the pager adapter
 * from the activity given to setActivity, so setActivity must come first. Each tab holds a
 * QQMusicTextFragment, and whenever a page is selected the pager is resized to that fragment's
 * content height.
 */
package com.zalnorel.qqmusic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.adapter.QQPagerAdapter;
import com.zalnorel.qqmusic.base.QQMusicBaseDialog;
import com.zalnorel.qqmusic.databinding.QqmusicDialogArtistInfoBinding;
import com.zalnorel.qqmusic.fragment.QQMusicTextFragment;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SingerWiki;

import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class QQMusicArtistInfoDialog extends QQMusicBaseDialog {

    private Context context;
    public QqmusicDialogArtistInfoBinding binding;
    private FragmentActivity mActivity;
    private QQPagerAdapter tabPageAdapter;

    public QQMusicArtistInfoDialog(@NonNull Context context) {
        this(context, 0);
    }

    public QQMusicArtistInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        binding = QqmusicDialogArtistInfoBinding.inflate(getLayoutInflater());
        initView();
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // MATCH_PARENT on both sides makes the window cover the screen, and the END gravity
            // anchors it to the end edge.
            layoutParams.gravity = Gravity.END;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    public QQMusicArtistInfoDialog setActivity(FragmentActivity fragmentActivity) {
        mActivity = fragmentActivity;
        return this;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        binding.ivBack.setOnClickListener(v -> {
            dismiss();
        });
    }

    public QQMusicArtistInfoDialog setArtistInfo(Singer artist, SingerWiki wiki) {
        try {
            if (null != artist) {
                loadImage(QQNormalUtils.getSingerPic(artist));
            }
            // A new adapter is built from mActivity on every call. If wiki is null, the getDesc
            // call below throws, the catch swallows the exception, and the pager is left without
            // tabs.
            tabPageAdapter = new QQPagerAdapter(mActivity);
            tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(wiki.getDesc()), context.getString(R.string.qq_summary));
            tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(setBasicInfoShow(wiki.getBasicInfo())), context.getString(R.string.qq_basic_info));
            // The course and honour tabs are always added, so the pager always has four pages.
            // With no otherInfo they show empty text, and a key missing from a non-empty map
            // passes null to newInstance.
            if (wiki.getOtherInfo() != null && !wiki.getOtherInfo().isEmpty()) {
                tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(wiki.getOtherInfo().get("从艺历程")), context.getString(R.string.qq_course));
                tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(wiki.getOtherInfo().get("荣誉记录")), context.getString(R.string.qq_honor));
            } else {
                tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(""), context.getString(R.string.qq_course));
                tabPageAdapter.addFragment(QQMusicTextFragment.newInstance(""), context.getString(R.string.qq_honor));
            }

            binding.tabLayout.setTabRippleColor(null);
            binding.viewPager.setPageTransformer(null);
            // Swiping is disabled, so pages change only through the tabs.
            binding.viewPager.setUserInputEnabled(false); // 左右滑动禁止
            // The offscreen limit equals the page count, here four, so none of the pages falls
            // outside the retained range.
            binding.viewPager.setOffscreenPageLimit(tabPageAdapter.getItemCount());
            binding.viewPager.setAdapter(tabPageAdapter);
            // The two false flags turn off automatic tab refresh on adapter changes and smooth
            // scrolling on tab taps. Each tab's title comes from the adapter's page title for that
            // position.
            new TabLayoutMediator(binding.tabLayout, binding.viewPager, false, false, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                    tab.setText(tabPageAdapter.getPageTitle(position));
                }
            }).attach();
            binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Posting runs the resize after the page change has been handled. It then sets
                    // the pager's height to the selected fragment's reported content height; for
                    // example, a page reporting 800 px makes the pager 800 px tall.
                    binding.viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            Fragment fragment = tabPageAdapter.getFragment(position);
                            if (fragment instanceof QQMusicTextFragment) {
                                int contentHeight = ((QQMusicTextFragment) fragment).getContentHeight();
                                ViewGroup.LayoutParams params = binding.viewPager.getLayoutParams();
                                params.height = contentHeight;
                                binding.viewPager.setLayoutParams(params);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Formats the basic-info map as one "key：value" line per entry, using a full-width colon and
     * ending each line with a newline, in the map's own key order. For example, {A=1, B=2} gives
     * "A：1\nB：2\n". A null map and an empty map both give an empty string.
     */
    public String setBasicInfoShow(Map<String, String> basicInfoMap) {
        if (null == basicInfoMap) {
            return "";
        }
        StringBuilder content = new StringBuilder();
        for (String key : basicInfoMap.keySet()) {
            content.append(key).append("：").append(basicInfoMap.get(key)).append("\n");
        }
        return content.toString();
    }

    private void loadImage(String coverUrl) {
        // The themed placeholder is resolved once and reused as both the placeholder and the error
        // image for the sharp cover.
        int placeholderId = ThemeManager.getInstance().getResourceId(context, R.attr.qq_placeholder_default);
        GlideApp.with(context)
                .load(coverUrl)
                .placeholder(placeholderId)
                .error(placeholderId)
                .centerCrop()
                .into(binding.ivCover);

        // The backdrop loads the same URL through a blur with radius 15 and sampling 50. If that
        // load fails, it blurs the placeholder instead. Both requests cross-fade in.
        GlideApp.with(context)
                .load(coverUrl)
                .transform(new BlurTransformation(15, 50))
                .error(GlideApp.with(context)
                        .load(placeholderId)
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                )
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(binding.ivBg);

        // ColorUtils reports a colour derived from the cover through the listener, which paints it
        // onto ivColorExtraction. The grey literal and the two 0.7 factors are passed to
        // ColorUtils as given.
        ColorUtils.getColorByBG(context, coverUrl, 0.7f, 0.7f, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int newColor) {
                binding.ivColorExtraction.setBackgroundColor(newColor);
            }
        });
    }

    @Override
    public boolean isShowBottomAnimation() {
        return true;
    }
}
