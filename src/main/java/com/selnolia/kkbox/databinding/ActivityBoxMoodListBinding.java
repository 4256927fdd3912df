package com.selnolia.kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selnolia.kkbox.R;

/**
 * Typed handles to the views of activity_box_mood_list: title bar, a short track section with its "more", and the frame the category list goes in.
 */
public final class ActivityBoxMoodListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTrackMore;

  @NonNull
  public final RecyclerView recyclerTrack;

  @NonNull
  public final LinearLayout trackLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrack;

  @NonNull
  public final TextView tvTrackMore;

  private ActivityBoxMoodListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivTrackMore, @NonNull RecyclerView recyclerTrack, @NonNull LinearLayout trackLayout, @NonNull TextView tvTitle, @NonNull TextView tvTrack, @NonNull TextView tvTrackMore) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTrackMore = ivTrackMore;
    this.recyclerTrack = recyclerTrack;
    this.trackLayout = trackLayout;
    this.tvTitle = tvTitle;
    this.tvTrack = tvTrack;
    this.tvTrackMore = tvTrackMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxMoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxMoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_box_mood_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxMoodListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_track_more;
      ImageView ivTrackMore = rootView.findViewById(id);
      if (ivTrackMore == null) {
        break missingId;
      }

      id = R.id.recycler_track;
      RecyclerView recyclerTrack = rootView.findViewById(id);
      if (recyclerTrack == null) {
        break missingId;
      }

      id = R.id.track_layout;
      LinearLayout trackLayout = rootView.findViewById(id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_track;
      TextView tvTrack = rootView.findViewById(id);
      if (tvTrack == null) {
        break missingId;
      }

      id = R.id.tv_track_more;
      TextView tvTrackMore = rootView.findViewById(id);
      if (tvTrackMore == null) {
        break missingId;
      }

      return new ActivityBoxMoodListBinding((RelativeLayout) rootView, ivBack, ivTrackMore, recyclerTrack, trackLayout, tvTitle, tvTrack, tvTrackMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
