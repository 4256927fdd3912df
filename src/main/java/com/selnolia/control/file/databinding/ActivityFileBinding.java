/*
 * Gives typed access to the twenty-two child views of the activity_file layout plus its
 * RelativeLayout root. The steps are fixed: inflate builds the tree, bind finds each child by ID
 * in a set order, and the private constructor stores them. An instance therefore exists only when
 * every view was found with a compatible class. Several children are containers of different
 * layout classes, such as the FrameLayout titleLayout and the RelativeLayout titleLayoutDefault
 * and titleLayoutEdit, and those declared classes are enforced at lookup.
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

public final class ActivityFileBinding implements ViewBinding {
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

  @NonNull
  public final RecyclerView fileList;

  /**
   * Declared as RelativeLayout, so the element with ID file_search must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout fileSearch;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RelativeLayout musicControlTagLayout;

  @NonNull
  public final RelativeLayout musicControlTagLayoutOld;

  @NonNull
  public final RecyclerView pathList;

  @NonNull
  public final ProgressBar progressBar;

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

  /**
   * Bound from the ID title_2. Field names drop underscores and capitalise the next letter, as
   * with et_search to etSearch and title_layout_edit to titleLayoutEdit.
   */
  @NonNull
  public final TextView title2;

  /**
   * The only FrameLayout field. Changing the XML element under title_layout to another class needs
   * this type, the constructor parameter and the local in bind changed together.
   */
  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final RelativeLayout titleLayoutDefault;

  @NonNull
  public final RelativeLayout titleLayoutEdit;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The twenty-three arguments must keep the same order as the call at the end of bind.
   */
  private ActivityFileBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull TextView cancel, @NonNull TextView complete, @NonNull ImageView edit,
      @NonNull ImageView editProcess, @NonNull EditText etSearch, @NonNull RecyclerView fileList,
      @NonNull RelativeLayout fileSearch, @NonNull ImageView menu,
      @NonNull RelativeLayout musicControlTagLayout,
      @NonNull RelativeLayout musicControlTagLayoutOld, @NonNull RecyclerView pathList,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar scanProgress, @NonNull ImageView sear,
      @NonNull TextView selectAll, @NonNull LinearLayout selectedTag, @NonNull TextView title,
      @NonNull TextView title2, @NonNull FrameLayout titleLayout,
      @NonNull RelativeLayout titleLayoutDefault, @NonNull RelativeLayout titleLayoutEdit) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.complete = complete;
    this.edit = edit;
    this.editProcess = editProcess;
    this.etSearch = etSearch;
    this.fileList = fileList;
    this.fileSearch = fileSearch;
    this.menu = menu;
    this.musicControlTagLayout = musicControlTagLayout;
    this.musicControlTagLayoutOld = musicControlTagLayoutOld;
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
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters from the XML are
    // not applied to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually afterwards, so a given parent only shapes layout
    // parameters. attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing breaks out and its ID is reported.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view. If both menu and title
      // are missing, the message names menu because it is checked earlier.
      id = R.id.back;
      // findViewById searches the whole subtree. The assignment casts its generic result, so a
      // view of the wrong class under an existing ID throws ClassCastException rather than the
      // missing-view error.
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

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.music_control_tag_layout;
      RelativeLayout musicControlTagLayout = rootView.findViewById(id);
      if (musicControlTagLayout == null) {
        break missingId;
      }

      id = R.id.music_control_tag_layout_old;
      RelativeLayout musicControlTagLayoutOld = rootView.findViewById(id);
      if (musicControlTagLayoutOld == null) {
        break missingId;
      }

      id = R.id.path_list;
      RecyclerView pathList = rootView.findViewById(id);
      if (pathList == null) {
        break missingId;
      }

      // This ID is spelled progressBar in camel case, unlike the underscored IDs around it, so the
      // field keeps the same spelling.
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

      // The resource ID is title_2, but the field and the constructor parameter are title2.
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

      // The cast assumes the root given to bind is a RelativeLayout; another root class fails here
      // only after all twenty-two lookups pass.
      return new ActivityFileBinding((RelativeLayout) rootView, back, cancel, complete, edit,
          editProcess, etSearch, fileList, fileSearch, menu, musicControlTagLayout,
          musicControlTagLayoutOld, pathList, progressBar, scanProgress, sear, selectAll,
          selectedTag, title, title2, titleLayout, titleLayoutDefault, titleLayoutEdit);
    }
    // id still holds the ID that failed. getResourceName turns it into package:type/entry text, so
    // the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
