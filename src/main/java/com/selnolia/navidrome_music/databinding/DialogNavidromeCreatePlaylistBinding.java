/*
 * Wraps the views of the dialog_navidrome_create_playlist layout, so callers reach a cancel
 * button, an ok button, a text field, a progress bar and a title through typed final fields
 * instead of repeated lookups. Both inflate overloads build the view tree and hand it to bind.
 * bind also works on a tree built elsewhere. bind finds all five children before creating the
 * object, so a binding exists only when every child is present; otherwise it throws, naming the
 * first id that failed.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.navidrome_music.R;

public final class DialogNavidromeCreatePlaylistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final Button btOk;

    @NonNull
    public final EditText playlistName;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the single place where an instance is made and where each view is
     * checked for presence.
     */
    private DialogNavidromeCreatePlaylistBinding(@NonNull LinearLayout rootView,
                                                @NonNull Button btCancel, @NonNull Button btOk,
                                                @NonNull EditText playlistName,
                                                @NonNull ProgressBar progressBar,
                                                @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btOk = btOk;
        this.playlistName = playlistName;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNavidromeCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNavidromeCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters.
        // It also makes the call return the layout's own root, which bind needs, rather than the
        // parent.
        View root = inflater.inflate(R.layout.dialog_navidrome_create_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNavidromeCreatePlaylistBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        missingId: {
            id = R.id.bt_cancel;
            Button btCancel = rootView.findViewById(id);
            if (btCancel == null) {
                // Leaving the labeled block skips the return and reaches the throw below with id
                // still set to this lookup.
                break missingId;
            }

            id = R.id.bt_ok;
            Button btOk = rootView.findViewById(id);
            if (btOk == null) {
                break missingId;
            }

            id = R.id.playlistName;
            EditText playlistName = rootView.findViewById(id);
            if (playlistName == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogNavidromeCreatePlaylistBinding((LinearLayout) rootView, btCancel, btOk,
                    playlistName, progressBar, tvTitle);
        }
        // getResourceName turns the int id into its package:id/entry form, so a missing bt_cancel
        // is reported by name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
