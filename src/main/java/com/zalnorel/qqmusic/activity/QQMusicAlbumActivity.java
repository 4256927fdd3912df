/*
 * Shows one album's detail screen. It reads the album ids and type from the launching intent,
 * embeds a song-list fragment for that album, and asks the view model for the album details. Two
 * LiveData observers drive the UI: the detail result fills the header, avatars, description,
 * cover, blurred backdrop and collect button, and the collect result flips isCollect. Scroll
 * listeners fade the title bar as the page scrolls and tell the fragment to load more at the
 * bottom. Clicks go to play-all, collect, sort, menu, singer page or info dialog, and the menu,
 * singer and info paths read albumResult, which only setAlbumDetail sets.
 */
package com.zalnorel.qqmusic.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseActivity;
import com.zalnorel.qqmusic.databinding.QqmusicActivityAlbumBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicAlbumInfoDialog;
import com.zalnorel.qqmusic.dialog.QQMusicAlbumMenuDialog;
import com.zalnorel.qqmusic.dialog.QQMusicSingerListDialog;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.pad.QQPadArtistFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusic.viewmodel.QQAlbumViewModel;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.Collections;

import jp.wasabeef.glide.transformations.BlurTransformation;

//专辑
public class QQMusicAlbumActivity extends QQMusicBaseActivity implements View.OnClickListener{
    private String albumId;
    private String albumMId;
    /**
     * Favorite state shown on the button; it starts from the detail's favState and flips only when
     * a collect request reports success.
     */
    private boolean isCollect = false;
    /**
     * Latest album detail from the view model; it stays null until the first non-null detail
     * arrives.
     */
    private Album albumResult;
    /**
     * Starts from the intent (default 0) and is replaced by the detail's album type when that is
     * non-null.
     */
    private int albumType = 0;
    private QQAlbumViewModel viewModel;
    /**
     * Sort mode shared with the song list: 1 shows the ascending icon and any other value the
     * descending one, toggled between 1 and 2.
     */
    private int sort = 1;
    /**
     * Taken from the fragment's track callback and passed to the singer page, singer dialog and
     * menu dialog.
     */
    private boolean longAudioAlbum = false;

    private QQMusicListFragment dataFragment;//歌曲列表

    private QqmusicActivityAlbumBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QqmusicActivityAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(QQAlbumViewModel.class);
        try {
            // Missing extras leave the ids null and albumType at 0; initView still runs.
            albumId = getIntent().getStringExtra("albumId");
            albumMId = getIntent().getStringExtra("albumMId");
            albumType = getIntent().getIntExtra("albumType",0);
        }catch (Exception e){
            e.printStackTrace();
        }
        initView();
    }

    public void initView(){
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.ivSort.setOnClickListener(this);
        binding.artistLayout.setOnClickListener(this);
        binding.infoLayout.setOnClickListener(this);
        binding.llPlay.setOnClickListener(this);
        binding.llCollection.setOnClickListener(this);

        try {
            // A null or non-numeric albumId makes parseInt throw here; the catch leaves
            // dataFragment null, which the play, sort and load-more paths check before use.
            dataFragment = new QQMusicListFragment(2, Integer.parseInt(albumId),albumMId);
            dataFragment.setAlbumType(albumType);
            dataFragment.setNestedScrollingEnabled(false);
            QQMusicAlbumActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.f_layout, dataFragment).commit();
            // When the fragment confirms with a song, that song's long-audio flag decides the
            // album's flag, so a long-audio song hides the more button and publish time.
            dataFragment.setTrackListener(new QQDialogClickListener<SongInfo>() {
                @Override
                public void onClick(boolean isConfirm, SongInfo info) {
                    if (isConfirm){
                        longAudioAlbum = info.isLongAudioSong();
                        updateIconByAlbumType(!longAudioAlbum);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


        //专辑详情回调
        viewModel.getAlbumDetailResult().observe(this, new Observer<Album>() {
            @Override
            public void onChanged(Album result) {
                if (result != null){
                    setAlbumDetail(result);
                }
            }
        });

        //收藏回调
        viewModel.getCollectState().observe(this, new Observer<Boolean>() {
            // On success the local flag flips and the button is redrawn. On failure the button is
            // left alone and the toast gets the state that was requested, i.e. the opposite of
            // isCollect.
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess){
                    isCollect = !isCollect;
                    setCollectButtonView(isCollect);

                    collectToast(true,isCollect);
                }else {
                    //请求失败，success显示反状态
                    collectToast(false,!isCollect);
                }
            }
        });

        //获取专辑详情
        viewModel.getAlbumDetail(this,albumId,albumMId);

        initScroll();
    }

    /**
     * 长音频专辑不显示更多按钮和发行时间
     */
    private void updateIconByAlbumType(boolean albumShow){
        binding.ivSort.setVisibility(View.VISIBLE);
        ThemeManager.getInstance().setImageResource(binding.ivSort,sort == 1? R.attr.qq_detail_sort_asc_icon : R.attr.qq_detail_sort_desc_icon);
        binding.ivMore.setVisibility(albumShow?View.VISIBLE:View.GONE);

        binding.tvTime.setVisibility(albumShow?View.VISIBLE:View.GONE);
    }

    /**
     * Each part of the button (icon, text color, background, label) switches between its collected
     * and not-collected resource.
     */
    private void setCollectButtonView(boolean isCollect){
        ThemeManager instance = ThemeManager.getInstance();
        instance.setImageResource(binding.ivCollection,isCollect? R.attr.qq_detail_collect_icon_select : R.attr.qq_detail_collect_icon_default);
        instance.setTextColor(binding.tvCollection,isCollect? R.attr.qq_detail_uncollect_text_color : R.attr.qq_detail_collect_text_color);
        binding.llCollection.setBackgroundResource(isCollect? R.drawable.qq_detail_uncollect_bg : R.drawable.qq_detail_shuffle_play_bg);
        binding.tvCollection.setText(isCollect? this.getResources().getString(R.string.qq_has_collect) : this.getResources().getString(R.string.qq_collect_album));
    }

    /**
     * Uses the status bar height from getStatusBarHeight to inset the title bar, then attaches a
     * fade listener and a bottom-of-list listener to the scroll view.
     */
    private void initScroll(){
        //初始化状态栏高度
        final int barHeight = getStatusBarHeight(QQMusicAlbumActivity.this);
        binding.titleLayout.setPadding(0, barHeight, 0, 0);
        binding.topLayout.setPadding(0,(int)this.getResources().getDimension(R.dimen.sw_54dp),0,0);
        ViewGroup.LayoutParams layoutParams = binding.titleBg.getLayoutParams();
        if (layoutParams != null){
            // The title background covers the 44dp bar plus the status bar inset, e.g. 44dp plus a
            // 24dp bar gives 68dp.
            layoutParams.height = (int)this.getResources().getDimension(R.dimen.sw_44dp) + barHeight;
            binding.titleBg.setLayoutParams(layoutParams);
        }

        // Posted so the position is read after layout. titleLayoutHeight becomes tvName's screen Y
        // minus the status bar height and is the offset the fade is measured against.
        binding.tvName.post(new Runnable() {
            @Override
            public void run() {
                int [] location = new int[2];
                binding.tvName.getLocationOnScreen(location);
                titleLayoutHeight = location[1] - barHeight;
            }
        });
         /*
            监听ScrollView滚动事件
         */
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The title text and its background share one alpha from calculateAlpha, so they
                // fade in together as the page scrolls.
                int scrollY = binding.scrollView.getScrollY();
                float alpha = calculateAlpha(scrollY);
                binding.tvTitle2.setAlpha(alpha);
                binding.titleBg.setAlpha(alpha);
            }
        });
        //Android 6.0+ 加载更多
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // This fires on every scroll change while the view is at its bottom, so
                    // load-more may be asked for more than once.
                    if (!v.canScrollVertically(1)){
                        // 返回值为假（false），则表示当前控件已处于底部；反之，当前控件未处于底部。
                        if (dataFragment != null){
                            dataFragment.reFreshLayoutLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * Stores the result, derives isCollect from favState == 1, and then fills every header view
     * from it.
     */
    private void setAlbumDetail(Album album){
        this.albumResult = album;

        this.isCollect = albumResult.getFavState() == 1;

        Integer albumType = albumResult.getAlbumType();
        // A non-null type from the server overrides the intent value and makes the song list
        // reload with it.
        if (albumType != null){
            this.albumType = albumType;
            if (dataFragment != null){
                dataFragment.setAlbumTypeAndReFresh(this.albumType);
            }
        }

        binding.pb.setVisibility(View.GONE);
        binding.tvName.setText(albumResult.getName());
        binding.tvTitle2.setText(albumResult.getName());

        //歌手头像
        int size = Math.min(albumResult.getSingerList().size(), 3);
        int defaultRes = ThemeManager.getInstance().getResourceId(this,R.attr.play_img_artist_default_icon);
        for (int i = 0; i < size; i++) {
            Singer singer = albumResult.getSingerList().get(i);
            if (i == 0){
                GlideApp.with(this).load(QQNormalUtils.getSingerPic(singer)).placeholder(defaultRes).error(defaultRes).centerCrop().into(binding.artistCover1);
                binding.artistCover1.setVisibility(View.VISIBLE);
            }else if (i == 1){
                GlideApp.with(this).load(QQNormalUtils.getSingerPic(singer)).placeholder(defaultRes).error(defaultRes).centerCrop().into(binding.artistCover2);
                binding.artistCover2.setVisibility(View.VISIBLE);
            }else {
                GlideApp.with(this).load(QQNormalUtils.getSingerPic(singer)).placeholder(defaultRes).error(defaultRes).centerCrop().into(binding.artistCover3);
                binding.artistCover3.setVisibility(View.VISIBLE);
            }
        }
        binding.tvArtistName.setText(QQNormalUtils.getSingerName(albumResult.getSingerList()));
        binding.artistLayout.setVisibility(View.VISIBLE);

        //专辑介绍
        if (TextUtils.isEmpty(albumResult.getAlbumDesc())){
            binding.infoLayout.setVisibility(View.GONE);
        }else {
            String info = albumResult.getAlbumDesc();
            // Only the first line is shown, e.g. "Intro\nMore" becomes "Intro...". A one-line
            // description is shown whole.
            int index = info.indexOf("\n");
            if (index != -1){
                info = info.substring(0,index) + "...";
            }
            binding.tvInfo.setText(info);
            binding.infoLayout.setVisibility(View.VISIBLE);
        }
        //收藏状态
        setCollectButtonView(isCollect);

        // The count is added only when it is present and positive, e.g. 12 gives the play label
        // followed by "(12首)". Otherwise the label keeps its layout text.
        if (albumResult.getSongNum() != null && albumResult.getSongNum() > 0){
            binding.tvPlay.setText(getResources().getText(R.string.qq_play)+"("+albumResult.getSongNum() +"首)");
        }
        binding.tvTime.setText(albumResult.getPublicTime());
        int defaultAlbumRes = ThemeManager.getInstance().getResourceId(this,R.attr.play_img_album_default_icon);
        Glide.with(this).load(albumResult.getPic300x300()).placeholder(defaultAlbumRes).error(defaultAlbumRes).centerCrop().into(binding.ivCover);
        //加载背景
        Glide.with(this).load(albumResult.getPic300x300()).transform(new BlurTransformation(15, 50))
                .error(
                        Glide.with(this).load(defaultAlbumRes).transform(new BlurTransformation(15, 50))
                                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())).into(binding.ivBg);
        // The cover's extracted color reaches ivColorExtraction asynchronously through the
        // callback.
        ColorUtils.getColorByBG(this,albumResult.getPic300x300(), 0.7f, 0.7f, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int color) {
                binding.ivColorExtraction.setBackgroundColor(color);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            showAlbumMenuDialog();
        } else if (id == R.id.iv_sort) {
            showSortDialog();
        }
        //播放全部
        else if (id == R.id.ll_play) {
            if (dataFragment != null) {
                dataFragment.playAll();
            }
        }
        //收藏按钮
        else if (id == R.id.ll_collection) {
            setAlbumLike();
        }
        //跳转歌手详情
        else if (id == R.id.artist_layout) {
            toArtistDetail();
        } else if (id == R.id.info_layout) {
            showAlbumInfoDialog();
        }
    }

    /**
     * 多个歌手，跳转歌手列表
     */
    private void toArtistDetail(){
        // A null singer list does nothing. Exactly one singer opens its page, and any other count,
        // including zero, opens the list dialog.
        if (albumResult.getSingers() != null){
            if (albumResult.getSingers().size() == 1){
                // When getOrientation() is true a full activity is started. Otherwise the singer
                // page is pushed into the pad main fragment, and any failure there is caught and
                // only printed.
                if (OrientationUtil.getOrientation()){
                    startActivity(new Intent(this,QQMusicArtistActivity.class).putExtra("singer",(Parcelable) albumResult.getSingers().get(0)).putExtra("isLongAudio",longAudioAlbum));
                }else {
                    try {
                        QQPadMainFragment.getInstance().addFragment(QQPadArtistFragment.newInstance(albumResult.getSingers().get(0)));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }else {
                showSingerListDialog();
            }
        }
    }

    private void showSingerListDialog(){
        new QQMusicSingerListDialog(this).setSingerList(albumResult.getSingers()).setLongAudio(longAudioAlbum).show();
    }

    //收藏
    private void setAlbumLike(){
        // Asks for the opposite of the current state; isCollect changes only when the collect
        // observer sees success.
        viewModel.collectAlbum(this,!isCollect, Collections.singletonList(albumId));
    }

    private void showAlbumMenuDialog(){
        new QQMusicAlbumMenuDialog(QQMusicAlbumActivity.this).setAlbumInfo(albumResult).setLongAudioAudio(longAudioAlbum).setSort(sort).show();
    }

    private void showSortDialog(){
        // Flips between 1 and 2, e.g. 1 becomes 2, shows the descending icon, and reloads the list
        // with 2.
        if (sort == 1){
            sort = 2;
        }else {
            sort = 1;
        }
        ThemeManager.getInstance().setImageResource(binding.ivSort,sort == 1? R.attr.qq_detail_sort_asc_icon : R.attr.qq_detail_sort_desc_icon);
        if (dataFragment != null){
            dataFragment.setSortAndReFresh(sort);
        }
    }

    private QQMusicAlbumInfoDialog infoDialog;
    /**
     * The dialog is built and its window set up only on the first call; later calls reopen the
     * same instance with the album it was first given.
     */
    private void showAlbumInfoDialog(){
        if (infoDialog == null){
            infoDialog = new QQMusicAlbumInfoDialog(QQMusicAlbumActivity.this).setAlbumInfo(albumResult);

            Window window = this.infoDialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  //清除状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);// 设置透明
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // API 30 and up hides the status and navigation bars through the insets
                // controller. Older versions use the deprecated immersive-sticky system UI flags
                // for the same effect.
                if (Build.VERSION.SDK_INT >= 30){
                    final WindowInsetsController insetsController = window.getInsetsController();
                    if (insetsController != null) {
                        insetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                        insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                    }
                }else {
                    int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    window.getDecorView().setSystemUiVisibility(flag);
                }
            }
        }
        this.infoDialog.show();
    }

    @Override
    public boolean isChildPage() {
        return true;
    }
}
