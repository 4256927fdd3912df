/*
 * Shows an action menu for one item: a header with title, optional subtitle and image, plus four
 * entries with type codes 14 to 17. setInfo fills the header, builds the entries and captures
 * itemId and itemType for the click handler, so it must run before show. handClick maps each code
 * to an addAllKKBoxMusicToPlayQueue call with its own flags value, or, for 17, first opens a local
 * playlist picker whose chosen id is sent with flags 4. Requests run asynchronously; the dialog
 * dismisses itself right away, and a success toast appears later only for status 200.
 */
package com.selnolia.tv_kkbox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.dialog.AddToLocalPlaylistDialog;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.kkboxapi.bean.BoxMenuInfo;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.adapter.BoxMenuAdapter;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.tv_kkbox.databinding.DialogBoxMenuBinding;
import com.selnolia.tv_kkbox.util.PlaylistImageUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxPlaylistMenuDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private DialogBoxMenuBinding menuBinding;
	private OnDialogClickListener mListener;
	private String currentPlaylistId;
	private BoxMenuAdapter menuAdapter;

	public KKBoxPlaylistMenuDialog(@NonNull Context context) {
		this(context, R.style.base_dialog);
	}

	public KKBoxPlaylistMenuDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		menuBinding = DialogBoxMenuBinding.inflate(getLayoutInflater());
		setContentView(menuBinding.getRoot());
	}

	public KKBoxPlaylistMenuDialog setCurrentPlaylistId(String playlistId) {
		this.currentPlaylistId = playlistId;
		return this;
	}

	/**
	 * Any exception while building the view is printed, and the same dialog is still returned,
	 * possibly only partly filled.
	 */
	public KKBoxPlaylistMenuDialog setInfo(String title, String subTitle, String pic, String itemId, int itemType, boolean isArtistType) {
		try {
			menuBinding.title.setText(title);
			// An empty or null subtitle hides the subtitle line.
			if (!TextUtils.isEmpty(subTitle)) {
				menuBinding.subInfo.setVisibility(View.VISIBLE);
				menuBinding.subInfo.setText(subTitle);
			} else {
				menuBinding.subInfo.setVisibility(View.GONE);
			}
			// Artist images are drawn oval with no corner radius; all others get 5dp rounded
			// corners.
			menuBinding.icon.setOval(isArtistType);
			menuBinding.icon.setCornerRadius(isArtistType ? 0 : Utils.dip2px(context,5));
			Glide.with(context).load(pic)
					.error(R.drawable.kkbox_placeholder)
					.centerCrop().into(menuBinding.icon);
			// The numeric codes here are the ones handClick switches on, so the two places must
			// change together.
			List<BoxMenuInfo> list = new ArrayList<>();
			list.add(new BoxMenuInfo(14, context.getString(R.string.online_play_all_now)));
			list.add(new BoxMenuInfo(15, context.getString(R.string.online_play_all_next)));
			list.add(new BoxMenuInfo(16, context.getString(R.string.online_add_all_play_queue)));
			list.add(new BoxMenuInfo(17, context.getString(R.string.online_all_insert_playlist)));
			menuAdapter = new BoxMenuAdapter(context, list);
			LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
			menuBinding.menuList.setLayoutManager(layoutManager);
			menuBinding.menuList.setAdapter(menuAdapter);
			menuAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<BoxMenuInfo>() {
				@Override
				public void itemClick(BoxMenuInfo model, int position) {
					handClick(itemId, itemType, model.getType());
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}
	public Dialog setOnDialogClickListener(OnDialogClickListener l) {
		this.mListener = l;
		return this;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.cancel) {
			dismiss();
		}
	}
	private void handClick(String id, int itemType, int type) {
		// A code not listed here does nothing except dismiss the dialog.
		switch (type) {
			case 14:
				// The listId of -1 is sent for the queue entries; only the local playlist path
				// sends a real list id.
				addKKBoxMusicToPlayQueue(id, itemType,0,-1);
				break;
			case 15:
				addKKBoxMusicToPlayQueue(id, itemType,1,-1);
				break;
			case 16:
				addKKBoxMusicToPlayQueue(id, itemType,2,-1);
				break;
			case 17:
				showLocalPlaylistDialog(id, itemType);
				break;
		}
		// Opened right after the request is enqueued, without waiting for its response.
		if (type == 14) {
			PlaylistImageUtil.startDetailActivity();
		}
		// Dismisses for every code. For 17 the picker is already shown, and its selection callback
		// still sends the request after this dialog has closed.
		dismiss();
	}
	private void showLocalPlaylistDialog(String id, int itemType) {
		new AddToLocalPlaylistDialog(context).setOnSelectPlaylistListener(new AddToLocalPlaylistDialog.OnSelectPlaylistListener() {
			@Override
			public void onSelected(SongList songList) {
				addKKBoxMusicToPlayQueue(id, itemType, 4, songList.getId());
			}
		}).show();
	}

	private void addKKBoxMusicToPlayQueue(String id, int type, int flags, int listId) {
		KKBoxDeviceApi.getInstance(context).addAllKKBoxMusicToPlayQueue(id, type, flags, listId).enqueue(new Callback<BoxDeviceBase>() {
			@Override
			public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
				BoxDeviceBase boxDeviceBase = response.body();
				// Only status 200 gives feedback; other statuses and network failures show
				// nothing.
				if (boxDeviceBase != null && boxDeviceBase.getStatus() == 200) {
					ToastUtil.showToast(context, com.zalnorel.mylibrary.R.string.operate_success);
				}
			}

			@Override
			public void onFailure(Call<BoxDeviceBase> call, Throwable t) {

			}
		});
	}
}
