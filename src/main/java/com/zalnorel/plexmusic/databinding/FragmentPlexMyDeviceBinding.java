package com.zalnorel.plexmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.plexmusic.R;

/**
 * Holds a reference to every view with an ID in fragment_plex_my_device. bind() guarantees all of them exist, so
 * none of these fields is ever null.
 */
public final class FragmentPlexMyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView changeAccount;

  @NonNull
  public final LinearLayout choosePlexServer;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView plexSectionList;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final TextView signOut;

  @NonNull
  public final TextView userName;

  private FragmentPlexMyDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow,
      @NonNull TextView changeAccount,
      @NonNull LinearLayout choosePlexServer,
      @NonNull LinearLayout noDataLayout,
      @NonNull RecyclerView plexSectionList,
      @NonNull LinearLayout sectionLayout,
      @NonNull TextView sectionName,
      @NonNull TextView serverName,
      @NonNull TextView signOut,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.changeAccount = changeAccount;
    this.choosePlexServer = choosePlexServer;
    this.noDataLayout = noDataLayout;
    this.plexSectionList = plexSectionList;
    this.sectionLayout = sectionLayout;
    this.sectionName = sectionName;
    this.serverName = serverName;
    this.signOut = signOut;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlexMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlexMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plex_my_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlexMyDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.changeAccount;
      TextView changeAccount = rootView.findViewById(id);
      if (changeAccount == null) {
        break missingId;
      }

      id = R.id.choosePlexServer;
      LinearLayout choosePlexServer = rootView.findViewById(id);
      if (choosePlexServer == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.plexSectionList;
      RecyclerView plexSectionList = rootView.findViewById(id);
      if (plexSectionList == null) {
        break missingId;
      }

      id = R.id.sectionLayout;
      LinearLayout sectionLayout = rootView.findViewById(id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.sectionName;
      TextView sectionName = rootView.findViewById(id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.serverName;
      TextView serverName = rootView.findViewById(id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.signOut;
      TextView signOut = rootView.findViewById(id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      return new FragmentPlexMyDeviceBinding((LinearLayout) rootView, arrow, changeAccount, choosePlexServer, noDataLayout, plexSectionList, sectionLayout, sectionName, serverName, signOut, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
