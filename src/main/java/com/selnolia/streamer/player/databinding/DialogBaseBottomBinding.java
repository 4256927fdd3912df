/*
 * Binds the dialog_base_bottom layout: a LinearLayout root with a cancel ImageView, a
 * SnapRecyclerView list and a title TextView. bind finds the three children by ID and throws a
 * NullPointerException naming the first absent one. The root is stored twice, once as the private
 * root returned by getRoot and once as the public rootView field.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class DialogBaseBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final SnapRecyclerView list;

  /**
   * Same object as root; bind fills it from the cast root view rather than by an ID lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private DialogBaseBottomBinding(@NonNull LinearLayout root, @NonNull ImageView cancel,
      @NonNull SnapRecyclerView list, @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.list = list;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBaseBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_base_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.list;
      SnapRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Sits between the list and title lookups but needs no null check, because it is the root
      // itself.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The first argument and rootView_ are both the root, so getRoot() and the rootView field
      // refer to the same LinearLayout.
      return new DialogBaseBottomBinding((LinearLayout) rootView, cancel, list, rootView_, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
