/*
 * Binds the item_podcast_search_history layout, whose root is a single TextView, so the root and
 * the name field point to the same object. The inflate overloads create the layout and pass the
 * root to bind. bind does no lookups by ID, only a null check and a cast.
 */
package com.selnolia.podcastui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.podcastui.R;

public final class ItemPodcastSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same TextView as rootView, because bind passes the root for both constructor arguments.
     */
    @NonNull
    public final TextView name;

    private ItemPodcastSearchHistoryBinding(@NonNull TextView rootView, @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPodcastSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPodcastSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_podcast_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPodcastSearchHistoryBinding bind(@NonNull View rootView) {
        // Rejects null explicitly, because casting null does not fail and would otherwise put null
        // in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root is the TextView itself, so no child lookup is made; a root of another
        // type throws ClassCastException here.
        TextView name = (TextView) rootView;

        return new ItemPodcastSearchHistoryBinding((TextView) rootView, name);
    }
}
