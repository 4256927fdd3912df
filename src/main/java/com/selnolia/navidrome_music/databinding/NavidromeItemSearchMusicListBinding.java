/*
 * Binds a search-result song row: a RelativeLayout root containing artist and title text, a
 * content LinearLayout, the cover image inside its image_layout container, the ImageViews isFavor,
 * isVip, maxQuality, more and playing, and a playingLayout container. bind resolves those eleven
 * children by ID in the order artist, content, coverImage, image_layout, isFavor, isVip,
 * maxQuality, more, playing, playingLayout, title. It throws for the first child that is absent.
 * As in the artist row, the private rootView_ returned by getRoot and the public rootView field
 * hold the same object. All thirteen fields are final and non-null once construction succeeds.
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

public final class NavidromeItemSearchMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView artist;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView isFavor;

  /**
   * Declared as a plain ImageView, so bind accepts any ImageView subclass carrying the isVip ID.
   */
  @NonNull
  public final ImageView isVip;

  @NonNull
  public final ImageView maxQuality;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView playing;

  @NonNull
  public final RelativeLayout playingLayout;

  /**
   * Refers to the same view that getRoot returns, because bind passes the one cast root for both
   * parameters.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Arguments are positional and several share a type: five are ImageView and three are
   * RelativeLayout. Swapping two same-typed arguments, such as playing and more, would still
   * compile but would bind each field to the other view.
   */
  private NavidromeItemSearchMusicListBinding(@NonNull RelativeLayout rootView_,
      @NonNull TextView artist, @NonNull LinearLayout content, @NonNull RoundedImageView coverImage,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView isFavor, @NonNull ImageView isVip,
      @NonNull ImageView maxQuality, @NonNull ImageView more, @NonNull ImageView playing,
      @NonNull RelativeLayout playingLayout, @NonNull RelativeLayout rootView,
      @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.artist = artist;
    this.content = content;
    this.coverImage = coverImage;
    this.imageLayout = imageLayout;
    this.isFavor = isFavor;
    this.isVip = isVip;
    this.maxQuality = maxQuality;
    this.more = more;
    this.playing = playing;
    this.playingLayout = playingLayout;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NavidromeItemSearchMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavidromeItemSearchMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. The addView below does any
    // attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.navidrome_item_search_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavidromeItemSearchMusicListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The checks run in a fixed order. If both isVip and playing are missing, the exception names
    // isVip, because it is checked first and the block is left at once.
    missingId: {
      id = R.id.artist;
      TextView artist = rootView.findViewById(id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      // The resource ID is image_layout, while the field is named imageLayout.
      id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.isFavor;
      ImageView isFavor = rootView.findViewById(id);
      if (isFavor == null) {
        break missingId;
      }

      id = R.id.isVip;
      ImageView isVip = rootView.findViewById(id);
      if (isVip == null) {
        break missingId;
      }

      id = R.id.maxQuality;
      ImageView maxQuality = rootView.findViewById(id);
      if (maxQuality == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.playing;
      ImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      // playingLayout and playing are looked up separately. Each is found anywhere beneath the
      // root, so nesting one inside the other is not required by this code.
      id = R.id.playingLayout;
      RelativeLayout playingLayout = rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      // Filling the rootView field needs no lookup, so id still holds R.id.playingLayout at this
      // point. A root of the wrong type throws ClassCastException rather than a missing-view
      // error.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The first argument and rootView1
      // are the same reference, and this is the only place an instance is created.
      return new NavidromeItemSearchMusicListBinding((RelativeLayout) rootView, artist, content,
          coverImage, imageLayout, isFavor, isVip, maxQuality, more, playing, playingLayout,
          rootView1, title);
    }
    // For example, a missing isVip gives "Missing required view with ID:
    // com.selnolia.navidrome_music:id/isVip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
