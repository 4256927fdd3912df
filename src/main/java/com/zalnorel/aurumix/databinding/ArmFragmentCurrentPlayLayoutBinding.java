/*
 * Inflates the arm_fragment_current_play_layout view tree, or takes an existing one, and finds
 * four child views by id once, keeping them as final fields. Both inflate overloads hand the new
 * root to bind. bind is the only caller of the private constructor and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.zalnorel.aurumix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalnorel.aurumix.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @Desc: 当前播放
 *
 */
public final class ArmFragmentCurrentPlayLayoutBinding implements ViewBinding {
    /**
     * bind casts the passed root to FrameLayout, so the layout's top element must be a FrameLayout
     * or bind throws a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rvPlayList;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final AppCompatTextView tvEmpty;

    private ArmFragmentCurrentPlayLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rvPlayList,
            @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull AppCompatTextView tvEmpty) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.rvPlayList = rvPlayList;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArmFragmentCurrentPlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent until it is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArmFragmentCurrentPlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, while a non-null parent still supplies layout params. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.arm_fragment_current_play_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArmFragmentCurrentPlayLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // The checks run in field order, so when several views are absent only the first in this
        // order is reported.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rv_play_list;
            RecyclerView rvPlayList = rootView.findViewById(id);
            if (rvPlayList == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            AppCompatTextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            return new ArmFragmentCurrentPlayLayoutBinding((FrameLayout) rootView, progressBar,
                    rvPlayList, smartRefreshLayout, tvEmpty);
        }
        // getResourceName turns the int id into a name of the form package:id/entry; for example,
        // a missing empty-text view gives a message ending in id/tv_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
