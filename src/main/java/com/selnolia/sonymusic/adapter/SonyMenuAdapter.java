/*
 * Binds menu entries, each shown as a title, an icon chosen by the entry's numeric type, and one
 * of two divider views. Icons come from theme attributes through SonyStyleExtKt. In the light
 * theme every icon except type 2 is tinted black.
 */
package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.bean.SonyMenuInfo;

import java.util.List;

public class SonyMenuAdapter extends SonyBaseRecyclerAdapter<SonyMenuInfo, SonyMenuAdapter.ViewHolder> {

    private Context context;
    private int type;
    private int linePosition = -1;

    /**
     * The entries go to setList at construction, so the adapter holds data before it is attached.
     */
    public SonyMenuAdapter(Context context, List<SonyMenuInfo> list) {
        this.context = context;
        setList(list);
    }

    public void setLinePosition(int linePosition) {
        this.linePosition = linePosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_sony_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SonyMenuInfo item = getItem(position);

        holder.title.setText(item.getTitle());
        // Several types share an icon: 10 and 15, 11 and 16, 12 and 17, and also 3, 14 and 18. A
        // type with no case here, such as 4, 6 or 7, sets no image, so the view keeps the one it
        // showed last.
        switch (item.getType()) {
            case 1:
                holder.icon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_pop_icon_collection));
                break;
            case 2:
                holder.icon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_pop_icon_collection_s));
                break;
            case 3:
                holder.icon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_pop_icon_add));
                break;
            case 5:
                holder.icon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_pop_icon_artist));
                break;
            case 8:
                holder.icon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_pop_icon_remove));
                break;
            case 9:
                holder.icon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_pop_icon_album));
                break;
            case 10:
            case 15:
                holder.icon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_pop_icon_now));
                break;
            case 11:
            case 16:
                holder.icon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_pop_icon_next));
                break;
            case 12:
            case 17:
                holder.icon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_pop_icon_tail));
                break;
            case 13:
                holder.icon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_pop_icon_audition));
                break;
            case 14:
            case 18:
                holder.icon.setImageResource(SonyStyleExtKt.getStyleDrawableResId(context, R.attr.sony_pop_icon_add));
                break;
        }

        // In the light theme every icon except type 2 is tinted black; type 2 keeps its own
        // colours, so its filter is cleared.
        if (SPUtil.isLightTheme(context)){
            if (item.getType()!=2){
                // SRC_IN keeps the drawable's shape and alpha and replaces its colour with black.
                holder.icon.setColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.SRC_IN);
            } else {
                // Clearing matters because this holder may have been tinted while it was bound to
                // another entry.
                holder.icon.clearColorFilter();
            }
        }

        // Exactly one divider is visible per row: an entry with hasLine shows line2, any other
        // shows line1, so a recycled holder never shows both.
        if (item.isHasLine()) {
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the icon, the title and the two alternative divider views, looked up once for each
     * inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private View line1;
        private View line2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
        }
    }
}
