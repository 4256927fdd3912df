/*
 * Binds the views of the fragment_detail_main_tv_1 layout to typed final fields, so callers reach
 * its twenty required views without doing their own lookups. Both inflate methods end in bind,
 * which can also be given an already inflated tree directly. bind searches for each ID beneath the
 * root in a fixed order and constructs the binding only when every one is found. The first missing
 * ID ends the bind with an exception that names it. Unlike the new-5 detail binding, every field
 * here is a plain view, with no nested binding for an include.
 */
package com.selnolia.streamer.player.databinding;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.MarqueeTextView;

/**
 * Each view field is final and set once by the private constructor, which only bind calls after
 * all twenty lookups succeeded.
 */
public final class FragmentDetailMainTv1Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to this type, so the layout's top element
   * must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumBlurBg;

  @NonNull
  public final LinearLayout audioInfoLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout btDisconnectLayout;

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
  public final ProgressBar progressBar;

  @NonNull
  public final TextView quality;

  @NonNull
  public final TextView souceSubtitle;

  @NonNull
  public final ImageView sourceFrom;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final LinearLayout sourceTitleLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout tvInfoLayout;

  @NonNull
  public final MarqueeTextView tvSubtitle;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Receives views that bind has already checked for null, and only stores them.
   */
  private FragmentDetailMainTv1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBlurBg, @NonNull LinearLayout audioInfoLayout,
      @NonNull ImageView back, @NonNull RelativeLayout btDisconnectLayout,
      @NonNull ImageView icon, @NonNull RoundedImageView ivAlbum,
      @NonNull RelativeLayout noPlayInfoLayout, @NonNull ImageView outputDecodde,
      @NonNull TextView outputInfo, @NonNull LinearLayout outputInfoLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView quality,
      @NonNull TextView souceSubtitle, @NonNull ImageView sourceFrom, @NonNull ImageView sourceIcon,
      @NonNull LinearLayout sourceTitleLayout, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout tvInfoLayout, @NonNull MarqueeTextView tvSubtitle,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.albumBlurBg = albumBlurBg;
    this.audioInfoLayout = audioInfoLayout;
    this.back = back;
    this.btDisconnectLayout = btDisconnectLayout;
    this.icon = icon;
    this.ivAlbum = ivAlbum;
    this.noPlayInfoLayout = noPlayInfoLayout;
    this.outputDecodde = outputDecodde;
    this.outputInfo = outputInfo;
    this.outputInfoLayout = outputInfoLayout;
    this.progressBar = progressBar;
    this.quality = quality;
    this.souceSubtitle = souceSubtitle;
    this.sourceFrom = sourceFrom;
    this.sourceIcon = sourceIcon;
    this.sourceTitleLayout = sourceTitleLayout;
    this.titleLayout = titleLayout;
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
  public static FragmentDetailMainTv1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMainTv1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only in the explicit step below. The
    // parent is still passed so the inflater can derive the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_detail_main_tv_1, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws when any required ID is absent from the inflated tree, so a layout that drops
    // one fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailMainTv1Binding bind(@NonNull View rootView) {
    // Holds the ID being searched for. When a lookup fails, the break leaves it naming that view
    // for the exception below.
    int id;
    // Any null lookup breaks out of this labeled block and skips the return, so the binding is
    // built only when every view exists.
    missingId: {
      id = R.id.albumBlurBg;
      ImageView albumBlurBg = rootView.findViewById(id);
      if (albumBlurBg == null) {
        break missingId;
      }

      id = R.id.audioInfoLayout;
      LinearLayout audioInfoLayout = rootView.findViewById(id);
      if (audioInfoLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btDisconnectLayout;
      RelativeLayout btDisconnectLayout = rootView.findViewById(id);
      if (btDisconnectLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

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

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quality;
      TextView quality = rootView.findViewById(id);
      if (quality == null) {
        break missingId;
      }

      id = R.id.souce_subtitle;
      TextView souceSubtitle = rootView.findViewById(id);
      if (souceSubtitle == null) {
        break missingId;
      }

      id = R.id.source_from;
      ImageView sourceFrom = rootView.findViewById(id);
      if (sourceFrom == null) {
        break missingId;
      }

      id = R.id.sourceIcon;
      ImageView sourceIcon = rootView.findViewById(id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = R.id.sourceTitleLayout;
      LinearLayout sourceTitleLayout = rootView.findViewById(id);
      if (sourceTitleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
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

      // The cast requires the root passed to bind to be a RelativeLayout; a different root type
      // throws ClassCastException here even after every ID was found.
      return new FragmentDetailMainTv1Binding((RelativeLayout) rootView, albumBlurBg,
          audioInfoLayout, back, btDisconnectLayout, icon, ivAlbum, noPlayInfoLayout, outputDecodde,
          outputInfo, outputInfoLayout, progressBar, quality, souceSubtitle, sourceFrom, sourceIcon,
          sourceTitleLayout, titleLayout, tvInfoLayout, tvSubtitle, tvTitle);
    }
    // Reached only through a break. For example, if albumBlurBg and audioInfoLayout are found but
    // back is not, id still holds R.id.back, its full resource name is resolved, and the message
    // names it. Later IDs are never checked, so only the first missing one appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
