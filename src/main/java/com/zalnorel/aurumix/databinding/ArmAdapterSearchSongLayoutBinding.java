/*
 * Binds the arm_adapter_search_song_layout tree: a LinearLayoutCompat root and seven children,
 * including a FrameLayout and four AppCompatImageView fields. inflate creates the tree and
 * delegates to bind. bind looks up each child by ID in declaration order and either returns an
 * instance with every field set or throws a NullPointerException naming the first absent ID.
 * Fields are final, so rebinding a root means calling bind again for a new instance.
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

public final class ArmAdapterSearchSongLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flPlaying;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  /**
   * Unlike the other fields, this one is named exactly as its ID, R.id.playing, with no prefix.
   */
  @NonNull
  public final AppCompatImageView playing;

  @NonNull
  public final AppCompatTextView tvSingerName;

  @NonNull
  public final AppCompatTextView tvSongName;

  private ArmAdapterSearchSongLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flPlaying, @NonNull RoundedImageView ivIcon,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivTypeIcon,
      @NonNull AppCompatImageView playing, @NonNull AppCompatTextView tvSingerName,
      @NonNull AppCompatTextView tvSongName) {
    this.rootView = rootView;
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
  public static ArmAdapterSearchSongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned view has no parent and no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmAdapterSearchSongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root; attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.arm_adapter_search_song_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmAdapterSearchSongLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.fl_playing;
      // The generic findViewById result is cast by this assignment, so a view with this ID that is
      // not a FrameLayout throws ClassCastException before the null check.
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

      // The lookup uses R.id.playing, so a layout that only has an ID like iv_playing would fail
      // here and be reported by that name.
      id = R.id.playing;
      AppCompatImageView playing = rootView.findViewById(id);
      if (playing == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      AppCompatTextView tvSongName = rootView.findViewById(id);
      if (tvSongName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a LinearLayoutCompat or
      // this cast throws.
      return new ArmAdapterSearchSongLayoutBinding((LinearLayoutCompat) rootView, flPlaying, ivIcon,
          ivMore, ivTypeIcon, playing, tvSingerName, tvSongName);
    }
    // Example: if ivMore's view is absent, the message ends with com.zalnorel.aurumix:id/iv_more,
    // and the later four IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
