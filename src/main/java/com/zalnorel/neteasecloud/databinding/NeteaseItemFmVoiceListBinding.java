/*
 * Gives typed access to the views of one netease_item_fm_voice_list layout: content, cover image,
 * creator and play-count labels, a play icon, a playing layout and a title. Both inflate overloads
 * build the tree and pass it to bind. bind looks up each child id in order and builds an instance
 * through the private constructor. The layout root is stored twice: as the private root field that
 * getRoot returns, and as the public rootView field. A missing id stops binding with an exception
 * that names it.
 */
package com.zalnorel.neteasecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.neteasecloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NeteaseItemFmVoiceListBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as the public rootView field, because bind passes the
   * cast root view for both.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView creator;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final RelativeLayout playingLayout;

  /**
   * Not found by id: bind fills it by casting the root itself, so it can never cause a
   * missing-view failure.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private NeteaseItemFmVoiceListBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
      @NonNull RoundedImageView coverImage, @NonNull TextView creator, @NonNull ImageView play,
      @NonNull TextView playCount, @NonNull RelativeLayout playingLayout,
      @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.root = root;
    this.content = content;
    this.coverImage = coverImage;
    this.creator = creator;
    this.play = play;
    this.playCount = playCount;
    this.playingLayout = playingLayout;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NeteaseItemFmVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeteaseItemFmVoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, which bind needs; attaching is
    // done by the following addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.netease_item_fm_voice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NeteaseItemFmVoiceListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // The first lookup that returns null breaks out, and id then names the view to report.
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = (RoundedImageView) rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.creator;
      TextView creator = (TextView) rootView.findViewById(id);
      if (creator == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playCount;
      TextView playCount = (TextView) rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.playingLayout;
      RelativeLayout playingLayout = (RelativeLayout) rootView.findViewById(id);
      if (playingLayout == null) {
        break missingId;
      }

      // Casts the root instead of searching by id, so no id is assigned and this step cannot break
      // out; it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The first argument casts the same root again, so getRoot and rootView return one and the
      // same view.
      return new NeteaseItemFmVoiceListBinding((LinearLayout) rootView, content, coverImage,
          creator, play, playCount, playingLayout, rootView_, title);
    }
    // Runs only after a break and uses the id of the first missing child from the sequence above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
