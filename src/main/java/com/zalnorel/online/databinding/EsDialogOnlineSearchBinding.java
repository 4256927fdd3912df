/*
 * Binds the es_dialog_online_search layout. Its RelativeLayout root holds a search EditText and
 * Button, two RadioGroups, a play-mode text view and a LinearLayout with id dialog_tag. inflate
 * builds the tree and forwards it to bind, which resolves six children by id in declaration order
 * and throws on the first one missing. The root is stored twice, as rootView and as
 * windowBackground, so that field and getRoot return the same object.
 */
package com.zalnorel.online.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.online.R;

/**
 * 搜索框 {@code R.layout.es_dialog_online_search}
 */
public final class EsDialogOnlineSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final LinearLayout dialogTag;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RadioGroup labelItems;

  @NonNull
  public final TextView playMode;

  @NonNull
  public final RadioGroup typeItems;

  /**
   * Not found by id: bind assigns the root itself here, so no missing-id error can ever name it.
   */
  @NonNull
  public final RelativeLayout windowBackground;

  private EsDialogOnlineSearchBinding(@NonNull RelativeLayout rootView, @NonNull Button btSearch,
      @NonNull LinearLayout dialogTag, @NonNull EditText etSearch,
      @NonNull RadioGroup labelItems, @NonNull TextView playMode, @NonNull RadioGroup typeItems,
      @NonNull RelativeLayout windowBackground) {
    this.rootView = rootView;
    this.btSearch = btSearch;
    this.dialogTag = dialogTag;
    this.etSearch = etSearch;
    this.labelItems = labelItems;
    this.playMode = playMode;
    this.typeItems = typeItems;
    this.windowBackground = windowBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EsDialogOnlineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsDialogOnlineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call so parent only gives layout parameters; attaching by
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.es_dialog_online_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsDialogOnlineSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bt_search, dialog_tag, et_search, label_items, play_mode, type_items. The id is
    // written before each search, so a break leaves id naming the first child that was not found.
    missingId: {
      id = R.id.bt_search;
      Button btSearch = (Button) rootView.findViewById(id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.dialog_tag;
      LinearLayout dialogTag = (LinearLayout) rootView.findViewById(id);
      if (dialogTag == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.label_items;
      RadioGroup labelItems = (RadioGroup) rootView.findViewById(id);
      if (labelItems == null) {
        break missingId;
      }

      id = R.id.play_mode;
      TextView playMode = (TextView) rootView.findViewById(id);
      if (playMode == null) {
        break missingId;
      }

      id = R.id.type_items;
      RadioGroup typeItems = (RadioGroup) rootView.findViewById(id);
      if (typeItems == null) {
        break missingId;
      }

      // Taken from rootView with no lookup and no id change; id still holds type_items here, which
      // matters nowhere because no break follows.
      RelativeLayout windowBackground = (RelativeLayout) rootView;

      // Both root arguments are the same cast of rootView, so a root that is not a RelativeLayout
      // throws ClassCastException only after every child was found.
      return new EsDialogOnlineSearchBinding((RelativeLayout) rootView, btSearch, dialogTag,
          etSearch, labelItems, playMode, typeItems, windowBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
