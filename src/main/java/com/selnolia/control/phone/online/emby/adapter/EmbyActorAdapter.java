/*
 * Binds Emby people entries (name, type and optional role) to rows that show a portrait, the name
 * and a localized credit label. A click hands an EmbyActorFragment to padClickListener when
 * OrientationUtil.getOrientation() is false and a listener is set. Otherwise it starts
 * EmbyActorActivity with "id" and "name" extras and then calls onItemClick. setLayoutId can swap
 * the row layout before any rows are created.
 */
package com.selnolia.control.phone.online.emby.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.adapter.BaseOnlineMusicAdapter;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyPeople;
import com.selnolia.control.phone.online.emby.video.EmbyActorActivity;
import com.selnolia.control.phone.online.emby.video.EmbyActorFragment;

public class EmbyActorAdapter extends BaseOnlineMusicAdapter<EmbyPeople, EmbyActorAdapter.ViewHolder> {

    private Context context;
    /**
     * -1 means no custom layout was set, so onCreateViewHolder falls back to item_emby_actor; rows
     * inflated before setLayoutId is called keep the layout they were created with.
     */
    private int layoutId = -1;
    /**
     * Stays null until setPadClickListener is called; while it is null, every click takes the
     * activity path whatever the orientation.
     */
    private EmbyMusicAdapter.OnPadClickListener padClickListener;

    public EmbyActorAdapter(Context context) {
        this.context = context;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId == -1 ? R.layout.item_emby_actor : layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyPeople item = getItem(position);
        holder.name.setText(item.getName());
        // The type is checked first, so a Director or Writer entry gets its fixed label even when
        // a role is present. Otherwise an empty role gives the plain performer label, and a role
        // such as "Neo" gives the play-the-role string with "Neo" appended directly after it.
        String s = item.getType().equals("Director") ? context.getString(R.string.emby_is_director) : item.getType().equals("Writer") ? context.getString(R.string.emby_script_writer) : TextUtils.isEmpty(item.getRole()) ? context.getString(R.string.emby_performer) : context.getString(R.string.emby_play_the_role) + item.getRole();
        holder.type.setText(s);

        // The portrait URL is built from the person id alone; the artist background drawable shows
        // while the image loads and when the load fails.
        String url = EmbyApi.getInstance(context).createMediaImageUrl(item.getId());
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.img_artist_bg)
                .error(R.drawable.img_artist_bg)
                .centerCrop()
                .into(holder.image);
        holder.itemView.setOnClickListener(view -> {
            if (!OrientationUtil.getOrientation() && padClickListener != null) {
                EmbyActorFragment fragment = EmbyActorFragment.newInstance(item.getId(), item.getName());
                padClickListener.toFragment(fragment);
            } else {
                context.startActivity(new Intent(context, EmbyActorActivity.class)
                        .putExtra("id", item.getId())
                        .putExtra("name", item.getName())
                );
                // onItemClick is reached only on the activity path, after the activity has been
                // started; the fragment path never calls it.
                onItemClick(holder.itemView, holder);
            }
        });
    }

    public void setPadClickListener(EmbyMusicAdapter.OnPadClickListener padClickListener) {
        this.padClickListener = padClickListener;
    }

    @Override
    protected boolean getPlayPosition(int position, long id) {
        return false;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView image;
        private TextView name;
        private TextView type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            type = itemView.findViewById(R.id.type);
        }
    }
}
