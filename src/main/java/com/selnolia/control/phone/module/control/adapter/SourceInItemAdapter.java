/*
 * Lists input sources with a name, an icon, a check image and an optional edit button, and
 * highlights the row whose index equals the stored current position. setPosition moves the
 * highlight by rebinding the old row and the new row. Each bind picks the title colour, the check
 * image and the icon URL from whether the row is current. Items flagged for editing show the edit
 * button, and a tap on it hands that row's item to the registered OnSourceInEditListener. Styling
 * comes from ThemeManager attributes when OrientationUtil.getOrientation() is true and from fixed
 * resources otherwise.
 */
package com.selnolia.control.phone.module.control.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import com.selnolia.control.phone.module.control.SourceInBean;
import com.zalnorel.mylibrary.tool.OrientationUtil;

public class SourceInItemAdapter extends BaseRecyclerAdapter<SourceInBean.InputDataBean, SourceInItemAdapter.SourceInViewHolder> {
    private OnSourceInEditListener onSourceInEditListener;
    private ThemeManager themeManager = ThemeManager.getInstance();
    /**
     * Index of the highlighted row; no row matches when it lies outside the list.
     */
    private int mPosition;

    public SourceInItemAdapter(int position) {
        this.mPosition = position;
    }

    /**
     * Notifies the old row and then the new one, so the previous highlight is cleared and the new
     * one is drawn. Both notifications carry the same payload 1.
     */
    public void setPosition(int position) {
        notifyItemChanged(mPosition, 1);
        this.mPosition = position;
        notifyItemChanged(mPosition, 1);
    }

    public void setOnSourceInEditListener(OnSourceInEditListener onSourceInEditListener) {
        this.onSourceInEditListener = onSourceInEditListener;
    }

    @NonNull
    @Override
    public SourceInViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SourceInViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source_in, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SourceInViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        boolean isch = mPosition == position ? true : false;
        holder.title.setText(getItem(position).getName());
        if (OrientationUtil.getOrientation()) {
            themeManager.setTextColor(holder.title, isch ? R.attr.play_source_main_color : R.attr.play_color50);
            themeManager.setImageResource(holder.iv_check, R.attr.play_source_iv_choose);
            // The themed branch uses one themed drawable, and its selected state marks the current
            // row.
            holder.iv_check.setSelected(isch);
        } else {
            holder.title.setTextColor(isch ? holder.title.getContext().getResources().getColor(R.color.main_color) : holder.title.getContext().getResources().getColor(R.color.item_subtitle_color));

            holder.iv_check.setImageResource(isch ? R.drawable.source_icon_selected : R.drawable.source_icon_default);
        }
        // The current row loads its select icon and every other row its plain icon.
        // DiskCacheStrategy.NONE keeps nothing on disk between binds.
        String imgUrl = isch ? getItem(position).getSelecticon() : getItem(position).getIcon();
        Glide.with(holder.icon)
                .load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.icon);

        // INVISIBLE rather than GONE keeps the edit area's space, so a row keeps the same layout
        // whether or not it can be edited.
        int editShown = getItem(position).isEdit() ? View.VISIBLE : View.INVISIBLE;
        holder.edit.setVisibility(editShown);
        // the edit's word lies beside it in its frame (item_source_in): it hides with it
        ((View) holder.edit.getParent()).setVisibility(editShown);
        // Each bind sets a new listener, replacing the one left by the view's previous use. When
        // no edit listener is registered, the tap does nothing.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSourceInEditListener != null) {
                    onSourceInEditListener.onSourceInEdit(getItem(position));
                }
            }
        });

    }

    class SourceInViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_check, icon;
        private TextView title;
        private ImageView edit;

        SourceInViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_check = itemView.findViewById(R.id.iv_check);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            edit = itemView.findViewById(R.id.edit);
        }
    }

    public interface OnSourceInEditListener {
        void onSourceInEdit(SourceInBean.InputDataBean dataBean);
    }
}
