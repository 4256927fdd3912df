/*
 * Binds the views of the es_activity_online_album layout to typed final fields, so callers reach
 * them without their own lookups. Either inflate overload builds the view tree from that layout
 * and hands its root to bind. bind looks up fourteen required children by id in a fixed order and
 * passes them, with the root cast to RelativeLayout, to the private constructor. bind can also be
 * called directly on a tree inflated elsewhere. If any required id is absent, no instance is made
 * and bind throws a NullPointerException naming the first id that failed.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.view.CenterVerticalRecyclerView;

/**
 * Each field is final and set once in the constructor, so a binding keeps pointing at the tree it
 * was bound to; a new inflation needs a new binding.
 */
public final class EsActivityOnlineAlbumBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBg;

  @NonNull
  public final ImageView albumBgColor;

  @NonNull
  public final ImageView albumBgGradient;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView favorite;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView shufflePlay;

  /**
   * The layout's track_list element must be a CenterVerticalRecyclerView or a subclass, because
   * the findViewById result is cast to this type when it is assigned in bind.
   */
  @NonNull
  public final CenterVerticalRecyclerView trackList;

  /**
   * Private, so instances come only from bind, which passes each view after checking it for null.
   */
  private EsActivityOnlineAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumBg,
      @NonNull ImageView albumBgColor, @NonNull ImageView albumBgGradient,
      @NonNull RoundedImageView albumCover, @NonNull TextView albumName,
      @NonNull TextView artistName, @NonNull LinearLayout btnLayout, @NonNull ImageView favorite,
      @NonNull ImageView menu, @NonNull TextView noData, @NonNull ProgressBar pbLoad,
      @NonNull ImageView play, @NonNull ImageView shufflePlay,
      @NonNull CenterVerticalRecyclerView trackList) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.albumBgColor = albumBgColor;
    this.albumBgGradient = albumBgGradient;
    this.albumCover = albumCover;
    this.albumName = albumName;
    this.artistName = artistName;
    this.btnLayout = btnLayout;
    this.favorite = favorite;
    this.menu = menu;
    this.noData = noData;
    this.pbLoad = pbLoad;
    this.play = play;
    this.shufflePlay = shufflePlay;
    this.trackList = trackList;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the same object bind received and
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no LayoutParams from a container and is
   * returned detached.
   */
  @NonNull
  public static EsActivityOnlineAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build LayoutParams for the root, with attachment
   * forced off; inflating with attachment on would return the parent instead of the layout root,
   * which bind needs. A true attachToParent needs a non-null parent, since addView is then called
   * on it.
   */
  @NonNull
  public static EsActivityOnlineAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.es_activity_online_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and all its descendants, and the check order decides which
   * id is reported when several are missing.
   */
  @NonNull
  public static EsActivityOnlineAlbumBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Only the return at the end of this block leaves bind normally; falling out of the block
    // means a lookup failed.
    missingId: {
      id = R.id.album_bg;
      ImageView albumBg = rootView.findViewById(id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.album_bg_color;
      ImageView albumBgColor = rootView.findViewById(id);
      if (albumBgColor == null) {
        break missingId;
      }

      id = R.id.album_bg_gradient;
      ImageView albumBgGradient = rootView.findViewById(id);
      if (albumBgGradient == null) {
        break missingId;
      }

      id = R.id.album_cover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = rootView.findViewById(id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = rootView.findViewById(id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.shuffle_play;
      ImageView shufflePlay = rootView.findViewById(id);
      if (shufflePlay == null) {
        break missingId;
      }

      id = R.id.track_list;
      CenterVerticalRecyclerView trackList = rootView.findViewById(id);
      if (trackList == null) {
        break missingId;
      }

      // All fourteen lookups found a view here; the cast requires the layout root to be a
      // RelativeLayout, or a ClassCastException is thrown.
      return new EsActivityOnlineAlbumBinding((RelativeLayout) rootView, albumBg, albumBgColor,
          albumBgGradient, albumCover, albumName, artistName, btnLayout, favorite, menu, noData,
          pbLoad, play, shufflePlay, trackList);
    }
    // Turns the int id into its package:type/entry name, so a failed cover lookup is reported as
    // ending in id/album_cover rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
