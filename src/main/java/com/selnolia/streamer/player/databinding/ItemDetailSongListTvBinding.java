/*
 * Binds the item_detail_song_list_tv layout to typed fields for its root and fifteen child views.
 * inflate inflates the layout with attachToRoot false, attaches it by hand when asked, and passes
 * the root to bind. bind looks up each child by id in alphabetical field order and builds the
 * instance through the private constructor once all are found. If any lookup returns null, the
 * rest are skipped and a NullPointerException names the first missing id. This layout adds
 * content, imagePlay and tvIndex alongside the list row's arrow, icon and more views.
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

public final class ItemDetailSongListTvBinding implements ViewBinding {
    /**
     * Exposed through getRoot. The RelativeLayout type forces bind to cast the supplied root, so
     * the layout's top element must be that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView artist;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final ImageView favor;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final RelativeLayout iconLayout;

    /**
     * A second RoundedImageView beside icon. Both use the library class, so a plain ImageView
     * under either id fails the typed assignment in bind.
     */
    @NonNull
    public final RoundedImageView imagePlay;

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

    @NonNull
    public final TextView tvIndex;

    /**
     * Private: bind is the only caller, and it passes only non-null views that it has just found.
     */
    private ItemDetailSongListTvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
            @NonNull TextView artist, @NonNull RelativeLayout content, @NonNull ImageView favor,
            @NonNull RoundedImageView icon, @NonNull RelativeLayout iconLayout,
            @NonNull RoundedImageView imagePlay, @NonNull TextView info, @NonNull ImageView isMQA,
            @NonNull LinearLayout mainLayout, @NonNull ImageView more, @NonNull ImageView playing,
            @NonNull RelativeLayout playingLayout, @NonNull TextView title,
            @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.artist = artist;
        this.content = content;
        this.favor = favor;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.imagePlay = imagePlay;
        this.info = info;
        this.isMQA = isMQA;
        this.mainLayout = mainLayout;
        this.more = more;
        this.playing = playing;
        this.playingLayout = playingLayout;
        this.title = title;
        this.tvIndex = tvIndex;
    }

    /**
     * Narrows ViewBinding.getRoot's View return type to RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no parent-derived layout params. Call the
     * three-argument overload to supply a container.
     */
    @NonNull
    public static ItemDetailSongListTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailSongListTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root for bind, while parent
        // still supplies fitting layout params. When attachToParent is true, parent must not be
        // null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.item_detail_song_list_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attaching. A missing child view therefore throws with the root possibly
        // already inside parent.
        return bind(root);
    }

    @NonNull
    public static ItemDetailSongListTvBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every failed check breaks out of this block and skips the return. The throw below then
        // reads id, which still holds the failing lookup. For example, if arrow, artist and
        // content are found but favor is not, the message names R.id.favor. Later ids such as
        // tv_index are never checked on that path.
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

            id = R.id.icon;
            RoundedImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_layout;
            RelativeLayout iconLayout = rootView.findViewById(id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.image_play;
            // findViewById returns a generic type that is checked on assignment. A view of another
            // class under R.id.image_play throws ClassCastException here rather than being treated
            // as missing.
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

            id = R.id.tv_index;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                // The last check. Passing it means all fifteen child views exist under rootView.
                break missingId;
            }

            // The constructor's argument order must match its parameter list, because several
            // neighbouring parameters share a type. For example, swapping icon and imagePlay would
            // still compile but bind the wrong views.
            return new ItemDetailSongListTvBinding((RelativeLayout) rootView, arrow, artist, content,
                    favor, icon, iconLayout, imagePlay, info, isMQA, mainLayout, more, playing,
                    playingLayout, title, tvIndex);
        }
        // Resolves the failing numeric id to its package:type/entry name, so the exception message
        // says which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
