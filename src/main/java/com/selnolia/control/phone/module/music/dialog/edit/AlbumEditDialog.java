/*
 * Edits an album's name and cover on top of BottomEditDialog. loadView fills the labels, name
 * field and cover from albumInfo and seeds currentName and currentCover. OK and reset send the
 * album id to MusicManager. The replies arrive in the @MusicView methods, which refresh the views
 * or publish the edited album.
 */
package com.selnolia.control.phone.module.music.dialog.edit;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class AlbumEditDialog extends BottomEditDialog{

    private AlbumInfo albumInfo;

    public AlbumEditDialog(BaseFragment fragment, AlbumInfo albumInfo) {
        super(fragment);
        this.albumInfo = albumInfo;
    }

    @Override
    protected void onOK() {
        // Sends whatever the name field and cover currently hold. isReset is true once the reset
        // button has been tapped.
        MusicManager.getInstance().editAlbum(albumInfo.getId(), currentName, currentCover, isReset);
    }

    @Override
    protected void onReset() {
        MusicManager.getInstance().resetAlbum(albumInfo.getId(), currentName);
    }

    @Override
    protected void onChangeCover() {
        browse(getContext().getString(R.string.change_img));
    }


    @Override
    protected void loadView(){
        binding.title.setText(R.string.edit_album);
        binding.text.setText(R.string.album_name);
        // These values are seeded before the name field is set. The base text watcher then
        // overwrites currentName with the same text.
        currentName = albumInfo.getName();
        currentCover = albumInfo.getCover();
        imageLoader.album(albumInfo)
                .loadAlbum()
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_album_default_icon))
                .intoNoDisk(binding.icon);
        binding.artistName.setText(albumInfo.getName());
    }

    @MusicView
    public void onResetAlbum(AlbumInfo albumInfo){
        // Swaps in the reset album from the reply and reloads, which re-seeds currentName and
        // currentCover from it.
        this.albumInfo = albumInfo;
        loadView();
    }

    @MusicView
    public void onEditAlbum(int status, boolean isReset){
        ToastUtil.showToast(getContext(), R.string.success);
        albumInfo.setCover(currentCover);
        albumInfo.setName(currentName);
        EventBus.getDefault().post(albumInfo);
        dismiss();
    }

    /**
     * A picked file's path still reaches currentCover through the base observer, but the icon here
     * is not refreshed.
     */
    @Override
    protected void fileCallback(String path) {

    }
}
