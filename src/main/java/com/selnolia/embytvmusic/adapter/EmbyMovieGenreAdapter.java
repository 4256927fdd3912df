/*
 * Shows genres as tiles whose background comes from a fixed set of eight drawables chosen by
 * position. Tapping a tile opens the album screen for that genre. The library id given to
 * setLibraryId is sent with each tap and defaults to an empty string. On a tap, the series count
 * decides between a series genre and a movie genre, and the background index used for the tile is
 * sent along too.
 */
package com.selnolia.embytvmusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.activity.EmbyAlbumActivity;
import com.selnolia.embytvmusic.bean.EmbyMovieGenre;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbyMovieGenreAdapter extends BaseRecyclerAdapter<EmbyMovieGenre.Data.Item, EmbyMovieGenreAdapter.ViewHolder> {
    private Context context;
    private EmbyMusicAdapter.OnPadClickListener padClickListener;

    /**
     * Read when a tile is tapped, not when it is bound, so a later setLibraryId applies to tiles
     * already shown without rebinding them.
     */
    private String libraryId = "";
    /**
     * Eight tile backgrounds; a row's index into this array is its position modulo the array
     * length.
     */
    private int[] bgs = new int[]{
            R.drawable.genres_bg_1,
            R.drawable.genres_bg_2,
            R.drawable.genres_bg_3,
            R.drawable.genres_bg_4,
            R.drawable.genres_bg_5,
            R.drawable.genres_bg_6,
            R.drawable.genres_bg_7,
            R.drawable.genres_bg_8};

    public EmbyMovieGenreAdapter(Context context) {
        this.context = context;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView bg;
        private TextView title;
        private TextView subTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.sub_title);
        }
    }

    @Override
    public EmbyMovieGenreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emby_genre, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EmbyMovieGenreAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        EmbyMovieGenre.Data.Item item = getItem(position);

        holder.title.setText(item.getName());
        // Title and subtitle both show the genre name.
        holder.subTitle.setText(item.getName());

        // Backgrounds cycle through the fixed set by position
        int bgIndex = position % bgs.length;
        // For example, position 10 gives 10 % 8 = 2, the third background, so the pattern repeats
        // every eight tiles.
        holder.itemView.setBackgroundResource(bgs[bgIndex]);

        // The anonymous listener captures this bind's item and position, so a tap uses the values
        // from the row's last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Serializes the whole item to JSON with Gson and logs it on every tap.
                Log.i("2333", "EmbyMovieGenreAdapter itemView onClickListener==================item:" + new Gson().toJson(item));

                String type;
                // A genre with at least one series counts as a series genre even if it also has
                // movies; a count of zero or less makes it a movie genre.
                if (item.getSeriesCount() > 0) {
                    type = "SeriesGenre";
                }else {
                    type = "MovieGenre";
                }
                Log.i("2333", "EmbyMovieGenreAdapter itemView onClickListener==================type:" + type);
                Intent intent = new Intent(context, EmbyAlbumActivity.class);
                intent.putExtra("albumId", item.getId());
                intent.putExtra("libraryId", libraryId);
                intent.putExtra("type", type);
                intent.putExtra("title", item.getName());
                // Sends the same index used for the tile background, for example 2 for position
                // 10.
                intent.putExtra("imagePosition", position % bgs.length);
                context.startActivity(intent);
            }
        });

    }

    public void setPadClickListener(EmbyMusicAdapter.OnPadClickListener padClickListener) {
        this.padClickListener = padClickListener;
    }
}
