/*
 * Drives a RecyclerView where the user checks which entries belong in the menu and reorders them
 * by dragging. The constructor copies the given entries into the adapter's own list, so reordering
 * leaves the caller's list in its old order. The ModelBean objects themselves are shared, so
 * toggling a checkbox changes the caller's beans through setMenu. onItemMove rearranges the
 * adapter's list, and getItems returns the checked entries in the current order. Row titles and
 * icons come from a numeric local tag, an icon URL, or an app icon fetched from the connected
 * device.
 */
package com.selnolia.control.phone.client.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ModelBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.control.phone.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortableAdapter extends RecyclerView.Adapter<SortableAdapter.SortableViewHolder> {

    /**
     * Holds the adapter's own ordering; onItemMove swaps inside this list only.
     */
    private List<ModelBean> items = new ArrayList();

    private ZcpDevice device;

    public SortableAdapter(ZcpDevice device, List<ModelBean> list){
        this. device=device;
        items.addAll(list);
    }
    /**
     * Builds a new list on every call, keeping only entries whose menu flag is set, in their
     * current dragged order.
     */
    public ArrayList<ModelBean> getItems() {
        ArrayList<ModelBean> result = new ArrayList<>();
        for (ModelBean modelBean : items) {
            if (modelBean.isMenu()) {
                result.add(modelBean);
            }
        }
        return result;
    }
    @Override
    public SortableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_model, parent, false);

        return new SortableViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SortableViewHolder holder, int position) {
        final ModelBean item = items.get(position);
        // The old listener is detached first; otherwise setChecked below would fire the listener
        // of the item this recycled holder showed before and change that item's flag.
        holder.checkBox.setOnCheckedChangeListener(null);
        // A nonzero local title switches the row to a built-in name chosen by the numeric tag;
        // tags outside 0 to 7 yield null.
        if (item.getLocalTitle() != 0) {
            holder.textView.setText(getLocalTitle(holder.itemView.getContext(), item.getTag()));
        }else {
            holder.textView.setText(item.getTitle());
        }
        // Null parent tags give an empty label; tags not among the four media groups fall back to
        // the local menu label.
        holder.tag.setText(getMediaTitleByTag(holder.tag.getContext(), item.getParentTag()));
        holder.checkBox.setChecked(item.isMenu());

        // Icon source order: explicit icon URL first, then the device-served icon for music apps,
        // then a bundled drawable by tag.
        if (item.getIconUrl() != null) {//在线图标
            Glide.with(holder.icon)
                    .load(item.getIconUrl())
                    .override(dpToPx(44)).into(holder.icon);
        }else if (TextUtils.equals("musicapp", item.getParentTag())){//在线安装图标
            // The request goes to the connected device's host and port, passing the package name
            // taken from getOnlineBackground.
            String url = "http://" + device.getHost() + ":" + device.getPort() + "/SelnoliaControlCenter/Apps/getAppIcon?packageName=" + item.getOnlineBackground();
            Glide.with(holder.icon)
                    .load(url)
                    .override(dpToPx(44)).into(holder.icon);
        }else {//其他类型图标
            holder.icon.setImageDrawable(getIcon(holder.itemView.getContext(),item.getTag()));
        }
        // Tapping the row toggles the checkbox, which fires the listener below, so both paths
        // update the bean's menu flag.
        holder.itemView.setOnClickListener(view -> holder.checkBox.setChecked(!holder.checkBox.isChecked()));
        holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            item.setMenu(b);
        });

    }

    public int dpToPx(float dp) {
        return Math.round(dp * App.context.getResources().getDisplayMetrics().density);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Tag 0 has two names, chosen by whether the device is output-only.
     */
    private String getLocalTitle(Context context, int tag) {
        switch (tag) {
            case 0:
                if (device.getIsOnlyOutput()) {
                    return context.getString(R.string.source_output_t8);
                }else {
                    return context.getString(R.string.source_output);
                }
            case 1:
                return context.getString(R.string.music);
            case 2:
                return context.getString(R.string.file);
            case 3:
                return context.getString(R.string.music_server);
            case 4:
                return context.getString(R.string.home_cast);
            case 5:
                return context.getString(R.string.system_setting);
            case 6:
                return context.getString(R.string.drc_title);
            case 7:
                return context.getString(R.string.favorite_center_title);
            default:
                break;
        }
        return null;
    }

    /**
     * Uses the same tag numbering as getLocalTitle; other tags return null, so setImageDrawable
     * leaves the row without an icon.
     */
    private Drawable getIcon(Context context, int tag) {
        switch (tag) {
            case 0:
                return context.getDrawable(R.drawable.app_add_edit_source);
            case 1:
                return context.getDrawable(R.drawable.app_add_edit_music);
            case 2:
                return context.getDrawable(R.drawable.app_add_edit_files);
            case 3:
                return context.getDrawable(R.drawable.app_add_edit_streaming);
            case 4:
                return context.getDrawable(R.drawable.app_add_edit_cast);
            case 5:
                return context.getDrawable(R.drawable.app_add_edit_setting);
            case 6:
                return context.getDrawable(R.drawable.app_add_edit_drc);
            case 7:
                return context.getDrawable(R.drawable.app_add_edit_collection);
            default:
                break;
        }
        return null;
    }

    private String getMediaTitleByTag(Context context, String tag) {
        if (tag == null){
            return "";
        }
        switch (tag){
            case "musicapp":
                String m1 = context.getString(R.string.media_home_music_apps);
                return m1;
            case "musiccloud":
                return context.getString(R.string.media_home_music_cloud);
            case "musicconnect":
                return context.getString(R.string.media_home_music_streaming);
            case "musicservice":
                return context.getString(R.string.media_home_streamer);
        }
        return context.getString(R.string.app_menu_local);
    }

    /**
     * Moves one item by swapping neighbours one step at a time. Moving from 1 to 4 on A B C D E
     * gives A C D E B, reported as a single move.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public static class SortableViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView tag;
        public ImageView icon;
        public CheckBox checkBox;

        public SortableViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.name);
            tag = itemView.findViewById(R.id.tag);
            icon = itemView.findViewById(R.id.icon);
            checkBox = itemView.findViewById(R.id.check);
        }
    }
}
