/*
 * Lists the items of one JRiver album or playlist and lets the user play, shuffle, open a menu or
 * delete a playlist. The item is identified by the tagId, title, type and playlistId intent
 * extras. Items arrive page by page through RiverViewModel: onCreate requests page 0, the files
 * observer fills the adapter, and scrolling near the end of the scroll view asks for the next page
 * while isMore is set. Scroll position also drives the fade of the title bar. Playback and
 * deletion go out as Retrofit calls, and each reports its result with a toast.
 */
package com.selnolia.jriver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ImageUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.jriver.R;
import com.selnolia.jriver.adapter.JRiverItemAdapter;
import com.selnolia.jriver.base.JRiverBaseActivity;
import com.selnolia.jriver.databinding.ActivityJriverAlbumBinding;
import com.selnolia.jriver.dialog.JRiverAlbumMenuDialog;
import com.selnolia.jriver.viewmodel.RiverViewModel;
import com.selnolia.jriverapi.JRiverUserManager;
import com.selnolia.jriverapi.api.JRiverApi;
import com.selnolia.jriverapi.api.JRiverDeviceApi;
import com.selnolia.jriverapi.bean.JRiverItemBean;
import com.selnolia.jriverapi.bean.JRiverResponse;
import com.selnolia.jriverapi.bean.devicebean.JRiverBaseBean;

