/*
 * View binding for a search result track row. Its RelativeLayout root holds an artwork image, like
 * and more icons, a playing indicator and its layout, an icon RecyclerView, and track name, info
 * and index texts. inflate creates the row, attaches it to a parent only when asked, then calls
 * bind. bind finds each child by id in a fixed order and builds the binding only when every one is
 * present. Every field is final and set once, so a binding keeps referring to the same views.
 */
package com.selnolia.sonymusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.sonymusic.R;

/**
 * Each public field is a direct handle to one child view, letting callers fill the row without
 * repeated lookups.
 */
public final class ItemSonySearchTrackBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView playing;

    @NonNull
    public final RelativeLayout rLayout;

    @NonNull
    public final RecyclerView recyclerIcon;

    @NonNull
    public final RelativeLayout rlPlaying;

    @NonNull
    public final TextView trackInfo;

    @NonNull
    public final TextView trackName;

    @NonNull
    public final TextView tvIndex;

    /**
     * Private, so instances come only from bind, after every required lookup has succeeded.
     */
    private ItemSonySearchTrackBinding(@NonNull RelativeLayout rootView,
        @NonNull RoundedImageView image, @NonNull ImageView ivLike, @NonNull ImageView ivMore,
        @NonNull ImageView playing, @NonNull RelativeLayout rLayout,
        @NonNull RecyclerView recyclerIcon, @NonNull RelativeLayout rlPlaying,
        @NonNull TextView trackInfo, @NonNull TextView trackName, @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.image = image;
        this.ivLike = ivLike;
        this.ivMore = ivMore;
        this.playing = playing;
        this.rLayout = rLayout;
        this.recyclerIcon = recyclerIcon;
        this.rlPlaying = rlPlaying;
        this.trackInfo = trackInfo;
        this.trackName = trackName;
        this.tvIndex = tvIndex;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSonySearchTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSonySearchTrackBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false lets the inflater take layout params from the parent without adding the
        // view. The addView below then attaches it, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_sony_search_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSonySearchTrackBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below and the first null breaks out. Example: with both iv_like
        // and iv_more missing, the error names iv_like, because that check comes first.
        missingId: {
            RoundedImageView image = rootView.findViewById(R.id.image);
            // id is updated right after each lookup, so on a break it always holds the id of the
            // view that just failed.
            id = R.id.image;
            if (image == null) {
                break missingId;
            }

            ImageView ivLike = rootView.findViewById(R.id.iv_like);
            id = R.id.iv_like;
            if (ivLike == null) {
                break missingId;
            }

            ImageView ivMore = rootView.findViewById(R.id.iv_more);
            id = R.id.iv_more;
            if (ivMore == null) {
                break missingId;
            }

            ImageView playing = rootView.findViewById(R.id.playing);
            id = R.id.playing;
            if (playing == null) {
                break missingId;
            }

            // The root itself is rLayout, so it skips the lookup and null check. A root of another
            // type throws a ClassCastException here instead.
            RelativeLayout rLayout = (RelativeLayout) rootView;

            // findViewById searches the whole subtree under the root, so these children may sit at
            // any depth in the layout.
            RecyclerView recyclerIcon = rootView.findViewById(R.id.recycler_icon);
            id = R.id.recycler_icon;
            if (recyclerIcon == null) {
                break missingId;
            }

            RelativeLayout rlPlaying = rootView.findViewById(R.id.rl_playing);
            id = R.id.rl_playing;
            if (rlPlaying == null) {
                break missingId;
            }

            TextView trackInfo = rootView.findViewById(R.id.track_info);
            id = R.id.track_info;
            if (trackInfo == null) {
                break missingId;
            }

            TextView trackName = rootView.findViewById(R.id.track_name);
            id = R.id.track_name;
            if (trackName == null) {
                break missingId;
            }

            TextView tvIndex = rootView.findViewById(R.id.tv_index);
            id = R.id.tv_index;
            if (tvIndex == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and rLayout end up as the same
            // object.
            return new ItemSonySearchTrackBinding((RelativeLayout) rootView, image, ivLike, ivMore,
                    playing, rLayout, recyclerIcon, rlPlaying, trackInfo, trackName, tvIndex);
        }
        // Reached only through a break. getResourceName converts the failing id into its full
        // resource name, so the exception message names the missing view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
