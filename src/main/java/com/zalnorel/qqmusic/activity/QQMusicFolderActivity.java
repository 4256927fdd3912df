/*
 * Shows one song list: the tracks, a cover and blurred background, and play, shuffle and collect
 * actions. It reads type, folderId and title from the launching intent and puts a
 * QQMusicListFragment in f_layout to list the tracks. With a folderId it asks QQFolderViewModel
 * for the folder and for collect-state changes, and both arrive through observers. Without one,
 * the title comes from the intent and the cover comes from songs the fragment reports. Scrolling
 * fades in the compact title bar and asks the fragment for more rows at the bottom.
 */
package com.zalnorel.qqmusic.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseActivity;
import com.zalnorel.qqmusic.databinding.QqmusicActivityFolderBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicAlbumMenuDialog;
import com.zalnorel.qqmusic.dialog.QQMusicFolderInfoDialog;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusic.viewmodel.QQFolderViewModel;
import com.zalnorel.qqmusicapi.connect.QQMusicConfig;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class QQMusicFolderActivity extends QQMusicBaseActivity implements View.OnClickListener {
    private QqmusicActivityFolderBinding binding;
    /**
     * Stays -1 when the intent has no "type" extra, so it then matches none of the QQMusicConfig
     * type checks below.
     */
    private int type;
    private String folderId;
    private QQFolderViewModel viewModel;
    private QQMusicListFragment  dataFragment;
    /**
     * Null until the detail observer delivers a folder; the menu and info dialogs use it only
     * after that.
     */
    private Folder mFolder;
    /**
     * Set only by the track listener when there is no folderId, so it can still be null when the
     * menu dialog reads it.
     */
    private String imageUrl;
    /**
     * Local copy of the collected state. setFolderDetail seeds it, and it flips only when the view
     * model reports a successful collect request.
     */
    private boolean isCollect;
    public String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QqmusicActivityFolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(QQFolderViewModel.class);
        // Any exception here is only printed, so initView still runs with whatever values were
        // read (null strings, type -1).
        try {
            type = getIntent().getIntExtra("type", -1);
            folderId = getIntent().getStringExtra("folderId");
            title = getIntent().getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    public void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvInfo.setOnClickListener(this);
        binding.llPlay.setOnClickListener(this);
        binding.llShufflePlay.setOnClickListener(this);
        binding.llCollection.setOnClickListener(this);
        // Without a folderId there is nothing to collect, so shuffle is offered instead.
        // setFolderDetail can swap these again once the owner flag is known.
        if (TextUtils.isEmpty(folderId)){
            binding.llShufflePlay.setVisibility(View.VISIBLE);
            binding.llCollection.setVisibility(View.GONE);
        }else {
            binding.llShufflePlay.setVisibility(View.GONE);
            binding.llCollection.setVisibility(View.VISIBLE);
        }
        try {
            // The second argument is 1 only for the home new-song type and -1 otherwise. folderId
            // is passed as it is, even when null.
            dataFragment = new QQMusicListFragment(type, type == QQMusicConfig.QQ_MUSIC_HOME_NEW_SONG ? 1 : -1, folderId);
            dataFragment.setNestedScrollingEnabled(false);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.f_layout, dataFragment);
            transaction.commit();
            dataFragment.setTrackListener(new QQDialogClickListener<SongInfo>() {
                @Override
                public void onClick(boolean isTrue, SongInfo data) {
                    // Only list pages without a folder take their cover from songs. Each reported
                    // song reloads the images, so the last one reported wins.
                    if (TextUtils.isEmpty(folderId)){
                        imageUrl = QQNormalUtils.getSongPic(data);
                        setImageBg(imageUrl);
                    }
                }
            });
            dataFragment.setCountListener(new QQDialogClickListener<String>() {
                @Override
                public void onClick(boolean isTrue, String data) {
                    // The fragment's count replaces the play label. setFolderDetail writes the
                    // same label from getSongNum, so whichever runs last is shown.
                    binding.tvPlay.setText(getResources().getText(R.string.qq_play) + "(" + data + "首)");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewModel.getFolderDetailResult().observe(this, new Observer<Folder>() {
            @Override
            public void onChanged(Folder folder) {
                // A null result is ignored, leaving the header as it was.
                if (folder != null) {
                    setFolderDetail(folder);
                }
            }
        });
        viewModel.getCollectState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // On success the local flag flips and the button is redrawn. On failure isCollect
                // stays put and the toast gets the state that was attempted. Example: isCollect
                // false, collect fails gives collectToast(false, true).
                if(isSuccess){
                    isCollect = !isCollect;
                    setCollectButtonView(isCollect);
                    collectToast(true, isCollect);
                }else {
                    collectToast(false, !isCollect);
                }
            }
        });
        if (!TextUtils.isEmpty(folderId)) {
            viewModel.getFolderDetail(this, folderId);
            // Centred only for the user-playlist type for now; setFolderDetail centres it again if
            // the folder is owned by the user.
            binding.tvName.setGravity(type == QQMusicConfig.QQ_MUSIC_USER_PLAYLIST_TRACK ? Gravity.CENTER : Gravity.START);
        } else {
            binding.tvName.setText(title);
            binding.tvName.setGravity(Gravity.CENTER);
            binding.tvTitle2.setText(title);
        }
        initScroll();
    }

    private void initScroll() {
        // 获取状态栏的高度（单位：像素）
        int barHeight  = getStatusBarHeight(QQMusicFolderActivity.this);
        // The title bar is pushed below the status bar, and its background is made 44dp plus that
        // height so it covers both.
        binding.titleLayout.setPadding(0, barHeight, 0, 0);
        binding.topLayout.setPadding(0, (int) getResources().getDimension(R.dimen.sw_54dp), 0, 0);
        ViewGroup.LayoutParams params = binding.titleBg.getLayoutParams();
        if (params != null) {
            params.height = (int) getResources().getDimension(R.dimen.sw_44dp)+barHeight;  // 设置背景高度
            binding.titleBg.setLayoutParams(params);
        }
        // Posted so the measurement runs after layout, when getLocationOnScreen gives a real
        // position. Example: tvName at y=300px with a 60px status bar gives titleLayoutHeight 240.
        binding.tvName.post(new Runnable() {
            @Override
            public void run() {
                int[] position = new int[2];
                binding.tvName.getLocationOnScreen(position);
                titleLayoutHeight =  position[1] - barHeight;
            }
        });
        // Fires on every scroll change and sets the same alpha on the small title and its
        // background, so they fade together.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = binding.scrollView.getScrollY();
                float  alpha = calculateAlpha(scrollY);
                binding.tvTitle2.setAlpha(alpha);
                binding.titleBg.setAlpha(alpha);
            }
        });
        // View.setOnScrollChangeListener exists only from API 23, so below that the bottom-of-list
        // load-more is not triggered from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // canScrollVertically(1) is false once the view is at its bottom. Every scroll
                    // event there calls reFreshLayoutLoadMore again.
                    if (!view.canScrollVertically(1)) {
                        // 滑动到底部
                        if (dataFragment != null){
                            dataFragment.reFreshLayoutLoadMore();
                        }
                    }
                }
            });
        }
    }

    /**
     * 歌单详情
     */
    public void setFolderDetail(Folder folder) {
        mFolder = folder;
        // Collected only when getHot() is exactly 1; a null value counts as not collected.
        isCollect = folder.getHot() != null && folder.getHot() == 1;
        // An owner flag of 1 means the user's own folder, so shuffle replaces the collect button.
        if(folder.getOwnerFlag()  != null &&  folder.getOwnerFlag() == 1){
            binding.tvName.setGravity(Gravity.CENTER);
            binding.llShufflePlay.setVisibility(View.VISIBLE);
            binding.llCollection.setVisibility(View.GONE);
        }else {
            binding.llShufflePlay.setVisibility(View.GONE);
            binding.llCollection.setVisibility(View.VISIBLE);
        }
        binding.tvName.setText(folder.getName());
        binding.tvTitle2.setText(folder.getName());
        if (!TextUtils.isEmpty(folder.getIntroduction())) {
            String intro = folder.getIntroduction();
            // The intro is cut at its first "<br>", so "Hello<br>World" shows "Hello...".
            // artistLayout is shown here but never hidden when the intro is empty.
            int index = intro.indexOf("<br>");
            if(index != -1){
                intro = intro.substring(0, index)+"...";
            }
            binding.tvInfo.setText(intro);
            binding.artistLayout.setVisibility(View.VISIBLE);
        }
        setCollectButtonView(isCollect);
        // Only a positive song count replaces the label, leaving any count the fragment reported
        // otherwise.
        if (folder.getSongNum() != null && folder.getSongNum() > 0) {
            binding.tvPlay.setText(getResources().getText(R.string.qq_play) + "(" + folder.getSongNum() + "首)");
        }
        setImageBg(folder.getPicUrl());
    }

    private void setImageBg(String url) {
        // The themed placeholder is resolved from the attribute and used for loading and error
        // states.
        int errorDrawable = ThemeManager.getInstance().getResourceId(this, R.attr.qq_placeholder_default);
        // The sharp, centre-cropped image goes to ivCover.
        GlideApp.with(this)
                .load(url)
                .placeholder(errorDrawable)
                .error(errorDrawable)
                .centerCrop()
                .into(binding.ivCover);
        // The same URL is loaded again with a blur of radius 15 and sampling 50 into ivBg. If it
        // fails, the placeholder is blurred the same way and cross-faded in.
        GlideApp.with(this)
                .load(url)
                .transform(new BlurTransformation(15, 50))
                .error(GlideApp.with(this).load(errorDrawable).transform(new BlurTransformation(15,50)).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())))
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(binding.ivBg);
        int defaultColor = Color.parseColor("#828489");
        // 设置更新背景颜色透明度
        ColorUtils.getColorByBG(this,url, 0.7f,0.7f, defaultColor, new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int color) {
                binding.ivColorExtraction.setBackgroundColor(color);
            }
        });
    }

    private void setCollectButtonView(boolean collectState){
        ThemeManager manager = ThemeManager.getInstance();
        // When collected, the selected icon is paired with the "uncollect" text colour and
        // background resources.
        manager.setImageResource(binding.ivCollection, collectState ? R.attr.qq_detail_collect_icon_select : R.attr.qq_detail_collect_icon_default);
        manager.setTextColor(binding.tvCollection, collectState ? R.attr.qq_detail_uncollect_text_color : R.attr.qq_detail_collect_text_color);
        binding.llCollection.setBackgroundResource(collectState ? R.drawable.qq_detail_uncollect_bg : R.drawable.qq_detail_shuffle_play_bg);
        binding.tvCollection.setText(collectState ? R.string.qq_has_collect : R.string.qq_collect_folder);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            showFolderMenuDialog();
        } else if (id == R.id.ll_play) {
            if(dataFragment != null){
                dataFragment.playAll();
            }
        } else if (id == R.id.ll_shuffle_play) {
            if(dataFragment != null){
                dataFragment.shufflePlayAll();
            }
        } else if (id == R.id.ll_collection) {
            setFolderLike();
        } else if (id == R.id.tv_info) {
            toFolderDetail();
        }
    }

    private void showFolderMenuDialog() {
        if (mFolder != null) {
            QQMusicAlbumMenuDialog dialog = new QQMusicAlbumMenuDialog(this);
            // The second argument is true only for the user-playlist type.
            dialog.setFolderInfo(mFolder, type == QQMusicConfig.QQ_MUSIC_USER_PLAYLIST_TRACK);
            dialog.setListener(new QQDialogClickListener<Folder>() {
                @Override
                public void onClick(boolean isTrue, Folder data) {
                    // A true result from the dialog closes this screen.
                    if (isTrue) {
                        finish();
                    }
                }
            });
            dialog.show();
        } else {
            // Without folder details, only the new-song, daily-song and collected-track types open
            // a menu, built from title and imageUrl. Any other type does nothing.
            if (type == QQMusicConfig.QQ_MUSIC_HOME_NEW_SONG) {
                QQMusicAlbumMenuDialog dialog = new QQMusicAlbumMenuDialog(this);
                dialog.setAreaInfo(title, imageUrl, 1, "", QQMusicAlbumMenuDialog.IS_NEW_SONG);
                dialog.show();
            }else if(type == QQMusicConfig.QQ_MUSIC_HOME_DAILY_SONG){
                QQMusicAlbumMenuDialog dialog = new QQMusicAlbumMenuDialog(this);
                dialog.setFolderInfo(title, imageUrl, QQMusicAlbumMenuDialog.IS_DAILY_SONG);
                dialog.show();
            }else if(type == QQMusicConfig.QQ_MUSIC_COLLECT_TRACK){
                QQMusicAlbumMenuDialog dialog = new QQMusicAlbumMenuDialog(this);
                dialog.setFolderInfo(title, imageUrl, QQMusicAlbumMenuDialog.IS_COLLECT_SONG);
                dialog.show();
            }
        }
    }

    private  void setFolderLike(){
        if(!TextUtils.isEmpty(folderId)){
            // The opposite of the current state is requested. isCollect changes only when the
            // collect-state observer reports success.
            viewModel.collectFolder(this,!isCollect,folderId);
        }
    }
    private  void toFolderDetail(){
        // Does nothing until the folder detail has loaded.
        if(mFolder != null){
            QQMusicFolderInfoDialog dialog = new QQMusicFolderInfoDialog(this);
            dialog.setFolderInfo(mFolder);
            dialog.show();
        }
    }

    @Override
    public boolean isChildPage() {
        return true;
    }
}
