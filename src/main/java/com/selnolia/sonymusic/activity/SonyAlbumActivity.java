/*
 * Shows one album screen: header text, cover art, blurred backgrounds, a track list and a hidden
 * detail overlay. The album comes from one of three intent extras: a full detail object, a summary
 * album or a bare id. When no detail object is given, tracks are fetched from SonyApi, and the
 * header is filled from the reply if it was still empty. Scrolling fades in the title bar, and the
 * like button mirrors favorite state reported through base-class callbacks. Play state goes from
 * MusicManager into the track adapter between attach in onCreate and detach in onDestroy.
 */
package com.selnolia.sonymusic.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.adapter.SonyAlbumTrackAdapter;
import com.selnolia.sonymusic.base.SonyBaseActivity;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.databinding.ActivitySonyAlbumBinding;
import com.selnolia.sonymusic.dialog.SonyAlbumMenuDialog;
import com.selnolia.sonymusic.utils.CheckGradeUtil;
import com.selnolia.sonymusic.utils.ImageUtil;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.sonymusiclibrary.bean.SonyAlbumDetail;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;
import com.zalnorel.mylibrary.utils.DensityUtil;

import okhttp3.Call;
import okhttp3.Response;

public class SonyAlbumActivity extends SonyBaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Mirrors the favorite state reported by the callbacks. A click only requests a change, and
     * the flag moves only when a callback reports success.
     */
    private boolean isLike = false;
    private ActivitySonyAlbumBinding binding;
    private SonyAlbumTrackAdapter trackAdapter;
    private SonyAlbumBean.Album album;
    private SonyAlbumDetail albumDetail;
    /**
     * Status bar height in pixels, added as top padding so the title bar and detail overlay start
     * below the status bar.
     */
    private int barHeight = 0;
    /**
     * Starts as the intent extra, or 0 when it is absent. It is replaced by the album's own id
     * whenever loadAlbum runs with a non-null album, and it is the id passed to playMusic.
     */
    private int albumId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attach is paired with detach in onDestroy, so state updates reach this activity only
        // while it lives.
        MusicManager.getInstance().attach(this);
        binding = ActivitySonyAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        album = (SonyAlbumBean.Album) getIntent().getSerializableExtra("album");
        albumDetail = (SonyAlbumDetail) getIntent().getSerializableExtra("albumDetail");
        albumId = getIntent().getIntExtra("albumId",0);
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    private void initView() {
        // A detail object wins over the album extra, because its resource is also what the track
        // list is built from.
        if (albumDetail!=null){
            album = albumDetail.getResource();
        }
        binding.ivLike.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.detailClose.setOnClickListener(this);
        binding.llPlay.setOnClickListener(this);
        binding.llDetail.setOnClickListener(this);
        binding.detailLayout.setOnClickListener(this);
        binding.llPlay.setOnTouchListener(this);
        binding.llDetail.setOnTouchListener(this);
        binding.detailLayout.setOnClickListener(this);
        binding.ivMenu.setOnClickListener(this);
        barHeight = getStatusBarHeight(this);
        binding.titleLayout.setPadding(0, barHeight + DensityUtil.dp2px(this,5), 0, DensityUtil.dp2px(this,5));
        binding.detailContentLayout.setPadding(0, barHeight, 0, 0);
        // Posted so the height is read after the first layout pass; read here directly, it would
        // still be 0.
        binding.titleLayout.post(() -> titleLayoutHeight = binding.titleLayout.getHeight());
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    // Only the attribute's color resource id is resolved once; the color itself is
                    // looked up on every scroll event.
                    private final int color = ThemeManager.getInstance().getResourceId(SonyAlbumActivity.this, R.attr.play_bg_color);
                    @Override
                    public void onScrollChanged() {
                        // Each scroll recomputes alpha from the vertical offset and applies it to
                        // both the bar background and the second title, so they fade together.
                        int scrollY = binding.scrollView.getScrollY();
                        float alpha = calculateAlpha(scrollY);
                        binding.titleLayout.setBackgroundColor(getAlphaColor(alpha,getResources().getColor(color)));
                        binding.tvTitle2.setAlpha(alpha);
                    }
                }
        );
        // Runs before the adapter exists, which is possible because it fills only header views.
        loadAlbum();

        trackAdapter = new SonyAlbumTrackAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(trackAdapter);
        // Track source order: a detail object is shown with no request, otherwise the album's id
        // is fetched. Failing both, the intent id is fetched, which is 0 when that extra was not
        // sent.
        if (albumDetail!=null){
            setTracks(albumDetail);
        }else  if (album!=null){
            getTracksByAlbumId(album.getId());
        }else {
            getTracksByAlbumId(albumId);
        }

        trackAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyTrackBean>() {
            @Override
            public void itemClick(SonyTrackBean data, int position) {
                // A tapped track plays only if the grade check passes; playback gets albumId plus
                // the tapped track's id.
                if (CheckGradeUtil.checkGrade(SonyAlbumActivity.this, data)){
                    playMusic(2, albumId,false,false,data.getId());
                }
            }
        });
    }
    /**
     * Does nothing when album is null, as when only an id was passed. getTracksByAlbumId calls it
     * again once the reply supplies the album.
     */
    private void loadAlbum(){
        if (album!=null) {
            albumId = album.getId();
            isFavoriteItem(1,album.getId());
            binding.tvTitle.setText(album.getName());
            binding.tvTitle2.setText(album.getName());
            String time = "";
            if (!TextUtils.isEmpty(album.getCreateTime())) {
                // Keeps the first ten characters of the create time, so the value must be at least
                // that long or substring throws.
                time = album.getCreateTime().substring(0, 10);
            }
            // With a time the line reads "<time> · <artist>"; without one it shows only the
            // artist.
            if (!TextUtils.isEmpty(time)) {
                binding.tvArtist.setText(time +" \u00b7 "+ album.getArtist());
            } else {
                binding.tvArtist.setText(album.getArtist());
            }
            binding.tvFormat.setText(album.getFormat() + " | " + album.getBitrate());
            if (album.getIcons()!=null) {
                showImage(album.getIcons().getNormal());
            }
            binding.tvPlay.setText(getString(R.string.sony_play2,album.getMusicNum()));

            if (album.getLabelList()!=null){
                // Only the first label named exactly "HiRes" is used: its icon is shown and
                // loaded, then the loop stops.
                for (SonyAlbumBean.Label label : album.getLabelList()){
                    if (TextUtils.equals("HiRes",label.getName())) {
                        binding.ivIcon.setVisibility(View.VISIBLE);
                        Glide.with(this).load(label.getUrl()).centerCrop().into(binding.ivIcon);
                        break;
                    }
                }
            }
        }
    }
    /**
     * Fills the detail overlay, gives the adapter the album, then replaces the adapter's list with
     * the album's tracks.
     */
    private void setTracks(SonyAlbumDetail data){
        setDetail(data.getResource());
        if (data.getResource()!=null){
            trackAdapter.setAlbum(data.getResource());
        }
        trackAdapter.setList(data.getResource().getTrackList());
    }
    private void getTracksByAlbumId(int id){
        // The progress bar is hidden again in both onSuccess and onError, whatever the reply
        // holds.
        binding.pbLoad.setVisibility(View.VISIBLE);
        SonyApi.getInstance(this).getAlbumDetail(this,id, new AbsCallback<SonyBaseBean<SonyAlbumDetail>>() {

            @Override
            public SonyBaseBean convertSuccess(Response response) throws Exception {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
                // SonyAlbumDetail body instead of a plain map.
                TypeToken<SonyBaseBean<SonyAlbumDetail>> type = new TypeToken<SonyBaseBean<SonyAlbumDetail>>() {};
                String data = response.body().string();
                return new Gson().fromJson(data, type.getType());
            }

            @Override
            public void onSuccess(SonyBaseBean<SonyAlbumDetail> data, Call call, Response response) {
                // Replies without a body or resource are ignored apart from hiding the progress
                // bar.
                if (data!=null && data.getBody()!=null && data.getBody().getResource()!=null){
                    // The header is filled from the reply only when no album was known yet, so an
                    // album passed by intent is not replaced.
                    if (album==null) {
                        album = data.getBody().getResource();
                        loadAlbum();
                    }
                    setTracks(data.getBody());
                }
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                binding.pbLoad.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Joins the top category's group names with "/", so groups "A" and "B" give "A/B" with no
     * trailing slash. Any exception, such as a release time shorter than ten characters, is
     * printed and skips the rest. Views set before the failing line keep their new text.
     */
    private void setDetail(SonyAlbumBean.Album album){
        try {
            binding.detailTitle.setText(album.getName());
            binding.detailArtist.setText(album.getArtist());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < album.getCategory().getTopCategory().getGroupList().size(); i++) {
                sb.append(album.getCategory().getTopCategory().getGroupList().get(i).getName());
                if (i != (album.getCategory().getTopCategory().getGroupList().size() - 1)) {
                    sb.append("/");
                }
            }
            binding.detailInfo.setText(getString(R.string.detail_info,
                    album.getReleaseTime().substring(0, 10),
                    sb.toString(),
                    album.getBrand()));
            binding.detailDescription.setText(getString(R.string.detail_description,album.getDescription()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show album image
     *
     * @param url   url
     */
    public void showImage(String url) {
        // One URL drives both covers, both blurred backgrounds and both header backgrounds, so the
        // main view and the overlay match.
        Glide.with(this).load(url).into(binding.ivCover);
        Glide.with(this).load(url).into(binding.detailCover);
        ImageUtil.loadVagueBg(this,url,binding.ivBg);
        ImageUtil.loadVagueBg(this,url,binding.detailBg);
        setLightBackground(url,binding.header);
        setLightBackground(url,binding.ivHeader);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back){
            finish();
        }else if (id == R.id.ll_play){
            // Play starts from the first track in the adapter, so nothing happens until tracks
            // have loaded.
            if (trackAdapter!=null && trackAdapter.getItemCount()>0) {
                SonyTrackBean list = trackAdapter.getItem(0);
                // The first track is given the current album before the grade check receives it.
                list.setAlbum(album);
                if (CheckGradeUtil.checkGrade(this,list)) {
                    playMusic(2, albumId, false, false,list.getId());
                }
            }
        }else if (id == R.id.ll_detail){
            binding.detailLayout.setVisibility(View.VISIBLE);
        }else if (id == R.id.detail_close){
            binding.detailLayout.setVisibility(View.GONE);
        }else if (id == R.id.iv_like){
            // Needs a login (the check may show a dialog) and a known album. The request goes the
            // opposite way of the current isLike.
            if (CheckGradeUtil.isLoginAndDialog(this) && album!=null) {
                if (isLike) {
                    removeFavoriteItem(1,album.getId());
                } else {
                    addFavoriteItem(1,album.getId());
                }
            }
        }else if (id == R.id.iv_menu){
            showAlbumMenuDialog();
        }
    }

    private void showAlbumMenuDialog() {
        if (trackAdapter!=null && trackAdapter.getItemCount()>0) {
            SonyTrackBean track = trackAdapter.getItem(0);
            new SonyAlbumMenuDialog(this).setSonyAlbum(album,2).setSonyTopTrack(track).show();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press dims the view to half opacity. Every other action, including move, up and
        // cancel, restores it.
        if (event.getAction()== MotionEvent.ACTION_DOWN){
            v.setAlpha(0.5f);
        }else {
            v.setAlpha(1f);
        }
        // Returning false leaves the event unconsumed, so the click listener on the same view
        // still fires.
        return false;
    }

    @Override
    protected void favoriteItemCallback(boolean isFavorite, boolean isSuccess) {
        super.favoriteItemCallback(isFavorite, isSuccess);
        if (isFavorite){
            if (isSuccess) {
                isLike = true;
            }
            showToast(isSuccess ? R.string.collect_success : R.string.collect_fail);
        }else {
            if (isSuccess) {
                isLike = false;
            }
            showToast(isSuccess ? R.string.cancel_collect_success : R.string.cancel_collect_fail);
        }
        // Re-synced even on failure, so the button keeps showing the last confirmed state.
        binding.ivLike.setSelected(isLike);
    }

    @Override
    protected void isFavoriteItemCallback(boolean isFavorite) {
        super.isFavoriteItemCallback(isFavorite);
        // The favorite lookup from loadAlbum sets the flag directly, with no success check.
        isLike = isFavorite;
        binding.ivLike.setSelected(isLike);
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (trackAdapter!=null) {
            trackAdapter.setPlayState(state);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open detail overlay and leaves the screen only when the overlay is
        // already hidden.
        if (binding.detailLayout.getVisibility() == View.VISIBLE){
            binding.detailLayout.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }
}
