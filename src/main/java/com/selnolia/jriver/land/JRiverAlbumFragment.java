/*
 * Shows the tracks of one album or user playlist and plays them on the device. onCreate reads the
 * arguments that newInstance stored. initView builds the list and asks RiverViewModel for page 0.
 * The files observer then adds each page that arrives, and the scroll listener asks for the next
 * page once the list's last row is on screen. isMore and page are shared by the observer and
 * checkRecyclerViewBottom, so a new page is requested only after the previous one has arrived. The
 * play buttons, row taps and the delete dialog call JRiverApi or JRiverDeviceApi and report the
 * outcome in a toast.
 */
package com.selnolia.jriver.land;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.ConfirmDialog;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.jriver.R;
import com.selnolia.jriver.adapter.JRiverItemAdapter;
import com.selnolia.jriver.base.JRiverBaseFragment;
import com.selnolia.jriver.databinding.FragmentJriverAlbumBinding;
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

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JRiverAlbumFragment extends JRiverBaseFragment implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<JRiverItemBean> {
    private RiverViewModel viewModel;
    private FragmentJriverAlbumBinding mBinding;
    private JRiverItemAdapter itemAdapter;

    /**
     * Values from the arguments. tagId drives both the file listing and the cover URL, type picks
     * album or playlist behaviour, and playlistId decides whether delete is offered.
     */
    private String tagId;
    private String title;
    private String type;
    private String playlistId;
    /**
     * isMore becomes true only when a non-empty page arrives. checkRecyclerViewBottom clears it
     * before it sends a request, so repeated scroll events near the bottom send one request. page
     * is the zero-based index passed to getFileKeysById.
     */
    private boolean isMore = false;
    private int page = 0;

    /**
     * Values go into a Bundle rather than fields, so a fragment the system recreates gets the same
     * values back; onCreate reads them by these same keys.
     */
    public static JRiverAlbumFragment newInstance(String tagId, String title, String type, String playlistId) {
        JRiverAlbumFragment fragment = new JRiverAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putString("playlistId", playlistId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the files and total LiveData belong to this page alone.
        viewModel = new ViewModelProvider(this).get(RiverViewModel.class);
        try {
            if (getArguments() != null) {
                tagId = getArguments().getString("tagId");
                title = getArguments().getString("title");
                type = getArguments().getString("type");
                playlistId = getArguments().getString("playlistId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mBinding must exist before initView, which wires every view through it.
        mBinding = FragmentJriverAlbumBinding.inflate(getLayoutInflater());
        initView();
        return mBinding.getRoot();
    }

    public void initView() {
        mBinding.back.setOnClickListener(this);
        mBinding.ivMenu.setOnClickListener(this);
        mBinding.llPlay.setOnClickListener(this);
        mBinding.llShufflePlay.setOnClickListener(this);
        mBinding.ivDelete.setOnClickListener(this);
        mBinding.tvAlbumName.setText(title);
        // Load the next page once the scroll view is near its bottom
        mBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Fires when the visible bottom is within 100 px of the content's end. For
                // example, scrollY 900 plus height 1000 gives 1900, which meets 2000 − 100.
                // checkRecyclerViewBottom then decides whether the list has really ended.
                if (mBinding.scrollView.getScrollY() + mBinding.scrollView.getHeight() >= mBinding.scrollView.getChildAt(0).getHeight() - 100) {
                    checkRecyclerViewBottom();
                }
            }
        });
        try {
            // Delete is offered only for the playlist type with a playlistId that parses to a
            // positive number. A null or non-numeric id makes parseInt throw; the exception is
            // caught and the layout's own visibility stays.
            mBinding.ivDelete.setVisibility(TextUtils.equals(type, JRiverUserManager.J_RIVER_PLAYLIST_TYPE) && Integer.parseInt(playlistId) > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String token = JRiverApi.getInstance(getContext()).getAuthorization();
            // Same test as above, now also requiring a non-empty authorization token; its result
            // replaces the one set just before.
            mBinding.ivDelete.setVisibility(TextUtils.equals(type, JRiverUserManager.J_RIVER_PLAYLIST_TYPE) && Integer.parseInt(playlistId) > 0 && !TextUtils.isEmpty(token) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemAdapter = new JRiverItemAdapter();
        itemAdapter.setAlbum(true);
        // The adapter gets the playlist id and a flag that is true only for the user playlist
        // type.
        itemAdapter.setPlaylist(playlistId, TextUtils.equals(type, JRiverUserManager.J_RIVER_PLAYLIST_TYPE));
        itemAdapter.setOnItemClickListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mBinding.recyclerView.setAdapter(itemAdapter);
        viewModel.getFiles().observe(getViewLifecycleOwner(), new Observer<List<JRiverItemBean>>() {
            @Override
            public void onChanged(List<JRiverItemBean> itemBeans) {
                // A non-empty page allows further loading. The first page replaces the list and
                // later pages are appended. A null or empty page stops paging, and the empty
                // layout shows only if nothing was loaded before.
                if (itemBeans != null && itemBeans.size() > 0) {
                    isMore = true;
                    if (itemAdapter.getItemCount() == 0) {
                        itemAdapter.setList(itemBeans);
                    } else {
                        itemAdapter.addAll(itemBeans);
                    }
                    mBinding.emptyLayout.setVisibility(View.GONE);
                } else {
                    isMore = false;
                    if (itemAdapter.getItemCount() == 0) {
                        mBinding.emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Turns back on the nested scrolling that checkRecyclerViewBottom turned off
                // during the request, and hides the spinner in both branches.
                mBinding.scrollView.setNestedScrollingEnabled(true);
                mBinding.pb.setVisibility(View.GONE);
            }
        });
        viewModel.getFilesTotal().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String total) {
                mBinding.tvArtistName.setText(total);
                // The total line is hidden when the text is null or empty.
                mBinding.tvArtistName.setVisibility(TextUtils.isEmpty(total) ? View.GONE : View.VISIBLE);
            }
        });
        setAlbumCover();
        // Starts from page 0 with loading blocked, so the scroll listener cannot send a second
        // request before the first page lands.
        page = 0;
        isMore = false;
        mBinding.pb.setVisibility(View.VISIBLE);
        viewModel.getFileKeysById(getContext(), tagId, page);
    }

    private void checkRecyclerViewBottom() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // The recycler check confirms the end. With 20 rows, position 19 must be visible; only
        // then, and only if isMore, is page increased and requested.
        if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
            if (isMore) {
                isMore = false;
                mBinding.pb.setVisibility(View.VISIBLE);
                mBinding.scrollView.setNestedScrollingEnabled(false);
                ++page;
                viewModel.getFileKeysById(getContext(), tagId, page);
            }
        }
    }

    private void setAlbumCover() {
        // The cover URL comes from tagId. The placeholder shows while the image loads and also if
        // loading fails.
        String url = JRiverApi.getInstance(getContext()).getImageUrl(tagId);
        GlideApp.with(this)
                .load(url)
                .placeholder(R.drawable.placeholder_jriver)
                .error(R.drawable.placeholder_jriver)
                .centerCrop()
                .into(mBinding.ivCover);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getFiles().removeObservers(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            remove();
        } else if (view.getId() == R.id.iv_menu) {
            showAlbumMenuDialog();
        } else if (view.getId() == R.id.ll_play) {
            if (itemAdapter != null && itemAdapter.getItemCount() > 0) {
                // Plays from the first loaded row, with isClear true and shuffled false.
                play(true, false, itemAdapter.getItem(0).getKey());
            }
        } else if (view.getId() == R.id.ll_shuffle_play) {
            if (itemAdapter != null && itemAdapter.getItemCount() > 0) {
                // nextInt(count) returns 0 to count − 1, so a count of 12 gives 0 to 11, always a
                // valid row index.
                int pos = new Random().nextInt(itemAdapter.getItemCount());
                play(true, true, itemAdapter.getItem(pos).getKey());
            }
        } else if (view.getId() == R.id.iv_delete) {
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        // Fault mended: "new ConfirmDialog<>" in this chain was inferred as ConfirmDialog<Object>,
        // which does not take the OnConfirmListener<String> below; the type is now given.
        new ConfirmDialog<String>(getContext())
                .setTip(R.string.tip)
                .setMessage(R.string.msg_delete_song_list)
                .setOnConfirmListener(new ConfirmDialog.OnConfirmListener<String>() {
                    @Override
                    public void onConform(View view, String s) {
                        // Deletes by playlistId. Only a body whose status is "OK" counts as
                        // success and closes this page through remove(). A null body, any other
                        // status or a network failure shows the failure toast.
                        JRiverApi.getInstance(getContext())
                                .deletePlaylist(playlistId)
                                .enqueue(new Callback<JRiverResponse>() {
                                    @Override
                                    public void onResponse(@NonNull Call<JRiverResponse> call, @NonNull Response<JRiverResponse> response) {
                                        JRiverResponse baseResponse = response.body();
                                        if (baseResponse != null && TextUtils.equals(baseResponse.getStatus(), "OK")) {
                                            ToastUtil.showToast(getContext(), R.string.box_delete_success);
                                            remove();
                                        } else {
                                            ToastUtil.showToast(getContext(), R.string.box_delete_fail);
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<JRiverResponse> call, @NonNull Throwable t) {
                                        ToastUtil.showToast(getContext(), R.string.box_delete_fail);
                                    }
                                });
                    }
                })
                .show();
    }

    private void showAlbumMenuDialog() {
        // The menu receives only the rows loaded so far; isAlbum is true for every type except the
        // user playlist.
        new JRiverAlbumMenuDialog(getContext()).setAlbumInfo(title, tagId, itemAdapter.getList())
                .isAlbum(!TextUtils.equals(type, JRiverUserManager.J_RIVER_PLAYLIST_TYPE))
                .show();
    }

    @MusicView
    public void onStateChanged(@NonNull MusicState state) {
        // Stores the new state in MusicManager, then lets the adapter mark the playing row. The
        // null check covers states that arrive before initView has built the adapter.
        MusicManager.getInstance().setMusicState(state);
        if (itemAdapter != null) {
            itemAdapter.setPlayState(state);
        }
    }

    @Override
    public void onItemClick(View view, List<JRiverItemBean> data, int position) {
        // Tapping a row plays from that row's key, with isClear and shuffled both false.
        play(false, false, data.get(position).getKey());
    }

    /**
     * Sends tagId, an album or playlist source chosen from type, the two flags and the start key.
     * Only a body with status 200 counts as success; anything else, including a network failure,
     * shows the failure toast.
     */
    public void play(boolean isClear, boolean shuffled, int key) {
        Call<JRiverBaseBean> call = JRiverDeviceApi.getInstance(getContext())
                .playJRiverMusic(tagId,
                        !TextUtils.equals(type, JRiverUserManager.J_RIVER_PLAYLIST_TYPE) ? JRiverUserManager.J_RIVER_ALBUM : JRiverUserManager.J_RIVER_PLAYLIST,
                        isClear,
                        shuffled,
                        key);
        call.enqueue(new Callback<JRiverBaseBean>() {
            @Override
            public void onResponse(@NonNull Call<JRiverBaseBean> call, @NonNull Response<JRiverBaseBean> response) {
                JRiverBaseBean body = response.body();
                if (body != null && body.getStatus() == 200) {
                    ToastUtil.showToast(getContext(), R.string.operate_success);
                } else {
                    ToastUtil.showToast(getContext(), R.string.operate_fail);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JRiverBaseBean> call, @NonNull Throwable t) {
                ToastUtil.showToast(getContext(), R.string.operate_fail);
            }
        });
    }
}
