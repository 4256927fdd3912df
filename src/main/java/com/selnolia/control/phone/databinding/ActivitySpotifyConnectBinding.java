/*
 * Holds typed references to the activity_spotify_connect layout under a RelativeLayout root: an
 * info image, a learn-more text, a NestedScrollView, a button, a LinearLayout and the included
 * title. Both inflate overloads end in bind. bind finds each view by id, wraps the title in its
 * own binding, and builds the instance only when nothing is absent.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class ActivitySpotifyConnectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView learnMore;

  /**
   * Typed as the androidx NestedScrollView; if the view under R.id.list is of another class, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView list;

  @NonNull
  public final Button openSpotify;

  @NonNull
  public final LinearLayout spotifyMainLayout;

  /**
   * The included title's binding, built in bind from the view under R.id.title_layout rather than
   * stored as a raw view.
   */
  @NonNull
  public final IncludeTitleBinding titleLayout;

  private ActivitySpotifyConnectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView info,
      @NonNull TextView learnMore, @NonNull NestedScrollView list, @NonNull Button openSpotify,
      @NonNull LinearLayout spotifyMainLayout, @NonNull IncludeTitleBinding titleLayout) {
    this.rootView = rootView;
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
  public static ActivitySpotifyConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching is done by hand when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ActivitySpotifyConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_spotify_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpotifyConnectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field-name order with id set first, so a break leaves id naming the first
    // absent view. If list and title_layout are both absent, list is reported.
    missingId: {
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

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The include is fetched as a plain View and turned into an IncludeTitleBinding before it is
      // stored.
      IncludeTitleBinding binding_titleLayout = IncludeTitleBinding.bind(titleLayout);

      // Casts the root to RelativeLayout; a different root type fails with ClassCastException
      // here.
      return new ActivitySpotifyConnectBinding((RelativeLayout) rootView, info, learnMore, list,
          openSpotify, spotifyMainLayout, binding_titleLayout);
    }
    // Converts the failed id to its package:type/entry name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
