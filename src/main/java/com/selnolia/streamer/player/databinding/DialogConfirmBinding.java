/*
 * Binds the dialog_confirm layout: a LinearLayout root with cancel and create Buttons, a message
 * TextView and a title TextView. Callers get an instance from either inflate overload or from bind
 * on an already inflated root. bind checks cancel, create, message and tv_title in that order and
 * throws at the first one absent. The fields are final, so a binding always reflects the views
 * found at bind time.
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

public final class DialogConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final Button create;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView tvTitle;

    private DialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
            @NonNull Button create, @NonNull TextView message, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.create = create;
        this.message = message;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the returned view is the layout root, which bind needs
        // to search; parent still provides layout parameters.
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a miss can report it.
        int id;
        missingId: {
            id = R.id.cancel;
            Button cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.create;
            Button create = rootView.findViewById(id);
            if (create == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            // The id tv_title maps to the field tvTitle; if only this view is absent, the message
            // ends with the resource name of tv_title.
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast runs after all lookups, so a non-LinearLayout root with every view present
            // fails here with ClassCastException.
            return new DialogConfirmBinding((LinearLayout) rootView, cancel, create, message,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
