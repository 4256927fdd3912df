/*
 * Binds the activity_dsp_help layout, giving typed access to its PDF view, its loading progress
 * bar and its included title section. inflate builds the layout and hands the root to bind, which
 * resolves the three ids in order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.selnolia.control.phone.R;

public final class ActivityDspHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ContentLoadingProgressBar progress;

  /**
   * The title here is bound through IncludeDrcTitleBinding, so its inner views are reached through
   * that object.
   */
  @NonNull
  public final IncludeDrcTitleBinding titleLayout;

  private ActivityDspHelpBinding(@NonNull LinearLayout rootView, @NonNull PDFView pdfView,
      @NonNull ContentLoadingProgressBar progress, @NonNull IncludeDrcTitleBinding titleLayout) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.progress = progress;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned root is always this layout's own
    // LinearLayout; a true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_dsp_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspHelpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported in the exception.
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Views inside the include are resolved by IncludeDrcTitleBinding.bind, not by the lookups
      // above.
      IncludeDrcTitleBinding binding_titleLayout = IncludeDrcTitleBinding.bind(titleLayout);

      // The root must be a LinearLayout, or this cast fails even though every lookup succeeded.
      return new ActivityDspHelpBinding((LinearLayout) rootView, pdfView, progress,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
