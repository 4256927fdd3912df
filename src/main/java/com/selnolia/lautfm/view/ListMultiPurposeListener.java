/*
 * Drives the text and spinner of the refresh layout's custom header and footer through
 * OnMultiListener callbacks. Pull and load requests go to the subclass's no-argument onRefresh and
 * onLoadMore. Footer wording depends on the subclass's hasMore() answer. The header and footer
 * views must contain the ids used here.
 */
package com.selnolia.lautfm.view;

import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.selnolia.lautfm.R;

public abstract class ListMultiPurposeListener implements OnMultiListener {
    private boolean hasMore = false;

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        // While the header is dragged, the spinner is hidden and the pull prompt shown.
        // onHeaderStartAnimator then switches to the loading state.
        View view = header.getView();
        view.findViewById(R.id.head_progress).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.refresh)).setText(R.string.pull_down_to_refresh);
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
        View view = header.getView();
        view.findViewById(R.id.head_progress).setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.refresh)).setText(R.string.refreshing_data);
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
        // The footer text is re-read from hasMore() on each move, so it follows whatever the
        // subclass reports at that moment.
        View view = footer.getView();
        view.findViewById(R.id.foot_progress).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.load_more)).setText(hasMore() ? R.string.load_more : R.string.no_more);
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
        View view = footer.getView();
        // When nothing more can load, the spinner stays hidden and the "no more" text is kept
        // instead of the loading text.
        if (hasMore()){
            view.findViewById(R.id.foot_progress).setVisibility(View.VISIBLE);
            ((TextView)view.findViewById(R.id.load_more)).setText(R.string.loading_more);
        } else {
            view.findViewById(R.id.foot_progress).setVisibility(View.GONE);
            ((TextView)view.findViewById(R.id.load_more)).setText(R.string.no_more);
        }
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The layout argument is dropped, so subclasses must finish loading through their own
        // reference to the layout.
        onLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        onRefresh();
    }

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    /**
     * Read by the footer callbacks on each call to choose between load-more and no-more states.
     */
    protected abstract boolean hasMore();
}
