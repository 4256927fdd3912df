/*
 * Edits a composer's name and cover on top of BottomEditDialog, using ArtistInfo as the model.
 * Covers come only from the file browser. OK and reset go to MusicManager's composer calls. The
 * replies arrive in onResetComposer and onEditComposer.
 */
package com.selnolia.control.phone.module.music.dialog.edit;

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class ComposerEditDialog extends BottomEditDialog{

    private ArtistInfo artistInfo;

    public ComposerEditDialog(BaseFragment fragment, ArtistInfo artistInfo) {
        super(fragment);
        this.artistInfo = artistInfo;
    }

    @Override
    protected void onOK() {
        MusicManager.getInstance().editComposer(artistInfo.getId(), currentName, currentCover, isReset);
    }

    @Override
    protected void onReset() {
        MusicManager.getInstance().resetComposer(artistInfo.getId(), currentName);
    }

    @Override
    protected void onChangeCover() {
        browse(getContext().getString(R.string.change_img));
    }

    /**
     * The picked path is already stored in currentCover by the base observer, but the icon is not
     * reloaded here.
     */
    @Override
    protected void fileCallback(String path) {

    }

    @Override
    protected void loadView() {
        // With no composer, the fields and views are left as they are.
        if (artistInfo == null){
            return;
        }
        binding.title.setText(R.string.edit_composer);
        binding.text.setText(R.string.composer_name);
        currentName = artistInfo.getName();
        currentCover = artistInfo.getThumb();
        imageLoader.composer(artistInfo)
                .loadComposer()
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon))
                .intoNoDisk(binding.icon);
        binding.artistName.setText(artistInfo.getName());
    }

    @MusicView
    public void onResetComposer(ArtistInfo artistInfo){
        // The held composer's index is copied onto the reset reply before the swap, so the
        // replacement keeps the old index. The views then reload from the new object.
        artistInfo.setIndex(this.artistInfo.getIndex());
        this.artistInfo = artistInfo;
        loadView();
    }

    @MusicView
    public void onEditComposer(int status, boolean isRest){
        // Only status 200 commits the edits, posts the composer and closes. Any other status shows
        // not_support and keeps the dialog open.
        if (status == 200){
            ToastUtil.showToast(getContext(), R.string.success);
            artistInfo.setThumb(currentCover);
            artistInfo.setName(currentName);
            EventBus.getDefault().post(artistInfo);
            dismiss();
        }else {
            ToastUtil.showToast(getContext(), R.string.not_support);
        }
    }
}
