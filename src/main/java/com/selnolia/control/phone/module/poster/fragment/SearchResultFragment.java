/*
 * Lists search results as a poster grid and shows a reminder text when there are none. setResult
 * may be called before or after the view exists: the list is always stored, but it is pushed to
 * the adapter only once onCreateView has built one, and onCreateView picks up whatever list was
 * stored earlier. Poster size and spacing come from the screen width and density together with the
 * column count. Tapping a poster opens its aggregation either from the activity or through the
 * fragment manager, depending on OrientationUtil.getOrientation().
 */
package com.selnolia.control.phone.module.poster.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseActivity;
import com.zalnorel.mylibrary.posterbean.Aggregation;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.poster.adapter.SearchedPosterAdapter;
import com.selnolia.control.phone.module.poster.dialog.OnChangeDataFragmentListener;
import com.selnolia.control.phone.module.poster.tool.PosterTool;

import java.util.Collections;
import java.util.List;

import org.garrotec.tool.match.MatchOptional;

public class SearchResultFragment extends BaseFragment implements SearchedPosterAdapter.OnSearchedPosterListener {

    /**
     * Stays null until onCreateView runs; setResult treats a non-null adapter as the sign that
     * views exist.
     */
    private SearchedPosterAdapter mAdapter = null;
    /**
     * Starts as an empty list, so onCreateView and checkResult work before any result has arrived.
     */
    private List<MatchOptional<Aggregation>> aggregations = Collections.emptyList();
    private TextView mReminds;
    /**
     * Column count: 3 when OrientationUtil reports a phone, otherwise 6. The item decoration also
     * divides by it to find each poster's row.
     */
    private int span;

    public void setResult(List<MatchOptional<Aggregation>> aggregations) {
        this.aggregations = aggregations;
        if (mAdapter != null) {
            mAdapter.setAggregations(aggregations);
            checkResult();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_poster_result, container, false);
        mReminds = (TextView) view.findViewById(R.id.text);

        // The host must be a BaseActivity, which supplies both the context and the device handed
        // to the adapter.
        BaseActivity context = (BaseActivity) requireActivity();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // m is the 5dp gap used around each poster, and b is the 12dp margin above the first row
        // and below the last. At density 3 they come to 15px and 36px.
        int m = (int) (5 * metrics.density);
        int b = (int) (12 * metrics.density);

        span = OrientationUtil.isPhone(requireActivity()) ? 3 : 6;
        // The poster width is sized for span columns, each with m on both sides, plus 4dp on each
        // screen edge. For example, three columns on 1080px at density 3 give (1080 - 90 - 24) / 3 = 322,
        // and a height of (int) (1.56 * 322) = 502.
        int width = (metrics.widthPixels - 2 * span * m - 2 * (int) (4 * metrics.density)) / span;
        mAdapter = new SearchedPosterAdapter(context, context.getDevice(), width, (int) (1.56f*width));
        mAdapter.setAggregations(aggregations);
        mAdapter.setOnPosterListener(this);
        RecyclerView recyclerListview = (RecyclerView) view.findViewById(R.id.list);
        recyclerListview.setLayoutManager(new GridLayoutManager(context, span));
        // The decoration uses m for both horizontal and vertical gaps, matching the 2 * span * m
        // that the width formula subtracts.
        recyclerListview.addItemDecoration(new ListItemDecoration(m, m, b));
        recyclerListview.setAdapter(mAdapter);

        mAdapter.setOnChangeDataFragmentListener(new OnChangeDataFragmentListener() {
            @Override
            public void onChangeFragment(Aggregation aggregation) {
                // Adapter requests to change an aggregation's data go to PosterTool through this
                // fragment's manager.
                PosterTool.enterChangeData(get_fragmentManager(),aggregation);
            }
        });

        // Runs after mReminds is found, because checkResult writes to it.
        checkResult();
        return view;
    }

    /**
     * Only the stored list decides visibility, so it stays consistent whether the list came from
     * setResult or from creation.
     */
    private void checkResult() {
        if (aggregations.isEmpty()) {
            mReminds.setVisibility(View.VISIBLE);
        } else {
            mReminds.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchedPoster(Aggregation aggregation) {
        // When getOrientation() is true the aggregation opens from the activity; otherwise it goes
        // through the fragment manager.
        if(OrientationUtil.getOrientation()){
            PosterTool.openAggregation(getLifecycleActivity(),aggregation);
        }else {
            PosterTool.openAggregation(get_fragmentManager(),aggregation);
        }
    }

    /**
     * Non-static so it can read the enclosing span, which has already been set when the decoration
     * is added.
     */
    private class ListItemDecoration extends RecyclerView.ItemDecoration {

        private final int horizontalSpace, verticalSpace, bord;

        private ListItemDecoration(int horizontalSpace, int verticalSpace, int bord) {
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
            this.bord = bord;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Turns the adapter position into a row index. With span 3, position 7 is row 2, and
            // with 10 items the last row is 9 / 3 = 3. With only one row, the first branch wins,
            // so that row gets bord on top but verticalSpace below.
            int position = parent.getChildAdapterPosition(view) / span;
            int top, bottom;
            if (position == 0) {
                top = bord;
                bottom = verticalSpace;
            } else if (position == (state.getItemCount() - 1) / span) {
                top = verticalSpace;
                bottom = bord;
            } else {
                top = verticalSpace;
                bottom = verticalSpace;
            }
            // Both sides get horizontalSpace, so neighbouring posters end up 2 * horizontalSpace
            // apart.
            outRect.set(horizontalSpace, top, horizontalSpace, bottom);
        }
    }
}
