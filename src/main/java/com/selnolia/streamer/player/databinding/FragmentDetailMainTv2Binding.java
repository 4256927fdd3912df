/*
 * Binds the views of layout fragment_detail_main_tv_2 to typed final fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * factories, both of which end in bind, or pass a tree inflated elsewhere straight to bind. bind
 * looks up each of the 22 child views by id in a fixed order. At the first view it cannot find, it
 * throws a NullPointerException naming that id; it builds the instance only when all 22 are
 * present. The root must be a RelativeLayout, and getRoot returns it.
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

public final class FragmentDetailMainTv2Binding implements ViewBinding {
  /**
   * Root of the inflated tree. It is reachable only through getRoot, and it is typed
   * RelativeLayout because bind casts the root to that type before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null in any instance,
   * since bind refuses to construct when any lookup returns null.
   */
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

  /**
   * Typed RoundedImageView, so the view the layout places under id iv_album must be that class or
   * a subclass. Otherwise the typed assignment in bind fails with ClassCastException instead of
   * the missing-view exception.
   */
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
  public final TextView replayGain;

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

  /**
   * tvAlbum, tvSubtitle and tvTitle are MarqueeTextView rather than plain TextView. Changing one
   * of these types here only works if the layout declares a matching view class for that id.
   */
  @NonNull
  public final MarqueeTextView tvAlbum;

  @NonNull
  public final LinearLayout tvInfoLayout;

  @NonNull
  public final MarqueeTextView tvSubtitle;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Private, so instances come only from bind, which checks every argument for null first. The
   * parameter order must match the single positional call in bind, and many neighbouring
   * parameters share a type, so a swapped pair would still compile.
   */
  private FragmentDetailMainTv2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBlurBg, @NonNull LinearLayout audioInfoLayout,
      @NonNull ImageView back, @NonNull RelativeLayout btDisconnectLayout,
      @NonNull ImageView icon, @NonNull RoundedImageView ivAlbum,
      @NonNull RelativeLayout noPlayInfoLayout, @NonNull ImageView outputDecodde,
      @NonNull TextView outputInfo, @NonNull LinearLayout outputInfoLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView quality, @NonNull TextView replayGain,
      @NonNull TextView souceSubtitle, @NonNull ImageView sourceFrom, @NonNull ImageView sourceIcon,
      @NonNull LinearLayout sourceTitleLayout, @NonNull LinearLayout titleLayout,
      @NonNull MarqueeTextView tvAlbum, @NonNull LinearLayout tvInfoLayout,
      @NonNull MarqueeTextView tvSubtitle, @NonNull MarqueeTextView tvTitle) {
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
    this.replayGain = replayGain;
    this.souceSubtitle = souceSubtitle;
    this.sourceFrom = sourceFrom;
    this.sourceIcon = sourceIcon;
    this.sourceTitleLayout = sourceTitleLayout;
    this.titleLayout = titleLayout;
    this.tvAlbum = tvAlbum;
    this.tvInfoLayout = tvInfoLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root passed to bind, which is the view to add to a hierarchy or hand back as
   * a fragment's content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params derived from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentDetailMainTv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMainTv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // which is what bind needs. Passing parent still lets the root's layout_ attributes be
    // resolved against that container.
    View root = inflater.inflate(R.layout.fragment_detail_main_tv_2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailMainTv2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the id just tried.
    // Control reaches the code after the block only through such a break, because the block ends
    // in a return.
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

      id = R.id.replayGain;
      TextView replayGain = rootView.findViewById(id);
      if (replayGain == null) {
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

      // The cast throws ClassCastException if bind is given a tree whose root is not a
      // RelativeLayout, even when every child was found.
      return new FragmentDetailMainTv2Binding((RelativeLayout) rootView, albumBlurBg,
          audioInfoLayout, back, btDisconnectLayout, icon, ivAlbum, noPlayInfoLayout, outputDecodde,
          outputInfo, outputInfoLayout, progressBar, quality, replayGain, souceSubtitle, sourceFrom,
          sourceIcon, sourceTitleLayout, titleLayout, tvAlbum, tvInfoLayout, tvSubtitle, tvTitle);
    }
    // getResourceName turns the int id into the package:id/entry form. For example, a missing
    // tv_title is reported by that entry name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
