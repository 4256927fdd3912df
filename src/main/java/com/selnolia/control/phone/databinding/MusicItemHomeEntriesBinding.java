/*
 * Binds music_item_home_entries, a LinearLayout holding a title text and a RecyclerView named
 * list. inflate creates the tree, and bind looks up both ids. bind returns the binding, or throws
 * with the name of the first id missing. The RecyclerView is only located and stored; no adapter
 * or layout manager is set here.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class MusicItemHomeEntriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id list must be a RecyclerView or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private MusicItemHomeEntriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicItemHomeEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicItemHomeEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is left to the addView call that follows.
    View root = inflater.inflate(R.layout.music_item_home_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicItemHomeEntriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // list is looked up before title, so a layout lacking both reports list.
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout.
      return new MusicItemHomeEntriesBinding((LinearLayout) rootView, list, title);
    }
    // The message carries the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
