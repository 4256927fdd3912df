/*
 * Binds the views of the qqmusic_fragment_home_longaudio layout to typed fields: a refreshable
 * content list, a progress bar, and an empty-state group made of an image and a text. inflate
 * turns the layout into a view tree and hands it to bind. bind looks up each of the six children
 * by id and builds the binding only when all of them exist. Otherwise it throws, naming the first
 * id it could not find.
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

public final class QqmusicFragmentHomeLongaudioBinding implements ViewBinding {
  /**
   * This is the view bind received, and getRoot returns it unchanged. It must be a RelativeLayout,
   * because bind casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  private QqmusicFragmentHomeLongaudioBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contentList, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView ivEmpty, @NonNull ProgressBar pbLoad,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.emptyLayout = emptyLayout;
    this.ivEmpty = ivEmpty;
    this.pbLoad = pbLoad;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QqmusicFragmentHomeLongaudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the result carries no parent layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QqmusicFragmentHomeLongaudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Instead, addView below runs only when attachToParent is set,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.qqmusic_fragment_home_longaudio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QqmusicFragmentHomeLongaudioBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // The ids are checked in field order, starting with contentList and ending with tv_empty. The
    // exception names only the earliest one that is absent.
    missingId: {
      id = R.id.contentList;
      // findViewById searches the whole subtree under rootView. Assigning to RecyclerView casts
      // the result, so a different view class with this id throws ClassCastException.
      RecyclerView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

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

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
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

      // All six lookups succeeded here. The root is still cast, so a non-RelativeLayout root
      // throws ClassCastException.
      return new QqmusicFragmentHomeLongaudioBinding((RelativeLayout) rootView, contentList,
          emptyLayout, ivEmpty, pbLoad, refreshLayout, tvEmpty);
    }
    // id holds the failed lookup. getResourceName resolves it, for example to a name ending in
    // ":id/refresh_layout" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
