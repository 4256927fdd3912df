/*
 * Shows internet radio stations as rows from item_navidrome_radio, each with the station name and
 * its home page URL. A tap on a row's edit icon reports the station and its adapter position to an
 * optional listener. With no listener registered, the tap is ignored.
 */
package com.selnolia.navidrome_music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.navidrome_music.R;
import com.selnolia.navidrome_musicapi.bean.RadioStationsBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class RadioStationAdapter extends BaseRecyclerAdapter<RadioStationsBean.InternetRadioStationBean, RadioStationAdapter.RadioStationViewHolder> {

    private Context mContext;

    public RadioStationAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RadioStationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RadioStationViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_navidrome_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(RadioStationViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RadioStationsBean.InternetRadioStationBean bean = getItem(position);
        holder.userName.setText(bean.getName());
        holder.serverAddress.setText(bean.getHomePageUrl());
        // The lambda captures this bind's bean and position, and each bind replaces the icon's
        // click listener, so a recycled row reports the station it now shows. The listener field
        // itself is read when the icon is tapped.
        holder.iv_edit.setOnClickListener(v -> {
            if (onRadioEditClickListener != null) {
                onRadioEditClickListener.onEditClick(bean, position);
            }
        });
    }

    private OnRadioEditClickListener onRadioEditClickListener;

    public void setOnRadioEditClickListener(OnRadioEditClickListener listener) {
        this.onRadioEditClickListener = listener;
    }

    /**
     * position is the adapter index captured when the row was last bound.
     */
    public interface OnRadioEditClickListener {
        void onEditClick(RadioStationsBean.InternetRadioStationBean bean, int position);
    }

    /**
     * Looks up the userName, serverAddress and iv_edit ids in item_navidrome_radio. If an id is
     * missing, findViewById returns null for that field.
     */
    public static class RadioStationViewHolder extends RecyclerView.ViewHolder {

        TextView userName;
        TextView serverAddress;
        ImageView iv_edit;

        public RadioStationViewHolder(View w) {
            super(w);
            userName = w.findViewById(R.id.userName);
            serverAddress = w.findViewById(R.id.serverAddress);
            iv_edit = w.findViewById(R.id.iv_edit);
        }
    }
}
