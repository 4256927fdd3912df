/*
 * Shows genre items as tiles, each with its name and one of eight background drawables picked in
 * turn by position. Tapping a tile opens that genre's album list: when
 * OrientationUtil.getOrientation() returns true it starts EmbyAlbumActivity with the id, library
 * id, type, name and background index as Intent extras. Otherwise it builds an EmbyAlbumFragment
 * and hands it to the pad listener. Call setLibraryId before tiles are tapped so the activity gets
 * the right library id; the fragment path does not pass it.
 */
package com.selnolia.control.phone.online.emby.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.BaseOnlineMusicAdapter;
import com.selnolia.control.phone.online.emby.activity.EmbyAlbumActivity;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieGenre;
import com.selnolia.control.phone.online.emby.fragment.EmbyAlbumFragment;

public class EmbyMovieGenreAdapter extends BaseOnlineMusicAdapter<EmbyMovieGenre.Data.Item, EmbyMovieGenreAdapter.ViewHolder> {
    private String libraryId = "";
    private Context context;
    /**
     * Eight backgrounds used in a cycle: position 10 gives 10 % 8 = 2, so the tile gets
     * genres_bg_3, and positions 2, 10 and 18 share it.
     */
    private int[] bgs = {
            R.drawable.genres_bg_1,
            R.drawable.genres_bg_2,
            R.drawable.genres_bg_3,
            R.drawable.genres_bg_4,
            R.drawable.genres_bg_5,
            R.drawable.genres_bg_6,
            R.drawable.genres_bg_7,
            R.drawable.genres_bg_8,
    };

    public EmbyMovieGenreAdapter(Context context) {
        this.context = context;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    @NonNull
    @Override
    public EmbyMovieGenreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_emby_genre, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EmbyMovieGenreAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyMovieGenre.Data.Item item = getItem(position);
        holder.title.setText(item.getName());
        holder.subTitle.setText(item.getName());
        int imagePosition = position % bgs.length;
        holder.itemView.setBackgroundResource(bgs[imagePosition]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(OrientationUtil.getOrientation()) {
                    // A genre with at least one series opens as SeriesGenre; a series count of
                    // zero or less opens as MovieGenre.
                    String type = (item.getSeriesCount() > 0) ? "SeriesGenre" : "MovieGenre";
                    Log.i("2333", "EmbyMovieGenreAdapter itemView onClickListener==================type:" + type);
                    Intent intent = new Intent(context, EmbyAlbumActivity.class);
                    intent.putExtra("albumId", item.getId());
                    // The field is read when the tile is tapped, not when it is bound, so a later
                    // setLibraryId also applies to tiles already on screen.
                    intent.putExtra("libraryId", libraryId);
                    intent.putExtra("type", type);
                    intent.putExtra("title", item.getName());
                    // Passes the same background index this tile was drawn with.
                    intent.putExtra("imagePosition", position % bgs.length);
                    context.startActivity(intent);
                } else {
                    String type = (item.getSeriesCount() > 0) ? "SeriesGenre" : "MovieGenre";
                    // Passes the genre id, type, name and background index, with empty strings in
                    // the other two slots, so no library id reaches the fragment.
                    EmbyAlbumFragment fragment = EmbyAlbumFragment.newInstance(item.getId(), "", type, "", item.getName(), position % bgs.length);
                    // With no listener set, a tap in this branch does nothing.
                    if (padClickListener != null) {
                        padClickListener.toFragment(fragment);
                    }
                }
            }
        });
    }

    public void setPadClickListener(EmbyMusicAdapter.OnPadClickListener padClickListener) {
        this.padClickListener = padClickListener;
    }

    /**
     * Uses the listener interface declared in EmbyMusicAdapter, so one pad listener can serve both
     * adapters.
     */
    private EmbyMusicAdapter.OnPadClickListener padClickListener;

    /**
     * Always returns false, so no genre tile is ever reported as the playing position.
     */
    @Override
    protected boolean getPlayPosition(int position, long id) {
        return false;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView bg;
        private TextView title;
        private TextView subTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.bg);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.sub_title);
        }
    }
}
