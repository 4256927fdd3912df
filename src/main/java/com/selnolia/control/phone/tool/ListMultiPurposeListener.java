/*
 * Adapts a pull-to-refresh layout's multi-event callbacks to three abstract hooks. It also keeps
 * the progress indicator and text of the header and footer views in step with the drag and load
 * state. Subclasses supply hasMore(), which the footer callbacks query on every event to choose
 * between load-more and no-more text. They also supply the refresh and load-more actions. The
 * header and footer views must contain the ids looked up here.
 */
package com.selnolia.control.phone.tool;

import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.selnolia.control.phone.R;

public abstract class ListMultiPurposeListener implements OnMultiListener {

    /**
     * The footer texts read hasMore() rather than this field.
     */
    private boolean hasMore = false;

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        View rootView = header.getView();
        // findViewById returns null when the header lacks these ids. The resulting exception is
        // caught and logged so dragging keeps working; the other callbacks have no such guard.
        try {
            View pb = rootView.findViewById(R.id.head_progress);
            pb.setVisibility(View.GONE);
            TextView textView = rootView.findViewById(R.id.refresh);
            textView.setText(R.string.pull_down_to_refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
        View rootView = header.getView();
        // Switches the header to its busy state: progress visible and refreshing text shown.
        View pb = rootView.findViewById(R.id.head_progress);
        pb.setVisibility(View.VISIBLE);
        TextView textView = rootView.findViewById(R.id.refresh);
        textView.setText(R.string.refreshing_data);
    }

    /**
     * Leaves the header as the last callback set it; the next drag resets its text.
     */
    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
        View rootView = footer.getView();
        View pb = rootView.findViewById(R.id.foot_progress);
        pb.setVisibility(View.GONE);
        TextView textView = rootView.findViewById(R.id.load_more);
        // hasMore() is queried on every move event, so a change in its answer shows on the next
        // drag.
        textView.setText(hasMore() ? R.string.load_more : R.string.no_more);
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {
        View rootView = footer.getView();
        // With nothing more to load, the footer stays idle and shows the no-more text instead of a
        // spinner.
        if (hasMore()) {
            View pb = rootView.findViewById(R.id.foot_progress);
            pb.setVisibility(View.VISIBLE);
            TextView textView = rootView.findViewById(R.id.load_more);
            textView.setText(R.string.loading_more);
        } else {
            View pb = rootView.findViewById(R.id.foot_progress);
            pb.setVisibility(View.GONE);
            TextView textView = rootView.findViewById(R.id.load_more);
            textView.setText(R.string.no_more);
        }
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The layout argument is not passed on. Subclasses that need it to end the refresh or load
        // must keep their own reference.
        onLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        onRefresh();
    }

    protected abstract boolean hasMore();

    protected abstract void onLoadMore();

    protected abstract void onRefresh();

}
