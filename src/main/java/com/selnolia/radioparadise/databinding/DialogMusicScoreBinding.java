/*
 * Binds the dialog_music_score layout to four typed fields: a cancel image, a progress bar, a
 * TvRecyclerView and a title. inflate builds the layout without attaching it during inflation and
 * passes the result to bind. bind finds the four views in order and either returns a fully
 * populated instance or throws NullPointerException naming the first missing ID. getRoot returns
 * the RelativeLayout that bind received.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.view.tv_recyclerview.widget.TvRecyclerView;
import com.selnolia.radioparadise.R;

public final class DialogMusicScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TvRecyclerView recyclerScore;

  @NonNull
  public final TextView tvTitle;

  private DialogMusicScoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ProgressBar pbLoad, @NonNull TvRecyclerView recyclerScore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.pbLoad = pbLoad;
    this.recyclerScore = recyclerScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent only shapes the root's layout params during inflation; the root is added to
   * it separately, and only if attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static DialogMusicScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_music_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_cancel, pb_load, recycler_score and tv_title in that order. A view with the right ID
   * but a different class fails at the typed assignment with ClassCastException rather than
   * reaching the null check.
   */
  @NonNull
  public static DialogMusicScoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.recycler_score;
      TvRecyclerView recyclerScore = rootView.findViewById(id);
      if (recyclerScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMusicScoreBinding((RelativeLayout) rootView, ivCancel, pbLoad,
          recyclerScore, tvTitle);
    }
    // Reached only through a break, so id is the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
