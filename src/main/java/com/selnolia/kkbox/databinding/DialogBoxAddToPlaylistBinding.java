/*
 * Gives typed access to the views of the dialog_box_add_to_playlist layout. inflate builds the
 * tree and passes it to bind, which finds each required view by id and throws a
 * NullPointerException naming the first id it cannot find. Two root references are kept: the
 * private field is the tree's top view, while the public rootView field is whatever view carries
 * the root_view id.
 */
package com.selnolia.kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.kkbox.R;

public final class DialogBoxAddToPlaylistBinding implements ViewBinding {
  /**
   * The top view given to bind, returned by getRoot; it has a trailing underscore because the
   * public rootView field holds a different lookup.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView playlistList;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The LinearLayout found by the root_view id, not the object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvClose;

  private DialogBoxAddToPlaylistBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView line1,
      @NonNull ImageView line2, @NonNull ProgressBar pbLoad,
      @NonNull RecyclerView playlistList, @NonNull RelativeLayout rLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull TextView tvClose) {
    this.rootView_ = rootView_;
    this.line1 = line1;
    this.line2 = line2;
    this.pbLoad = pbLoad;
    this.playlistList = playlistList;
    this.rLayout = rLayout;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.title = title;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogBoxAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBoxAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so it gets layout params from parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_box_add_to_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBoxAddToPlaylistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line1;
      ImageView line1 = (ImageView) rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = (ImageView) rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = (ProgressBar) rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.playlistList;
      RecyclerView playlistList = (RecyclerView) rootView.findViewById(id);
      if (playlistList == null) {
        break missingId;
      }

      // The root is cast directly, so this step has no null check, and a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rLayout = (RelativeLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This local named rootView_ becomes the public rootView field, because the constructor
      // takes it in the position of its rootView parameter.
      id = R.id.root_view;
      LinearLayout rootView_ = (LinearLayout) rootView.findViewById(id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      return new DialogBoxAddToPlaylistBinding((RelativeLayout) rootView, line1, line2, pbLoad,
          playlistList, rLayout, refreshLayout, rootView_, title, tvClose);
    }
    // id still holds the lookup that failed, so the message names that view, in a form such as
    // package:id/pb_load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
