/*
 * Binds the home screen's layout. inflate creates the view tree from calmradio_activity_home, and
 * bind fetches eleven required children by id: login controls, the fragment container, search
 * views, the top bar and tabs, the logo, progress and message views. bind then passes them to the
 * private constructor. A missing id causes NullPointerException naming the first one absent, and
 * the root must be a FrameLayout because bind casts it. Once bound, every public field is
 * non-null.
 */
package com.zalnorel.calmradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.calmradio.R;
import com.zalnorel.calmradio.view.CalmRadioTabLayout;
import com.selnolia.view.focus.FocusNavLinearLayout;

public final class CalmradioActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * Looked up like any other child view. Its declared type must match the layout element, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final FocusNavLinearLayout layoutTopBar;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout searchLayout;

  /**
   * A CalmRadioTabLayout, so the layout element with id topMenuTabs must be that class or a
   * subclass.
   */
  @NonNull
  public final CalmRadioTabLayout topMenuTabs;

  @NonNull
  public final TextView tvMessage;

  private CalmradioActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnLogin,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivSearch,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutLogin,
      @NonNull FocusNavLinearLayout layoutTopBar, @NonNull ImageView logoIcon,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout searchLayout,
      @NonNull CalmRadioTabLayout topMenuTabs, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.fragmentContainerView = fragmentContainerView;
    this.ivSearch = ivSearch;
    this.layoutContent = layoutContent;
    this.layoutLogin = layoutLogin;
    this.layoutTopBar = layoutTopBar;
    this.logoIcon = logoIcon;
    this.progressBar = progressBar;
    this.searchLayout = searchLayout;
    this.topMenuTabs = topMenuTabs;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalmradioActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored rather than resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalmradioActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs. The
    // parent still contributes layout params, and adding to it happens below.
    View root = inflater.inflate(R.layout.calmradio_activity_home, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalmradioActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each search means that, after a break, id names the view that was not
      // found. Example: if btn_login is present but iv_search is absent, the block stops at
      // iv_search and the later ids are never checked.
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = rootView.findViewById(id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = rootView.findViewById(id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_topBar;
      FocusNavLinearLayout layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.logoIcon;
      ImageView logoIcon = rootView.findViewById(id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      FrameLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.topMenuTabs;
      CalmRadioTabLayout topMenuTabs = rootView.findViewById(id);
      if (topMenuTabs == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. A root that is not a FrameLayout fails
      // this cast with ClassCastException.
      return new CalmradioActivityHomeBinding((FrameLayout) rootView, btnLogin,
          fragmentContainerView, ivSearch, layoutContent, layoutLogin, layoutTopBar, logoIcon,
          progressBar, searchLayout, topMenuTabs, tvMessage);
    }
    // Runs only after a break. getResourceName converts the numeric id to its package:id/name
    // form, such as ...:id/tv_message, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception signals that the layout lacks a view the binding requires, not that a null
    // argument was passed in.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
