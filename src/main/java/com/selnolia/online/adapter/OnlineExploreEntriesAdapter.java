/*
 * Lays out a vertical list of explore sections, with an optional header view as the first row.
 * getItemViewType classifies each entry (playlist or album, mix, genres, moods, recently played,
 * or other), and onCreateViewHolder picks a row layout from that type. Section contents arrive
 * separately through setExploreAdapterData and are stored by data position; onBindViewHolder turns
 * them into a horizontal nested adapter inside the row's rl_content. Positions reported as empty
 * keep their nested list hidden. Clicks in the nested adapters are forwarded to the listeners set
 * through the setters, and updateTrack patches a track's actions in the stored content and rebinds
 * the matching row.
 */
package com.selnolia.online.adapter;

import android.content.Context;
import android.graphics.Typeface;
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

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.online.R;
import com.selnolia.online.utils.OnlineUtils;
import com.selnolia.online.utils.Utils;
import com.selnolia.util.DensityUtil;
import com.selnolia.view.CenterHorizontalRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineExploreEntriesAdapter extends BaseOnlineMusicAdapter<OnlineRootBean.ContentBean.EntriesBean, OnlineExploreEntriesAdapter.OnlineExploreEntriesViewHolder> {

    /**
     * Reused as the view of the type 3 row at adapter position 0 whenever isHasHeader is true; it
     * is supplied by addHeader.
     */
    private View mHeaderView;
    /**
     * Section content keyed by data position, without the header offset. It is written by
     * setExploreAdapterData, read by onBindViewHolder and updateTrack, and emptied by
     * clearAdapterMap.
     */
    private HashMap<Integer, OnlineRootBean> adapterMap = new HashMap<>();
    /**
     * Data positions whose section content came back empty; a row listed here keeps rl_content
     * hidden. clearAdapterMap does not clear this list.
     */
    private List<Integer> mGoneRlList=new ArrayList<>();
    private boolean isHasHeader = false;
    /**
     * Each bind of a type 1 row clears this list before adding, so it holds at most the most
     * recently built nested adapter.
     */
    private List<OnlineEntriesAdapter> onlineEntriesGrideAdapters = new ArrayList<>();
    /**
     * Each bind of a row in the default branch clears this list before adding, so it holds at most
     * one adapter.
     */
    private List<OnlineEntriesGrideAdapter> onlineEntriesGrideAdapterList=new ArrayList<>();
    private OnItemPlayMusicListener onItemPlayMusicListener;
    private OnMoreClickListener onMoreClickListener;
    private OnlineEntriesAdapter.OnMenuClickListener onMenuClickListener;
    private OnItemEntriesGrideClickListener onItemEntriesGrideClickListener;

    public OnlineExploreEntriesAdapter(Context context) {
        // Rows start without a header; addHeader turns the header on.
        this.isHasHeader = false;
    }

    @NonNull
    @Override
    public OnlineExploreEntriesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 3) {
            // The header row wraps the single mHeaderView instance instead of inflating a layout.
            return new OnlineExploreEntriesViewHolder(mHeaderView);
        } else {
            // Types 1, 2, 4 and 6 share the tracks layout, type 5 uses the mix layout, and type 0
            // falls through to the explore entries layout.
            if (viewType == 1 || viewType == 2 || viewType == 4 || viewType == 6) {
                return new OnlineExploreEntriesViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.es_item_online_home_entries_tracks, viewGroup, false));
            } else {
                if (viewType == 5) {
                    return new OnlineExploreEntriesViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.es_item_online_home_mix_tracks, viewGroup, false));
                } else {
                    return new OnlineExploreEntriesViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.es_item_online_explore_entries, viewGroup, false));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHasHeader && position == 0) {
            return 3;
        } else {
            if (isHasHeader) {
                // Removes the header offset so getItem sees a data index; for example, with a
                // header, adapter position 4 reads entry 3.
                position--;
            }
            // The checks run in order and the first match wins. An album or playlist goes to 1
            // unless its id contains "amazon". Such an album whose title is "Top Genres" and whose
            // contains value is null skips 1, 5, 2 and 4 and gets 2 from the title rule. With no
            // rule matching it would get 0.
            if ((getItem(position).isPlaylist() || getItem(position).isAlbum()) && !((OnlineRootBean.ContentBean.EntriesBean) getItem(position)).getId().contains("amazon")) {
                return 1;
            } else if (getItem(position).isMix()) {
                return 5;
            } else if (((OnlineRootBean.ContentBean.EntriesBean) getItem(position)).getContains() != null && ((OnlineRootBean.ContentBean.EntriesBean) getItem(position)).getContains().contains("content:genres")) {
                return 2;
            } else if (((OnlineRootBean.ContentBean.EntriesBean) getItem(position)).getContains() != null && ((OnlineRootBean.ContentBean.EntriesBean) getItem(position)).getContains().contains("content:moods")) {
                return 4;
            } else if (getItem(position).getTitle() != null && (getItem(position).getTitle().equals("Moods & Activities") || getItem(position).getTitle().contains("Genres"))) {
                return 2;
            } else if (getItem(position).getTitle() != null && getItem(position).getTitle().equals("Recently Played")) {
                return 6;
            } else {
                return 0;
            }
        }
    }

    /**
     * rootBean.getContent() must be non-null. A null or empty entry list is routed to
     * setExploreAdapterNullData, which hides the row's nested list, instead of being stored.
     * Otherwise the content is stored and the row is rebound; for example, data position 2 with a
     * header notifies adapter position 3.
     */
    public void setExploreAdapterData(int position, OnlineRootBean rootBean) {
        List<OnlineRootBean.ContentBean.EntriesBean> entriesBeanList = rootBean.getContent().getEntries();
        if (entriesBeanList == null || entriesBeanList.size() == 0) {
            setExploreAdapterNullData(position);
            return;
        }
        adapterMap.put(position, rootBean);
        notifyItemChanged(isHasHeader ? position + 1 : position);
    }

    public void clearAdapterMap() {
        adapterMap.clear();
    }

    public void setExploreAdapterNullData(int position){
        // With a header, negative positions are ignored.
        if (isHasHeader && position < 0) {
            return;
        }
        // A position is recorded and notified only once; repeated reports for it do nothing.
        if (!mGoneRlList.contains(position)){
            mGoneRlList.add(position);
            notifyItemChanged(isHasHeader ? position + 1 : position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineExploreEntriesViewHolder holder, int position) {
        // The base bind runs before the header check, so it also runs for the header row.
        super.onBindViewHolder(holder, position);
        int realPosition;
        if (isHasHeader && position == 0) {
            // The header row has no entry to bind.
            return;
        } else {
            if (isHasHeader) {
                realPosition = position - 1;
            } else {
                realPosition = position;
            }
        }
        // The tag is the data index, not the adapter position.
        holder.itemView.setTag(realPosition);
        final Context context = holder.rl_content.getContext();
        OnlineRootBean.ContentBean.EntriesBean entriesBean = getItem(realPosition);
        // Hidden by default; only the default branch below can show it again.
        holder.more.setVisibility(View.GONE);
        holder.title.setText(entriesBean.getTitle());
        String url = entriesBean.getUrl();
        // getItemViewType takes the adapter position and applies the header offset itself, so it
        // is passed position, not realPosition.
        int viewType = getItemViewType(position);
        // Tracks are greyed out when they have no streams. Other entries are greyed out when their
        // url is empty, and when enabled, types 1, 2, 4 and 6 use nav_title_color instead of
        // title_color.
        if (entriesBean.isTrack()) {
            List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streamsBeans = entriesBean.getStreams();
            if (streamsBeans == null || streamsBeans.isEmpty()) {
                holder.title.setTextColor(context.getResources().getColor(R.color.es_txt_disable));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.title_color));
            }
        } else {
            if (viewType != 1 && viewType != 2 && viewType != 4 && viewType != 6) {
                holder.title.setTextColor((TextUtils.isEmpty(url) ? context.getResources().getColor(R.color.es_txt_disable) : context.getResources().getColor(R.color.title_color)));
            } else {
                holder.title.setTextColor((TextUtils.isEmpty(url) ? context.getResources().getColor(R.color.es_txt_disable) : context.getResources().getColor(R.color.nav_title_color)));
            }
        }

        // The subtitle is the artist title followed, when the duration is positive, by four spaces
        // and Utils.secondToTime of the duration. With no artist, only the duration part appears.
        // An exception is only printed, so the url view keeps its earlier text.
        try {
            String text = "";
            if (entriesBean.getArtist() != null) {
                text = entriesBean.getArtist().getTitle();
            }
            if (entriesBean.getDuration() > 0) {
                text += ("    " + Utils.secondToTime(entriesBean.getDuration()));
            }
            holder.url.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Types 2, 4 and 6 never show an image. Other rows clear the previous bitmap before the
        // Glide load, so a recycled row does not show the last artwork while the new image loads.
        if (getItemViewType(position) == 2 || getItemViewType(position) == 4 || getItemViewType(position) == 6) {
            holder.image.setVisibility(View.GONE);
        } else {
            List<OnlineRootBean.ImagesBean> imagesBeans = entriesBean.getImages();
            holder.image.setImageBitmap(null);
            if (imagesBeans != null) {
                holder.image.setVisibility(View.VISIBLE);
                Glide.with(context).load(OnlineUtils.findDirectoryImage(imagesBeans, 100, false)).into(holder.image);
            } else {
                holder.image.setVisibility(View.GONE);
            }
        }
        // Type 0 rows show the title white and bold while focused, otherwise tidal_title_color and
        // normal. They start with rl_content hidden, but the branch below can show it again once
        // content is stored.
        if (getItemViewType(position) == 0) {
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white : R.color.tidal_title_color));
                    holder.title.setTypeface(null, hasFocus ? Typeface.BOLD : Typeface.NORMAL);
                }
            });
            holder.rl_content.setVisibility(View.GONE);
        }
        // Mix rows stop here, so no nested list and no more-button listener is set for them, even
        // if content is stored.
        if (entriesBean.isMix()) {
            holder.more.setVisibility(View.GONE);
            holder.rl_content.setVisibility(View.GONE);
            return;
        }
        // The nested list is built only when the position was not reported empty and the entry has
        // a url. Until setExploreAdapterData stores content for this position, entriesBeans stays
        // null and only the more-button listener is set.
        if (!mGoneRlList.contains(realPosition) && !TextUtils.isEmpty(url)) {
            OnlineRootBean.ContentBean contentBean;
            List<OnlineRootBean.ContentBean.EntriesBean> entriesBeans = null;
            OnlineRootBean rootBean = adapterMap.get(realPosition);
            if (rootBean != null) {
                contentBean = rootBean.getContent();
            } else {
                contentBean = null;
            }
            if (contentBean != null) {
                entriesBeans = contentBean.getEntries();
            }

            if (entriesBeans != null) {
                if (getItemViewType(position) == 1) {
                    holder.rl_content.setVisibility(View.VISIBLE);
                    // Fewer than 3 entries fill one horizontal row, and 3 or more fill two; for
                    // example, 2 entries give span 1 and 7 entries give span 2.
                    // CenterHorizontalRecyclerView is told the span count only in the two-row
                    // case.
                    if (entriesBeans.size() < 3) {
                        holder.rl_content.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
                    } else {
                        holder.rl_content.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
                        if (holder.rl_content instanceof CenterHorizontalRecyclerView) {
                            ((CenterHorizontalRecyclerView) holder.rl_content).setSpanCount(2);
                        }
                    }
                    OnlineEntriesAdapter onlineEntriesAdapter = new OnlineEntriesAdapter(true,false);
                    onlineEntriesGrideAdapters.clear();
                    onlineEntriesGrideAdapters.add(onlineEntriesAdapter);
                    holder.rl_content.setAdapter(onlineEntriesAdapter);
                    // Shows at most the first 10 entries, as a subList of the stored list.
                    onlineEntriesAdapter.setList(entriesBeans.subList(0, Math.min(10, entriesBeans.size())));
                    final OnlineRootBean.ContentBean finalContentBean = contentBean;
                    // The section's data index is captured for the click. At click time the
                    // section entry is read from getList(); for a mix section, the stored
                    // pagination and behaviour are copied onto it before forwarding. Both
                    // listeners are called without null checks, so both must be set before the
                    // user can click.
                    int audioListPosition = realPosition;
                    onlineEntriesAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
                        @Override
                        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int realPosition) {
                            OnlineRootBean.ContentBean.EntriesBean bean = getList().get(audioListPosition);
                            if (bean.isMix()) {
                                bean.setPagination(finalContentBean.getPagination());
                                bean.setBehaviour(rootBean.getBehaviour());
                            }
                            onItemPlayMusicListener.onItemPlayMusic(bean, list, realPosition);
                            onItemEntriesGrideClickListener.onItemEntriesGrideClick(view,list,realPosition);
                        }
                    });
                    onlineEntriesAdapter.setOnMenuClickListener(onMenuClickListener);
                } else if (getItemViewType(position) == 2 || getItemViewType(position) == 4) {
                    holder.rl_content.setVisibility(View.VISIBLE);
                    // Genre and mood sections get 49dp of horizontal padding, two rows, and up to
                    // 25 tiles.
                    holder.rl_content.setPadding(DensityUtil.dp2px(context, 49), 0, DensityUtil.dp2px(context, 49), 0);
                    holder.rl_content.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false));
                    if (holder.rl_content instanceof CenterHorizontalRecyclerView) {
                        ((CenterHorizontalRecyclerView) holder.rl_content).setSpanCount(2);
                    }
                    OnlineGenresAdapter genresAdapter = new OnlineGenresAdapter();
                    holder.rl_content.setAdapter(genresAdapter);
                    genresAdapter.setList(entriesBeans.subList(0, Math.min(25, entriesBeans.size())));
                    genresAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
                        @Override
                        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
                            onItemEntriesGrideClickListener.onItemEntriesGrideClick(view,list,position);
                        }
                    });
                } else {
                    holder.rl_content.setVisibility(View.VISIBLE);
                    holder.rl_content.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    OnlineEntriesGrideAdapter onlineEntriesGrideAdapter;
                    // Artist lists use mode 2 with 41dp of side padding. Other lists use mode 0
                    // and restore the padding captured when the holder was created, because a
                    // recycled row may carry padding set by another branch.
                    if (OnlineUtils.isArtistList(entriesBeans)) {
                        onlineEntriesGrideAdapter = new OnlineEntriesGrideAdapter(2);
                        holder.rl_content.setPadding(DensityUtil.dp2px(context, 41),0,DensityUtil.dp2px(context, 41),0);
                    } else {
                        onlineEntriesGrideAdapter = new OnlineEntriesGrideAdapter(0);
                        holder.rl_content.setPadding(holder.contentPadding[0], holder.contentPadding[1], holder.contentPadding[2], holder.contentPadding[3]);
                    }
                    holder.rl_content.setAdapter(onlineEntriesGrideAdapter);
                    onlineEntriesGrideAdapter.setList(entriesBeans.subList(0, Math.min(10, entriesBeans.size())));
                    onlineEntriesGrideAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OnlineRootBean.ContentBean.EntriesBean>() {
                        @Override
                        public void onItemClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> list, int position) {
                            onItemEntriesGrideClickListener.onItemEntriesGrideClick(view,list,position);
                        }
                    });
                    onlineEntriesGrideAdapter.setOnMenuClickListener(onMenuClickListener);
                    // The more button shows when the section has more than the 10 entries
                    // displayed, or when it has none.
                    holder.more.setVisibility(entriesBeans.size() > 10 || entriesBeans.size()==0 ? View.VISIBLE : View.GONE);
                    onlineEntriesGrideAdapterList.clear();
                    onlineEntriesGrideAdapterList.add(onlineEntriesGrideAdapter);
                }
            }

            // Forwards the whole top-level list and the adapter position, which includes the
            // header offset. Nothing is sent if no more listener is set.
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreClickListener!=null){
                        onMoreClickListener.onMore(holder.itemView,getList(),position);
                    }
                }
            });
        } else {
            // Rows that were reported empty or have no url hide any nested list left over from an
            // earlier bind.
            if (holder.rl_content.getVisibility() == View.VISIBLE) {
                holder.rl_content.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The header adds one row to the base count, which is why positions shift by one
        // throughout.
        return isHasHeader ? super.getItemCount() + 1 : super.getItemCount();
    }

    class OnlineExploreEntriesViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout more;
        private TextView url;
        private ImageView image;
        private RecyclerView rl_content;
        /**
         * The original padding of rl_content, read at creation and restored by the default branch;
         * it stays null when the inflated view has no rl_content.
         */
        private int[] contentPadding;

        private OnlineExploreEntriesViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            url = itemView.findViewById(R.id.url);
            image = itemView.findViewById(R.id.image);
            rl_content = itemView.findViewById(R.id.rl_content);
            if (rl_content != null) {
                contentPadding = new int[]{rl_content.getPaddingLeft(), rl_content.getPaddingTop(), rl_content.getPaddingRight(), rl_content.getPaddingBottom()};
            }
        }
    }

    public boolean isHasHeader() {
        return this.isHasHeader;
    }

    /**
     * Neither this method nor hideHeader notifies the adapter, yet every row position shifts by
     * one, so callers must refresh the list after toggling the header.
     */
    public void addHeader(View header) {
        this.isHasHeader = true;
        mHeaderView = header;
    }

    public void hideHeader(){
        // mHeaderView is kept, so a later addHeader call replaces it.
        this.isHasHeader=false;
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        return false;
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

    public interface OnItemPlayMusicListener {
        void onItemPlayMusic(OnlineRootBean.ContentBean.EntriesBean bean, List<OnlineRootBean.ContentBean.EntriesBean> data, int position);
    }

    public interface OnItemEntriesGrideClickListener {
        void onItemEntriesGrideClick(View view, List<OnlineRootBean.ContentBean.EntriesBean> data, int position);
    }

    public interface OnMoreClickListener {
        void onMore(View view, List<OnlineRootBean.ContentBean.EntriesBean> data, int position);
    }


    /**
     * Walks every stored section, and within a section stops at the first entry whose url equals
     * trackId. It sets the actions on that entry, then rebinds the first top-level row whose own
     * url equals trackId, adjusted for the header; the row chosen does not depend on the section
     * key. A section with no entries ends the whole method, so sections visited after it in
     * HashMap order are not checked.
     */
    public void updateTrack(String trackId, ActionsBean actionsBean) {
        Iterator<Integer> it = adapterMap.keySet().iterator();
        while (it.hasNext()) {
            int key = it.next();
            OnlineRootBean rootBean = adapterMap.get(key);
            OnlineRootBean.ContentBean contentBean=null;
            if (rootBean!=null){
                contentBean=rootBean.getContent();
            }
            List<OnlineRootBean.ContentBean.EntriesBean> entriesBeans=null;
            if (contentBean!=null){
                entriesBeans=contentBean.getEntries();
            }
            if (entriesBeans == null) {
                return;
            }

            for (int i = 0; i < entriesBeans.size(); i++) {
                if (entriesBeans.get(i).getUrl().equals(trackId)) {
                    entriesBeans.get(i).setActionsBean(actionsBean);
                    for (int j = 0; j < getList().size(); j++) {
                        OnlineRootBean.ContentBean.EntriesBean bean = getList().get(j);
                        if (bean.getUrl() != null && bean.getUrl().equals(trackId)) {
                            notifyItemChanged(isHasHeader ? j + 1 : j);
                            break;
                        }
                    }
                    break;
                }
            }
        }


    }

}
