/*
 * Shows one track list (an album, a playlist, the user's own playlist or the favorite tracks) with
 * a header, play buttons and a favorite or delete button; the integer extra "type" picks the kind.
 * The static launch methods build the intents, onCreate copies their extras into fields, initView
 * puts a BoxListFragment into right_layout and initData fills the header from those fields. The
 * header buttons get their listeners only once the fragment reports its summary. Favorite toggles
 * run as Retrofit calls whose success updates the button, the isLike field and the KKBoxConfig
 * cache together. When parentType is 32 the same button deletes the playlist and posts its id on
 * EventBus.
 */
package com.selnolia.tv_kkbox.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxBase;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.kkboxapi.util.KKBoxUtil;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.base.KKBoxBaseActivity;
import com.selnolia.tv_kkbox.databinding.ActivityBoxPlaylistBinding;
import com.selnolia.tv_kkbox.dialog.KKBoxPlaylistMenuDialog;
import com.selnolia.tv_kkbox.dialog.KKBoxQuestionDialog;
import com.selnolia.tv_kkbox.dialog.OnDialogClickListener;
import com.selnolia.tv_kkbox.fragment.BoxListFragment;
import com.selnolia.util.AnimationUtil;
import com.selnolia.util.ImageUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxPlayListActivity extends KKBoxBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * List kind passed to the fragment and switched on everywhere: 3 from launchAlbumDetail, 2
     * from launchPlaylistDetail, 6 from launchMyPlaylistDetail, 5 from launchViewAllFavoriteTrack,
     * and 0 when the extra is absent.
     */
    private int type;
    private String title;
    private String id;
    private String imageUrl;
    /**
     * Only launchAlbumDetail puts this extra, so it is null for every other launch.
     */
    private BoxAlbum boxAlbum;

    private ActivityBoxPlaylistBinding mBinding;

    private FragmentManager fm;
    private BoxListFragment listFragment;
    /**
     * Mirrors the favorite button's selected state; it changes only after a request succeeds.
     */
    private boolean isLike = false;
    /**
     * 32 makes initData turn the favorite button into a delete button, whatever type is.
     */
    private int parentType;
    /**
     * Read from the "isChart" extra, which none of the launch methods here set, so it stays false
     * unless a caller adds it.
     */
    private boolean isChart = false;
    /**
     * When true, onClick routes the favorite button to the delete dialog instead of the like
     * toggle.
     */
    private boolean isDelete = false;

    public static Intent launchAlbumDetail(Context context, BoxAlbum boxAlbum) {
        Intent intent = new Intent(context, KKBoxPlayListActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("id", boxAlbum.getId());
        intent.putExtra("title", boxAlbum.getName());
        intent.putExtra("imageUrl", KKBoxUtil.getImageUrl(boxAlbum));
        // The whole album goes along so initData can show its artist and release date, which the
        // other launches lack.
        intent.putExtra("boxAlbum", boxAlbum);
        intent.putExtra("parentType", 30);
        return intent;
    }

    public static Intent launchPlaylistDetail(Context context, BoxPlaylist playlist) {
        Intent intent = new Intent(context, KKBoxPlayListActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("id", playlist.getId());
        intent.putExtra("title", playlist.getTitle());
        intent.putExtra("imageUrl", KKBoxUtil.getImageUrl(playlist));
        intent.putExtra("parentType", 31);
        return intent;
    }

    //我的歌单
    public static Intent launchMyPlaylistDetail(Context context, BoxPlaylist playlist) {
        Intent intent = new Intent(context, KKBoxPlayListActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("id", playlist.getId());
        intent.putExtra("title", playlist.getTitle());
        intent.putExtra("imageUrl", KKBoxUtil.getImageUrl(playlist));
        intent.putExtra("parentType", 32);
        return intent;
    }

    /**
     * No id and no imageUrl: addFragment then uses the one-argument fragment constructor, and the
     * cover comes only from getTrackImage.
     */
    public static Intent launchViewAllFavoriteTrack(Context context, String title) {
        Intent intent = new Intent(context, KKBoxPlayListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", 5);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBoxPlaylistBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The extras must be in the fields before initView and initData run, because both read
        // them.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        imageUrl = getIntent().getStringExtra("imageUrl");
        boxAlbum = (BoxAlbum) getIntent().getSerializableExtra("boxAlbum");
        parentType = getIntent().getIntExtra("parentType", 0);
        isChart = getIntent().getBooleanExtra("isChart", false);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initView() {
        fm = getSupportFragmentManager();
        addFragment();
    }

    private void addFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        if (TextUtils.isEmpty(id)) {
            // Without an id the fragment is built from the type alone, as for the favorite-tracks
            // launch.
            listFragment = new BoxListFragment(type);
        } else {
            listFragment = new BoxListFragment(type, id);
        }
        listFragment.setChart(isChart);
        transaction.replace(R.id.right_layout, listFragment);
        transaction.commit();
        listFragment.setSummaryListener(new BoxListFragment.SummaryListener() {
            @Override
            public void getSummary(int size) {
                // Albums skip the count because initData already put the artist and release date
                // in this view.
                if (type != 3) {
                    mBinding.tvNumber.setText(getString(R.string.box_track_count, size));
                }
                // With an empty list there is no first row to focus.
                if (size != 0) {
                    listFragment.trackIndexZeroFocus();
                }
                // Runs on every summary, so the header buttons do nothing until the list first
                // reports; calling it again just sets the same listeners.
                initClick();
            }

            @Override
            public void getTrackImage(String imgUrl) {
                // Loads the track's image into the cover and the background color, which fills the
                // header when no imageUrl was passed.
                showImage(imgUrl);
            }
        });
    }


    public void initClick() {
        mBinding.play.setOnClickListener(this);
        mBinding.shufflePlay.setOnClickListener(this);
        mBinding.favorite.setOnClickListener(this);
        mBinding.menu.setOnClickListener(this);
        mBinding.play.setOnFocusChangeListener(this);
        mBinding.shufflePlay.setOnFocusChangeListener(this);
        mBinding.favorite.setOnFocusChangeListener(this);
        mBinding.menu.setOnFocusChangeListener(this);
    }


    private void initData() {
        // Empty title or imageUrl leaves the layout's own text and image in place.
        if (!TextUtils.isEmpty(title)) {
            mBinding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            showImage(imageUrl);
        }

        switch (type) {
            case 3://专辑详情
                if (boxAlbum != null && boxAlbum.getArtist() != null) {
                    mBinding.tvNumber.setText(boxAlbum.getArtist().getName());
                    if (!TextUtils.isEmpty(boxAlbum.getReleaseDate())) {
                        // With artist and date the line reads "ArtistName  ·  <release date>";
                        // with no date only the artist name is shown.
                        mBinding.tvNumber.append("  \u00b7  ");
                        mBinding.tvNumber.append(boxAlbum.getReleaseDate());
                    }
                }
                mBinding.favorite.setVisibility(View.VISIBLE);
                // The starting liked state comes from the local KKBoxConfig cache, not from the
                // server.
                isLike = KKBoxConfig.isFavoriteAlbum(id);
                mBinding.favorite.setSelected(isLike);
                break;
            case 2://歌单详情
                mBinding.favorite.setVisibility(View.VISIBLE);
                isLike = KKBoxConfig.isFavoritePlaylist(id);
                mBinding.favorite.setSelected(isLike);
                break;
            // Types not listed here (5, 6, 0) leave the favorite button as the layout sets it.
            case 7:
                mBinding.favorite.setVisibility(View.GONE);
                break;

        }
        // Checked after the switch so it overrides it: the button is shown with the delete icon
        // even for types the switch hid.
        if (parentType == 32) {
            mBinding.favorite.setVisibility(View.VISIBLE);
            mBinding.favorite.setImageResource(R.drawable.box_details_delete);
            isDelete = true;
        }


    }

    /**
     * 显示专辑封面
     */
    private void showImage(String imageUrl) {
        // The same URL is loaded twice: once into the cover with a placeholder, once blurred only
        // so a color can be taken from it.
        Glide.with(this).load(imageUrl)
                .placeholder(R.drawable.kkbox_placeholder)
                .error(R.drawable.kkbox_placeholder).into(mBinding.ivCover);
        //模糊背景
        Glide.with(this).load(imageUrl)
                .transform(new BlurTransformation(15, 50))
                .transition(DrawableTransitionOptions.with(ImageUtil.getDrawableCrossFadeFactory())).centerCrop().into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        // A null bitmap skips the color step, leaving albumBgColor unchanged.
                        Bitmap bitmap = ImageUtil.drawableToBitmap(drawable);
                        if (bitmap != null) {
                            ImageUtil.getColorFromImage(bitmap, new ImageUtil.ColorExtractionListener() {
                                @Override
                                public void onColorExtracted(int startColor, int endColor) {
                                    // Only the first extracted color is used; it passes through
                                    // get30Color and then fades in over 1500 ms.
                                    mBinding.albumBgColor.setBackgroundColor(ImageUtil.get30Color(startColor));
                                    AnimationUtil.showViewAnimate(mBinding.albumBgColor, 1500L);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

    }

    /**
     * Returns the album from the intent, or null for any launch other than launchAlbumDetail.
     */
    public BoxAlbum getBoxAlbum() {
        return boxAlbum;
    }

    @Override
    public void onClick(View view) {
        // Play and shuffle are ignored while listFragment is null.
        if (view.getId() == R.id.play) {
            if (listFragment != null) {
                listFragment.playAll();
            }
        } else if (view.getId() == R.id.shuffle_play) {
            if (listFragment != null) {
                listFragment.shufflePlayAll();
            }
        } else if (view.getId() == R.id.favorite) {
            if (isDelete) {
                showDeleteDialog();
            } else {
                if (isLike) {
                    setCancelPlaylistLike();
                } else {
                    setPlaylistLike();
                }
            }
        } else if (view.getId() == R.id.menu) {
            showMenuDialog();
        }
    }

    private void showMenuDialog() {
        new KKBoxPlaylistMenuDialog(this).setInfo(title, "", imageUrl, id, type, false).show();
    }

    /**
     * 取消收藏
     */
    private void setCancelPlaylistLike() {
        // Only types 3 and 2 send a request; any other type does nothing and shows no toast.
        if (type == 3) {
            requestAlbum(KKBoxDataApi.getInstance(this).cancelFavoriteAlbum(boxAlbum.getId()), false);
        } else if (type == 2) {
            requestAlbum(KKBoxDataApi.getInstance(this).cancelFavoritePlaylist(id), false);
        }
    }


    /**
     * 收藏
     */
    private void setPlaylistLike() {
        if (type == 3) {
            requestAlbum(KKBoxDataApi.getInstance(this).favoriteAlbum(id), true);
        } else if (type == 2) {
            requestAlbum(KKBoxDataApi.getInstance(this).favoritePlaylist(id), true);
        }
    }


    /**
     * The isLike parameter shadows the field, so the field is set through
     * KKBoxPlayListActivity.this. On Android, Retrofit runs these callbacks on the main thread, so
     * the views can be changed here.
     */
    private void requestAlbum(Call<BoxBase> call, boolean isLike) {
        call.enqueue(new Callback<BoxBase>() {
            @Override
            public void onResponse(Call<BoxBase> call, Response<BoxBase> response) {
                // Success means a non-null body; Retrofit gives a null body for non-2xx responses,
                // so those count as failures and change nothing.
                if (response.body() != null) {
                    mBinding.favorite.setSelected(isLike);
                    KKBoxPlayListActivity.this.isLike = isLike;
                    collectToast(true, isLike);
                } else {
                    collectToast(false, isLike);
                }
            }

            @Override
            public void onFailure(Call<BoxBase> call, Throwable t) {
                collectToast(false, isLike);
            }
        });
    }

    /**
     * isLike is the requested state, not the result: a failed like shows the collect-fail text,
     * and a failed unlike shows the cancel-fail text.
     */
    private void collectToast(boolean isSuccess, boolean isLike) {
        if (isSuccess) {
            if (isLike) {
                ZalnorelTool.toast(this, getString(R.string.box_collect_success));
            } else {
                ZalnorelTool.toast(this, getString(R.string.box_cancel_collect_success));
            }
            // The cache is updated only on success, so a failure leaves the button, the field and
            // KKBoxConfig agreeing with each other.
            addOrRemoveItem(isLike);
        } else {
            if (isLike) {
                ZalnorelTool.toast(this, getString(R.string.box_collect_fail));
            } else {
                ZalnorelTool.toast(this, getString(R.string.box_cancel_collect_fail));
            }
        }
    }

    /**
     * Keeps KKBoxConfig in step with the server, so the isFavorite checks in initData show the new
     * state on the next launch.
     */
    private void addOrRemoveItem(boolean isLike) {
        if (type == 3) {
            if (isLike) {
                KKBoxConfig.addFavoriteAlbum(id);
            } else {
                KKBoxConfig.removeFavoriteAlbum(id);
            }
        } else if (type == 2) {
            if (isLike) {
                KKBoxConfig.addFavoritePlaylist(id);
            } else {
                KKBoxConfig.removeFavoritePlaylist(id);
            }
        }
    }

    private void showDeleteDialog() {
        new KKBoxQuestionDialog(this).setTitleRes(R.string.dialog_tip).setContentRes(R.string.box_delete_playlist_tip).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean isConfirm, int type) {
                if (isConfirm) {
                    deletePrivatePlaylist();
                }
            }
        }).show();
    }

    /**
     * 删除私人歌单
     */
    private void deletePrivatePlaylist() {
        KKBoxDataApi.getInstance(this).deleteMyPlaylist(id).enqueue(new Callback<BoxBase>() {
            @Override
            public void onResponse(Call<BoxBase> call, Response<BoxBase> response) {
                if (response.body() != null) {
                    // finish() does not end this method, so the event is still posted and the
                    // toast shown. Subscribers get the deleted playlist id as a plain String.
                    finish();
                    EventBus.getDefault().post(id);
                    ZalnorelTool.toast(KKBoxPlayListActivity.this, getString(R.string.box_delete_success));
                } else {
                    ZalnorelTool.toast(KKBoxPlayListActivity.this, getString(R.string.box_delete_fail));
                }
            }

            @Override
            public void onFailure(Call<BoxBase> call, Throwable t) {
                ZalnorelTool.toast(KKBoxPlayListActivity.this, getString(R.string.box_delete_fail));
            }
        });
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The focused button scales to 1.2 and goes back to 1.0 when it loses focus.
        AnimationUtil.showItemViewAnimation(view, 1.0f, hasFocus ? 1.2f : 1.0f, hasFocus);
    }
}
