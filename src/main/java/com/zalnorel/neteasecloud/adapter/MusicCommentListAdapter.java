/*
 * Renders a list of comments, one row per CommentsDTO, showing the nickname, the trimmed text and
 * the like count. The list and getItem are supplied by BaseRecyclerAdapter.
 */
package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.bean.CommentsDTO;
import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class MusicCommentListAdapter extends BaseRecyclerAdapter<CommentsDTO, MusicCommentListAdapter.CommentViewHolder> {

    private Context mContext;
    public MusicCommentListAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.netease_item_music_comment, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // Base binding runs before the fields are filled in.
        super.onBindViewHolder(holder, position);
        CommentsDTO commentsDTO = getItem(position);
        holder.title.setText(commentsDTO.getNickName());
        // trim removes leading and trailing whitespace from the content; null content would throw
        // here.
        holder.tv_content.setText(commentsDTO.getContent().trim());
        // Converted to a String so setText shows the number instead of treating it as a resource
        // id.
        holder.likedCount.setText(String.valueOf(commentsDTO.getLikedCount()));

    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView title,tv_content, likedCount;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            tv_content = itemView.findViewById(R.id.tv_content);
            likedCount = itemView.findViewById(R.id.likedCount);

        }
    }
}
