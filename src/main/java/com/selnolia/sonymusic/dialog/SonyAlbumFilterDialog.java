package com.selnolia.sonymusic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.adapter.SonySearchSuggestAdapter;
import com.selnolia.sonymusic.base.SonyBaseDialog;
import com.selnolia.sonymusic.databinding.DialogSonyMusicFilterBinding;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;
import com.selnolia.sonymusiclibrary.bean.SonyFilterPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The album filter of a genre (query_album_condition): one row per condition, the values as
 * choices. The listener hears the filters in SonyListFragment's order: year, format, label,
 * grade ("-1" or null for none).
 */
public class SonyAlbumFilterDialog extends SonyBaseDialog implements View.OnClickListener {
    /** The conditions' codes in the order of the filters array. */
    private static final List<String> CODES = Arrays.asList("year", "format", "label", "grade");
    private static final String[] NONE = {"-1", null, null, "-1"};
    private final DialogSonyMusicFilterBinding binding;
    private final Context context;
    private final String[] filters = NONE.clone();
    private final FilterAdapter adapter = new FilterAdapter();
    private OnDialogClickListener mListener;

    public SonyAlbumFilterDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
        binding = DialogSonyMusicFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cancel.setOnClickListener(this);
        binding.topCancel.setOnClickListener(this);
        binding.btnReset.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.menuList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.menuList.setAdapter(adapter);
        getData();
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

    public SonyAlbumFilterDialog setFilters(String[] current) {
        if (current != null) {
            for (int i = 0; i < filters.length && i < current.length; i++) {
                filters[i] = current[i];
            }
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    public SonyAlbumFilterDialog setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
        return this;
    }

    private void getData() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        SonyApi.getInstance(context).queryAlbumCondition(this, new AbsCallback<SonyBaseBean<SonyFilterPage>>() {
            @Override
            public SonyBaseBean<SonyFilterPage> convertSuccess(Response response) throws Exception {
                return new Gson().fromJson(response.body().string(), new TypeToken<SonyBaseBean<SonyFilterPage>>() {
                }.getType());
            }

            @Override
            public void onSuccess(SonyBaseBean<SonyFilterPage> data, Call call, Response response) {
                binding.pbLoad.setVisibility(View.GONE);
                List<SonyFilterPage.Filter> list = new ArrayList<>();
                if (data != null && data.getBody() != null && data.getBody().getFilters() != null) {
                    for (SonyFilterPage.Filter filter : data.getBody().getFilters()) {
                        if (CODES.contains(filter.getCode())) {
                            list.add(filter);
                        }
                    }
                }
                adapter.setList(list);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                binding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reset) {
            System.arraycopy(NONE, 0, filters, 0, filters.length);
            adapter.notifyDataSetChanged();
        } else if (id == R.id.btn_confirm) {
            dismiss();
            if (mListener != null) {
                mListener.onClick(true, filters.clone());
            }
        } else {
            dismiss();
        }
    }

    /** One row per condition: its name over its values. */
    private class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
        private final List<SonyFilterPage.Filter> list = new ArrayList<>();

        void setList(List<SonyFilterPage.Filter> filters) {
            list.clear();
            list.addAll(filters);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sony_category_group, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            SonyFilterPage.Filter filter = list.get(position);
            int index = CODES.indexOf(filter.getCode());
            holder.name.setText(filter.getName());
            List<String> names = new ArrayList<>();
            int selected = -1;
            if (filter.getValues() != null) {
                for (int i = 0; i < filter.getValues().size(); i++) {
                    SonyFilterPage.Value value = filter.getValues().get(i);
                    names.add(value.getName());
                    if (TextUtils.equals(value.getValue(), filters[index])) {
                        selected = i;
                    }
                }
            }
            SonySearchSuggestAdapter values = new SonySearchSuggestAdapter();
            holder.values.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            holder.values.setAdapter(values);
            values.setList(names);
            values.setSelectPos(selected);
            values.setItemClickListener((data, pos) -> {
                filters[index] = filter.getValues().get(pos).getValue();
                values.setSelectPos(pos);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final RecyclerView values;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.tv_name);
                values = itemView.findViewById(R.id.recycler_sub);
            }
        }
    }
}
