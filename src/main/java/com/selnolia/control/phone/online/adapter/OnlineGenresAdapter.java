/*
 * Shows genre entries as focusable tiles that display only the entry title. On each focus change a
 * tile sends the stored listener a list holding just its own entry, plays the focus or unfocus
 * animation, and sets the title's selected state and bold typeface. The listener is kept in a
 * field here, and also handed to the base class, so that the focus callback can reach it.
 */
package com.selnolia.control.phone.online.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.online.R;
import com.selnolia.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineGenresAdapter extends BaseRecyclerAdapter<OnlineRootBean.ContentBean.EntriesBean, OnlineGenresAdapter.OnlineGenresViewHolder> {

    /**
     * Copy of the listener given to setOnItemClickListener, read by the focus callback; it stays
     * null until that setter runs, and the callback checks for null first.
     */
    private OnItemClickListener onItemClickListener;
    private List<Integer> positionList = new ArrayList<>();
    private int[] bgs = {R.drawable.es_genres_bg_1, R.drawable.es_genres_bg_2, R.drawable.es_genres_bg_3, R.drawable.es_genres_bg_4, R.drawable.es_genres_bg_5, R.drawable.es_genres_bg_6, R.drawable.es_genres_bg_7, R.drawable.es_genres_bg_8};
    private int currentColor = -1;

    @NonNull
    @Override
    public OnlineGenresViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new OnlineGenresViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.es_item_online_genres, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineGenresViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OnlineRootBean.ContentBean.EntriesBean entity = getItem(position);
        // The tag holds the adapter position, which here equals the list index because this
        // adapter has no header.
        holder.itemView.setTag(position);
        holder.title.setText(entity.getTitle());
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onItemClickListener!=null){
                    // Runs on focus loss as well as focus gain. The list is subList(position,
                    // position + 1), so it holds only this tile's entry, and the position argument
                    // is -1; for example, position 3 sends a list containing only the fourth
                    // entry.
                    onItemClickListener.onItemClick(holder.itemView,getList().subList(position,position+1),-1);
                }
                if (hasFocus) {
                    AnimationUtil.showItemViewAnimation(holder.itemView, 1.12f, 1.1f, true);
                } else {
                    AnimationUtil.showItemViewAnimation(holder.itemView, 1.0f, 1.0f, false);
                }
                // Selected state and bold typeface follow focus, so only the focused tile's title
                // is highlighted.
                holder.title.setSelected(hasFocus);
                holder.title.setTypeface(null,hasFocus ? Typeface.BOLD : Typeface.NORMAL);
            }
        });
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The base class still gets the listener for its own click handling; the field copy is for
        // the focus callback above.
        super.setOnItemClickListener(onItemClickListener);
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById; onBindViewHolder here sets only title.
     */
    class OnlineGenresViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView bg;
        private TextView sub_title;

        private OnlineGenresViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            bg = itemView.findViewById(R.id.bg);
            sub_title = itemView.findViewById(R.id.sub_title);
        }
    }
}
