/*
 * Binds the dialog_oen_preset_eq_select layout's LinearLayout root to five children: a close icon,
 * a progress bar, a snapping list, and two text views. Inflation feeds the root to bind, which
 * finds each child by id in a fixed order. bind throws with the resource name of the first missing
 * id, and otherwise constructs the binding.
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

public final class DialogOenPresetEqSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * As an AndroidX ContentLoadingProgressBar, its show and hide calls enforce a minimum delay
   * before appearing and a minimum time on screen once shown.
   */
  @NonNull
  public final ContentLoadingProgressBar progress;

  /**
   * The field type is SnapRecyclerView, so the view under srl_eq_select_list must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SnapRecyclerView srlEqSelectList;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private DialogOenPresetEqSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull ContentLoadingProgressBar progress, @NonNull SnapRecyclerView srlEqSelectList,
      @NonNull TextView tips, @NonNull TextView title) {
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
  public static DialogOenPresetEqSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOenPresetEqSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false yields parent-suited layout params and returns
    // the root itself; attaching is done below only on request.
    View root = inflater.inflate(R.layout.dialog_oen_preset_eq_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOenPresetEqSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The order close, progress, srl_eq_select_list, tips, title means that, for example, a
    // missing progress is reported even if tips is also absent.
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

      // The LinearLayout cast is reached only after all five children are found.
      return new DialogOenPresetEqSelectBinding((LinearLayout) rootView, close, progress,
          srlEqSelectList, tips, title);
    }
    // The thrown message joins a fixed prefix with the resource name of whichever lookup broke
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
