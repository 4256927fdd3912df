/*
 * Shows a track list below a header made of a cover, a blurred background and a color taken from
 * the image. It runs in one of two modes: a rank passed as JSON in the "rank" extra, or an area
 * track list when type equals QQ_MUSIC_AREA_TRACK. initView picks the mode, puts a
 * QQMusicListFragment into f_layout and then calls initScroll, which needs dataFragment already
 * set so it can turn off the fragment's nested scrolling. Scrolling fades in the compact title,
 * and reaching the bottom asks the fragment to load more. The play, shuffle and menu buttons
 * forward to the fragment or to QQMusicAlbumMenuDialog.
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

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseActivity;
import com.zalnorel.qqmusic.databinding.QqmusicActivityRankBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicAlbumMenuDialog;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.util.ColorUtils;
import com.zalnorel.qqmusic.util.QQNormalUtils;
import com.zalnorel.qqmusicapi.connect.QQMusicConfig;
import com.tencent.qqmusic.openapisdk.model.Rank;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class QQMusicRankActivity extends QQMusicBaseActivity implements View.OnClickListener {

    /**
     * Parsed from the "rank" extra. When it is non-null it takes precedence over type in both
     * initView and showFolderMenuDialog.
     */
    private Rank mRank;
    private QqmusicActivityRankBinding binding;
    private int type;
    private int itemId = -1;
    private String itemMId = "";
    private QQMusicListFragment dataFragment;
    private String title;
    /**
     * Picture url of the latest track reported by the fragment in area mode. It is null until a
     * track arrives and is passed to the menu dialog as it stands.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QqmusicActivityRankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // All extras are read in one try block. If parsing the rank throws, type stays 0, itemId
        // -1 and itemMId empty.
        try {
            mRank = JsonUtils.fromJson(getIntent().getStringExtra("rank"), Rank.class);
            type = getIntent().getIntExtra("type",-1);
            itemId = getIntent().getIntExtra("itemId",-1);
            itemMId = getIntent().getStringExtra("itemMId");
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
        if (mRank != null) {
            setRankDetail();
            try {
                // Rank mode always asks for list type 15 with the rank id and ignores the intent's
                // type and item ids.
                dataFragment = new QQMusicListFragment(15,mRank.getId());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f_layout, dataFragment);
                transaction.commit();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (type == QQMusicConfig.QQ_MUSIC_AREA_TRACK) {
            // An empty or null title leaves the layout's default text in place.
            if (!TextUtils.isEmpty(title)) {
                binding.tvName.setText(title);
                binding.tvName.setGravity(Gravity.CENTER);
                binding.tvTitle2.setText(title);
            }
            try {
                dataFragment = new QQMusicListFragment(type,itemId,itemMId);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.f_layout, dataFragment);
                transaction.commit();
                // commit only schedules the transaction, so this listener is attached before the
                // fragment starts. Each track it reports replaces the header images with that
                // song's picture.
                dataFragment.setTrackListener(new QQDialogClickListener<SongInfo>() {
                    @Override
                    public void onClick(boolean enable, SongInfo track) {
                        imageUrl = QQNormalUtils.getSongPic(track);
                        setImageBg(imageUrl);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        initScroll();
    }
    /**
     * Offset of tvName from the area below the status bar, measured after layout. It stays 0 until
     * the posted measurement runs.
     */
    private float titleLayoutHeight = 0f;
    private  void initScroll(){
        // titleBg height is sw_44dp plus the status bar. For example, 132px plus a 72px bar gives
        // a 204px strip that covers the bar and the title row.
        int barHeight = getStatusBarHeight(this);
        binding.titleLayout.setPadding(0, barHeight, 0, 0);
        binding.topLayout.setPadding(0,(int) getResources().getDimension(R.dimen.sw_54dp),0,0);
        ViewGroup.LayoutParams layoutParams = binding.titleBg.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = (int) getResources().getDimension(R.dimen.sw_44dp) + barHeight;
            binding.titleBg.setLayoutParams(layoutParams);
        }
        // Posted so that tvName is laid out before its screen position is read.
        binding.tvName.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                binding.tvName.getLocationOnScreen(location);
                titleLayoutHeight = location[1] - barHeight;
            }
        });
        // One alpha from calculateAlpha is applied to both tvTitle2 and titleBg, so the compact
        // title and its backdrop fade together.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = binding.scrollView.getScrollY();
                float alpha = calculateAlpha( scrollY);
                binding.tvTitle2.setAlpha(alpha);
                binding.titleBg.setAlpha(alpha);
            }
        });
        // setOnScrollChangeListener needs API 23, so below that level neither the load-more
        // trigger nor the nested-scrolling change is set up here.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M ){
            if (dataFragment != null) {
                // Nested scrolling is turned off in the fragment so that the outer scroll view
                // does the scrolling.
                dataFragment.setNestedScrollingEnabled(false);
            }
            binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // canScrollVertically(1) returning false means the view sits at its bottom
                    // edge. Every scroll event there fires this, so reFreshLayoutLoadMore can be
                    // called several times in a row.
                    if (!v.canScrollVertically(1)) {
                        if (dataFragment != null) {
                            dataFragment.reFreshLayoutLoadMore();
                        }
                    }
                }
            });
        }
    }
    public void setRankDetail(){
        binding.tvName.setText(mRank.getName());
        binding.tvName.setGravity(Gravity.CENTER);
        binding.tvTitle2.setText(mRank.getName());
        binding.tvInfo.setVisibility(View.GONE);
        // getTotalNum is boxed and may be null. With 50 songs the label reads the qq_play text
        // followed by "(50首)", while null or 0 keeps the default label.
        if (mRank.getTotalNum() != null && mRank.getTotalNum() > 0) {
            binding.tvPlay.setText(getResources().getText(R.string.qq_play) + "("+mRank.getTotalNum()+"首)");
        }
        setImageBg(mRank.getTopBannerPic());
    }

    /**
     * Clicks from all five views registered in initView arrive here and are told apart by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_more) {
            showFolderMenuDialog();
        } else if (id == R.id.ll_play) {
            if (dataFragment != null) {
                dataFragment.playAll();
            }
        }else if (id == R.id.ll_shuffle_play) {
            if (dataFragment != null) {
                dataFragment.shufflePlayAll();
            }
        } else if (id == R.id.tv_info) {
            toFolderDetail();
        }
    }
    private void toFolderDetail() {

    }
    /**
     * Rank mode wins over area mode. With neither mode active, the more button opens nothing.
     */
    private void showFolderMenuDialog() {
        if (mRank != null) {
            QQMusicAlbumMenuDialog albumMenuDialog = new QQMusicAlbumMenuDialog(this);
            albumMenuDialog.setRankInfo(mRank).show();
        } else if (type == QQMusicConfig.QQ_MUSIC_AREA_TRACK) {
            QQMusicAlbumMenuDialog albumMenuDialog = new QQMusicAlbumMenuDialog(this);
            // imageUrl is whatever the last reported track gave and may still be null.
            albumMenuDialog.setAreaInfo(title,imageUrl,itemId,itemMId,QQMusicAlbumMenuDialog.IS_AREA).show();
        }
    }
    private void setImageBg(String url) {
        // Themed placeholder id, used for the cover's loading and error states and as the blurred
        // fallback for the background.
        int resource = ThemeManager.getInstance().getResourceId(this, R.attr.qq_placeholder_default);
        GlideApp.with(this).load(url).placeholder(resource).error(resource).centerCrop().into(binding.ivCover);
        // The background loads the same url with BlurTransformation(15, 50). If that fails it
        // blurs the placeholder instead, and both paths cross-fade in.
        GlideApp.with(this).load(url).transform(new BlurTransformation(15, 50)).error(GlideApp.with(this).load(resource).transform(new BlurTransformation(15, 50)).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))).transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory())).into(binding.ivBg);
        // The color ColorUtils derives from the url becomes ivColorExtraction's background once
        // the callback fires.
        ColorUtils.getColorByBG(this, url, 0.7f, 0.7f, Color.parseColor("#828489"), new ColorUtils.OnColorLoadedListener() {
            @Override
            public void onColorLoaded(int color) {
                binding.ivColorExtraction.setBackgroundColor(color);
            }
        });
    }

    /**
     * Returns true, unlike the list and login screens.
     */
    @Override
    public boolean isChildPage() {
        return true;
    }


}
