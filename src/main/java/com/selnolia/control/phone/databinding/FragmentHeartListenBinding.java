/*
 * Binds the twelve required views of the fragment_heart_listen layout, plus its RelativeLayout
 * root, to final fields so callers can reach them without their own lookups. Both inflate methods
 * end in bind. bind searches the root for every id and calls the private constructor only once all
 * of them are found. A missing id ends in a NullPointerException naming that id, so a built
 * instance never holds a null view.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;
import com.selnolia.streamer.player.view.MarqueeTextView;

public final class FragmentHeartListenBinding implements ViewBinding {
  /**
   * The root that every other field was found under; it is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView albumImg;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView nextPlay;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final ImageView sourceFrom;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final ImageView webMusic;

  /**
   * Private so that bind is the only way in, which means every argument has already passed a
   * non-null check.
   */
  private FragmentHeartListenBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView albumImg, @NonNull ImageView background,
      @NonNull RelativeLayout mainLayout, @NonNull ImageView nextPlay,
      @NonNull RelativeLayout rlLayout, @NonNull ImageView sourceFrom,
      @NonNull ImageView titleBack, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleText, @NonNull TextView tvArtist, @NonNull MarqueeTextView tvTitle,
      @NonNull ImageView webMusic) {
    this.rootView = rootView;
    this.albumImg = albumImg;
    this.background = background;
    this.mainLayout = mainLayout;
    this.nextPlay = nextPlay;
    this.rlLayout = rlLayout;
    this.sourceFrom = sourceFrom;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.tvArtist = tvArtist;
    this.tvTitle = tvTitle;
    this.webMusic = webMusic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given: LayoutInflater still takes the
   * root's layout params from the parent but returns the inflated root instead of the parent, and
   * bind needs that root. When attachToParent is true, parent must be non-null because addView is
   * called on it.
   */
  @NonNull
  public static FragmentHeartListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_heart_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a RelativeLayout, since the constructor call below casts it and any
   * other root type fails with ClassCastException.
   */
  @NonNull
  public static FragmentHeartListenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the error path after this block, and only passing every check
    // reaches the return. Checks run in a fixed order and stop at the first miss. For example, if
    // album_img is found but background is not, id still holds R.id.background at the break, and
    // only background is named.
    missingId: {
      id = R.id.album_img;
      RoundedImageView albumImg = rootView.findViewById(id);
      if (albumImg == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.next_play;
      ImageView nextPlay = rootView.findViewById(id);
      if (nextPlay == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.source_from;
      ImageView sourceFrom = rootView.findViewById(id);
      if (sourceFrom == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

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

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_music;
      ImageView webMusic = rootView.findViewById(id);
      if (webMusic == null) {
        break missingId;
      }

      return new FragmentHeartListenBinding((RelativeLayout) rootView, albumImg, background,
          mainLayout, nextPlay, rlLayout, sourceFrom, titleBack, titleLayout, titleText, tvArtist,
          tvTitle, webMusic);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
