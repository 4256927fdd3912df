/*
 * Binds named tabs into a RecyclerView, marking one selected position and, on the first tab only,
 * a count badge, a sort-direction icon and a nav icon. setSelectPos and setSort change state and
 * rebind just the affected rows, and onBindViewHolder reads that state. onItemFocusChange
 * overrides the text color while a tab has focus and restores the selection color when focus
 * leaves.
 */
package com.zalnorel.neteasecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteasecloud.R;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NeteaseTabView2Adapter extends BaseRecyclerAdapter<NeteaseTabView2Adapter.TabBean, NeteaseTabView2Adapter.OnlineTabViewHolder> {

	/**
	 * Index of the selected tab; a value outside 0 to getItemCount() - 1, such as -1, leaves no
	 * tab selected.
	 */
	private int selectPos = 0;
	/**
	 * Overwritten with the bound item's num on each bind, so it holds only the value of the last
	 * row bound.
	 */
	private long count = 0;
	private Context mContext;

	public NeteaseTabView2Adapter(Context context) {
		mContext = context;
	}

	public void setSelectPos(int selectPos) {

		// The old index is saved before it is overwritten so that row can be rebound to drop its
		// highlight; moving from 2 to 5 rebinds rows 2 and 5 only.
		int oldPos = this.selectPos;
		this.selectPos = selectPos;

		if (oldPos > -1 && oldPos < getItemCount()) {
			notifyItemChanged(oldPos);
		}

		if (this.selectPos > -1 && this.selectPos < getItemCount()) {
			notifyItemChanged(this.selectPos);
		}
	}

	/**
	 * Direction shown by the sort icon on the first tab; true picks the ascending drawable.
	 */
	private boolean isASC = false;

	public void setSort(boolean isASC) {

		this.isASC = isASC;
		// Only position 0 shows the sort icon, so only that row is rebound.
		notifyItemChanged(0);
	}

	@Override
	public OnlineTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View itemView;

		itemView = LayoutInflater.from(mContext).inflate(R.layout.netease_item_podcast_menu_tab, parent, false);

		return new OnlineTabViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(OnlineTabViewHolder holder, int position) {

		super.onBindViewHolder(holder, position);

		TabBean bean = getItem(position);

		String name = bean.name;
		count = bean.num;

		// For a count above 0, the count and sort views are shown and the count is capped, so 150
		// shows "99+". A negative count shows only nav. Zero hides all three. Other positions
		// hide all three.
		if (position == 0) {

			holder.count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
			holder.nav.setVisibility(count < 0 ? View.VISIBLE : View.GONE);
			holder.count.setText(count > 99 ? "99+" : String.valueOf(count));

			holder.sort.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
			holder.sort.setImageResource(isASC ? R.drawable.netease_st_sort_asc : R.drawable.netease_st_sort_desc);
		} else {
			holder.count.setVisibility(View.GONE);
			holder.nav.setVisibility(View.GONE);
			holder.sort.setVisibility(View.GONE);
		}

		holder.text.setText(name);
		holder.text.setSelected(position == selectPos);

		holder.text.setTextColor(position == selectPos ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.title_color));
		holder.image.setVisibility(selectPos == position ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onItemFocusChange(View v, OnlineTabViewHolder holder, boolean hasFocus) {

		super.onItemFocusChange(v, holder, hasFocus);

		// Marks the whole row selected while it has focus, apart from text.setSelected, which
		// follows selectPos.
		holder.itemView.setSelected(hasFocus);

		if (hasFocus) {
			holder.text.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			// When focus leaves, the text returns to white only if this row is the selected tab.
			holder.text.setTextColor(holder.getAdapterPosition() == selectPos ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.title_color));
		}
	}

	static class OnlineTabViewHolder extends RecyclerView.ViewHolder {

		public View rLayout;
		public TextView text;
		public ImageView image;
		TextView count;
		ImageView sort;
		ImageView nav;

		public OnlineTabViewHolder(View itemView) {
			super(itemView);

			rLayout = itemView.findViewById(R.id.tab_item);
			text = itemView.findViewById(R.id.tab_item_title);
			image = itemView.findViewById(R.id.image);
			count = itemView.findViewById(R.id.tab_item_count);
			sort = itemView.findViewById(R.id.sort);
			nav = itemView.findViewById(R.id.nav);
		}
	}

	/**
	 * Data for one tab; the one-argument constructor leaves num at 0, which hides the count, sort
	 * and nav views when used for the first tab.
	 */
	public static class TabBean {
		String name;
		long num;
		boolean isASC;

		public TabBean(String name) {
			this.name = name;
		}

		public TabBean(String name, long num, boolean isASC) {
			this.name = name;
			this.num = num;
			this.isASC = isASC;
		}
	}
}
