/*
 * Binds the dialog for entering an RSS podcast address, exposing the add and cancel buttons, the
 * title text and the address EditText from the dialog_add_rss_podcast layout. Callers either use
 * one of the inflate overloads, which build the tree and pass it to bind, or call bind directly on
 * a tree they already hold. Either way, an instance is created only after all four children are
 * found.
 */
package com.selnolia.podcastui.databinding;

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

import com.selnolia.podcastui.R;

public final class DialogAddRssPodcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText etPodcastUrl;

  private DialogAddRssPodcastBinding(@NonNull LinearLayout rootView, @NonNull Button add,
      @NonNull Button cancel, @NonNull TextView dialogTitle, @NonNull EditText etPodcastUrl) {
    this.rootView = rootView;
    this.add = add;
    this.cancel = cancel;
    this.dialogTitle = dialogTitle;
    this.etPodcastUrl = etPodcastUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddRssPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddRssPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_rss_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddRssPodcastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are looked up in the order add, cancel, dialogTitle, et_podcast_url; the first one
      // absent ends the search, and its id is reported below.
      id = R.id.add;
      Button add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.et_podcast_url;
      EditText etPodcastUrl = rootView.findViewById(id);
      if (etPodcastUrl == null) {
        break missingId;
      }

      // Because getRoot is typed to LinearLayout, this cast throws ClassCastException if the
      // layout root is some other class.
      return new DialogAddRssPodcastBinding((LinearLayout) rootView, add, cancel, dialogTitle,
          etPodcastUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
