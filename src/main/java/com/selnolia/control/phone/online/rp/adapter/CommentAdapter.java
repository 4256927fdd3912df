package com.selnolia.control.phone.online.rp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.bean.RPCommentBean;
import com.selnolia.control.phone.online.bean.RPUpDownCommentBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * The comments of a song in the hub's song details: name, time, the comment's HTML and its up and
 * down votes (the user's own vote highlighted). A tap on a vote goes to the listener; the device's
 * answer comes back through updateComment. Each row's tag is its position (the screen pages by it).
 */
public class CommentAdapter extends BaseRecyclerAdapter<RPCommentBean.DataBean.CommentsBean, CommentAdapter.ViewHolder> {
    private final Context mContext;
    private OnUpDownCommentClickListener listener;

    public CommentAdapter(Context context) {
        mContext = context;
    }

    public void setOnUpDownCommentClickListener(OnUpDownCommentClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RPCommentBean.DataBean.CommentsBean item = getItem(position);
        holder.itemView.setTag(position);
        holder.tvName.setText(item.getUsername() + ":");
        holder.tvTime.setText(mContext.getResources().getString(R.string.comment_post_s, item.getPosted()));
        holder.wvMessage.loadDataWithBaseURL(null, "<html><body>" + item.getMessage() + "</body></html>", "text/html", "UTF-8", null);
        holder.pbLoad.setVisibility(View.GONE);
        setVotes(holder, item);
        holder.upLayout.setOnClickListener(v -> {
            if (listener != null) listener.onUpDownCommentClick(item, holder.getAdapterPosition(), true);
        });
        holder.downLayout.setOnClickListener(v -> {
            if (listener != null) listener.onUpDownCommentClick(item, holder.getAdapterPosition(), false);
        });
    }

    private void setVotes(ViewHolder holder, RPCommentBean.DataBean.CommentsBean item) {
        holder.tvUpCount.setText(String.valueOf(item.getUpvotes()));
        holder.tvDownCount.setText(String.valueOf(item.getDownvotes()));
        boolean up = item.getUserupvotes() > 0;
        boolean down = item.getUserdownvotes() > 0;
        holder.ivUp.setImageResource(up ? R.drawable.rp_nowplay_comment_most_selected : R.drawable.rp_nowplay_comment_most_default);
        holder.tvUpCount.setTextColor(mContext.getColor(up ? R.color.button_select_color : R.color.white30));
        holder.ivDown.setImageResource(down ? R.drawable.rp_nowplay_comment_least_selected : R.drawable.rp_nowplay_comment_least_default);
        holder.tvDownCount.setTextColor(mContext.getColor(down ? R.color.button_select_color : R.color.white30));
    }

    /** The device's answer to a vote: the comment it names takes the votes it reports. */
    public void updateComment(RPUpDownCommentBean bean, RecyclerView recyclerView) {
        RPUpDownCommentBean.DataBean data = bean == null ? null : bean.getData();
        if (data == null || data.getCid() == null) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            RPCommentBean.DataBean.CommentsBean item = getItem(i);
            if (data.getCid().equals(item.getCid())) {
                item.setUpvotes(data.getUpvotes());
                item.setDownvotes(data.getDownvotes());
                item.setUserupvotes(data.getUserupvotes());
                item.setUserdownvotes(data.getUserdownvotes());
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                if (holder instanceof ViewHolder) {
                    setVotes((ViewHolder) holder, item);
                } else {
                    notifyItemChanged(i);
                }
                return;
            }
        }
    }

    public interface OnUpDownCommentClickListener {
        void onUpDownCommentClick(RPCommentBean.DataBean.CommentsBean item, int position, boolean up);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvTime, tvUpCount, tvDownCount;
        WebView wvMessage;
        ImageView ivUp, ivDown;
        ProgressBar pbLoad;
        View upLayout, downLayout;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvTime = view.findViewById(R.id.tv_time);
            wvMessage = view.findViewById(R.id.wv_message);
            tvUpCount = view.findViewById(R.id.tv_up_count);
            tvDownCount = view.findViewById(R.id.tv_down_count);
            ivUp = view.findViewById(R.id.iv_up);
            ivDown = view.findViewById(R.id.iv_down);
            pbLoad = view.findViewById(R.id.pb_load);
            upLayout = view.findViewById(R.id.up_layout);
            downLayout = view.findViewById(R.id.down_layout);
        }
    }
}
