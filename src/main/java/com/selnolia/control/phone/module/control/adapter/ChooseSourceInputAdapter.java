/*
 * Shows input sources as a grid of rows with a name, an icon and a check image, and marks one row
 * as the current source by its index. The owner reads and moves that index through getPosition and
 * setPosition. Each bind compares the row's position with the index to choose the text colour, the
 * icon URL and whether the check image is shown. The check image's selected state comes from the
 * item's own checked flag, not from the index. Styling uses ThemeManager attributes when
 * OrientationUtil.getOrientation() is true and fixed resources otherwise.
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

public class ChooseSourceInputAdapter extends BaseRecyclerAdapter<SourceInBean.InputDataBean, ChooseSourceInputAdapter.ChooseSourceInputViewHolder> {
    private ThemeManager themeManager = ThemeManager.getInstance();
    /**
     * Index of the current row, compared with each bound position; an index beyond the list
     * matches no row.
     */
    private int mPosition;

    public ChooseSourceInputAdapter(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Notifies the old row first and then the new one, so both rebind and swap their look. If the
     * index is unchanged, the same row is simply notified twice.
     */
    public void setPosition(int position){
        notifyItemChanged(mPosition,1);
        mPosition = position;
        notifyItemChanged(mPosition,1);
    }

    public int getPosition(){
        return mPosition;
    }

    @NonNull
    @Override
    public ChooseSourceInputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChooseSourceInputViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_source_input, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseSourceInputViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        boolean isch = mPosition == position ? true : false;
        SourceInBean.InputDataBean dataBean = getItem(position);
        holder.title.setText(dataBean.getName());
        // The check image is hidden on the current row and shown on every other row; INVISIBLE
        // keeps its layout space.
        holder.iv_check.setVisibility(isch ? View.INVISIBLE : View.VISIBLE);
        if (OrientationUtil.getOrientation()) {
            themeManager.setTextColor(holder.title, isch ? R.attr.play_color50 : R.attr.play_source_main_color);
            themeManager.setImageResource(holder.iv_check, R.attr.play_source_iv_choose);
            // Selected state picks the look of the themed drawable set on the line above. It
            // follows the item's checked flag, which the dialog derives from the hidden-tag list.
            holder.iv_check.setSelected(dataBean.isChecked());
        } else {
            holder.title.setTextColor(isch ? holder.title.getContext().getResources().getColor(R.color.item_subtitle_color) : holder.title.getContext().getResources().getColor(R.color.white));
            holder.iv_check.setImageResource(dataBean.isChecked() ? R.drawable.source_icon_selected : R.drawable.source_icon_default);
        }
        String imgUrl = isch ? dataBean.getIcon() : dataBean.getSelecticon();
        // DiskCacheStrategy.NONE skips Glide's disk cache, so every bind loads the URL again
        // unless the memory cache still holds it.
        Glide.with(holder.icon)
                .load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.icon);
    }

    class ChooseSourceInputViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_check, icon;
        private TextView title;

        ChooseSourceInputViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_check = itemView.findViewById(R.id.iv_check);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }
}
