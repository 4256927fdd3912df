/*
 * Keeps typed references to the views of the comment_item layout. Either inflate overload builds
 * the tree from that layout and passes it to bind, which resolves ten child views by id under a
 * RelativeLayout root and hands them to the private constructor. bind also accepts a tree that was
 * inflated elsewhere. Since construction runs only through bind, every public field is assigned
 * once and is never null. A missing child ends in a NullPointerException naming its id, and a root
 * of another class fails the cast in bind.
 */
package com.selnolia.radioparadise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.radioparadise.R;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout downLayout;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView tvDownCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUpCount;

  @NonNull
  public final LinearLayout upLayout;

  @NonNull
  public final WebView wvMessage;

  /**
   * Private, so the only way in is bind, which has already checked each argument against null.
   */
  private CommentItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout downLayout,
      @NonNull ImageView ivDown, @NonNull ImageView ivUp, @NonNull ProgressBar pbLoad,
      @NonNull TextView tvDownCount, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvUpCount, @NonNull LinearLayout upLayout, @NonNull WebView wvMessage) {
    this.rootView = rootView;
    this.downLayout = downLayout;
    this.ivDown = ivDown;
    this.ivUp = ivUp;
    this.pbLoad = pbLoad;
    this.tvDownCount = tvDownCount;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUpCount = tvUpCount;
    this.upLayout = upLayout;
    this.wvMessage = wvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no LayoutParams, so prefer the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so root is the layout's own root
    // and not the parent that an attached inflate returns, which bind's cast relies on.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.down_layout;
      // findViewById is generic, so a view of another class under this id fails here with
      // ClassCastException, not with null.
      LinearLayout downLayout = rootView.findViewById(id);
      if (downLayout == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView ivUp = rootView.findViewById(id);
      // If down_layout and iv_down exist but iv_up does not, id still holds iv_up at the break, so
      // the message names iv_up and later ids are never looked up.
      if (ivUp == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tv_down_count;
      TextView tvDownCount = rootView.findViewById(id);
      if (tvDownCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_up_count;
      TextView tvUpCount = rootView.findViewById(id);
      if (tvUpCount == null) {
        break missingId;
      }

      id = R.id.up_layout;
      LinearLayout upLayout = rootView.findViewById(id);
      if (upLayout == null) {
        break missingId;
      }

      id = R.id.wv_message;
      WebView wvMessage = rootView.findViewById(id);
      if (wvMessage == null) {
        break missingId;
      }

      return new CommentItemBinding((RelativeLayout) rootView, downLayout, ivDown, ivUp, pbLoad,
          tvDownCount, tvName, tvTime, tvUpCount, upLayout, wvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
