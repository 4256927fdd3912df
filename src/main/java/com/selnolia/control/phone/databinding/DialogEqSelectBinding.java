/*
 * Binds the dialog_eq_select layout to typed fields under a LinearLayout root: a close image, a
 * ContentLoadingProgressBar, a SnapRecyclerView list and tips and title text views. inflate builds
 * the tree and hands it to bind, which checks all five IDs in turn and throws on the first one
 * with no view, so a returned binding always has every field set.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

import org.garrotec.widget.old.SnapRecyclerView;

public final class DialogEqSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final SnapRecyclerView srlEqSelectList;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, once all five views are known to be present.
   */
  private DialogEqSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ContentLoadingProgressBar progress,
      @NonNull SnapRecyclerView srlEqSelectList, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.progress = progress;
    this.srlEqSelectList = srlEqSelectList;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEqSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEqSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_eq_select, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEqSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The lookup is typed as SnapRecyclerView; if the view with this ID is of another class, the
      // assignment fails with ClassCastException rather than a null result.
      id = R.id.srl_eq_select_list;
      SnapRecyclerView srlEqSelectList = rootView.findViewById(id);
      if (srlEqSelectList == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new DialogEqSelectBinding((LinearLayout) rootView, close, progress,
          srlEqSelectList, tips, title);
    }
    // Only runs after a break; the numeric ID is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
