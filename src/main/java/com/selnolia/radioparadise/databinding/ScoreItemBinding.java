/*
 * Holds typed references for the score_item layout: a RoundedImageView, a rating TextView and the
 * RelativeLayout root. inflate builds the layout and hands it to bind. bind finds image and then
 * tv_rating, and throws NullPointerException naming the first ID it cannot find.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.radioparadise.R;

public final class ScoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView tvRating;

  private ScoreItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView image,
      @NonNull TextView tvRating) {
    this.rootView = rootView;
    this.image = image;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it supplies layout params during inflation; the root joins parent only
   * if attachToParent is true.
   */
  @NonNull
  public static ScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The image lookup targets RoundedImageView, so a plain ImageView with that ID fails with
   * ClassCastException rather than the missing-ID exception.
   */
  @NonNull
  public static ScoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      return new ScoreItemBinding((RelativeLayout) rootView, image, tvRating);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no entry name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
