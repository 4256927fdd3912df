/*
 * Shows one Plex album and sends play requests for its tracks to a controlled device over HTTP. It
 * reads the album from the intent, fetches the album's detail, then fetches its tracks using the
 * key from that detail. Both fetches go through getPlexMusicAlbumDetailInfo and are told apart by
 * the childState flag. The first stores metadataDTO, which the second needs to build mListUrl.
 * Play, shuffle and row taps do nothing until a non-empty track list has set mListUrl.
 */
package com.zalnorel.plexmusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.plexapi.PlexServerApi;
import com.zalnorel.plexapi.bean.PlexMediaDetailInfo;
import com.zalnorel.plexapi.bean.dto.MetadataDTO;
import com.zalnorel.plexapi.callback.PlexApiCallback;
import com.zalnorel.plexapi.config.PlexConfig;
import com.zalnorel.plexmusic.R;
import com.zalnorel.plexmusic.adapter.PlexMusicListAdapter;
import com.zalnorel.plexmusic.base.PlexBaseActivity;
import com.zalnorel.plexmusic.databinding.ActivityPlexAlbumDetailBinding;
import com.zalnorel.plexmusic.image.GlideUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PlexAlbumDetailActivity extends PlexBaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<MetadataDTO> {
	/**
	 * Intent extra key under which the album MetadataDTO arrives in serialized form.
	 */
	private static final String KEY_ALBUM = "plex_album";

	private ActivityPlexAlbumDetailBinding mBinding;
	private PlexMusicListAdapter musicListAdapter;

	/**
	 * Album passed in by the caller; only its rating key is used, to form the first request path.
	 */
	private MetadataDTO mPlexAlbum;
	/**
	 * First metadata entry of the album detail response; its key is the path for the track list
	 * request and for mListUrl.
	 */
	private MetadataDTO metadataDTO;
	private List<MetadataDTO> musicList = new ArrayList<>();
	private String sectionUUID;
	/**
	 * Stays empty until tracks load; every play path checks it before sending a request.
	 */
	private String mListUrl = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Attaching happens before initView, so state callbacks may arrive before the adapter
		// exists. onStateChanged guards against that, and onDestroy detaches.
		MusicManager.getInstance().attach(this);
		initView();
	}

	@Override
	public void initView() {
		mBinding = ActivityPlexAlbumDetailBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());
		mProgressBar = mBinding.progressBar;
		mBinding.back.setOnClickListener(this);
		mBinding.play.setOnClickListener(this);
		mBinding.shufflePlay.setOnClickListener(this);
		// Read in a post so the back bar has been laid out and reports a real height.
		mBinding.back.post(() -> {
			titleLayoutHeight = mBinding.back.getHeight();
		});
		Intent intent = getIntent();
		if(intent != null) {
			mPlexAlbum = (MetadataDTO) intent.getSerializableExtra(KEY_ALBUM);

			// The adapter must exist before the detail callbacks call setList on it.
			initAlbumTrackView();
			// A rating key of 123 gives the request path "/library/metadata/123".
			String url = "/library/metadata/" + mPlexAlbum.getRatingKey();
			getPlexMusicAlbumDetailInfo(url,false);
		}
		// Scrolling fades in the title bar background and the second title by an alpha derived
		// from the scroll offset.
		mBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			// The theme color resource is resolved once, when the listener is created, not on
			// every scroll event.
			final int color = ThemeManager.getInstance().getResourceId(PlexAlbumDetailActivity.this, R.attr.play_bg_color);
			@Override
			public void onScrollChanged() {
				int scrollY = mBinding.scrollView.getScrollY();
				float alpha = calculateAlpha(scrollY);
				mBinding.back.setBackgroundColor(getAlphaColor(alpha,getResources().getColor(color)));
				mBinding.tvTitle2.setAlpha(alpha);
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			onBackPressed();
		} else if (id == R.id.play) {
			if (!musicList.isEmpty()) {
				// Plain play always starts from the first track with play mode 3. Shuffle starts
				// at a random track with mode 2, and row taps send mode -1.
				String ratingKey = musicList.get(0).getRatingKey();
				if (!TextUtils.isEmpty(mListUrl)) {
					playPlexMusicList(mListUrl, ratingKey, false, 3);
				}

			} else {
				toast(getString(R.string.plex_msg_no_song_canplay));
			}
		} else if (id == R.id.shufflePlay) {
			if (!musicList.isEmpty()) {
				// nextInt(size) yields 0 to size-1; the isEmpty check guarantees size is at least
				// 1.
				int index = new Random().nextInt(musicList.size());
				String ratingKey = musicList.get(index).getRatingKey();
				if (!TextUtils.isEmpty(mListUrl)) {
					playPlexMusicList(mListUrl, ratingKey, true, 2);
				}
			} else {
				toast(getString(R.string.plex_msg_no_song_canplay));
			}
		}
	}

	private void initAlbumTrackView() {
		mBinding.musicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		musicListAdapter = new PlexMusicListAdapter(this, 1);
		mBinding.musicList.setAdapter(musicListAdapter);
		musicListAdapter.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(View view, List<MetadataDTO> data, int position) {
		// The same list URL is sent as for the play button, so the whole album plays, starting at
		// the tapped track.
		String ratingKey = data.get(position).getRatingKey();
		if (!TextUtils.isEmpty(mListUrl)) {
			playPlexMusicList(mListUrl, ratingKey, false, -1);
		}
	}
	private void setPlexAlbumDetailInfo(PlexMediaDetailInfo info,boolean childrenState){
		// Any failure, such as an empty metadata list at get(0), is only logged, leaving the
		// screen partly filled.
		try {
			if(!childrenState){
				metadataDTO = info.getMediaContainer().getMetadata().get(0);
				sectionUUID = info.getMediaContainer().getLibrarySectionUUID();
				String parentTitle = metadataDTO.getParentTitle();
				String title = metadataDTO.getTitle();
				long year = metadataDTO.getYear();
				String thumb = metadataDTO.getThumb();
				mBinding.albumName.setText(title);
				mBinding.tvTitle2.setText(title);
				mBinding.artistName.setText(parentTitle);
				// The date view is shown only for a positive year; otherwise it keeps its layout
				// visibility.
				if (year > 0) {
					mBinding.date.setVisibility(View.VISIBLE);
					mBinding.date.setText(year + "");
				}
				// Without a thumbnail, the cover, the blurred background and the header all fall
				// back to the default album drawable.
				if (thumb != null) {
					GlideUtils.loadImageByCache(this, thumb, R.drawable.plex_music_album_default, mBinding.albumCover);
					GlideUtils.loadBlurImageByCache(this,thumb,mBinding.albumBg);
					setLightBackground(this, thumb, mBinding.header, R.drawable.plex_music_album_default);
				}else {
					GlideUtils.loadImageByCache(this,  R.drawable.plex_music_album_default, mBinding.albumCover);
					GlideUtils.loadBlurImageByCache(this,R.drawable.plex_music_album_default,mBinding.albumBg);
					setLightBackground(this, "", mBinding.header, R.drawable.plex_music_album_default);
				}
				// Chains the second request, for the album's children, using the key just read.
				getPlexMusicAlbumDetailInfo(metadataDTO.getKey(),true);
			}else {
				// Replaces the track list that the play and shuffle handlers read.
				musicList = info.getMediaContainer().getMetadata();
				int size = musicList.size();
				mBinding.number.setText(String.format(getString(R.string.plex_artist_song_counts), size));
				// With zero tracks, mListUrl stays empty and the adapter is not updated; the play
				// buttons then show the "no song" toast.
				if (size > 0) {
					// For server address A and metadata key K, this gives A + K + "?checkFiles=1".
					mListUrl = PlexConfig.getServerAddress(this) + metadataDTO.getKey() + "?checkFiles=1";
					musicListAdapter.setList(musicList);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@MusicView
	public void onStateChanged(MusicState state) {
		MusicManager.getInstance().setMusicState(state);
		// The null check covers callbacks that arrive before initView creates the adapter.
		if (musicListAdapter != null) {
			musicListAdapter.setMusicState(state);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MusicManager.getInstance().detach(this);
	}
	/**
	 * childState false fetches the album detail; true fetches its track list and fills the list.
	 */
	public void getPlexMusicAlbumDetailInfo(String url, boolean childState) {
		PlexServerApi.getInstance(this).getPlexMediaDetailInfo(new PlexApiCallback<PlexMediaDetailInfo>() {
			@Override
			public void onNext(PlexMediaDetailInfo plexMediaDetailInfo) {
				setPlexAlbumDetailInfo(plexMediaDetailInfo,childState);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}

			@Override
			public void onStart() {
				super.onStart();
				// 1001: show progress
				mHandler.removeMessages(SHOW_LOAD_PROGRESS);
				mHandler.sendEmptyMessage(SHOW_LOAD_PROGRESS);
			}

			@Override
			public void onCompleted() {
				super.onCompleted();
				// 1000: hide progress
				mHandler.removeMessages(SHOW_LOAD_PROGRESS);
				mHandler.sendEmptyMessage(LOAD_DATA_SUC);
			}
		}, url,true);
	}
	protected void playPlexMusicList(String listUrl, String ratingkey, boolean isShufflePlay, int playMode) {
		try {
			// The list URL carries its own query string ("?checkFiles=1"), so it is
			// percent-encoded to stay one parameter. The rating key is inserted unencoded.
			final String listEURL = URLEncoder.encode(listUrl, "UTF-8");
			// Booleans format as "true" or "false", and the play mode as its decimal value.
			OkGo.get(Utils.toUrl(getDevice(), String.format("/SelnoliaMusicControl/v2/playPlexMusicList?listUrl=%s&ratingKey=%s&isShufflePlay=%s&playMode=%s",
					listEURL, ratingkey, isShufflePlay, playMode))).execute(new StringCallback() {
				@Override
				public void onSuccess(String s, Call call, Response response) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
