/*
 * Binds NavigationBean rows into a navigation menu. The row whose type equals the stored selected
 * type shows its indicator and white text, and every other row hides its indicator and uses
 * white60 text. setSelectType changes the selection by rebinding all rows with payload 1, which
 * repaints only the indicator and the colour. Focus changes recolour unselected rows and run a
 * navigation animation on the row.
 */
package com.selnolia.streamer.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.streamer.player.R;
import com.selnolia.streamer.player.bean.NavigationBean;
import com.selnolia.util.AnimationUtil;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class NavigationAdapter extends BaseRecyclerAdapter<NavigationBean, NavigationAdapter.NavigationViewHolder> {

    private Context context;
    /**
     * The selected item's type, compared with each bean's getType(); it stays 0 until
     * setSelectType is called, so an item of type 0 starts out selected.
     */
    private int selectType = 0;

    public NavigationAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavigationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NavigationBean bean = getItem(position);
        int type = bean.getType();
        holder.indicator.setVisibility(selectType == type ? View.VISIBLE : View.INVISIBLE);
        holder.title.setText(bean.title);
        int textColor = selectType == type ? context.getResources().getColor(R.color.white) :  context.getResources().getColor(R.color.white60);
        holder.title.setTextColor(textColor);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, int position,@NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
       // An empty payload list means a full rebind, which also sets the title text.
       if (payloads.isEmpty()){
           onBindViewHolder(holder,position);
       }else {
           for (Object obj:payloads){
               // Each payload is cast to int, so any payload posted to this adapter must be an
               // Integer. Only the value 1 from setSelectType is acted on, and the title is left
               // as it is.
               int msg = (int) obj;
               if (msg == 1){
                   NavigationBean bean = getItem(position);
                   int type = bean.getType();
                   holder.indicator.setVisibility(selectType == type ? View.VISIBLE : View.INVISIBLE);
                   int textColor = selectType == type ? context.getResources().getColor(R.color.white) :  context.getResources().getColor(R.color.white60);
                   holder.title.setTextColor(textColor);
               }
           }
       }
    }


    @Override
    protected void onItemFocusChange(View itemView, NavigationViewHolder holder, boolean hasFocus) {
        super.onItemFocusChange(itemView, holder, hasFocus);
        holder.tabLayout.setSelected(hasFocus);
        NavigationBean bean = getItem(holder.getAdapterPosition());
        int type = bean.getType();
        // The selected item keeps its white text whatever its focus; only unselected items switch
        // between white when focused and white60 when not.
        if (selectType != type){
            holder.title.setTextColor(context.getResources().getColor(hasFocus ? R.color.white :R.color.white60 ));
        }
        AnimationUtil.showNavigationItemAnimation(holder.itemView,hasFocus);
    }


    public void setSelectType(int type){
        // Returning early on an unchanged type avoids a needless rebind. Otherwise every row from
        // 0 to getItemCount() gets payload 1, because both the old and the new selected rows must
        // repaint and their positions are not stored.
        if (type == selectType){
            return;
        }
        selectType = type;
        notifyItemRangeChanged(0, getItemCount(), 1);
    }

    public int getSelectType() {
        return selectType;
    }

    static class NavigationViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View tabLayout;
        private View indicator;

        public NavigationViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            tabLayout = view.findViewById(R.id.tabLayout);
            indicator = view.findViewById(R.id.indicator);
        }
    }
}
