/*
 * Gives callers typed, final references to the views of the activity_home_v2 layout, so they need
 * no repeated lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * resolves ten child views by id in a fixed order, casts the root to RelativeLayout, and passes
 * everything to the private constructor. Because bind throws before constructing anything when a
 * lookup fails, an instance only exists with every field non-null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.phone.R;

public final class ActivityHomeV2Binding implements ViewBinding {
  /**
   * Value returned by getRoot. It is the same object as the public rootView field, because bind
   * passes the cast root for both parameters.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ConstraintLayout contenLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final FrameLayout musicControlTagLayout;

  @NonNull
  public final ViewPager2 pagers;

  @NonNull
  public final FrameLayout playback;

  @NonNull
  public final ProgressBar progress;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final XTabLayout tab;

  @NonNull
  public final TextView tipNoDevice;

  private ActivityHomeV2Binding(@NonNull RelativeLayout rootView_,
      @NonNull ConstraintLayout contenLayout, @NonNull FrameLayout flContent,
      @NonNull ImageView ivTip, @NonNull LinearLayout llTip,
      @NonNull FrameLayout musicControlTagLayout, @NonNull ViewPager2 pagers,
      @NonNull FrameLayout playback, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rootView, @NonNull XTabLayout tab, @NonNull TextView tipNoDevice) {
    this.rootView_ = rootView_;
    this.contenLayout = contenLayout;
    this.flContent = flContent;
    this.ivTip = ivTip;
    this.llTip = llTip;
    this.musicControlTagLayout = musicControlTagLayout;
    this.pagers = pagers;
    this.playback = playback;
    this.progress = progress;
    this.rootView = rootView;
    this.tab = tab;
    this.tipNoDevice = tipNoDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. Passing parent still
    // lets the inflater give the root layout params suited to that container. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_home_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is returned whether or not the root was added to parent, so the caller keeps
    // typed access in both cases.
    return bind(root);
  }

  /**
   * Lookups search rootView and its descendants. The root itself must be a RelativeLayout, or the
   * cast below fails.
   */
  @NonNull
  public static ActivityHomeV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contenLayout;
      ConstraintLayout contenLayout = rootView.findViewById(id);
      if (contenLayout == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.music_control_tag_layout;
      FrameLayout musicControlTagLayout = rootView.findViewById(id);
      if (musicControlTagLayout == null) {
        break missingId;
      }

      id = R.id.pagers;
      ViewPager2 pagers = rootView.findViewById(id);
      if (pagers == null) {
        break missingId;
      }

      id = R.id.playback;
      FrameLayout playback = rootView.findViewById(id);
      if (playback == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast sits between the progress and tab lookups. A root that is not a RelativeLayout
      // therefore throws ClassCastException only after the eight earlier views were all found. If
      // one of those is missing, the NullPointerException below comes first.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.tab;
      XTabLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tip_no_device;
      TextView tipNoDevice = rootView.findViewById(id);
      if (tipNoDevice == null) {
        break missingId;
      }

      // The root goes in twice: once as the private value behind getRoot and once as the public
      // rootView field.
      return new ActivityHomeV2Binding((RelativeLayout) rootView, contenLayout, flContent, ivTip,
          llTip, musicControlTagLayout, pagers, playback, progress, rootView2, tab, tipNoDevice);
    }
    // id still holds the last id assigned before the break. For example, if only the tab is
    // absent, id is R.id.tab and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
