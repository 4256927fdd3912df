package com.selnolia.control.phone.online.emby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.bean.EmbyMovieParInfo;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The audio or subtitle streams of a video to choose from: each stream's display title (its
 * title when it has no display title); the chosen one (setSelectPos) is shown selected.
 */
public class EmbyMovieParAdapter extends BaseRecyclerAdapter<EmbyMovieParInfo, EmbyMovieParAdapter.ViewHolder> {
    private final Context context;
    private int selectPos = -1;

    public EmbyMovieParAdapter(Context context) {
        this.context = context;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_emby_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EmbyMovieParInfo item = getItem(position);
        holder.text.setText(TextUtils.isEmpty(item.getDisplayTitle()) ? item.getTitle() : item.getDisplayTitle());
        holder.text.setSelected(position == selectPos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
