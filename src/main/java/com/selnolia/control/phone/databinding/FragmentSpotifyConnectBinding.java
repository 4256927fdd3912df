/*
 * Holds typed references to the eight views of a layout whose root is a RelativeLayout: a
 * FrameLayout container, a content RelativeLayout, a NestedScrollView, a LinearLayout, an image, a
 * text view, a button and an included title. Either inflate overload creates the layout and hands
 * its root to bind. bind finds each view in order, throws a NullPointerException naming the first
 * missing one, and wraps the included title with IncludeTitleBinding.bind before constructing the
 * instance.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentSpotifyConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final RelativeLayout contenLayout;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final NestedScrollView list;

  @NonNull
  public final Button openSpotify;

  @NonNull
  public final LinearLayout spotifyMainLayout;

  /**
   * Holds the binding built from the included title view, so the title's own child views are
   * reached through it and not through this class.
   */
  @NonNull
  public final IncludeTitleBinding titleLayout;

  /**
   * Private; only bind calls it, after each argument has been found.
   */
  private FragmentSpotifyConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull RelativeLayout contenLayout,
      @NonNull ImageView info, @NonNull TextView learnMore, @NonNull NestedScrollView list,
      @NonNull Button openSpotify, @NonNull LinearLayout spotifyMainLayout,
      @NonNull IncludeTitleBinding titleLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.contenLayout = contenLayout;
    this.info = info;
    this.learnMore = learnMore;
    this.list = list;
    this.openSpotify = openSpotify;
    this.spotifyMainLayout = spotifyMainLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotifyConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotifyConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; when
    // attachToParent is true, the root is then added to parent with addView.
    View root = inflater.inflate(R.layout.fragment_spotify_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotifyConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.containerLayout;
      FrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.contenLayout;
      RelativeLayout contenLayout = rootView.findViewById(id);
      if (contenLayout == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.learnMore;
      TextView learnMore = rootView.findViewById(id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.list;
      NestedScrollView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.openSpotify;
      Button openSpotify = rootView.findViewById(id);
      if (openSpotify == null) {
        break missingId;
      }

      id = R.id.spotifyMainLayout;
      LinearLayout spotifyMainLayout = rootView.findViewById(id);
      if (spotifyMainLayout == null) {
        break missingId;
      }

      // The included title is the last required view. It is found as a plain View and wrapped with
      // IncludeTitleBinding.bind only after the null check, so a missing include reports
      // title_layout instead of failing inside the nested bind.
      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      IncludeTitleBinding binding_titleLayout = IncludeTitleBinding.bind(titleLayout);

      // Cast to RelativeLayout; a root of another type throws ClassCastException.
      return new FragmentSpotifyConnectBinding((RelativeLayout) rootView, containerLayout,
          contenLayout, info, learnMore, list, openSpotify, spotifyMainLayout, binding_titleLayout);
    }
    // Example: if learnMore is missing, id equals R.id.learnMore when the block ends, the message
    // carries that resource name, and the remaining ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
