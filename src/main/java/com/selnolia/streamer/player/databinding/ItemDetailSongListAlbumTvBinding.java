/*
 * Binds the item_detail_song_list_album_tv layout to typed fields, so callers reach its child
 * views without looking them up again. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up ten child views by id in a fixed order and calls the private
 * constructor only when every one of them is found. The first id that is not found ends the
 * search, and its resource name goes into a NullPointerException. The fields are final, so a
 * binding stays tied to the view tree it was built from.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class ItemDetailSongListAlbumTvBinding implements ViewBinding {
    /**
     * Private and typed as RelativeLayout, and getRoot returns it. The inflated layout's root must
     * therefore be a RelativeLayout, or the cast in bind throws.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final ImageView favor;

    @NonNull
    public final RoundedImageView imagePlay;

    @NonNull
    public final TextView info;

    @NonNull
    public final ImageView isMQA;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ImageView playing;

    @NonNull
    public final RelativeLayout playingLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvIndex;

    /**
     * Private, so each instance comes from bind, which has already checked every argument for
     * null.
     */
    private ItemDetailSongListAlbumTvBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout content, @NonNull ImageView favor,
            @NonNull RoundedImageView imagePlay, @NonNull TextView info,
            @NonNull ImageView isMQA, @NonNull LinearLayout mainLayout,
            @NonNull ImageView playing, @NonNull RelativeLayout playingLayout,
            @NonNull TextView title, @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.content = content;
        this.favor = favor;
        this.imagePlay = imagePlay;
        this.info = info;
        this.isMQA = isMQA;
        this.mainLayout = mainLayout;
        this.playing = playing;
        this.playingLayout = playingLayout;
        this.title = title;
        this.tvIndex = tvIndex;
    }

    /**
     * Covariant override of the ViewBinding method: callers get a RelativeLayout rather than a
     * plain View and need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a parent. Use the
     * three-argument overload when the params must fit a container.
     */
    @NonNull
    public static ItemDetailSongListAlbumTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailSongListAlbumTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false here, so the inflater returns the layout root and not the
        // parent. Passing parent still lets the inflater build layout params that suit it.
        // Attaching is done by hand, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_detail_song_list_album_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws after the root may already have
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemDetailSongListAlbumTvBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Labeled block: a failed lookup breaks past the return to the throw, and id keeps the
        // value that failed. For example, if content is found but favor is not, id holds
        // R.id.favor and the message names that entry.
        missingId: {
            id = R.id.content;
            RelativeLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.favor;
            ImageView favor = rootView.findViewById(id);
            if (favor == null) {
                break missingId;
            }

            id = R.id.image_play;
            RoundedImageView imagePlay = rootView.findViewById(id);
            if (imagePlay == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            id = R.id.isMQA;
            ImageView isMQA = rootView.findViewById(id);
            if (isMQA == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = rootView.findViewById(id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.playing;
            ImageView playing = rootView.findViewById(id);
            if (playing == null) {
                break missingId;
            }

            id = R.id.playingLayout;
            RelativeLayout playingLayout = rootView.findViewById(id);
            if (playingLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_index;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            // Reached only when all ten lookups return views. The cast throws ClassCastException
            // if the root is not a RelativeLayout.
            return new ItemDetailSongListAlbumTvBinding((RelativeLayout) rootView, content, favor,
                    imagePlay, info, isMQA, mainLayout, playing, playingLayout, title, tvIndex);
        }
        // getResourceName turns the numeric id into its full package:type/entry form, so the
        // message is readable without a lookup table.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
