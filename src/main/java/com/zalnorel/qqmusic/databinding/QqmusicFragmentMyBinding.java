/*
 * Binds the twelve views of the qqmusic_fragment_my layout to typed fields, including a
 * RoundedImageView head image, name and date texts, icon images, and several clickable row
 * containers. The two inflate overloads create the view tree and delegate to bind. bind resolves
 * every child by id in field order, throws on the first absent one, and otherwise constructs the
 * binding in a single call. After construction, no field changes.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class QqmusicFragmentMyBinding implements ViewBinding {
  /**
   * This is the root passed to bind. getRoot returns it, and every public field below refers to a
   * view somewhere inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Some row fields are RelativeLayout and others are LinearLayout. The field type must match the
   * class the layout declares for that id, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout buyContents;

  @NonNull
  public final LinearLayout createPlaylist;

  @NonNull
  public final RelativeLayout favorSingers;

  @NonNull
  public final LinearLayout favoriteTracks;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView logout;

  @NonNull
  public final LinearLayout myFavorite;

  @NonNull
  public final LinearLayout recentlyPlay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipOutDate;

  private QqmusicFragmentMyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buyContents, @NonNull LinearLayout createPlaylist,
      @NonNull RelativeLayout favorSingers, @NonNull LinearLayout favoriteTracks,
      @NonNull RoundedImageView ivHead, @NonNull ImageView logout,
      @NonNull LinearLayout myFavorite, @NonNull LinearLayout recentlyPlay,
      @NonNull TextView tvName, @NonNull LinearLayout userLayout, @NonNull ImageView vipIcon,
      @NonNull TextView vipOutDate) {
    this.rootView = rootView;
    this.buyContents = buyContents;
    this.createPlaylist = createPlaylist;
    this.favorSingers = favorSingers;
    this.favoriteTracks = favoriteTracks;
    this.ivHead = ivHead;
    this.logout = logout;
    this.myFavorite = myFavorite;
    this.recentlyPlay = recentlyPlay;
    this.tvName = tvName;
    this.userLayout = userLayout;
    this.vipIcon = vipIcon;
    this.vipOutDate = vipOutDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicFragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the view is neither attached nor given parent layout
    // params. The caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicFragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent shape the layout params. The real
    // attach happens below, only when requested, and requires a non-null parent.
    View root = inflater.inflate(R.layout.qqmusic_fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicFragmentMyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // The twelve lookups run in field order, from buyContents to vipOutDate. With several views
    // absent, only the first one reached is named.
    missingId: {
      id = R.id.buyContents;
      RelativeLayout buyContents = rootView.findViewById(id);
      if (buyContents == null) {
        break missingId;
      }

      id = R.id.createPlaylist;
      LinearLayout createPlaylist = rootView.findViewById(id);
      if (createPlaylist == null) {
        break missingId;
      }

      id = R.id.favorSingers;
      RelativeLayout favorSingers = rootView.findViewById(id);
      if (favorSingers == null) {
        break missingId;
      }

      id = R.id.favoriteTracks;
      LinearLayout favoriteTracks = rootView.findViewById(id);
      if (favoriteTracks == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // findViewById's generic result is cast on assignment. A plain ImageView under iv_head would
      // throw ClassCastException here, because the field requires a RoundedImageView.
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.myFavorite;
      LinearLayout myFavorite = rootView.findViewById(id);
      if (myFavorite == null) {
        break missingId;
      }

      id = R.id.recentlyPlay;
      LinearLayout recentlyPlay = rootView.findViewById(id);
      if (recentlyPlay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.userLayout;
      LinearLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vipOutDate;
      TextView vipOutDate = rootView.findViewById(id);
      if (vipOutDate == null) {
        break missingId;
      }

      // All twelve lookups returned non-null before this point. The root cast still throws
      // ClassCastException for a root that is not a RelativeLayout.
      return new QqmusicFragmentMyBinding((RelativeLayout) rootView, buyContents, createPlaylist,
          favorSingers, favoriteTracks, ivHead, logout, myFavorite, recentlyPlay, tvName,
          userLayout, vipIcon, vipOutDate);
    }
    // id holds whichever lookup failed. For example, if vipIcon is absent, the message ends in
    // ":id/vipIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
