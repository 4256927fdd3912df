/*
 * Binds the module layout: a FrameLayout root holding seven LinearLayout entries named apps, file,
 * music, online, poster, remote and setting. inflate produces the root from the layout resource
 * and hands it to bind. bind looks up the seven ids in that order and either builds the instance
 * or throws with the resource name of the first missing one.
 */
package com.selnolia.control.old.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolia.control.old.phone.R;

public final class OldAppFragmentModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout apps;

  @NonNull
  public final LinearLayout file;

  @NonNull
  public final LinearLayout music;

  @NonNull
  public final LinearLayout online;

  @NonNull
  public final LinearLayout poster;

  @NonNull
  public final LinearLayout remote;

  @NonNull
  public final LinearLayout setting;

  /**
   * All seven views share one type, so swapping two arguments here or in bind's call compiles
   * silently and points a field at the wrong entry.
   */
  private OldAppFragmentModuleBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout apps,
      @NonNull LinearLayout file, @NonNull LinearLayout music, @NonNull LinearLayout online,
      @NonNull LinearLayout poster, @NonNull LinearLayout remote, @NonNull LinearLayout setting) {
    this.rootView = rootView;
    this.apps = apps;
    this.file = file;
    this.music = music;
    this.online = online;
    this.poster = poster;
    this.remote = remote;
    this.setting = setting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldAppFragmentModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout attributes are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldAppFragmentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater, and attaching happens by hand. So
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.old_app_fragment_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldAppFragmentModuleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With only remote missing, the first five lookups succeed, id is R.id.remote at the break,
    // and setting is never looked up.
    missingId: {
      id = R.id.apps;
      LinearLayout apps = rootView.findViewById(id);
      if (apps == null) {
        break missingId;
      }

      id = R.id.file;
      LinearLayout file = rootView.findViewById(id);
      if (file == null) {
        break missingId;
      }

      id = R.id.music;
      LinearLayout music = rootView.findViewById(id);
      if (music == null) {
        break missingId;
      }

      id = R.id.online;
      LinearLayout online = rootView.findViewById(id);
      if (online == null) {
        break missingId;
      }

      id = R.id.poster;
      LinearLayout poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.remote;
      LinearLayout remote = rootView.findViewById(id);
      if (remote == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast even after all seven lookups succeed.
      return new OldAppFragmentModuleBinding((FrameLayout) rootView, apps, file, music, online,
          poster, remote, setting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
