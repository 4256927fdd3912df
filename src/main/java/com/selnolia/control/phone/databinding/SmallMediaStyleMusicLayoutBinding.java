/*
 * Binds the small_media_style_music_layout hierarchy to typed final fields: a LinearLayout root
 * holding three image views and two text views. Callers either inflate, which builds the hierarchy
 * and then delegates to bind, or call bind on a view they already have. Both paths share bind's
 * checks, so a returned binding never holds a null child. Nothing here sets content or listeners;
 * the caller fills the views after binding.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class SmallMediaStyleMusicLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivMediaNext;

    @NonNull
    public final ImageView ivMediaPlay;

    @NonNull
    public final TextView tvAlbum;

    @NonNull
    public final TextView tvName;

    private SmallMediaStyleMusicLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivIcon, @NonNull ImageView ivMediaNext,
            @NonNull ImageView ivMediaPlay, @NonNull TextView tvAlbum, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivMediaNext = ivMediaNext;
        this.ivMediaPlay = ivMediaPlay;
        this.tvAlbum = tvAlbum;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallMediaStyleMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Form with no parent: the root is returned unattached, and the caller must add it to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallMediaStyleMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params here. Attachment happens
        // through addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.small_media_style_music_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallMediaStyleMusicLayoutBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the current id is missing.
        int id;
        missingId:
        {
            // findViewById searches rootView and its descendants. The result is cast to the
            // declared type on assignment, so a view of another class with this id throws
            // ClassCastException rather than being reported as missing.
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_media_next;
            ImageView ivMediaNext = rootView.findViewById(id);
            if (ivMediaNext == null) {
                break missingId;
            }

            id = R.id.iv_media_play;
            ImageView ivMediaPlay = rootView.findViewById(id);
            if (ivMediaPlay == null) {
                break missingId;
            }

            id = R.id.tv_album;
            TextView tvAlbum = rootView.findViewById(id);
            if (tvAlbum == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout. Any other type throws ClassCastException
            // here, and only after all five lookups have succeeded.
            return new SmallMediaStyleMusicLayoutBinding((LinearLayout) rootView, ivIcon, ivMediaNext,
                    ivMediaPlay, tvAlbum, tvName);
        }
        // Example: if iv_icon, iv_media_next and iv_media_play are found but tv_album is not, the
        // break leaves id equal to R.id.tv_album. The NullPointerException names that resource.
        // Later ids, such as tv_name, are never checked.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
