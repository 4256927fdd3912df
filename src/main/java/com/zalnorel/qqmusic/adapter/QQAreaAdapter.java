/*
 * Renders an area page as a vertical list of shelves, each row holding a title bar and a
 * horizontal nested RecyclerView. Each AreaShelfExtend supplies its AreaShelf plus prepared song,
 * album or folder lists, and shelfType decides whether the row uses QQTrackAdapter, QQAlbumAdapter
 * or QQFolderAdapter. The holder keeps that nested adapter, so later binds only refresh its data.
 * Play state and current track id are stored here and pushed into each track shelf on bind, so
 * changing either one rebinds every row. Tapping a song plays the shelf's song list, and tapping
 * the title bar opens the whole shelf as an activity or a QQPad fragment.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.activity.QQMusicListActivity;
import com.zalnorel.qqmusic.activity.QQMusicRankActivity;
import com.zalnorel.qqmusic.bean.AreaShelfExtend;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;
import com.zalnorel.qqmusic.pad.QQPadListFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.pad.QQPadRankFragment;
import com.zalnorel.qqmusic.util.QQMusicPlayTool;
import com.zalnorel.qqmusic.util.QQMusicVipUtils;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.AreaShelf;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.Comparator;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQAreaAdapter extends BaseRecyclerAdapter<AreaShelfExtend, QQAreaAdapter.QQAreaViewHolder> {

    /**
     * Both stay -1 until set; they reach nested track adapters only on the next bind of each row.
     */
    private int currentTrackId = -1;
    private int currentState = -1;

    /**
     * Rebinds every row only when the state actually changes, which in turn updates the play state
     * in each track shelf; an equal value does nothing.
     */
    public void setPlayState(int currentState) {
        if (currentState != this.currentState) {
            this.currentState = currentState;
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * Same rule as setPlayState, keyed on the track id.
     */
    public void setCurrentPlayItem(int currentTrackId) {
        if (this.currentTrackId != currentTrackId) {
            this.currentTrackId = currentTrackId;
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * Nested album and folder adapters receive this only when they are created, so it should be
     * set before rows are bound; title clicks read the current value.
     */
    private QQSwitchFragmentListener fragmentListener;

    public void setFragmentListener(QQSwitchFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Replaces shelf titles only when it equals the DTS literal checked in onBindViewHolder, and
     * serves as the click-through title when a shelf has none.
     */
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sent as a string in the shelf's intents, fragment arguments and play calls, so it is "-1"
     * when never set.
     */
    private int areaId = -1;

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    /**
     * Pixel sizes resolved once here and applied as the left, top and right padding of every
     * nested list.
     */
    private int padding15;
    private int padding10;
    private int padding5;

    private Context context;

    /**
     * The stored Context is only read for these dimensions; onBindViewHolder shadows it with the
     * holder's own context.
     */
    public QQAreaAdapter(Context context) {
        this.context = context;
        padding15 = context.getResources().getDimensionPixelSize(R.dimen.sw_15dp);
        padding10 = context.getResources().getDimensionPixelSize(R.dimen.sw_10dp);
        padding5 = context.getResources().getDimensionPixelSize(R.dimen.sw_5dp);
    }

    @NonNull
    @Override
    public QQAreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QQAreaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.qqmusic_item_home_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QQAreaViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        AreaShelfExtend shelfExtend = getItem(position);
        AreaShelf item = shelfExtend.getAreaShelf();

        String title = item.getShelfTitle();

        // Only the exact adapter title DTS专区 replaces each shelf's own title; any other adapter
        // title leaves shelf titles as they are.
        if (!TextUtils.isEmpty(this.title) && this.title.equals("DTS专区")) {
            holder.title.setText(this.title);
        } else {
            holder.title.setText(title);
        }

        // The view-all label shows only on the fragment route, while the arrow is shown on both
        // routes.
        holder.tvViewAll.setVisibility(OrientationUtil.getOrientation() ? View.GONE : View.VISIBLE);
        holder.ivArrow.setVisibility(View.VISIBLE);

        // An empty shelf clears the nested list and the title click listener, then returns here.
        if (item.getShelfItems().isEmpty()) {
            holder.recyclerView.setAdapter(null);
            holder.trackAdapter = null;
            holder.albumAdapter = null;
            holder.folderAdapter = null;
            holder.titleLayout.setOnClickListener(null);
            return;
        }
        // Shelf types other than the three below bind no nested data and get a title listener
        // whose click opens nothing.
        int shelfType = item.getShelfType();

        boolean isTrack = shelfType == 1004;//歌曲
        boolean isAlbum = shelfType == 1005;//专辑
        boolean isFolder = shelfType == 1006;//歌单

        if (isTrack) {
            QQTrackAdapter adapter = holder.trackAdapter;
            // A holder reused from another shelf type has a null trackAdapter, so the layout
            // manager, padding and adapter are rebuilt and the other cached adapters are dropped;
            // a holder that already shows tracks skips all of this.
            if (adapter == null) {
                // A span count of 4 on a horizontal grid lays the songs out in four rows that
                // scroll sideways.
                holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.HORIZONTAL, false));
                holder.recyclerView.setPadding(padding15, padding10, padding5, 0);
                adapter = new QQTrackAdapter();
                holder.trackAdapter = adapter;
                holder.albumAdapter = null;
                holder.folderAdapter = null;
                adapter.setShowImage(true);
                adapter.setShowAlbum(true);
                adapter.setGrid(true);
                holder.recyclerView.setAdapter(adapter);
            }
            // Set on every bind, so a reused adapter plays the shelf bound now.
            adapter.setOnItemClickListener(new OnItemClickListener<SongInfo>() {
                @Override
                public void onItemClick(View view, List<SongInfo> list, int position) {
                    SongInfo songInfo = list.get(position);
                    // Playback is skipped whenever QQMusicVipUtils.showMsg returns true for the
                    // tapped song.
                    if (QQMusicVipUtils.showMsg(context, songInfo)) return;
                    // The shelf id and the area id identify the list to play, starting from the
                    // tapped song.
                    QQMusicPlayTool.playAreaSongList(context, item.getShelfId(), areaId + "", songInfo, -1);
                }
            });

            // The comparator returns 1 for different song ids, which isItemChanged treats as
            // changed, so the nested list is set again only when it differs in emptiness, size or
            // first song id.
            if (isItemChanged(shelfExtend.getSongInfoList(), adapter.getList(), new Comparator<SongInfo>() {
                @Override
                public int compare(SongInfo o1, SongInfo o2) {
                    return o1.getSongId() == o2.getSongId() ? 0 : 1;
                }
            })) {
                adapter.setList(shelfExtend.getSongInfoList());
            }
            // Pushed on every bind, even when the list was not replaced, so play highlighting
            // follows this adapter's latest state.
            adapter.setPlayState(currentState);
            adapter.setCurrentPlayItem(currentTrackId);
        } else if (isAlbum) {
            QQAlbumAdapter adapter = holder.albumAdapter;
            if (adapter == null) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.recyclerView.setPadding(padding15, padding10, padding5, 0);
                adapter = new QQAlbumAdapter();
                holder.albumAdapter = adapter;
                holder.trackAdapter = null;
                holder.folderAdapter = null;
                adapter.setFragmentListener(fragmentListener);
                // Grid style 0 makes the nested album rows use the qqmusic_item_grid_album_1
                // layout.
                adapter.setGridStyle(0);
                holder.recyclerView.setAdapter(adapter);
            }

            if (isItemChanged(shelfExtend.getAlbumList(), adapter.getList(), new Comparator<Album>() {
                @Override
                public int compare(Album o1, Album o2) {
                    return TextUtils.equals(o1.getId(), o2.getId()) ? 0 : 1;
                }
            })) {
                adapter.setList(shelfExtend.getAlbumList());
            }
        } else if (isFolder) {
            QQFolderAdapter adapter = holder.folderAdapter;
            if (adapter == null) {
                holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.recyclerView.setPadding(padding15, padding10, padding5, 0);
                adapter = new QQFolderAdapter();
                holder.folderAdapter = adapter;
                holder.trackAdapter = null;
                holder.albumAdapter = null;
                adapter.setFragmentListener(fragmentListener);
                adapter.setGridStyle(0);
                holder.recyclerView.setAdapter(adapter);
            }

            if (isItemChanged(shelfExtend.getFolderList(), adapter.getList(), new Comparator<Folder>() {
                @Override
                public int compare(Folder o1, Folder o2) {
                    return TextUtils.equals(o1.getId(), o2.getId()) ? 0 : 1;
                }
            })) {
                adapter.setList(shelfExtend.getFolderList());
            }
        }

        holder.titleLayout.setOnClickListener(v -> {
            // Falls back to the adapter title when the shelf has no title of its own.
            String areaTitle = TextUtils.isEmpty(item.getShelfTitle()) ? this.title : item.getShelfTitle();
            // The type extra is fixed per shelf kind, 16 for tracks to the rank screen and 17 or
            // 18 for albums or folders to the list screen, with the area id sent as itemMId.
            if (OrientationUtil.getOrientation()) {
                if (isTrack) {
                    context.startActivity(new Intent(context, QQMusicRankActivity.class).putExtra("title", areaTitle).putExtra("type", 16).putExtra("itemId", item.getShelfId()).putExtra("itemMId", areaId + ""));
                } else if (isAlbum) {
                    context.startActivity(new Intent(context, QQMusicListActivity.class).putExtra("title", areaTitle).putExtra("type", 17).putExtra("itemId", item.getShelfId()).putExtra("itemMId", areaId + ""));
                } else if (isFolder) {
                    context.startActivity(new Intent(context, QQMusicListActivity.class).putExtra("title", areaTitle).putExtra("type", 18).putExtra("itemId", item.getShelfId()).putExtra("itemMId", areaId + ""));
                }
            } else {
                // The fragment route mirrors the activity route with the same type numbers, using
                // the listener when one is set and QQPadMainFragment.getInstance() otherwise;
                // failures are caught and printed.
                try {
                    if (fragmentListener == null) {
                        if (isTrack) {
                            QQPadMainFragment.getInstance().addFragment(QQPadRankFragment.newInstance(16, item.getShelfId(), areaId + "", areaTitle));
                        } else if (isAlbum) {
                            QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(17, item.getShelfId(), areaId + "", areaTitle, ""));
                        } else if (isFolder) {
                            QQPadMainFragment.getInstance().addFragment(QQPadListFragment.newInstance(18, item.getShelfId(), areaId + "", areaTitle, ""));
                        }
                    } else {
                        if (isTrack) {
                            fragmentListener.onSwitchFragment(QQPadRankFragment.newInstance(16, item.getShelfId(), areaId + "", areaTitle));
                        } else if (isAlbum) {
                            fragmentListener.onSwitchFragment(QQPadListFragment.newInstance(17, item.getShelfId(), areaId + "", areaTitle,""));
                        } else if (isFolder) {
                            fragmentListener.onSwitchFragment(QQPadListFragment.newInstance(18, item.getShelfId(), areaId + "", areaTitle,""));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

    }

    // 只比较列表是否为空、长度以及首项
    public <T> boolean isItemChanged(List<T> list, List<T> list1, Comparator<T> comparator) {
        // Worked cases: an empty new list against a non-empty old one gives true; sizes 8 and 10
        // give true; sizes 10 and 10 whose first ids match give false even if later items differ,
        // since only index 0 reaches the comparator.
        if (list.isEmpty() && !list1.isEmpty()) {
            return true;
        } else if (!list.isEmpty() && list1.isEmpty()) {
            return true;
        } else if (list.size() != list1.size()) {
            return true;
        } else {
            // Any comparator result above 0 counts as changed; the comparators used here return
            // only 0 or 1.
            return comparator.compare(list.get(0), list1.get(0)) > 0;
        }
    }

    /**
     * Of the three cached adapter fields, at most one is non-null at a time, matching the shelf
     * type last bound; all three are null after an empty shelf.
     */
    public class QQAreaViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout titleLayout;
        private ImageView ivArrow;
        private TextView title;
        private TextView tvViewAll;
        private RecyclerView recyclerView;

        private QQTrackAdapter trackAdapter;
        private QQAlbumAdapter albumAdapter;
        private QQFolderAdapter folderAdapter;

        public QQAreaViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleLayout = itemView.findViewById(R.id.title_layout);
            this.title = itemView.findViewById(R.id.title);
            this.tvViewAll = itemView.findViewById(R.id.tv_view_all);
            this.ivArrow = itemView.findViewById(R.id.iv_arrow);
            this.recyclerView = itemView.findViewById(R.id.recycler_view);
        }

    }

}
