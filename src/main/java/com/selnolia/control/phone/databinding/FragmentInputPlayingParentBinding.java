/*
 * Gives typed references to the views of the fragment_input_playing_parent layout, whose root must
 * be a RelativeLayout. The inflate overloads build the tree and pass it to bind. bind checks the
 * required ids in declaration order and throws on the first absent one; otherwise it stores each
 * view in a final field through the private constructor.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.view.CustomViewPager;
import com.selnolia.control.phone.module.music.view.MovePoint;

public final class FragmentInputPlayingParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBackground;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final RelativeLayout artistImageLayout;

  @NonNull
  public final ImageView background;

  /**
   * Declared as CustomViewPager, so the view under inputViewPager must be of that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final CustomViewPager inputViewPager;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MovePoint movePoint;

  private FragmentInputPlayingParentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBackground, @NonNull ImageView albumBg,
      @NonNull RelativeLayout artistImageLayout, @NonNull ImageView background,
      @NonNull CustomViewPager inputViewPager, @NonNull RelativeLayout mainLayout,
      @NonNull MovePoint movePoint) {
    this.rootView = rootView;
    this.albumBackground = albumBackground;
    this.albumBg = albumBg;
    this.artistImageLayout = artistImageLayout;
    this.background = background;
    this.inputViewPager = inputViewPager;
    this.mainLayout = mainLayout;
    this.movePoint = movePoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputPlayingParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputPlayingParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than parent.
    // Attaching then happens by hand, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_input_playing_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputPlayingParentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup being tried, so after a break it names the first
    // missing view. For instance, a tree lacking only move_point passes the first six checks, and
    // the message ends with a name of the form package:id/move_point.
    missingId: {
      id = R.id.album_background;
      ImageView albumBackground = rootView.findViewById(id);
      if (albumBackground == null) {
        break missingId;
      }

      id = R.id.album_bg;
      ImageView albumBg = rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.artist_image_layout;
      RelativeLayout artistImageLayout = rootView.findViewById(id);
      if (artistImageLayout == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.inputViewPager;
      CustomViewPager inputViewPager = rootView.findViewById(id);
      if (inputViewPager == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.move_point;
      MovePoint movePoint = rootView.findViewById(id);
      if (movePoint == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a different root class fails with
      // ClassCastException after all the children were found.
      return new FragmentInputPlayingParentBinding((RelativeLayout) rootView, albumBackground,
          albumBg, artistImageLayout, background, inputViewPager, mainLayout, movePoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
