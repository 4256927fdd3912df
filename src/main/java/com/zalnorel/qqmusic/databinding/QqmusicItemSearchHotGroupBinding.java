/*
 * Binds a group whose LinearLayout root holds a TextView with ID tv_title and a RecyclerView with
 * ID recycler_sub. inflate creates the layout and passes its root to bind. bind looks up
 * recycler_sub and then tv_title, and throws a NullPointerException naming the first one missing.
 * The binding only stores the views, so giving the RecyclerView an adapter and a layout manager is
 * left to the caller.
 */
package com.zalnorel.qqmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.qqmusic.R;

/**
 * 热搜分组布局：标题 + {@link androidx.recyclerview.widget.RecyclerView}。
 */
public final class QqmusicItemSearchHotGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is only the reference found in the layout. bind sets neither an adapter nor a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recyclerSub;

  @NonNull
  public final TextView tvTitle;

  private QqmusicItemSearchHotGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerSub, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerSub = recyclerSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicItemSearchHotGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicItemSearchHotGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root rather than the parent is returned. The parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.qqmusic_item_search_hot_group, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicItemSearchHotGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.recycler_sub;
      // The result is cast to the androidx RecyclerView, so the layout must declare that class
      // under this ID.
      RecyclerView recyclerSub = rootView.findViewById(id);
      if (recyclerSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new QqmusicItemSearchHotGroupBinding((LinearLayout) rootView, recyclerSub, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
