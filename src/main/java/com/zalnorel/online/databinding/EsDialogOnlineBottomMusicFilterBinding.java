/*
 * Binds the es_dialog_online_bottom_music_filter layout, whose top view is a RelativeLayout, into
 * fields for its content container, subtitle and reset text. bind finds the three by id in that
 * order and throws a NullPointerException carrying the resource name of the first one that is
 * absent. The inflate overloads build the layout and delegate to bind.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

public final class EsDialogOnlineBottomMusicFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView subtitle;

  /**
   * The view with the tv_reset id must be a TextView, or the assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final TextView tvReset;

  private EsDialogOnlineBottomMusicFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView subtitle, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.content = content;
    this.subtitle = subtitle;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsDialogOnlineBottomMusicFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsDialogOnlineBottomMusicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; the view is added below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.es_dialog_online_bottom_music_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsDialogOnlineBottomMusicFilterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds that view's resource id for the error message.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout top view, and it runs only after all three lookups
      // succeed.
      return new EsDialogOnlineBottomMusicFilterBinding((RelativeLayout) rootView, content,
          subtitle, tvReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
