/*
 * Binds the views of the qqmusic_fragment_home_singer layout to typed fields: two separate lists
 * (letterTabs and recyclerView), a refresh container, a progress bar, and an empty-state image and
 * text. inflate produces the view tree and passes it to bind. bind finds all seven children by id,
 * throws at the first one missing, and otherwise returns a binding whose fields stay fixed.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class QqmusicFragmentHomeSingerBinding implements ViewBinding {
  /**
   * This is the root handed to bind and returned by getRoot. The public view fields are its
   * descendants, found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView letterTabs;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  private QqmusicFragmentHomeSingerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView letterTabs, @NonNull ProgressBar pbLoad,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivEmpty = ivEmpty;
    this.letterTabs = letterTabs;
    this.pbLoad = pbLoad;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicFragmentHomeSingerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no container-derived layout
    // params. The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicFragmentHomeSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false during inflation, and the flag is applied by the manual addView below.
    // Setting attachToParent while passing a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.qqmusic_fragment_home_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicFragmentHomeSingerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // The lookups go from empty_layout to tv_empty in field order. If several are absent, only the
    // earliest is named in the exception.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.letterTabs;
      // The two RecyclerView fields come from different ids, letterTabs here and recycler_view
      // below, so each field gets the list carrying its own id. A non-RecyclerView under this id
      // throws ClassCastException when assigned.
      RecyclerView letterTabs = rootView.findViewById(id);
      if (letterTabs == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // This is reached only when all seven views were found. If the root is not a RelativeLayout,
      // the cast throws ClassCastException.
      return new QqmusicFragmentHomeSingerBinding((RelativeLayout) rootView, emptyLayout, ivEmpty,
          letterTabs, pbLoad, recyclerView, refreshLayout, tvEmpty);
    }
    // After a break, id is the lookup that returned null. Its full resource name, for example
    // ending in ":id/letterTabs", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
