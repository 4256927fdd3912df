/*
 * Binds the fragment_detail_lrc layout, whose only required child is a MyManyLrcView with id
 * lyrics. inflate builds the layout detached and passes its root to bind. bind throws
 * NullPointerException naming the id if lyrics is absent; otherwise it casts the root to
 * RelativeLayout and constructs the binding.
 */
package com.selnolia.streamer.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.view.MyManyLrcView;

public final class FragmentDetailLrcBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyManyLrcView lyrics;

  private FragmentDetailLrcBinding(@NonNull RelativeLayout rootView,
      @NonNull MyManyLrcView lyrics) {
    this.rootView = rootView;
    this.lyrics = lyrics;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailLrcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailLrcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; with attachToParent true and a null parent, parent.addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_detail_lrc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailLrcBinding bind(@NonNull View rootView) {
    int id = R.id.lyrics;
    MyManyLrcView lyrics = rootView.findViewById(id);
    if (lyrics == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root given to bind is not a RelativeLayout.
    return new FragmentDetailLrcBinding((RelativeLayout) rootView, lyrics);
  }
}
