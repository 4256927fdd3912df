/*
 * Binds the fragment_detail_container_info layout to fifteen typed, non-null child views plus its
 * RelativeLayout root. The inflate overloads inflate the layout, optionally add it to a parent,
 * and delegate to bind. bind resolves each child by id in a fixed order and constructs the binding
 * only when every lookup succeeds. Otherwise it throws naming the first missing id.
 */
package com.selnolia.streamer.player.databinding;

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
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.MarqueeTextView;

public final class FragmentDetailContainerInfoBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioInfoLayout;

  @NonNull
  public final RelativeLayout btDisconnectLayout;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundedImageView ivAlbum;

  @NonNull
  public final RelativeLayout noPlayInfoLayout;

  @NonNull
  public final ImageView outputDecodde;

  @NonNull
  public final TextView outputInfo;

  @NonNull
  public final LinearLayout outputInfoLayout;

  @NonNull
  public final TextView quality;

  @NonNull
  public final TextView replayGain;

  @NonNull
  public final MarqueeTextView tvAlbum;

  @NonNull
  public final LinearLayout tvInfoLayout;

  @NonNull
  public final MarqueeTextView tvSubtitle;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Only bind calls this constructor, after checking every argument for null, so the final public
   * fields are never null.
   */
  private FragmentDetailContainerInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioInfoLayout, @NonNull RelativeLayout btDisconnectLayout,
      @NonNull RelativeLayout coverLayout, @NonNull ImageView icon, @NonNull RoundedImageView ivAlbum,
      @NonNull RelativeLayout noPlayInfoLayout, @NonNull ImageView outputDecodde,
      @NonNull TextView outputInfo, @NonNull LinearLayout outputInfoLayout,
      @NonNull TextView quality, @NonNull TextView replayGain, @NonNull MarqueeTextView tvAlbum,
      @NonNull LinearLayout tvInfoLayout, @NonNull MarqueeTextView tvSubtitle,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.audioInfoLayout = audioInfoLayout;
    this.btDisconnectLayout = btDisconnectLayout;
    this.coverLayout = coverLayout;
    this.icon = icon;
    this.ivAlbum = ivAlbum;
    this.noPlayInfoLayout = noPlayInfoLayout;
    this.outputDecodde = outputDecodde;
    this.outputInfo = outputInfo;
    this.outputInfoLayout = outputInfoLayout;
    this.quality = quality;
    this.replayGain = replayGain;
    this.tvAlbum = tvAlbum;
    this.tvInfoLayout = tvInfoLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailContainerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not converted into LayoutParams at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailContainerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which is what bind expects. The
    // parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_detail_container_info, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailContainerInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block exits at the first null lookup with id still naming that view. Views later in the
    // order are not examined, so only one missing id is ever reported.
    missingId: {
      id = R.id.audioInfoLayout;
      LinearLayout audioInfoLayout = rootView.findViewById(id);
      if (audioInfoLayout == null) {
        break missingId;
      }

      id = R.id.btDisconnectLayout;
      RelativeLayout btDisconnectLayout = rootView.findViewById(id);
      if (btDisconnectLayout == null) {
        break missingId;
      }

      id = R.id.coverLayout;
      RelativeLayout coverLayout = rootView.findViewById(id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // R.id.iv_album is the same constant the airplay binding uses. Because findViewById only
      // searches within rootView, each binding gets the instance from its own layout.
      id = R.id.iv_album;
      RoundedImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.noPlayInfoLayout;
      RelativeLayout noPlayInfoLayout = rootView.findViewById(id);
      if (noPlayInfoLayout == null) {
        break missingId;
      }

      // The field name follows the layout id output_decodde exactly, so any change to that id must
      // be mirrored here.
      id = R.id.output_decodde;
      ImageView outputDecodde = rootView.findViewById(id);
      if (outputDecodde == null) {
        break missingId;
      }

      id = R.id.output_info;
      TextView outputInfo = rootView.findViewById(id);
      if (outputInfo == null) {
        break missingId;
      }

      id = R.id.output_info_layout;
      LinearLayout outputInfoLayout = rootView.findViewById(id);
      if (outputInfoLayout == null) {
        break missingId;
      }

      id = R.id.quality;
      TextView quality = rootView.findViewById(id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.replayGain;
      TextView replayGain = rootView.findViewById(id);
      if (replayGain == null) {
        break missingId;
      }

      id = R.id.tv_album;
      MarqueeTextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvInfoLayout;
      LinearLayout tvInfoLayout = rootView.findViewById(id);
      if (tvInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      MarqueeTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All fifteen children were found. The cast succeeds only if the layout's root element is a
      // RelativeLayout.
      return new FragmentDetailContainerInfoBinding((RelativeLayout) rootView, audioInfoLayout,
          btDisconnectLayout, coverLayout, icon, ivAlbum, noPlayInfoLayout, outputDecodde,
          outputInfo, outputInfoLayout, quality, replayGain, tvAlbum, tvInfoLayout, tvSubtitle,
          tvTitle);
    }
    // Resolves the stored id to its "package:type/entry" name for the message before throwing an
    // unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
