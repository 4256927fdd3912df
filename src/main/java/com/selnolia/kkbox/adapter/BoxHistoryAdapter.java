/*
 * Lists recently played tracks as playlist cards, and a tap opens a playlist screen of type 7 for
 * that track. Binding shows the album cover when the track already carries one. Otherwise it asks
 * KKBoxDataApi for the track info, loads the cover if the row still shows that track, and stores
 * the album back on the track so later binds skip the request. A click goes either to an activity
 * or, through the listener, to a fragment, depending on OrientationUtil.
 */
package com.selnolia.kkbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.fragment.pad.KKBoxPlayListFragment;
import com.selnolia.kkbox.fragment.pad.OnFragmentListener;
import com.selnolia.kkbox.util.ThemeUtil;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxTrack;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoxHistoryAdapter extends BaseRecyclerAdapter<BoxTrack, BoxHistoryAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Passed on as parentType to the playlist screen opened on click.
     */
    private int type;
    /**
     * Receives the playlist fragment when OrientationUtil.getOrientation() is false; with no
     * listener set, such clicks do nothing.
     */
    private OnFragmentListener listener;

    public BoxHistoryAdapter(Context context) {
        mContext = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_box_playlist_main, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Any exception while binding is printed and swallowed, leaving the row partly filled
        // instead of crashing the list.
        try {
            BoxTrack track = getItem(position);
            // Tags the image view with the bound track object so the asynchronous load in
            // showTrackImage can tell whether the view was reused.
            holder.image.setTag(R.id.image, track);
            holder.text.setText(mContext.getString(R.string.box_collection, track.getName()));
            if (track.getAlbum() != null && track.getAlbum().getImages() != null && track.getAlbum().getImages().size() != 0) {
                int index;
                // Two images pick index 1, three pick index 2, and any other count picks 0.
                switch (track.getAlbum().getImages().size()) {
                    case 2:
                        index = 1;
                        break;
                    case 3:
                        index = 2;
                        break;
                    default:
                        index = 0;
                        break;
                }
                Glide.with(mContext).load(track.getAlbum().getImages().get(index).getUrl())
                        .placeholder(ThemeUtil.getPlaceholder(mContext))
                        .into(holder.image);
            } else {
                showTrackImage(track, holder.image);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The request runs asynchronously; Retrofit delivers the callback on the Android main thread,
     * possibly after the row has been rebound.
     */
    private void showTrackImage(BoxTrack track, RoundedImageView imageView) {
        KKBoxDataApi.getInstance(mContext).getTrackInfoById(track.getId()).enqueue(new Callback<BoxTrack>() {
            @Override
            public void onResponse(Call<BoxTrack> call, Response<BoxTrack> response) {
                try {
                    BoxTrack info = response.body();
                    // A missing album or an empty image list throws inside the try and is only
                    // printed.
                    if (info != null) {
                        int index;
                        switch (info.getAlbum().getImages().size()) {
                            case 2:
                                index = 1;
                                break;
                            case 3:
                                index = 2;
                                break;
                            default:
                                index = 0;
                                break;
                        }
                        // Identity check: if the view now holds another track, the cover is not
                        // drawn, but the album is still cached on this track.
                        if (imageView.getTag(R.id.image) == track) {
                            Glide.with(mContext).load(info.getAlbum().getImages().get(index).getUrl()).into(imageView);
                        }
                        track.setAlbum(info.getAlbum());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BoxTrack> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onItemClick(View v, ViewHolder holder, BoxTrack info, int position) {
        super.onItemClick(v, holder, info, position);
        // A track without known album images opens with no image URL.
        int index;
        try {
            // A missing album or image list counts as zero images, which gives index 0.
            switch (info.getAlbum() != null && info.getAlbum().getImages() != null ? info.getAlbum().getImages().size() : 0) {
                case 2:
                    index = 1;
                    break;
                case 3:
                    index = 2;
                    break;
                default:
                    index = 0;
                    break;
            }
            // When true, KKBoxPlayListActivity starts with the extras below; when false, the same
            // values go into a fragment for the listener.
            if (OrientationUtil.getOrientation()) {
                mContext.startActivity(new Intent(mContext, KKBoxPlayListActivity.class).putExtra("type", 7).putExtra("id", info.getId()).putExtra("title", info.getName()).putExtra("parentType", this.type)
                        .putExtra("imageUrl", getImageUrl(info, index)));
            } else {
                if (listener != null) {
                    KKBoxPlayListFragment fragment = getKkBoxPlayListFragment(info, index);

                    listener.click(fragment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the same five values as the activity extras: type 7, the track id, the track name,
     * parentType and the image URL.
     */
    private KKBoxPlayListFragment getKkBoxPlayListFragment(BoxTrack info, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 7);
        bundle.putString("id", info.getId());
        bundle.putString("title", info.getName());
        bundle.putInt("parentType", this.type);
        bundle.putString("imageUrl", getImageUrl(info, index));
        KKBoxPlayListFragment fragment = new KKBoxPlayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null instead of throwing when there is no album, no image list or too few images;
     * with an empty list and index 0, size 0 <= 0 gives null.
     */
    private String getImageUrl(BoxTrack info, int index) {
        if (info.getAlbum() == null || info.getAlbum().getImages() == null || info.getAlbum().getImages().size() <= index) {
            return null;
        }
        return info.getAlbum().getImages().get(index).getUrl();
    }

    public void setListener(OnFragmentListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView text;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            text = view.findViewById(R.id.text);
        }
    }


}
