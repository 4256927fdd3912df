package com.selnolia.sonymusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseDialog;
import com.selnolia.sonymusic.databinding.DialogSonyAlbumSortBinding;
import com.selnolia.sonymusic.databinding.ItemSonyPlaylistDialogFBinding;
import com.selnolia.sonymusiclibrary.bean.SonyCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All playlist categories: each top category's name over its sub-categories; the selected one is
 * marked, and picking one tells the listener its id.
 */
public class SonyPlayListDialog extends SonyBaseDialog {
    private final DialogSonyAlbumSortBinding binding;
    /** Rows: a top category (header) or a sub-category. */
    private final List<SonyCategoryBean.Category> rows = new ArrayList<>();
    private final List<Boolean> headers = new ArrayList<>();
    private int selectCatId;
    private OnMenuClickListener menuClickListener;

    public SonyPlayListDialog(@NonNull Context context, List<SonyCategoryBean.Category> topCategories) {
        super(context, R.style.BottomDialog);
        binding = DialogSonyAlbumSortBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btClose.setOnClickListener(v -> dismiss());
        if (topCategories != null) {
            for (SonyCategoryBean.Category top : topCategories) {
                rows.add(top);
                headers.add(true);
                if (top.getSubCategoryList() != null) {
                    for (SonyCategoryBean.Category sub : top.getSubCategoryList()) {
                        rows.add(sub);
                        headers.add(false);
                    }
                }
            }
        }
        binding.menuList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.menuList.setAdapter(new Adapter());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void setSelectCatId(int catId) {
        selectCatId = catId;
    }

    public void setMenuClickListener(OnMenuClickListener listener) {
        menuClickListener = listener;
    }

    public interface OnMenuClickListener {
        void onClick(int catId);
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemSonyPlaylistDialogFBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            SonyCategoryBean.Category category = rows.get(position);
            boolean header = headers.get(position);
            holder.binding.title.setText(category.getName());
            holder.binding.title.setAlpha(header ? 0.6f : 1f);
            holder.binding.title.setSelected(!header && category.getId() == selectCatId);
            holder.binding.rLayout.setOnClickListener(header ? null : v -> {
                selectCatId = category.getId();
                notifyDataSetChanged();
                if (menuClickListener != null) {
                    menuClickListener.onClick(category.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final ItemSonyPlaylistDialogFBinding binding;

        Holder(ItemSonyPlaylistDialogFBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
