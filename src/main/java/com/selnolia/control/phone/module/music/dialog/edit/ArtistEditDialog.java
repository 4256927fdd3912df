/*
 * Edits an artist's name and cover on top of BottomEditDialog. A cover can come from two places,
 * chosen in a ChangeCoverDialog: an online image list in ArtistImageDialog or the file browser.
 * Either choice updates currentCover, clears isReset and reloads the icon through a post on the
 * icon view. Server replies come back through onResetArtist, onEditArtist and onGetImage.
 */
package com.selnolia.control.phone.module.music.dialog.edit;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.dialog.ArtistImageDialog;
import com.selnolia.control.phone.module.music.dialog.ChangeCoverDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ArtistEditDialog extends BottomEditDialog{

    private ArtistInfo artistInfo;

    public ArtistEditDialog(BaseFragment fragment, ArtistInfo artistInfo) {
        super(fragment);
        this.artistInfo = artistInfo;
    }

    @Override
    protected void onOK() {
        MusicManager.getInstance().editArtist(artistInfo.getId(), currentName, currentCover, isReset);
    }

    @Override
    protected void onReset() {
        MusicManager.getInstance().resetArtist(artistInfo.getId(), currentName);
    }

    @Override
    protected void onChangeCover() {
        // Both dialogs are built fresh on each tap, so the image dialog's isShowing guard only
        // covers repeated ONLINE choices within one chooser.
        ChangeCoverDialog changeCoverDialog = new ChangeCoverDialog(getContext());
        ArtistImageDialog artistImageDialog = new ArtistImageDialog(getContext(), artistInfo);
        // An empty url is ignored. A non-empty url becomes the cover and clears isReset, so OK
        // sends it as an edit rather than a reset.
        artistImageDialog.setListener(url -> {
            if (!TextUtils.isEmpty(url)){
                currentCover = url;
                isReset = false;
                binding.icon.post(()->{
                    Glide.with(binding.icon)
                            .load(currentCover)
                            .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon))
                            .into(binding.icon);
                });
            }
        });
        changeCoverDialog.setListener(type -> {
            // ONLINE opens the image list. Any other type opens the file browser, whose result
            // comes back through the base observer and fileCallback.
            if (type == ChangeCoverDialog.ONLINE){
                if (!artistImageDialog.isShowing()){
                    artistImageDialog.show();
                }
            }else {
                browse(getContext().getString(R.string.change_img));
            }
        });
        changeCoverDialog.show();
    }

    @Override
    protected void loadView(){
        // With no artist, the fields and views are left as they are.
        if (artistInfo == null){
            return;
        }
        currentName = artistInfo.getName();
        currentCover = artistInfo.getThumb();
        imageLoader.artist(artistInfo)
                .loadArtist()
                .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon))
                .intoNoDisk(binding.icon);

        binding.artistName.setText(artistInfo.getName());
    }

    @Override
    protected void fileCallback(String path) {
        // The path is stored on the artist so that loadView shows it. loadView also resets
        // currentName from artistInfo, so the typed name is saved first and restored afterwards.
        // For example, a name typed as "X" before picking is still "X" in the field and in
        // currentName after the reload.
        artistInfo.setThumb(path);
        isReset = false;
        binding.icon.post(()->{
            String name = currentName;
            loadView();
            binding.artistName.setText(name);
            currentName = name;
        });
    }

    @MusicView
    public void onResetArtist(ArtistInfo artistInfo){
        this.artistInfo = artistInfo;
        // Only the cover is taken from the reset reply; the typed name is kept. The image loads
        // with disk caching turned off.
        this.currentCover = artistInfo.getThumb();
        binding.icon.post(()->{
            Glide.with(binding.icon)
                    .load(this.artistInfo.getThumb())
                    .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.icon);
        });
    }

    @MusicView
    public void onEditArtist(int status, boolean isReset){
        // Only status 200 commits the edits into artistInfo, posts it and closes. Any other status
        // leaves the dialog open and shows the size-limit message.
        if (status == 200){
            ToastUtil.showToast(getContext(), R.string.success);
            artistInfo.setThumb(currentCover);
            artistInfo.setName(currentName);
            EventBus.getDefault().post(artistInfo);
            dismiss();
        }else {
            ToastUtil.showToast(getContext(), "The selected picture cannot be larger than 5MB");
        }
    }

    @MusicView
    public void onGetImage(File file){
        // Images that arrive after the dialog has closed are dropped.
        if (!isShowing()){
            return;
        }
        binding.icon.post(()->{
            Glide.with(binding.icon)
                    .load(file)
                    .placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon))
                    .into(binding.icon);
        });
    }
}
