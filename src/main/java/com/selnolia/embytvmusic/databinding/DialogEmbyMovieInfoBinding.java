/*
 * Binds the dialog_emby_movie_info layout, a RelativeLayout root with a back image, a rounded
 * background image and four text views. Both inflate overloads end in bind. bind looks up six ids,
 * takes rLayout from the root itself, and only then calls the private constructor. Any absent id
 * ends in an exception that names the first one missing, in lookup order.
 */
package com.selnolia.embytvmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.embytvmusic.R;

public final class DialogEmbyMovieInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivBg;

  /**
   * The same object as rootView. It is set from the root in bind, not found by id.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments are positional, and the four TextView parameters share one type. Reordering them
   * in bind's call would compile but would swap which text goes where.
   */
  private DialogEmbyMovieInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivBg, @NonNull RelativeLayout rLayout,
      @NonNull TextView tvContent, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.rLayout = rLayout;
    this.tvContent = tvContent;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmbyMovieInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmbyMovieInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. addView attaches the root when asked, and that needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_emby_movie_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmbyMovieInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // The view with id iv_bg must be a RoundedImageView. Another type fails with
      // ClassCastException at this assignment.
      RoundedImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // Taken from the root between two lookups. It does not change id, so if tv_content is
      // absent, the error still names tv_content.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogEmbyMovieInfoBinding((RelativeLayout) rootView, ivBack, ivBg, rLayout,
          tvContent, tvInfo, tvName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
