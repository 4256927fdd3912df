/*
 * Binds the item_detail_song_m3u_list_tv layout to typed fields for its root and sixteen child
 * views. Inflation goes through the inflate overloads, which may attach the root to a parent and
 * then pass it to bind. bind looks up each id in turn and constructs the binding only when none is
 * missing, reporting the first absent one by resource name in a NullPointerException. Unlike the
 * other list row bindings in this package, iconLayout here is a FrameLayout and a logo view is
 * added. A layout that declares a RelativeLayout under icon_layout would fail bind's typed lookup.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

public final class ItemDetailSongM3uListTvBinding implements ViewBinding {
    /**
     * Returned from getRoot. bind casts the supplied root to this class, so the layout's top
     * element must be a RelativeLayout.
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

    /**
     * FrameLayout, not RelativeLayout. Code that handles several of these row bindings cannot
     * treat iconLayout as one type across them.
     */
    @NonNull
    public final FrameLayout iconLayout;

    @NonNull
    public final RoundedImageView imagePlay;

    @NonNull
    public final TextView info;

    @NonNull
    public final ImageView isMQA;

    /**
     * A third RoundedImageView alongside icon and imagePlay. The lookup in bind requires the view
     * under R.id.logo to be of this class.
     */
    @NonNull
    public final RoundedImageView logo;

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
     * Private so instances come only from bind, which passes sixteen views it has already checked
     * for null.
     */
    private ItemDetailSongM3uListTvBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView arrow, @NonNull TextView artist, @NonNull RelativeLayout content,
            @NonNull ImageView favor, @NonNull RoundedImageView icon,
            @NonNull FrameLayout iconLayout, @NonNull RoundedImageView imagePlay,
            @NonNull TextView info, @NonNull ImageView isMQA, @NonNull RoundedImageView logo,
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
        this.logo = logo;
        this.mainLayout = mainLayout;
        this.more = more;
        this.playing = playing;
        this.playingLayout = playingLayout;
        this.title = title;
        this.tvIndex = tvIndex;
    }

    /**
     * Covariant override: returns RelativeLayout where ViewBinding declares View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params are not built for any container. Use
     * the three-argument overload when they matter.
     */
    @NonNull
    public static ItemDetailSongM3uListTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailSongM3uListTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the row's own root for bind. parent, if
        // non-null, only shapes the layout params. Attaching afterwards dereferences parent, so
        // attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.item_detail_song_m3u_list_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after any addView, so a failing bind can leave the root attached to parent.
        return bind(root);
    }

    @NonNull
    public static ItemDetailSongM3uListTvBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each null check breaks here, past the return, to the throw, which reads id for the last
        // lookup tried. For example, if icon_layout is found but image_play is not, the message
        // names R.id.image_play. Later views are never looked up on that path.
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
            // The typed assignment checks findViewById's generic result. A non-FrameLayout under
            // R.id.icon_layout throws ClassCastException instead of breaking to the missing-view
            // report.
            FrameLayout iconLayout = rootView.findViewById(id);
            if (iconLayout == null) {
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

            id = R.id.logo;
            // Added only in this binding among the list rows here. It follows isMQA in the
            // alphabetical lookup order.
            RoundedImageView logo = rootView.findViewById(id);
            if (logo == null) {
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
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Three RoundedImageView and
            // several ImageView parameters sit side by side, so a swap would compile silently.
            return new ItemDetailSongM3uListTvBinding((RelativeLayout) rootView, arrow, artist,
                    content, favor, icon, iconLayout, imagePlay, info, isMQA, logo, mainLayout, more,
                    playing, playingLayout, title, tvIndex);
        }
        // Maps the failing numeric id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
