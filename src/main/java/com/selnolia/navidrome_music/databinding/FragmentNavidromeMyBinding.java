/*
 * Gives typed references to the views of the fragment_navidrome_my layout, so callers avoid
 * repeated findViewById calls. Either inflate overload inflates the layout and passes its root to
 * bind, and bind can also wrap a view inflated elsewhere. bind looks up nine required views in a
 * fixed order and two optional ones. It then either builds the instance or throws, naming the
 * first required view it could not find. getRoot returns the top-level LinearLayout that bind
 * received.
 */
package com.selnolia.navidrome_music.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.navidrome_music.R;

public final class FragmentNavidromeMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentCollectionAlbum;

  @NonNull
  public final LinearLayout contentCollectionArtist;

  @NonNull
  public final LinearLayout contentCollectionSong;

  @NonNull
  public final LinearLayout contentCreatePlaylist;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogout;

  /**
   * May be null, since bind never checks for login_layout, so callers must test it before use.
   */
  @Nullable
  public final RelativeLayout loginLayout;

  /**
   * Also null whenever the inflated hierarchy has no logout_layout view.
   */
  @Nullable
  public final LinearLayout logoutLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout userLayout;

  private FragmentNavidromeMyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentCollectionAlbum, @NonNull LinearLayout contentCollectionArtist,
      @NonNull LinearLayout contentCollectionSong, @NonNull LinearLayout contentCreatePlaylist,
      @NonNull RoundedImageView ivHead, @NonNull ImageView ivIcon, @NonNull ImageView ivLogout,
      @Nullable RelativeLayout loginLayout, @Nullable LinearLayout logoutLayout,
      @NonNull TextView tvName, @NonNull RelativeLayout userLayout) {
    this.rootView = rootView;
    this.contentCollectionAlbum = contentCollectionAlbum;
    this.contentCollectionArtist = contentCollectionArtist;
    this.contentCollectionSong = contentCollectionSong;
    this.contentCreatePlaylist = contentCreatePlaylist;
    this.ivHead = ivHead;
    this.ivIcon = ivIcon;
    this.ivLogout = ivLogout;
    this.loginLayout = loginLayout;
    this.logoutLayout = logoutLayout;
    this.tvName = tvName;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavidromeMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavidromeMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that fit that parent without
    // adding the view. Attaching happens below, so bind receives the layout root and not the
    // parent that a true argument would return.
    View root = inflater.inflate(R.layout.fragment_navidrome_my, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavidromeMyBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, reported by name if it is missing.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the exception only with id set to the view that was missing. For example, if
    // content_collection_album exists but content_collection_artist does not, the message names
    // content_collection_artist.
    missingId: {
      id = R.id.content_collection_album;
      // findViewById searches rootView and its descendants only.
      LinearLayout contentCollectionAlbum = rootView.findViewById(id);
      if (contentCollectionAlbum == null) {
        break missingId;
      }

      id = R.id.content_collection_artist;
      LinearLayout contentCollectionArtist = rootView.findViewById(id);
      if (contentCollectionArtist == null) {
        break missingId;
      }

      id = R.id.content_collection_song;
      LinearLayout contentCollectionSong = rootView.findViewById(id);
      if (contentCollectionSong == null) {
        break missingId;
      }

      id = R.id.content_create_playlist;
      LinearLayout contentCreatePlaylist = rootView.findViewById(id);
      if (contentCreatePlaylist == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      // Optional views, absent in some layout variants.
      RelativeLayout loginLayout = rootView.findViewById(R.id.login_layout);

      LinearLayout logoutLayout = rootView.findViewById(R.id.logout_layout);

      // id is set again here because the optional lookups above left it holding R.id.iv_logout.
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.user_layout;
      RelativeLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentNavidromeMyBinding((LinearLayout) rootView, contentCollectionAlbum,
          contentCollectionArtist, contentCollectionSong, contentCreatePlaylist, ivHead, ivIcon,
          ivLogout, loginLayout, logoutLayout, tvName, userLayout);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
