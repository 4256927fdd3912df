/*
 * Shows stream content entries as rows with an icon, a name, and either a top icon or a new badge;
 * title entries become empty placeholder views. In normal mode each row shows a right arrow. After
 * setEdit(true), every row shows a switch instead. Toggling it, by tapping either the switch or
 * the row, reports the item and the new checked state to the OnSwitchChangeListener. setEdit
 * rebinds all rows so a mode change shows at once. With no listener set, a toggle only changes the
 * switch.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.OnlineConfigBean;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.online.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class OnlineStreamAdapter extends BaseRecyclerAdapter<OnlineConfigBean.DataBean.ContentsBean, OnlineStreamAdapter.OnlineBrowseViewHolder> {
    /**
     * Used for Glide loads of the top icon, for string lookups and for the theme.
     */
    private Context context;
    private OnSwitchChangeListener onSwitchChangeListener;
    /**
     * False shows arrows and hides switches; true does the reverse.
     */
    private boolean isEdit = false;

    public OnlineStreamAdapter(Context context) {
        this.context=context;
    }

    @NonNull
    @Override
    public OnlineBrowseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // A bare View has no children, so every findViewById in the holder returns null for title
        // rows. Binding returns early for this type so those nulls are never used.
        if(viewType == 0){
            View view = new View(parent.getContext());
            return new OnlineBrowseViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_root_stream, parent, false);
        return new OnlineBrowseViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a title entry and 1 a content row; onCreateViewHolder and onBindViewHolder
        // both branch on these values.
        if(getItem(position).isTitle()){
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final OnlineBrowseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Placeholder rows have nothing to bind.
        if(getItemViewType(position) == 0){
            return;
        }
        final OnlineConfigBean.DataBean.ContentsBean data = getItem(position);
        String topIcon = data.getTopIcon();

        // The new badge can only show when there is no top icon.
        if (TextUtils.isEmpty(topIcon)) {
            holder.topIcon.setVisibility(View.GONE);
            holder.isNew.setVisibility(data.isNew() ? View.VISIBLE:View.GONE);
        }else  {
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.isNew.setVisibility(View.GONE);
            GlideApp.with(context).load(topIcon).into(holder.topIcon);
        }
        // Arrow and switch are mutually exclusive: edit mode shows only the switch.
        holder.iv_right.setVisibility(isEdit?View.GONE:View.VISIBLE);
        holder.st_display.setVisibility(isEdit?View.VISIBLE:View.GONE);
        if(isEdit){
            // Clearing any checked-change listener before setChecked keeps the restore of a
            // recycled switch from firing one. Changes are reported through the click listener
            // instead, which setChecked does not trigger.
            holder.st_display.setOnCheckedChangeListener(null);
            holder.st_display.setChecked(data.isDisplay());
            holder.st_display.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onSwitchChangeListener != null){
                        // By the time onClick runs, the switch has already toggled, so isChecked
                        // is the new state.
                        onSwitchChangeListener.onChange(data,holder.st_display.isChecked());
                    }
                }
            });
        }
        data.getTag();
        holder.title.setText(data.getName());
        // Glide requests a bitmap of 44 dp, for example 132 px on a screen of density 3.0. The
        // load is tied to the icon view's lifecycle.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(holder.icon).load(data.getIcon()).override(dpToPx(44));
        drawableRequestBuilder.into(holder.icon);

    }

    @Override
    protected void onItemClick(View v, OnlineBrowseViewHolder holder) {
        super.onItemClick(v, holder);
        // In edit mode a row tap flips the switch itself and reports the new state. Outside edit
        // mode only the base click handling runs.
        if(isEdit){
            // Title placeholder holders have a null switch, so taps on them do nothing here.
            if(holder.st_display != null){
                holder.st_display.setChecked(!holder.st_display.isChecked());
                if(onSwitchChangeListener != null){
                    onSwitchChangeListener.onChange(getItem(holder.getAdapterPosition()),holder.st_display.isChecked());
                }
            }
        }
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener onSwitchChangeListener) {
        this.onSwitchChangeListener = onSwitchChangeListener;
    }

    static class OnlineBrowseViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView topIcon,isNew,iv_right;
        private ImageView icon;
        private Switch st_display;

        OnlineBrowseViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon=itemView.findViewById(R.id.icon);
            isNew=itemView.findViewById(R.id.isNew);
            topIcon=itemView.findViewById(R.id.topIcon);
            iv_right=itemView.findViewById(R.id.iv_right);
            st_display=itemView.findViewById(R.id.st_display);

        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Rebinds every row so each one swaps between arrow and switch.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Multiplies dp by the application context's display density and rounds to the nearest pixel;
     * 44 dp at density 2.75 gives 121.
     */
    public int dpToPx(float density) {
        float scale = App.context.getResources().getDisplayMetrics().density;
        return Math.round(scale * density);
    }
    /**
     * isOpen is the switch's checked state after the toggle.
     */
    public interface  OnSwitchChangeListener{
        void onChange(OnlineConfigBean.DataBean.ContentsBean data,boolean isOpen);
    }


    /**
     * Maps four known tag strings to localized section titles. Any other tag yields an empty
     * string, and a null tag throws, because a switch on a String calls hashCode.
     */
    private String getMediaTitleByTag(String tag) {
        String title = "";
        switch (tag) {
            case "musicapp":
                title = context.getString(R.string.media_home_music_apps);
                break;
            case "musiccloud":
                title = context.getString(R.string.media_home_music_cloud);
                break;
            case "musicconnect":
                title = context.getString(R.string.media_home_music_streaming);
                break;
            case "musicservice":
                title = context.getString(R.string.media_home_streamer);
                break;
        }
        return title;
    }


    /**
     * Reads the saved theme preference, checking Light first, then Dark, else Default, and applies
     * the matching Online style to the stored context.
     */
    private void setThemeStyle() {
        if (SPUtil.isLightTheme(context)) {
            context.setTheme(R.style.OnlineThemeLight);
        } else if (SPUtil.isDarkTheme(context)) {
            context.setTheme(R.style.OnlineThemeDark);
        } else {
            context.setTheme(R.style.OnlineThemeDefault);
        }

    }
}
