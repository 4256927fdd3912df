/*
 * Shows one track list (a playlist, an album or the daily list) chosen by intent extras read in
 * onCreate, and hosts a BoxListFragment that loads the tracks and reports back a count and a cover
 * image. initView wires the buttons, attaches the fragment, links scrolling to the title bar's
 * fade and asks the server whether the item is a favorite. initData then fills the header and sets
 * the like and delete buttons from the type. The like button's state lives in isLike, which is
 * flipped in favoriteCallback when a favorite change succeeds. Deleting asks for confirmation
 * first, then calls the server, closes the screen and posts the playlist id on the EventBus.
 */
package com.selnolia.kkbox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.base.KKBoxBaseActivity;
import com.selnolia.kkbox.databinding.ActivityBoxPlaylistBinding;
import com.selnolia.kkbox.dialog.KKBoxAlbumMenuDialog;
import com.selnolia.kkbox.dialog.KKBoxQuestionDialog;
import com.selnolia.kkbox.dialog.OnDialogClickListener;
import com.selnolia.kkbox.fragment.BoxListFragment;
import com.selnolia.kkbox.util.PlaylistImageUtil;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxBase;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.kkboxapi.config.KKBoxConfig;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxPlayListActivity extends KKBoxBaseActivity implements View.OnClickListener, View.OnTouchListener {
    private FragmentManager fm;
    private ActivityBoxPlaylistBinding mBinding;
    /**
     * Kind of list to show; initData handles 1, 2, 3 and 7. A missing extra gives 0, which no case
     * matches.
     */
    private int type;
    /**
     * Caller's kind; 32 hides the like button and shows delete, whatever type is.
     */
    private int parentType;
    private String playlistId;
    private String title;
    private String imageUrl;
    private BoxAlbum boxAlbum;
    /**
     * Mirrors ivLike's selected state; set from local config, from the server reply or by
     * favoriteCallback.
     */
    private boolean isLike =false;
    /**
     * Created in addFragment; onClick still checks it for null before playing.
     */
    private BoxListFragment listFragment;
    private String owner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBoxPlaylistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        type = getIntent().getIntExtra("type", 0);
        playlistId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        owner = getIntent().getStringExtra("owner");
        imageUrl = getIntent().getStringExtra("imageUrl");
        // Null unless an album was passed; read only for type 3.
        boxAlbum = (BoxAlbum) getIntent().getSerializableExtra("boxAlbum");
        parentType = getIntent().getIntExtra("parentType", 0);
        // initView runs first, so the fragment and the favorite request are already queued when
        // initData fills the header.
        initView();
        initData();
    }

    private void initView() {
        mBinding.back.setOnClickListener(this);
        mBinding.llPlay.setOnClickListener(this);
        mBinding.llShufflePlay.setOnClickListener(this);
        mBinding.ivDelete.setOnClickListener(this);
        mBinding.ivLike.setOnClickListener(this);
        mBinding.ivMenu.setOnClickListener(this);
        mBinding.llPlay.setOnTouchListener(this);
        mBinding.llShufflePlay.setOnTouchListener(this);
        fm = getSupportFragmentManager();
        addFragment();
        mBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            // Resolved once per listener from the theme attribute; it is turned into a color on
            // every scroll.
            final int color = ThemeManager.getInstance().getResourceId(KKBoxPlayListActivity.this, R.attr.play_bg_color);
            @Override
            public void onScrollChanged() {
                if (toolbarHeight<=0) {
                    //重新计算 toolbarHeight 的高度
                    int[] location = new int[2];
                    mBinding.tvAlbumName.getLocationInWindow(location);
                    // Example: a name top at 400 px in the window with a height of 50 px gives 400
                    // - 50 * 2 = 300. A result of 0 or less is recomputed on the next scroll.
                    toolbarHeight = location[1] - mBinding.tvAlbumName.getHeight() * 2;
                }
                int y = mBinding.scrollView.getScrollY();
                float alpha = calculateAlpha(y);
                mBinding.titleLayout.setBackgroundColor(getAlphaColor(alpha,getResources().getColor(color)));
                mBinding.titleBarText.setAlpha(alpha);
            }
        });
        // Shadows the field: playlists (type 2) ask with 2, and every other type, albums included,
        // asks with 1, the same codes setLikeOrCancel sends.
        int type = 1;
        if (this.type == 2){
            type = 2;
        }
        KKBoxDeviceApi.getInstance(this).isKKBoxFavorite(type,playlistId).enqueue(new Callback<BoxDeviceBase>() {
            @Override
            public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                BoxDeviceBase base = response.body();
                // The reply can only turn isLike on; a false or empty answer keeps the value
                // initData read from local config.
                if (base != null &&base.isFavorite()){
                    isLike = true;
                }
                mBinding.ivLike.setSelected(isLike);
            }

            // On failure the button keeps the state initData set.
            @Override
            public void onFailure(Call<BoxDeviceBase> call, Throwable t) {

            }
        });
    }

    private void addFragment() {
        FragmentTransaction ft = fm.beginTransaction();
        // With no id the fragment is built from the type alone, as for the daily list.
        if (TextUtils.isEmpty(playlistId)){
             listFragment = new BoxListFragment(type);
            ft.replace(R.id.f_layout,listFragment);
        }else {
             listFragment = new BoxListFragment(type,playlistId);
            ft.replace(R.id.f_layout,listFragment);
        }
        ft.commit();
        // commit only schedules the transaction, so the listener is set before the fragment is
        // attached.
        listFragment.setSummaryListener(new BoxListFragment.SummaryListener(){
            @Override
            public void getSummary(int successData) {
                 // successData is put into the box_play2 string as the play label's number.
                 mBinding.tvPlay.setText(getString(R.string.box_play2,successData));
            }

            @Override
            public void getTrackImage(String trackImage) {
                // An image passed in the intent wins; the first track's image is used only when
                // none was given.
                if (TextUtils.isEmpty(imageUrl)){
                    imageUrl = trackImage;
                }
                BoxListFragment.SummaryListener.super.getTrackImage(imageUrl);
                Glide.with(KKBoxPlayListActivity.this).load(imageUrl).placeholder(ThemeUtil.getPlaceholder(KKBoxPlayListActivity.this)).centerCrop().into(mBinding.ivCover);
                // The vague background goes into ivBg only when the theme is not light; the mask
                // is set in both themes.
                if (!SPUtil.isLightTheme(KKBoxPlayListActivity.this)){
                    PlaylistImageUtil.loadVagueBg(KKBoxPlayListActivity.this,imageUrl,mBinding.ivBg);
                }
                setLightBackground(imageUrl,mBinding.maskBg);
            }
        });
    }

    private void initData() {
        if (!TextUtils.isEmpty(title)){
            mBinding.tvAlbumName.setText(title);
            mBinding.titleBarText.setText(title);
        }
        if (!TextUtils.isEmpty(imageUrl)){
            Glide.with(this).load(imageUrl).placeholder(ThemeUtil.getPlaceholder(this)).into(mBinding.ivCover);
            if (!SPUtil.isLightTheme(this)){
                PlaylistImageUtil.loadVagueBg(this,imageUrl,mBinding.ivBg);
            }
            setLightBackground(imageUrl,mBinding.maskBg);
        }
        switch (type){
            case 2:
                mBinding.ivLike.setVisibility(View.VISIBLE);
                // The local favorite list gives the first state; the server reply can later set it
                // to true.
                isLike = KKBoxConfig.isFavoritePlaylist(playlistId);
                mBinding.ivLike.setSelected(isLike);
                if (!TextUtils.isEmpty(owner)){
                    mBinding.tvArtistName.setText(owner);
                    mBinding.tvArtistName.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // Gives "name · releaseDate" when both exist, only one of them without the
                // separator when the other is empty, and an empty visible line when both are
                // empty.
                if (boxAlbum !=null&&boxAlbum.getArtist() !=null){
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(boxAlbum.getArtist().getName())){
                        builder.append(boxAlbum.getArtist().getName());
                    }
                    if (!TextUtils.isEmpty(boxAlbum.getReleaseDate())){
                        if (!TextUtils.isEmpty(builder.toString())){
                            builder.append(" · ");
                        }
                        builder.append(boxAlbum.getReleaseDate());
                    }
                    mBinding.tvArtistName.setText(builder.toString());
                    mBinding.tvArtistName.setVisibility(View.VISIBLE);
                }
                mBinding.ivLike.setVisibility(View.VISIBLE);
                 isLike = KKBoxConfig.isFavoriteAlbum(playlistId);
                mBinding.ivLike.setSelected(isLike);
                break;
            case 1:
                // Replaces any title from the intent with the fixed daily-recommended text.
                mBinding.tvAlbumName.setText(R.string.daily_recommended);
                break;
            case 7:
                mBinding.ivLike.setVisibility(View.GONE);
                mBinding.ivDelete.setVisibility(View.GONE);
                break;
        }
        // Checked after the switch, so it overrides the like and delete visibility set for types
        // 2, 3 and 7.
        if (parentType == 32){
            mBinding.ivLike.setVisibility(View.GONE);
            mBinding.ivDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * May return null when no album extra was passed.
     */
    public BoxAlbum getBoxAlbum() {
        return boxAlbum;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back){
            finish();
        }else if (id == R.id.ll_play){
            if (listFragment !=null ){
                listFragment.playAll();
            }
        }else if (id == R.id.ll_shuffle_play){
            if (listFragment !=null ){
                listFragment.shufflePlayAll();
            }
        }else if (id == R.id.iv_like){
            // Requests the opposite state; isLike itself changes only when favoriteCallback
            // reports success.
            setLikeOrCancel(!isLike);
        }else if (id == R.id.iv_delete){
            showDeleteDialog();
        }else if (id == R.id.iv_menu){
            showMenuDialog();
        }
    }

    private void showMenuDialog() {
        // Passes the header's current artist text, so for type 3 this is the "name · date" line.
        new KKBoxAlbumMenuDialog(this).setInfo(title,mBinding.tvArtistName.getText().toString(),imageUrl,playlistId,type,false).show();
    }

    @Override
    protected void favoriteCallback(boolean isSuccess) {
        super.favoriteCallback(isSuccess);
        if (isSuccess){
            // Toggles rather than sets, so each successful request must produce exactly one
            // callback.
            isLike = !isLike;
            mBinding.ivLike.setSelected(isLike);
        }
    }

    /**
     * Only types 3 and 2 send a request; type 3 reads boxAlbum's id, or the passed id when there
     * is no "boxAlbum" extra.
     */
    private void setLikeOrCancel(boolean isLike) {
        if (type == 3){
            if (boxAlbum != null){
                favoriteOrCancelKKBoxItem(1,boxAlbum.getId(),isLike);
            }else {
                favoriteOrCancelKKBoxItem(1,playlistId,isLike);
            }
        }else if (type == 2){
            favoriteOrCancelKKBoxItem(2,playlistId,isLike);
        }
    }

    private void showDeleteDialog() {
        new KKBoxQuestionDialog(this).setTitleRes(R.string.tip).setContentRes(R.string.box_delete_playlist_tip)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isOk, int id) {
                        if (isOk){
                            deletePrivatePlaylist();
                        }
                    }
                }).show();
    }

    /**
     * 删除私人歌单
     */
    private void deletePrivatePlaylist() {
        KKBoxDataApi.getInstance(this).deleteMyPlaylist(playlistId).enqueue(new Callback<BoxBase>() {
            @Override
            public void onResponse(Call<BoxBase> call, Response<BoxBase> response) {
                BoxBase base = response.body();
                // Any non-null body counts as success; the screen closes and the deleted id is
                // posted for other subscribers.
                if (base!=null){
                    finish();
                    EventBus.getDefault().post(playlistId);
                    toast(getString(R.string.box_delete_success));
                }else {
                    toast(getString(R.string.box_delete_fail));
                }
            }

            @Override
            public void onFailure(Call<BoxBase> call, Throwable t) {
                toast(getString(R.string.box_delete_fail));
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dims the button on ACTION_DOWN; any other action, including move, restores full opacity.
        // Returning false lets the click listener still fire.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            v.setAlpha(0.5f);
        }else {
            v.setAlpha(1.0f);
        }
        return false;
    }
}
