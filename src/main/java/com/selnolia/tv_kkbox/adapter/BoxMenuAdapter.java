/*
 * Renders the BoxMenuInfo list given at construction, each row showing a title and an icon chosen
 * by the entry's integer type. Several types share one icon: 3, 13 and 17 all show the add icon,
 * and the pairs 10/14, 11/15 and 12/16 each share one. Unlisted types set no icon, so a recycled
 * row keeps its previous one. The adapter adds no click or focus handling of its own.
 */
package com.selnolia.tv_kkbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.kkboxapi.bean.BoxMenuInfo;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;

import java.util.List;

public class BoxMenuAdapter extends BaseRecyclerAdapter<BoxMenuInfo, BoxMenuAdapter.ViewHolder> {
    private Context context;

    public BoxMenuAdapter(Context context, List<BoxMenuInfo> list) {
        this.context = context;
        // The list is handed to the base adapter once, at construction.
        setList(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_box_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BoxMenuInfo boxMenuInfo = getItem(position);
        holder.title.setText(boxMenuInfo.getTitle());
        // Types 7 and 4 use sound-track delete and remove icons. Types 10 to 16 use the now, next
        // and tail icons in the pairs noted above.
        switch (boxMenuInfo.getType()) {
            case 1:
                holder.icon.setImageResource(R.drawable.kkbox_pop_icon_collection);
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.kkbox_pop_icon_collected);
                break;
            case 9:
                holder.icon.setImageResource(R.drawable.kkbox_pop_icon_album);
                break;
            case 3:
            case 13:
            case 17:
                holder.icon.setImageResource(R.drawable.kkbox_pop_icon_add);
                break;
            case 5:
                holder.icon.setImageResource(R.drawable.kkbox_pop_icon_artist);
                break;
            case 7:
                holder.icon.setImageResource(R.drawable.sound_track_more_delete);
                break;
            case 4:
                holder.icon.setImageResource(R.drawable.sound_track_more_remove);
                break;
            case 10:
            case 14:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_now);
                break;
            case 11:
            case 15:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_next);
                break;
            case 12:
            case 16:
                holder.icon.setImageResource(R.drawable.sony_pop_icon_tail);
                break;
        }

        // Selects the line only for the third row (index 2) when it has type 12. Every other row
        // is explicitly deselected so recycled views do not keep the state.
        if (position == 2 && boxMenuInfo.getType() == 12) {
            holder.line.setSelected(true);
        } else {
            holder.line.setSelected(false);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            line = itemView.findViewById(R.id.line);
        }
    }
}
