/*
 * Wraps a layout whose root view is itself the lyrics view, so one MyManyLrcView object fills both
 * the root and the lyricsView field. Callers either inflate the layout through inflate, which ends
 * in bind, or hand an already inflated root straight to bind.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;
import com.selnolia.streamer.player.view.MyManyLrcView;

public final class FragmentLyricsOldBinding implements ViewBinding {
  @NonNull
  private final MyManyLrcView rootView;

  @NonNull
  public final MyManyLrcView lyricsView;

  private FragmentLyricsOldBinding(@NonNull MyManyLrcView rootView,
      @NonNull MyManyLrcView lyricsView) {
    this.rootView = rootView;
    this.lyricsView = lyricsView;
  }

  @Override
  @NonNull
  public MyManyLrcView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLyricsOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLyricsOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lyrics_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLyricsOldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here: the root is cast directly, and a root of another class fails
    // with ClassCastException.
    MyManyLrcView lyricsView = (MyManyLrcView) rootView;

    return new FragmentLyricsOldBinding((MyManyLrcView) rootView, lyricsView);
  }
}
