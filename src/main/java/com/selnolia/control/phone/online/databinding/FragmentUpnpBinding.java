/*
 * Inflates the fragment_upnp layout and binds its root RelativeLayout to seven child views, one of
 * which is optional. bind resolves six required ids in order and throws on the first absent one.
 * playback is looked up without taking part in that check and may be stored as null. Callers must
 * therefore null-check playback before use, but can rely on every other field being set.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.online.R;

public final class FragmentUpnpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * The only field that may be null; it is null whenever the inflated tree has no view with the
   * playback id.
   */
  @Nullable
  public final RelativeLayout playback;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rightButton;

  @NonNull
  public final ImageView titleMenuAdd;

  @NonNull
  public final ImageView titleMenuMore;

  @NonNull
  public final ImageView titleMenuSort;

  private FragmentUpnpBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @Nullable RelativeLayout playback, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rightButton, @NonNull ImageView titleMenuAdd,
      @NonNull ImageView titleMenuMore, @NonNull ImageView titleMenuSort) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.playback = playback;
    this.progress = progress;
    this.rightButton = rightButton;
    this.titleMenuAdd = titleMenuAdd;
    this.titleMenuMore = titleMenuMore;
    this.titleMenuSort = titleMenuSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpnpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpnpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent; bind
    // needs that root in order to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_upnp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpnpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      RelativeLayout playback = rootView.findViewById(R.id.playback);

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.right_button;
      RelativeLayout rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title_menu_add;
      ImageView titleMenuAdd = rootView.findViewById(id);
      if (titleMenuAdd == null) {
        break missingId;
      }

      id = R.id.title_menu_more;
      ImageView titleMenuMore = rootView.findViewById(id);
      if (titleMenuMore == null) {
        break missingId;
      }

      id = R.id.title_menu_sort;
      ImageView titleMenuSort = rootView.findViewById(id);
      if (titleMenuSort == null) {
        break missingId;
      }

      return new FragmentUpnpBinding((RelativeLayout) rootView, flContent, playback, progress,
          rightButton, titleMenuAdd, titleMenuMore, titleMenuSort);
    }
    // Reached only through a break, so id always names a required view; for example, progress
    // missing after fl_content was found gives a message naming progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
