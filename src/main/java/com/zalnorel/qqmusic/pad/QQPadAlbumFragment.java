/*
 * Shows one album's detail page in the pad layout. Album type, id and mid come from the arguments.
 * A list fragment for the album's tracks is embedded in R.id.f_layout, and the view model is asked
 * for the album detail. When the detail LiveData delivers an album, setAlbumDetail fills the
 * header (name, up to three singer avatars, description summary, song count, cover, blurred
 * background and extracted colour) and passes the album type on to the track list. All buttons
 * share one onClick handler. A collect request goes to the view model, and the local flag flips
 * only when the collect state reports success; scrolling fades in the compact title and, at the
 * bottom, asks the track list to load more.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicPadFragmentAlbumBinding;
import com.zalnorel.qqmusic.dialog.QQAllSearchClickListener;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicAlbumMenuDialog;
import com.zalnorel.qqmusic.dialog.QQMusicSingerListDialog;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusic.viewmodel.QQAlbumViewModel;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.Collections;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Implements View.OnClickListener so that every header button and the root view share the single
 * onClick dispatcher, which branches on view id.
 */
public class QQPadAlbumFragment extends QQMusicBaseFragment implements View.OnClickListener {

    private QqmusicPadFragmentAlbumBinding binding;

    /**
     * Local mirror of the favourite state: seeded from favState in setAlbumDetail, and flipped
     * only when the view model reports a successful collect request.
     */
    private boolean isCollect = false;    //  是否收藏了
    private QQAlbumViewModel viewModel;
    private int albumType = 0;    // 专辑类型
    private String  albumId;   // 专辑ID
    private String  albumMId;   // 专辑MID
    private Album albumResult;    //专辑信息
    /**
     * Captured once in initView, before any count is appended, so setAlbumDetail can restore it
     * each time; for example "Play" becomes "Play(12首)" rather than "Play(12首)(12首)" on a second
     * detail update.
     */
    private CharSequence playLabel;    // 播放按钮原始文字
    private int sort = 1;   // 排序状态，默认为 asc 1正序 2倒序
    /**
     * Stays null if creating the list fragment throws in initView, so every later use checks for
     * null first.
     */
    private QQMusicListFragment dataFragment;    // 专辑普通列表fragment
    /**
     * Taken from a track reported by the list fragment's track listener, then passed to the singer
     * and menu dialogs.
     */
    private boolean longAudioAlbum = false;   // 是否有声专辑
    private boolean isFromSearch = false;   // 是否来自搜索

    /**
     * Leaves "isFromSearch" out of the bundle, so getBoolean later returns false for pages opened
     * this way.
     */
    public static QQPadAlbumFragment newInstance(int albumType, String albumId, String albumMId) {
        QQPadAlbumFragment fragment = new QQPadAlbumFragment();
        Bundle args = new Bundle();
        args.putInt("albumType", albumType);
        args.putString("albumId", albumId);
        args.putString("albumMId", albumMId);
        fragment.setArguments(args);
        return fragment;
    }

