/*
 * Binds the dialog_poster_movie_search_pople layout to typed view fields. inflate expands the
 * layout and always hands its root to bind. bind finds nine child views by id and passes them,
 * with the root cast to RelativeLayout, to the private constructor. Because bind throws on the
 * first missing id instead of returning a partial result, every field of an existing instance is
 * non-null.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class DialogPosterMovieSearchPopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView tvNoContent;

  @NonNull
  public final TextView tvTitle;

  private DialogPosterMovieSearchPopleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView close, @NonNull RelativeLayout contentLayout, @NonNull EditText etSearch,
      @NonNull RecyclerView menuList, @NonNull ProgressBar pbLoad, @NonNull TextView save,
      @NonNull TextView search, @NonNull TextView tvNoContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.contentLayout = contentLayout;
    this.etSearch = etSearch;
    this.menuList = menuList;
    this.pbLoad = pbLoad;
    this.save = save;
    this.search = search;
    this.tvNoContent = tvNoContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPosterMovieSearchPopleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPosterMovieSearchPopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent; a
    // given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_poster_movie_search_pople, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPosterMovieSearchPopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out to the error path; the success path returns inside the block,
    // so the lines after it run only when a view is missing.
    missingId: {
      id = R.id.close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      TextView tvNoContent = rootView.findViewById(id);
      if (tvNoContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogPosterMovieSearchPopleBinding((RelativeLayout) rootView, close,
          contentLayout, etSearch, menuList, pbLoad, save, search, tvNoContent, tvTitle);
    }
    // id holds the first lookup that failed: if close and content_layout are found but et_search
    // is not, the message names et_search, and the later views are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
