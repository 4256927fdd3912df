package com.selnolia.control.phone.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.client.bean.AppBean;
import com.selnolia.control.phone.client.fragment.viewmodule.AllAppVM;
import com.selnolia.control.phone.module.setting.Api.Constant;
import com.selnolia.control.phone.tool.SPUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * The tablet home's page of the apps installed on the device (LandMenuManager's ALLAPPS entry):
 * their icons and names in a grid, in the saved order; a tap opens the app on the device.
 */
public class AllAppFragment extends BaseFragment {
    private AllAppVM viewModel;
    private final AppAdapter adapter = new AppAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_app, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.app_list);
        View empty = view.findViewById(R.id.tv_no_app);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        list.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(AllAppVM.class);
        viewModel.getAppData().observe(getViewLifecycleOwner(), apps -> {
            adapter.setList(apps == null ? new ArrayList<>() : apps);
            empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        });
        adapter.setOnItemClickListener((v, data, position) -> viewModel.openApp(Constant.CLICK_APP, data.get(position).getPackageName()));
        viewModel.getApp(requireContext(), Constant.GET_APPS, SPUtil.getAllAppSort(requireContext()), new ArrayList<>());
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;

        AppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }

    private static class AppAdapter extends BaseRecyclerAdapter<AppBean, AppViewHolder> {
        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            AppBean app = getItem(position);
            holder.name.setText(app.getLabel());
            Glide.with(holder.icon).load(AllAppVM.Companion.getAppUrl(app.getPackageName()))
                    .placeholder(R.drawable.shell_placeholder).into(holder.icon);
        }
    }
}
