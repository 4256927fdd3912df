/*
 * Shows album search results, each a MatchOptional that wraps an AlbumInfo together with its match
 * data, in the big album layout. On bind, the album name becomes a SpannableString in which every
 * matched range is colored with the theme's main color. The artist is shown as plain text, and the
 * cover is loaded through the loader built in the constructor.
 */
package com.selnolia.control.phone.module.music.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;

import java.util.Stack;

import org.garrotec.tool.match.KeyArray;
import org.garrotec.tool.match.KeyName;
import org.garrotec.tool.match.MatchOptional;

public class AlbumResultAdapter extends BaseRecyclerAdapter<MatchOptional<AlbumInfo>, AlbumResultAdapter.AlbumResultViewHolder> {
	private MusicImageLoader imageLoader;
	public AlbumResultAdapter(BaseFragment fragment) {
		// Placeholder and error are fixed on the loader here, and bind adds no themed placeholder
		// of its own.
		imageLoader = MusicImageLoader.create(fragment).placeholder(R.drawable.albm_new).error(R.drawable.albm_new);
	}

	@Override
	public AlbumResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		return new AlbumResultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_album_big_item, viewGroup, false));
	}
	@Override
	public void onBindViewHolder(final AlbumResultViewHolder holder, final int i) {
		super.onBindViewHolder(holder, i);
		Context context = holder.itemView.getContext();
		MatchOptional<AlbumInfo> matchInfo = getItem(i);
		AlbumInfo item = matchInfo.getResult();
		// Only the title gets highlighting; the match data is assumed to describe positions in
		// item.getName().
		holder.title.setText(toSpan(context, item.getName(), matchInfo.getKeyName()));
		holder.artist.setText(item.getArtist());
		imageLoader.album(item).loadAlbum().into(holder.icon);
	}
	class AlbumResultViewHolder extends RecyclerView.ViewHolder {
		private ImageView icon;
		private TextView title;
		private TextView artist;
		private AlbumResultViewHolder(View view) {
			super(view);
			icon = (ImageView) view.findViewById(R.id.album_portrait);
			title = (TextView) view.findViewById(R.id.album_name);
			artist = (TextView) view.findViewById(R.id.album_artist);
		}
	}
	/**
	 * Each KeyArray marks a run from getStart() spanning getCount() characters. For example, start
	 * 2 and count 3 colors characters 2 to 4 of the title. A null stack returns the title with no
	 * color. Ranges must lie inside the title, or setSpan throws IndexOutOfBoundsException.
	 */
	private SpannableString toSpan(Context context, String title, KeyName keyName) {
		SpannableString mSpannedStr = new SpannableString(title);
		Stack<KeyArray> keyArrays = keyName.getKeyArrays();
		if(keyArrays != null) {
			for (KeyArray keyArray : keyArrays) {
				// SPAN_INCLUSIVE_EXCLUSIVE extends the color to text inserted at the start of a
				// range but not at its end; the color is resolved from the theme once per range.
				mSpannedStr.setSpan(
						new ForegroundColorSpan(ThemeManager.getInstance().getColor(context,R.attr.play_main_color)),
						keyArray.getStart(),
						keyArray.getStart() + keyArray.getCount(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE
				);
			}
		}
		return mSpannedStr;
	}
}
