/*
 * Binds the views of a profile-style screen into one holder: a back image, a rounded head image,
 * nickname and quality rows with their text views, a scroll container, a title bar, a refresh
 * layout and an optional play area. Both inflate overloads end in bind. bind checks the required
 * ids in a fixed order and throws for the first one absent. play_layout is looked up without a
 * check, so it is the only field that may be null.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ArmActivityMineInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RoundedImageView ivHeadImg;

  @NonNull
  public final LinearLayoutCompat llHeadImg;

  @NonNull
  public final NestedScrollView llInfoContent;

  @NonNull
  public final LinearLayoutCompat llNickName;

  @NonNull
  public final LinearLayoutCompat llQuality;

  @NonNull
  public final FrameLayout llTitle;

  /**
   * The only field bind never checks. Callers must test it for null before use, because the
   * constructor stores whatever findViewById returned.
   */
  @Nullable
  public final RelativeLayout playLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvQualityValue;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance. It stores the references as given and
   * does no checks of its own.
   */
  private ArmActivityMineInfoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RoundedImageView ivHeadImg,
      @NonNull LinearLayoutCompat llHeadImg, @NonNull NestedScrollView llInfoContent,
      @NonNull LinearLayoutCompat llNickName, @NonNull LinearLayoutCompat llQuality,
      @NonNull FrameLayout llTitle, @Nullable RelativeLayout playLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvNickName,
      @NonNull AppCompatTextView tvQualityValue, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHeadImg = ivHeadImg;
    this.llHeadImg = llHeadImg;
    this.llInfoContent = llInfoContent;
    this.llNickName = llNickName;
    this.llQuality = llQuality;
    this.llTitle = llTitle;
    this.playLayout = playLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNickName = tvNickName;
    this.tvQualityValue = tvQualityValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmActivityMineInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmActivityMineInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can make fitting layout params. Attaching happens
    // via addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.arm_activity_mine_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmActivityMineInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup assigns id before searching. On a null result, the break carries that
    // id to the error below.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head_img;
      RoundedImageView ivHeadImg = rootView.findViewById(id);
      if (ivHeadImg == null) {
        break missingId;
      }

      id = R.id.ll_head_img;
      LinearLayoutCompat llHeadImg = rootView.findViewById(id);
      if (llHeadImg == null) {
        break missingId;
      }

      id = R.id.ll_info_content;
      NestedScrollView llInfoContent = rootView.findViewById(id);
      if (llInfoContent == null) {
        break missingId;
      }

      id = R.id.ll_nick_name;
      LinearLayoutCompat llNickName = rootView.findViewById(id);
      if (llNickName == null) {
        break missingId;
      }

      id = R.id.ll_quality;
      LinearLayoutCompat llQuality = rootView.findViewById(id);
      if (llQuality == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants
      RelativeLayout playLayout = rootView.findViewById(R.id.play_layout);

      // The play_layout lookup above never assigned id, so it can never be named in the error.
      // Required checking resumes here with smartRefreshLayout.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      AppCompatTextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_quality_value;
      AppCompatTextView tvQualityValue = rootView.findViewById(id);
      if (tvQualityValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Like every lookup here, findViewById casts to the declared type. A view with this id but
      // another class throws ClassCastException instead of the missing-view error.
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The cast is checked only after all eleven required views
      // are found, and playLayout is passed through even when null.
      return new ArmActivityMineInfoLayoutBinding((FrameLayout) rootView, ivBack, ivHeadImg,
          llHeadImg, llInfoContent, llNickName, llQuality, llTitle, playLayout, smartRefreshLayout,
          tvNickName, tvQualityValue, tvTitle);
    }
    // Reached only by a break. id still holds the last required id tried, which is the missing
    // one, and getResourceName turns it into a readable package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
