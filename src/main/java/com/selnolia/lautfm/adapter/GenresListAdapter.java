/*
 * Shows the genres of one group as titled cells. Tapping a cell builds a GenresStationListFragment
 * carrying the genre name and the type "genres". It then adds the fragment to
 * fragment_container_inner on the back stack. It uses the injected FragmentManager when one is
 * set, and the activity's support manager otherwise.
 */
package com.selnolia.lautfm.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.lautfm.R;
import com.selnolia.lautfm.bean.StationGenresBean;
import com.selnolia.lautfm.fragment.GenresStationListFragment;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class GenresListAdapter extends BaseRecyclerAdapter<StationGenresBean, GenresListAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
    private FragmentActivity mContext;
    /**
     * Stays null unless setFragmentManager is called; the click handler checks for that.
     */
    private FragmentManager mFragmentManager;

    public GenresListAdapter(FragmentActivity context) {
        this.mContext = context;
    }

    public void setFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.station_genres_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        StationGenresBean bean=getItem(position);
        holder.tv_title.setText(bean.getName());
        // The lambda captures this row's bean, so each tap opens the genre that was bound to the
        // cell.
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle=new Bundle();
            // The genre name travels under "name", with "genres" under "type" as the list kind.
            bundle.putString("name",bean.getName());
            bundle.putString("type","genres");
            GenresStationListFragment fragment=new GenresStationListFragment();
            fragment.setArguments(bundle);
            if (mFragmentManager != null) {
                // add, not replace, keeps the current fragment underneath. addToBackStack(null)
                // lets the back action remove the new list again.
                mFragmentManager.beginTransaction()
                    .add(R.id.fragment_container_inner, fragment)
                    .addToBackStack(null)
                    .commit();
            }else {
                mContext.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container_inner, fragment)
                    .addToBackStack(null)
                    .commit();
            }
        });
    }
}
