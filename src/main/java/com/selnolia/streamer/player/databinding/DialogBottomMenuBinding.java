/*
 * Wraps the inflated dialog_bottom_menu layout and keeps typed references to its RoundedImageView
 * icon, its TvRecyclerView list, two TextViews and its root LinearLayout. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up each required view by id and
 * either builds the binding or throws, naming the first id it could not find. Callers read the
 * public final fields after inflate or bind returns, and those fields are set once in the
 * constructor.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;

public final class DialogBottomMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final RoundedImageView icon;

    @NonNull
    public final TvRecyclerView menuList;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView subInfo;

    @NonNull
    public final TextView title;

    private DialogBottomMenuBinding(@NonNull LinearLayout rootView_, @NonNull RoundedImageView icon,
            @NonNull TvRecyclerView menuList, @NonNull LinearLayout rootView,
            @NonNull TextView subInfo, @NonNull TextView title) {
        this.rootView_ = rootView_;
        this.icon = icon;
        this.menuList = menuList;
        this.rootView = rootView;
        this.subInfo = subInfo;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so parent only
        // supplies layout parameters here and the explicit addView below does the attaching;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomMenuBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a miss can report it.
        int id;
        // A lookup that returns null breaks out of this block with id still set to the failing
        // view, so only the first missing view in lookup order is reported; reaching the return
        // means every required view was found.
        missingId: {
            id = R.id.icon;
            RoundedImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.menu_list;
            TvRecyclerView menuList = rootView.findViewById(id);
            if (menuList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, and it runs
            // only after icon and menu_list were found.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.sub_info;
            TextView subInfo = rootView.findViewById(id);
            if (subInfo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new DialogBottomMenuBinding((LinearLayout) rootView, icon, menuList, rootView_,
                    subInfo, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
