/*
 * Binds a tab item layout whose FrameLayout root holds one title TextView. bind looks up the title
 * by ID and throws with its resource name if it is absent.
 */
package com.zalnorel.applemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.applemusic.R;

/**
 * Single tab item for the main library tab layout.
 */
public final class ApplemusicMainTabItemBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;

    @NonNull public final TextView tvTitle;

    private ApplemusicMainTabItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApplemusicMainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplemusicMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached; attaching happens through addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.applemusic__main__tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplemusicMainTabItemBinding bind(@NonNull View rootView) {
        int id;
        // A null result breaks out to the error path below; otherwise the holder is returned.
        missingId: {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws ClassCastException.
            return new ApplemusicMainTabItemBinding((FrameLayout) rootView, tvTitle);
        }
        // With a single lookup, id can only be R.id.tv_title here, so the message always names
        // that view.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
