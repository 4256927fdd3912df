/*
 * Binds the activity_home_p layout, a ConstraintLayout root with thirteen child views, to typed
 * fields. Unlike ActivityHomeLandBinding, every lookup here is required, so a returned binding has
 * no null fields. A layout that lacks any of these ids, eq included, cannot be bound. Callers get
 * an instance through either inflate overload, or by passing an already inflated root to bind. The
 * private constructor runs only after bind has found every view.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivityHomePBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed only as View, so any view class with this id passes the lookup, and callers must cast if
   * they need a subclass.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout btLayout;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView dsp;

  @NonNull
  public final ImageView eq;

  @NonNull
  public final ImageView mouse;

  @NonNull
  public final RelativeLayout musicControlTagLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ImageView source;

  @NonNull
  public final TextView title;

  /**
   * A plain ConstraintLayout here, whereas ActivityDspPeqFirEditBinding maps a field of the same
   * name to a nested IncludeDspTitleBinding; the two fields are not interchangeable.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  private ActivityHomePBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull View bottomLine, @NonNull LinearLayout btLayout, @NonNull FrameLayout content,
      @NonNull ImageView dsp, @NonNull ImageView eq, @NonNull ImageView mouse,
      @NonNull RelativeLayout musicControlTagLayout, @NonNull RelativeLayout searchLayout,
      @NonNull ImageView settings, @NonNull ImageView source, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.bottomLine = bottomLine;
    this.btLayout = btLayout;
    this.content = content;
    this.dsp = dsp;
    this.eq = eq;
    this.mouse = mouse;
    this.musicControlTagLayout = musicControlTagLayout;
    this.searchLayout = searchLayout;
    this.settings = settings;
    this.source = source;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only contributes layout parameters, and attaching with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_home_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order below, and the first miss ends the bind, e.g. with eq and title
      // both absent, id is left at R.id.eq and title is never looked up.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bt_layout;
      LinearLayout btLayout = rootView.findViewById(id);
      if (btLayout == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dsp;
      ImageView dsp = rootView.findViewById(id);
      if (dsp == null) {
        break missingId;
      }

      id = R.id.eq;
      ImageView eq = rootView.findViewById(id);
      if (eq == null) {
        break missingId;
      }

      id = R.id.mouse;
      ImageView mouse = rootView.findViewById(id);
      if (mouse == null) {
        break missingId;
      }

      id = R.id.music_control_tag_layout;
      RelativeLayout musicControlTagLayout = rootView.findViewById(id);
      if (musicControlTagLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.source;
      ImageView source = rootView.findViewById(id);
      if (source == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Every argument has passed a null check; the cast requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ActivityHomePBinding((ConstraintLayout) rootView, back, bottomLine, btLayout,
          content, dsp, eq, mouse, musicControlTagLayout, searchLayout, settings, source, title,
          titleLayout);
    }
    // id names the first absent view in lookup order, e.g.
    // com.selnolia.control.phone:id/search_layout if only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
