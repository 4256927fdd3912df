/*
 * Collects the views of the dialog_navidrome_create_server layout into one object with typed final
 * fields: a RelativeLayout root holding two buttons, a NestedScrollView, five text fields, a
 * progress bar and a title. inflate builds the tree from the layout resource, and bind does the
 * work. bind searches the tree for each of the ten ids in turn, stops at the first one that
 * returns null and throws with that id's resource name. It calls the private constructor only when
 * every lookup succeeds, so holders of a binding can use each field without a null check.
 */
package com.selnolia.navidrome_music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.navidrome_music.R;

public final class DialogNavidromeCreateServerBinding implements ViewBinding {
    /**
     * Returned by getRoot as a RelativeLayout, so callers get that type without casting the
     * inflation result themselves.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final Button btOk;

    /**
     * findViewById returns this through a generic type. A content_ll view of a different class
     * therefore fails with a ClassCastException at the assignment in bind, rather than returning
     * null.
     */
    @NonNull
    public final NestedScrollView contentLl;

    @NonNull
    public final EditText password;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EditText serverAddress;

    @NonNull
    public final EditText serverName;

    @NonNull
    public final EditText serverPort;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final EditText userName;

    private DialogNavidromeCreateServerBinding(@NonNull RelativeLayout rootView,
                                             @NonNull Button btCancel, @NonNull Button btOk,
                                             @NonNull NestedScrollView contentLl,
                                             @NonNull EditText password,
                                             @NonNull ProgressBar progressBar,
                                             @NonNull EditText serverAddress,
                                             @NonNull EditText serverName, @NonNull EditText serverPort,
                                             @NonNull TextView tvTitle, @NonNull EditText userName) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btOk = btOk;
        this.contentLl = contentLl;
        this.password = password;
        this.progressBar = progressBar;
        this.serverAddress = serverAddress;
        this.serverName = serverName;
        this.serverPort = serverPort;
        this.tvTitle = tvTitle;
        this.userName = userName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNavidromeCreateServerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNavidromeCreateServerBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Passing parent here lets a non-null container shape the root's layout parameters, while
        // attachment is left to the addView below. The inflater then returns the inflated root
        // rather than the parent.
        View root = inflater.inflate(R.layout.dialog_navidrome_create_server, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNavidromeCreateServerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        missingId: {
            id = R.id.bt_cancel;
            Button btCancel = rootView.findViewById(id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_ok;
            Button btOk = rootView.findViewById(id);
            if (btOk == null) {
                break missingId;
            }

            // Lookups continue in this fixed order. Each one resets id before searching, so the
            // throw below reports the lookup that just failed.
            id = R.id.content_ll;
            NestedScrollView contentLl = rootView.findViewById(id);
            if (contentLl == null) {
                break missingId;
            }

            id = R.id.password;
            EditText password = rootView.findViewById(id);
            if (password == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.serverAddress;
            EditText serverAddress = rootView.findViewById(id);
            if (serverAddress == null) {
                break missingId;
            }

            id = R.id.serverName;
            EditText serverName = rootView.findViewById(id);
            if (serverName == null) {
                break missingId;
            }

            id = R.id.serverPort;
            EditText serverPort = rootView.findViewById(id);
            if (serverPort == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.userName;
            EditText userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // Reached only after all ten views were found. The cast needs the layout's root
            // element to be a RelativeLayout.
            return new DialogNavidromeCreateServerBinding((RelativeLayout) rootView, btCancel, btOk,
                    contentLl, password, progressBar, serverAddress, serverName, serverPort, tvTitle,
                    userName);
        }
        // The integer id is converted back to its resource name, for example one ending in
        // id/serverPort when that field is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
