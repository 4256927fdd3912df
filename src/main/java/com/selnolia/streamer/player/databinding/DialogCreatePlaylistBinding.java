/*
 * Binds the dialog_create_playlist layout: a LinearLayout root with cancel and create Buttons, a
 * dialogTitle TextView and an editable title EditText. Both inflate overloads end in bind, which
 * looks up cancel, create, dialogTitle and title in that order and throws at the first one absent,
 * so a returned binding always has every field set. The views are only held, not configured: this
 * class sets no text or listeners.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

public final class DialogCreatePlaylistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancel;

    @NonNull
    public final Button create;

    @NonNull
    public final TextView dialogTitle;

    /**
     * title is the EditText; the dialog heading is dialogTitle, a separate TextView.
     */
    @NonNull
    public final EditText title;

    private DialogCreatePlaylistBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
            @NonNull Button create, @NonNull TextView dialogTitle, @NonNull EditText title) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.create = create;
        this.dialogTitle = dialogTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is inflated detached and without parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_create_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreatePlaylistBinding bind(@NonNull View rootView) {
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

            id = R.id.dialogTitle;
            TextView dialogTitle = rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            // EditText is assigned from the generic findViewById, so a view with id title of
            // another type throws ClassCastException rather than taking the break.
            id = R.id.title;
            EditText title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new DialogCreatePlaylistBinding((LinearLayout) rootView, cancel, create,
                    dialogTitle, title);
        }
        // Reached only through a break; the message is the fixed prefix joined with the resource
        // name of whichever id was being looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
