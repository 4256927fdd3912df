/*
 * Binds the views of the item_detail_podcast layout, which has ten required children under a
 * RelativeLayout root, into one object with a final field for each child. The two inflate
 * overloads create the layout and hand its root to bind; bind can also take a root that already
 * exists. Lookups run in declaration order, and the first ID that cannot be found stops the
 * process with an exception naming that resource. Once an instance is built it only hands out the
 * same view references; it holds no other state.
 */
package com.selnolia.podcastui.databinding;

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
import com.selnolia.podcastui.R;

public final class ItemDetailPodcastBinding implements ViewBinding {
    /**
     * The layout root itself, cast in bind; getRoot returns it and it is not looked up by ID.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView artist;

    /**
     * A separate RelativeLayout found by the ID content inside the root, not the root view itself.
     */
    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final RoundedImageView imagePlay;

    @NonNull
    public final TextView info;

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
     * Only bind calls this, and only after all ten lookups have returned non-null views.
     */
    private ItemDetailPodcastBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
            @NonNull RelativeLayout content, @NonNull RoundedImageView icon,
            @NonNull RoundedImageView imagePlay, @NonNull TextView info,
            @NonNull LinearLayout mainLayout, @NonNull ImageView playing,
            @NonNull RelativeLayout playingLayout, @NonNull TextView title,
            @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.artist = artist;
        this.content = content;
        this.icon = icon;
        this.imagePlay = imagePlay;
        this.info = info;
        this.mainLayout = mainLayout;
        this.playing = playing;
        this.playingLayout = playingLayout;
        this.title = title;
        this.tvIndex = tvIndex;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDetailPodcastBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailPodcastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater so that the returned View is the layout root rather than
        // the parent, which the cast in bind depends on; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_detail_podcast, parent, false);
        // Adds the root to parent only after inflating, which means parent must be non-null
        // whenever this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailPodcastBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up so that the exception after the block can name
        // it.
        int id;
        // A failed lookup breaks out of this block; the return inside it is reached only when all
        // ten views exist.
        missingId: {
            id = R.id.artist;
            TextView artist = rootView.findViewById(id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.content;
            RelativeLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.icon;
            RoundedImageView icon = rootView.findViewById(id);
            if (icon == null) {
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

            // Casts the root to RelativeLayout; a root of another type throws ClassCastException
            // here, after all lookups have succeeded.
            return new ItemDetailPodcastBinding((RelativeLayout) rootView, artist, content, icon,
                    imagePlay, info, mainLayout, playing, playingLayout, title, tvIndex);
        }
        // Resolves the failing ID to a name such as package:id/tv_index for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
