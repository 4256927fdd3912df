/*
 * Shows a playlist detail page: a header with cover art, a blurred background, an extracted tint
 * color, the name and intro, play, shuffle and collect buttons, and a child fragment holding the
 * track list. Arguments are read in onViewCreated, and initView then wires the clicks, inserts the
 * list fragment, observes the view model's folder-detail and collect-state results, and asks for
 * the detail only when a folder id exists. The detail result replaces the header text and buttons
 * and sets the collected flag. That flag changes afterwards only when a collect request reports
 * success. The outer scroll view fades the compact title in as the page scrolls and asks the list
 * for more tracks at the bottom.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicPadFragementFolderBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicAlbumMenuDialog;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusic.viewmodel.QQFolderViewModel;
import com.zalnorel.qqmusicapi.connect.QQMusicConfig;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 歌单详情页
 */
public class QQPadFolderFragment extends QQMusicBaseFragment implements View.OnClickListener {
    /**
     * Created in onCreateView and used by every view-touching method; onViewCreated runs initView
     * only when it is set.
     */
    private QqmusicPadFragementFolderBinding binding;
    /**
     * Stays null until the detail result arrives; showFolderMenuDialog picks its branch by this,
     * and toFolderDetail passes it along as it stands.
     */
    private Folder mFolder ;
    private QQFolderViewModel viewModel;
    /**
     * Set from getHot() == 1 when the detail arrives, and flipped only by a successful collect
     * result, so it tracks the server state rather than button taps.
     */
    private boolean isCollect ;
    /**
     * An empty id marks a track list with no playlist behind it: no detail request, shuffle shown
     * instead of collect, and the cover follows the tracks.
     */
    private String folderId;
    /**
     * Filled only by the track listener when there is no folder id, and handed to the menu dialog
     * for the id-less list types.
     */
    private String imageUrl;
    private boolean isFromSearch = false;

    private int type;
    public String title;
    private QQMusicListFragment dataFragment;

