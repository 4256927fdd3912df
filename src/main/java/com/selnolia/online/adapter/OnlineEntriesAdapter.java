/*
 * Binds online catalogue entries such as tracks, artists, playlists, albums and mixes into
 * RecyclerView rows that are driven by focus and keys, with an optional header view at adapter
 * position 0. The constructor flags choose one of three row layouts. Each bind works out a data
 * position by subtracting the header, fills in the text and artwork, and installs the menu-button,
 * MENU-key and focus listeners. In the home and large layouts, focus forwards the entry as a
 * selection; in the plain list, it restyles the row. The inherited groupSelection and lastState
 * mark the playing row and drive its animation.
 */
package com.selnolia.online.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.online.R;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.util.AnimationUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineEntriesAdapter extends BaseOnlineMusicAdapter<OnlineRootBean.ContentBean.EntriesBean,OnlineEntriesAdapter.OnlineEntriesViewHolder> {
    private OnMenuClickListener onMenuClickListener;
    /**
     * isHome and isLarge are fixed at construction. isHome wins when both are true, and either one
     * switches focus handling from restyling the row to reporting a selection.
     */
    private boolean isHome = false;
    private boolean isLarge = false;
    /**
     * Compared with the adapter position when focus leaves a row; a row equal to it keeps its
     * index label as it is. It starts at -1, which matches no row.
     */
    private int selectPos = -1;
    /**
     * Adapter position (header included) of the row that last gained focus, or -1 after focus is
     * lost. It lets a repeated focus gain on the same row skip both the restyle and the selection
     * callback.
     */
    private int focusPos = -1;
    private boolean isAlbum = false;
    private boolean isSearch = false;

    /**
     * When true, plain-list rows hide their artwork and show the album bottom spacer, if the
     * layout has one; it takes effect on the next bind.
     */
    public void setAlbum(boolean album) {
        isAlbum = album;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    /**
     * Kept here as well as in the base adapter so that the focus listener can call them directly;
     * they are filled by the overridden setters below.
     */
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;
    private BaseRecyclerAdapter.OnItemFocusChangeListener onItemFocusChangeListener;

    public OnlineEntriesAdapter(boolean isHome, boolean isLarge) {
        this.isHome = isHome;
        this.isLarge = isLarge;
    }

    private View mHeaderView;


    @Override
    public OnlineEntriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header holder is made only when a view was supplied. If the header flag is set with no
        // view, that slot gets a normal row layout, which onBindViewHolder then leaves unfilled.
        if (viewType == 1 && mHeaderView != null) {
            return new OnlineEntriesViewHolder(mHeaderView);
        }
       if (isHome){
           // Home rows inflate against the parent so they get RecyclerView layout params; the
           // other two layouts inflate with no root.
           return new OnlineEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_home_tracks, parent, false));
       }
       if (isLarge){
            return new OnlineEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_entries_list_large, null, false));
       }
        return new OnlineEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_entries_list, null, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (isHasHeader && position == 0) {
            return 1;//代表头部
        }
        return 0;
    }

    public boolean isHasHeader() {
        return isHasHeader;
    }

    @Override
    public void onBindViewHolder(OnlineEntriesViewHolder holder, int listPosition) {
        // The base bind receives the header-inclusive position; after it runs, the header row
        // itself is left untouched.
        super.onBindViewHolder(holder, listPosition);
        if (isHasHeader && listPosition == 0) return;
        int position;//重新计算POS，使之不包含头部
        if (isHasHeader) {
            position = listPosition - 1;
        } else {
            position = listPosition;
        }
        // The tag holds the data position, so with a header present, the row at adapter position 3
        // is tagged 2.
        holder.itemView.setTag(position);
        OnlineRootBean.ContentBean.EntriesBean bean = getItem(position);
        bean.getActionsBean();
        OnlineAlbumBean.ArtistBean artistBean = bean.getArtist();
        if (artistBean != null) {
            artistBean.getUrl();
        }
        // Entries flagged as "more" show only the more layout in place of the track layout.
        // Layouts lacking either view skip this step.
        if (holder.moreLayout != null && holder.trackLayout != null) {
            holder.moreLayout.setVisibility(bean.isMore() ? View.VISIBLE : View.GONE);
            holder.trackLayout.setVisibility(bean.isMore() ? View.GONE : View.VISIBLE);
        }
        if (isAlbum && holder.albumMarginBottom != null) {
            holder.albumMarginBottom.setVisibility(View.VISIBLE);
        }
        holder.title.setText(bean.getTitle());
        holder.itemView.getContext();

        try {
            // The artist title fills the url text view. A null artist or an empty title hides it,
            // and any exception while reading it is only logged.
            String artistName = "";
            if (bean.getArtist() != null) {
                artistName = bean.getArtist().getTitle();
            }
            if (TextUtils.isEmpty(artistName)) {
                holder.url.setVisibility(View.GONE);
            } else {
                holder.url.setVisibility(View.VISIBLE);
                holder.url.setText(artistName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imageUrl = "";
        final List<OnlineRootBean.ImagesBean> images = bean.getImages();
        // The placeholder follows the entry kind: tracks, track lists and mixes; artists;
        // playlists. Anything else keeps the album placeholder and, in the plain list, sets the
        // next arrow on the menu button.
        int defaultImage = R.drawable.tidal_placeholder_album;
        if (bean.isTrack() || bean.isTrackList() || bean.isMix()) {
            defaultImage = R.drawable.tidal_placeholder_track;
        } else if (bean.isArtist() || bean.isArtistList()) {
            defaultImage = R.drawable.tidal_placeholder_artist;
        } else if (bean.isPlaylist() || bean.isPlaylistList()) {
            defaultImage = R.drawable.tidal_placeholder_playlist;
        }else{
            if (!isHome&&!isLarge) {
                holder.track_menu.setVisibility(View.VISIBLE);
                holder.track_menu.setImageResource(R.drawable.es_ic_next);
            }
        }
        // Clearing the pending Glide request first stops a recycled row from later showing the
        // image of the entry it held before. The placeholder then shows until the new load ends.
        Glide.with(holder.itemView.getContext()).clear(holder.image);
        holder.image.setImageResource(defaultImage);
        if (images != null) {
            // Picks an image URL from the entry's image list with 300 as the size argument. With
            // no image list, the URL stays empty, and the menu callbacks receive an empty string.
            imageUrl = OnlineUtils.findDirectoryImage(images, 300, false);
            Glide.with(holder.itemView.getContext()).load(imageUrl).placeholder(defaultImage).error(defaultImage).into(holder.image);
        }
        // Plain-list rows show the number instead of the icon and the menu button, and album lists
        // also drop the artwork.
        if (!isHome && !isLarge) {
            holder.image.setVisibility(isAlbum ? View.GONE : View.VISIBLE);
            holder.ivIcon.setVisibility(View.GONE);
            holder.track_menu.setVisibility(View.GONE);
            if (holder.ivIndex != null) {
                // Shows the entry position plus one; the first entry shows "1".
                holder.ivIndex.setText(String.valueOf(position + 1));
                holder.ivIndex.setVisibility(View.VISIBLE);
            }
        } else {
            holder.image.setVisibility(View.VISIBLE);
        }
        final String finalImageUrl = imageUrl;
        holder.track_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onMenuClickListener.onMenuClick(bean, finalImageUrl);
            }
        });
        // Only a MENU key press (ACTION_DOWN) is consumed, and it opens the same menu as the
        // button. The key-up and all other keys fall through to default handling.
        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_MENU:
                            onMenuClickListener.onMenuClick(bean, finalImageUrl);
                            return true;
                        default:
                            return false;
                    }
                }
                return false;
            }
        });
        // This listener uses the header-inclusive listPosition for focusPos, groupSelection and
        // the focus callback, but uses the data position to pick the entry it sends to the click
        // listener.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onItemFocusChangeListener != null) {
                    onItemFocusChangeListener.onItemFocusChange(v, hasFocus, getList(), listPosition);
                }
                // The selected state follows focus on both text views, which lets marquee
                // scrolling run where the layout enables it.
                holder.title.setSelected(hasFocus);
                holder.url.setSelected(hasFocus);
                if (isHome)
                AnimationUtil.showItemViewAnimation(v, 1.0f, hasFocus ? 1.08f : 1.0f, hasFocus);
                if (hasFocus) {
                    if (listPosition == focusPos) return;
                    focusPos = listPosition;
                    if (isHome || isLarge) {
                        if (onItemClickListener != null) {
                            // In the home and large layouts focus acts as selection: the listener
                            // gets a one-element list holding this row's entry, and -1 as
                            // the position.
                            onItemClickListener.onItemClick(holder.itemView, getList().subList(position, position + 1), -1);
                        }
                    } else {
                        holder.title.setTypeface(null, Typeface.BOLD);
                        holder.url.setTypeface(null, Typeface.BOLD);
                        if (holder.ivIndex != null) {
                            holder.ivIndex.setVisibility(View.GONE);
                        }
                        if (holder.ivIcon != null) {
                            // The focus icon appears unless this is the playing row, which keeps
                            // its playing indicator instead.
                            holder.ivIcon.setVisibility(listPosition != groupSelection ? View.VISIBLE : View.GONE);
                        }
                    }

                } else {
                    // Home and large rows only reset focusPos. List rows return to normal weight
                    // and get their number back, except the playing row, which keeps it hidden.
                    focusPos = -1;
                    if (isHome || isLarge) return;
                    holder.title.setTypeface(null, Typeface.NORMAL);
                    holder.url.setTypeface(null, Typeface.NORMAL);
                    if (listPosition != selectPos && holder.ivIndex != null) {
                        holder.ivIndex.setVisibility(listPosition == groupSelection ? View.GONE : View.VISIBLE);
                    }
                    if (holder.ivIcon != null) {
                        holder.ivIcon.setVisibility(View.GONE);
                    }
                }
            }
        });
        // groupSelection is compared with the header-inclusive position. The playing row hides its
        // number and icon, and its background, which must be an AnimationDrawable, animates only
        // while the last state is playing or preparing.
        if (listPosition == groupSelection) {
            holder.playingLayout.setVisibility(View.VISIBLE);
            holder.playing.setVisibility(View.VISIBLE);
            if (holder.ivIndex != null) {
                holder.ivIndex.setVisibility(View.GONE);
            }
            if (holder.ivIcon != null) {
                holder.ivIcon.setVisibility(View.GONE);
            }
            AnimationDrawable drawable = (AnimationDrawable) holder.playing.getBackground();
            if (lastState.isPlayingOrPreparing()) {
                drawable.start();
            } else {
                drawable.stop();
            }
        } else {
            holder.playingLayout.setVisibility(View.GONE);
            // Non-playing rows hide the indicator, so a recycled holder that last showed the
            // playing row does not keep it.
            holder.playing.clearAnimation();
            holder.playing.setVisibility(View.GONE);
        }
    }
    @Override
    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener itemClickListener) {
        super.setOnItemClickListener(itemClickListener);
        onItemClickListener = itemClickListener;
    }
    @Override
    public void setOnItemFocusChangeListener(BaseRecyclerAdapter.OnItemFocusChangeListener<OnlineRootBean.ContentBean.EntriesBean> itemClickListener) {
        super.setOnItemFocusChangeListener(itemClickListener);
        onItemFocusChangeListener = itemClickListener;
    }
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }
    /**
     * Holds the row's child views. The optional ones stay null when the inflated layout, or the
     * header view, lacks them, which is why several uses null-check them.
     */
    class OnlineEntriesViewHolder extends RecyclerView.ViewHolder{
        private View moreView;
        private TextView title;
        private TextView url;
        private ImageView image;
        private ImageView playing;
        private ImageButton track_menu;
        private View playingLayout;
        private TextView ivIndex;
        private ImageView ivIcon;
        private View albumMarginBottom;
        private RelativeLayout trackLayout;
        private RelativeLayout moreLayout;
        
        private OnlineEntriesViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            url = itemView.findViewById(R.id.url);
            image = itemView.findViewById(R.id.image);
            playing = itemView.findViewById(R.id.playing);
            track_menu = itemView.findViewById(R.id.track_menu);
            playingLayout = itemView.findViewById(R.id.playingLayout);
            if (itemView.findViewById(R.id.tv_index) != null) {
                ivIndex = itemView.findViewById(R.id.tv_index);
            }
            if (itemView.findViewById(R.id.iv_icon) != null) {
                ivIcon = itemView.findViewById(R.id.iv_icon);
            }
            if (itemView.findViewById(R.id.album_margin_bottom) != null) {
                albumMarginBottom = itemView.findViewById(R.id.album_margin_bottom);
            }
            if (itemView.findViewById(R.id.track_layout) != null) {
                trackLayout = itemView.findViewById(R.id.track_layout);
            }
            if (itemView.findViewById(R.id.more_layout) != null) {
                moreLayout = itemView.findViewById(R.id.more_layout);
            }
        }
    }
    public void hideHeader() {
    }
    /**
     * Finds the first entry whose URL equals key, attaches the new actions bean and redraws only
     * that row. Example: a match at index 4 with a header present calls notifyItemChanged(5). With
     * no match, nothing changes.
     */
    public void updateTrack(String key, ActionsBean actionsBean) {
        List<OnlineRootBean.ContentBean.EntriesBean> list = getList();
        for (int i = 0; i < list.size(); i++) {
            OnlineRootBean.ContentBean.EntriesBean entriesBean = list.get(i);
            if (entriesBean.getUrl().equals(key)) {
                entriesBean.setActionsBean(actionsBean);
                notifyItemChanged(isHasHeader ? i + 1 : i);
                break;
            }
        }
    }
    @Override
    public int getItemCount() {
        // The header adds one row on top of the entries counted by the base adapter.
        if (isHasHeader) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    /**
     * 给列表添加头部
     */
    public void addHeader(View view) {
        // Only sets state; the adapter still has to be notified before RecyclerView shows the
        // extra row.
        isHasHeader = true;
        mHeaderView = view;
    }

    @Override
    protected boolean getPlayPosition(int position, long playId) {
        try {
            // A row counts as playing when the third element of its entry's id list hashes to
            // playId. An out-of-range position, a null id list or one with two or fewer elements,
            // or a null third element gives false. So does any exception, which is only logged.
            if (position < getList().size() && getItem(position).getId() != null && getItem(position).getId().size() > 2 && getItem(position).getId().get(2) != null) {
                return getItem(position).getId().get(2).hashCode() == playId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Called by both the menu button and the MENU key, with the entry and the image URL computed
     * when the row was bound.
     */
    public interface OnMenuClickListener {
        void onMenuClick(OnlineRootBean.ContentBean.EntriesBean bean, String imageUrl);
    }
}
