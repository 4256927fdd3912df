/*
 * Binds the views of the dialog_bottom_music_sort layout, whose root is a LinearLayout, to typed
 * final fields. Both inflate overloads end in bind. It looks up btn_layout, confirm, content and
 * reset in that order, and turns the first one missing into a NullPointerException naming its id.
 * The root itself is exposed a second time as rootLayout.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.online.R;

public final class DialogBottomMusicSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button reset;

  /**
   * The layout root itself, the same object getRoot returns, not a child found by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private DialogBottomMusicSortBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull Button confirm, @NonNull LinearLayout content,
      @NonNull Button reset, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.confirm = confirm;
    this.content = content;
    this.reset = reset;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMusicSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMusicSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // otherwise it only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_bottom_music_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMusicSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the current lookup; e.g. if btn_layout and confirm resolve but content does not,
    // id is R.id.content and reset is never looked up.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      // Casting after all four lookups means a root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DialogBottomMusicSortBinding((LinearLayout) rootView, btnLayout, confirm, content,
          reset, rootLayout);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
