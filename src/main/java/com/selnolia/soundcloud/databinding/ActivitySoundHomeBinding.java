package com.selnolia.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.soundcloud.R;

/**
 * Holds the root and the child views of R.layout.activity_sound_home (written by hand, as the view binding
 * compiler would).
 */
public final class ActivitySoundHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RelativeLayout myLikeTrackLayout;

  @NonNull
  public final ImageView ivMyLikeTrackBg;

  @NonNull
  public final ImageView ivTrack3;

  @NonNull
  public final ImageView ivTrack2;

  @NonNull
  public final RoundedImageView ivTrack1;

  @NonNull
  public final RelativeLayout myLikePlaylistLayout;

  @NonNull
  public final ImageView ivMyLikePlaylistBg;

  @NonNull
  public final ImageView ivPlaylist3;

  @NonNull
  public final ImageView ivPlaylist2;

  @NonNull
  public final RoundedImageView ivPlaylist1;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySoundHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull RoundedImageView ivHead, @NonNull LinearLayout searchLayout, @NonNull RelativeLayout myLikeTrackLayout, @NonNull ImageView ivMyLikeTrackBg, @NonNull ImageView ivTrack3, @NonNull ImageView ivTrack2, @NonNull RoundedImageView ivTrack1, @NonNull RelativeLayout myLikePlaylistLayout, @NonNull ImageView ivMyLikePlaylistBg, @NonNull ImageView ivPlaylist3, @NonNull ImageView ivPlaylist2, @NonNull RoundedImageView ivPlaylist1, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.searchLayout = searchLayout;
    this.myLikeTrackLayout = myLikeTrackLayout;
    this.ivMyLikeTrackBg = ivMyLikeTrackBg;
    this.ivTrack3 = ivTrack3;
    this.ivTrack2 = ivTrack2;
    this.ivTrack1 = ivTrack1;
    this.myLikePlaylistLayout = myLikePlaylistLayout;
    this.ivMyLikePlaylistBg = ivMyLikePlaylistBg;
    this.ivPlaylist3 = ivPlaylist3;
    this.ivPlaylist2 = ivPlaylist2;
    this.ivPlaylist1 = ivPlaylist1;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sound_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.my_like_track_layout;
      RelativeLayout myLikeTrackLayout = rootView.findViewById(id);
      if (myLikeTrackLayout == null) {
        break missingId;
      }

      id = R.id.iv_my_like_track_bg;
      ImageView ivMyLikeTrackBg = rootView.findViewById(id);
      if (ivMyLikeTrackBg == null) {
        break missingId;
      }

      id = R.id.iv_track3;
      ImageView ivTrack3 = rootView.findViewById(id);
      if (ivTrack3 == null) {
        break missingId;
      }

      id = R.id.iv_track2;
      ImageView ivTrack2 = rootView.findViewById(id);
      if (ivTrack2 == null) {
        break missingId;
      }

      id = R.id.iv_track1;
      RoundedImageView ivTrack1 = rootView.findViewById(id);
      if (ivTrack1 == null) {
        break missingId;
      }

      id = R.id.my_like_playlist_layout;
      RelativeLayout myLikePlaylistLayout = rootView.findViewById(id);
      if (myLikePlaylistLayout == null) {
        break missingId;
      }

      id = R.id.iv_my_like_playlist_bg;
      ImageView ivMyLikePlaylistBg = rootView.findViewById(id);
      if (ivMyLikePlaylistBg == null) {
        break missingId;
      }

      id = R.id.iv_playlist3;
      ImageView ivPlaylist3 = rootView.findViewById(id);
      if (ivPlaylist3 == null) {
        break missingId;
      }

      id = R.id.iv_playlist2;
      ImageView ivPlaylist2 = rootView.findViewById(id);
      if (ivPlaylist2 == null) {
        break missingId;
      }

      id = R.id.iv_playlist1;
      RoundedImageView ivPlaylist1 = rootView.findViewById(id);
      if (ivPlaylist1 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySoundHomeBinding((RelativeLayout) rootView, ivBack, ivHead, searchLayout, myLikeTrackLayout, ivMyLikeTrackBg, ivTrack3, ivTrack2, ivTrack1, myLikePlaylistLayout, ivMyLikePlaylistBg, ivPlaylist3, ivPlaylist2, ivPlaylist1, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
