package com.selnolia.control.phone.module.poster.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.poster.main.SbActivity;
import com.selnolia.control.phone.module.poster.pad.SbFragment;

/**
 * The categories of the poster wall (all, movies, TV shows, Blu-ray, 4K, 3D, recently added, not
 * watched, not matched, collections, children), each with the list type code its page asks the
 * device for. A tap opens that list: its own screen on a phone, a page in fragment_container_inner
 * of the given manager on a tablet.
 */
public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.CategoryViewHolder> {
    private static final int[] IDS = {R.id.category_all, R.id.category_movie, R.id.category_tv, R.id.category_bd,
            R.id.category_4k, R.id.category_3d, R.id.category_recent_add, R.id.category_not_watch,
            R.id.category_not_match, R.id.category_collection, R.id.category_children};
    private static final int[] CODES = {0, 12, 4, 5, 6, 7, 9, 10, 11, 3, 8};
    private final FragmentManager fragmentManager;
    private final Context context;
    private final String[] titles;

    public HomeCategoryAdapter(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.titles = context.getResources().getStringArray(R.array.shell_poster_sb_titles);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        int code = CODES[position];
        holder.name.setId(IDS[position]);
        holder.name.setText(titles[code]);
        holder.name.setOnClickListener(v -> open(code));
    }

    private void open(int code) {
        if (OrientationUtil.getOrientation()) {
            Intent intent = new Intent(context, SbActivity.class);
            intent.putExtra("sb", code);
            context.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("sb", code);
            SbFragment fragment = new SbFragment();
            fragment.setArguments(bundle);
            fragment.set_fragmentManager(fragmentManager);
            fragmentManager.beginTransaction().add(R.id.fragment_container_inner, fragment).addToBackStack(null).commit();
        }
    }

    @Override
    public int getItemCount() {
        return CODES.length;
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CategoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }
}