import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JRiverAlbumActivity extends JRiverBaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<JRiverItemBean> {

    private ActivityJriverAlbumBinding binding;
    private RiverViewModel viewModel;
    private JRiverItemAdapter itemAdapter;
    private String tagId;
    private String type;
    private String title;
    private String playlistId;
    /**
     * True only after a non-empty page arrived. It gates the next page request and is cleared
     * while that request is in flight.
     */
    private boolean isMore = false;
    /**
     * Index of the last requested page, starting at 0.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJriverAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(RiverViewModel.class);
        // Any missing extra leaves its field null.
        try {
            tagId = getIntent().getStringExtra("tagId");
            title = getIntent().getStringExtra("title");
            type = getIntent().getStringExtra("type");
            playlistId = getIntent().getStringExtra("playlistId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    public void initView() {
        binding.back.setOnClickListener(this);
        binding.ivMenu.setOnClickListener(this);
        binding.llPlay.setOnClickListener(this);
        binding.llShufflePlay.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.tvAlbumName.setText(title);
        binding.titleBarText.setText(title);

        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            // Resolved once, when the listener is created, from the theme attribute play_bg_color.
            final int color = ThemeManager.getInstance().getResourceId(JRiverAlbumActivity.this, R.attr.play_bg_color);
            @Override
            public void onScrollChanged() {
                // Measured on the first scroll event, once layout is done: the album name's window
                // y minus twice its height. For example, y 600 and height 50 give 500.
                if (toolbarHeight <= 0) {
                    int[] location = new int[2];
                    binding.tvAlbumName.getLocationInWindow(location);
                    toolbarHeight = location[1] - 2 * binding.tvAlbumName.getHeight();
                }
                int scrollY = binding.scrollView.getScrollY();
                // The same alpha value colours the title bar background and fades the title text,
                // so both change together as the header scrolls.
                float v = calculateAlpha(scrollY);
                binding.titleLayout.setBackgroundColor(
                        getAlphaColor(v, getResources().getColor(color))
                );

                binding.titleBarText.setAlpha(v);

                // Anything within 100 px of the content end counts as the bottom. With content
                // 2000, viewport 800 and scrollY 1100, the check is 1900 >= 1900, which triggers
                // it.
                if (scrollY + binding.scrollView.getHeight() >= binding.scrollView.getChildAt(0).getHeight()-100) {
                    checkRecyclerViewBottom();
                }
            }
        });

        try {
            // Delete is offered only for a playlist whose id parses to a positive number while an
            // authorization is present. A null or non-numeric playlistId makes parseInt throw, and
            // the catch leaves the button at its layout visibility.
            String authorization = JRiverApi.getInstance(this).getAuthorization();
            binding.ivDelete.setVisibility(
                    TextUtils.equals(type, JRiverUserManager.J_RIVER_PLAYLIST_TYPE) && Integer.parseInt(playlistId) > 0 && !TextUtils.isEmpty(authorization)
                            ? View.VISIBLE
                            : View.GONE
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        itemAdapter = new JRiverItemAdapter();
        itemAdapter.setAlbum(true);
        // Tells the adapter the playlist id and whether this screen shows a playlist.
        itemAdapter.setPlaylist(playlistId, TextUtils.equals(type, JRiverUserManager.J_RIVER_PLAYLIST_TYPE));
        itemAdapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(itemAdapter);

        viewModel.getFiles().observe(this, new Observer<List<JRiverItemBean>>() {
            @Override
            public void onChanged(List<JRiverItemBean> jRiverItemBeans) {
                // The first non-empty page replaces the adapter list and later pages append. A
                // null or empty page ends paging, and the empty view appears only if nothing was
                // loaded at all.
                if (jRiverItemBeans != null && jRiverItemBeans.size() > 0) {
                    isMore = true;
                    if (itemAdapter.getItemCount() == 0) {
                        itemAdapter.setList(jRiverItemBeans);
                    } else {
                        itemAdapter.addAll(jRiverItemBeans);
                    }
                    binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    isMore = false;
                    if (itemAdapter.getItemCount() == 0) {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Both outcomes re-enable nested scrolling, which is turned off while a page
                // loads, and hide the progress bar.
                binding.scrollView.setNestedScrollingEnabled(true);
                binding.pb.setVisibility(View.GONE);
            }
        });

        viewModel.getFilesTotal().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String info) {
                binding.tvArtistName.setText(info);
                // The total line is hidden when its text is empty.
                binding.tvArtistName.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
            }
        });

        setAlbumCover();

        binding.pb.setVisibility(View.VISIBLE);
        // Requests page 0; further pages come from checkRecyclerViewBottom.
        viewModel.getFileKeysById(this, tagId, page);

    }

    private void checkRecyclerViewBottom() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // 获取最后一个可见项的位置
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Loads more only when the RecyclerView's last item is visible. isMore is cleared before
        // the request so later scroll events cannot ask for the same page again until the observer
        // sets it.
        if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
            // 已经滚动到最底部
            if (isMore) {
                isMore = false;
                binding.pb.setVisibility(View.VISIBLE);
                binding.scrollView.setNestedScrollingEnabled(false);
                // Pre-increment: after page 0 the next request is page 1.
                viewModel.getFileKeysById(this, tagId, ++ page);
            }
        }
    }

    private void setAlbumCover() {
        // Both image loads below use this same URL.
        String imageUrl = JRiverApi.getInstance(this).getImageUrl(tagId);
        int defaultRes = ThemeManager.getInstance().getResourceId(this, R.attr.play_img_album_default_icon);
        GlideApp.with(this)
                .load(imageUrl)
                .placeholder(defaultRes)
                .error(defaultRes)
                .centerCrop()
                .into(binding.ivCover);
        // A blurred copy of the same image fills the background, with radius 15 and downsampling
        // 50. If it fails, the default icon is blurred the same way, and either result cross-fades
        // in.
        GlideApp.with(this)
                .load(imageUrl)
                .transform(new BlurTransformation(15, 50))
                .error(
                        GlideApp.with(this)
                                .load(defaultRes)
                                .transform(new BlurTransformation(15, 50))
                                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                )
                .transition(DrawableTransitionOptions.with(ImageUtils.getDrawableCrossFadeFactory()))
                .into(binding.ivBg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.getFiles().removeObservers(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.iv_menu) {
            showAlbumMenuDialog();
        } else if (id == R.id.ll_play) {
            if (itemAdapter != null && itemAdapter.getItemCount() > 0) {
                // Replaces the queue and starts from the first item's key, without shuffle.
                play(true, false, itemAdapter.getItem(0).getKey());
            }
        } else if (id == R.id.ll_shuffle_play) {
            if (itemAdapter != null && itemAdapter.getItemCount() > 0) {
                // Picks a start index from 0 to count - 1, for example 0 to 9 for 10 items, then
                // plays shuffled from it with the queue replaced.
                int random = new Random().nextInt(itemAdapter.getItemCount());
                play(true, true, itemAdapter.getItem(random).getKey());
            }
        } else if (id == R.id.iv_delete) {
            showDeleteDialog();
        }
    }

    /**
     * After confirmation, deletes playlistId on the server. Only a body status exactly "OK" counts
     * as success and closes the screen. Any other status, an empty body or a failed call shows the
     * failure toast.
     */
    private void showDeleteDialog() {
        new ConfirmDialog<String>(this)
                .setTip(R.string.tip)
                .setMessage(R.string.msg_delete_song_list)
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<String>() {
                    @Override
                    public void onConform(View v, String tag) {
                        JRiverApi.getInstance(JRiverAlbumActivity.this)
                                .deletePlaylist(playlistId)
                                .enqueue(new Callback<JRiverResponse>() {
                                    @Override
                                    public void onResponse(Call<JRiverResponse> call, Response<JRiverResponse> response) {
                                        JRiverResponse body = response.body();
                                        if (body != null && TextUtils.equals(body.getStatus(), "OK")) {
                                            ToastUtil.showToast(JRiverAlbumActivity.this, R.string.box_delete_success);
                                            finish();
                                        } else {
                                            ToastUtil.showToast(JRiverAlbumActivity.this, R.string.box_delete_fail);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JRiverResponse> call, Throwable t) {
                                        ToastUtil.showToast(JRiverAlbumActivity.this, R.string.box_delete_fail);
                                    }
                                });
                    }
                })
                .show();
    }

    private void showAlbumMenuDialog() {
        // Opens only when items are loaded and passes them with the title and tagId. Every type
        // other than playlist is treated as an album.
        if (itemAdapter != null && itemAdapter.getItemCount() != 0) {
            new JRiverAlbumMenuDialog(this)
                    .setAlbumInfo(title, tagId, itemAdapter.getList())
                    .isAlbum(!TextUtils.equals(type, JRiverUserManager.J_RIVER_PLAYLIST_TYPE))
                    .show();
        }
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (itemAdapter != null) {
            itemAdapter.setPlayState(state);
        }
    }

    @Override
    public void onItemClick(View itemView, List<JRiverItemBean> data, int position) {
        // A tap plays from the tapped item's key without replacing the queue or shuffling.
        play(false, false, data.get(position).getKey());
    }

    /**
     * Sends tagId, the kind (playlist or album, from type), the replace and shuffle flags, and the
     * starting key from. Success means a body status of 200. A missing body, any other status or a
     * failed call shows the failure toast.
     */
    public void play(boolean replace, boolean shuffle, int from) {
        JRiverDeviceApi.getInstance(this).playJRiverMusic(
                tagId,
                TextUtils.equals(type, JRiverUserManager.J_RIVER_PLAYLIST_TYPE) ? JRiverUserManager.J_RIVER_PLAYLIST : JRiverUserManager.J_RIVER_ALBUM,
                replace,
                shuffle,
                from
        ).enqueue(new Callback<JRiverBaseBean>() {
            @Override
            public void onResponse(Call<JRiverBaseBean> call, Response<JRiverBaseBean> response) {
                JRiverBaseBean body = response.body();
                if (body != null && body.getStatus() == 200) {
                    ToastUtil.showToast(JRiverAlbumActivity.this, R.string.operate_success);
                } else {
                    ToastUtil.showToast(JRiverAlbumActivity.this, R.string.operate_fail);
                }
            }

            @Override
            public void onFailure(Call<JRiverBaseBean> call, Throwable t) {
                ToastUtil.showToast(JRiverAlbumActivity.this, R.string.operate_fail);
            }
        });
    }

}
