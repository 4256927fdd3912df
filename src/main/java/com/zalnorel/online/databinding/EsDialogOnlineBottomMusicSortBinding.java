/*
 * Binds the es_dialog_online_bottom_music_sort layout, a LinearLayout with a vertical list and a
 * subtitle, into typed fields. bind looks up rl_list and then subtitle, and throws a
 * NullPointerException with the resource name of whichever is missing first. inflate builds the
 * layout and delegates to bind.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class EsDialogOnlineBottomMusicSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with the rl_list id must be a CenterVerticalRecyclerView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CenterVerticalRecyclerView rlList;

  @NonNull
  public final TextView subtitle;

  private EsDialogOnlineBottomMusicSortBinding(@NonNull LinearLayout rootView,
      @NonNull CenterVerticalRecyclerView rlList, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.rlList = rlList;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsDialogOnlineBottomMusicSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsDialogOnlineBottomMusicSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.es_dialog_online_bottom_music_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsDialogOnlineBottomMusicSortBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id for the error message.
    int id;
    missingId: {
      id = R.id.rl_list;
      CenterVerticalRecyclerView rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      return new EsDialogOnlineBottomMusicSortBinding((LinearLayout) rootView, rlList, subtitle);
    }
    // id still holds the failed lookup here, so a layout that lacks only subtitle reports
    // subtitle, not rl_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
