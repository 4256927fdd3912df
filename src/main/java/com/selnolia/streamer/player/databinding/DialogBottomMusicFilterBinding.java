/*
 * Binds the dialog_bottom_music_filter layout: a CenterVerticalRecyclerView list, a reset Button,
 * a title TextView and the root LinearLayout. The inflate overloads inflate the layout detached
 * and route the root through bind, which resolves list, reset and title in that order and throws
 * at the first one absent. getRoot and the public rootView field both return the root passed to
 * bind.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class DialogBottomMusicFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final CenterVerticalRecyclerView list;

    @NonNull
    public final Button reset;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    private DialogBottomMusicFilterBinding(@NonNull LinearLayout rootView_,
            @NonNull CenterVerticalRecyclerView list, @NonNull Button reset,
            @NonNull LinearLayout rootView, @NonNull TextView title) {
        this.rootView_ = rootView_;
        this.list = list;
        this.reset = reset;
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static DialogBottomMusicFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no parent-derived layout parameters and
        // is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomMusicFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottom_music_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomMusicFilterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a miss can report it.
        int id;
        // Worked case: if list and reset exist but title does not, id ends as R.id.title, the
        // break skips the return, and the exception message ends with that id's resource name in
        // package:type/entry form.
        missingId: {
            id = R.id.list;
            CenterVerticalRecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.reset;
            Button reset = rootView.findViewById(id);
            if (reset == null) {
                break missingId;
            }

            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The same root object fills two slots: the private field that getRoot returns and the
            // public rootView field.
            return new DialogBottomMusicFilterBinding((LinearLayout) rootView, list, reset, rootView_,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
