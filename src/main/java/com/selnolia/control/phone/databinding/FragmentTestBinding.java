/*
 * Binds the fragment_test layout, whose ConstraintLayout root holds nine required children: a
 * plain View, a ProgressBar, several TextViews and two ImageViews. Inflation always routes through
 * bind. bind looks up each id in turn and stops at the first one missing, throwing a
 * NullPointerException that carries the resource name. Every field is non-null on a returned
 * binding.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.phone.R;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget with the gra_ll id satisfies the lookup. Only a missing id
   * breaks out; a different view class cannot cause a cast failure here.
   */
  @NonNull
  public final View graLl;

  /**
   * The lookup for this field is cast to ProgressBar, so a gra_progress view of another class
   * fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final ProgressBar graProgress;

  @NonNull
  public final TextView next;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final ImageView stepImg;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView volumeValue;

  private FragmentTestBinding(@NonNull ConstraintLayout rootView, @NonNull View graLl,
      @NonNull ProgressBar graProgress, @NonNull TextView next, @NonNull ImageView recordButton,
      @NonNull TextView recordText, @NonNull ImageView stepImg, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView volumeValue) {
    this.rootView = rootView;
    this.graLl = graLl;
    this.graProgress = graProgress;
    this.next = next;
    this.recordButton = recordButton;
    this.recordText = recordText;
    this.stepImg = stepImg;
    this.title1 = title1;
    this.title2 = title2;
    this.volumeValue = volumeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached by the inflater.
    // addView below does the attaching when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Because id is reassigned before every lookup, it always matches the lookup that was just
    // attempted, and the exception code after the block relies on that.
    missingId: {
      id = R.id.gra_ll;
      View graLl = rootView.findViewById(id);
      if (graLl == null) {
        break missingId;
      }

      id = R.id.gra_progress;
      ProgressBar graProgress = rootView.findViewById(id);
      if (graProgress == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recordButton;
      ImageView recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.recordText;
      TextView recordText = rootView.findViewById(id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.step_img;
      ImageView stepImg = rootView.findViewById(id);
      if (stepImg == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.volume_value;
      TextView volumeValue = rootView.findViewById(id);
      if (volumeValue == null) {
        break missingId;
      }

      // This is reached only after all nine checks pass. The cast requires the inflated root to be
      // a ConstraintLayout.
      return new FragmentTestBinding((ConstraintLayout) rootView, graLl, graProgress, next,
          recordButton, recordText, stepImg, title1, title2, volumeValue);
    }
    // Example: if gra_ll, gra_progress and next are found but recordButton is not, id equals
    // R.id.recordButton here, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
