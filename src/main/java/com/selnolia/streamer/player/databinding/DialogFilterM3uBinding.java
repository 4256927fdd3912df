/*
 * Wraps the dialog_filter_m3u layout: a LinearLayout root plus six child views, including two
 * RelativeLayouts and a nested LinearLayout. inflate creates the view tree and delegates to bind,
 * which resolves each child id in turn. bind returns an instance only when all six children are
 * present; otherwise it throws with the name of the first missing id. Every field is final and
 * non-null once the instance is constructed.
 */
package com.selnolia.streamer.player.databinding;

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

import com.selnolia.streamer.player.R;

public final class DialogFilterM3uBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkMsg;

  /**
   * Typed as LinearLayout because bind assigns the view found under content_check to a
   * LinearLayout local; a view of another type under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout contentCheck;

  @NonNull
  public final RelativeLayout contentCover;

  @NonNull
  public final RelativeLayout contentJump;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvContent;

  private DialogFilterM3uBinding(@NonNull LinearLayout rootView, @NonNull TextView checkMsg,
      @NonNull LinearLayout contentCheck, @NonNull RelativeLayout contentCover,
      @NonNull RelativeLayout contentJump, @NonNull ImageView image, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.checkMsg = checkMsg;
    this.contentCheck = contentCheck;
    this.contentCover = contentCover;
    this.contentJump = contentJump;
    this.image = image;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterM3uBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterM3uBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the real parent but attach set to false lets the root take layout params from
    // parent while the call still returns the root rather than the parent. addView then attaches
    // the root only when asked.
    View root = inflater.inflate(R.layout.dialog_filter_m3u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterM3uBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If check_msg and content_check are present but content_cover
      // is missing, the block breaks at content_cover and the three later views are never
      // searched.
      id = R.id.check_msg;
      TextView checkMsg = rootView.findViewById(id);
      if (checkMsg == null) {
        break missingId;
      }

      id = R.id.content_check;
      LinearLayout contentCheck = rootView.findViewById(id);
      if (contentCheck == null) {
        break missingId;
      }

      id = R.id.content_cover;
      RelativeLayout contentCover = rootView.findViewById(id);
      if (contentCover == null) {
        break missingId;
      }

      id = R.id.content_jump;
      RelativeLayout contentJump = rootView.findViewById(id);
      if (contentJump == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogFilterM3uBinding((LinearLayout) rootView, checkMsg, contentCheck,
          contentCover, contentJump, image, tvContent);
    }
    // getResourceName turns the int id into a readable name such as package:id/content_cover for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
