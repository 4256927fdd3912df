/*
 * Binds the five required child views of the dialog_change_cover layout, whose root is a
 * ConstraintLayout: a close icon, a title, a description and two option labels. Either inflate
 * overload creates the layout and calls bind, which checks each child in order, throws a
 * NullPointerException naming the first one missing, and otherwise builds the holder through its
 * private constructor.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogChangeCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView local;

  @NonNull
  public final TextView online;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind, having checked every view for null, is the only caller.
   */
  private DialogChangeCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull TextView desc, @NonNull TextView local, @NonNull TextView online,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.desc = desc;
    this.local = local;
    this.online = online;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with no parent to resolve the root's layout_ attributes
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when requested, and it
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_change_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, with cancel and desc present but local absent, the break keeps id at local, so
    // online and title are never checked.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.local;
      TextView local = rootView.findViewById(id);
      if (local == null) {
        break missingId;
      }

      id = R.id.online;
      TextView online = rootView.findViewById(id);
      if (online == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new DialogChangeCoverBinding((ConstraintLayout) rootView, cancel, desc, local, online,
          title);
    }
    // The failing id is shown by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
