/*
 * Binds artist search results to large list cards. Each item is a match wrapper: its result
 * supplies the name and portrait, and its key name supplies the character ranges to tint. The
 * loader built in the constructor serves every bind. setArtistType chooses whether binds fetch
 * artist or composer pictures, so it should be set before rows bind.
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

import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;

import java.util.Stack;

import org.garrotec.tool.match.KeyArray;
import org.garrotec.tool.match.KeyName;
import org.garrotec.tool.match.MatchOptional;

public class ArtistResultAdapter extends BaseRecyclerAdapter<MatchOptional<ArtistInfo>, ArtistResultAdapter.ArtistResultViewHolder> {

    private MusicImageLoader imageLoader;
    private int artistType = 0;//0表示歌手 1表示作曲家

    public ArtistResultAdapter(BaseFragment fragment) {
        // One loader per adapter, tied to the fragment, with albm_new shown while loading and on
        // failure.
        imageLoader = MusicImageLoader.create(fragment)
                .placeholder(R.drawable.albm_new).error(R.drawable.albm_new);
    }

    @Override
    public ArtistResultViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new ArtistResultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.music_artist_big_item, parent, false));
    }

    public void setArtistType(int artistType) {
        this.artistType = artistType;
    }

    @Override
    public void onBindViewHolder(ArtistResultViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        MatchOptional<ArtistInfo> matchOptional = getItem(position);
        ArtistInfo artistInfo = matchOptional.getResult();
        holder.name.setText(toSpan(context, artistInfo.getName(), matchOptional.getKeyName()));
        imageLoader.artist(artistInfo).loadArtist().into(holder.icon);
        // Any value other than 0 takes the composer branch, so a type of 1, or any other number,
        // loads a composer picture into the same icon.
        if (artistType == 0) {
            imageLoader.artist(artistInfo).loadArtist().into(holder.icon);
        } else {
            imageLoader.composer(artistInfo).loadComposer().into(holder.icon);
        }
    }

    /**
     * Tints each matched range of the name with the theme's main play color, and returns the plain
     * name when the key arrays are null. A key array with start 2 and count 3 colors characters 2
     * to 4. Each range must lie inside the name, or setSpan throws.
     */
    private SpannableString toSpan(Context context, String name, KeyName keyName) {
        SpannableString ss = new SpannableString(name);
        Stack<KeyArray> keyArrays = keyName.getKeyArrays();
        if (keyArrays != null) {
            for (KeyArray keyArray : keyArrays) {
                ss.setSpan(new ForegroundColorSpan(ThemeManager.getInstance().getColor(context, R.attr.play_main_color)), keyArray.getStart(),
                        keyArray.getStart() + keyArray.getCount(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Holds the name and portrait views, found once at creation so binds avoid repeated lookups.
     */
    class ArtistResultViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private ImageView icon;

        private ArtistResultViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.artist_name);
            icon = itemView.findViewById(R.id.artist_portrait);
        }
    }
}
