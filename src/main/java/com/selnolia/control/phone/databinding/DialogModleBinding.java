/*
 * Binds the dialog_modle layout to typed references for close, list, out and title; its
 * RelativeLayout root doubles as the windowBackground field. The inflate overloads build the view
 * tree and pass its root to bind. bind resolves the four children by id, throws naming the first
 * missing one, and otherwise constructs the binding.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogModleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView list;

  /**
   * Declared as plain View, so the lookup accepts whatever widget type carries the out id.
   */
  @NonNull
  public final View out;

  @NonNull
  public final TextView title;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout windowBackground;

  private DialogModleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView list, @NonNull View out, @NonNull TextView title,
      @NonNull RelativeLayout windowBackground) {
    this.rootView = rootView;
    this.close = close;
    this.list = list;
    this.out = out;
    this.title = title;
    this.windowBackground = windowBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false returns the new root with parent-suited layout params;
    // attachment is left to the addView that follows.
    View root = inflater.inflate(R.layout.dialog_modle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The order close, list, out, title decides which id is named when several are absent.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.out;
      View out = rootView.findViewById(id);
      if (out == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // No lookup is needed here because windowBackground is the root itself and cannot be
      // missing. A root that is not a RelativeLayout fails at this cast, with ClassCastException,
      // only after all four children were found.
      RelativeLayout windowBackground = (RelativeLayout) rootView;

      return new DialogModleBinding((RelativeLayout) rootView, close, list, out, title,
          windowBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
