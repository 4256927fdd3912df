/*
 * Binds Music items into cover-style grid cells. Each bind chooses one of three play-indicator
 * states for the row at the inherited selectedPosition, based on the current MusicState from the
 * MusicManager singleton. It then fills the title, highlighting searchKey when one is set, fills
 * the artist and loads the cover through ImageUtils. onPlayMusicViewHolder repeats only the
 * indicator logic and tag, so a play-state change can refresh one row without resetting its text.
 * Focus changes restyle the text, toggle the focus view and run a grid animation. updateAudio and
 * deleteAudio edit the list from getList in place, matching songs by id.
 */
package com.selnolia.streamer.player.adapter.music;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.adapter.BaseMusicAdapter;
import com.selnolia.streamer.player.tools.DisplayUtil;
import com.selnolia.streamer.player.tools.ImageUtils;
import com.selnolia.util.AnimationUtil;

import java.util.List;

//		歌曲封面式列表适配器
//		用于封面式列表布局


public class MusicGridAdapter extends BaseMusicAdapter<Music, MusicGridAdapter.MusicGridViewHolder> {

	/**
	 * Used for inflation, highlight colours and resource lookups; final, so it is fixed for the
	 * adapter's lifetime.
	 */
	private final Context context;
	/**
	 * Passed unchanged to ImageUtils.loadTrackCover on every bind.
	 */
	private ZcpDevice device;
	/**
	 * setHighLight replaces this without notifying, so a new key only shows on rows bound after
	 * the change.
	 */
	private String searchKey = "";

	public MusicGridAdapter(Context context, ZcpDevice device) {
		this.context = context;
		this.device = device;
	}

	public void setHighLight(String keyName) {
		this.searchKey = keyName;
	}

