/*
 * Binds the views of the fragment_sub layout to typed fields so callers reach them without
 * repeated lookups. The inflate overloads build the view tree from R.layout.fragment_sub and hand
 * its root to bind. bind looks up each child by ID, wraps the included title view in an
 * IncludeTitleBinding and passes everything to the private constructor. A binding can only be
 * obtained through bind or inflate, and bind either returns a fully populated instance or throws.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selnolia.control.phone.R;

public final class FragmentSubBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a root of any other type fails with
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToQueue;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView favor;

  /**
   * Child binding over the included title layout, created by IncludeTitleBinding.bind on the view
   * found under R.id.file_title_layout rather than holding the raw view.
   */
  @NonNull
  public final IncludeTitleBinding fileTitleLayout;

  /**
   * This and the other Nullable fields are looked up without a presence check, so each holds null
   * when the inflated layout has no view with that ID; callers must test them before use.
   */
  @Nullable
  public final FrameLayout fragmentContainerInner;

  @Nullable
  public final ImageView headerMore;

  @NonNull
  public final ImageView hint;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RecyclerView pathList;

  @NonNull
  public final ProgressBar pbLoad;

  @Nullable
  public final SmartRefreshLayout refreshLayout;

  @Nullable
  public final ImageView sort;

  @NonNull
  public final ImageView sortFolderMusic;

  @NonNull
  public final TextView titleBarText;

  @Nullable
  public final ImageView titleIvBg;

  /**
   * Unlike fileTitleLayout, this is kept as a plain View with no child binding.
   */
  @NonNull
  public final View titleLayout;

  @NonNull
  public final ImageView viewport;

  private FragmentSubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addToQueue,
      @NonNull ImageView back, @NonNull ImageView favor, @NonNull IncludeTitleBinding fileTitleLayout,
      @Nullable FrameLayout fragmentContainerInner, @Nullable ImageView headerMore,
      @NonNull ImageView hint, @NonNull RecyclerView list, @NonNull LinearLayout llContent,
      @NonNull ImageView menu, @NonNull RecyclerView pathList, @NonNull ProgressBar pbLoad,
      @Nullable SmartRefreshLayout refreshLayout, @Nullable ImageView sort,
      @NonNull ImageView sortFolderMusic, @NonNull TextView titleBarText,
      @Nullable ImageView titleIvBg, @NonNull View titleLayout, @NonNull ImageView viewport) {
    this.rootView = rootView;
    this.addToQueue = addToQueue;
    this.back = back;
    this.favor = favor;
    this.fileTitleLayout = fileTitleLayout;
    this.fragmentContainerInner = fragmentContainerInner;
    this.headerMore = headerMore;
    this.hint = hint;
    this.list = list;
    this.llContent = llContent;
    this.menu = menu;
    this.pathList = pathList;
    this.pbLoad = pbLoad;
    this.refreshLayout = refreshLayout;
    this.sort = sort;
    this.sortFolderMusic = sortFolderMusic;
    this.titleBarText = titleBarText;
    this.titleIvBg = titleIvBg;
    this.titleLayout = titleLayout;
    this.viewport = viewport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from it.
    // Attachment is always false here and is done by hand below, which keeps the returned view as
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sub, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubBinding bind(@NonNull View rootView) {
    // Optional views stay null when absent; a missing required view throws.
    int id;
    // Each required lookup first stores its ID in id, then breaks out of this block when the view
    // is missing. The code after the block therefore sees the ID of the first missing required
    // view, in lookup order. For example, if back is found but favor is not, id holds R.id.favor
    // when the exception is built.
    missingId: {
      id = R.id.add_to_queue;
      ImageView addToQueue = rootView.findViewById(id);
      if (addToQueue == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.favor;
      ImageView favor = rootView.findViewById(id);
      if (favor == null) {
        break missingId;
      }

      id = R.id.file_title_layout;
      View fileTitleLayout = rootView.findViewById(id);
      if (fileTitleLayout == null) {
        break missingId;
      }
      // Reached only once the included view exists, so IncludeTitleBinding.bind is never handed
      // null here.
      IncludeTitleBinding binding_fileTitleLayout = IncludeTitleBinding.bind(fileTitleLayout);

      // Optional lookups skip the id assignment, so a later failure never reports one of their
      // IDs.
      FrameLayout fragmentContainerInner = rootView.findViewById(R.id.fragment_container_inner);

      ImageView headerMore = rootView.findViewById(R.id.header_more);

      id = R.id.hint;
      ImageView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.path_list;
      RecyclerView pathList = rootView.findViewById(id);
      if (pathList == null) {
        break missingId;
      }

      id = R.id.pb_load;
      ProgressBar pbLoad = rootView.findViewById(id);
      if (pbLoad == null) {
        break missingId;
      }

      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);

      ImageView sort = rootView.findViewById(R.id.sort);

      id = R.id.sort_folder_music;
      ImageView sortFolderMusic = rootView.findViewById(id);
      if (sortFolderMusic == null) {
        break missingId;
      }

      id = R.id.title_bar_text;
      TextView titleBarText = rootView.findViewById(id);
      if (titleBarText == null) {
        break missingId;
      }

      ImageView titleIvBg = rootView.findViewById(R.id.title_iv_bg);

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewport;
      ImageView viewport = rootView.findViewById(id);
      if (viewport == null) {
        break missingId;
      }

      return new FragmentSubBinding((ConstraintLayout) rootView, addToQueue, back, favor,
          binding_fileTitleLayout, fragmentContainerInner, headerMore, hint, list, llContent, menu,
          pathList, pbLoad, refreshLayout, sort, sortFolderMusic, titleBarText, titleIvBg,
          titleLayout, viewport);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
