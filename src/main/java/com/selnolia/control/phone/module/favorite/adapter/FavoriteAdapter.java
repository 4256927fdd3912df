/*
 * Shows favorites as a list of titled groups, where each group row holds its own horizontal
 * RecyclerView backed by a FavoriteInnerAdapter. The group's view type picks the inner layout: 0
 * gives a single horizontal row, and 1 gives a two-row horizontal grid. Click and action listeners
 * stored on this adapter are copied into each inner adapter when a holder is created. Partial
 * updates arrive as a Bundle payload whose "refreshBundles" list names inner positions to rebind,
 * so one inner item refreshes without rebinding its whole group.
 */
package com.selnolia.control.phone.module.favorite.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.view.CommonItemDecoration;
import com.valbedex.androidx.adapter.AbstractAdapter;
import com.valbedex.androidx.adapter.AbstractViewHolder;
import com.valbedex.androidx.adapter.OnItemActionListener;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.util.TidyRecyclerViewUtils;
import com.valbedex.androidx.view.FocusGridLayoutManager;
import com.valbedex.androidx.view.FocusLinearLayoutManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteGroupVo;
import com.selnolia.control.phone.module.favorite.adapter.vo.FavoriteVo;
import com.selnolia.evtool.Utils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends AbstractAdapter<FavoriteGroupVo, AbstractViewHolder<FavoriteGroupVo>> {

  /**
   * Holder constructors read this field once. It must therefore be set before holders are created;
   * a holder built earlier keeps whatever value was present then.
   */
  private OnItemClickListener<FavoriteVo> mOnInnerItemClickListener;

  private OnItemActionListener<FavoriteVo> mOnInnerItemActionListener;

  @Override
  public int getItemViewType(int position) {
    FavoriteGroupVo groupVo = mList.get(position);
    int viewType = groupVo.getViewType();
    return viewType;
  }

  @Override
  public AbstractViewHolder<FavoriteGroupVo> onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any type other than 0 or 1 throws, so getViewType of every group must return one of these
    // two values.
    if (viewType == 0) {
      return new HorizontalListVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.tidy_v1_item_group, parent, false));
    }
    else if (viewType == 1) {
      return new HorizontalGridVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.tidy_v1_item_group, parent, false));
    }
    throw new IllegalArgumentException("viewType=" + viewType);
  }

  public void setOnInnerItemClickListener(OnItemClickListener<FavoriteVo> onInnerItemClickListener) {
    mOnInnerItemClickListener = onInnerItemClickListener;
  }

  public void setOnInnerItemActionListener(OnItemActionListener<FavoriteVo> onInnerItemActionListener) {
    mOnInnerItemActionListener = onInnerItemActionListener;
  }

  class HorizontalGridVH extends AbstractViewHolder<FavoriteGroupVo> {
    private final TextView mTitleTV;
    private final FavoriteInnerAdapter mInnerAdapter;

    public HorizontalGridVH(View itemView) {
      super(itemView);
      mTitleTV = itemView.findViewById(R.id.tv_title);
      RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
      mInnerAdapter = new FavoriteInnerAdapter();

      // divider
      recyclerView.addItemDecoration(CommonItemDecoration.builder().type(4)
              .prop(Utils.dp2px(26.67F), Utils.dp2px(20f), false, false).buildType()
              .type(103).prop(Utils.dp2px(26.67F), 0, true, false).buildType().build());

      // Two spans in a horizontal grid means two rows that scroll sideways. The lookup below lets
      // inner items of view type 103 take both spans.
      FocusGridLayoutManager layoutManager = new FocusGridLayoutManager(itemView.getContext(), 2, RecyclerView.HORIZONTAL, false);
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          int itemViewType = mInnerAdapter.getItemViewType(position);
          // For example, a type 103 item gets span 2 of 2 and fills a whole column by itself. Any
          // other item gets span 1 and shares its column with one neighbour.
          return itemViewType == 103 ? 2 : 1;
        }
      });
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(mInnerAdapter);

      // These calls copy the outer fields as they stand now; setting the outer listeners later
      // does not reach this inner adapter.
      mInnerAdapter.setOnItemClickListener(mOnInnerItemClickListener);
      mInnerAdapter.setOnItemActionListener(mOnInnerItemActionListener);
    }

    @Override
    public void onBindViewHolder(FavoriteGroupVo item) {
      mTitleTV.setText(item.getTitle());
      // The inner list is replaced on every full bind because holders are reused across different
      // groups.
      mInnerAdapter.setList(item.getItemVoList());
    }

    @Override
    public void onBindViewHolder(FavoriteGroupVo item, List<Object> payloads) {
      // Only Bundle payloads are acted on. A Bundle without "refreshBundles" breaks out of the
      // outer loop, so any payloads after it are skipped.
      for (Object obj : payloads) {
        if (obj instanceof Bundle) {
          Bundle bundle = (Bundle) obj;
          ArrayList<Bundle> bundles = bundle.getParcelableArrayList("refreshBundles");
          if (bundles == null) {
            break;
          }

          for (Bundle bd : bundles) {
            // getInt returns 0 when "refreshPosition" is absent, so such a bundle refreshes the
            // first inner item. Each bundle is also handed on as the inner adapter's payload for a
            // partial bind.
            int refreshPosition = bd.getInt("refreshPosition");
            mInnerAdapter.notifyItemChanged(refreshPosition, bd);
          }
        }
      }
    }
  }


  /**
   * Single-row variant of the group holder; it uses the same layout and wires the inner adapter
   * and listeners the same way as the grid holder.
   */
  class HorizontalListVH extends AbstractViewHolder<FavoriteGroupVo> {
    private final TextView mTitleTV;
    private final RecyclerView mRecyclerView;
    private final FavoriteInnerAdapter mInnerAdapter;

    public HorizontalListVH(View itemView) {
      super(itemView);

      mTitleTV = itemView.findViewById(R.id.tv_title);
      mRecyclerView = itemView.findViewById(R.id.recyclerView);
      mInnerAdapter = new FavoriteInnerAdapter();
      // A linear horizontal manager puts every inner item in one row. The divider helper takes a
      // spacing argument of 26.67.
      mRecyclerView.setLayoutManager(new FocusLinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
      mRecyclerView.addItemDecoration(TidyRecyclerViewUtils.newHorizontalItemDivider(itemView.getContext(), 26.67F));
      mRecyclerView.setAdapter(mInnerAdapter);

      mInnerAdapter.setOnItemClickListener(mOnInnerItemClickListener);
      mInnerAdapter.setOnItemActionListener(mOnInnerItemActionListener);
    }

    @Override
    public void onBindViewHolder(FavoriteGroupVo item) {
      mTitleTV.setText(item.getTitle());
      mInnerAdapter.setList(item.getItemVoList());
    }

    /**
     * Handles payloads the same way as the grid holder: each listed inner position gets a
     * payload-based rebind instead of resetting the whole list.
     */
    @Override
    public void onBindViewHolder(FavoriteGroupVo item, List<Object> payloads) {
      for (Object obj : payloads) {
        if (obj instanceof Bundle) {
          Bundle bundle = (Bundle) obj;
          ArrayList<Bundle> bundles = bundle.getParcelableArrayList("refreshBundles");
          if (bundles == null) {
            break;
          }

          for (Bundle bd : bundles) {
            int refreshPosition = bd.getInt("refreshPosition");
            mInnerAdapter.notifyItemChanged(refreshPosition, bd);
          }
        }
      }
    }
  }
}