	//	创建 ViewHolder - 加载布局
	@NonNull
	@Override
	public MusicGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_track_grid, parent, false);
		return new MusicGridViewHolder(view);
	}

	//	绑定 ViewHolder - 设置数据
	@Override
	public void onBindViewHolder(@NonNull MusicGridViewHolder holder, int position) {
		// The base bind runs first, and everything set below overwrites what a recycled cell last
		// showed.
		super.onBindViewHolder(holder, position);
//		获取歌曲数据
		Music item = getItem(position);

//		设置播放状态显示
		if (position == selectedPosition) {
//			获取音乐状态（从 MusicManager 单例）
			MusicState musicState = MusicManager.getInstance().getMusicState();
			if (musicState != null) {
//				判断是否正在播放
				boolean bSupportGrandzi = musicState.getZalnoRelPlayInfo().isPlaying();
				// Either flag is enough for the animation, so a song still preparing already shows
				// it, and the play info's isPlaying covers the case where isPlayingOrPreparing is
				// false.
				if (musicState.isPlayingOrPreparing()
						|| bSupportGrandzi) {
//					正在播放 - 显示播放动画
					holder.setPlaying();
				} else {
//					已暂停 - 显示暂停图标
					holder.setPlay();
				}
			} else {
//				无播放状态 - 隐藏播放标识
				holder.setNotPlay();
			}
		} else {
//			非选中项 - 隐藏播放标识
			holder.setNotPlay();
		}

//		设置标题（支持关键词高亮）
		String title = item.getTitle();
		// TextUtils.isEmpty treats null and an empty key alike, so clearing the key either way
		// restores plain titles.
		if (TextUtils.isEmpty(searchKey)) {
			holder.title.setText(title);
		} else {
//			高亮搜索关键词
			SpannableString string = DisplayUtil.highLight(context, title, searchKey, R.color.theme_color, 0, 0);
			holder.title.setText(string);
		}

//		设置艺术家名称
		String artist = item.getArtist();
		// The artist is set even when missing, so a recycled cell never keeps the previous song's
		// artist.
		if (!TextUtils.isEmpty(artist)) {
//			显示艺术家名称
			holder.artist.setText(artist);
		} else {
//			无艺术家信息 - 显示空字符串
			holder.artist.setText("");
		}

//		设置 Item 的 Tag（位置）
		holder.itemView.setTag(position);

//		加载歌曲封面图片
		ImageUtils.loadTrackCover(context, device, holder.icon, item);
	}

	/**
	 * Every property set here has a value for both focus states, so a recycled cell never keeps
	 * focused styling.
	 */
	@Override
	protected void onItemFocusChange(View v, MusicGridViewHolder holder, boolean hasFocus) {
		super.onItemFocusChange(v, holder, hasFocus);
//		设置文字的滚动效果（选中时滚动）
		holder.title.setSelected(hasFocus);
		holder.artist.setSelected(hasFocus);
//		设置标题样式（获得焦点时加粗）
		holder.title.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
//		设置标题文字颜色（获得焦点时白色，否则半透明白色）
		holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
//		设置艺术家样式（获得焦点时加粗）
		holder.artist.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
//		设置艺术家文字颜色
		holder.artist.setTextColor(context.getResources().getColor(hasFocus ? R.color.white60 : R.color.white40));
//		显示/隐藏焦点指示器
		holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
//		执行焦点动画
		AnimationUtil.showGridRectangleItemAnimation(holder.itemView, hasFocus);
	}

	/**
	 * Same indicator rules as the first branch of onBindViewHolder; a change to those rules must
	 * be made in both places.
	 */
	@Override
	protected void onPlayMusicViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		MusicGridViewHolder holder1 = (MusicGridViewHolder) holder;
		if (position == selectedPosition) {
			MusicState musicState = MusicManager.getInstance().getMusicState();
			if (musicState != null) {
				boolean bSupportGrandzi = musicState.getZalnoRelPlayInfo().isPlaying();
				if (musicState.isPlayingOrPreparing()
						|| bSupportGrandzi) {
					holder1.setPlaying();
				} else {
					holder1.setPlay();
				}
			} else {
				holder1.setNotPlay();
			}
		} else {
			holder1.setNotPlay();
		}
		holder.itemView.setTag(position);
	}

	//	更新歌曲信息
	//	参数：
	//	– audioInfo: 更新后的歌曲对象
	//	– recyclerView: RecyclerView 对象

	//	更新后：
	//	– 在列表中找到对应的歌曲并替换
	//	– 通过 ViewHolder 重新绑定 UI 以更新显示
	public void updateAudio(Music audioInfo, RecyclerView recyclerView) {
		// Replaces only the first song whose id matches. If that row is off screen the holder is
		// null, so only the data changes and the new object appears when the row is next bound.
		List<Music> audios = getList();
		for (int i = 0; i < audios.size(); i++) {
			if (audios.get(i).getId() != audioInfo.getId())
				continue;
			audios.set(i, audioInfo);
			MusicGridViewHolder holder = (MusicGridViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
			if (holder != null)
				onBindViewHolder(holder, i);
			break;
		}
	}

	/**
	 * Removes the first id match and animates its removal; with no match the list is passed back
	 * unchanged.
	 */
	public void deleteAudio(Music audioInfo) {
		List<Music> audios = getList();
		for (int i = 0; i < audios.size(); i++) {
			if (audios.get(i).getId() == audioInfo.getId()) {
				audios.remove(i);
				notifyItemRemoved(i);
				break;
			}
		}
		setListWithoutRefresh(audios);
	}

	public void deleteAudio(List<Music> audioInfo) {
		for (Music music : audioInfo) {
			// getList is read again for each song because every removal shifts later positions:
			// for A,B,C and input A,C, A goes at 0 and C is then found and notified at 1.
			List<Music> audios = getList();
			for (int i = 0; i < audios.size(); i++) {
				if (audios.get(i).getId() == music.getId()) {
					Log.i("zxs", "deleteAudio: i  =  " + i);
					audios.remove(i);
					notifyItemRemoved(i);
					break;
				}
			}
			setListWithoutRefresh(audios);
		}
	}

	//	根据首字母获取位置（用于字母索引条）
	//	参数：
	//	– section: 字母的ASCII码（如 65 代表 A）

	//	返回：
	//	– 返回该字母首次出现的位置，如果未找到返回 -1

	//	注意：
	//	– 依赖 getItem(i).getPinyinName().toUpperCase().charAt(0)
	//	– 某项转换出错时跳过该项
	public int getPositionForSection(int section) {
		// The char is widened to int for the comparison, so section 66 matches a pinyin name
		// starting with b once it is upper-cased to B; a null or empty name throws and that item
		// is passed over.
		for (int i = 0; i < getItemCount(); i++) {
			try {
				if (getItem(i).getPinyinName().toUpperCase().charAt(0) == section) {
					return i;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return -1;
	}

//	ViewHolder - 缓存 Item 视图
	static class MusicGridViewHolder extends RecyclerView.ViewHolder {
		TextView title;
		TextView artist;
		ImageView icon;
		ImageView playing;
		View playingLayout;
		View focus;

		/**
		 * Looks up the views once per inflated cell; the three setters below are what change the
		 * play indicator.
		 */
		public MusicGridViewHolder(@NonNull View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.title);
			artist = itemView.findViewById(R.id.artist);
			icon = itemView.findViewById(R.id.icon);
			playing = itemView.findViewById(R.id.playing);
			playingLayout = itemView.findViewById(R.id.playingLayout);
			focus = itemView.findViewById(R.id.focus);
		}

		//	设置正在播放状态（显示动画图标）
		//	动作：
		//	- 显示播放布局
		//	- 设置播放图标为白色
		//	- 启动动画效果
		//	- 显示播放图标
		private void setPlaying() {
			playingLayout.setVisibility(View.VISIBLE);
			// The background is set first so getBackground returns it, and the cast requires this
			// resource to inflate as an AnimationDrawable.
			playing.setBackgroundResource(R.drawable.st_playing_music_white);
			((AnimationDrawable) playing.getBackground()).start();
			playing.setVisibility(View.VISIBLE);
		}

		//	设置暂停状态（显示静态图标）
		private void setPlay(){
			playingLayout.setVisibility(View.VISIBLE);
			// clearAnimation affects only view animations; the frame animation stops showing
			// because the background is replaced below.
			playing.clearAnimation();
			playing.setVisibility(View.VISIBLE);
			playing.setBackgroundResource(R.drawable.audio_play1);
		}

		//	设置未播放状态（隐藏播放图标）
		//	动作：
		//	- 隐藏播放布局
		//	- 清除动画
		//	- 隐藏播放图标
		private void setNotPlay() {
			// The background is left as is, but hiding both views means no frame of it shows.
			playingLayout.setVisibility(View.GONE);
			playing.clearAnimation();
			playing.setVisibility(View.GONE);
		}
	}
}
