/*
 * Gives typed access to a LinearLayoutCompat root and eight views found under it: two
 * FrameLayouts, a rounded image, three AppCompatImageViews and two text views. Callers either
 * inflate the layout, which passes the new root to bind, or call bind on an existing root. bind
 * checks the eight ids one after another and constructs the binding only when none is missing, so
 * every public field is non-null and fixed afterwards. The first absent id is reported by resource
 * name in a NullPointerException.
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

public final class ArmAdapterSingerHotSongPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final FrameLayout flPlaying;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  @NonNull
  public final AppCompatImageView playing;

  @NonNull
  public final AppCompatTextView tvSingerName;

  @NonNull
  public final AppCompatTextView tvSongName;

  private ArmAdapterSingerHotSongPagerLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flIcon, @NonNull FrameLayout flPlaying,
      @NonNull RoundedImageView ivIcon, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivTypeIcon, @NonNull AppCompatImageView playing,
      @NonNull AppCompatTextView tvSingerName, @NonNull AppCompatTextView tvSongName) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.flPlaying = flPlaying;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivTypeIcon = ivTypeIcon;
    this.playing = playing;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmAdapterSingerHotSongPagerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSingerHotSongPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attachment is done by addView below so that
    // bind receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.arm_adapter_singer_hot_song_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSingerHotSongPagerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.fl_icon;
      // findViewById searches the root and all of its descendants, so each child is found however
      // deeply it is nested.
      FrameLayout flIcon = (FrameLayout) rootView.findViewById(id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.fl_playing;
      FrameLayout flPlaying = (FrameLayout) rootView.findViewById(id);
      if (flPlaying == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundedImageView ivIcon = (RoundedImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = (AppCompatImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_type_icon;
      AppCompatImageView ivTypeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      // Sixth lookup. For example, with the five ids before it found and playing absent, id holds
      // R.id.playing and the two text views are never searched; the message ends with id/playing.
      id = R.id.playing;
      AppCompatImageView playing = (AppCompatImageView) rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = (AppCompatTextView) rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      AppCompatTextView tvSongName = (AppCompatTextView) rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      // All eight views are present here. The root must itself be a LinearLayoutCompat or this
      // cast throws ClassCastException.
      return new ArmAdapterSingerHotSongPagerLayoutBinding((LinearLayoutCompat) rootView, flIcon,
          flPlaying, ivIcon, ivMore, ivTypeIcon, playing, tvSingerName, tvSongName);
    }
    // Reached only through a break, so id is always the one lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
