/*
 * Adapter for a row of payment-method tabs built from string labels on top of
 * SonyBaseRecyclerAdapter. It keeps one selected position, starting at 0. setSelectPos moves the
 * selection and refreshes only the old and new rows. onBindViewHolder reads the selection to set
 * each row's text selected state and, for positions 0 and 1, to pick a selected or default icon
 * and background.
 */
package com.selnolia.sonymusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;

public class SonyProductPayAdapter extends SonyBaseRecyclerAdapter<String, SonyProductPayAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Selected row index; a value outside 0..itemCount-1, such as -1, highlights no row and is
     * skipped when notifying.
     */
    private int selectPos = 0;

    public SonyProductPayAdapter(Context context) {
        mContext = context;
    }

    /**
     * Passing the current position does nothing. Example: going from 0 to 1 rebinds row 0 as
     * unselected, then row 1 as selected. The bounds checks keep out-of-range positions from being
     * notified.
     */
    public void setSelectPos(int pos){
        if(pos == selectPos){
            return;
        }
        int oldPos = selectPos;
        selectPos = pos;
        if(oldPos > -1 && oldPos< getItemCount()){
            notifyItemChanged(oldPos);
        }
        if(selectPos > -1 && selectPos< getItemCount()){
            notifyItemChanged(selectPos);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sony_pay_tab,parent,false);
        return new SonyProductPayAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        super.onBindViewHolder(vh, position);
        String item = getItem(position);

        vh.text.setText(item);
        // The selected state lets the text's state-based resources show the highlight without
        // extra code here.
        vh.text.setSelected(position == selectPos);
        // Only the first two rows get an icon and background. Resource 0 clears the background
        // when a row is not selected, so a recycled view drops its old highlight. Rows from
        // position 2 on keep whatever icon their recycled view last had.
        if(position == 0){
            vh.image.setImageResource(position == selectPos ? R.drawable.sony_pay_icon_wechat_s : R.drawable.sony_pay_icon_wechat_d);
            vh.lLayout.setBackgroundResource(position == selectPos ? R.drawable.st_sony_pay_tab_bg : 0);
        }else if(position == 1){
            vh.image.setImageResource(position == selectPos ? R.drawable.sony_pay_icon_alipay_s : R.drawable.sony_pay_icon_alipay_d);
            vh.lLayout.setBackgroundResource(position == selectPos ? R.drawable.st_sony_pay_tab_bg2 : 0);
        }
    }

    @Override
    protected void onItemFocusChange(View itemView, ViewHolder vh, String item, int position, boolean hasFocus) {
        super.onItemFocusChange(itemView, vh, item, position, hasFocus);


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rLayout;
        private LinearLayout lLayout;
        private RoundedImageView image;
        private TextView text;

        public ViewHolder(View view) {
            super(view);
            // The casts assume the inflated layout holds views of exactly these types under these
            // ids.
            rLayout = (RelativeLayout)view.findViewById(R.id.r_layout);
            lLayout = (LinearLayout)view.findViewById(R.id.l_layout);
            image = (RoundedImageView)view.findViewById(R.id.image);
            text = view.findViewById(R.id.text);
        }
    }

}
