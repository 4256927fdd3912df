/*
 * Lists stream format options under title rows, using two row layouts picked by each item's
 * isTitle flag. The chosen option gets a check image and the main color. It is picked by row
 * position once setCurrentPosition has set one, and otherwise by comparing each row's id with the
 * string from setCurrent. Option rows also show an optional description and a quality icon. When
 * the stream id is "aurumixsdk" and the item allows trial play, they also show an audition badge
 * loaded from the connected device. setCurrent and setCurrentPosition rebind all rows, but
 * setStreamId does not, so it must be set before binding or be followed by a rebind.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.bean.OnlineFilterBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.valbedex.androidx.util.TidySelnoliaUtils;
import com.selnolia.control.phone.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineStreamFormatAdapter extends BaseRecyclerAdapter<OnlineFilterBean,OnlineStreamFormatAdapter.OnlineStreamFormatViewHolder> {
    /**
     * Id of the chosen option; it only counts while currentPosition is -1.
     */
    private String current;
    private Context context;
    /**
     * -1 means no position is chosen, so the id match decides which row is marked.
     */
    private int currentPosition = -1;
    /**
     * Starts empty rather than null so the equals check during bind has a value before setStreamId
     * is called.
     */
    private String streamId = "";

    public OnlineStreamFormatAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        if(getItem(position).isTitle()){
            return 0;
        }
        return 1;
    }

    @NonNull
    @Override
    public OnlineStreamFormatAdapter.OnlineStreamFormatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Layout choice follows getItemViewType, so title items always bind into the title layout.
        if(viewType == 0){
            view = LayoutInflater.from(context).inflate(R.layout.item_online_stream_title,parent,false);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.item_online_stream_format,parent,false);
        }
        return new OnlineStreamFormatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineStreamFormatViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OnlineFilterBean item = getItem(position);
        // Title rows only set their text; the option views below are not touched for them.
        if(item.isTitle()){
            holder.title.setText(item.getTitle());
        }else {
            String title = item.getTitle();
            String id = item.getId();
            holder.title.setText(title);
            String description = item.getDescription();
            if (!TextUtils.isEmpty(description)){
                holder.description.setVisibility(View.VISIBLE);
                holder.description.setText(description);
            } else {
                holder.description.setVisibility(View.GONE);
            }

            String qualityIcon = item.getQualityIcon();
            if (!TextUtils.isEmpty(qualityIcon)) {
                holder.vipIcon.setVisibility(View.VISIBLE);
                // Disk and memory caching are both off, so the quality icon is fetched anew on
                // every bind.
                GlideApp.with(context)
                        .load(qualityIcon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.vipIcon);
            }else{
                holder.vipIcon.setVisibility(View.GONE);
            }

            // A set position wins over the id; for example, currentPosition 2 marks row 2 even if
            // another row's id equals current.
            if (currentPosition != -1){
                ThemeManager.getInstance().setImageResource(holder.select,position == currentPosition?
                        R.attr.play_list_iv_checked:R.attr.play_list_iv_default);
                holder.title.setTextColor(ThemeManager.getInstance().
                        getColor(context,position == currentPosition?R.attr.play_main_color:
                                R.attr.play_item_title_color));
            }else{
                // Calls equals on the row id, so option ids must be non-null; a null current marks
                // no row.
                ThemeManager.getInstance().setImageResource(holder.select,id.equals(current) ?
                        R.attr.play_list_iv_checked:R.attr.play_list_iv_default);
                holder.title.setTextColor(ThemeManager.getInstance().
                        getColor(context,id.equals(current)?R.attr.play_main_color:
                                R.attr.play_item_title_color));
            }

            if (streamId.equals("aurumixsdk")){
                if (item.isTryPlay()){
                    // A fixed icon name on the device's settings icon path, turned into a full URL
                    // by Utils.toUrl with the connected device.
                    String icon = "/SystemSettings/getItemSettingIcon?iconName=kugou_tag_audition.png";
                    String url = Utils.toUrl(TidySelnoliaUtils.getDevice(context),icon);
                    GlideApp.with(context)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.tryPlayIcon);
                    holder.tryPlayIcon.setVisibility(View.VISIBLE);
                }else{
                    holder.tryPlayIcon.setVisibility(View.GONE);
                }
            }else{
                // Other streams never show the audition badge, even for items that allow trial
                // play.
                holder.tryPlayIcon.setVisibility(View.GONE);
            }
        }

    }

    public void setCurrent(String current) {
        this.current = current;
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Rebinds every row, because the previously marked row's position is not kept apart.
        notifyDataSetChanged();
    }

    public int getCurrentPosition(){
        // Returns -1 when no position has been chosen.
        return currentPosition;
    }

    public void setStreamId(String streamId) {
        // Only stored; rows already bound keep their badge state until the next rebind.
        this.streamId = streamId;
    }

    static class OnlineStreamFormatViewHolder extends RecyclerView.ViewHolder {

        private TextView title,description;
        private ImageView select,vipIcon,tryPlayIcon;
        OnlineStreamFormatViewHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            description=itemView.findViewById(R.id.description);
            select=itemView.findViewById(R.id.select);
            vipIcon = itemView.findViewById(R.id.vipIcon);
            tryPlayIcon = itemView.findViewById(R.id.tryPlayIcon);
        }
    }
}
