/*
 * Bottom dialog that lists playlists so one can be picked for a Music item. onCreate wires up the
 * list and sizes the window, then attaches the dialog to MusicManager and asks the async presenter
 * for playlists. The @MusicView methods take the results: onSongLists fills the adapter and
 * resizes the list. Row 0 opens an EditDialog that sends a new playlist name, and a 0 result in
 * onAddSongList reloads the lists. Any other row hands the matching SongList to the listener and
 * closes the dialog, and closing also detaches it from MusicManager.
 */
package com.zalnorel.mylibrary.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.adapter.AddToLocalPlaylistAdapter;
import com.zalnorel.mylibrary.databinding.DialogAddToLocalPlaylistBinding;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.IMusicPresenter;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class AddToLocalPlaylistDialog extends BaseThemeBottomDialog {
    private DialogAddToLocalPlaylistBinding binding;
    private Context context;
    private String title;
    private Music mMusic;
    private OnSelectPlaylistListener listener;

    private AddToLocalPlaylistAdapter adapter;
    public AddToLocalPlaylistDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public AddToLocalPlaylistDialog(Context context, String title) {
        this(context, title, R.style.BottomDialog);
    }

    /**
     * The binding is inflated and set as content in the constructor, so binding is ready before
     * onCreate runs.
     */
    public AddToLocalPlaylistDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        binding = DialogAddToLocalPlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public AddToLocalPlaylistDialog(Context context, String title, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.title = title;
        binding = DialogAddToLocalPlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public AddToLocalPlaylistDialog setMusicInfo(Music music) {
        mMusic = music;
        return this;
    }

    public AddToLocalPlaylistDialog setOnSelectPlaylistListener(OnSelectPlaylistListener onSelectPlaylistListener) {
        listener = onSelectPlaylistListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // title is set only by the constructors that take one; a null or empty title leaves the
        // layout's own text.
        if (!TextUtils.isEmpty(title)) {
            binding.title.setText(title);
        }
        binding.cancel.setOnClickListener(v -> {
            dismiss();
        });
        adapter = new AddToLocalPlaylistAdapter(context);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.list.setAdapter(adapter);
        adapter.setOnItemClickListener(mOnItemClickListener);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // When getOrientation returns true, the window is a full-width bottom sheet: width -1
            // is MATCH_PARENT and height -2 is WRAP_CONTENT. Otherwise the window wraps its
            // content and is centered.
            if (OrientationUtil.getOrientation()) {
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                attributes.width = -1;
                attributes.height = -2;
            } else {
                attributes.gravity = Gravity.CENTER;
                attributes.width = -2;
                attributes.height = -2;
            }
            window.setAttributes(attributes);
        }
        // The dialog is registered with MusicManager before refresh sends its requests, and
        // dismiss detaches it, so the two calls stay paired.
        MusicManager.getInstance().attach(this);
        refresh();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Detach runs after super.dismiss on every close path here: the cancel button and a picked
        // playlist alike.
        MusicManager.getInstance().detach(this);
    }

    public interface OnSelectPlaylistListener {
        void onSelected(SongList songList);
    }

    private void refresh() {
        // Neither call's return value is used here; the responses arrive through the @MusicView
        // methods below.
        IMusicPresenter asyncMusicApi = MusicManager.getAsync();
        asyncMusicApi.getFavoriteCount();
        asyncMusicApi.getSongLists(0, 50, 0);
    }

    @MusicView
    public void onSongLists(List<SongList> list) {
        adapter.setList(list);
        Log.i("2333","onSongLists adapter: "+adapter.getItemCount());
        ViewGroup.LayoutParams layoutParams = binding.list.getLayoutParams();
        // The row height is the sw_60dp dimension when getOrientation returns true, else 50dp
        // converted to pixels. For example, with 3 playlists and 50 px rows the list is min(4, 6)
        // × 50 = 200 px tall; with 10 playlists it stops at 6 × 50 = 300 px.
        int dp2px = OrientationUtil.getOrientation() ? (int) getContext().getResources().getDimension(R.dimen.sw_60dp) : DensityUtil.dp2px(getContext(), 50.0f);
        // One extra row for the "new playlist" entry, capped at six visible rows
        layoutParams.height = Math.min(list.size() + 1, 6) * dp2px;
        binding.list.setLayoutParams(layoutParams);
    }

    @MusicView
    public void onAddSongList(int i, SongList songList) {
        // A result of 0 reloads the lists so the new playlist appears; any other value shows the
        // failure toast.
        if (i != 0) {
            if (i != 1) {
                ToastUtil.showToast(getContext(), R.string.operate_fail);
            } else {
                ToastUtil.showToast(getContext(), R.string.operate_fail);
            }
        } else {
            refresh();
        }
    }

    @MusicView
    public void onFavoriteCount(int i) {
    }

    private BaseRecyclerAdapter.OnItemClickListener<SongList> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<SongList>() {
        @Override
        public void onItemClick(View view, List<SongList> list, int position) {
            // Row 0 is the create-playlist entry, so a picked row maps to list.get(position - 1).
            // For example, position 3 returns index 2, the third playlist.
            if (position == 0) {
                new EditDialog<>(getContext(), mMusic)
                        .setTitleRes(R.string.song_list_name)
                        .setOnEditListener(new EditDialog.OnEditListener<Music>() {
                            @Override
                            public boolean onEdit(Music info, String str) {
                                if (TextUtils.isEmpty(str)) {
                                    ToastUtil.showToast(getContext(), R.string.msg_song_list_name_empty);
                                    return false;
                                }
                                MusicManager.getAsync().addSongList(str);
                                return true;
                            }
                        }).show();
            } else {
                if (listener != null) {
                    listener.onSelected(list.get(position-1));
                }
                // The success toast and dismiss happen even when no listener is set.
                ToastUtil.showToast(getContext(), R.string.operate_success);
                dismiss();
            }
        }
    };

}
