/*
 * Binds the fragment_my layout to typed view references. inflate builds the view tree and hands
 * its root to bind. bind looks up twenty views by id, checks each one, and passes them all to a
 * private constructor that stores them in final fields. Callers then reach the views through the
 * public fields and the root through getRoot. A binding is only created when every view is found;
 * otherwise bind throws before any object exists, so no field of a returned binding is null.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;

/**
 * Instances come only from bind, because the constructor is private, and all fields are final, so
 * a binding keeps the same views for its whole life.
 */
public final class FragmentMyBinding implements ViewBinding {
  /**
   * The inflated root itself; it is kept private and handed out through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final TextView albumNumber;

  @NonNull
  public final RoundedImageView artistCover;

  @NonNull
  public final TextView artistNumber;

  /**
   * Typed as plain View, so bind accepts any view class under this id; only the id has to match.
   * The same holds for the other focus fields.
   */
  @NonNull
  public final View favoriteAlbumFocus;

  @NonNull
  public final CardView favoriteAlbumLayout;

  @NonNull
  public final View favoriteArtistFocus;

  @NonNull
  public final CardView favoriteArtistLayout;

  @NonNull
  public final View favoriteTrackFocus;

  @NonNull
  public final CardView favoriteTrackLayout;

  @NonNull
  public final TextView playlistCount;

  @NonNull
  public final RoundedImageView playlistCover;

  @NonNull
  public final View playlistFocus;

  @NonNull
  public final CardView playlistLayout;

  @NonNull
  public final RoundedImageView recentlyPlayCover;

  @NonNull
  public final View recentlyPlayFocus;

  @NonNull
  public final CardView recentlyPlayLayout;

  /**
   * Named recentlyPlayedCount while its neighbours start with recentlyPlay; the name follows its
   * id, R.id.recentlyPlayedCount.
   */
  @NonNull
  public final TextView recentlyPlayedCount;

  @NonNull
  public final RoundedImageView trackCover;

  @NonNull
  public final TextView trackNumber;

