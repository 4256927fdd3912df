package com.selnolia.control.phone.newui.home.v2.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogModleBinding;
import com.selnolia.control.phone.newui.home.v2.adapter.HomeSortAdapter;
import com.zalnorel.mylibrary.bean.ModelBean;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The new UI home's layout editor (HomeSettingActivity): its sections (volume, quick entries,
 * device playlists, recently played) each switched on or off and dragged into order. On closing it
 * hands the sections left on, in their order, to the ResultListener.
 */
public class HomeSortDialog extends BaseThemeBottomDialog {
    private final List<ModelBean> data = new ArrayList<>();
    private ResultListener resultListener;
    private HomeSortAdapter adapter;

    public interface ResultListener {
        void onResult(List<ModelBean> result);
    }

    public HomeSortDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    public HomeSortDialog setData(List<ModelBean> list) {
        data.clear();
        data.addAll(list);
        return this;
    }

    public HomeSortDialog setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogModleBinding binding = DialogModleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (OrientationUtil.getOrientation()) {
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.CENTER;
            }
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        adapter = new HomeSortAdapter(data, getContext());
        binding.list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.list.setAdapter(adapter);
        binding.close.setOnClickListener(v -> dismiss());
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(binding.list);
    }

    @Override
    public void dismiss() {
        if (adapter != null && resultListener != null) {
            resultListener.onResult(adapter.getMenuItems());
        }
        super.dismiss();
    }
}
