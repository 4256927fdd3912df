/*
 * Binds a menu dialog with a ConstraintLayout root and eight required children: a rounded image,
 * two LinearLayoutCompat containers, a frame, a RecyclerView and three text views. Each inflate
 * overload inflates without attaching, optionally adds the root to a parent, and hands it to bind.
 * bind resolves the children in a fixed order and throws on the first one it cannot find.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ArmDialogBaseMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AppCompatTextView, so the view under iv_close in this layout must be a text view.
   * A different class there fails with ClassCastException inside bind.
   */
  @NonNull
  public final AppCompatTextView ivClose;

  @NonNull
  public final RoundedImageView ivSongImg;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final LinearLayoutCompat llMainContent;

  /**
   * Typed as a FrameLayout, so only container methods are available through this field.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RecyclerView rvMenuList;

  /**
   * Plain TextView rather than the AppCompat variant; bind's cast only needs the inflated view to
   * be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView tvName;

  private ArmDialogBaseMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivClose, @NonNull RoundedImageView ivSongImg,
      @NonNull LinearLayoutCompat llContent, @NonNull LinearLayoutCompat llMainContent,
      @NonNull FrameLayout progressBar, @NonNull RecyclerView rvMenuList,
      @NonNull TextView subInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSongImg = ivSongImg;
    this.llContent = llContent;
    this.llMainContent = llMainContent;
    this.progressBar = progressBar;
    this.rvMenuList = rvMenuList;
    this.subInfo = subInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmDialogBaseMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmDialogBaseMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so bind always receives the dialog root and not
    // the parent.
    View root = inflater.inflate(R.layout.arm_dialog_base_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmDialogBaseMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eight lookups in order; a missing view stops the sequence at once, and id then names that
    // view.
    missingId: {
      id = R.id.iv_close;
      AppCompatTextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_song_img;
      RoundedImageView ivSongImg = rootView.findViewById(id);
      if (ivSongImg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_main_content;
      LinearLayoutCompat llMainContent = rootView.findViewById(id);
      if (llMainContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_menu_list;
      RecyclerView rvMenuList = rootView.findViewById(id);
      if (rvMenuList == null) {
        break missingId;
      }

      id = R.id.sub_info;
      TextView subInfo = rootView.findViewById(id);
      if (subInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached with all eight children present; the ConstraintLayout cast on rootView is the last
      // check before construction.
      return new ArmDialogBaseMenuLayoutBinding((ConstraintLayout) rootView, ivClose, ivSongImg,
          llContent, llMainContent, progressBar, rvMenuList, subInfo, tvName);
    }
    // The numeric id is turned into its resource name so the exception states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
