package com.selnolia.control.phone.online.emby.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.activity.EmbyArtistActivity;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyMusicBean;
import com.selnolia.control.phone.online.fragment.EmbyArtistFragment;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The grid of an Emby / Jellyfin library's artists: picture and name. A tap opens the artist: on a
 * phone its screen (EmbyArtistActivity), on a tablet its fragment through the pad listener, as
 * EmbyMusicAdapter opens an album's artist.
 */
public class EmbyArtistAdapter extends BaseRecyclerAdapter<EmbyMusicBean.Data.Item, EmbyArtistAdapter.ViewHolder> {
    private final Context context;
    private FragmentManager fragmentManager;
    private EmbyMusicAdapter.OnPadClickListener padClickListener;

    public EmbyArtistAdapter(Context context) {
        this.context = context;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setPadClickListener(EmbyMusicAdapter.OnPadClickListener padClickListener) {
        this.padClickListener = padClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_emby_artist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyMusicBean.Data.Item item = getItem(position);
        holder.name.setText(item.getName());
        Glide.with(context).load(EmbyApi.getInstance(context).createMediaImageUrl(item.getId()))
                .placeholder(R.drawable.movie_empty_h).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(v -> open(item.getId()));
    }

    private void open(String artistId) {
        if (!OrientationUtil.getOrientation() && padClickListener != null) {
            EmbyArtistFragment fragment = new EmbyArtistFragment().setFragmentManager(fragmentManager);
            Bundle bundle = new Bundle();
            bundle.putString("artistId", artistId);
            fragment.setArguments(bundle);
            padClickListener.toFragment(fragment);
        } else {
            Intent intent = new Intent(context, EmbyArtistActivity.class);
            intent.putExtra("artistId", artistId);
            context.startActivity(intent);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final RoundedImageView image;
        final TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
