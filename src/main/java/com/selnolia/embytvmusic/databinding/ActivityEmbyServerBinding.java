/*
 * Collects the views of activity_emby_server into a binding whose root is a RelativeLayout.
 * inflate produces the hierarchy and defers to bind, which finds btn_layout, pb_load,
 * recycler_server, tv_input_server, tv_no_content, tv_refresh and tv_title in that order before
 * calling the private constructor. A binding is created only once all seven lookups succeed, so
 * every field is non-null for its lifetime. The first absent id aborts bind with a
 * NullPointerException naming it; a view or root of the wrong class aborts with ClassCastException
 * instead.
 */
package com.selnolia.embytvmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.mylibrary.view.DrawableTextView;
import com.selnolia.embytvmusic.R;
import com.selnolia.view.CenterVerticalRecyclerView;

public final class ActivityEmbyServerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final CenterVerticalRecyclerView recyclerServer;

  @NonNull
  public final DrawableTextView tvInputServer;

  @NonNull
  public final TextView tvNoContent;

  @NonNull
  public final DrawableTextView tvRefresh;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvNoContent and tvTitle are both TextView, so swapping them in bind's call would compile and
   * silently cross the two fields; the same holds for tvInputServer and tvRefresh.
   */
  private ActivityEmbyServerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull ProgressBar pbLoad,
      @NonNull CenterVerticalRecyclerView recyclerServer, @NonNull DrawableTextView tvInputServer,
      @NonNull TextView tvNoContent, @NonNull DrawableTextView tvRefresh,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.pbLoad = pbLoad;
    this.recyclerServer = recyclerServer;
    this.tvInputServer = tvInputServer;
    this.tvNoContent = tvNoContent;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmbyServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmbyServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; attachToRoot is false, so the inflater never adds
    // the view itself.
    View root = inflater.inflate(R.layout.activity_emby_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmbyServerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If only tv_no_content is missing, the first four lookups succeed, id is set to
    // R.id.tv_no_content, and the break skips the remaining lookups and the return.
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_input_server;
      DrawableTextView tvInputServer = rootView.findViewById(id);
      if (tvInputServer == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      TextView tvNoContent = rootView.findViewById(id);
      if (tvNoContent == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      DrawableTextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after every id was found.
      return new ActivityEmbyServerBinding((RelativeLayout) rootView, btnLayout, pbLoad,
          recyclerServer, tvInputServer, tvNoContent, tvRefresh, tvTitle);
    }
    // Converts the failing int id to its resource name so the message identifies the view, for
    // example one ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
