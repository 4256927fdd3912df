/*
 * Gives typed access to the platform filter dialog's close icon, confirm and reset buttons,
 * platform RecyclerView and title. Both inflate methods end in bind, and bind can also take a view
 * that already exists. bind looks up each child once, so callers read the public fields instead of
 * searching the tree again. If a required child is absent, no binding is built and bind throws.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class MusicsearchDialogPlatformFilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button confirm;

  @NonNull
  public final RecyclerView platformList;

  @NonNull
  public final Button reset;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only place an instance is made, and only after all five views were
   * found.
   */
  private MusicsearchDialogPlatformFilterBinding(@NonNull View rootView, @NonNull ImageView close,
      @NonNull Button confirm, @NonNull RecyclerView platformList, @NonNull Button reset,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.platformList = platformList;
    this.reset = reset;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static MusicsearchDialogPlatformFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicsearchDialogPlatformFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent only lets the inflater
    // build layout params, and addView below does the attaching. That path needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.musicsearch_dialog_platform_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicsearchDialogPlatformFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.platformList;
      RecyclerView platformList = rootView.findViewById(id);
      if (platformList == null) {
        break missingId;
      }

      id = R.id.reset;
      Button reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MusicsearchDialogPlatformFilterBinding(rootView, close, confirm, platformList,
          reset, title);
    }
    // id still holds the lookup that failed, for example R.id.reset. getResourceName turns it into
    // its full package:id/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
