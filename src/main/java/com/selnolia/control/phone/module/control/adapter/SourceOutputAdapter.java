/*
 * Lists output sources with a name, an icon and a check image. It highlights the row whose index
 * matches the stored current position and dims outputs that are not enabled. setPosition rebinds
 * the old and the new highlighted row. Each bind recomputes the title colour, the check image, the
 * icon URL and the row opacity from that index and the item. Colours and the check image follow
 * ThemeManager attributes when OrientationUtil.getOrientation() is true and fixed resources
 * otherwise.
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

public class SourceOutputAdapter extends BaseRecyclerAdapter<SourceInBean.OutputDataBean, SourceOutputAdapter.SourceOutputViewHolder> {
    private ThemeManager themeManager = ThemeManager.getInstance();
    /**
     * Index of the highlighted output; an index beyond the list highlights nothing.
     */
    private int mPosition;

    public SourceOutputAdapter(int position) {
        this.mPosition = position;
    }

    /**
     * Notifying before and after the update makes both the row losing the highlight and the row
     * gaining it rebind.
     */
    public void setPosition(int position) {
        notifyItemChanged(mPosition, 1);
        this.mPosition = position;
        notifyItemChanged(mPosition, 1);
    }

    @NonNull
    @Override
    public SourceOutputViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SourceOutputViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source_out, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SourceOutputViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        boolean isch = mPosition == position ? true : false;
        holder.title.setText(getItem(position).getName());
        if (OrientationUtil.getOrientation()) {
            themeManager.setTextColor(holder.title, isch ? R.attr.play_source_main_color :R.attr.play_color50);
            themeManager.setImageResource(holder.iv_check, R.attr.play_source_iv_choose);
            // On the themed drawable, the selected state marks only the current output.
            holder.iv_check.setSelected(isch);
        } else {
            holder.title.setTextColor(isch ? holder.title.getContext().getResources().getColor(R.color.main_color) : holder.title.getContext().getResources().getColor(R.color.item_subtitle_color));

            holder.iv_check.setImageResource(isch ? R.drawable.source_icon_selected : R.drawable.source_icon_default);
        }
        // The current output shows its select icon and the others their plain icon, loaded without
        // Glide's disk cache.
        String imgUrl = isch ? getItem(position).getSelecticon() : getItem(position).getIcon();
        Glide.with(holder.icon)
                .load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.icon);

        // Both branches set alpha because views are recycled. Without the reset to 1, a view that
        // last showed a disabled output would stay at 0.5 when it is bound to an enabled one.
        if(getItem(position).isEnable()){
            holder.rootView.setAlpha(1.F);
        }else{
            holder.rootView.setAlpha(0.5F);
        }

    }

    class SourceOutputViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_check, icon;
        private TextView title;
        private View rootView;

        SourceOutputViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_check = itemView.findViewById(R.id.iv_check);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            // The view that fades for disabled outputs, found by id inside the item layout.
            rootView = itemView.findViewById(R.id.root_view);
        }
    }
}
