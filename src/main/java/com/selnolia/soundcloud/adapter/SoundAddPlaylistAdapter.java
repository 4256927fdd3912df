/*
 * Binds a list of track or playlist records into rows that show the title, the owner name, a lock
 * for non-public sharing and the artwork. The owner name is hidden when the owner is the signed-in
 * user. The adapter keeps its own list, filled through setList or addList. Both stamp each
 * record's favorite flag with the value last given to setAllLike, so that call has to come first.
 * Tapping a row goes to a registered click listener or, without one, opens the playlist screen for
 * records of kind playlist. Focus changes go to an optional focus listener, and rows are inflated
 * from the layout chosen by setLayoutId or from the default one.
 */
package com.selnolia.soundcloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.activity.SoundPlaylistActivity;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloud.interfaces.OnItemOnMoreListener;
import com.selnolia.soundcloud.utils.PlaylistImageUtil;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SoundAddPlaylistAdapter extends BaseRecyclerAdapter<SoundTrackInfo, SoundAddPlaylistAdapter.ViewHolder> {

    /**
     * Backing list read by getItem, getItemCount and binding. It is the reference passed to the
     * constructor, and setList and addList create a new list only when it is null.
     */
    private List<SoundTrackInfo> data;
    private Context context;
    /**
     * -1 means no custom layout, so onCreateViewHolder inflates item_sound_playlist.
     */
    private int layoutId = -1;
    /**
     * Copied into each record's favorite flag as it enters through setList or addList; records
     * already in the list keep the flag they were given.
     */
    private boolean isAllLike;
    /**
     * Signed-in user's name, read once at construction; rows whose owner has the same name hide
     * the owner label.
     */
    private String userName;
    private OnItemOnMoreListener<SoundTrackInfo> moreListener;
    private OnItemOnClickListener<SoundTrackInfo> clickListener;
    private OnItemFocusListener mOnItemFocusListener;
    public SoundAddPlaylistAdapter(Context context, List<SoundTrackInfo> data) {

        this.context = context;
        this.data = data;
        this.userName = SoundUserManager.getInstance(context).getUserInfo().getUsername();
    }

    @Override
    public void setList(List<SoundTrackInfo> plays) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // The existing list object is cleared and refilled rather than replaced, so anything
        // holding the same reference sees the new contents; every row is then rebound.
        data.clear();
        for (SoundTrackInfo info : plays) {
            info.setUserFavorite(isAllLike);
            data.add(info);
        }
        notifyDataSetChanged();
    }

    public void addList(List<SoundTrackInfo> plays) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // start is the old size, so with 10 rows and 5 new records the insert notification covers
        // positions 10 to 14 and the existing rows are not rebound.
        int start = data.size();
        for (SoundTrackInfo info : plays) {
            info.setUserFavorite(isAllLike);
            data.add(info);
        }
        notifyItemRangeInserted(start, plays.size());
    }

    /**
     * Affects only records added afterwards; it triggers no redraw and leaves the flags of rows
     * already present as they are.
     */
    public void setAllLike(boolean status) {

        isAllLike = status;
    }

    public void removeItem(String id) {

        // Removes only the first row whose id matches; an unknown id leaves the list unchanged and
        // sends no notification.
        int position = getPlayingPosition(id);
        if (position != -1) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public int getPlayingPosition(String id) {

        // Linear scan comparing the given id with each record's id turned into a string, so a
        // numeric id 123 matches "123". It returns -1 when nothing matches, an empty list
        // included.
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(id, "" + getItem(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public SoundTrackInfo getItem(int position) {

        // Out-of-range positions, such as the -1 from getPlayingPosition, give null instead of an
        // exception.
        return position > -1 && position < getItemCount() ? data.get(position) : null;
    }

    /**
     * Read only in onCreateViewHolder, so it must be set before rows are first created. A custom
     * layout must supply the title, user_name, iv_lock and image views that binding uses.
     */
    public void setLayoutId(int layoutId) {

        this.layoutId = layoutId;
    }

    public void setOnItemOnMoreListener(OnItemOnMoreListener<SoundTrackInfo> listener) {

        this.moreListener = listener;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener<SoundTrackInfo> listener) {

        this.clickListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        if (layoutId != -1) {
            view = LayoutInflater
                    .from(context)
                    .inflate(layoutId, parent, false);
        } else {
            view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_sound_playlist, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Reads the list directly, so position must be in range, and the owner comparison below
        // needs each record to carry a user.
        SoundTrackInfo info = data.get(position);
        holder.title.setText(info.getTitle());
        if (TextUtils.equals(userName, info.getUser().getUsername())) {
            holder.userName.setVisibility(View.GONE);
        } else {
            holder.userName.setVisibility(View.VISIBLE);
            holder.userName.setText(info.getUser().getUsername());
        }
        // Any sharing value other than exactly "public", null included, shows the lock.
        boolean isPublic = TextUtils.equals(info.getSharing(), "public");
        holder.ivLock.setVisibility(isPublic ? View.GONE : View.VISIBLE);
        PlaylistImageUtil.setImageForUserInfo(context, info.getArtworkUrl(), holder.image);

        // The record is captured at bind time, while the position is read at click time, so after
        // rows above are inserted or removed the listener still gets the row's current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A registered click listener replaces the default playlist opening entirely. It
                // gets the row's current adapter position.
                if (clickListener != null) {
                    clickListener.onClick(info, holder.getAdapterPosition());
                } else {
                    handlerItem(info, holder.getAdapterPosition());
                }
            }
        });
        // The tag carries the bound record so code holding only the row view can get it back.
        holder.itemView.setTag(data.get(position));
        // Both branches pass the position at the moment the focus changes; with no focus listener
        // set, focus changes are ignored.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if(mOnItemFocusListener!=null){
                    mOnItemFocusListener.onItemGetFocus(holder.itemView, holder.getAdapterPosition());
                }
            } else {
                if(mOnItemFocusListener!=null){
                    mOnItemFocusListener.onItemLossOfFocus(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Only the kind string "playlist" starts the playlist screen; other kind strings fall through
     * the switch with no action.
     */
    private void handlerItem(SoundTrackInfo info, int position) {

        switch (info.getKind()) {
            case "playlist":
                // The id goes out as a string, and isLike is the favorite flag stamped by setList
                // or addList, not a fresh lookup.
                context.startActivity(new Intent(context, SoundPlaylistActivity.class)
                        .putExtra("playlistId", info.getId() + "")
                        .putExtra("title", info.getTitle())
                        .putExtra("isLike", info.getUserFavorite())
                        .putExtra("type", 9)
                );
                break;
        }
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView title;
        private TextView userName;
        private LinearLayout titleLayout;
        private ImageView ivLock;
        private RelativeLayout rLayout;
        View focus;
        private RelativeLayout content;
        public ViewHolder(View view) {
            super(view);
            rLayout = view.findViewById(R.id.r_layout);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            userName = view.findViewById(R.id.user_name);
            titleLayout = view.findViewById(R.id.title_layout);
            ivLock = view.findViewById(R.id.iv_lock);
            focus = view.findViewById(R.id.focus);
            content = view.findViewById(R.id.content);
        }
    }

    /**
     * Replaces any earlier focus listener; null turns the focus callbacks off.
     */
    public void setOnItemListener(OnItemFocusListener listener) {

        this.mOnItemFocusListener = listener;
    }

    /**
     * Callbacks for a row gaining or losing focus. They receive the row view and its current
     * adapter position.
     */
    public interface OnItemFocusListener {
        void onItemGetFocus(View view, int position);

        void onItemLossOfFocus(View view, int position);
    }
}
