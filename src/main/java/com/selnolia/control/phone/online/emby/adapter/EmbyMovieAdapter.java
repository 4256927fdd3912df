/*
 * Binds movie, series, episode, playlist and box set items to rows that show an image, a title and
 * an optional production year. Episodes are titled from their series name and two index numbers
 * instead of their own name. A click chooses its target by the Type string. When
 * OrientationUtil.getOrientation() is false and padClickListener is set, it passes a fragment to
 * the listener. Otherwise it starts the matching activity, including the case of a false
 * orientation with no listener. Types other than these five open nothing, and setLayoutRes can
 * swap the row layout.
 */
package com.selnolia.control.phone.online.emby.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.selnolia.control.phone.online.emby.activity.EmbyAlbumActivity;
import com.selnolia.control.phone.online.emby.api.EmbyApi;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieBean;
import com.selnolia.control.phone.online.emby.fragment.EmbyAlbumFragment;
import com.selnolia.control.phone.online.emby.video.EmbyBoxsetActivity;
import com.selnolia.control.phone.online.emby.video.EmbyBoxsetFragment;
import com.selnolia.control.phone.online.emby.video.EmbyMovieInfoActivity;
import com.selnolia.control.phone.online.emby.video.EmbyMovieInfoFragment;
import com.selnolia.control.phone.online.emby.video.EmbyTelevisionActivity;
import com.selnolia.control.phone.online.emby.video.EmbyTelevisionFragment;

/**
 * Description: Emby电影Adapter
 */
public class EmbyMovieAdapter extends BaseOnlineMusicAdapter<EmbyMovieBean.Data.Item, EmbyMovieAdapter.ViewHolder> {

    private Context context;
    /**
     * -1 selects the default item_emby_movie layout; a value set after holders exist affects only
     * rows inflated later.
     */
    private int layoutRes = -1;
    private EmbyMusicAdapter.OnPadClickListener padClickListener;

    public EmbyMovieAdapter(Context context) {
        this.context = context;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes == -1 ? R.layout.item_emby_movie : layoutRes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The whole binding runs inside this try, including attaching the click listener. An
        // exception from the item's getters leaves the row with only what was set before it,
        // possibly without a click handler, and the exception is only printed.
        try {
            EmbyMovieBean.Data.Item item = getItem(position);
            if (TextUtils.equals(item.getType(), "Episode")) {
                // For series name "Foo", parent index 2 and index 5, the label is "Foo S2:E5"; the
                // two numbers are concatenated exactly as the getters return them.
                holder.text.setText(item.getSeriesName() + " S" + item.getParentIndexNumber() + ":E" + item.getIndexNumber());
            } else {
                holder.text.setText(item.getName());
            }
            // A production year of 0 hides the year view; its text is still set, to "0", but it is
            // not shown.
            holder.time.setVisibility(item.getProductionYear() == 0 ? View.GONE : View.VISIBLE);
            holder.time.setText(String.valueOf(item.getProductionYear()));
            String url = EmbyApi.getInstance(context).createMediaImageUrl(item.getId());
            Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.movie_empty_h)
                    .error(R.drawable.movie_empty_h)
                    .centerCrop()
                    .into(holder.image);
            holder.itemView.setOnClickListener(view -> {
                if (!OrientationUtil.getOrientation() && padClickListener != null) {
                    // There is no MusicAlbum branch here, unlike EmbyAlbumAdapter. A Playlist
                    // opens the album fragment with the same fixed empty strings and 0 that
                    // EmbyAlbumAdapter passes.
                    if (TextUtils.equals("Movie", item.getType())) {
                        EmbyMovieInfoFragment fragment = EmbyMovieInfoFragment.newInstance(item.getId());
                        padClickListener.toFragment(fragment);
                    } else if (TextUtils.equals("Playlist", item.getType())) {
                        EmbyAlbumFragment fragment = EmbyAlbumFragment.newInstance(item.getId(), "", item.getType(), "", item.getName(), 0);
                        padClickListener.toFragment(fragment);
                    } else if (TextUtils.equals("Series", item.getType())) {
                        EmbyTelevisionFragment fragment = EmbyTelevisionFragment.newInstance(item.getId());
                        padClickListener.toFragment(fragment);
                    } else if (TextUtils.equals("Episode", item.getType())) {
                        // An episode opens its series through the series id on both the fragment
                        // and the activity paths.
                        EmbyTelevisionFragment fragment = EmbyTelevisionFragment.newInstance(item.getSeriesId());
                        padClickListener.toFragment(fragment);
                    } else if (TextUtils.equals("BoxSet", item.getType())) {

                        EmbyBoxsetFragment fragment = EmbyBoxsetFragment.newInstance(item.getId());
                        padClickListener.toFragment(fragment);
                    }
                } else {
                    // Logs the item type on each click that takes the activity path; the fragment
                    // path logs nothing.
                    Log.i("2333", "EmbyMovieAdapter onBindViewHolder type: " + item.getType());
                    if (TextUtils.equals("Movie", item.getType())) {
                        // The movie id goes under "movieId", while the series, episode and box set
                        // screens are started with "id".
                        context.startActivity(new Intent(context, EmbyMovieInfoActivity.class)
                                .putExtra("movieId", item.getId()));
                    } else if (TextUtils.equals("Playlist", item.getType())) {
                        Intent intent = new Intent(context, EmbyAlbumActivity.class);
                        intent.putExtra("albumId", item.getId());
                        intent.putExtra("type", item.getType());
                        intent.putExtra("title", item.getName());
                        context.startActivity(intent);
                    } else if (TextUtils.equals("Series", item.getType())) {

                        context.startActivity(new Intent(context, EmbyTelevisionActivity.class).putExtra("id", item.getId()));
                    } else if (TextUtils.equals("Episode", item.getType())) {
                        context.startActivity(new Intent(context, EmbyTelevisionActivity.class).putExtra("id", item.getSeriesId()));
                    } else if (TextUtils.equals("BoxSet", item.getType())) {
                        Intent intent = new Intent(context, EmbyBoxsetActivity.class);
                        intent.putExtra("id", item.getId());
                        context.startActivity(intent);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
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
        private TextView text;
        private TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
            time = itemView.findViewById(R.id.time);
        }
    }
}
