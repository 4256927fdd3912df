/*
 * A fragment that shows a grid of categories. onCreateView inflates the binding, and initView
 * attaches a HomeCategoryAdapter built from the fragment manager and context. The grid's first
 * cell is twice as wide as the others. onClick maps each category view id to a fixed integer,
 * which startSbActivity passes to SbActivity under the "sb" extra.
 */
package com.selnolia.control.phone.module.poster.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.databinding.FragmentPosterCategoryBinding;
import com.selnolia.control.phone.module.poster.adapter.HomeCategoryAdapter;
import com.selnolia.control.phone.module.poster.main.SbActivity;
import com.zalnorel.mylibrary.tool.OrientationUtil;

public class CategoryFragment extends BaseFragment implements View.OnClickListener{
    private FragmentPosterCategoryBinding mBinding;
    private HomeCategoryAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPosterCategoryBinding.inflate(inflater,container,false);
        initView();
        return mBinding.getRoot();
    }

    private void initView(){
        // When get_fragmentManager returns null, the list gets no layout manager or adapter and
        // stays empty.
        if(get_fragmentManager() == null){
            return;
        }
        adapter = new HomeCategoryAdapter(get_fragmentManager(),requireContext());
        // Three columns when OrientationUtil.getOrientation returns true, four otherwise.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), OrientationUtil.getOrientation()?3:4, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item 0 spans two columns and every other item one. With three columns the first
                // row holds items 0 and 1. With four columns it holds items 0, 1 and 2.
                if(position == 0){
                    return 2;
                }
                return 1;
            }
        });
        mBinding.categoryList.setLayoutManager(layoutManager);
        mBinding.categoryList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Each case sends its own fixed code. Views not listed here fall through without starting
        // anything.
        switch (view.getId()){
            case R.id.category_all:
                startSbActivity(0);
                break;
            case R.id.category_movie:
                startSbActivity(12);
                break;
            case R.id.category_tv:
                startSbActivity(4);
                break;
            case R.id.category_bd:
                startSbActivity(5);
                break;
            case R.id.category_4k:
                startSbActivity(6);
                break;
            case R.id.category_3d:
                startSbActivity(7);
                break;
            case R.id.category_recent_add:
                startSbActivity(9);
                break;
            case R.id.category_not_watch:
                startSbActivity(10);
                break;
            case R.id.category_not_match:
                startSbActivity(11);
                break;
            case R.id.category_collection:
                startSbActivity(3);
                break;
            case R.id.category_children:
                startSbActivity(8);
                break;
        }
    }

    /**
     * The code travels as an int extra named "sb" in an explicit intent. startActivity requires
     * the fragment to be attached to an activity.
     */
    private void startSbActivity(int sb){
        Intent intent = new Intent(getContext(), SbActivity.class);
        intent.putExtra("sb",sb);
        startActivity(intent);
    }
}
