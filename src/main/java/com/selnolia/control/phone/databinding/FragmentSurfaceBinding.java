/*
 * Binds the fragment_surface layout, whose required views include a SurfaceView under
 * decoder_surface, a close and an input button, and a volume group. Inflation always goes through
 * bind. bind fails with a NullPointerException naming the first required view it cannot find.
 * Optional views such as ibBack, llBt and the nav buttons are kept as null when absent, and the
 * root RelativeLayout is exposed both through getRoot and through the rootView field.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.remotescreen.view.VerticalSeekBar;

public final class FragmentSurfaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageButton close;

  /**
   * Required: if no view has the decoder_surface id, bind breaks out. If a view has that id but is
   * not a SurfaceView, the assignment cast throws instead.
   */
  @NonNull
  public final SurfaceView decoderSurface;

  /**
   * Nullable because bind stores the lookup result unchecked, so code using this button has to
   * handle its absence.
   */
  @Nullable
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton input;

  @Nullable
  public final ImageView ivBack;

  @Nullable
  public final LinearLayout llBt;

  @NonNull
  public final LinearLayout llVolume;

  @Nullable
  public final ImageButton navHome;

  @Nullable
  public final ImageButton navInfo;

  @Nullable
  public final LinearLayout navLayout;

  @Nullable
  public final ImageButton navNext;

  @Nullable
  public final ImageButton navPlay;

  @Nullable
  public final ImageButton navPrevious;

  @NonNull
  public final RelativeLayout rlSurfaceContent;

  /**
   * This refers to the same object as rootView_, since bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvVolum;

  @NonNull
  public final ImageView volumeDown;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final VerticalSeekBar volumeSeek;

  @NonNull
  public final ImageView volumeUp;

  private FragmentSurfaceBinding(@NonNull RelativeLayout rootView_, @NonNull ImageButton close,
      @NonNull SurfaceView decoderSurface, @Nullable ImageButton ibBack, @NonNull ImageButton input,
      @Nullable ImageView ivBack, @Nullable LinearLayout llBt, @NonNull LinearLayout llVolume,
      @Nullable ImageButton navHome, @Nullable ImageButton navInfo, @Nullable LinearLayout navLayout,
      @Nullable ImageButton navNext, @Nullable ImageButton navPlay, @Nullable ImageButton navPrevious,
      @NonNull RelativeLayout rlSurfaceContent, @NonNull RelativeLayout rootView,
      @NonNull TextView tvVolum, @NonNull ImageView volumeDown, @NonNull ImageView volumeIcon,
      @NonNull VerticalSeekBar volumeSeek, @NonNull ImageView volumeUp) {
    this.rootView_ = rootView_;
    this.close = close;
    this.decoderSurface = decoderSurface;
    this.ibBack = ibBack;
    this.input = input;
    this.ivBack = ivBack;
    this.llBt = llBt;
    this.llVolume = llVolume;
    this.navHome = navHome;
    this.navInfo = navInfo;
    this.navLayout = navLayout;
    this.navNext = navNext;
    this.navPlay = navPlay;
    this.navPrevious = navPrevious;
    this.rlSurfaceContent = rlSurfaceContent;
    this.rootView = rootView;
    this.tvVolum = tvVolum;
    this.volumeDown = volumeDown;
    this.volumeIcon = volumeIcon;
    this.volumeSeek = volumeSeek;
    this.volumeUp = volumeUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but never attached by the
    // inflater. The explicit addView below is the only attach step.
    View root = inflater.inflate(R.layout.fragment_surface, parent, false);
    // A true flag with a null parent fails in addView, so callers wanting attachment must supply
    // the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurfaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The labelled block acts as a single exit for every failed required lookup, leaving id set to
    // the id of that lookup.
    missingId: {
      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.decoder_surface;
      SurfaceView decoderSurface = rootView.findViewById(id);
      if (decoderSurface == null) {
        break missingId;
      }

      id = R.id.ib_back;
      // There is no check here, so a layout without ib_back still binds, with this field null.
      ImageButton ibBack = rootView.findViewById(id);

      id = R.id.input;
      ImageButton input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);

      id = R.id.ll_bt;
      LinearLayout llBt = rootView.findViewById(id);

      id = R.id.ll_volume;
      LinearLayout llVolume = rootView.findViewById(id);
      if (llVolume == null) {
        break missingId;
      }

      id = R.id.nav_home;
      ImageButton navHome = rootView.findViewById(id);

      id = R.id.nav_info;
      ImageButton navInfo = rootView.findViewById(id);

      id = R.id.nav_layout;
      LinearLayout navLayout = rootView.findViewById(id);

      id = R.id.nav_next;
      ImageButton navNext = rootView.findViewById(id);

      id = R.id.nav_play;
      ImageButton navPlay = rootView.findViewById(id);

      id = R.id.nav_previous;
      ImageButton navPrevious = rootView.findViewById(id);

      id = R.id.rl_surface_content;
      RelativeLayout rlSurfaceContent = rootView.findViewById(id);
      if (rlSurfaceContent == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the inflated root is not a RelativeLayout; there is
      // no friendlier message for that case.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_volum;
      TextView tvVolum = rootView.findViewById(id);
      if (tvVolum == null) {
        break missingId;
      }

      id = R.id.volume_down;
      ImageView volumeDown = rootView.findViewById(id);
      if (volumeDown == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      ImageView volumeIcon = rootView.findViewById(id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.volume_seek;
      VerticalSeekBar volumeSeek = rootView.findViewById(id);
      if (volumeSeek == null) {
        break missingId;
      }

      id = R.id.volume_up;
      ImageView volumeUp = rootView.findViewById(id);
      if (volumeUp == null) {
        break missingId;
      }

      // The root appears twice in the argument list, as the getRoot value and as the public
      // rootView field.
      return new FragmentSurfaceBinding((RelativeLayout) rootView, close, decoderSurface, ibBack,
          input, ivBack, llBt, llVolume, navHome, navInfo, navLayout, navNext, navPlay, navPrevious,
          rlSurfaceContent, rootView_, tvVolum, volumeDown, volumeIcon, volumeSeek, volumeUp);
    }
    // Example: a tree missing only tv_volum passes the checks up to rl_surface_content and breaks
    // with id equal to R.id.tv_volum, so the message ends with that resource's package:id/tv_volum
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
