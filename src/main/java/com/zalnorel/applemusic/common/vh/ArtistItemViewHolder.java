/*
 * Binds a data item to a text-only artist row that shows just its title. The whole row is
 * registered as the click target in the constructor, and a tap is reported to the item click
 * listener with the owning adapter's list and this row's layout position.
 */
package com.zalnorel.applemusic.common.vh;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnorel.applemusic.R;
import com.zalnorel.applemusic.base.BaseItemVo;
import com.zalnorel.applemusic.base.BaseViewHolder;
import com.zalnorel.applemusic.common.vo.DataItemVo;

public class ArtistItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    private static final String TAG = "ArtistItemViewHolder";

    private final TextView mTitleTextView;

    public ArtistItemViewHolder(@NonNull View itemView) {
        super(itemView);

        mTitleTextView = itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(BaseItemVo baseItemVo) {
        super.onBindViewHolder(baseItemVo);

        // Other item types are logged and skipped, so the title keeps its previous text.
        if (!(baseItemVo instanceof DataItemVo)) {
            Log.w(TAG, "onBindViewHolder: !(baseItemVo instanceof DataItemVo) viewType=" + baseItemVo.getViewType());
            return;
        }

        DataItemVo itemVo = (DataItemVo) baseItemVo;

        mTitleTextView.setText(itemVo.getTitle());
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, mAdapter.getList(), getLayoutPosition());
        }
    }
}
