/*
 * Binds a RelativeLayout-rooted layout and exposes nine required descendants: an AppCompatButton,
 * a RoundedImageView, two LinearLayouts, a RelativeLayout, three TextViews and a RecyclerView.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks each view up
 * in a fixed order and builds the instance only once every view is found. All public fields are
 * final and set once by the private constructor, so the references never change for the life of
 * the instance.
 */
package com.selnolia.tv_kkbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.tv_kkbox.R;

/**
 * FragmentBoxMyBinding 收藏列表页面的UI
 */

public final class FragmentBoxMyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnLogin;

    @NonNull
    public final RoundedImageView ivHead;

    /**
     * The field is named layout_2, but bind fills it from the id R.id.layout through the local
     * layout2. Searching for the field name will not find the id.
     */
    @NonNull
    public final LinearLayout layout_2;

    @NonNull
    public final RelativeLayout loginLayout;

    @NonNull
    public final TextView logout;

    @NonNull
    public final RecyclerView myList;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvVip;

    @NonNull
    public final LinearLayout unLoginLayout;

    /**
     * Private, so bind is the only way to obtain an instance. That guarantees all ten references,
     * root included, are non-null.
     */
    private FragmentBoxMyBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnLogin,
                                 @NonNull RoundedImageView ivHead, @NonNull LinearLayout layout2,
                                 @NonNull RelativeLayout loginLayout, @NonNull TextView logout,
                                 @NonNull RecyclerView myList, @NonNull TextView tvName, @NonNull TextView tvVip,
                                 @NonNull LinearLayout unLoginLayout) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.ivHead = ivHead;
        this.layout_2 = layout2;
        this.loginLayout = loginLayout;
        this.logout = logout;
        this.myList = myList;
        this.tvName = tvName;
        this.tvVip = tvVip;
        this.unLoginLayout = unLoginLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBoxMyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout parameters and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBoxMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates detached but with the parent's layout parameters, then attaches by hand if
        // asked. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_box_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBoxMyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in alphabetical order of id, and id always holds the id currently being
        // sought. For example, if both tv_vip and my_list are absent, the break happens at my_list
        // and the exception names my_list.
        missingId: {
            id = R.id.btn_login;
            AppCompatButton btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.iv_head;
            RoundedImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            // This is the one step where the id and the local name differ: R.id.layout is read
            // into layout2.
            id = R.id.layout;
            LinearLayout layout2 = rootView.findViewById(id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.login_layout;
            RelativeLayout loginLayout = rootView.findViewById(id);
            if (loginLayout == null) {
                break missingId;
            }

            id = R.id.logout;
            TextView logout = rootView.findViewById(id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.my_list;
            RecyclerView myList = rootView.findViewById(id);
            if (myList == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_vip;
            TextView tvVip = rootView.findViewById(id);
            if (tvVip == null) {
                break missingId;
            }

            id = R.id.un_login_layout;
            LinearLayout unLoginLayout = rootView.findViewById(id);
            if (unLoginLayout == null) {
                break missingId;
            }

            // Throws ClassCastException if the view handed to bind is not a RelativeLayout, even
            // when every child was found.
            return new FragmentBoxMyBinding((RelativeLayout) rootView, btnLogin, ivHead, layout2, loginLayout,
                    logout, myList, tvName, tvVip, unLoginLayout);
        }
        // Builds the message from the resource name of the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
