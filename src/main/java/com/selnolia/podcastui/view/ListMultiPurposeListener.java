/*
 * Adapts the refresh layout's combined listener so that subclasses only supply the refresh and
 * load-more actions. While the header is being pulled, its progress view is hidden and the
 * pull-down prompt is shown. Once the header's start animation begins, the progress view is shown
 * and the refreshing text is set. The layout's refresh and load-more callbacks forward to the
 * abstract no-argument hooks, and the footer callbacks do nothing.
 */
package com.selnolia.podcastui.view;

import android.view.View;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.selnolia.podcastui.R;

public abstract class ListMultiPurposeListener implements OnMultiListener {

    protected abstract void onLoadMore();

    protected abstract void onRefresh();

    protected abstract boolean hasMore();

    /**
     * Runs repeatedly during a drag, so the header text is reset to the pull-down prompt on every
     * movement.
     */
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        View mHeaderView = header.getView();
        // If the header lacks head_progress or a refresh TextView, the null lookup throws; the
        // exception is printed and the prompt is skipped.
        try {
            mHeaderView.findViewById(R.id.head_progress).setVisibility(View.GONE);
            TextView headerText = (TextView) mHeaderView.findViewById(R.id.refresh);
            headerText.setText(R.string.pull_down_to_refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
        View mHeaderView = header.getView();
        // This lookup is not guarded, so the header layout must contain both ids here or the
        // callback throws.
        mHeaderView.findViewById(R.id.head_progress).setVisibility(View.VISIBLE);
        TextView headerText = (TextView) mHeaderView.findViewById(R.id.refresh);
        headerText.setText(R.string.refreshing_data);
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        onLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        onRefresh();
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

    }

    private boolean hasMore = false;
}
