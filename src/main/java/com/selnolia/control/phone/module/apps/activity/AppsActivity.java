package com.selnolia.control.phone.module.apps.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.bean.AppBean;
import com.selnolia.control.phone.client.fragment.viewmodule.AllAppVM;
import com.selnolia.control.phone.module.music.activity.BaseMusicThemeActivity;
import com.selnolia.control.phone.module.setting.Api.Constant;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import java.util.ArrayList;

/**
 * The apps installed on the device (the device home's apps module): a grid of their icons and
 * names, read through AllAppVM from the device's app list; a tap opens the app on the device.
 */
public class AppsActivity extends BaseMusicThemeActivity {
    private AllAppVM viewModel;
    private AppAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title_text)).setText(R.string.shellmodule_apps);
        RecyclerView list = findViewById(R.id.app_list);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new AppAdapter();
        adapter.setOnItemClickListener((view, data, position) ->
                viewModel.openApp(Constant.CLICK_APP, data.get(position).getPackageName()));
        list.setAdapter(adapter);
        View empty = findViewById(R.id.empty_reminds);
        viewModel = new ViewModelProvider(this).get(AllAppVM.class);
        viewModel.getAppData().observe(this, apps -> {
            adapter.setList(apps == null ? new ArrayList<>() : new ArrayList<>(apps));
            empty.setVisibility(apps == null || apps.isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.getApp(this, Constant.GET_APPS, 0, new ArrayList<>());
    }

    static class AppAdapter extends BaseRecyclerAdapter<AppBean, AppAdapter.AppViewHolder> {

        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            AppBean app = getItem(position);
            holder.title.setText(app.getLabel());
            Glide.with(holder.icon).load(AllAppVM.Companion.getAppUrl(app.getPackageName()))
                    .placeholder(R.drawable.shellmodule_app_icon).into(holder.icon);
        }

        static class AppViewHolder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView title;

            AppViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                title = itemView.findViewById(R.id.title);
            }
        }
    }
}
