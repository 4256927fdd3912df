/*
 * Shows a chart detail page for the tablet layout: a header with cover, blurred background and
 * extracted colour sits above a child song-list fragment placed into f_layout. Arguments come
 * either from a Rank serialized to JSON or from a type, id, mid and title. onViewCreated reads
 * them, then initView wires the clicks, chooses which list to load and sets up scrolling. A Rank
 * takes precedence; otherwise a list loads only when type equals QQ_MUSIC_AREA_TRACK. As the page
 * scrolls, the title bar fades in, and reaching the bottom asks the list to load more.
 */
package com.zalnorel.qqmusic.pad;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicPadFragementFolderBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicAlbumMenuDialog;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusicapi.connect.QQMusicConfig;
import com.tencent.qqmusic.openapisdk.model.Rank;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class QQPadRankFragment extends QQMusicBaseFragment implements View.OnClickListener {
    private QqmusicPadFragementFolderBinding binding;
    private QQMusicListFragment dataFragment;
    /**
     * Falls back to -1 only when there is no argument Bundle at all.
     */
    private int type;
    private int itemId = -1;
    private String itemMId = "";
    private Rank mRank;//单个排行榜
    /**
     * Set only by the track listener in the area branch and passed to the area menu dialog. It
     * stays null in the Rank branch, because setImageBg's parameter shadows it.
     */
    private String imageUrl;
    private String title;

    /**
     * 按类型、ID、MID和标题创建页面
     */
    public static QQPadRankFragment newInstance(int type, int id, String mid, String title) {
        QQPadRankFragment fragment = new QQPadRankFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("itemId", id);
        args.putString("itemMId", mid);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The Rank is stored as JSON so it fits in a Bundle. The other keys are absent, so
     * onViewCreated reads 0 for type and itemId and null for itemMId and title.
     */
    public static QQPadRankFragment newInstance(Rank rank) {
        QQPadRankFragment fragment = new QQPadRankFragment();
        Bundle args = new Bundle();
        args.putString("rank", JsonUtils.toJson(rank));
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The -1 and "" defaults apply only when the Bundle itself is null; a missing key inside
        // an existing Bundle yields 0 or null.
        type = getArguments() != null ? getArguments().getInt("type") : -1;
        itemId = getArguments() != null ? getArguments().getInt("itemId") : -1;
        itemMId = getArguments() != null ? getArguments().getString("itemMId") : "";
        title = getArguments() != null ? getArguments().getString("title") : "";
        String rank = getArguments() != null ? getArguments().getString("rank") : "";
        // Only a non-empty JSON string is parsed; otherwise mRank stays null and initView falls
        // through to the type branch.
        if (!TextUtils.isEmpty(rank)) {
            mRank = JsonUtils.fromJson(rank, Rank.class);
        }
        // binding is assigned in onCreateView, which runs before this callback; the check avoids a
        // crash if it is missing.
        if (binding != null) {
            initView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = QqmusicPadFragementFolderBinding.inflate(getLayoutInflater());
        // The top padding of status-bar height keeps the header below the system status bar.
        binding.getRoot().setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        return binding.getRoot();
    }

    public void initView() {
        //设置点击事件
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvInfo.setOnClickListener(this);
        binding.llPlay.setOnClickListener(this);
        binding.llShufflePlay.setOnClickListener(this);
        binding.getRoot().setOnClickListener(this);

        //初始化
        binding.llShufflePlay.setVisibility(View.VISIBLE);

        // In the Rank branch the list fragment is built from 15 and the rank id, and the header is
        // filled from the Rank before the list is attached.
        if (mRank != null) {
            setRankDetail();
            try {
                dataFragment = new QQMusicListFragment(15, mRank.getId());
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.f_layout, dataFragment);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == QQMusicConfig.QQ_MUSIC_AREA_TRACK) {//可能是分区的排行榜
            if (!TextUtils.isEmpty(title)) {
                binding.tvName.setText(title);
                binding.tvTitle2.setText(title);
            }
            try {
                dataFragment = new QQMusicListFragment(type, itemId, itemMId);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.f_layout, dataFragment);
                transaction.commit();
                // The listener is attached after commit. Each SongInfo it delivers supplies the
                // header picture, which is also kept in imageUrl for the menu dialog.
                dataFragment.setTrackListener(new QQDialogClickListener<SongInfo>() {
                    @Override
                    public void onClick(boolean isCheck, SongInfo bean) {
                        imageUrl = QQNormalUtils.getSongPic(bean);
                        setImageBg(imageUrl);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs in every case, including when neither branch created dataFragment, so the scroll
        // code must tolerate a null list.
        initScroll();
    }

    //设置滑动监听，使头部标题变色
    private void initScroll() {
        //设置上间距
        binding.topLayout.setPadding(0, (int) getResources().getDimension(R.dimen.sw_54dp), 0, 0);
        //设置标题初始高度
        binding.tvName.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                binding.tvName.getLocationOnScreen(location); // 获取控件在屏幕上的位置
                titleLayoutHeight = location[1]; // 获取Y轴大小（控件顶部与屏幕顶部的距离）
            }
        });

        // 监听滑动状态
        final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Scroll events can still arrive after detach; without a context,
                // ContextCompat.getColor could not resolve the colour.
                if (getContext() == null)
                    return;
                int scrollHeight = binding.scrollView.getScrollY();
                // The same alpha drives both the title bar's background and the second title, so
                // the bar and its text fade in together.
                float v = calculateAlpha(scrollHeight);
                binding.titleLayout.setBackgroundColor(getAlphaColor(v, ContextCompat.getColor(getContext(), R.color.bg_color)));
                binding.tvTitle2.setAlpha(v);
            }
        };
        addScrollChangedListenerWhileAttached(binding.scrollView, scrollChangedListener);

        // 监听滚动到底部的事件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dataFragment != null) {
                // Disabling the list's nested scrolling leaves the outer scrollView to do all the
                // scrolling, so its bottom check reflects the whole page.
                dataFragment.setNestedScrollingEnabled(false);
            }
            binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // canScrollVertically(1) is false once no further downward scroll is possible.
                    // This fires on every scroll event at the bottom, so reFreshLayoutLoadMore may
                    // be called repeatedly.
                    if (!v.canScrollVertically(1)) {
                        if (dataFragment != null) {
                            // 滑动到底部时执行的方法
                            dataFragment.reFreshLayoutLoadMore();
                        }
                    }
                }
            });
        }
    }

    public void setRankDetail() {
        binding.tvName.setText(mRank.getName());
        binding.tvTitle2.setText(mRank.getName());
        binding.tvInfo.setVisibility(View.GONE);
        // getTotalNum is a boxed value, hence the null check. A count of 30 makes the play label
        // read the qq_play text followed by "(30首)".
        if (mRank.getTotalNum() != null && mRank.getTotalNum() > 0) {
            binding.tvPlay.setText(getResources().getText(R.string.qq_play) + "(" + mRank.getTotalNum() + "首)");
        }
        setImageBg(mRank.getTopBannerPic());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {//返回
            try {
                // When hosted in QQPadMainFragment, the page is removed through that fragment's
                // singleton; otherwise the base class remove() is used. Any failure is only
                // logged.
                if (getParentFragment() instanceof QQPadMainFragment) {
                    QQPadMainFragment.getInstance().removeFragment(this);
                } else {
                    remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.iv_more) {//更多按钮
            showFolderMenuDialog();
        } else if (id == R.id.ll_play) {//播放全部
            if (dataFragment != null) {
                dataFragment.playAll();
            }
        } else if (id == R.id.ll_shuffle_play) {//随机播放全部
            if (dataFragment != null) {
                dataFragment.shufflePlayAll();
            }
        } else if (id == R.id.tv_info) {//跳转到详情
            toFolderDetail();
        }
    }

    /**
     * 显示菜单对话框
     */
    private void showFolderMenuDialog() {
        // Mirrors the branch choice in initView. If there is neither a Rank nor an area type, no
        // dialog opens.
        if (mRank != null) {
            new QQMusicAlbumMenuDialog(getContext()).setRankInfo(mRank).show();
        } else if (type == QQMusicConfig.QQ_MUSIC_AREA_TRACK) {//可能是分区的排行榜
            new QQMusicAlbumMenuDialog(getContext()).setAreaInfo(title, imageUrl, itemId, itemMId, QQMusicAlbumMenuDialog.IS_AREA).show();
        }

    }

    private void toFolderDetail() {
    }

    private void setImageBg(String imageUrl) {
        // The placeholder drawable is resolved from the current theme attribute. It serves as the
        // cover's placeholder and error image, and a blurred copy is the background's fallback
        // when the URL fails.
        int drawableId = ThemeManager.getInstance().getResourceId(getContext(), R.attr.qq_placeholder_default);
        //设置封面
        GlideApp.with(this)
                .load(imageUrl)
                .placeholder(drawableId)
                .error(drawableId)
                .centerCrop()
                .into(binding.ivCover);
        //设置背景
        GlideApp.with(this)
                .load(imageUrl)
                .transform(new BlurTransformation(15, 50))
                .error(GlideApp.with(this)
                        .load(drawableId)
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(binding.ivBg);
        // The extracted colour reaches ivColorExtraction asynchronously through the listener, with
        // #828489 passed as the default colour.
        ColorUtils.getColorByBG(getContext(), imageUrl, 0.7f, 0.7f, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int color) {
                binding.ivColorExtraction.setBackgroundColor(color);
            }
        });
    }

    @Override
    public void beComeMemberReFresh() {
        super.beComeMemberReFresh();
        try {
            if (getParentFragment() instanceof QQPadMainFragment) {
                QQPadMainFragment.getInstance().removeFragment(this);
            } else {
                remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
