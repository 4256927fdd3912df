/*
 * Wraps one inflated search-result row layout and exposes its ten child views and its root as
 * final, typed fields, so callers reach them without repeated lookups. Instances come from
 * inflate, which builds the views from the layout resource and hands the root to bind, or from
 * bind directly for a view inflated elsewhere. bind looks up each required id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. The private
 * constructor runs only when every lookup has succeeded.
 */
package com.selnolia.control.phone.databinding;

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
import com.selnolia.control.phone.R;

public final class MusicsearchItemSearchVoiceListBinding implements ViewBinding {
    /**
     * Backs getRoot, and holds the same RelativeLayout object as the public rootView field,
     * because bind passes the cast root for both.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final RoundedImageView bg;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final RelativeLayout coverLayout;

    @NonNull
    public final RoundedImageView fromIcon;

    @NonNull
    public final TextView info;

    @NonNull
    public final ImageView more;

    @NonNull
    public final ImageView playing;

    @NonNull
    public final RelativeLayout playingLayout;

    /**
     * This field is not looked up by id: bind fills it with the root view itself, so it is the
     * object getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView title;

    private MusicsearchItemSearchVoiceListBinding(@NonNull RelativeLayout rootView_,
            @NonNull RoundedImageView bg, @NonNull LinearLayout content,
            @NonNull RoundedImageView coverImage, @NonNull RelativeLayout coverLayout,
            @NonNull RoundedImageView fromIcon, @NonNull TextView info, @NonNull ImageView more,
            @NonNull ImageView playing, @NonNull RelativeLayout playingLayout,
            @NonNull RelativeLayout rootView, @NonNull TextView title) {
        this.rootView_ = rootView_;
        this.bg = bg;
        this.content = content;
        this.coverImage = coverImage;
        this.coverLayout = coverLayout;
        this.fromIcon = fromIcon;
        this.info = info;
        this.more = more;
        this.playing = playing;
        this.playingLayout = playingLayout;
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    /**
     * With no parent, the root's layout_ attributes are not resolved against any container, and
     * nothing is attached.
     */
    @NonNull
    public static MusicsearchItemSearchVoiceListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicsearchItemSearchVoiceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so layout params are generated for it. Attach is false so the call
        // returns the layout's own root rather than parent, and the root is added by hand below
        // when asked.
        View root = inflater.inflate(R.layout.musicsearch_item_search_voice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicsearchItemSearchVoiceListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error path, with id still
        // holding the id that was being looked up.
        missingId: {
            id = R.id.bg;
            RoundedImageView bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.coverImage;
            RoundedImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.coverLayout;
            RelativeLayout coverLayout = rootView.findViewById(id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.fromIcon;
            RoundedImageView fromIcon = rootView.findViewById(id);
            if (fromIcon == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = rootView.findViewById(id);
            if (info == null) {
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

            // The cast runs before the title lookup, so a root that is not a RelativeLayout fails
            // with ClassCastException even when title is also absent.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new MusicsearchItemSearchVoiceListBinding((RelativeLayout) rootView, bg, content,
                    coverImage, coverLayout, fromIcon, info, more, playing, playingLayout, rootView_, title);
        }
        // Example: if coverImage is absent, id still equals R.id.coverImage at the break,
        // getResourceName yields a string of the form package:id/coverImage, and the exception
        // message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
