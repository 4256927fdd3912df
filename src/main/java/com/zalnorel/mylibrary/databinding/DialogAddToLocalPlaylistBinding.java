/*
 * Connects the add-to-local-playlist dialog layout to typed fields for its cancel button, list,
 * title and three divider views. inflate builds the view tree and passes it to bind. bind looks
 * each view up by ID and throws a NullPointerException naming the first required view that is
 * absent; otherwise it wraps the root. The three divider fields may be null, while the other
 * fields are non-null once an instance exists.
 */
package com.zalnorel.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.R;

public final class DialogAddToLocalPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @Nullable
  public final View line;

  @Nullable
  public final View line1;

  @Nullable
  public final View line2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private DialogAddToLocalPlaylistBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @Nullable View line, @Nullable View line1, @Nullable View line2, @NonNull RecyclerView list,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddToLocalPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddToLocalPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that suit it. Attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_to_local_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddToLocalPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path, with id still holding the
    // ID that was not found.
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // The divider lines are optional in this layout
      View line = rootView.findViewById(R.id.line);

      View line1 = rootView.findViewById(R.id.line1);

      View line2 = rootView.findViewById(R.id.line2);

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws a
      // ClassCastException here.
      return new DialogAddToLocalPlaylistBinding((LinearLayout) rootView, cancel, line, line1,
          line2, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
