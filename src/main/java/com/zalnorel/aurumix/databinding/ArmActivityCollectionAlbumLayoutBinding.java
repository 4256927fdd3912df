/*
 * Holds typed references to the views of the album collection layout, resolved once by bind.
 * inflate builds the view tree and passes its root to bind. bind finds each required view by ID
 * and throws an exception naming the first one that is absent. playLayout differs from the other
 * fields: it is looked up without a check, so its absence leaves that field null instead of
 * stopping the bind.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ArmActivityCollectionAlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout llTitle;

  /**
   * May be null when the layout in use has no view with this ID; code that uses this binding must
   * test it before use.
   */
  @Nullable
  public final RelativeLayout playLayout;

  /**
   * Required; binding fails if this layout has no view with ID progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAlbumList;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Unlike tvEmpty in the album detail binding, this one is a text view, so setText is available.
   */
  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private; bind calls it once all required views are found, passing playLayout through as found,
   * null included.
   */
  private ArmActivityCollectionAlbumLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull FrameLayout llTitle,
      @Nullable RelativeLayout playLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAlbumList, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvEmpty, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.playLayout = playLayout;
    this.progressBar = progressBar;
    this.rvAlbumList = rvAlbumList;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmActivityCollectionAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArmActivityCollectionAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.arm_activity_collection_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArmActivityCollectionAlbumLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view; the
    // playLayout lookup does not touch id.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      // play_layout is optional in this layout
      RelativeLayout playLayout = rootView.findViewById(R.id.play_layout);

      // Checked right after the optional lookup; id is set again here, so a missing progress bar
      // is reported under its own name.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The list view for this layout; its field name differs from recyclerView in the album
      // detail binding.
      id = R.id.rv_album_list;
      RecyclerView rvAlbumList = rootView.findViewById(id);
      if (rvAlbumList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Must resolve to an AppCompatTextView here, or the typed assignment throws
      // ClassCastException.
      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven required views were found; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new ArmActivityCollectionAlbumLayoutBinding((ConstraintLayout) rootView, ivBack, llTitle,
          playLayout, progressBar, rvAlbumList, smartRefreshLayout, tvEmpty, tvTitle);
    }
    // Only required IDs can reach this point, so the optional play_layout never appears in this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
