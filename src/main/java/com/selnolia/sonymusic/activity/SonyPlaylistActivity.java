/*
 * Shows one track list page (a playlist, a curated period, or another list type) with a cover
 * header, a title bar that fades in on scroll, a full-screen detail overlay, and the tracks
 * themselves in a SonyListFragment placed in right_layout. onCreate must run initIntent, then
 * initView, then addFragment: the intent extras fill the fields, initView picks the header by type
 * and may rewrite type, and the fragment is built from the final type, id and track page. The
 * fragment reports back the track total and a cover URL, and it is asked to load more when the
 * scroll view hits bottom. Like, delete and menu actions use the base class favorite methods,
 * SonyApi and dialogs, and their callbacks keep isLike and the like icon in sync.
 */
package com.selnolia.sonymusic.activity;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseActivity;
import com.selnolia.sonymusic.databinding.ActivitySonyPlaylistBinding;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyAlbumMenuDialog;
import com.selnolia.sonymusic.dialog.SonyQuestionDialog;
import com.selnolia.sonymusic.fragment.SonyListFragment;
import com.selnolia.sonymusic.utils.ImageUtil;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.ResourcePage;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;
import com.selnolia.sonymusiclibrary.bean.SonyPeriodBean;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistDetail;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.selnolia.tv_kkbox.util.ToastUtils;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SonyPlaylistActivity extends SonyBaseActivity implements View.OnClickListener, View.OnTouchListener {
    private ActivitySonyPlaylistBinding binding;
    private SonyListFragment listFragment;
    private String title;
    /**
     * Layout mode read from the intent: 3 is a playlist, 7 is a curated period, and initPlaylist
     * sets 5 for the user's own playlist; other values get the plain title-only header.
     */
    private int type;
    /**
     * Resource id from the intent, -1 when absent; it chooses the fragment constructor and is the
     * id sent for like, unlike and delete.
     */
    private int id_2;
    /**
     * Only changed by the favorite callbacks, so the icon shows the last confirmed server state
     * rather than the last tap.
     */
    private boolean isLike = false;
    private SonyPlaylistBean playlistBean;
    private SonyPlaylistDetail playlistDetail;
    private ResourcePage trackResource;
    private SonyPeriodBean sonyPeriodBean;
    /**
     * Last URL handed to showImage, reused as the album art for the menu dialog.
     */
    private String currentLoadImageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySonyPlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initIntent();
        initView();
        addFragment();
    }

    /**
     * Missing extras leave type and id_2 at -1 and the bean fields null; the null beans steer
     * initPlaylist and addFragment to their fallback branches.
     */
    private void initIntent() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
        id_2 = getIntent().getIntExtra("id", -1);
        playlistBean = (SonyPlaylistBean) getIntent().getSerializableExtra("playlist");
        playlistDetail = (SonyPlaylistDetail) getIntent().getSerializableExtra("playlistDetail");
        trackResource = (ResourcePage) getIntent().getSerializableExtra("trackResource");
        if (getIntent().getSerializableExtra("sonyBean") != null) {
            sonyPeriodBean = (SonyPeriodBean) getIntent().getSerializableExtra("sonyBean");
        }
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.llPlay.setOnClickListener(this);
        binding.llShufflePlay.setOnClickListener(this);
        binding.llPlay.setOnTouchListener(this);
        binding.llShufflePlay.setOnTouchListener(this);
        binding.descriptionLayout.setOnClickListener(this);
        binding.detailClose.setOnClickListener(this);
        binding.detailLayout.setOnClickListener(this);
        binding.ivMenu.setOnClickListener(this);
        // The title bar sits under the translucent status bar, so its top padding adds the status
        // bar height to 5dp.
        int statusBarHeight = getStatusBarHeight(this);
        binding.titleLayout.setPadding(0, DensityUtil.dp2px(this, 5) + statusBarHeight, 0, DensityUtil.dp2px(this, 5));
        // Posted so it runs after layout, when titleLayout has a real height; titleBg is then
        // sized to match so the fading background covers exactly the bar.
        binding.titleLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = binding.titleBg.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = binding.titleLayout.getHeight();
                    binding.titleBg.setLayoutParams(layoutParams);
                }
            }
        });
        binding.detailContentLayout.setPadding(0, statusBarHeight, 0, 0);
        // Also read after layout; reading the height directly here would give 0.
        binding.titleLayout.post(() -> titleLayoutHeight = binding.titleLayout.getHeight());
        // The delete icon is tinted black on the light theme so it stays visible on a light title
        // bar.
        if (SPUtil.isLightTheme(this)) binding.ivDelete.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        // Fires on every scroll step: it fades the compact title and its background by scroll
        // offset, and asks the fragment for the next page at the bottom.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int y = binding.scrollView.getScrollY();
                float alpha = calculateAlpha(y);
                binding.tvTitle2.setAlpha(alpha);
                binding.titleBg.setAlpha(alpha);

                // Bottom test: the last child's bottom minus the visible bottom edge; e.g. child
                // bottom 2000, view height 800, scrollY 1200 gives 0 and triggers loadMore, while
                // scrollY 1199 gives 1 and does nothing.
                if ((binding.scrollView.getChildAt(binding.scrollView.getChildCount() - 1).getBottom()
                        - (binding.scrollView.getHeight() + binding.scrollView.getScrollY()) == 0)) {
                    if (listFragment != null) {
                        listFragment.loadMore();
                    }
                }
            }
        });
        // Picks the header content by type before addFragment runs, since initPlaylist can change
        // type to 5.
        switch (type) {
            case 3:
                initPlaylist();
                break;
            case 7:
                showNormalLayout(false);
                //精选期刊
                if (sonyPeriodBean != null) {
                    // Any exception while filling the period header is printed and the remaining
                    // fields keep their layout defaults.
                    try {
                        String title = sonyPeriodBean.getName();
                        binding.tvTitle.setText(title);
                        binding.tvTitle2.setText(title);
                        binding.detailTitle.setText(title);
                        if (!TextUtils.isEmpty(sonyPeriodBean.getCreateTime())) {
                            binding.detailInfo.setText(getString(R.string.sony_playlist_detail_info, sonyPeriodBean.getCreateTime()));
                        }
                        binding.tvDescription.setText(sonyPeriodBean.getDescription());
                        binding.detailDescription.setText(getString(R.string.sony_playlist_detail_description, sonyPeriodBean.getDescription()));
                        // A period without a name shows no like button.
                        if (TextUtils.isEmpty(title)) {
                            binding.ivLike.setVisibility(View.GONE);
                        } else {
                            binding.ivLike.setVisibility(View.VISIBLE);
                        }
                        binding.ivLike.setSelected(isLike);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Type 7 without a period bean falls back to the playlist or playlist-detail
                    // extras.
                    initPlaylist();
                }
                break;
            default:
                showNormalLayout(true);
                binding.tvTitle.setText(title);
                binding.tvTitle2.setText(title);
                break;
        }
    }

    /**
     * Fills the header from the playlist bean if present, otherwise from the playlist detail's
     * resource; with neither, only the layout switch from showNormalLayout applies.
     */
    private void initPlaylist() {
        showNormalLayout(false);
        if (playlistBean != null) {
            setDetail(playlistBean);
            // Asks the base class whether this playlist id is a favorite; the answer arrives in
            // isFavoriteItemCallback, and the setSelected right after only shows the current
            // isLike until then.
            isFavoriteItem(2, playlistBean.getId());
            binding.ivLike.setSelected(isLike);
            String title = playlistBean.getTitle();
            // An empty title marks the user's own playlist: it shows its name, can be deleted but
            // not liked, and type becomes 5 so the fragment and the menu dialog treat it as one.
            if (TextUtils.isEmpty(title)) {
                //属于我的歌单
                title = playlistBean.getName();
                binding.ivLike.setVisibility(View.GONE);
                binding.ivDelete.setVisibility(View.VISIBLE);
                type = 5;//此类型是属于 我的歌单 才有的。
            } else {//属于精选歌单
                binding.ivLike.setVisibility(View.VISIBLE);
                binding.ivDelete.setVisibility(View.GONE);
            }
            binding.tvTitle.setText(title);
            binding.tvTitle2.setText(title);
            binding.tvDescription.setText(playlistBean.getDescription());
            String icon = playlistBean.getIcon();
            // Prefers icon and falls back to iconUrl when icon is empty.
            if (TextUtils.isEmpty(icon)) {
                icon = playlistBean.getIconUrl();
            }
            showImage(icon);
        } else if (playlistDetail != null) {
            setDetail(playlistDetail.getResource());
            String title = playlistDetail.getResource().getTitle();
            if (TextUtils.isEmpty(title)) {
                binding.ivLike.setVisibility(View.GONE);
            } else {
                binding.ivLike.setVisibility(View.VISIBLE);
            }
            binding.tvTitle.setText(title);
            binding.tvTitle2.setText(title);
            binding.tvDescription.setText(playlistDetail.getResource().getDescription());
            showImage(playlistDetail.getResource().getIcon());
        }
    }

    /**
     * true gives the bare title-only header with no like button and no tappable description; false
     * shows both.
     */
    private void showNormalLayout(boolean isNormal) {
        if (isNormal) {
            binding.ivLike.setVisibility(View.GONE);
            binding.descriptionLayout.setVisibility(View.GONE);
        } else {
            binding.ivLike.setVisibility(View.VISIBLE);
            binding.descriptionLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Constructor choice: a track page from the intent wins, otherwise an id of -1 gives the
     * type-only form, otherwise type plus id. The listener is attached after commit, which only
     * schedules the transaction, so it is already set when the fragment starts delivering data.
     */
    private void addFragment() {
        Log.i("2333", "addFragment type: " + type + ", id: " + id_2);
        Log.i("2333", "addFragment trackResource: " + JsonUtils.toJson(trackResource));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(trackResource!=null)listFragment =new SonyListFragment(type,trackResource);
        else if (id_2 == -1) listFragment = new SonyListFragment(type);
        else listFragment = new SonyListFragment(type, id_2);
        transaction.replace(R.id.right_layout, listFragment);
        transaction.commit();
        listFragment.setTrackDataListener(new SonyListFragment.TrackDataListener() {
            @Override
            public void getTotal(int total) {
                // Puts the fragment's reported track count into the play button label.
                binding.tvPlay.setText(getString(R.string.sony_play2, total));
            }

            @Override
            public void getTrackImage(String trackImageUrl) {
                // For type 7 the cover is never replaced by a track image; all other types take it
                // from the fragment.
                if (type != 7) showImage(trackImageUrl);
            }

        });

    }

    /**
     * Public and wrapped in runOnUiThread so that callers off the main thread can update the cover
     * and both description views.
     */
    public void setDescription(SonyPlaylistDetail.Resource resource) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showImage(resource.getIcon());
                binding.tvDescription.setText(resource.getDescription());
                binding.detailDescription.setText(getString(R.string.sony_playlist_detail_description, resource.getDescription()));
            }
        });
    }


    /**
     * One URL feeds every image surface: the sharp cover in the header and in the detail overlay,
     * both blurred backgrounds, and the header backgrounds via setLightBackground; a failed cover
     * load shows the theme's sony_placeholder2 drawable.
     */
    public void showImage(String url) {
        this.currentLoadImageUrl = url;
        Glide.with(this).load(url).centerCrop().error(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_placeholder2)).into(binding.ivCover);
        Glide.with(this).load(url).centerCrop().error(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_placeholder2)).into(binding.detailCover);
        ImageUtil.loadVagueBg(this, url, binding.ivBg);
        ImageUtil.loadVagueBg(this, url, binding.detailBg);
        setLightBackground(url,binding.header);
        setLightBackground(url,binding.ivHeader);
    }

    /**
     * Detail overlay filler for a playlist detail resource; an empty resource title falls back to
     * the title extra from the intent.
     */
    private void setDetail(SonyPlaylistDetail.Resource resource) {
        try {
            String title = resource.getTitle();
            if (TextUtils.isEmpty(title)) title = this.title;
            binding.detailTitle.setText(title);
            binding.detailDescription.setText(getString(R.string.sony_playlist_detail_description, resource.getDescription()));
            if (!TextUtils.isEmpty(resource.getCreateTime())) {
                // Keeps the first 10 characters of createTime; a shorter string throws, the catch
                // prints it, and detailInfo keeps its previous text.
                binding.detailInfo.setText(getString(R.string.sony_playlist_detail_info, resource.getCreateTime().substring(0, 10)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the resource overload, except an empty title falls back to the playlist's own name.
     */
    private void setDetail(SonyPlaylistBean resource) {
        try {
            String title = resource.getTitle();
            if (TextUtils.isEmpty(title)) title = resource.getName();
            binding.detailTitle.setText(title);
            binding.detailDescription.setText(getString(R.string.sony_playlist_detail_description, resource.getDescription()));
            if (!TextUtils.isEmpty(resource.getCreateTime())) {
                binding.detailInfo.setText(getString(R.string.sony_playlist_detail_info, resource.getCreateTime().substring(0, 10)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_play) {
            // Play and shuffle require login and a created fragment; isLogin comes from the base
            // class.
            if (isLogin() && listFragment != null) listFragment.play();
        } else if (id == R.id.ll_shuffle_play) {
            if (isLogin() && listFragment != null) listFragment.shufflePlay();
        } else if (id == R.id.iv_like) {
            if(isLogin()) {
                if (isLike) {
                    // The like icon toggles on isLike; the result only lands in
                    // favoriteItemCallback, so repeated taps before it arrives send the same
                    // request again.
                    removeFavoriteItem(2, id_2);
                } else {
                    addFavoriteItem(2, id_2);
                }
            }
        } else if (id == R.id.iv_delete) {
            if(isLogin())showDeleteDialog();
        } else if (id == R.id.description_layout) {
            // Tapping the description opens the overlay; the close button, or back while the
            // overlay is open, hides it again.
            binding.detailLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.detail_close) {
            binding.detailLayout.setVisibility(View.GONE);
        } else if (id == R.id.iv_menu) {
            if (this.listFragment != null) {
                // The menu gets a placeholder album with id -1, named from the shown title and
                // with the description as artist, plus the current cover URL and type.
                SonyAlbumBean.Album sonyAlbum = new SonyAlbumBean.Album();
                sonyAlbum.setId(-1);
                sonyAlbum.setName(binding.tvTitle.getText().toString());
                sonyAlbum.setArtist(binding.tvDescription.getText().toString());
                SonyAlbumMenuDialog mSonyAlbumMenuDialog = new SonyAlbumMenuDialog(this);
                mSonyAlbumMenuDialog.setAlbumImageUrl(this.currentLoadImageUrl).setSonyAlbum(sonyAlbum, this.type).setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean yes, String... msg) {
                        if (yes) {
                            int where = -1;
                            // The dialog returns one or two numbers: with two, the second is
                            // parsed as the position and the case falls through to add at it; with
                            // one, where stays -1; any other count does nothing. A non-numeric
                            // value makes parseInt throw NumberFormatException.
                            switch (msg.length) {
                                default:
                                    break;
                                case 2:
                                    where = Integer.parseInt(msg[1]);
                                case 1:
                                    listFragment.addAllSonyMusicToPlayQueue(Integer.parseInt(msg[0]), where);
                                    break;
                            }
                        }
                    }
                }).show();
            }
        }
    }

    /**
     * Deletion runs only after the user confirms in the question dialog.
     */
    private void showDeleteDialog() {
        new SonyQuestionDialog(this)
                .setTitleRes(R.string.sony_tip)
                .setContentRes(R.string.sony_delete_playlist_tip)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean yes, String... msg) {
                        if (yes) {
                            deletePlaylist();
                        }
                    }
                }).show();
    }

    private void deletePlaylist() {
        SonyApi.getInstance(this).deletePlaylist(this, String.valueOf(id_2), new AbsCallback<SonyBaseBean>() {
            @Override
            public void onSuccess(SonyBaseBean sonyBaseBean, Call call, Response response) {
                // Success means a header code equal to "1"; any other code or a null bean shows
                // the failure toast and keeps the page open.
                if (sonyBaseBean != null && TextUtils.equals(sonyBaseBean.getHeader().getCode(), "1")) {
                    ToastUtils.toastLong(SonyPlaylistActivity.this, R.string.delete_success);
                    // Posts the integer 13 on the default EventBus before closing this page, so
                    // screens subscribed for it see that a playlist was deleted.
                    EventBus.getDefault().post(13);
                    finish();
                } else {
                    ToastUtils.toastLong(SonyPlaylistActivity.this, R.string.delete_fail);
                }
            }

            @Override
            public SonyBaseBean convertSuccess(Response response) throws Exception {
                Type type = new TypeToken<SonyBaseBean>() {
                }.getType();
                String s = response.body().string();
                SonyBaseBean bean = new Gson().fromJson(s, type);
                return bean;
            }
        });
    }

    /**
     * Dims the play buttons to half alpha on press, and any other action, including moves,
     * restores full alpha. Returning false lets the click listener still fire.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setAlpha(0.5f);
        } else {
            v.setAlpha(1.0f);
        }
        return false;
    }

    /**
     * 收藏结果回调
     *
     * @param isAdd   是添加还是取消收藏 true，添加收藏  false，取消收藏
     * @param success 收藏成功还是失败，其中添加和取消收藏都在这里，有需要的话自行判断
     */
    @Override
    protected void favoriteItemCallback(boolean isAdd, boolean success) {
        super.favoriteItemCallback(isAdd, success);
        // isLike changes only on success, so after a failed add or remove the icon goes back to
        // the state it had before.
        if (isAdd) {
            if (success) isLike = true;
            showToast(success ? R.string.collect_success : R.string.collect_fail);
        } else {
            if (success) isLike = false;
            showToast(success ? R.string.cancel_collect_success : R.string.cancel_collect_fail);
        }
        binding.ivLike.setSelected(isLike);
    }

    @Override
    protected void isFavoriteItemCallback(boolean isAdded) {
        super.isFavoriteItemCallback(isAdded);
        this.isLike = isAdded;
        binding.ivLike.setSelected(isLike);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the detail overlay and only leaves the activity when the overlay is
        // already hidden.
        if (binding.detailLayout.getVisibility() == View.VISIBLE)
            binding.detailLayout.setVisibility(View.GONE);
        else super.onBackPressed();
    }

}
