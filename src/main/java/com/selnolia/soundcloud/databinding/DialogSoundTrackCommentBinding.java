package com.selnolia.soundcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.soundcloud.R;

/**
 * Holds the root and the child views of R.layout.dialog_sound_track_comment (written by hand, as the view binding
 * compiler would).
 */
public final class DialogSoundTrackCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subInfo;

  @NonNull
  public final TextView tvWrite;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView playlistList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView cancel;

  private DialogSoundTrackCommentBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView icon, @NonNull TextView title, @NonNull TextView subInfo, @NonNull TextView tvWrite, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView playlistList, @NonNull TextView tvEmpty, @NonNull ProgressBar pbLoad, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subInfo = subInfo;
    this.tvWrite = tvWrite;
    this.refreshLayout = refreshLayout;
    this.playlistList = playlistList;
    this.tvEmpty = tvEmpty;
    this.pbLoad = pbLoad;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoundTrackCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoundTrackCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sound_track_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoundTrackCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.sub_info;
      TextView subInfo = rootView.findViewById(id);
      if (subInfo == null) {
        break missingId;
      }

      id = R.id.tv_write;
      TextView tvWrite = rootView.findViewById(id);
      if (tvWrite == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.playlist_list;
      RecyclerView playlistList = rootView.findViewById(id);
      if (playlistList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      return new DialogSoundTrackCommentBinding((LinearLayout) rootView, icon, title, subInfo, tvWrite, refreshLayout, playlistList, tvEmpty, pbLoad, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
