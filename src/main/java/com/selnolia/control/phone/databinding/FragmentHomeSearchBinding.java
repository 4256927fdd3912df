/*
 * Binds the five required views of the fragment_home_search layout, including a
 * FragmentContainerView, plus its RelativeLayout root, to final fields. The inflate methods and
 * bind all end in one lookup pass. That pass builds an instance only when every id resolves under
 * the root, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentHomeSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerInner;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout search;

  @NonNull
  public final LinearLayout searchEmptyLayout;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind, with all five views already checked for null.
   */
  private FragmentHomeSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainerInner, @NonNull ImageView iv,
      @NonNull RelativeLayout search, @NonNull LinearLayout searchEmptyLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.fragmentContainerInner = fragmentContainerInner;
    this.iv = iv;
    this.search = search;
    this.searchEmptyLayout = searchEmptyLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind. Attaching, when asked
    // for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go from fragment_container_inner to title. If, say, search_empty_layout is missing,
    // three lookups succeed and id is R.id.search_empty_layout at the break, so title is never
    // checked.
    missingId: {
      id = R.id.fragment_container_inner;
      FragmentContainerView fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.search;
      RelativeLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_empty_layout;
      LinearLayout searchEmptyLayout = rootView.findViewById(id);
      if (searchEmptyLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentHomeSearchBinding((RelativeLayout) rootView, fragmentContainerInner, iv,
          search, searchEmptyLayout, title);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
