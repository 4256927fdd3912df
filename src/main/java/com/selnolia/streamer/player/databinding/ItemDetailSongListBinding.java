/*
 * Binds the item_detail_song_list layout to typed fields for its root and twelve child views. The
 * two inflate overloads inflate the layout, optionally attach it to a parent, and then pass the
 * root to bind. bind checks each child id in order and builds the binding only when none is
 * missing. Otherwise it throws a NullPointerException naming the first absent id. Each binding
 * holds final references and adds no state beyond them.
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

public final class ItemDetailSongListBinding implements ViewBinding {
    /**
     * Returned by getRoot. Its RelativeLayout type means the layout's top-level element must be a
     * RelativeLayout for bind's cast to succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView artist;

    @NonNull
    public final ImageView favor;

    /**
     * Declared as the library's RoundedImageView. bind assigns the generic findViewById result to
     * this type, so a different view class under R.id.icon throws ClassCastException rather than
     * returning null.
     */
    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final RelativeLayout iconLayout;

    @NonNull
    public final TextView info;

    @NonNull
    public final ImageView isMQA;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ImageView more;

    @NonNull
    public final ImageView playing;

    @NonNull
    public final RelativeLayout playingLayout;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null.
     */
    private ItemDetailSongListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
            @NonNull TextView artist, @NonNull ImageView favor, @NonNull RoundedImageView icon,
            @NonNull RelativeLayout iconLayout, @NonNull TextView info, @NonNull ImageView isMQA,
            @NonNull LinearLayout mainLayout, @NonNull ImageView more, @NonNull ImageView playing,
            @NonNull RelativeLayout playingLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.artist = artist;
        this.favor = favor;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.info = info;
        this.isMQA = isMQA;
        this.mainLayout = mainLayout;
        this.more = more;
        this.playing = playing;
        this.playingLayout = playingLayout;
        this.title = title;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching. The root's layout params are then
     * not derived from any container.
     */
    @NonNull
    public static ItemDetailSongListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailSongListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root, which bind
        // needs. The parent, if given, only supplies layout params. When attachToParent is true
        // the view is added manually, and a null parent then throws at addView.
        View root = inflater.inflate(R.layout.item_detail_song_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens first, so if bind throws, the root may already sit inside parent.
        return bind(root);
    }

    @NonNull
    public static ItemDetailSongListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every null check breaks out of this block and skips the return. Control then reaches the
        // throw with id still set to the lookup that failed. For example, if arrow and artist are
        // found but favor is not, the message names R.id.favor. Only the first missing id is ever
        // reported.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = rootView.findViewById(id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.artist;
            TextView artist = rootView.findViewById(id);
            if (artist == null) {
                break missingId;
            }

            id = R.id.favor;
            ImageView favor = rootView.findViewById(id);
            if (favor == null) {
                break missingId;
            }

            id = R.id.icon;
            // The assignment casts findViewById's generic result to RoundedImageView, so this id
            // must refer to that class in the layout.
            RoundedImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            RelativeLayout iconLayout = rootView.findViewById(id);
            if (iconLayout == null) {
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

            id = R.id.more;
            ImageView more = rootView.findViewById(id);
            if (more == null) {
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

            // Reached only after all twelve lookups succeed. The cast fails if rootView is not a
            // RelativeLayout.
            return new ItemDetailSongListBinding((RelativeLayout) rootView, arrow, artist, favor,
                    icon, iconLayout, info, isMQA, mainLayout, more, playing, playingLayout, title);
        }
        // Converts the failing numeric id into its package:type/entry resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
