/*
 * Binds the musicqueue_queue_item_tab layout. inflate builds the layout, and bind finds the
 * indicator and tv_title children by id, then wraps them with the root in a holder whose fields
 * are final. Construction happens only after both lookups succeed, so a missing child ends in an
 * exception naming its id.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class MusicqueueQueueItemTabBinding implements ViewBinding {
  /**
   * Same instance as rootView, since both are taken from the view given to bind.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View indicator;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private MusicqueueQueueItemTabBinding(@NonNull RelativeLayout root, @NonNull View indicator,
      @NonNull RelativeLayout rootView, @NonNull TextView tvTitle) {
    this.root = root;
    this.indicator = indicator;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicqueueQueueItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicqueueQueueItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for LayoutParams. Attaching is the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.musicqueue_queue_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicqueueQueueItemTabBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A non-RelativeLayout root without indicator reports
      // the missing id, while one that has indicator fails here with ClassCastException.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MusicqueueQueueItemTabBinding((RelativeLayout) rootView, indicator, rootView2,
          tvTitle);
    }
    // id holds whichever of the two ids caused the break, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
