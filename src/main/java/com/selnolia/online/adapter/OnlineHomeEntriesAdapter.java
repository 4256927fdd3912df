/*
 * Shows a vertical list of home-screen sections, where each section row can hold a horizontal
 * inner list of child entries. An optional header view takes adapter position 0 and shifts every
 * data index by one. getItemViewType picks a layout from the entry's flags, and the child lists
 * for each row arrive later through setHomeAdapterData, keyed by data position, or are ruled out
 * through setHomeAdapterNullData. onBindViewHolder then builds a fresh inner adapter for each
 * bind, cuts long lists to ten items plus a "view more" entry, and forwards inner clicks and focus
 * to the listener interfaces. setMusicState pushes play state to the tracked inner adapters.
 */
package com.selnolia.online.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.online.R;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.online.utils.Utils;
import com.selnolia.view.CenterHorizontalRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineHomeEntriesAdapter extends BaseOnlineMusicAdapter<OnlineRootBean.ContentBean.EntriesBean, OnlineHomeEntriesAdapter.OnlineHomeEntriesViewHolder> {
    private OnItemEntriesGrideClickListener onItemEntriesGrideClickListener;
    private OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener;
    private OnItemEntriesGrideFocusListener onItemEntriesGrideFocusListener;
    private OnItemPlayMusicListener onItemPlayMusicListener;
    /**
     * Child data for each row, keyed by data index (without the header). setHomeAdapterData only
     * stores non-empty entry lists here, so bind code can read the first child safely.
     */
    private HashMap<Integer, OnlineRootBean> adapterMap = new HashMap<>();
    private OnMoreClickListener onMoreClickListener;
    /**
     * Data indices of rows known to have no children. onBindViewHolder hides the inner list of
     * these rows, even if adapterMap also holds data for them.
     */
    private List<Integer> mGoneRlList = new ArrayList<>();
    private boolean isHasHeader = false;
    private View mHeaderView;
    /**
     * Inner adapters of playlist/album rows (view type 1) that setMusicState must update.
     */
    private List<OnlineEntriesAdapter> onlineEntriesGrideAdapters = new ArrayList<>();
    /**
     * Inner adapters of plain rows (view type 0). Genre/mood inner adapters are tracked in neither
     * list, so they receive no play state.
     */
    private List<OnlineEntriesGrideAdapter> onlineEntriesGrideAdapterList = new ArrayList<>();
    /**
     * Compared with "genre": on that screen the big title is hidden and the first child gets focus
     * on first load.
     */
    private String type = "";
    /**
     * Cleared by the posted focus runnable in onBindViewHolder once it has moved focus, so later
     * binds do not take focus again.
     */
    private boolean isFirstLoad = true;
    /**
     * Compared with the adapter position in onBindViewHolder to show the playing animation on mix
     * rows. Starts at -1, which matches no row.
     */
    private int currentPosition = -1;
    /**
     * When true, the big title block stays hidden, as it does on the genre screen.
     */
    private boolean isArtist = false;

    public void setType(String type) {
        this.type = type;
    }

    public void setArtist(boolean artist) {
        isArtist = artist;
    }

    /**
     * Lets the caller re-arm the one-time focus request made for the genre screen.
     */
    public void setFirstLoad(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
    }

    /**
     * The context argument is not kept, and the header is off until addHeader is called.
     */
    public OnlineHomeEntriesAdapter(Context context) {
        isHasHeader = false;
    }

    /**
     * Type 3 reuses the single mHeaderView given to addHeader, so addHeader must run before the
     * header row is created. Types 1, 2 and 4 share one layout, types 5 and 6 each have their own,
     * and any other type, which here means 0, gets the default section layout.
     */
    @Override
    public OnlineHomeEntriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new OnlineHomeEntriesViewHolder(mHeaderView);

        } else if (viewType == 1 || viewType == 2 || viewType == 4) {
            return new OnlineHomeEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_home_entries_tracks, parent, false));

        } else if (viewType == 5) {
            return new OnlineHomeEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_home_mix_tracks, parent, false));
        } else if (viewType == 6) {
            return new OnlineHomeEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_artist_entries_grid, parent, false));
        } else {
            return new OnlineHomeEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_online_home_entries, parent, false));
        }

    }

    /**
     * Forwards the state to every tracked inner adapter. Any exception is only printed, so one
     * failing adapter stops the remaining ones from being updated.
     */
    @Override
    public void setMusicState(MusicState musicState) {
        try {
            for (OnlineEntriesAdapter adapter : onlineEntriesGrideAdapters) {
                adapter.setMusicState(musicState);
            }
            for (OnlineEntriesGrideAdapter adapter : onlineEntriesGrideAdapterList) {
                adapter.setMusicState(musicState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The checks run in order, so the first match wins. Playlist or album gives 1. A mix gives 6
     * if it is also idagio, otherwise 5. Contains "content:genres" gives 2, and "content:moods"
     * gives 4. A title equal to "Moods & Activities" or containing "Genres" also gives 2. Anything
     * else gives 0. For example, an entry whose contains holds both the genres and the moods
     * tokens gets 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHasHeader && position == 0) {
            return 3;
        } else {
            if (isHasHeader) {
                // Turns the adapter position into a data index before any getItem call.
                position--;
            }
            if (getItem(position).isPlaylist() || getItem(position).isAlbum()) {
                return 1;
            } else if (getItem(position).isMix()) {
                if (getItem(position).isIdagio()) {
                    return 6;
                }
                return 5;
            } else {
                if ((getItem(position).getContains() != null) && getItem(position).getContains().contains("content:genres")) {
                    return 2;
                }

                if ((getItem(position).getContains() != null) && getItem(position).getContains().contains("content:moods")) {
                    return 4;
                }

                if ((getItem(position).getTitle() != null) && (getItem(position).getTitle().equals("Moods & Activities") || getItem(position).getTitle().contains("Genres"))) {
                    return 2;
                }
                return 0;
            }
        }
    }

    /**
     * Takes the child list of the row at data index position. An empty or null list marks the row
     * as having no children. Otherwise it stores the bean, replacing earlier data for that index,
     * and refreshes the row at the header-shifted position. rootBean and its content must not be
     * null.
     */
    public void setHomeAdapterData(int position, OnlineRootBean rootBean) {
        List<OnlineRootBean.ContentBean.EntriesBean> list = rootBean.getContent().getEntries();
        if (list == null || list.size() == 0) {
            setHomeAdapterNullData(position);
        } else {
            adapterMap.put(position, rootBean);
            notifyItemChanged(isHasHeader ? position + 1 : position);
        }

    }

    /**
     * Returns the stored child entries for a data index, or a new empty list when no data has
     * arrived for it.
     */
    public List<OnlineRootBean.ContentBean.EntriesBean> getAdapterDataList(int position) {
        OnlineRootBean rootBean = adapterMap.get(position);
        if (rootBean != null) {
            return rootBean.getContent().getEntries();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Does not notify the list and does not reset mGoneRlList, so rows already drawn keep their
     * inner lists until they are bound again.
     */
    public void clearAdapterMap() {
        adapterMap.clear();
    }

    /**
     * Duplicate calls for the same index are ignored, so the row refreshes only once. With a
     * header, index 0 is never marked.
     */
    public void setHomeAdapterNullData(int position) {
        if (isHasHeader && position == 0) {
            return;
        }
        if (!mGoneRlList.contains(position)) {
            mGoneRlList.add(position);
            notifyItemChanged(isHasHeader ? position + 1 : position);
        }


    }

    @Override
    public void onBindViewHolder(OnlineHomeEntriesViewHolder holder, int position) {
        // The base adapter's bind runs first, before the header check.
        super.onBindViewHolder(holder, position);

        if (isHasHeader && position == 0) {
            return;

        }
        // index into the data list, without the header row
        int realPosition = position;
        if (isHasHeader) {
            realPosition--;
        }

        // The data index is stored on the row view as its tag.
        holder.itemView.setTag(realPosition);
        Context context = holder.itemView.getContext();
        OnlineRootBean.ContentBean.EntriesBean item = getItem(realPosition);
        OnlineRootBean.ContentBean contentBean = null;
        List<OnlineRootBean.ContentBean.EntriesBean> list = null;
        // The more button starts hidden on every bind, and no branch below shows it again.
        if (holder.more != null) {
            holder.more.setVisibility(View.GONE);
        }
        holder.title.setText(item.getTitle());
        if (holder.bigTitleLayout != null) {
            // Uses the adapter position, not the data index, so only the first adapter row can
            // show the big title, and only outside the genre screen and the artist mode.
            holder.bigTitleLayout.setVisibility(position == 0 && !TextUtils.equals(type, "genre") && !isArtist ? View.VISIBLE : View.GONE);

        }

        String data = item.getUrl();
        try {
            String text = "";
            if (item.getArtist() != null) {
                text = item.getArtist().getTitle();
            }

            // The subtitle is the artist title, then four spaces and the formatted duration when
            // the duration is positive. With no artist and a duration of 0, the subtitle is empty.
            int time = item.getDuration();
            if (time > 0) {
                String showTime = Utils.secondToTime(time);
                text += ("    " + showTime);
            }

            holder.url.setText(text);


        } catch (Exception e) {
            e.printStackTrace();
        }
        List<OnlineRootBean.ContentBean.EntriesBean.ImagesBean> secondaryImage = item.getImages();
        // Clears the image left over from the recycled view before a new one is loaded.
        holder.image.setImageBitmap(null);
        if (item.isMix() && secondaryImage != null) {
            holder.image.setVisibility(View.VISIBLE);
            // The images passed here are the entry's own image list, and 100 and false are passed
            // to OnlineUtils.findDirectoryImage as given.
            String itemUrl = OnlineUtils.findDirectoryImage(secondaryImage, 100, false);

            Glide.with(context)
                    .load(itemUrl)
                    .placeholder(R.drawable.tidal_placeholder_track)
                    .into(holder.image);
            // When a mix row gains focus, the click listener is called with the whole section list
            // and -1 in place of a child position.
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (holder.playingLayout != null) {
                        holder.title.setTypeface(null, hasFocus ? Typeface.BOLD : Typeface.NORMAL);
                    }


                    if (onItemEntriesGrideClickListener != null && hasFocus) {
                        onItemEntriesGrideClickListener.onItemEntriesGrideClick(v, getList(), -1);
                    }
                }
            });

            // Only layouts that have the playing block show the play state. The matching row swaps
            // the play icon for the animated indicator, which runs only while the last known state
            // is playing or preparing.
            if (holder.playingLayout != null) {
                if (position == currentPosition) {
                    holder.play.setVisibility(View.GONE);
                    holder.playing.setVisibility(View.VISIBLE);
                    AnimationDrawable anim = (AnimationDrawable) holder.playing.getBackground();
                    if (lastState.isPlayingOrPreparing()) {
                        anim.start();
                    } else {
                        anim.stop();
                    }
                } else {
                    holder.playing.clearAnimation();
                    holder.play.setVisibility(View.VISIBLE);
                    holder.playing.setVisibility(View.GONE);
                }
            }
        } else {
            // An idagio mix without images still shows the track placeholder. Any other row
            // without mix images hides the image view.
            if (item.isIdagio() && item.isMix()) {
                holder.image.setImageResource(R.drawable.tidal_placeholder_track);
            } else {
                holder.image.setVisibility(View.GONE);
            }
        }

        if (item.isIdagio()) {
            if (holder.tv_more != null) {
                holder.tv_more.setVisibility(View.GONE);
            }
        }

        // Mix rows never show an inner list. The views used below without null checks (ivSelect,
        // playingLayout, contentLayout) must exist in the mix layouts.
        if (item.isMix()) {
            if (holder.more != null) {
                holder.more.setVisibility(View.GONE);
            }
            if (holder.rl_content != null) {
                holder.rl_content.setVisibility(View.GONE);
            }


            // A mix that has no images and is not idagio is reduced to plain text: no image,
            // selection mark, play block, background or padding, and the row no longer takes
            // focus.
            if ((item.getImages() == null || item.getImages().size() == 0) && !item.isIdagio()) {
                holder.image.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.GONE);
                holder.playingLayout.setVisibility(View.GONE);
                holder.contentLayout.setBackgroundResource(0);
                holder.contentLayout.setPadding(0, 0, 0, 0);
                if (holder.rLayout != null) {
                    holder.rLayout.setFocusable(false);
                }

            }
        } else {

            // The inner list is built only for rows not marked empty that have a URL. When the
            // row's child data has not arrived yet, rl_content is left unchanged in this bind.
            if (!mGoneRlList.contains(realPosition) && !TextUtils.isEmpty(data)) {
                OnlineRootBean rootBean = adapterMap.get(realPosition);
                if (rootBean != null) {
                    contentBean = rootBean.getContent();
                }
                if (contentBean != null) {
                    list = contentBean.getEntries();
                }
                if (list != null) {
                    OnlineRootBean.ContentBean finalContentBean = contentBean;
                    OnlineRootBean finalRootBean = rootBean;
                    // Playlist and album rows use a horizontal grid. Up to two children fit in one
                    // row, and three or more are laid out in two rows.
                    if (getItemViewType(position) == 1) {
                        holder.rl_content.setVisibility(View.VISIBLE);
                        OnlineEntriesAdapter mOnlineEntriesGrideAdapter = new OnlineEntriesAdapter(true, false);
                        if (list.size() <= 2) {

                            holder.rl_content.setLayoutManager(new GridLayoutManager(context, 1, LinearLayoutManager.HORIZONTAL, false));
                        } else {

                            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2,
                                    LinearLayoutManager.HORIZONTAL, false);
                            holder.rl_content.setLayoutManager(gridLayoutManager);
                            if (holder.rl_content instanceof CenterHorizontalRecyclerView) {
                                ((CenterHorizontalRecyclerView) holder.rl_content).setSpanCount(2);
                            }

                            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    // The eleventh inner item, index 10, is the "view more" entry
                                    // added below for lists longer than ten, and it spans both
                                    // rows.
                                    if (position == 10) {
                                        return 2;
                                    } else {
                                        return 1;
                                    }

                                }
                            });
                        }


                        // Every bind of a playlist row puts its inner adapter in this list in place
                        // of the one the reused view held, and setMusicState then pushes play
                        // state to all of them.
                        onlineEntriesGrideAdapters.remove(holder.rl_content.getAdapter());
                        onlineEntriesGrideAdapters.add(mOnlineEntriesGrideAdapter);
                        holder.rl_content.setAdapter(mOnlineEntriesGrideAdapter);
                        // Keeps the data index for the click handler, which looks up the section
                        // entry itself through getList().
                        int p = realPosition;
                        mOnlineEntriesGrideAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
                            @Override
                            public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int pos) {
                                // Position -1 from the inner adapter is reported as focus on the
                                // section, using its first child and the adapter position. When
                                // the focus listener is missing, the call falls through to the
                                // branches below.
                                if (pos == -1 && onItemEntriesGrideFocusListener != null && list != null && list.size() > 0) {
                                    onItemEntriesGrideFocusListener.onItemEntriesGrideFocus(list.get(0), position, false);
                                } else {
                                    // The last inner item being the synthetic "more" entry opens
                                    // the full section, with the outer list and the adapter
                                    // position.
                                    if (pos == mOnlineEntriesGrideAdapter.getItemCount() - 1 && mOnlineEntriesGrideAdapter.getItem(pos).isMore() && onMoreClickListener != null) {
                                        onMoreClickListener.onMore(holder.itemView, getList(), position);
                                    } else {
                                        // For a mix section, the child root's pagination and
                                        // behaviour are copied onto the section entry before
                                        // playback. The play and click listeners are called
                                        // without null checks, so both must be set before the user
                                        // can click.
                                        OnlineRootBean.ContentBean.EntriesBean entriesBean = getList().get(p);
                                        if (entriesBean.isMix()) {
                                            entriesBean.setPagination(finalContentBean.getPagination());
                                            entriesBean.setBehaviour(finalRootBean.getBehaviour());
                                        }
                                        onItemPlayMusicListener.onItemPlayMusic(entriesBean, list,
                                                pos);
                                        onItemEntriesGrideClickListener.onItemEntriesGrideClick(view, list, pos);
                                    }
                                }

                            }
                        });
                        mOnlineEntriesGrideAdapter.setOnMenuClickListener(onMenuClickListener);
                        // Copies the first min(10, size) children so the "more" entry can be added
                        // without changing the stored list. For example, 14 children give 10
                        // copied items plus one "more" item, 11 in all.
                        List<OnlineRootBean.ContentBean.EntriesBean> playlistList = new ArrayList<>(list.subList(0, Math.min(10, list.size())));
                        if (list.size() > 10) {
                            OnlineRootBean.ContentBean.EntriesBean moreBean = new OnlineRootBean.ContentBean.EntriesBean();
                            moreBean.setTitle(context.getString(R.string.es_view_more));
                            moreBean.setId(new ArrayList<>());
                            moreBean.setMore(true);
                            playlistList.add(moreBean);
                            ((CenterHorizontalRecyclerView) holder.rl_content).setSpanCount(1);
                        }
                        mOnlineEntriesGrideAdapter.setList(playlistList);
                        // Gives the new inner adapter the current play state straight away,
                        // without waiting for the next setMusicState.
                        mOnlineEntriesGrideAdapter.setMusicState(lastState);

                    } else if (getItemViewType(position) == 2 || getItemViewType(position) == 4) {
                        // Genre and mood rows show every child in one horizontal line, with no
                        // ten-item cut and no "more" entry.
                        holder.rl_content.setVisibility(View.VISIBLE);
                        holder.rl_content.setLayoutManager(new LinearLayoutManager(context
                                , LinearLayoutManager.HORIZONTAL, false));
                        OnlineGenresAdapter onlineGenresAdapter = new OnlineGenresAdapter();
                        holder.rl_content.setAdapter(onlineGenresAdapter);
                        onlineGenresAdapter.setList(list);
                        onlineGenresAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
                            @Override
                            public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int pos) {
                                // Same focus handling as for playlist rows. Any other position
                                // goes to the click listener, which must be set.
                                if (pos == -1 && onItemEntriesGrideFocusListener != null && list != null && list.size() > 0) {
                                    onItemEntriesGrideFocusListener.onItemEntriesGrideFocus(list.get(0), position, false);
                                } else {
                                    onItemEntriesGrideClickListener.onItemEntriesGrideClick(view, list, pos);
                                }

                            }
                        });
                        holder.more.setVisibility(View.GONE);
                    } else {
                        holder.rl_content.setVisibility(View.VISIBLE);
                        holder.rl_content.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        OnlineEntriesGrideAdapter onlineEntriesGrideAdapter;
                        // The inner adapter gets mode 2 when OnlineUtils.isArtistList accepts the
                        // children, and mode 0 otherwise.
                        if (OnlineUtils.isArtistList(list)) {
                            onlineEntriesGrideAdapter = new OnlineEntriesGrideAdapter(2);
                        } else {
                            onlineEntriesGrideAdapter = new OnlineEntriesGrideAdapter(0);
                        }
                        // Drops the adapter that the recycled view held from tracking. The new one
                        // is added to the list only after it is fully set up, at the end of this
                        // branch.
                        onlineEntriesGrideAdapterList.remove(holder.rl_content.getAdapter());
                        holder.rl_content.setAdapter(onlineEntriesGrideAdapter);
                        List<OnlineRootBean.ContentBean.EntriesBean> entriesBeanList = new ArrayList<>(list.subList(0, Math.min(10, list.size())));
                        if (list.size() > 10) {
                            OnlineRootBean.ContentBean.EntriesBean moreBean = new OnlineRootBean.ContentBean.EntriesBean();
                            moreBean.setTitle(context.getString(R.string.es_view_more));
                            moreBean.setId(new ArrayList<>());
                            moreBean.setMore(true);
                            // This second setId replaces the empty id list, so the "more" entry
                            // carries the first child's id.
                            moreBean.setId(list.get(0).getId());
                            entriesBeanList.add(moreBean);
                        }
                        onlineEntriesGrideAdapter.setList(entriesBeanList);
                        onlineEntriesGrideAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
                            @Override
                            public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int pos) {
                                // Uses the inner list given to the callback. A click on its last
                                // item, when that item is the "more" entry, opens the whole
                                // section.
                                if (pos == list.size() - 1 && list.get(pos).isMore() && onMoreClickListener != null) {
                                    onMoreClickListener.onMore(holder.itemView, getList(), position);
                                } else {
                                    // Both branches pass the same position, but only the -1 branch
                                    // checks the listener for null.
                                    if (pos == -1 && onItemEntriesGrideClickListener != null) {
                                        onItemEntriesGrideClickListener.onItemEntriesGrideClick(view, list, -1);
                                    } else {
                                        onItemEntriesGrideClickListener.onItemEntriesGrideClick(view, list, pos);
                                    }
                                }
                            }
                        });
                        onlineEntriesGrideAdapter.setOnItemFocusChangeListener(new BaseRecyclerAdapter.OnItemFocusChangeListener<OnlineRootBean.ContentBean.EntriesBean>() {
                            @Override
                            public void onItemFocusChange(View view, boolean hasFocus, List<OnlineRootBean.ContentBean.EntriesBean> list, int pos) {
                                try {
                                    // In the first adapter row, each focused child fills the big
                                    // title. A position of -1 throws in list.get, and the catch
                                    // below absorbs it.
                                    if (position == 0) {
                                        showBigTitle(holder, list.get(pos));
                                    }

                                    // Reports child focus with isGride true, together with the
                                    // row's adapter position.
                                    if (onItemEntriesGrideFocusListener != null && hasFocus) {
                                        onItemEntriesGrideFocusListener.onItemEntriesGrideFocus(list.get(pos), position, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        onlineEntriesGrideAdapter.setOnMenuClickListener(onMenuClickListener);
                        // On the first adapter row, the big title is filled from the first child
                        // and the focus listener is told at once. This is safe because stored
                        // lists are never empty.
                        if (onItemEntriesGrideFocusListener != null && position == 0) {
                            showBigTitle(holder, onlineEntriesGrideAdapter.getItem(0));

                            onItemEntriesGrideFocusListener.onItemEntriesGrideFocus(onlineEntriesGrideAdapter.getItem(0), 0, false);
                        }

                        onlineEntriesGrideAdapterList.add(onlineEntriesGrideAdapter);

                    }

                }
            } else {
                // Rows marked empty, or without a URL, hide any inner list left on the recycled
                // view.
                if (holder.rl_content.getVisibility() == View.VISIBLE) {
                    holder.rl_content.setVisibility(View.GONE);
                }
            }
        }


        // The more button forwards to onMore with the outer list and the row's adapter position.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMoreClickListener != null) {
                    onMoreClickListener.onMore(holder.itemView, getList(), position);
                }
            }
        });

        // Runs after layout so the inner children exist. On the genre screen's first row during
        // the first load, it focuses the first inner child once. If no children exist yet,
        // isFirstLoad stays true and a later bind tries again.
        holder.rl_content.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (position == 0 && TextUtils.equals(type, "genre") && isFirstLoad) {
                        if (holder.rl_content.getChildCount() > 0) {
                            isFirstLoad = false;
                            holder.rl_content.getLayoutManager().getChildAt(0).requestFocus();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * Shows the entry's title and, under it, the artist title, or the entry caption when the entry
     * has no artist. Does nothing for a null entry or a layout without the big title block.
     */
    private void showBigTitle(OnlineHomeEntriesViewHolder holder, OnlineRootBean.ContentBean.EntriesBean entriesBean) {

        if (entriesBean != null && holder.bigTitleLayout != null) {
            holder.bigTitle.setText(entriesBean.getTitle());
            String caption = "";
            if (entriesBean.getArtist() != null) {
                caption = entriesBean.getArtist().getTitle();
            } else {
                caption = entriesBean.getCaption();
            }
            holder.bigSub.setText(caption);
        }
    }


    /**
     * Always returns false, for every position and content id.
     */
    @Override
    protected boolean getPlayPosition(int position, long contentID) {
        return false;
    }

    @Override
    public int getItemCount() {
        // Counts the header as one extra row on top of the data items.
        return isHasHeader ? super.getItemCount() + 1 : super.getItemCount();
    }

    public boolean isHasHeader() {
        return isHasHeader;
    }

    /**
     * Only sets the flag and the view and does not notify the list. The caller must refresh, and
     * must do so before the header row is created.
     */
    public void addHeader(View headerView) {
        isHasHeader = true;
        mHeaderView = headerView;
    }

    /**
     * Clears only the flag. mHeaderView is kept, and the caller must refresh the list itself.
     */
    public void hideHeader() {
        isHasHeader = false;


    }

    public void setOnItemEntriesGrideClickListener(OnItemEntriesGrideClickListener onItemEntriesGrideClickListener) {
        this.onItemEntriesGrideClickListener = onItemEntriesGrideClickListener;
    }

    public void setOnlineEntriesGrideFocusListener(OnItemEntriesGrideFocusListener entriesGrideFocusListener) {
        this.onItemEntriesGrideFocusListener = entriesGrideFocusListener;
    }

    /**
     * The views that a layout does not contain stay null. That is why the bind code checks views
     * such as bigTitleLayout, playingLayout and rLayout before using them.
     */
    class OnlineHomeEntriesViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout more;
        private TextView url;
        private ImageView image;
        private RecyclerView rl_content;
        private TextView tv_more;
        private LinearLayout bigTitleLayout;
        private TextView bigTitle;
        private TextView bigSub;
        private View playingLayout;
        private ImageView play;
        private ImageView playing;
        private RelativeLayout rLayout;
        private RelativeLayout contentLayout;
        private ImageView ivSelect;

        private OnlineHomeEntriesViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            url = itemView.findViewById(R.id.url);
            image = itemView.findViewById(R.id.image);
            rl_content = itemView.findViewById(R.id.rl_content);
            tv_more = itemView.findViewById(R.id.more_text);
            // Each optional group is looked up only when its container id is present in the
            // inflated layout.
            if (itemView.findViewById(R.id.big_title_layout) != null) {
                bigTitleLayout = itemView.findViewById(R.id.big_title_layout);
                bigTitle = itemView.findViewById(R.id.big_title);
                bigSub = itemView.findViewById(R.id.big_sub);
            }
            if (itemView.findViewById(R.id.playingLayout) != null) {
                playingLayout = itemView.findViewById(R.id.playingLayout);
                play = itemView.findViewById(R.id.play);
                playing = itemView.findViewById(R.id.playing);
            }
            if (itemView.findViewById(R.id.r_layout) != null) {
                rLayout = itemView.findViewById(R.id.r_layout);
            }
            if (itemView.findViewById(R.id.content_layout) != null) {
                contentLayout = itemView.findViewById(R.id.content_layout);
            }

            if (itemView.findViewById(R.id.iv_select) != null) {
                ivSelect = itemView.findViewById(R.id.iv_select);
            }

        }
    }

    /**
     * position is the child's index in list, or -1 when a whole section or mix row is reported
     * rather than one child.
     */
    public interface OnItemEntriesGrideClickListener {
        void onItemEntriesGrideClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int position);
    }

    /**
     * list is the outer section list, and position is the row's adapter position (header
     * included).
     */
    public interface OnMoreClickListener {
        void onMore(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int position);
    }

    /**
     * position is the row's adapter position, and isGride is true only when a child in a plain row
     * gained focus.
     */
    public interface OnItemEntriesGrideFocusListener {
        void onItemEntriesGrideFocus(OnlineRootBean.ContentBean.EntriesBean entriesBean, int position, boolean isGride);
    }

    /**
     * entriesBean is the section entry, while list and position describe the clicked child.
     */
    public interface OnItemPlayMusicListener {
        void onItemPlayMusic(OnlineRootBean.ContentBean.EntriesBean entriesBean, List<OnlineRootBean.ContentBean.EntriesBean> list, int position);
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

    /**
     * For each stored child list, sets actionsBean on the first child whose URL equals url, then
     * refreshes the first outer row whose own URL equals url, shifted by one when there is a
     * header. It then moves on to the next stored list, so each list is updated at most once.
     */
    public void updateTrack(String url, ActionsBean actionsBean) {
        Iterator ite = adapterMap.keySet().iterator();
        while (ite.hasNext()) {
            // Keys are boxed Integer data indices, and the raw iterator needs this cast.
            int key = (int) ite.next();
            OnlineRootBean rootBean = adapterMap.get(key);

            OnlineRootBean.ContentBean contentBean = null;
            if (rootBean != null) {
                contentBean = rootBean.getContent();
            }
            List<OnlineRootBean.ContentBean.EntriesBean> list = null;
            if (contentBean != null) {
                list = contentBean.getEntries();
            }
            if (list == null) {
                continue;
            }

            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getUrl(), url)) {
                    list.get(i).setActionsBean(actionsBean);
                    for (int j = 0; j < getList().size(); j++) {
                        OnlineRootBean.ContentBean.EntriesBean bean = getList().get(j);
                        if (bean.getUrl() != null && bean.getUrl().equals(url)) {
                            notifyItemChanged(isHasHeader ? j + 1 : j);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Returns the first data index whose entry URL is contained in mixNextUrl, or -1 when none
     * matches. For example, a row URL "abc" matches a mixNextUrl "abc?page=2".
     */
    private int findPosition(String mixNextUrl) {
        for (int i = 0; i < getList().size(); i++) {
            if (mixNextUrl.contains(getItem(i).getUrl())) {
                return i;
            }
        }
        return -1;
    }
}
