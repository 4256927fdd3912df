/*
 * Shows BoxTrack items as collection rows, formatting each title from a string resource. At bind
 * time, an asynchronous KKBoxDataApi request fetches each track's details. The image view's tag
 * records which track instance the view was bound to, so a response loads album art only if the
 * view still belongs to that track. The response also stores the album on the track, and
 * onItemClick reads it to pass an image URL. Clicks open KKBoxPlayListActivity with type 7 and
 * pass this adapter's type as parentType.
 */
package com.selnolia.tv_kkbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.tv_kkbox.base.BaseRecyclerAdapter;
import com.selnolia.util.AnimationUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoxHistoryAdapter extends BaseRecyclerAdapter<BoxTrack, BoxHistoryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Used only as the parentType extra on click.
     */
    private int type;

    public BoxHistoryAdapter(Context context) {
        this.mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId = R.layout.item_box_home;
        View view = LayoutInflater.from(mContext).inflate(resId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

        try {
            BoxTrack boxTrack = getItem(position);
            holder.text.setMaxLines(2);
            holder.text.setText(mContext.getString(R.string.box_collection, boxTrack.getName()));
            // The tag holds this exact BoxTrack instance, and the callback compares it by
            // reference.
            holder.image.setTag(R.id.image, boxTrack);
            // Every bind starts a new request, even for a track whose album was already stored by
            // an earlier response.
            showTrackImage(boxTrack, holder.image);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onItemFocusChange(View view, ViewHolder holder, BoxTrack item, int position, boolean hasFocus) {
        super.onItemFocusChange(view, holder, item, position, hasFocus);
        AnimationUtil.showItemViewAnimation(view, 1.0f, hasFocus ? 1.06f : 1.00f, hasFocus);
    }

    private void showTrackImage(BoxTrack track, RoundedImageView image) {
        KKBoxDataApi.getInstance(mContext).getTrackInfoById(track.getId()).enqueue(new Callback<BoxTrack>() {
            @Override
            public void onResponse(Call<BoxTrack> call, Response<BoxTrack> response) {
                try {
                    BoxTrack boxTrack = response.body();
                    if (boxTrack != null) {
                        // A view recycled for another track meanwhile keeps that track's image.
                        if (image.getTag(R.id.image) == track) {
                            // Loads the last album image. An empty image list throws inside the
                            // try, so neither the image nor the album is applied for that
                            // response.
                            Glide.with(mContext)
                                    .load(boxTrack.getAlbum().getImages().get(boxTrack.getAlbum().getImages().size() - 1).getUrl())
                                    .placeholder(R.drawable.kkbox_placeholder)
                                    .into(image);
                        }
                        // Storing the album lets onItemClick build imageUrl. Until a response has
                        // arrived, the click opens the list with no image URL.
                        track.setAlbum(boxTrack.getAlbum());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored: the view keeps its current image and the track keeps no album.
            @Override
            public void onFailure(Call<BoxTrack> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onItemClick(View view, ViewHolder holder, BoxTrack item, int position) {
        super.onItemClick(view, holder, item, position);

        try {
            // The imageUrl extra uses the album's first image, while the row shows the last one.
            // It is null when no album or images are stored.
            mContext.startActivity(new Intent(mContext, KKBoxPlayListActivity.class)
                    .putExtra("type", 7)
                    .putExtra("id", item.getId())
                    .putExtra("title", item.getName())
                    .putExtra("parentType", type)
                    .putExtra("imageUrl", item.getAlbum() == null || item.getAlbum().getImages() == null || item.getAlbum().getImages().isEmpty()
                            ? null : item.getAlbum().getImages().get(0).getUrl())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView text;
        private TextView sub;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            sub = itemView.findViewById(R.id.sub);
        }
    }
}