    public static QQPadAlbumFragment newInstance(int albumType, String albumId, String albumMId, boolean isFromSearch) {
        QQPadAlbumFragment fragment = new QQPadAlbumFragment();
        Bundle args = new Bundle();
        args.putInt("albumType", albumType);
        args.putString("albumId", albumId);
        args.putString("albumMId", albumMId);
        args.putBoolean("isFromSearch", isFromSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment rather than its view, so the view model and its LiveData outlive
        // a view being destroyed and recreated.
        viewModel = new ViewModelProvider(this).get(QQAlbumViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, after onCreateView has set binding. A missing bundle gives -1
        // and empty ids, and albumType is overwritten later if the detail carries a type.
        albumType = getArguments() != null ?  getArguments().getInt("albumType") : -1;  // 专辑类型
        albumId = getArguments() != null ?  getArguments().getString("albumId") : "";  // 专辑ID
        albumMId = getArguments() != null ?  getArguments().getString("albumMId") : "";  // 专辑MID
        isFromSearch = getArguments() != null ?  getArguments().getBoolean("isFromSearch") : false;  // 来自搜索
        // binding is assigned in onCreateView, which runs before this method, so initView normally
        // runs here on every view creation.
        if (binding != null) {
            initView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent, then pads the root's top by the
        // status bar height so content clears a notch.
        binding = QqmusicPadFragmentAlbumBinding.inflate(getLayoutInflater());
        //此处适配顶部刘海屏使用
        int statusBarHeight = getStatusBarHeight(getContext());
        binding.getRoot().setPadding(0, statusBarHeight, 0, 0);
        return binding.getRoot();
    }

    public void initView() {
        // Only for pages opened from search is the inherited listener replaced by one that routes
        // switches through this fragment's switchFragment; this happens before setFragmentListener
        // so the list fragment receives the new one.
        if(isFromSearch){
            listener = new QQSwitchFragmentListener() {
                @Override
                public void onSwitchFragment(Fragment fragment) {
                    switchFragment(fragment);
                }
            };
        }
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.ivSort.setOnClickListener(this);
        binding.artistLayout.setOnClickListener(this);
        binding.infoLayout.setOnClickListener(this);
        binding.llPlay.setOnClickListener(this);
        binding.llCollection.setOnClickListener(this);
        // Making the root clickable lets it consume taps on empty areas; its id matches none of
        // the onClick branches unless it shares one.
        binding.getRoot().setOnClickListener(this);
        playLabel = binding.tvPlay.getText();
        try {
            // Integer.parseInt throws on an id that is not a decimal integer, such as the ""
            // default. The catch below swallows it, leaving dataFragment null and no track list
            // shown, while the observers and the detail request still run.
            dataFragment = new QQMusicListFragment(2, Integer.parseInt(albumId), albumMId);
            dataFragment.setAlbumType(albumType);
            dataFragment.setNestedScrollingEnabled(false);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace removes any child already in f_layout, so the container holds only one list
            // fragment.
            transaction.replace(R.id.f_layout, dataFragment);
            transaction.commit();
            dataFragment.setTrackListener(new QQDialogClickListener<SongInfo>() {
                @Override
                public void onClick(boolean result, SongInfo songInfo) {
                    // Only a positive result updates the long-audio flag and the icon set: for
                    // long audio the more button and publish time are hidden. onResume is invoked
                    // in both cases.
                    if(result){
                        longAudioAlbum = songInfo.isLongAudioSong();
                        updateIconByAlbumType(!longAudioAlbum);
                    }
                    QQPadAlbumFragment.this.onResume();
                }
            });
            dataFragment.setFragmentListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Observers are bound to the view lifecycle, so they stop with the view; a null album is
        // ignored and the header keeps its previous content.
        viewModel.getAlbumDetailResult().observe(getViewLifecycleOwner(), new Observer<Album>() {
            @Override
            public void onChanged(Album album) {
                if (album != null) {
                    setAlbumDetail(album);
                }
            }
        });
        viewModel.getCollectState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Trace: isCollect is false and the user taps collect. On success the flag becomes
                // true and the button and toast show "collected". On failure the flag stays false
                // and the toast reports the failed attempt with the requested state, true.
                if (success ) {
                    isCollect = !isCollect;
                    setCollectButtonView(isCollect);
                    collectToast(true,isCollect);
                }else{
                    collectToast(false,!isCollect);
                }
            }
        });

        // The detail request is issued only after both observers are registered.
        viewModel.getAlbumDetail(getContext(), albumId, albumMId);
        initScroll();
    }

    private void updateIconByAlbumType(boolean isAlbum) {
        binding.ivSort.setVisibility(View.VISIBLE);
        // The sort icon always reflects the current sort field (1 for ascending, otherwise
        // descending), even when the row was hidden before.
        ThemeManager.getInstance().setImageResource(binding.ivSort,sort==1?R.attr.qq_detail_sort_asc_icon:R.attr.qq_detail_sort_desc_icon);
        binding.ivMore.setVisibility(isAlbum ? View.VISIBLE : View.GONE);
        binding.tvTime.setVisibility(!isAlbum ? View.GONE : View.VISIBLE);
    }

    /**收藏按钮样式切换*/
    private void setCollectButtonView(boolean isCollect) {
        ThemeManager manager = ThemeManager.getInstance();
        manager.setImageResource(binding.ivCollection,isCollect ? R.attr.qq_detail_collect_icon_select:R.attr.qq_detail_collect_icon_default);
        manager.setTextColor(binding.tvCollection,isCollect ? R.attr.qq_detail_uncollect_text_color:R.attr.qq_detail_collect_text_color);
        binding.llCollection.setBackgroundResource(isCollect ? R.drawable.qq_detail_uncollect_bg:R.drawable.qq_detail_shuffle_play_bg);
        binding.tvCollection.setText(isCollect ? R.string.qq_has_collect: R.string.qq_collect_album);
    }

    private void initScroll() {
        // 顶部标题留出空间
        binding.topLayout.setPadding(0, (int) getResources().getDimension(R.dimen.sw_54dp), 0, 0);
        // post defers the measurement until after layout, so getLocationOnScreen returns the
        // title's real on-screen y rather than 0.
        binding.tvName.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                binding.tvName.getLocationOnScreen(location);
                titleLayoutHeight = location[1];
            }
        });
        final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Scroll callbacks can still arrive after the fragment has detached; without a
                // context, resources and views may no longer be usable.
                if(getContext() == null){
                    return;
                }
                // 获取滚动视图的滚动位置
                int scrollY = binding.scrollView.getScrollY();
                // 根据滚动位置计算渐变效果
                float alpha = calculateAlpha(scrollY);
                // 根据需要更改标题文本视图的样式
                binding.tvTitle2.setAlpha(alpha);
                binding.titleBg.setAlpha(alpha);
            }
        };
        addScrollChangedListenerWhileAttached(binding.scrollView, scrollChangedListener);
        // View.setOnScrollChangeListener exists only from API 23. Below that, this fragment never
        // triggers load-more from scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //监听滑动事件
            binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) { // 判断是否滑动到底部
                    // canScrollVertically(1) is false once the scroll view cannot move further
                    // down. This fires on every scroll event at the bottom, so load-more may be
                    // requested more than once.
                    if (!v.canScrollVertically(1)) {
                        if (dataFragment != null) {
                            dataFragment.reFreshLayoutLoadMore();
                        }
                    }
                }
            });
        }

    }

    /**
     * 专辑详情
     */
    private void setAlbumDetail(Album albumResult) {
        this.albumResult = albumResult;
        // Only favState 1 counts as collected; any other value shows the uncollected button.
        isCollect = albumResult.getFavState() == 1;
        // A null type keeps the type from the arguments and skips refreshing the list.
        Integer type = albumResult.getAlbumType();
        if (type != null) {
            this.albumType = type;
            if (dataFragment != null) {
                dataFragment.setAlbumTypeAndReFresh(albumType);
            }
        }
        binding.pb.setVisibility(View.GONE);
        binding.tvName.setText(albumResult.getName());
        binding.tvTitle2.setText(albumResult.getName());
        // At most three avatars are filled; for example, five singers fill covers 1 to 3, and one
        // singer fills only artistCover1. Covers beyond the count keep whatever visibility the
        // layout gives them.
        int singerNum = Math.min(albumResult.getSingerList().size(), 3);
        // The themed default artist image serves as both placeholder and error image for each
        // avatar.
        int default_singer_icon = ThemeManager.getInstance().getResourceId(getContext(),R.attr.play_img_artist_default_icon);
        for (int i = 0; i < singerNum; i++) {
            Singer singer = albumResult.getSingerList().get(i);
            if (i == 0) {
                GlideApp.with(this)
                        .load(QQNormalUtils.getSingerPic(singer))
                        .placeholder(default_singer_icon)
                        .error(default_singer_icon)
                        .centerCrop()
                        .into(binding.artistCover1);
                binding.artistCover1.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                GlideApp.with(this)
                        .load(QQNormalUtils.getSingerPic(singer))
                        .placeholder(default_singer_icon)
                        .error(default_singer_icon)
                        .centerCrop()
                        .into(binding.artistCover2);
                binding.artistCover2.setVisibility(View.VISIBLE);
            } else {
                GlideApp.with(this)
                        .load(QQNormalUtils.getSingerPic(singer))
                        .placeholder(default_singer_icon)
                        .error(default_singer_icon)
                        .centerCrop()
                        .into(binding.artistCover3);
                binding.artistCover3.setVisibility(View.VISIBLE);
            }
        }
        binding.tvArtistName.setText(QQNormalUtils.getSingerName(albumResult.getSingerList()));
        binding.artistLayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(this.albumResult.getAlbumDesc())) { // 无介绍
            binding.infoLayout.setVisibility(View.GONE);
        } else { // 有介绍
            String str = this.albumResult.getAlbumDesc();
            // Only the first line is shown as a summary: "Line one\nLine two" becomes "Line
            // one...", and a single-line description is shown unchanged.
            int index = str.indexOf("\n");
            //  截取第一行做摘要
            if (index != -1) {
                str = str.substring(0, index) + "...";
            }
            binding.tvInfo.setText(str);
            binding.infoLayout.setVisibility(View.VISIBLE);
        }
        setCollectButtonView(isCollect);
        // Resetting to the captured label before append keeps the count from stacking when a
        // detail arrives again.
        binding.tvPlay.setText(playLabel);
        binding.tvPlay.append("(" + albumResult.getSongNum() + "首)");
        binding.tvTime.setText(albumResult.getPublicTime());
        int default_album_icon = ThemeManager.getInstance().getResourceId(getContext(),R.attr.play_img_album_default_icon);
        // 专辑封面
        Glide.with(this)
                .load(albumResult.getPic300x300())
                .placeholder(default_album_icon)
                .error(default_album_icon)
                .centerCrop()
                .into(binding.ivCover);
        // The background uses the same cover blurred. If the cover fails to load, the themed
        // default album image is loaded and blurred the same way, and both requests cross-fade in.
        Glide.with(this)
                .load(albumResult.getPic300x300())
                .transform(new BlurTransformation(15, 50))
                .error(Glide.with(this)
                        .load(default_album_icon)
                        .transform(new BlurTransformation(15, 50))
                        .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(binding.ivBg);
        //提取封面 渐变50%  bg设置
        ColorUtils.getColorByBG(getContext(), albumResult.getPic300x300(), 0.7f, 0.7f,
                Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
                    @Override
                    public void onColorLoaded(int pixel) {
                        // The colour extracted from the cover fills the colour layer behind the
                        // header; this callback is the only place that colour is applied.
                        binding.ivColorExtraction.setBackgroundColor(pixel);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back closes the page through the pad main fragment when that is the parent, otherwise
        // through remove(); exceptions from either path are only printed.
        if (id == R.id.iv_back) {
            try {
                if (getParentFragment() instanceof QQPadMainFragment) {
                    QQPadMainFragment.getInstance().removeFragment(this);
                } else {
                    remove();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.iv_more) {
            showAlbumMenuDialog();
        } else if (id == R.id.iv_sort) {
            showSortDialog();
        } else if (id == R.id.ll_play) {    // 播放全部
            if (dataFragment != null) {
                dataFragment.playAll();
            }
        } else if (id == R.id.ll_collection) {
            setAlbumLike();
        } else if (id == R.id.artist_layout) {
            toArtistDetail();
        } else if (id == R.id.info_layout) {
            showAlbumInfoDialog();
        }
    }

    // 跳转歌手主页
    private void toArtistDetail() {
        // Depends on albumResult having been set by setAlbumDetail. Exactly one singer opens that
        // artist page directly; any other size, including zero, shows the singer list dialog.
        if (albumResult.getSingers() != null) {
            if (albumResult.getSingers().size() == 1) {
                try {
                    if (getParentFragment() instanceof QQPadMainFragment) {
                        QQPadMainFragment.getInstance().addFragment(QQPadArtistFragment.newInstance(albumResult.getSingers().get(0)));
                    } else {
                        switchFragment(QQPadArtistFragment.newInstance(albumResult.getSingers().get(0)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showSingerListDialog();
            }
        }
    }

    private void showSingerListDialog() {
        new QQMusicSingerListDialog(getContext()).setSingerList(albumResult.getSingers())
                .setLongAudio(longAudioAlbum)
                .setAllSearchClickListener(new QQAllSearchClickListener() {
                    @Override
                    public void onClickViewSinger(Singer singer) {
                        try {
                            if (getParentFragment() instanceof QQPadMainFragment) {
                                QQPadMainFragment.getInstance().addFragment(QQPadArtistFragment.newInstance(singer));
                            } else {
                                // Only this path hands the current listener to the new artist
                                // page; the main-fragment path adds the page without one.
                                switchFragment(QQPadArtistFragment.newInstance(singer).setListener(listener));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onClickViewAlbum(String albumId, String albumMId) {

                    }
                }).show();
    }

    private void setAlbumLike() {
        // Requests the opposite of the current state for this album id alone; isCollect changes
        // only when the collect-state observer sees success.
        viewModel.collectAlbum(getContext(), !isCollect, Collections.singletonList(albumId));
    }

    private void showAlbumMenuDialog() {
        // The menu receives the loaded album, the long-audio flag and the current sort so its
        // options match this page.
        new QQMusicAlbumMenuDialog(getContext())
                .setAlbumInfo(albumResult)
                .setLongAudioAudio(longAudioAlbum)
                .setSort(sort).show();
    }

    private void showSortDialog() {
        // Toggles between 1 (ascending) and 2 (descending) without a dialog, then refreshes the
        // icon and the track list with the new order.
        if (sort == 1) {    // 正序
            sort = 2;
        } else {
            sort = 1;
        }
        ThemeManager.getInstance().setImageResource(binding.ivSort,sort==1?R.attr.qq_detail_sort_asc_icon:R.attr.qq_detail_sort_desc_icon);
        if (dataFragment != null) {
            dataFragment.setSortAndReFresh(sort);
        }
    }

    private void showAlbumInfoDialog() {
        try {
            if (getParentFragment() instanceof QQPadMainFragment) {
                // Opens the full album information page with the loaded album, using the same
                // parent-dependent navigation as the artist page.
                QQPadMainFragment.getInstance().addFragment(QQMusicAlbumInfoFragment.newInstance(albumResult));
            } else {
                switchFragment(QQMusicAlbumInfoFragment.newInstance(albumResult));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beComeMemberReFresh() {
        super.beComeMemberReFresh();
        // After the base refresh, this page closes itself the same way the back button does.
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
