/*
 * Binds the activity_online_album layout to thirteen typed child references. Either inflate
 * creates the tree and hands its root to bind, or bind wraps an existing tree. Lookups run in a
 * fixed order and stop at the first id not found, which is then named in a NullPointerException.
 * Only when all are found does the private constructor store them, with the RelativeLayout root
 * returned by getRoot.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.online.R;

/**
 * Callers must not expect the fields to update if views are later added to or removed from the
 * tree. They are captured once, in bind.
 */
public final class ActivityOnlineAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView info;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RelativeLayout playback;

  @NonNull
  public final ImageView sort;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final ImageView titleIvBg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView trackList;

  /**
   * Arguments arrive already checked by bind. The constructor keeps them in the same order they
   * were looked up.
   */
  private ActivityOnlineAlbumBinding(@NonNull RelativeLayout rootView, @NonNull TextView error,
      @NonNull ImageView errorIcon, @NonNull ImageView favorite, @NonNull ImageView info,
      @NonNull ImageView menu, @NonNull LinearLayout noData, @NonNull RelativeLayout playback,
      @NonNull ImageView sort, @NonNull ImageView titleBack, @NonNull ImageView titleIvBg,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText,
      @NonNull RecyclerView trackList) {
    this.rootView = rootView;
    this.error = error;
    this.errorIcon = errorIcon;
    this.favorite = favorite;
    this.info = info;
    this.menu = menu;
    this.noData = noData;
    this.playback = playback;
    this.sort = sort;
    this.titleBack = titleBack;
    this.titleIvBg = titleIvBg;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.trackList = trackList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. Attaching is done separately, so bind receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_online_album, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups are scoped to rootView's subtree. Ids such as sort, title_back and title_layout that
   * other layouts also use still resolve to this layout's views.
   */
  @NonNull
  public static ActivityOnlineAlbumBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with id holding the id of that view.
    int id;
    // A normal exit from this block returns a binding. A break leaves id naming the view that was
    // not found.
    missingId: {
      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = rootView.findViewById(id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.playback;
      RelativeLayout playback = rootView.findViewById(id);
      if (playback == null) {
        break missingId;
      }

      id = R.id.sort;
      ImageView sort = rootView.findViewById(id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_iv_bg;
      ImageView titleIvBg = rootView.findViewById(id);
      if (titleIvBg == null) {
        break missingId;
      }

      // In this layout title_layout is bound as a RelativeLayout, while another binding reads the
      // same id name as a LinearLayout. The type depends on the layout, not the id.
      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Example: if the twelve lookups before this one succeed and trackList is absent, id holds
      // R.id.trackList and the exception names it.
      id = R.id.trackList;
      RecyclerView trackList = rootView.findViewById(id);
      if (trackList == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the layout root is of another
      // type.
      return new ActivityOnlineAlbumBinding((RelativeLayout) rootView, error, errorIcon, favorite,
          info, menu, noData, playback, sort, titleBack, titleIvBg, titleLayout, titleText,
          trackList);
    }
    // getResourceName builds a readable name from id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
