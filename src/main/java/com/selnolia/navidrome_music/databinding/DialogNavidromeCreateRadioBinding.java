/*
 * Gives typed access to the views of the dialog_navidrome_create_radio layout: cancel and ok
 * buttons, three text fields, a progress bar and a title. The one-argument inflate forwards to the
 * three-argument one with no parent. That overload inflates the layout and passes the root to
 * bind, which can also be called on a tree that already exists. The seven lookups run in a fixed
 * order, and the first one that finds nothing stops the rest, so the exception names just that id
 * and no binding object is created.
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

public final class DialogNavidromeCreateRadioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final Button btOk;

    @NonNull
    public final EditText etHomePageUrl;

    @NonNull
    public final EditText etStationName;

    @NonNull
    public final EditText etStreamUrl;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Takes references that bind has already checked as non-null. Because the fields are final, a
     * binding points at the same views for its whole life.
     */
    private DialogNavidromeCreateRadioBinding(@NonNull LinearLayout rootView,
                                             @NonNull Button btCancel, @NonNull Button btOk,
                                             @NonNull EditText etHomePageUrl,
                                             @NonNull EditText etStationName,
                                             @NonNull EditText etStreamUrl,
                                             @NonNull ProgressBar progressBar,
                                             @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btOk = btOk;
        this.etHomePageUrl = etHomePageUrl;
        this.etStationName = etStationName;
        this.etStreamUrl = etStreamUrl;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNavidromeCreateRadioBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached and receives no layout parameters from a
        // container, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNavidromeCreateRadioBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root;
        // attaching, when asked for, is done by addView afterwards.
        View root = inflater.inflate(R.layout.dialog_navidrome_create_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNavidromeCreateRadioBinding bind(@NonNull View rootView) {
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

            // The three text fields are looked up one after another. If et_homePageUrl is absent,
            // the station name and stream URL fields are never searched for.
            id = R.id.et_homePageUrl;
            EditText etHomePageUrl = rootView.findViewById(id);
            if (etHomePageUrl == null) {
                break missingId;
            }

            id = R.id.et_stationName;
            EditText etStationName = rootView.findViewById(id);
            if (etStationName == null) {
                break missingId;
            }

            id = R.id.et_streamUrl;
            EditText etStreamUrl = rootView.findViewById(id);
            if (etStreamUrl == null) {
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

            // Reached only when all seven lookups succeed. The cast requires the layout's root
            // element to be a LinearLayout.
            return new DialogNavidromeCreateRadioBinding((LinearLayout) rootView, btCancel, btOk,
                    etHomePageUrl, etStationName, etStreamUrl, progressBar, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
