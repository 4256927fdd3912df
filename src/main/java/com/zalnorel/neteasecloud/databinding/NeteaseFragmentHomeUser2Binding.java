/*
 * Gives typed access to thirteen child views of the netease_fragment_home_user2 layout, whose root
 * is a RelativeLayout. The views are a rounded cover image, playlist, artist, podcast and track
 * rows with their count labels, an expiry label, a logout icon, a nickname and a VIP icon. Both
 * inflate overloads build the tree and pass it to bind. bind looks up every id in a fixed order
 * and passes all of them to the private constructor in one call. The first id that is not found
 * aborts binding with an exception naming that id, so a caller never receives an instance with
 * some views unbound.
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

public final class NeteaseFragmentHomeUser2Binding implements ViewBinding {
  /**
   * Returned by getRoot and not exposed as a public field, unlike the child views.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses RoundedImageView from the makeramen library, so the layout must declare that exact class
   * under coverImage for the cast in bind to succeed.
   */
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final LinearLayout createPlaylist;

  @NonNull
  public final TextView createPlaylistCount;

  @NonNull
  public final TextView expireTime;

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
  public final ImageView logout;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView vipIcon;

  private NeteaseFragmentHomeUser2Binding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView coverImage, @NonNull LinearLayout createPlaylist,
      @NonNull TextView createPlaylistCount, @NonNull TextView expireTime,
      @NonNull RelativeLayout favorArtist, @NonNull LinearLayout favorPlaylist,
      @NonNull TextView favorPlaylistCount, @NonNull RelativeLayout favorPodcast,
      @NonNull TextView favorTrackCount, @NonNull LinearLayout favorTracksLayout,
      @NonNull ImageView logout, @NonNull TextView nickName, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.createPlaylist = createPlaylist;
    this.createPlaylistCount = createPlaylistCount;
    this.expireTime = expireTime;
    this.favorArtist = favorArtist;
    this.favorPlaylist = favorPlaylist;
    this.favorPlaylistCount = favorPlaylistCount;
    this.favorPodcast = favorPodcast;
    this.favorTrackCount = favorTrackCount;
    this.favorTracksLayout = favorTracksLayout;
    this.logout = logout;
    this.nickName = nickName;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeteaseFragmentHomeUser2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseFragmentHomeUser2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind always receives the layout root itself; when
    // attachToRoot is true the inflater returns the parent instead.
    View root = inflater.inflate(R.layout.netease_fragment_home_user2, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseFragmentHomeUser2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Lookups run in the same order as the constructor parameters; the first null breaks out of
    // the block, and id is left pointing at that view's id.
    missingId: {
      // The first id looked up, so a layout with several missing views reports coverImage if it is
      // among them.
      id = R.id.coverImage;
      RoundedImageView coverImage = (RoundedImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.createPlaylist;
      LinearLayout createPlaylist = (LinearLayout) rootView.findViewById(id);
      if (createPlaylist == null) {
        break missingId;
      }

      id = R.id.createPlaylistCount;
      TextView createPlaylistCount = (TextView) rootView.findViewById(id);
      if (createPlaylistCount == null) {
        break missingId;
      }

      id = R.id.expireTime;
      TextView expireTime = (TextView) rootView.findViewById(id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.favorArtist;
      RelativeLayout favorArtist = (RelativeLayout) rootView.findViewById(id);
      if (favorArtist == null) {
        break missingId;
      }

      id = R.id.favorPlaylist;
      LinearLayout favorPlaylist = (LinearLayout) rootView.findViewById(id);
      if (favorPlaylist == null) {
        break missingId;
      }

      id = R.id.favorPlaylistCount;
      TextView favorPlaylistCount = (TextView) rootView.findViewById(id);
      if (favorPlaylistCount == null) {
        break missingId;
      }

      id = R.id.favorPodcast;
      RelativeLayout favorPodcast = (RelativeLayout) rootView.findViewById(id);
      if (favorPodcast == null) {
        break missingId;
      }

      id = R.id.favorTrackCount;
      TextView favorTrackCount = (TextView) rootView.findViewById(id);
      if (favorTrackCount == null) {
        break missingId;
      }

      id = R.id.favorTracksLayout;
      LinearLayout favorTracksLayout = (LinearLayout) rootView.findViewById(id);
      if (favorTracksLayout == null) {
        break missingId;
      }

      id = R.id.logout;
      ImageView logout = (ImageView) rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = (TextView) rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = (ImageView) rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // All thirteen views are non-null by this point; only the cast of the root to RelativeLayout
      // can still fail, with a ClassCastException.
      return new NeteaseFragmentHomeUser2Binding((RelativeLayout) rootView, coverImage,
          createPlaylist, createPlaylistCount, expireTime, favorArtist, favorPlaylist,
          favorPlaylistCount, favorPodcast, favorTrackCount, favorTracksLayout, logout, nickName,
          vipIcon);
    }
    // Runs only after a break; getResourceName maps the id of the view that was not found to a
    // readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
