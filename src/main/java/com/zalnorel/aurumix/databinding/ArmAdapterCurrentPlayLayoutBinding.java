/*
 * Binds the current play queue row to typed fields: a frame holding the playing indicator, a
 * rounded cover icon, a type icon, a "more" icon and the album and singer labels. inflate creates
 * the row and passes its root to bind. bind resolves all seven children in a fixed order and
 * returns a binding only when all of them are found. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmAdapterCurrentPlayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A FrameLayout child of the row; the playing image view is a separate field, located by its own
   * id lookup.
   */
  @NonNull
  public final FrameLayout flPlaying;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  /**
   * The field name comes from the id name playing, which bind looks up without prefix.
   */
  @NonNull
  public final AppCompatImageView playing;

  @NonNull
  public final AppCompatTextView tvAlbumName;

  @NonNull
  public final AppCompatTextView tvSingerName;

  /**
   * Takes the root plus seven views, each already confirmed non-null by bind.
   */
  private ArmAdapterCurrentPlayLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flPlaying, @NonNull RoundedImageView ivIcon,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivTypeIcon,
      @NonNull AppCompatImageView playing, @NonNull AppCompatTextView tvAlbumName,
      @NonNull AppCompatTextView tvSingerName) {
    this.rootView = rootView;
    this.flPlaying = flPlaying;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivTypeIcon = ivTypeIcon;
    this.playing = playing;
    this.tvAlbumName = tvAlbumName;
    this.tvSingerName = tvSingerName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterCurrentPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterCurrentPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout params, because the inflater is told not to
    // attach. That keeps the return value the row root for bind to search and cast.
    View root = inflater.inflate(R.layout.arm_adapter_current_play_layout, parent, false);
    // Callers passing true must also pass a non-null parent, which receives the root here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterCurrentPlayLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message below reports.
    int id;
    missingId: {
      // fl_playing is looked up first, so it is the id reported when it and any later views are
      // missing.
      id = R.id.fl_playing;
      FrameLayout flPlaying = rootView.findViewById(id);
      if (flPlaying == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      AppCompatImageView ivTypeIcon = rootView.findViewById(id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      // Uses the id playing unchanged, so a layout that renames it fails here with that name in
      // the message.
      id = R.id.playing;
      AppCompatImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      AppCompatTextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root. Any other root type fails here even when all
      // seven views exist.
      return new ArmAdapterCurrentPlayLayoutBinding((LinearLayoutCompat) rootView, flPlaying, ivIcon,
          ivMore, ivTypeIcon, playing, tvAlbumName, tvSingerName);
    }
    // Converts the failing integer id to its resource name, so the message says which view is
    // absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
