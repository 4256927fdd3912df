/*
 * Holds typed references to the views of the fragment_file layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both routes end in bind, which looks up every
 * child by ID, and the private constructor only stores what bind found. Each public field is final
 * and set once, so a binding reflects the view tree as it was when bind ran. A missing child makes
 * bind throw rather than return a partly filled binding.
 */
package com.selnolia.control.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.file.R;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The root is typed
 * RelativeLayout because bind casts the view it is given to that type.
 */
public final class FragmentFileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView complete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView editProcess;

  @NonNull
  public final EditText etSearch;

  /**
   * Both fileList and pathList are RecyclerViews; nothing here sets a layout manager or adapter on
   * them, so the owning screen must do that before they show anything.
   */
  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final RelativeLayout fileSearch;

  @NonNull
  public final FrameLayout fragmentContainerInner;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RecyclerView pathList;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second ProgressBar with its own ID, scan_progress, separate from progressBar above.
   */
  @NonNull
  public final ProgressBar scanProgress;

  @NonNull
  public final ImageView sear;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final LinearLayout selectedTag;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final RelativeLayout titleLayoutDefault;

  /**
   * The layout holds two title variants, titleLayoutDefault and titleLayoutEdit; this binding only
   * exposes them and leaves the choice of which is visible to the caller.
   */
  @NonNull
  public final RelativeLayout titleLayoutEdit;

  /**
   * Private so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull TextView cancel, @NonNull TextView complete, @NonNull ImageView edit,
      @NonNull ImageView editProcess, @NonNull EditText etSearch, @NonNull RecyclerView fileList,
      @NonNull RelativeLayout fileSearch, @NonNull FrameLayout fragmentContainerInner,
      @NonNull ImageView menu, @NonNull RecyclerView pathList, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar scanProgress, @NonNull ImageView sear, @NonNull TextView selectAll,
      @NonNull LinearLayout selectedTag, @NonNull TextView title, @NonNull TextView title2,
      @NonNull FrameLayout titleLayout, @NonNull RelativeLayout titleLayoutDefault,
      @NonNull RelativeLayout titleLayoutEdit) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.complete = complete;
    this.edit = edit;
    this.editProcess = editProcess;
    this.etSearch = etSearch;
    this.fileList = fileList;
    this.fileSearch = fileSearch;
    this.fragmentContainerInner = fragmentContainerInner;
    this.menu = menu;
    this.pathList = pathList;
    this.progressBar = progressBar;
    this.scanProgress = scanProgress;
    this.sear = sear;
    this.selectAll = selectAll;
    this.selectedTag = selectedTag;
    this.title = title;
    this.title2 = title2;
    this.titleLayout = titleLayout;
    this.titleLayoutDefault = titleLayoutDefault;
    this.titleLayoutEdit = titleLayoutEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root gets no parent layout params
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params that match the parent's type, and the attach is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent. The root is
      // added before bind, so the binding wraps a view that is already in the hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still holds the ID that failed, and
    // that is the one the error message reports.
    int id;
    // Labelled block: every failed lookup breaks out of it, skips the return and falls through to
    // the throw. Lookups run in field order, so the first missing view is the one reported. For
    // example, if back is present and cancel is absent, the message names cancel even when later
    // views are also missing.
    missingId: {
      id = R.id.back;
      // findViewById searches the root and all of its descendants, so these views may be nested at
      // any depth.
      ImageButton back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_process;
      ImageView editProcess = rootView.findViewById(id);
      if (editProcess == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.file_list;
      RecyclerView fileList = rootView.findViewById(id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.file_search;
      RelativeLayout fileSearch = rootView.findViewById(id);
      if (fileSearch == null) {
        break missingId;
      }

      id = R.id.fragment_container_inner;
      FrameLayout fragmentContainerInner = rootView.findViewById(id);
      if (fragmentContainerInner == null) {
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

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scan_progress;
      ProgressBar scanProgress = rootView.findViewById(id);
      if (scanProgress == null) {
        break missingId;
      }

      id = R.id.sear;
      ImageView sear = rootView.findViewById(id);
      if (sear == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.selected_tag;
      LinearLayout selectedTag = rootView.findViewById(id);
      if (selectedTag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout_default;
      RelativeLayout titleLayoutDefault = rootView.findViewById(id);
      if (titleLayoutDefault == null) {
        break missingId;
      }

      id = R.id.title_layout_edit;
      RelativeLayout titleLayoutEdit = rootView.findViewById(id);
      if (titleLayoutEdit == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a RelativeLayout. Any other root type fails
      // here with a ClassCastException, even when every child was found.
      return new FragmentFileBinding((RelativeLayout) rootView, back, cancel, complete, edit,
          editProcess, etSearch, fileList, fileSearch, fragmentContainerInner, menu, pathList,
          progressBar, scanProgress, sear, selectAll, selectedTag, title, title2, titleLayout,
          titleLayoutDefault, titleLayoutEdit);
    }
    // getResourceName turns the integer ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
