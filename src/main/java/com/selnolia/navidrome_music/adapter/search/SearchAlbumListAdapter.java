/*
 * Shows album search results in a RecyclerView, one inflated row per album with its title, artist
 * and cover art. The base adapter supplies the items through getItem. Each bind fetches the cover
 * by the album id through ImageUtils.loadCoverArt. While it loads, the row shows a placeholder
 * that is resolved from the current theme. The row's "more" button is always hidden.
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

public class SearchAlbumListAdapter extends BaseRecyclerAdapter<SearchResultBean.AlbumBean, SearchAlbumListAdapter.SearchMusicViewHolder> {
    /**
     * Context used both to inflate rows and to resolve theme attributes, so it should carry the
     * active Navidrome theme.
     */
    private Context mContext;


    public SearchAlbumListAdapter(Context context) {
        mContext = context;
    }


    @Override
    public SearchMusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // RecyclerView while leaving the attaching to RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.navidrome_item_search_music_list, parent, false);
        return new SearchMusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchMusicViewHolder holder, int position) {
        // The base class binding runs first, before this method fills in the album fields.
        super.onBindViewHolder(holder, position);
        SearchResultBean.AlbumBean album = getItem(position);
        holder.name.setText(album.getTitle());
        holder.artist.setText(album.getArtist());
        // Reset on every bind because rows are recycled and this list offers no per-album menu.
        holder.more.setVisibility(View.GONE);
        // The placeholder is looked up per bind from a theme attribute, so each theme can supply
        // its own default album image.
        int defaultCover = ThemeManager.getInstance().getResourceId(mContext, R.attr.navidrome_my_collection_album);
        ImageUtils.loadCoverArt(album.getId(), holder.coverImage, defaultCover);
    }

    /**
     * Holds the row's child views, looked up once when the row is created so that binding needs no
     * further findViewById calls.
     */
    public static class SearchMusicViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView artist;
        private ImageView coverImage;
        private ImageView isVip;
        private ImageView maxQuality;
        private ImageView isFavored;
        private View imageLayout;
        private ImageView playing;
        private View playingLayout;
        private ImageView more;

        public SearchMusicViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.title);
            artist = (TextView) itemView.findViewById(R.id.artist);
            coverImage = (ImageView) itemView.findViewById(R.id.coverImage);
            isVip = (ImageView) itemView.findViewById(R.id.isVip);
            maxQuality = (ImageView) itemView.findViewById(R.id.maxQuality);
            isFavored = (ImageView) itemView.findViewById(R.id.isFavor);
            imageLayout = itemView.findViewById(R.id.image_layout);

            playing = (ImageView) itemView.findViewById(R.id.playing);
            playingLayout = itemView.findViewById(R.id.playingLayout);

            more = (ImageView) itemView.findViewById(R.id.more);

        }

    }
}
