/*
 * Binds item_fav_station: a LinearLayout root holding a RelativeLayout content area, a
 * RecyclerView, and two texts, tv_all and tv_fav_title. inflate builds the layout and calls bind.
 * bind requires all four ids, throws a NullPointerException naming the first one absent, and
 * otherwise keeps the found views in final fields.
 */
package com.selnolia.lautfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.lautfm.R;

public final class ItemFavStationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvFavTitle;

    private ItemFavStationBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout content,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvAll,
            @NonNull TextView tvFavTitle) {
        this.rootView = rootView;
        this.content = content;
        this.recyclerView = recyclerView;
        this.tvAll = tvAll;
        this.tvFavTitle = tvFavTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFavStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent gives layout params only. Attaching is done by addView when requested, and that
     * needs a non-null parent.
     */
    @NonNull
    public static ItemFavStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fav_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so a failed lookup leaves the root inside parent.
        return bind(root);
    }

    @NonNull
    public static ItemFavStationBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing id is reported.
        int id;
        // Checked in the order content, recyclerView, tv_all, tv_fav_title. The first null breaks
        // out, and id keeps that id for the message.
        missingId: {
            id = R.id.content;
            RelativeLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = rootView.findViewById(id);
            if (tvAll == null) {
                break missingId;
            }

            id = R.id.tv_fav_title;
            TextView tvFavTitle = rootView.findViewById(id);
            if (tvFavTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast requires the root to be a
            // LinearLayout.
            return new ItemFavStationBinding((LinearLayout) rootView, content, recyclerView, tvAll,
                    tvFavTitle);
        }
        // Resolves the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
