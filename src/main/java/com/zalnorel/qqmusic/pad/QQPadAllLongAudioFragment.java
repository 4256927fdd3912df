/*
 * Hosts a second-level long-audio list for one type and category. Arguments are read in
 * onViewCreated, and initView embeds a QQMusicTabListSecondFragment in R.id.f_layout, giving it
 * this page's fragment manager and listener. thisRemove and the membership refresh both close the
 * page: through the pad main fragment when that is the parent, otherwise through remove().
 */
package com.zalnorel.qqmusic.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseFragment;
import com.zalnorel.qqmusic.databinding.QqmusicActivityAllLongaudioCategoryBinding;
import com.zalnorel.qqmusic.fragment.QQMusicTabListSecondFragment;

public class QQPadAllLongAudioFragment extends QQMusicBaseFragment {

    private QqmusicActivityAllLongaudioCategoryBinding binding;


    private int type;  // 类型
    private String category; // 分类

    public static QQPadAllLongAudioFragment newInstance(int type, String category) {
        QQPadAllLongAudioFragment fragment = new QQPadAllLongAudioFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing bundle yields type -1 and an empty category, which are passed unchanged to the
        // list fragment.
        type = getArguments() != null ? getArguments().getInt("type") : -1;    // 类型
        category = getArguments() != null ? getArguments().getString("category") : "";    //  分类
        if (binding != null) {
            initView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = QqmusicActivityAllLongaudioCategoryBinding.inflate(getLayoutInflater());
        //此处适配顶部刘海屏使用
        int statusBarHeight = getStatusBarHeight(getContext());
        binding.getRoot().setPadding(0, statusBarHeight, 0, 0);
        return binding.getRoot();
    }

    public void initView() {
        try {
            // 拦截点击，避免穿透到下层页面
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            QQMusicTabListSecondFragment listSecondFragment = QQMusicTabListSecondFragment.newInstance(type, category);
            // The embedded list receives the base class's fragment manager and listener, so
            // navigation it starts goes through this page's hosts.
            listSecondFragment.setFragmentManager(getQQFragmentManager());
            listSecondFragment.setListener(listener);
            // replace leaves a single list fragment in f_layout, even when initView runs again on
            // view recreation.
            beginTransaction.replace(R.id.f_layout, listSecondFragment);
            beginTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from either close path is printed and swallowed, leaving the page open.
     */
    public void thisRemove() {
        try {
            if (getParentFragment() instanceof QQPadMainFragment) {
                QQPadMainFragment.getInstance().removeFragment(this);
            } else {
                remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beComeMemberReFresh() {
        // After the base refresh, this page closes itself through the same parent-dependent path
        // as thisRemove.
        super.beComeMemberReFresh();
        try {
            if (getParentFragment() instanceof QQPadMainFragment) {
                QQPadMainFragment.getInstance().removeFragment(this);
            } else {
                remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
