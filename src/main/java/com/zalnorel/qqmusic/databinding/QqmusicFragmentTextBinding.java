/*
 * Wraps the qqmusic_fragment_text layout, which has a LinearLayout root and two TextViews exposed
 * as tvContent and tvEmpty. inflate builds the tree and hands it to bind. bind looks up both
 * children in order and throws on the first one missing, so a returned binding always has both.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

public final class QqmusicFragmentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEmpty;

  private QqmusicFragmentTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicFragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicFragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout parameters. Attaching is done by addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.qqmusic_fragment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicFragmentTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_content is checked first, so if both children are missing the exception names
      // tv_content.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new QqmusicFragmentTextBinding((LinearLayout) rootView, tvContent, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
