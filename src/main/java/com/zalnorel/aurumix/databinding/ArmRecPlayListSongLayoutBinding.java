/*
 * Binds the six required child views of the arm_rec_play_list_song_layout resource, under a
 * ConstraintLayout root. The inflate methods inflate the layout and pass its root to bind, which
 * resolves the ids in order and throws a NullPointerException naming the first one it cannot find.
 * One of these children is a ViewStub, so the fields reflect the tree as it was at bind time,
 * before that stub is inflated.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmRecPlayListSongLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivImg;

  /**
   * Typed as a plain ImageView rather than an AppCompat type, so any ImageView subclass under
   * iv_outline satisfies the assignment.
   */
  @NonNull
  public final ImageView ivOutline;

  @NonNull
  public final AppCompatImageView ivVinyl;

  /**
   * Refers to the stub itself, not to the layout it inflates; ViewStub.inflate removes the stub
   * from its parent, so afterwards this field points at a detached view and the inflated content
   * has to be reached through the view that inflate returns.
   */
  @NonNull
  public final ViewStub stubPlaying;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSingerName;

  private ArmRecPlayListSongLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivImg, @NonNull ImageView ivOutline,
      @NonNull AppCompatImageView ivVinyl, @NonNull ViewStub stubPlaying,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSingerName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivOutline = ivOutline;
    this.ivVinyl = ivVinyl;
    this.stubPlaying = stubPlaying;
    this.tvName = tvName;
    this.tvSingerName = tvSingerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmRecPlayListSongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, which is typical when the
    // caller attaches the root itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmRecPlayListSongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout root that bind expects;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.arm_rec_play_list_song_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmRecPlayListSongLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the six lookups, so a break leaves the failed id in place
    // for the message below.
    missingId: {
      id = R.id.iv_img;
      RoundedImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_outline;
      ImageView ivOutline = rootView.findViewById(id);
      if (ivOutline == null) {
        break missingId;
      }

      id = R.id.iv_vinyl;
      AppCompatImageView ivVinyl = rootView.findViewById(id);
      if (ivVinyl == null) {
        break missingId;
      }

      // The lookup succeeds only while the stub is still in the tree; once it has been inflated,
      // bind on the same root no longer finds stub_playing and throws.
      id = R.id.stub_playing;
      ViewStub stubPlaying = rootView.findViewById(id);
      if (stubPlaying == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_singer_name;
      AppCompatTextView tvSingerName = rootView.findViewById(id);
      if (tvSingerName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout.
      return new ArmRecPlayListSongLayoutBinding((ConstraintLayout) rootView, ivImg, ivOutline,
          ivVinyl, stubPlaying, tvName, tvSingerName);
    }
    // The failed id is converted to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
