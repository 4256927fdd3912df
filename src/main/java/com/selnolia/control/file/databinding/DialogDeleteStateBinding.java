/*
 * Binds the four views of the dialog_delete_state layout, infos, name, seek and title, under a
 * FrameLayout root. inflate creates the tree and bind finds each child by ID. If any child is
 * absent, bind throws a NullPointerException with that view's resource name instead of returning a
 * partial binding.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

public final class DialogDeleteStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infos;

  @NonNull
  public final TextView name;

  @NonNull
  public final SeekBar seek;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after all four lookups have returned non-null views.
   */
  private DialogDeleteStateBinding(@NonNull FrameLayout rootView, @NonNull TextView infos,
      @NonNull TextView name, @NonNull SeekBar seek, @NonNull TextView title) {
    this.rootView = rootView;
    this.infos = infos;
    this.name = name;
    this.seek = seek;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller adds getRoot() wherever the dialog content
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_state, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteStateBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out of this block, and id still holds that view's ID for the
    // message.
    missingId: {
      id = R.id.infos;
      TextView infos = rootView.findViewById(id);
      if (infos == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Assumes the inflated root is a FrameLayout; the cast fails otherwise.
      return new DialogDeleteStateBinding((FrameLayout) rootView, infos, name, seek, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
