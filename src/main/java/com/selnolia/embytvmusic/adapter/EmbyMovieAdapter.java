/*
 * Shows media items of several kinds with a title, production year and image, and opens a screen
 * chosen by the item's type when a row is tapped. The row layout is item_emby_movie unless
 * setLayoutRes supplies another, and any layout used must hold the image, text and time views.
 * Binding reads the item, builds its image URL through EmbyApi, loads it with Glide and sets a
 * click listener that captures that item. The listener compares the type string against five known
 * values to pick the screen and the id extra to send.
 */
package com.selnolia.embytvmusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.embytvmusic.R;
import com.selnolia.embytvmusic.activity.EmbyAlbumActivity;
import com.selnolia.embytvmusic.api.EmbyApi;
import com.selnolia.embytvmusic.bean.EmbyMovieBean;
import com.selnolia.embytvmusic.video.EmbyBoxsetActivity;
import com.selnolia.embytvmusic.video.EmbyMovieInfoActivity;
import com.selnolia.embytvmusic.video.EmbyTelevisionActivity;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class EmbyMovieAdapter extends BaseRecyclerAdapter<EmbyMovieBean.Data.Item, EmbyMovieAdapter.ViewHolder> {
    private Context context;
    private EmbyMusicAdapter.OnPadClickListener padClickListener;
    /**
     * -1 means no custom layout was set; any other value is inflated as a layout resource id.
     */
    private int layoutRes = -1;

    public EmbyMovieAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only holders created after this call use the new layout; views already inflated keep theirs.
     */
    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView text;

        private TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            time = itemView.findViewById(R.id.time);
        }
    }

    @Override
    public EmbyMovieAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes == -1 ? R.layout.item_emby_movie : layoutRes, parent, false);
        return new ViewHolder(view);
    }

    protected boolean getPlayPosition(int position, long id) {
        return false;
    }

    @Override
    public void onBindViewHolder(EmbyMovieAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // If binding throws, the exception is printed and the remaining steps for that row are
        // skipped.
        try {
            EmbyMovieBean.Data.Item item = getItem(position);
            // Episodes get a title built from series, season and episode number; for example, a
            // series named Show with parent index 2 and index 5 reads "Show S2:E5". Every other
            // type shows its own name.
            if (TextUtils.equals(item.getType(), "Episode")) {
                holder.text.setText(item.getSeriesName() + " S" + item.getParentIndexNumber() + ":E" + item.getIndexNumber());
            }else {
                holder.text.setText(item.getName());
            }
            // A production year of 0 hides the year view; the text is still set, to "0", but stays
            // hidden.
            holder.time.setVisibility(item.getProductionYear() == 0 ? View.GONE : View.VISIBLE);
            holder.time.setText(String.valueOf(item.getProductionYear()));
            String path = EmbyApi.getInstance(context).createMediaImageUrl(item.getId());
            // The same drawable serves as placeholder and error image, so a failed load leaves the
            // empty frame in place.
            Glide.with(context)
                    .load(path)
                    .placeholder(R.drawable.movie_empty_h)
                    .error(R.drawable.movie_empty_h)
                    .centerCrop()
                    .into(holder.image);
            // Open the screen that matches the item's media type
            holder.itemView.setOnClickListener(v -> {
                // Types other than the five matched here do nothing when tapped.
                if (TextUtils.equals("Movie", item.getType())) {
                    context.startActivity(new Intent(context, EmbyMovieInfoActivity.class)
                            .putExtra("movieId", item.getId()));
                } else if (TextUtils.equals("Playlist", item.getType())) {
                    // Playlists open the album screen with the item's type and name sent along
                    // with its id.
                    Intent intent = new Intent(context, EmbyAlbumActivity.class);
                    intent.putExtra("albumId", item.getId());
                    intent.putExtra("type", item.getType());
                    intent.putExtra("title", item.getName());
                    context.startActivity(intent);
                } else if (TextUtils.equals("Series", item.getType())) {
                    context.startActivity(new Intent(context, EmbyTelevisionActivity.class)
                            .putExtra("id", item.getId()));
                } else if (TextUtils.equals("Episode", item.getType())) {
                    // An episode opens the television screen of its series, using the series id
                    // rather than its own id, so the same screen a Series tap would open is shown.
                    context.startActivity(new Intent(context, EmbyTelevisionActivity.class)
                            .putExtra("id", item.getSeriesId()));
                } else if (TextUtils.equals("BoxSet", item.getType())) {
                    context.startActivity(new Intent(context, EmbyBoxsetActivity.class)
                            .putExtra("id", item.getId()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPadClickListener(EmbyMusicAdapter.OnPadClickListener padClickListener) {
        this.padClickListener = padClickListener;
    }
}
