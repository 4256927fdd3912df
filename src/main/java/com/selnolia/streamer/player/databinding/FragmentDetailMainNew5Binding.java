/*
 * Binds the views of the fragment_detail_main_new_5 layout to typed final fields, so callers can
 * reach them without doing their own ID lookups. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated tree straight to
 * bind. bind looks up every required ID beneath the root in a fixed order and builds an instance
 * only once all of them are found. The first absent ID aborts the whole bind with an exception
 * that names it. The control_layout include gets its own IncludeDetailControlLayout3Binding, so
 * its inner views are reached through controlLayout.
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
import com.selnolia.streamer.player.view.MySeekBar;

/**
 * Holds one final reference per required view, each set once in the private constructor, so
 * instances come only from bind after every view was found non-null.
 */
public final class FragmentDetailMainNew5Binding implements ViewBinding {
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

  /**
   * This field is a nested binding rather than a view, built in bind from the view with ID
   * control_layout.
   */
  @NonNull
  public final IncludeDetailControlLayout3Binding controlLayout;

  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RoundedImageView ivAlbum;

  @NonNull
  public final ImageView ivPlayLogo;

  @NonNull
  public final RelativeLayout noPlayInfoLayout;

  @NonNull
  public final TextView outputDecode;

  @NonNull
  public final ImageView outputDecodeIcon;

  @NonNull
  public final LinearLayout outputInfoLayout;

  @NonNull
  public final TextView position;

  @NonNull
  public final MySeekBar progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RelativeLayout rlSeekbar;

  @NonNull
  public final TextView sampleRate;

  @NonNull
  public final RelativeLayout sourceFromLayout;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final MarqueeTextView tvSubtitle;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already known to
   * be present.
   */
  private FragmentDetailMainNew5Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumBlurBg, @NonNull LinearLayout audioInfoLayout,
      @NonNull IncludeDetailControlLayout3Binding controlLayout, @NonNull TextView divider,
      @NonNull TextView duration, @NonNull LinearLayout infoLayout,
      @NonNull RoundedImageView ivAlbum, @NonNull ImageView ivPlayLogo,
      @NonNull RelativeLayout noPlayInfoLayout, @NonNull TextView outputDecode,
      @NonNull ImageView outputDecodeIcon, @NonNull LinearLayout outputInfoLayout,
      @NonNull TextView position, @NonNull MySeekBar progress, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressLayout, @NonNull RelativeLayout rlSeekbar,
      @NonNull TextView sampleRate, @NonNull RelativeLayout sourceFromLayout,
      @NonNull ImageView sourceIcon, @NonNull MarqueeTextView tvSubtitle,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.albumBlurBg = albumBlurBg;
    this.audioInfoLayout = audioInfoLayout;
    this.controlLayout = controlLayout;
    this.divider = divider;
    this.duration = duration;
    this.infoLayout = infoLayout;
    this.ivAlbum = ivAlbum;
    this.ivPlayLogo = ivPlayLogo;
    this.noPlayInfoLayout = noPlayInfoLayout;
    this.outputDecode = outputDecode;
    this.outputDecodeIcon = outputDecodeIcon;
    this.outputInfoLayout = outputInfoLayout;
    this.position = position;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.rlSeekbar = rlSeekbar;
    this.sampleRate = sampleRate;
    this.sourceFromLayout = sourceFromLayout;
    this.sourceIcon = sourceIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailMainNew5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMainNew5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater itself never attaches. The parent is still
    // passed so the inflater can build the root's layout params from it, and attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_detail_main_new_5, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required view is absent, so a layout that loses one of these IDs fails
    // here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailMainNew5Binding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the view that was not
    // found, and the exception below reports it.
    int id;
    // Each failed lookup breaks out of this labeled block. Only a full pass with every view found
    // reaches the return inside it.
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

      // The include is first found as a plain View and only then handed to the nested binding's
      // bind, which handles the lookups inside it. If the include is missing, that call is never
      // made.
      id = R.id.control_layout;
      View control_layout = rootView.findViewById(id);
      if (control_layout == null) {
        break missingId;
      }
      IncludeDetailControlLayout3Binding controlLayout = IncludeDetailControlLayout3Binding.bind(control_layout);

      id = R.id.divider;
      TextView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_album;
      RoundedImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_playLogo;
      ImageView ivPlayLogo = rootView.findViewById(id);
      if (ivPlayLogo == null) {
        break missingId;
      }

      id = R.id.noPlayInfoLayout;
      RelativeLayout noPlayInfoLayout = rootView.findViewById(id);
      if (noPlayInfoLayout == null) {
        break missingId;
      }

      id = R.id.outputDecode;
      TextView outputDecode = rootView.findViewById(id);
      if (outputDecode == null) {
        break missingId;
      }

      id = R.id.outputDecodeIcon;
      ImageView outputDecodeIcon = rootView.findViewById(id);
      if (outputDecodeIcon == null) {
        break missingId;
      }

      id = R.id.outputInfoLayout;
      LinearLayout outputInfoLayout = rootView.findViewById(id);
      if (outputInfoLayout == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.progress;
      MySeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rl_seekbar;
      RelativeLayout rlSeekbar = rootView.findViewById(id);
      if (rlSeekbar == null) {
        break missingId;
      }

      id = R.id.sampleRate;
      TextView sampleRate = rootView.findViewById(id);
      if (sampleRate == null) {
        break missingId;
      }

      id = R.id.sourceFromLayout;
      RelativeLayout sourceFromLayout = rootView.findViewById(id);
      if (sourceFromLayout == null) {
        break missingId;
      }

      id = R.id.sourceIcon;
      ImageView sourceIcon = rootView.findViewById(id);
      if (sourceIcon == null) {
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

      // The cast requires the given root to be a RelativeLayout; otherwise a ClassCastException is
      // thrown even though every ID was found.
      return new FragmentDetailMainNew5Binding((RelativeLayout) rootView, albumBlurBg,
          audioInfoLayout, controlLayout, divider, duration, infoLayout, ivAlbum, ivPlayLogo,
          noPlayInfoLayout, outputDecode, outputDecodeIcon, outputInfoLayout, position, progress,
          progressBar, progressLayout, rlSeekbar, sampleRate, sourceFromLayout, sourceIcon,
          tvSubtitle, tvTitle);
    }
    // Reached only through a break. For example, if albumBlurBg and audioInfoLayout are found but
    // control_layout is not, id still holds R.id.control_layout and its full resource name goes
    // into the message. Only the first missing ID, in lookup order, is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