    /**
     * Values go into the arguments bundle so they survive fragment recreation; onViewCreated reads
     * them back, and isFromSearch reads as false because its key is absent.
     */
    public static QQPadFolderFragment newInstance(int type,String folderId, String title) {
        QQPadFolderFragment fragment = new QQPadFolderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("folderId", folderId);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, plus the flag that makes initView route child navigation through
     * switchFragment.
     */
    public static QQPadFolderFragment newInstance(int type,String folderId, String title,boolean isFromSearch) {
        QQPadFolderFragment fragment = new QQPadFolderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("folderId", folderId);
        args.putString("title", title);
        args.putBoolean("isFromSearch", isFromSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so it outlives view recreation; its observers are bound to the
        // view lifecycle in initView.
        viewModel = new ViewModelProvider(this).get(QQFolderViewModel.class);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fallbacks are an empty title, type -1 and an empty folder id,
        // which leads initView down the no-folder path.
        title = getArguments() != null ? getArguments().getString("title") : "";
        type = getArguments() != null ? getArguments().getInt("type") : -1;
        folderId = getArguments() != null ? getArguments().getString("folderId") : "";
        isFromSearch = getArguments() != null && getArguments().getBoolean("isFromSearch");
        if (null != binding) {
            initView();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a container and padded at the top by the status bar height, so the
        // header starts below the status bar.
        binding = QqmusicPadFragementFolderBinding.inflate(getLayoutInflater());
        binding.getRoot().setPadding(0,getStatusBarHeight(getContext()),0,0);
        return binding.getRoot();
    }

    public void initView() {
        // Only pages opened from search set the inherited listener; it reaches the track list at
        // the setFragmentListener call, so without it the list gets whatever the field already
        // held.
        if (isFromSearch){
            listener = new QQSwitchFragmentListener() {
                @Override
                public void onSwitchFragment(Fragment fragment) {
                    switchFragment(fragment);
                }
            };
        }
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvInfo.setOnClickListener(this);
        binding.llPlay.setOnClickListener(this);
        binding.llShufflePlay.setOnClickListener(this);
        binding.llCollection.setOnClickListener(this);
        binding.getRoot().setOnClickListener(this);
        // Initial button choice by folder id; setFolderDetail overrides it once the owner flag is
        // known.
        if (TextUtils.isEmpty(folderId)){
            binding.llShufflePlay.setVisibility(View.VISIBLE);
            binding.llCollection.setVisibility(View.GONE);
        }else {
            binding.llShufflePlay.setVisibility(View.GONE);
            binding.llCollection.setVisibility(View.VISIBLE);
        }
        try {
            // The second argument is 1 only for the new-song type and -1 otherwise; nested
            // scrolling is off so the outer scroll view does the scrolling and can detect the
            // bottom for loading more.
            dataFragment = new QQMusicListFragment(type,type == QQMusicConfig.QQ_MUSIC_HOME_NEW_SONG?1:-1,folderId);
            dataFragment.setNestedScrollingEnabled(false);
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.f_layout, dataFragment);
            transaction.commit();
            // For lists without a folder id the header art follows the picture of each track the
            // list reports, then this fragment's own onResume is run again.
            dataFragment.setTrackListener(new QQDialogClickListener<SongInfo>() {
                @Override
                public void onClick(boolean isClick, SongInfo value) {
                    if (TextUtils.isEmpty(folderId)) {
                        imageUrl = QQNormalUtils.getSongPic(value);
                        setImageBg(imageUrl);
                    }
                    QQPadFolderFragment.this.onResume();
                }
            });
            // The list reports its count as text, e.g. "30" gives the play label qq_play followed
            // by "(30首)".
            dataFragment.setCountListener(new QQDialogClickListener<String>() {
                @Override
                public void onClick(boolean isClick, String value) {
                    binding.tvPlay.setText(getResources().getText(R.string.qq_play)+"(" + value+"首)");
                }
            });
            dataFragment.setFragmentListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null results are ignored, so the header keeps its previous content.
        viewModel.getFolderDetailResult().observe(getViewLifecycleOwner(), new Observer<Folder>() {
            @Override
            public void onChanged(Folder folderDetailResult) {
                if (folderDetailResult != null) {
                    setFolderDetail(folderDetailResult);
                }
            }
        });
        // Example: isCollect is false and a collect was requested; success flips it to true,
        // restyles the button and toasts success for collecting; failure leaves it false and
        // toasts failure for that same attempted action, true.
        viewModel.getCollectState().observe(getViewLifecycleOwner(), isSuccess -> {
            if (isSuccess) {
                isCollect = !isCollect;
                setCollectButtonView(isCollect);
                collectToast(true,isCollect); // 显示成功消息
            } else {
                collectToast(false,!isCollect); // 显示错误信息
            }
        });
        // Only a folder id can load a detail; otherwise the title argument fills both the large
        // name and the compact top title.
        if (!TextUtils.isEmpty(folderId)){
            viewModel.getFolderDetail(getContext(), folderId);
        }else {
            binding.tvName.setText(title);
            binding.tvTitle2.setText(title);
        }
        initScroll();
    }

    private void initScroll() {
        binding.topLayout.setPadding(0,(int)getResources().getDimension(R.dimen.sw_54dp),0,0);
        // Posted so the position is measured after layout; the title's on-screen y is kept in
        // titleLayoutHeight.
        binding.tvName.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                // 获取标题的绝对位置（相对于屏幕）
                binding.tvName.getLocationOnScreen(location);
                titleLayoutHeight = location[1] ;
            }
        });
        // Turns the scroll offset into one alpha applied to the compact title and its background
        // together; it returns early once the fragment has no context.
        final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (getContext() == null) {
                    return;
                }
                // 获取滚动的距离
                int scrollY = binding.scrollView.getScrollY();
                float alpha = calculateAlpha(scrollY);
                binding.tvTitle2.setAlpha(alpha);
                binding.titleBg.setAlpha(alpha);
            }
        };
        // The scroll listener lives on the window's observer only while the scroll view is attached.
        addScrollChangedListenerWhileAttached(binding.scrollView, scrollChangedListener);
        //滚动到底部时加载更多
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only on API 23 and later: whenever a scroll change leaves the view unable to scroll
            // further down, the list is asked to load more.
            binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (!v.canScrollVertically(1)) {
                        if (dataFragment != null){
                            dataFragment.reFreshLayoutLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the folder, takes the collected state from getHot(), and shows shuffle for playlists
     * whose owner flag is 1, collect for all others.
     */
    public void setFolderDetail(Folder folderDetailResult) {
        this.mFolder = folderDetailResult;
        isCollect = folderDetailResult.getHot() != null && folderDetailResult.getHot() == 1;
        if (mFolder.getOwnerFlag() !=null && mFolder.getOwnerFlag() == 1){
            binding.llShufflePlay.setVisibility(View.VISIBLE);
            binding.llCollection.setVisibility(View.GONE);
        }else {
            binding.llShufflePlay.setVisibility(View.GONE);
            binding.llCollection.setVisibility(View.VISIBLE);
        }
        binding.tvName.setText(folderDetailResult.getName());
        binding.tvTitle2.setText(folderDetailResult.getName());
        // The intro is cut at its first "<br>", e.g. "Hello<br>world" becomes "Hello..."; the
        // intro area is made visible only when an intro exists.
        if (!TextUtils.isEmpty(folderDetailResult.getIntroduction())) {
            String info = folderDetailResult.getIntroduction();
            String desc;
            int index = info.indexOf("<br>");
            if (index != -1) {
                String shortInfo = info.substring(0, index);
                desc = shortInfo + "...";
            }else{
                desc = folderDetailResult.getIntroduction();
            }
            binding.tvInfo.setText(desc);
            binding.artistLayout.setVisibility(View.VISIBLE);
        }
        setCollectButtonView(isCollect);
        // The count label is set only for a positive song number; otherwise the label keeps what
        // the list's count listener wrote.
        if (folderDetailResult.getSongNum() != null && folderDetailResult.getSongNum() > 0)
            binding.tvPlay.setText(getResources().getText(R.string.qq_play)+"(" + folderDetailResult.getSongNum()+"首)");
        setImageBg(folderDetailResult.getPicUrl());

    }

    /**
     * Loads the same cover three ways: centre-cropped into the cover view, blurred (radius 15,
     * sampling 50) with a blurred placeholder on error into the background, and sampled for a
     * color at alpha 0.7 with a fixed default color into the tint view.
     */
    private void setImageBg(String cover) {
        int placeholder = ThemeManager.getInstance().getResourceId(getContext(), R.attr.qq_placeholder_default);
        GlideApp.with(QQPadFolderFragment.this)
                .load(cover)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .into(binding.ivCover);
        GlideApp.with(QQPadFolderFragment.this).load(cover).transform(new BlurTransformation(15, 50))
                .error(GlideApp.with(this).load(placeholder).transform(new BlurTransformation(15, 50)).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())).into(binding.ivBg);
        float aLPHA = 0.7f;
        ColorUtils.getColorByBG(getContext(), cover, aLPHA, aLPHA, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int colorInt) {
                binding.ivColorExtraction.setBackgroundColor(colorInt);
            }
        });
    }

    /**
     * Collected and not-collected states differ in icon, text color, background and label; called
     * whenever isCollect changes.
     */
    private void setCollectButtonView(boolean isCollect) {
        ThemeManager.getInstance().setImageResource(binding.ivCollection, isCollect ? R.attr.qq_detail_collect_icon_select : R.attr.qq_detail_collect_icon_default);
        ThemeManager.getInstance().setTextColor(binding.tvCollection, isCollect ? R.attr.qq_detail_uncollect_text_color : R.attr.qq_detail_collect_text_color);
        binding.llCollection.setBackgroundResource(isCollect? R.drawable.qq_detail_uncollect_bg : R.drawable.qq_detail_shuffle_play_bg);
        binding.tvCollection.setText(isCollect ? R.string.qq_has_collect : R.string.qq_collect_folder);
    }

    @Override
    public void onClick(View v) {
        // Inside the main pad fragment the page is removed through its singleton; elsewhere it
        // removes itself, and errors are printed.
        if (v.getId() == R.id.iv_back) {
            try {
                if (getParentFragment() instanceof QQPadMainFragment) {
                    QQPadMainFragment.getInstance().removeFragment(QQPadFolderFragment.this);
                }else {
                    remove();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }else if (v.getId() == R.id.iv_more) {
            showFolderMenuDialog();
        }else if (v.getId() == R.id.ll_play) {
            if (dataFragment != null){
                dataFragment.playAll();
            }
        }else if (v.getId() == R.id.ll_shuffle_play) {
            if (dataFragment != null){
                dataFragment.shufflePlayAll();
            }
        }else if (v.getId() == R.id.ll_collection) {
            setFolderLike();
        }else if (v.getId() == R.id.tv_info) {
            toFolderDetail();
        }
    }

    /**
     * With a loaded folder the folder menu opens, marked as the user's own playlist for that type,
     * and a positive click closes this page. Without one, only the new-song, daily and collected
     * types get a menu, built from the title and imageUrl; other types do nothing.
     */
    private void showFolderMenuDialog() {
        if (mFolder != null) {
            QQMusicAlbumMenuDialog dialog = new QQMusicAlbumMenuDialog(getContext()).setFolderInfo(mFolder,type == QQMusicConfig.QQ_MUSIC_USER_PLAYLIST_TRACK);
            dialog.setListener(new QQDialogClickListener<Folder>() {
                @Override
                public void onClick(boolean isClick, Folder value) {
                    if (isClick) {
                        try {
                            QQPadMainFragment.getInstance().removeFragment(QQPadFolderFragment.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).show();
        }else {
            if (type == QQMusicConfig.QQ_MUSIC_HOME_NEW_SONG) {
                QQMusicAlbumMenuDialog dialog = new QQMusicAlbumMenuDialog(getContext()).setAreaInfo(title, imageUrl, 1, "",QQMusicAlbumMenuDialog.IS_NEW_SONG);
                dialog.show();
            }else if (type == QQMusicConfig.QQ_MUSIC_HOME_DAILY_SONG) {
                QQMusicAlbumMenuDialog dialog = new QQMusicAlbumMenuDialog(getContext()).setFolderInfo(title, imageUrl, QQMusicAlbumMenuDialog.IS_DAILY_SONG);
                dialog.show();
            }else if (type == QQMusicConfig.QQ_MUSIC_COLLECT_TRACK) {
                QQMusicAlbumMenuDialog dialog = new QQMusicAlbumMenuDialog(getContext()).setFolderInfo(title, imageUrl, QQMusicAlbumMenuDialog.IS_COLLECT_SONG);
                dialog.show();
            }
        }
    }

    /**
     * Requests the opposite of the current state; isCollect changes only when the collect-state
     * result comes back.
     */
    private void setFolderLike() {
        if (!TextUtils.isEmpty(folderId)){
            viewModel.collectFolder(getContext(),!isCollect,folderId);
        }
    }

    /**
     * Opens the info page for mFolder, through the main pad fragment when that is the parent and
     * through switchFragment otherwise.
     */
    private void toFolderDetail() {
        try {
            if (getParentFragment() instanceof QQPadMainFragment) {
                QQMusicFolderInfoFragment fragment = QQMusicFolderInfoFragment.newInstance(mFolder);
                QQPadMainFragment.getInstance().addFragment(fragment);
            }else {
                QQMusicFolderInfoFragment fragment = QQMusicFolderInfoFragment.newInstance(mFolder);
                switchFragment(fragment);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void beComeMemberReFresh() {
        super.beComeMemberReFresh();
        try {
            if (getParentFragment() instanceof QQPadMainFragment) {
                QQPadMainFragment.getInstance().removeFragment(QQPadFolderFragment.this);
            }else {
                remove();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
