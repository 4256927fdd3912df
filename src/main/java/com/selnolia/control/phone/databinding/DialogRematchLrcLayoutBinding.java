/*
 * Binds the dialog_rematch_lrc_layout layout, whose root is a LinearLayout, to typed fields.
 * inflate expands the layout and hands the root to bind. bind looks up nineteen child views by id
 * in a fixed order, stops at the first one absent, and otherwise builds the binding through the
 * private constructor. The root fills two slots, the private rootView returned by getRoot and the
 * public windowBackground field, so both name one object. An instance exists only when all
 * nineteen lookups succeed, so none of its fields is null.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.control.phone.R;

public final class DialogRematchLrcLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, whose return type is narrowed to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout contentList;

  @NonNull
  public final LinearLayout contentSave;

  @NonNull
  public final RelativeLayout contentSearch;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView currentIndex;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ViewPager lyricsPager;

  @NonNull
  public final TextView msgSearchFail;

  @NonNull
  public final TextView musicName;

  /**
   * The lookup in bind requires the view under the progress id to be a ContentLoadingProgressBar;
   * a plain ProgressBar there would fail the cast on assignment.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout windowBackground;

  private DialogRematchLrcLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cancelLayout, @NonNull ImageView close, @NonNull RelativeLayout content,
      @NonNull RelativeLayout contentList, @NonNull LinearLayout contentSave,
      @NonNull RelativeLayout contentSearch, @NonNull TextView count,
      @NonNull TextView currentIndex, @NonNull ImageView edit, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ViewPager lyricsPager, @NonNull TextView msgSearchFail,
      @NonNull TextView musicName, @NonNull ContentLoadingProgressBar progress,
      @NonNull LinearLayout search, @NonNull TextView tvComplete, @NonNull TextView tvNoData,
      @NonNull TextView tvTitle, @NonNull LinearLayout windowBackground) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.close = close;
    this.content = content;
    this.contentList = contentList;
    this.contentSave = contentSave;
    this.contentSearch = contentSearch;
    this.count = count;
    this.currentIndex = currentIndex;
    this.edit = edit;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.lyricsPager = lyricsPager;
    this.msgSearchFail = msgSearchFail;
    this.musicName = musicName;
    this.progress = progress;
    this.search = search;
    this.tvComplete = tvComplete;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
    this.windowBackground = windowBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRematchLrcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment; the root keeps no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRematchLrcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root; a non-null parent is used only
    // to build layout params for it.
    View root = inflater.inflate(R.layout.dialog_rematch_lrc_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRematchLrcLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw after the block; reaching the return inside it means all
    // nineteen views were found.
    missingId: {
      id = R.id.cancel_layout;
      // findViewById searches the root and its descendants; assigning the result to a typed local
      // casts it, so a view of another class under this id throws ClassCastException rather than
      // taking the missing-view path.
      RelativeLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_list;
      RelativeLayout contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.content_save;
      LinearLayout contentSave = rootView.findViewById(id);
      if (contentSave == null) {
        break missingId;
      }

      id = R.id.content_search;
      RelativeLayout contentSearch = rootView.findViewById(id);
      if (contentSearch == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.currentIndex;
      TextView currentIndex = rootView.findViewById(id);
      if (currentIndex == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.lyricsPager;
      ViewPager lyricsPager = rootView.findViewById(id);
      if (lyricsPager == null) {
        break missingId;
      }

      id = R.id.msg_search_fail;
      TextView msgSearchFail = rootView.findViewById(id);
      if (msgSearchFail == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = rootView.findViewById(id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself serves as windowBackground, so no lookup or null check is made for it; the
      // cast needs the layout root to be a LinearLayout.
      LinearLayout windowBackground = (LinearLayout) rootView;

      return new DialogRematchLrcLayoutBinding((LinearLayout) rootView, cancelLayout, close,
          content, contentList, contentSave, contentSearch, count, currentIndex, edit, ivLeft,
          ivRight, lyricsPager, msgSearchFail, musicName, progress, search, tvComplete, tvNoData,
          tvTitle, windowBackground);
    }
    // Only the first missing id is reported: if cancel_layout through tv_no_data are all found but
    // tv_title is not, the message names tv_title. getResourceName turns the numeric id into a
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
