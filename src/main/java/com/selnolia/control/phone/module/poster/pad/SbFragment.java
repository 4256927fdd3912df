package com.selnolia.control.phone.module.poster.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.net.ListResult;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.adapter.PosterAdapter;
import com.selnolia.control.phone.module.poster.mvp.IPosterView;
import com.selnolia.control.phone.module.poster.mvp.PosterPresenter;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.List;

/**
 * One whole list of the poster wall as a grid: the list of the type code "sb" (as the home rows
 * and the categories name them: 1 favourites, 2 recently watched, 9 recently added, 12 movies, ...).
 * A tap opens the item, a long press its change-data page.
 */
public class SbFragment extends PosterPageFragment implements BaseRecyclerAdapter.OnItemClickListener<Aggregation> {
    private static final int COUNT = 200;
    private PosterPresenter mPresenter;
    private PosterAdapter adapter;
    private View noData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_poster_sb, container, false);
        int sb = getArguments() == null ? 0 : getArguments().getInt("sb");
        String[] titles = getResources().getStringArray(R.array.shell_poster_sb_titles);
        setupTitle(root, sb >= 0 && sb < titles.length ? titles[sb] : "");
        noData = root.findViewById(R.id.no_data);
        RecyclerView list = root.findViewById(R.id.poster_list);
        list.setLayoutManager(new GridLayoutManager(requireContext(), OrientationUtil.getOrientation() ? 3 : 6));
        adapter = new PosterAdapter(requireActivity(), getDevice(), 0, 0);
        adapter.setOnItemClickListener(this);
        adapter.setOnChangeDataFragmentListener(aggregation -> PosterTool.enterChangeData(getParentFragmentManager(), aggregation));
        list.setAdapter(adapter);
        mPresenter = new PosterPresenter(getDevice());
        mPresenter.attach(this);
        mPresenter.async().getAggregations(sb, 0, COUNT);
        return root;
    }

    @IPosterView
    public void onAggregations(int type, ListResult<Aggregation> result) {
        adapter.setList(result.getList());
        noData.setVisibility(result.getList().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @IPosterView
    public void onError(int code) {
        noData.setVisibility(View.VISIBLE);
        toast(R.string.operate_fail);
    }

    @Override
    public void onItemClick(View v, List<Aggregation> list, int position) {
        if (OrientationUtil.getOrientation()) {
            PosterTool.openAggregation(getLifecycleActivity(), list.get(position));
        } else {
            PosterTool.openAggregation(get_fragmentManager(), list.get(position));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPresenter != null) {
            mPresenter.detach(this);
        }
    }
}
