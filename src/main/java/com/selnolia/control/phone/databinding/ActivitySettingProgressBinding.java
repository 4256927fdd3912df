/*
 * Holds typed references to the nine required child views of the activity_setting_progress layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind. bind looks up every child by
 * id, wraps the included title in its own binding, and only then calls the private constructor, so
 * a returned instance never holds a null view. A layout that lacks any of the ids makes bind throw
 * instead of returning a partial binding.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivitySettingProgressBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; its LinearLayout type matches the cast bind applies
   * to the root it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ImageView screen;

  @NonNull
  public final RelativeLayout screenLayout;

  @NonNull
  public final SeekBar seek;

  /**
   * A nested binding over the included title rather than the view itself, built in bind from the
   * view found under R.id.title_layout.
   */
  @NonNull
  public final IncludeTitleBinding titleLayout;

  @NonNull
  public final ImageView xuanniu;

  @NonNull
  public final ImageView xuanniuA10;

  @NonNull
  public final RelativeLayout xuanniuLayout;

  @NonNull
  public final RelativeLayout xuanniuScreenLayout;

  private ActivitySettingProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView percent,
      @NonNull ImageView screen, @NonNull RelativeLayout screenLayout, @NonNull SeekBar seek,
      @NonNull IncludeTitleBinding titleLayout, @NonNull ImageView xuanniu,
      @NonNull ImageView xuanniuA10, @NonNull RelativeLayout xuanniuLayout,
      @NonNull RelativeLayout xuanniuScreenLayout) {
    this.rootView = rootView;
    this.percent = percent;
    this.screen = screen;
    this.screenLayout = screenLayout;
    this.seek = seek;
    this.titleLayout = titleLayout;
    this.xuanniu = xuanniu;
    this.xuanniuA10 = xuanniuA10;
    this.xuanniuLayout = xuanniuLayout;
    this.xuanniuScreenLayout = xuanniuScreenLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left unattached.
   */
  @NonNull
  public static ActivitySettingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to supply layout params, never to attach. When
   * attachToParent is true the root is added by hand afterwards, so that case needs a non-null
   * parent.
   */
  @NonNull
  public static ActivitySettingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its lookup, so after a break id still names the view that failed.
    // Lookups follow field-name order, so if seek and xuanniu are both absent the message names
    // seek.
    missingId: {
      id = R.id.percent;
      TextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.screen;
      ImageView screen = rootView.findViewById(id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.screenLayout;
      RelativeLayout screenLayout = rootView.findViewById(id);
      if (screenLayout == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // The title is an include, so it is fetched as a plain View and passed to
      // IncludeTitleBinding.bind rather than stored directly.
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeTitleBinding binding_titleLayout = IncludeTitleBinding.bind(titleLayout);

      id = R.id.xuanniu;
      ImageView xuanniu = rootView.findViewById(id);
      if (xuanniu == null) {
        break missingId;
      }

      id = R.id.xuanniuA10;
      ImageView xuanniuA10 = rootView.findViewById(id);
      if (xuanniuA10 == null) {
        break missingId;
      }

      id = R.id.xuanniuLayout;
      RelativeLayout xuanniuLayout = rootView.findViewById(id);
      if (xuanniuLayout == null) {
        break missingId;
      }

      id = R.id.xuanniuScreenLayout;
      RelativeLayout xuanniuScreenLayout = rootView.findViewById(id);
      if (xuanniuScreenLayout == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivitySettingProgressBinding((LinearLayout) rootView, percent, screen,
          screenLayout, seek, binding_titleLayout, xuanniu, xuanniuA10, xuanniuLayout,
          xuanniuScreenLayout);
    }
    // Reached only by a break. getResourceName gives the package:type/entry form, for example one
    // ending in :id/seek, and the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
