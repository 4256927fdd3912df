/*
 * Shows a home screen as a vertical list of sections with an optional header view at adapter
 * position 0, so data index = adapter position − 1 while the header is shown. Each section's
 * contents arrive later through setHomeAdapterData, which stores them in adapterMap, or through
 * setHomeAdapterNullData, which records the section as empty in mGoneRlList. Both notify only that
 * row. onBindViewHolder then picks a nested RecyclerView and adapter by view type: a vertical
 * track list, a two-row horizontal staggered grid, or a horizontal strip. Nested track adapters
 * are tracked so that setMusicState and updateTrack reach content already shown, and clicks go out
 * through the four listener interfaces.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.SpaceItemDecoration;
import com.zalnorel.mylibrary.utils.Utils;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.utils.MyStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineHomeEntriesAdapter extends BaseOnlineMusicAdapter<OnlineRootBean.ContentBean.EntriesBean, OnlineHomeEntriesAdapter.OnlineHomeEntriesViewHolder> {
    private OnItemEntriesGrideClickListener onItemEntriesGrideClickListener;
    private OnItemPlayMusicListener onItemPlayMusicListener;
    private OnMoreClickListener onMoreClickListener;
    private OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener;
    /**
     * Loaded section content keyed by data index, not by adapter position.
     */
    private HashMap<Integer, OnlineRootBean> adapterMap = new HashMap<>();
    /**
     * Data indices of sections whose content loaded with no entries; these rows show only their
     * title and possibly "more".
     */
    private List<Integer> mGoneRlList = new ArrayList<>();
    private boolean isHasHeader = false;
    private View mHeaderView;
    /**
     * Holds only the layout manager of the most recently bound grid row; each grid bind replaces
     * it.
     */
    private MyStaggeredGridLayoutManager myStaggeredGridLayoutManager;
    /**
     * Track adapters set on bound rows are kept here so setMusicState can reach them.
     */
    private List<OnlineEntriesAdapter> onlineEntriesGrideAdapters = new ArrayList<>();
    private final SpaceItemDecoration spaceItemDecoration;

    public OnlineHomeEntriesAdapter(Context context) {
        isHasHeader = false;
        spaceItemDecoration = new SpaceItemDecoration(context, 10, 10, 5, 10, 1);
    }

    /**
     * The header type wraps the single view given to addHeader. Types 1, 2 and 4 share the tracks
     * layout, type 5 uses the list layout, and any other type uses the plain entries layout.
     */
    @Override
    public OnlineHomeEntriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new OnlineHomeEntriesViewHolder(mHeaderView);
        } else if (viewType == 1) {
            return new OnlineHomeEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_home_entries_tracks, parent, false));
        } else if (viewType == 2) {
            return new OnlineHomeEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_home_entries_tracks, parent, false));
        } else if (viewType == 4) {
            return new OnlineHomeEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_home_entries_tracks, parent, false));
        } else if (viewType == 5) {
            return new OnlineHomeEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_list_entries, parent, false));
        } else {
            return new OnlineHomeEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_home_entries, parent, false));
        }
    }

    // 3: header, 1: track list, 2/4: genres or moods grid, 5: radio, 0: horizontal entries
    @Override
    public int getItemViewType(int position) {
        // Order decides ties: playlist, album and mix win over content tags, genres is checked
        // before moods, titles are a fallback, and radio comes last. An entry tagged with both
        // genres and moods therefore becomes type 2.
        if (isHasHeader && 0 == position) return 3;
        if (isHasHeader) {
            position--;
        }
        if (getItem(position).isPlaylist() || getItem(position).isAlbum()) {
            return 1;
        } else if (getItem(position).isMix()) {
            return 1;
        }
        if (getItem(position).getContains() != null && getItem(position).getContains().contains("content:genres")) {
            return 2;
        }
        if (getItem(position).getContains() != null && getItem(position).getContains().contains("content:moods")) {
            return 4;
        }
        if (getItem(position).getTitle() != null && (getItem(position).getTitle().equals("Moods & Activities") || getItem(position).getTitle().contains("Genres"))) {
            return 2;
        }
        if (getItem(position).isRadio()) {
            return 5;
        }
        return 0;
    }

    /**
     * Clears any earlier empty mark first, so a section that once came back empty can be filled
     * again. getContent() must be non-null. position is a data index; with a header, index 2
     * refreshes adapter row 3.
     */
    public void setHomeAdapterData(int position, OnlineRootBean onlineRootBean) {
        mGoneRlList.remove(Integer.valueOf(position));
        List<OnlineRootBean.ContentBean.EntriesBean> entries = onlineRootBean.getContent().getEntries();
        if (entries == null || entries.size() == 0) {
            setHomeAdapterNullData(position);
        } else {
            adapterMap.put(position, onlineRootBean);
            notifyItemChanged(isHasHeader ? position + 1 : position);
        }
    }

    public void clearAdapterMap() {
        adapterMap.clear();
    }

    /**
     * A repeat call for an index already marked empty does not notify again.
     */
    public void setHomeAdapterNullData(int position) {
        if (!mGoneRlList.contains(position)) {
            mGoneRlList.add(position);
            notifyItemChanged(isHasHeader ? position + 1 : position);
        }
    }

    @Override
    public void onBindViewHolder(OnlineHomeEntriesViewHolder holder, int position) {
        // The header row gets no data binding and returns right after the base bind.
        super.onBindViewHolder(holder, position);
        if (isHasHeader && 0 == position) return;
        int index = isHasHeader ? position - 1 : position;
        // The tag holds the data index, not the adapter position.
        holder.itemView.setTag(index);
        final Context context = holder.itemView.getContext();
        OnlineRootBean.ContentBean.EntriesBean item = getItem(index);
        // Every view this bind may show is reset first, because holders are recycled between
        // section types.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.more.setVisibility(View.GONE);
        if (holder.rl_content != null) {
            // Drops the recycled row's old track adapter so setMusicState stops updating a list
            // that is no longer on screen. Removing a grid or strip adapter changes nothing, since
            // those are never added.
            onlineEntriesGrideAdapters.remove(holder.rl_content.getAdapter());
            holder.rl_content.setVisibility(View.GONE);
        }
        holder.title.setText(item.getTitle());
        final String url = item.getUrl();
        // Sections with no url get the dimmer title colour.
        holder.title.setTextColor(ThemeManager.getInstance().getColor(context, TextUtils.isEmpty(url) ? R.attr.play_color20 : R.attr.play_color));
        try {
            // The subtitle falls back from artist title, to formatted duration (followed by two
            // spaces, since text is empty there), to caption. Any exception is printed and the row
            // is still bound.
            String text = "";
            if (item.getArtist() != null) {
                text = item.getArtist().getTitle();
            }
            if (TextUtils.isEmpty(text) && item.getDuration() > 0) {
                text = Utils.secondToTime(item.getDuration()) + "  " + text;
            }
            if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(item.getCaption())) {
                text = item.getCaption();
            }
            // Idagio entries show any non-empty subtitle; other entries show it only for mixes.
            if (item.isIdagio()) {
                holder.url.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            } else {
                holder.url.setVisibility(!TextUtils.isEmpty(text) && item.isMix() ? View.VISIBLE : View.GONE);
            }
            holder.url.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final List images = item.getImages();
        // Clears the recycled image so the previous row's artwork does not show while Glide loads.
        holder.image.setImageBitmap(null);
        // The image shows for mixes with images, for sections marked empty that have images, and
        // for radio. Mixes fall back to the track icon and all others to the album icon.
        if ((item.isMix() && images != null) || (mGoneRlList.contains(index) && images != null) || item.isRadio()) {
            final int musicId = ThemeManager.getInstance().getResourceId(context, R.attr.play_img_track_default_icon);
            final int albumId = ThemeManager.getInstance().getResourceId(context, R.attr.play_img_album_default_icon);
            holder.image.setVisibility(View.VISIBLE);
            if (item.isMix()) {
                Glide.with(context).load(OnlineUtils.findDirectoryImage(images, 100, false)).placeholder(musicId).error(musicId).into(holder.image);
            } else {
                Glide.with(context).load(OnlineUtils.findDirectoryImage(images, 100, false)).placeholder(albumId).error(albumId).into(holder.image);
            }
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // For non-Idagio mixes, "MIX" replaces the subtitle set above.
        if (item.isMix()) {
            if (!item.isIdagio()) {
                holder.url.setText("MIX");
                holder.url.setVisibility(View.VISIBLE);
            }
            holder.more.setVisibility(View.GONE);
        } else if (getItemViewType(position) != 5 && (mGoneRlList.contains(index) || TextUtils.isEmpty(url))) {
            if (holder.rl_content.getVisibility() == View.VISIBLE) {
                holder.rl_content.setVisibility(View.GONE);
            }
            holder.more.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        } else {
            // A copy of the data index that the click listener below can capture.
            int arg = index;
            final OnlineRootBean onlineRootBean = adapterMap.get(arg);
            OnlineRootBean.ContentBean contentBean = onlineRootBean != null ? onlineRootBean.getContent() : null;
            List<OnlineRootBean.ContentBean.EntriesBean> list = contentBean != null ? contentBean.getEntries() : null;
            // Content that is not loaded yet leaves the nested list hidden; only Idagio and radio
            // rows still offer "more".
            if (list != null) {
                if (getItemViewType(position) == 1) {
                    holder.rl_content.setVisibility(View.VISIBLE);
                    holder.rl_content.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    OnlineEntriesAdapter onlineEntriesAdapter = new OnlineEntriesAdapter();
                    // Registered so later setMusicState calls also reach this nested track list.
                    onlineEntriesGrideAdapters.add(onlineEntriesAdapter);
                    holder.rl_content.setAdapter(onlineEntriesAdapter);
                    // Shows at most five tracks. With 8 loaded, entries 0 to 4 appear and "more"
                    // becomes visible because 8 > 5.
                    onlineEntriesAdapter.setList(list.subList(0, Math.min(5, list.size())));
                    onlineEntriesAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
                        @Override
                        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> l, int p) {
                            // Looks up the section's own entry. For a mix, it copies the loaded
                            // pagination and behaviour onto that entry before the play listener
                            // runs. Both listeners are called without a null check, so they must
                            // be set before any nested track is clicked.
                            OnlineRootBean.ContentBean.EntriesBean bean = getList().get(arg);
                            if (bean.isMix()) {
                                bean.setPagination(contentBean.getPagination());
                                bean.setBehaviour(onlineRootBean.getBehaviour());
                            }
                            onItemPlayMusicListener.onItemPlayMusic(bean, l, p);
                            onItemEntriesGrideClickListener.onItemEntriesGrideClick(view, l, p);
                        }
                    });
                    onlineEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
                    holder.more.setVisibility(list.size() > 5 || list.size() == 0 ? View.VISIBLE : View.GONE);
                    holder.tv_more.setVisibility(list.size() > 5 || list.size() == 0 ? View.VISIBLE : View.GONE);
                } else if (getItemViewType(position) == 2 || getItemViewType(position) == 4) {
                    holder.rl_content.setVisibility(View.VISIBLE);
                    // A two-row horizontal staggered grid showing at most 25 items. "more" appears
                    // above 15, so 20 genres all show and "more" is still visible.
                    myStaggeredGridLayoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
                    holder.rl_content.setLayoutManager(myStaggeredGridLayoutManager);
                    OnlineGenresAdapter onlineGenresAdapter = new OnlineGenresAdapter();
                    holder.rl_content.setAdapter(onlineGenresAdapter);
                    onlineGenresAdapter.setList(list.subList(0, Math.min(25, list.size())));
                    onlineGenresAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
                        @Override
                        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> l, int p) {
                            onItemEntriesGrideClickListener.onItemEntriesGrideClick(view, l, p);
                        }
                    });
                    holder.more.setVisibility(list.size() > 15 || list.size() == 0 ? View.VISIBLE : View.GONE);
                } else if (getItemViewType(position) == 5) {
                    holder.more.setVisibility(View.VISIBLE);
                } else {
                    holder.rl_content.setVisibility(View.VISIBLE);
                    holder.rl_content.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    OnlineEntriesGrideAdapter onlineEntriesGrideAdapter = new OnlineEntriesGrideAdapter();
                    holder.rl_content.setAdapter(onlineEntriesGrideAdapter);
                    // The horizontal strip shows at most ten entries; "more" appears when more
                    // than ten were loaded.
                    onlineEntriesGrideAdapter.setList(list.subList(0, Math.min(10, list.size())));
                    onlineEntriesGrideAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
                        @Override
                        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> l, int p) {
                            onItemEntriesGrideClickListener.onItemEntriesGrideClick(view, l, p);
                        }
                    });
                    onlineEntriesGrideAdapter.setOnMenuClickListener(onMenuClickListener);
                    holder.more.setVisibility(list.size() > 10 || list.size() == 0 ? View.VISIBLE : View.GONE);
                }
            } else if (item.isIdagio()) {
                holder.more.setVisibility(View.VISIBLE);
            } else if (getItemViewType(position) == 5) {
                holder.more.setVisibility(View.VISIBLE);
            }
        }
        // Set again on every bind. It passes the full top-level list and the adapter position
        // captured here, which includes the header offset when a header is shown.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onMore(holder.itemView, getList(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the header.
        return isHasHeader ? super.getItemCount() + 1 : super.getItemCount();
    }

    public boolean isHasHeader() {
        return isHasHeader;
    }

    public void addHeader(View headerView) {
        isHasHeader = true;
        mHeaderView = headerView;
    }

    /**
     * Only clears the flag. The header view is kept and nothing is notified, so the caller must
     * refresh the list.
     */
    public void hideHeader() {
        isHasHeader = false;
    }

    public void setOnItemEntriesGrideClickListener(OnItemEntriesGrideClickListener onItemEntriesGrideClickListener) {
        this.onItemEntriesGrideClickListener = onItemEntriesGrideClickListener;
    }

    public void setOnItemPlayMusicListener(OnItemPlayMusicListener onItemPlayMusicListener) {
        this.onItemPlayMusicListener = onItemPlayMusicListener;
    }

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public void setOnMenuClickListener(OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        // No top-level row is reported as the playing one.
        return false;
    }

    /**
     * Each loaded section's first entry with a matching url gets the new actions. A top-level row
     * whose own url matches is then refreshed at its adapter position. A loaded
     * section with null entries stops the whole scan. Nested entries must have non-null urls.
     */
    public void updateTrack(String url, ActionsBean actionsBean) {
        for (int key : adapterMap.keySet()) {
            OnlineRootBean bean = adapterMap.get(key);
            OnlineRootBean.ContentBean contentBean = bean != null ? bean.getContent() : null;
            List<OnlineRootBean.ContentBean.EntriesBean> list = contentBean != null ? contentBean.getEntries() : null;
            if (list == null) return;
            for (int i = 0; i < list.size(); i++) {
                // After the nested entry is updated, the top-level list is searched for a row with
                // the same url. Only its first match is refreshed, shifted by one if a header is
                // shown.
                if (list.get(i).getUrl().equals(url)) {
                    list.get(i).setActionsBean(actionsBean);
                    for (int position = 0; position < getList().size(); position++) {
                        OnlineRootBean.ContentBean.EntriesBean entriesBean = getList().get(position);
                        if (entriesBean.getUrl() != null && entriesBean.getUrl().equals(url)) {
                            notifyItemChanged(isHasHeader ? position + 1 : position);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(OnlineHomeEntriesViewHolder holder) {
        // Any row detaching sets the flag to false on the last grid's manager, and any row
        // attaching sets it to true, whichever row it is.
        if (myStaggeredGridLayoutManager != null)
            myStaggeredGridLayoutManager.setViewDetached(false);
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(OnlineHomeEntriesViewHolder holder) {
        if (myStaggeredGridLayoutManager != null)
            myStaggeredGridLayoutManager.setViewDetached(true);
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Also forwards the state to every nested track adapter on a bound row.
     */
    @Override
    public void setMusicState(MusicState musicState) {
        super.setMusicState(musicState);
        for (OnlineEntriesAdapter adapter : onlineEntriesGrideAdapters) {
            adapter.setMusicState(musicState);
        }
    }

    class OnlineHomeEntriesViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View more;
        private TextView url;
        private ImageView image;
        private RecyclerView rl_content;
        private TextView tv_more;

        /**
         * Views missing from the inflated layout, or from the header view, stay null.
         */
        private OnlineHomeEntriesViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            more = view.findViewById(R.id.more);
            url = view.findViewById(R.id.url);
            image = view.findViewById(R.id.image);
            rl_content = view.findViewById(R.id.rl_content);
            tv_more = view.findViewById(R.id.tv_more);
        }
    }

    public interface OnItemEntriesGrideClickListener {
        void onItemEntriesGrideClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> l, int p);
    }

    public interface OnItemPlayMusicListener {
        void onItemPlayMusic(OnlineRootBean.ContentBean.EntriesBean bean, List<OnlineRootBean.ContentBean.EntriesBean> l, int p);
    }

    public interface OnMoreClickListener {
        void onMore(View view, List<OnlineRootBean.ContentBean.EntriesBean> l, int p);
    }
}
