/*
 * A playlist action menu shown as a plain Dialog. The constructor inflates
 * DialogSoundTrackMenuBinding and wires the cancel button. setPlaylistInfo fills the title, owner
 * name and artwork, then builds a fixed four-entry menu list. A menu item click passes that
 * entry's type to the listener from setOnDialogClickListener and closes the dialog. The cancel
 * button and the Menu key also close it. The constructor sets no adapter, so the list stays empty
 * until setPlaylistInfo is called.
 */
package com.selnolia.soundcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.adapter.SoundTrackMenuAdapter;
import com.selnolia.soundcloud.databinding.DialogSoundTrackMenuBinding;
import com.selnolia.soundcloud.interfaces.OnDialogClickListener;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundMenuInfo;
import com.selnolia.soundcloudapi.bean.SoundPlaylistInfo;
import com.selnolia.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SoundAlbumMenuDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private DialogSoundTrackMenuBinding menuBinding;
    private SoundTrackMenuAdapter menuAdapter;
    private OnDialogClickListener mListener;

    public SoundAlbumMenuDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public SoundAlbumMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Inflation uses the dialog's own layout inflater, so the themed context from themeResId
        // applies. The binding is kept for setPlaylistInfo.
        menuBinding = DialogSoundTrackMenuBinding.inflate(getLayoutInflater());
        setContentView(menuBinding.getRoot());
        menuBinding.cancel.setOnClickListener(this);
    }

    /**
     * Returns this so calls can be chained. Each call replaces the adapter and item listener, so
     * calling it again rebuilds the menu rather than appending to it.
     */
    public SoundAlbumMenuDialog setPlaylistInfo(SoundPlaylistInfo info, boolean cover) {
        menuBinding.title.setText(info.getTitle());
        // The owner line is shown only when the playlist has a user with a non-empty username;
        // otherwise it is GONE and takes no space.
        if (info.getUser() != null && !TextUtils.isEmpty(info.getUser().getUsername())) {
            menuBinding.subInfo.setVisibility(View.VISIBLE);
            menuBinding.subInfo.setText(info.getUser().getUsername());
        } else {
            menuBinding.subInfo.setVisibility(View.GONE);
        }
        // cover true draws the icon as an oval with zero corner radius; false keeps it rectangular
        // with 5dp corners converted to pixels for this context.
        menuBinding.icon.setOval(cover);
        menuBinding.icon.setCornerRadius(cover ? 0 : DensityUtil.dp2px(context, 5));
        // The artwork URL goes through SoundCloudApi.getNewImageUrl before loading. A failed load
        // shows sound_empty_track, and the image is center-cropped into the icon.
        Glide.with(context)
                .load(SoundCloudApi.getNewImageUrl(info.getArtworkUrl()))
                .error(R.drawable.sound_empty_track)
                .centerCrop()
                .into(menuBinding.icon);
        // The four entries carry types 13 to 16 in display order. These types, not list positions,
        // are what the listener receives.
        List<SoundMenuInfo> menuInfos = new ArrayList<>();
        menuInfos.add(new SoundMenuInfo(13, context.getString(R.string.online_play_all_now)));
        menuInfos.add(new SoundMenuInfo(14, context.getString(R.string.online_play_all_next)));
        menuInfos.add(new SoundMenuInfo(15, context.getString(R.string.online_add_all_play_queue)));
        menuInfos.add(new SoundMenuInfo(16, context.getString(R.string.online_all_insert_playlist)));
        menuAdapter = new SoundTrackMenuAdapter(context);
        menuAdapter.setList(menuInfos);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        menuBinding.menuList.setLayoutManager(manager);
        menuBinding.menuList.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SoundMenuInfo>() {
            @Override
            public void onItemClick(View view, List<SoundMenuInfo> list, int position) {
                SoundMenuInfo info = list.get(position);
                // Without a listener the click does nothing and the dialog stays open. With one,
                // the listener runs before dismiss.
                if (mListener != null) {
                    mListener.onClick(true, info.getType());
                    dismiss();
                }
            }
        });
        return this;
    }

    /**
     * The listener is read at click time, so it may be set before or after setPlaylistInfo. The
     * return type is Dialog, so chaining after this call sees only Dialog methods.
     */
    public Dialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The cancel button is the only view given this click listener, so other IDs are ignored.
        if (id == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Menu key press is consumed and closes the dialog. All other keys go to the default
        // Dialog handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
