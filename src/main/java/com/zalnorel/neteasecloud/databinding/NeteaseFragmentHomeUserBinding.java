/*
 * Holds typed references to the views of the netease_fragment_home_user layout, so callers reach
 * them without their own findViewById calls. Both inflate overloads inflate that layout and pass
 * its root to bind. bind can also be called on a root inflated elsewhere. It looks up all
 * twenty-two child views by id and only then calls the private constructor, so every instance
 * holds all of its views and none is null. Failures come out of bind as exceptions:
 * NullPointerException for a missing id, and ClassCastException for a view or root of the wrong
 * class.
 */
package com.zalnorel.neteasecloud.databinding;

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

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NeteaseFragmentHomeUserBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which returns it as RelativeLayout so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once by the constructor, so a binding keeps pointing at
   * the views found when bind ran, even if the hierarchy changes later.
   */
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RoundedImageView createCover;

  @NonNull
  public final LinearLayout createPlaylist;

  @NonNull
  public final TextView createPlaylistCount;

  @NonNull
  public final TextView expireTime;

  @NonNull
  public final LinearLayout favorAlbum;

  @NonNull
  public final RoundedImageView favorAlbumCover;

  @NonNull
  public final RelativeLayout favorArtist;

  @NonNull
  public final LinearLayout favorPlaylist;

  @NonNull
  public final TextView favorPlaylistCount;

  @NonNull
  public final RelativeLayout favorPodcast;

  @NonNull
  public final TextView favorTrackCount;

  @NonNull
  public final LinearLayout favorTracksLayout;

  @NonNull
  public final RoundedImageView favoriteCover;

  @NonNull
  public final ImageView logout;

  @NonNull
  public final RoundedImageView myFavorCover;

  @NonNull
  public final TextView nickName;

  /**
   * Fields take the camel-case form of their ids; this field and the next two come from the
   * snake_case ids recently_played, recently_played_count and recently_played_cover.
   */
  @NonNull
  public final LinearLayout recentlyPlayed;

  @NonNull
  public final TextView recentlyPlayedCount;

  @NonNull
  public final RoundedImageView recentlyPlayedCover;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Only bind calls this, after every lookup has succeeded, and it stores each argument as given.
   * Many arguments share a type, so a swapped argument would still compile.
   */
  private NeteaseFragmentHomeUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull RoundedImageView createCover,
      @NonNull LinearLayout createPlaylist, @NonNull TextView createPlaylistCount,
      @NonNull TextView expireTime, @NonNull LinearLayout favorAlbum,
      @NonNull RoundedImageView favorAlbumCover, @NonNull RelativeLayout favorArtist,
      @NonNull LinearLayout favorPlaylist, @NonNull TextView favorPlaylistCount,
      @NonNull RelativeLayout favorPodcast, @NonNull TextView favorTrackCount,
      @NonNull LinearLayout favorTracksLayout, @NonNull RoundedImageView favoriteCover,
      @NonNull ImageView logout, @NonNull RoundedImageView myFavorCover, @NonNull TextView nickName,
      @NonNull LinearLayout recentlyPlayed, @NonNull TextView recentlyPlayedCount,
      @NonNull RoundedImageView recentlyPlayedCover, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.createCover = createCover;
    this.createPlaylist = createPlaylist;
    this.createPlaylistCount = createPlaylistCount;
    this.expireTime = expireTime;
    this.favorAlbum = favorAlbum;
    this.favorAlbumCover = favorAlbumCover;
    this.favorArtist = favorArtist;
    this.favorPlaylist = favorPlaylist;
    this.favorPlaylistCount = favorPlaylistCount;
    this.favorPodcast = favorPodcast;
    this.favorTrackCount = favorTrackCount;
    this.favorTracksLayout = favorTracksLayout;
    this.favoriteCover = favoriteCover;
    this.logout = logout;
    this.myFavorCover = myFavorCover;
    this.nickName = nickName;
    this.recentlyPlayed = recentlyPlayed;
    this.recentlyPlayedCount = recentlyPlayedCount;
    this.recentlyPlayedCover = recentlyPlayedCover;
    this.refreshLayout = refreshLayout;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from its layout_ attributes; use the
   * three-argument form when the future parent is known.
   */
  @NonNull
  public static NeteaseFragmentHomeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseFragmentHomeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout's own root rather than
    // parent, which is what bind needs; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.netease_fragment_home_user, parent, false);
    // Attaching is done here by hand, so a true attachToParent with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in field order with findViewById, which searches rootView and its
   * descendants, and returns a binding only if all are found. The first null lookup ends the
   * search. For example, if expireTime is absent, the four lookups before it succeed, id stays
   * R.id.expireTime, and the message names that id. Any later missing view goes unreported until
   * this one is present.
   */
  @NonNull
  public static NeteaseFragmentHomeUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.coverImage;
      // findViewById is generic, so this assignment casts its result; a view with this id but of
      // another class throws ClassCastException here and never reaches the null check.
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.createCover;
      RoundedImageView createCover = rootView.findViewById(id);
      if (createCover == null) {
        break missingId;
      }

      id = R.id.createPlaylist;
      LinearLayout createPlaylist = rootView.findViewById(id);
      if (createPlaylist == null) {
        break missingId;
      }

      id = R.id.createPlaylistCount;
      TextView createPlaylistCount = rootView.findViewById(id);
      if (createPlaylistCount == null) {
        break missingId;
      }

      id = R.id.expireTime;
      TextView expireTime = rootView.findViewById(id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.favorAlbum;
      LinearLayout favorAlbum = rootView.findViewById(id);
      if (favorAlbum == null) {
        break missingId;
      }

      id = R.id.favorAlbumCover;
      RoundedImageView favorAlbumCover = rootView.findViewById(id);
      if (favorAlbumCover == null) {
        break missingId;
      }

      id = R.id.favorArtist;
      RelativeLayout favorArtist = rootView.findViewById(id);
      if (favorArtist == null) {
        break missingId;
      }

      id = R.id.favorPlaylist;
      LinearLayout favorPlaylist = rootView.findViewById(id);
      if (favorPlaylist == null) {
        break missingId;
      }

      id = R.id.favorPlaylistCount;
      TextView favorPlaylistCount = rootView.findViewById(id);
      if (favorPlaylistCount == null) {
        break missingId;
      }

      id = R.id.favorPodcast;
      RelativeLayout favorPodcast = rootView.findViewById(id);
      if (favorPodcast == null) {
        break missingId;
      }

      id = R.id.favorTrackCount;
      TextView favorTrackCount = rootView.findViewById(id);
      if (favorTrackCount == null) {
        break missingId;
      }

      id = R.id.favorTracksLayout;
      LinearLayout favorTracksLayout = rootView.findViewById(id);
      if (favorTracksLayout == null) {
        break missingId;
      }

      id = R.id.favoriteCover;
      RoundedImageView favoriteCover = rootView.findViewById(id);
      if (favoriteCover == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.myFavorCover;
      RoundedImageView myFavorCover = rootView.findViewById(id);
      if (myFavorCover == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.recently_played;
      LinearLayout recentlyPlayed = rootView.findViewById(id);
      if (recentlyPlayed == null) {
        break missingId;
      }

      id = R.id.recently_played_count;
      TextView recentlyPlayedCount = rootView.findViewById(id);
      if (recentlyPlayedCount == null) {
        break missingId;
      }

      id = R.id.recently_played_cover;
      RoundedImageView recentlyPlayedCover = rootView.findViewById(id);
      if (recentlyPlayedCover == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root throws
      // ClassCastException even after every child was found.
      return new NeteaseFragmentHomeUserBinding((RelativeLayout) rootView, coverImage, createCover,
          createPlaylist, createPlaylistCount, expireTime, favorAlbum, favorAlbumCover, favorArtist,
          favorPlaylist, favorPlaylistCount, favorPodcast, favorTrackCount, favorTracksLayout,
          favoriteCover, logout, myFavorCover, nickName, recentlyPlayed, recentlyPlayedCount,
          recentlyPlayedCover, refreshLayout, vipIcon);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
