/*
 * Asks for a playlist name and either creates a new playlist or renames the given one through
 * MusicManager's async calls. Rename mode pre-fills the current name and changes the dialog title.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.evtool.ZalnorelTool;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.databinding.DialogCreatePlaylistBinding;

public class CreatePlaylistDialog extends Dialog implements View.OnClickListener {
    private SongList mPlaylist;
    private ZcpDevice device;
    private boolean isRename;
    private Context context;
    private DialogCreatePlaylistBinding binding;

    public CreatePlaylistDialog(Context context, ZcpDevice device, boolean isRename) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.device = device;
        this.isRename = isRename;
    }

    public CreatePlaylistDialog(Context context, ZcpDevice device, SongList playlist, boolean isRename) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.device = device;
        this.mPlaylist = playlist;
        this.isRename = isRename;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCreatePlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.create.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        // The rename title and pre-filled name need both a playlist and the rename flag; otherwise
        // the create title is shown.
        if(mPlaylist!=null&&isRename){
            binding.dialogTitle.setText(R.string.rename_song_list);
            binding.title.setText(mPlaylist.getName());
        }else{
            binding.dialogTitle.setText(R.string.song_sheet_create);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                break;
            case R.id.create:
                // The name is trimmed, so "  Mix " is stored as "Mix", and input of only spaces
                // counts as blank.
                String title = binding.title.getText().toString().trim();
                if (title.isEmpty()) {
                    ZalnorelTool.toast(context, context.getString(R.string.msg_playlist_name_not_blank));
                    // Returns before dismiss, so the dialog stays open with a toast and the user
                    // can fix the name.
                    return;
                }
                // Only the flag picks rename or create; a successful save then falls through to
                // dismiss.
                if(isRename){
                    MusicManager.getAsync().renameSongList(mPlaylist, title);
                }else{
                    MusicManager.getAsync().addSongList(title);
                }
                break;
            default:
                break;
        }
        dismiss();
    }
}