  /**
   * Takes the views in the same name-sorted order as the fields; every argument comes from bind,
   * which has already checked that it is non-null.
   */
  private FragmentMyBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView albumCover,
      @NonNull TextView albumNumber, @NonNull RoundedImageView artistCover,
      @NonNull TextView artistNumber, @NonNull View favoriteAlbumFocus,
      @NonNull CardView favoriteAlbumLayout, @NonNull View favoriteArtistFocus,
      @NonNull CardView favoriteArtistLayout, @NonNull View favoriteTrackFocus,
      @NonNull CardView favoriteTrackLayout, @NonNull TextView playlistCount,
      @NonNull RoundedImageView playlistCover, @NonNull View playlistFocus,
      @NonNull CardView playlistLayout, @NonNull RoundedImageView recentlyPlayCover,
      @NonNull View recentlyPlayFocus, @NonNull CardView recentlyPlayLayout,
      @NonNull TextView recentlyPlayedCount, @NonNull RoundedImageView trackCover,
      @NonNull TextView trackNumber) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumNumber = albumNumber;
    this.artistCover = artistCover;
    this.artistNumber = artistNumber;
    this.favoriteAlbumFocus = favoriteAlbumFocus;
    this.favoriteAlbumLayout = favoriteAlbumLayout;
    this.favoriteArtistFocus = favoriteArtistFocus;
    this.favoriteArtistLayout = favoriteArtistLayout;
    this.favoriteTrackFocus = favoriteTrackFocus;
    this.favoriteTrackLayout = favoriteTrackLayout;
    this.playlistCount = playlistCount;
    this.playlistCover = playlistCover;
    this.playlistFocus = playlistFocus;
    this.playlistLayout = playlistLayout;
    this.recentlyPlayCover = recentlyPlayCover;
    this.recentlyPlayFocus = recentlyPlayFocus;
    this.recentlyPlayLayout = recentlyPlayLayout;
    this.recentlyPlayedCount = recentlyPlayedCount;
    this.trackCover = trackCover;
    this.trackNumber = trackNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout's own root
    // rather than parent, and that root is what bind needs; the parent is still passed so that
    // layout params for that container are generated.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // Attaching is done by hand here, so when attachToParent is true, parent must be non-null
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, and
    // reaching the return at its end means all twenty views were found.
    missingId: {
      id = R.id.albumCover;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id; the typed local also requires the found view to be of that class, or the assignment
      // throws ClassCastException.
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.albumNumber;
      TextView albumNumber = rootView.findViewById(id);
      if (albumNumber == null) {
        break missingId;
      }

      id = R.id.artistCover;
      RoundedImageView artistCover = rootView.findViewById(id);
      if (artistCover == null) {
        break missingId;
      }

      id = R.id.artistNumber;
      TextView artistNumber = rootView.findViewById(id);
      if (artistNumber == null) {
        break missingId;
      }

      id = R.id.favoriteAlbumFocus;
      View favoriteAlbumFocus = rootView.findViewById(id);
      if (favoriteAlbumFocus == null) {
        break missingId;
      }

      id = R.id.favoriteAlbumLayout;
      CardView favoriteAlbumLayout = rootView.findViewById(id);
      if (favoriteAlbumLayout == null) {
        break missingId;
      }

      id = R.id.favoriteArtistFocus;
      View favoriteArtistFocus = rootView.findViewById(id);
      if (favoriteArtistFocus == null) {
        break missingId;
      }

      id = R.id.favoriteArtistLayout;
      CardView favoriteArtistLayout = rootView.findViewById(id);
      if (favoriteArtistLayout == null) {
        break missingId;
      }

      id = R.id.favoriteTrackFocus;
      View favoriteTrackFocus = rootView.findViewById(id);
      if (favoriteTrackFocus == null) {
        break missingId;
      }

      id = R.id.favoriteTrackLayout;
      CardView favoriteTrackLayout = rootView.findViewById(id);
      if (favoriteTrackLayout == null) {
        break missingId;
      }

      id = R.id.playlistCount;
      TextView playlistCount = rootView.findViewById(id);
      if (playlistCount == null) {
        break missingId;
      }

      id = R.id.playlistCover;
      RoundedImageView playlistCover = rootView.findViewById(id);
      if (playlistCover == null) {
        break missingId;
      }

      id = R.id.playlistFocus;
      View playlistFocus = rootView.findViewById(id);
      if (playlistFocus == null) {
        break missingId;
      }

      id = R.id.playlistLayout;
      CardView playlistLayout = rootView.findViewById(id);
      if (playlistLayout == null) {
        break missingId;
      }

      id = R.id.recentlyPlayCover;
      RoundedImageView recentlyPlayCover = rootView.findViewById(id);
      if (recentlyPlayCover == null) {
        break missingId;
      }

      id = R.id.recentlyPlayFocus;
      View recentlyPlayFocus = rootView.findViewById(id);
      if (recentlyPlayFocus == null) {
        break missingId;
      }

      id = R.id.recentlyPlayLayout;
      CardView recentlyPlayLayout = rootView.findViewById(id);
      if (recentlyPlayLayout == null) {
        break missingId;
      }

      id = R.id.recentlyPlayedCount;
      TextView recentlyPlayedCount = rootView.findViewById(id);
      if (recentlyPlayedCount == null) {
        break missingId;
      }

      id = R.id.trackCover;
      RoundedImageView trackCover = rootView.findViewById(id);
      if (trackCover == null) {
        break missingId;
      }

      id = R.id.trackNumber;
      TextView trackNumber = rootView.findViewById(id);
      if (trackNumber == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class fails here with
      // ClassCastException, even after all lookups have passed.
      return new FragmentMyBinding((RelativeLayout) rootView, albumCover, albumNumber, artistCover,
          artistNumber, favoriteAlbumFocus, favoriteAlbumLayout, favoriteArtistFocus,
          favoriteArtistLayout, favoriteTrackFocus, favoriteTrackLayout, playlistCount,
          playlistCover, playlistFocus, playlistLayout, recentlyPlayCover, recentlyPlayFocus,
          recentlyPlayLayout, recentlyPlayedCount, trackCover, trackNumber);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name. For example, if albumCover exists but albumNumber does not, the second check breaks
    // out, id is R.id.albumNumber, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at once with NullPointerException instead of yielding a binding that
    // holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
