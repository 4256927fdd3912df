/*
 * Binds the es_dialog_online_add_to_song_list layout, a LinearLayout holding a list, a progress
 * bar and a title, into typed fields. inflate builds the layout and hands it to bind, which looks
 * up the three views in that order and throws a NullPointerException naming the first missing id.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class EsDialogOnlineAddToSongListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenterVerticalRecyclerView list;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView title;

  private EsDialogOnlineAddToSongListBinding(@NonNull LinearLayout rootView,
      @NonNull CenterVerticalRecyclerView list, @NonNull ProgressBar pbLoad,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.pbLoad = pbLoad;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsDialogOnlineAddToSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Passing it to inflate with attachToRoot
   * false only gives the root its parent LayoutParams.
   */
  @NonNull
  public static EsDialogOnlineAddToSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_dialog_online_add_to_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsDialogOnlineAddToSongListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id for the error message.
    int id;
    // Breaking out of this block skips the return, and id still holds the failed lookup, so if
    // both pb_load and title are missing, the message names pb_load.
    missingId: {
      id = R.id.list;
      CenterVerticalRecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three lookups succeed, so a missing view is
      // reported before a wrong top-view type.
      return new EsDialogOnlineAddToSongListBinding((LinearLayout) rootView, list, pbLoad, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
