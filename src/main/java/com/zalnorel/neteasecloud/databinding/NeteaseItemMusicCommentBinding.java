/*
 * Binds a comment item: a LinearLayout root holding TextViews for the liked count, title and
 * content. bind looks up the three TextViews by id and throws on the first missing one. It also
 * exposes the root through a second public field next to getRoot.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;

public final class NeteaseItemMusicCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same LinearLayout object as the public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView likedCount;

  /**
   * Not found by id: bind fills it with the root view itself, cast to LinearLayout, so this field
   * and getRoot give one object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  private NeteaseItemMusicCommentBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView likedCount, @NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView tvContent) {
    this.rootView_ = rootView_;
    this.likedCount = likedCount;
    this.rootView = rootView;
    this.title = title;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NeteaseItemMusicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is returned detached unless attachToParent is true, in which case parent must be
   * non-null for addView.
   */
  @NonNull
  public static NeteaseItemMusicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.netease_item_music_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemMusicCommentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the message after the block names the one that
    // returned null.
    int id;
    missingId: {
      id = R.id.likedCount;
      TextView likedCount = rootView.findViewById(id);
      if (likedCount == null) {
        break missingId;
      }

      // No null check is needed because the root is already in hand; the cast throws
      // ClassCastException if it is not a LinearLayout, before title is looked up.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new NeteaseItemMusicCommentBinding((LinearLayout) rootView, likedCount, rootView1,
          title, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
