/*
 * Renders the long-audio home page as a vertical list of sections, each a title bar over a
 * horizontally scrolling nested RecyclerView. onBindViewHolder reads the section's type and picks
 * the nested layout manager, adapter and data list: a two-row staggered grid of categories for
 * type 1, a single row of rank categories for type 2, and album rows for type 3 and for every
 * other value. Taps come back through two host listeners: the title bar reports the whole section,
 * and taps on nested category items report the section type with the tapped list and index.
 */
package com.zalnorel.qqmusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.bean.CategoryExtend;
import com.zalnorel.qqmusic.bean.LongAudioContentInfo;
import com.zalnorel.qqmusic.dialog.QQSwitchFragmentListener;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class QQLongAudioContentAdapter extends BaseRecyclerAdapter<LongAudioContentInfo, QQLongAudioContentAdapter.QQLongAudioViewHolder> {
    private Context context;
    /**
     * Pixel sizes resolved once in the constructor from dimension resources, so every nested list
     * gets the same insets without repeated resource lookups.
     */
    private int padding15;
    private int padding10;
    private int padding5;
    /**
     * Handed to each QQAlbumAdapter only when that adapter is created, so it should be set before
     * album sections are bound.
     */
    private QQSwitchFragmentListener fragmentListener;

    public void setFragmentListener(QQSwitchFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * The Context is kept for inflating rows and building nested adapters, and is used here to
     * resolve the sw_15dp, sw_10dp and sw_5dp dimensions to pixels.
     */
    public QQLongAudioContentAdapter(Context context) {
        this.context = context;
        padding15 = context.getResources().getDimensionPixelSize(R.dimen.sw_15dp);
        padding10 = context.getResources().getDimensionPixelSize(R.dimen.sw_10dp);
        padding5 = context.getResources().getDimensionPixelSize(R.dimen.sw_5dp);
    }

    /**
     * Told when a section's title bar is tapped; while it is null such taps do nothing.
     */
    private OnContentItemMoreListener onItemMoreListener;

    public void setOnContentItemMoreListener(OnContentItemMoreListener onItemMoreListener) {
        this.onItemMoreListener = onItemMoreListener;
    }

    /**
     * Receives taps on items in the category and rank-category lists, tagged with the section
     * type; album sections do not report through it, and a null value means taps are ignored.
     */
    private OnContentItemClickListener onItemClickListener;

    public void setOnContentItemClickListener(OnContentItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Delegates to the base class, so the section type never selects a different row layout; it
     * only changes how the nested list is configured during binding.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public QQLongAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QQLongAudioViewHolder(LayoutInflater.from(context).inflate(R.layout.qqmusic_item_home_list, parent, false));
    }

    @Override
    public void onBindViewHolder(QQLongAudioViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final LongAudioContentInfo data = getItem(position);
        holder.title.setText(data.getTitle());
        // A new listener is set on every bind, so it carries this row's data and the position
        // given to this bind call.
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemMoreListener != null) {
                    onItemMoreListener.onItemMoreClick(data, position);
                }
            }
        });
        // Kept final so the nested click listeners below can report it, letting one host listener
        // tell a type 1 tap from a type 2 tap.
        final int type = data.getType();
        // All four branches show the title bar and hide the view-all text; they differ in whether
        // the arrow shows (type 1 only), the layout manager and which list of the section feeds
        // the nested adapter.
        if (type == 1) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
            QQLongAudioCategoryAdapter adapter = holder.categoryAdapter;
            if (adapter == null) {
                // Two spans laid out horizontally, giving two rows of categories that scroll
                // sideways together.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL);
                // Insets are left 15, top 10, right 5 and bottom 0 in the resolved pixel sizes;
                // every branch applies the same values.
                holder.list.setPadding(padding15, padding10, padding5, 0);
                holder.list.setLayoutManager(staggeredGridLayoutManager);
                adapter = new QQLongAudioCategoryAdapter(context);
                holder.list.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<CategoryExtend>() {
                    @Override
                    public void onItemClick(View itemView, List<CategoryExtend> list, int position) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemCategoryClick(type, list, position);
                        }
                    }
                });
            }
            // setList gives the nested adapter this section's category list on each bind.
            adapter.setList(data.getCategoryList());
        } else if (type == 2) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
            QQLongAudioRankCategoryAdapter adapter = holder.rankCategoryAdapter;
            if (adapter == null) {
                holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.list.setPadding(padding15, padding10, padding5, 0);
                adapter = new QQLongAudioRankCategoryAdapter(context);
                holder.list.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<CategoryExtend>() {
                    @Override
                    public void onItemClick(View itemView, List<CategoryExtend> list, int position) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemCategoryClick(type, list, position);
                        }
                    }
                });
            }
            adapter.setList(data.getRankCategoryList());
        } else if (type == 3) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
            QQAlbumAdapter adapter = holder.guessLikeAdapter;
            if (adapter == null) {
                holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.list.setPadding(padding15, padding10, padding5, 0);
                // Grid style 0 and the fragment listener held at this moment are set before the
                // adapter is attached to the list.
                adapter = new QQAlbumAdapter();
                adapter.setFragmentListener(fragmentListener);
                adapter.setGridStyle(0);
                holder.list.setAdapter(adapter);
            }
            adapter.setList(data.getGuessLikeList());

        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
            QQAlbumAdapter adapter = holder.hotLongAudioAdapter;
            if (adapter == null) {
                holder.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                holder.list.setPadding(padding15, padding10, padding5, 0);
                adapter = new QQAlbumAdapter();
                adapter.setFragmentListener(fragmentListener);
                adapter.setGridStyle(0);
                holder.list.setAdapter(adapter);
            }
            adapter.setList(data.getHotLongAudioList());
        }
    }

    /**
     * Holds the views of one section row plus one field for each kind of nested adapter; which
     * field the bind reads depends on the section type.
     */
    static class QQLongAudioViewHolder extends RecyclerView.ViewHolder {

        private View titleLayout;
        private TextView title;
        private TextView more;
        private ImageView arrow;
        private RecyclerView list;

        private QQLongAudioCategoryAdapter categoryAdapter;
        private QQLongAudioRankCategoryAdapter rankCategoryAdapter;
        private QQAlbumAdapter guessLikeAdapter;
        private QQAlbumAdapter hotLongAudioAdapter;


        public QQLongAudioViewHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.title_layout);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.tv_view_all);
            arrow = itemView.findViewById(R.id.iv_arrow);
            list = itemView.findViewById(R.id.recycler_view);
        }
    }

    public interface OnContentItemMoreListener {
        void onItemMoreClick(LongAudioContentInfo info, int position);
    }

    /**
     * list is the nested adapter's full item list and position is the tapped index within it, not
     * the section's position.
     */
    public interface OnContentItemClickListener {
        void onItemCategoryClick(int type ,List<CategoryExtend> list, int position);
    }

}
