/*
 * Gives typed, final references to the views of activity_emby_server. inflate builds the tree, and
 * bind resolves pb_load, recycler_server, title_back, tv_input_server and tv_refresh in that order
 * before the private constructor stores them with the root. Because the lookups run in sequence, a
 * layout lacking several of them reports only the first: lacking both title_back and tv_refresh
 * names title_back. Each lookup assignment casts to the field's declared type, so an id carried by
 * a view of another class throws ClassCastException instead of the missing-id error.
 */
package com.selnolia.control.phone.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.selnolia.control.phone.online.R;
import com.selnolia.view.CenterVerticalRecyclerView;
import com.zalnorel.mylibrary.view.DrawableTextView;

/**
 * Binding for activity_emby_server, written from what its screen reads: the views below, by these ids.
 */
public final class ActivityEmbyServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final CenterVerticalRecyclerView recyclerServer;

  @NonNull
  public final View titleBack;

  @NonNull
  public final DrawableTextView tvInputServer;

  @NonNull
  public final DrawableTextView tvRefresh;

  private ActivityEmbyServerBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoad, @NonNull CenterVerticalRecyclerView recyclerServer, @NonNull View titleBack, @NonNull DrawableTextView tvInputServer, @NonNull DrawableTextView tvRefresh) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.recyclerServer = recyclerServer;
    this.titleBack = titleBack;
    this.tvInputServer = tvInputServer;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent: the root gets no LayoutParams from a parent and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityEmbyServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emby_server, parent, false);
    // Attaching is done here rather than by the inflater, so a true flag needs a non-null parent
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyServerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.recycler_server;
      CenterVerticalRecyclerView recyclerServer = rootView.findViewById(id);
      if (recyclerServer == null) {
        break missingId;
      }

      id = R.id.title_back;
      View titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.tv_input_server;
      DrawableTextView tvInputServer = rootView.findViewById(id);
      if (tvInputServer == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      DrawableTextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which is what lets every field be
      // marked @NonNull.
      return new ActivityEmbyServerBinding((LinearLayout) rootView, pbLoad, recyclerServer, titleBack, tvInputServer, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
