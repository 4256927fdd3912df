/*
 * Binds the es_dialog_online_music_filter_list layout: a LinearLayout root holding a
 * CenterVerticalRecyclerView and a subtitle text view. inflate creates the tree and passes it to
 * bind. bind resolves both children by id, then either builds the binding or throws a
 * NullPointerException naming the absent id.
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

/**
 * 筛选列表框 {@code R.layout.es_dialog_online_music_filter_list}
 */
public final class EsDialogOnlineMusicFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CenterVerticalRecyclerView, so the view under R.id.rl_list must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CenterVerticalRecyclerView rlList;

  @NonNull
  public final TextView subtitle;

  private EsDialogOnlineMusicFilterListBinding(@NonNull LinearLayout rootView,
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
  public static EsDialogOnlineMusicFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsDialogOnlineMusicFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and addView attaches
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.es_dialog_online_music_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsDialogOnlineMusicFilterListBinding bind(@NonNull View rootView) {
    int id;
    // rl_list is checked before subtitle, so if both are absent the message names rl_list and
    // subtitle is never searched.
    missingId: {
      id = R.id.rl_list;
      CenterVerticalRecyclerView rlList = (CenterVerticalRecyclerView) rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      return new EsDialogOnlineMusicFilterListBinding((LinearLayout) rootView, rlList, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the root's Resources, so the message shows the full
    // package:type/entry name, not the raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
