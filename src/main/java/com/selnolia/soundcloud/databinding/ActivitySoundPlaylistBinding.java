/*
 * Gives typed access to the views of the activity_sound_playlist layout through one immutable
 * object. The inflate methods create the view tree and then call bind. bind looks up sixteen child
 * views by id in a fixed order and, only if all are present, hands them with the RelativeLayout
 * root to the private constructor. Because the fields are final and filled once, a binding stays
 * tied to the tree it was built from.
 */
package com.selnolia.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.soundcloud.R;

public final class ActivitySoundPlaylistBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and every public field after it are non-null once a binding exists, since bind
   * never calls the constructor while a lookup result is null.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout fLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShufflePlay;

  @NonNull
  public final LinearLayout playAddLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvArtistName;

  /**
   * Only bind can call this constructor, so the arguments it receives have already been checked
   * against null.
   */
  private ActivitySoundPlaylistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout fLayout, @NonNull RelativeLayout header,
      @NonNull RoundedImageView ivCover, @NonNull ImageView ivDelete, @NonNull ImageView ivLike,
      @NonNull ImageView ivLock, @NonNull ImageView ivMore, @NonNull LinearLayout llPlay,
      @NonNull LinearLayout llShufflePlay, @NonNull LinearLayout playAddLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleBarText,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvAlbumName,
      @NonNull TextView tvArtistName) {
    this.rootView = rootView;
    this.back = back;
    this.fLayout = fLayout;
    this.header = header;
    this.ivCover = ivCover;
    this.ivDelete = ivDelete;
    this.ivLike = ivLike;
    this.ivLock = ivLock;
    this.ivMore = ivMore;
    this.llPlay = llPlay;
    this.llShufflePlay = llShufflePlay;
    this.playAddLayout = playAddLayout;
    this.scrollView = scrollView;
    this.titleBarText = titleBarText;
    this.titleLayout = titleLayout;
    this.tvAlbumName = tvAlbumName;
    this.tvArtistName = tvArtistName;
  }

  /**
   * Returns the RelativeLayout root that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's own layout attributes are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static ActivitySoundPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here: the parent only supplies layout params, and attaching
    // happens below. That way the inflater returns the layout's root, which bind expects, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_sound_playlist, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so true
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the given view to be a RelativeLayout, because of the cast at the end, and to contain
   * every id below. A wrong root type fails with ClassCastException only after all lookups
   * succeed.
   */
  @NonNull
  public static ActivitySoundPlaylistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id" for the error message.
    int id;
    // Example: with a layout missing both iv_lock and scroll_view, the error names iv_lock alone,
    // since it is checked earlier. scroll_view is reported on a later run, after iv_lock is
    // restored.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.f_layout;
      FrameLayout fLayout = rootView.findViewById(id);
      if (fLayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_shuffle_play;
      LinearLayout llShufflePlay = rootView.findViewById(id);
      if (llShufflePlay == null) {
        break missingId;
      }

      id = R.id.playAddLayout;
      LinearLayout playAddLayout = rootView.findViewById(id);
      if (playAddLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar_text;
      TextView titleBarText = rootView.findViewById(id);
      if (titleBarText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = rootView.findViewById(id);
      if (tvArtistName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view.
      return new ActivitySoundPlaylistBinding((RelativeLayout) rootView, back, fLayout, header,
          ivCover, ivDelete, ivLike, ivLock, ivMore, llPlay, llShufflePlay, playAddLayout,
          scrollView, titleBarText, titleLayout, tvAlbumName, tvArtistName);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry, so the
    // exception text points at the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    // bind has no fallback, so one missing view makes it fail as a whole.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
