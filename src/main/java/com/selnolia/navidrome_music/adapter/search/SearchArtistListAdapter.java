/*
 * Shows artist search results in a RecyclerView, giving each artist a row with its name and image.
 * The image is loaded by artist id through ImageUtils.loadCoverArt, with a placeholder taken from
 * the current theme. The row's "more" button is always hidden, and the base adapter supplies the
 * items.
 */
package com.selnolia.navidrome_music.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_music.utils.ImageUtils;
import com.selnolia.navidrome_musicapi.bean.SearchResultBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchArtistListAdapter extends BaseRecyclerAdapter<SearchResultBean.ArtistBean, SearchArtistListAdapter.SearchMusicViewHolder> {
    private Context mContext;


    public SearchArtistListAdapter(Context context) {
        mContext = context;
    }


    @Override
    public SearchMusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the artist row layout, which is not the one the album and song lists use, so the
        // holder looks up fewer views.
        View view = LayoutInflater.from(mContext).inflate(R.layout.navidrome_item_search_artist_list, parent, false);
        return new SearchMusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchMusicViewHolder holder, int position) {
        // The base binding runs before the artist fields are set.
        super.onBindViewHolder(holder, position);
        SearchResultBean.ArtistBean artist = getItem(position);
        holder.name.setText(artist.getName());
        // Hidden on every bind because recycled rows would otherwise keep whatever visibility they
        // had.
        holder.more.setVisibility(View.GONE);
        // Resolves the theme's default artist image, which shows until the real image for this
        // artist id loads.
        int defaultCover = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_artist);
        ImageUtils.loadCoverArt(artist.getId(), holder.coverImage, defaultCover);
    }

    /**
     * Caches the views that binding uses, found once when the row is inflated.
     */
    public static class SearchMusicViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView coverImage;
        private View imageLayout;
        private ImageView more;

        public SearchMusicViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.title);
            coverImage = (ImageView) itemView.findViewById(R.id.coverImage);
            imageLayout = itemView.findViewById(R.id.image_layout);
            more = (ImageView) itemView.findViewById(R.id.more);

        }

    }
}
