package com.selnolia.soundcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.soundcloud.databinding.ItemSoundDialogMenuBinding;
import com.selnolia.soundcloud.interfaces.OnItemOnClickListener;
import com.selnolia.soundcloudapi.bean.SoundMenuInfo;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.List;

/**
 * The entries of a SoundCloud menu dialog (item_sound_dialog_menu): the entry's text, a line above
 * it where the entry asks for one.
 */
public class SoundTrackMenuAdapter extends BaseRecyclerAdapter<SoundMenuInfo, SoundTrackMenuAdapter.ViewHolder> {

    private final Context context;
    private OnItemOnClickListener<SoundMenuInfo> clickListener;

    public SoundTrackMenuAdapter(Context context) {
        this.context = context;
    }

    public SoundTrackMenuAdapter(Context context, List<SoundMenuInfo> list) {
        super(list);
        this.context = context;
    }

    public void setOnItemOnClickListener(OnItemOnClickListener<SoundMenuInfo> listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSoundDialogMenuBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SoundMenuInfo info = getItem(position);
        holder.binding.title.setText(info.getTitle());
        holder.binding.line1.setVisibility(info.isHasLine() ? View.VISIBLE : View.GONE);
        holder.binding.line2.setVisibility(View.GONE);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> clickListener.onClick(info, holder.getAdapterPosition()));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemSoundDialogMenuBinding binding;

        public ViewHolder(ItemSoundDialogMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
