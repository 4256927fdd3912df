/*
 * Binds the online_dialog_bottom_music_filter layout, which both popup dialogs in this package
 * inflate. Either inflate overload produces a root, and bind resolves the button row, the confirm
 * and reset buttons and the content container under it. If any of the four lookups fails, bind
 * throws a NullPointerException naming that view's resource. The root is exposed twice, as
 * getRoot() and as rootLayout.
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

public final class OnlineDialogBottomMusicFilterBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only bind calls this, after every child lookup has succeeded, so each field is non-null.
   */
  private OnlineDialogBottomMusicFilterBinding(@NonNull LinearLayout rootView,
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
  public static OnlineDialogBottomMusicFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineDialogBottomMusicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.online_dialog_bottom_music_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineDialogBottomMusicFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order. The first one that fails breaks out with id set to that
    // view's ID, so only the first missing view is reported.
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

      // rootLayout is not looked up. It is the same object as the root, so the root view must be a
      // LinearLayout for both casts here to succeed.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new OnlineDialogBottomMusicFilterBinding((LinearLayout) rootView, btnLayout, confirm,
          content, reset, rootLayout);
    }
    // Converts the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
