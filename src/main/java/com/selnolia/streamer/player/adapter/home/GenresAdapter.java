/*
 * Shows GenreInfo items as tiles, each with a title, a subtitle and a background drawable picked
 * by position from a fixed set of thirteen. The subtitle prefers the genre's real name and falls
 * back to its plain name. On focus, a tile shows its focus frame, bolds and whitens its title and
 * runs the rectangle grid animation. updateGenre and deleteGenre locate an entry by type id and
 * either rebind it in place or remove it with a single-item notification.
 */
package com.selnolia.streamer.player.adapter.home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.GenreInfo;
import com.selnolia.streamer.player.R;
import com.selnolia.util.AnimationUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class GenresAdapter extends BaseRecyclerAdapter<GenreInfo, GenresAdapter.GenresViewHolder> {

    private Context context;

    /**
     * Tiles cycle through these thirteen backgrounds by adapter position, not by genre.
     */
    private int[] bgs = new int[]{R.drawable.genres_bg_1,
            R.drawable.genres_bg_2,
            R.drawable.genres_bg_3,
            R.drawable.genres_bg_4,
            R.drawable.genres_bg_5,
            R.drawable.genres_bg_6,
            R.drawable.genres_bg_7,
            R.drawable.genres_bg_8,
            R.drawable.genres_bg_9,
            R.drawable.genres_bg_10,
            R.drawable.genres_bg_11,
            R.drawable.genres_bg_12,
            R.drawable.genres_bg_13,};

    private int currentColor = -1;

    public GenresAdapter(Context context){
        this.context = context;
    }
    @Override
    public GenresViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new GenresViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_audio_genres, null, false));
    }

    public void updateGenre(GenreInfo genreInfo, RecyclerView mRecyclerView) {
        List<GenreInfo> mList = getList();
        int i = 0;
        for (; i < mList.size(); i++) {
            // Genres are matched by type id rather than by name, and only the first match is
            // replaced.
            if(mList.get(i).getTypeID() == genreInfo.getTypeID()){
                mList.set(i, genreInfo);
                // Only a holder attached at position i is rebound directly; an off-screen tile is
                // not redrawn here.
                GenresViewHolder holder = (GenresViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    onBindViewHolder(holder, i);
                }
                break;
            }
        }
    }

    public void deleteGenre(GenreInfo genreInfo) {
        List<GenreInfo> mList = getList();
        int i = 0;
        for (; i < mList.size(); i++) {
            // Removes the first genre with the same type id and notifies that single position;
            // with no match, nothing is removed or notified.
            if(mList.get(i).getTypeID() == genreInfo.getTypeID()){
                mList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
        // Hands the list back through setListWithoutRefresh whether or not a genre was removed.
        setListWithoutRefresh(mList);
    }

    @Override
    public void onBindViewHolder(GenresViewHolder genresViewHolder, int i) {
        // The base binding runs before this tile's tag, texts and background are set.
        super.onBindViewHolder(genresViewHolder, i);
        // Records the position this tile was bound at on its view.
        genresViewHolder.itemView.setTag(i);
        GenreInfo genreInfo = getItem(i);

        genresViewHolder.title.setText(genreInfo.getName());
        String realName = genreInfo.getRealName();
        // When the real name is null or empty, the subtitle repeats the plain name, so both lines
        // show the same text.
        genresViewHolder.sub_title.setText(TextUtils.isEmpty(realName) ? genreInfo.getName() : realName);
        // Position 14 gives 14 % 13 = 1, which selects genres_bg_2; position 13 wraps back to
        // genres_bg_1. Because the choice depends only on position, a tile's background changes
        // when it is rebound at a different index.
        genresViewHolder.bg.setImageResource(bgs[i % bgs.length]);
    }

    @Override
    protected void onItemFocusChange(View view, GenresViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(view, holder, hasFocus);
        // Focused tiles show the frame and a bold white title; unfocused tiles hide the frame and
        // use a regular white80 title. The rectangle animation runs both ways.
        holder.focus.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        holder.title.setSelected(hasFocus);
        holder.title.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT); //设置字体
        holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.white80));
        AnimationUtil.showGridRectangleItemAnimation(holder.itemView, hasFocus);
    }

    /**
     * Looks up the title, subtitle, background and focus views once per inflated tile.
     */
    class GenresViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView bg, focus;
        private TextView sub_title;

        private GenresViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            bg = itemView.findViewById(R.id.bg);
            sub_title = itemView.findViewById(R.id.sub_title);
            focus = itemView.findViewById(R.id.focus);
        }
    }
}
