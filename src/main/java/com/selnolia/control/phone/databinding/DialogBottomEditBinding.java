/*
 * Keeps direct references to the views of the dialog_bottom_edit layout so callers can reach them
 * without repeated id lookups. Both inflate overloads create the layout and hand its root to bind,
 * which finds each child by id in a fixed order, stops at the first required view that is absent,
 * and otherwise passes every view to the private constructor. The root must be a ConstraintLayout
 * and is also stored as windowBackground, so getRoot() and windowBackground return the same
 * object. Every field except line is non-null once an instance exists.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.control.phone.R;

/**
 * Instances are fixed once built: every field is assigned a single time in the private
 * constructor, and bind is the only path that creates one, so each instance has passed its null
 * checks.
 */
public final class DialogBottomEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText artistName;

  @NonNull
  public final TextView changeCover;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RoundedImageView icon;

  /**
   * Marked nullable because bind never fails when this view is absent, so any code that uses it
   * has to check for null first.
   */
  @Nullable
  public final TextView line;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ConstraintLayout windowBackground;

  private DialogBottomEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText artistName,
      @NonNull TextView changeCover, @NonNull ImageView close, @NonNull RoundedImageView icon,
      @Nullable TextView line, @NonNull TextView ok, @NonNull TextView reset, @NonNull TextView text,
      @NonNull TextView title, @NonNull FrameLayout titleLayout,
      @NonNull ConstraintLayout windowBackground) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.changeCover = changeCover;
    this.close = close;
    this.icon = icon;
    this.line = line;
    this.ok = ok;
    this.reset = reset;
    this.text = text;
    this.title = title;
    this.titleLayout = titleLayout;
    this.windowBackground = windowBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the layout_ attributes on the XML root are not resolved
    // against any container, and the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container;
    // attaching happens separately below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_bottom_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id; for example,
    // if artist_name is found but change_cover is not, the error names change_cover and no later
    // view is checked.
    missingId: {
      id = R.id.artist_name;
      EditText artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.change_cover;
      TextView changeCover = rootView.findViewById(id);
      if (changeCover == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundedImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // line is optional and may be absent from the layout
      TextView line = rootView.findViewById(R.id.line);

      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // windowBackground is the root itself rather than a child lookup, so it can never be
      // missing, but a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout windowBackground = (ConstraintLayout) rootView;

      return new DialogBottomEditBinding((ConstraintLayout) rootView, artistName, changeCover,
          close, icon, line, ok, reset, text, title, titleLayout, windowBackground);
    }
    // getResourceName turns the stored numeric id into its readable resource name, so the
    // exception message shows which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
