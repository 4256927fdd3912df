/*
 * Binds article items into rows that show category, title, an HTML summary, date, a cover image
 * and a like icon, and lets the user open the article or change whether it is in their collection.
 * A row tap either starts PrestoArticleActivity with the article id or adds a
 * PrestoArticleFragment to PrestoMainFragment, depending on OrientationUtil.getOrientation(). A
 * tap on the like icon calls setFavorite or setNoFavorite, chosen by the item's current flag. Both
 * post an asynchronous request through PrestoDataApi. On a reply with code 0 they update the
 * item's flag first, then update the icon only if isBoundTo shows that the holder still displays
 * that same item.
 */
package com.selnolia.prestomusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoArticle;
import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.activity.PrestoArticleActivity;
import com.selnolia.prestomusic.pad.PrestoArticleFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoHomeArticleAdapter extends BaseRecyclerAdapter<PrestoArticle, PrestoHomeArticleAdapter.ViewHolder> {
    /**
     * The value -1 means "use the default row layout". Only onCreateViewHolder reads this field,
     * so setLayoutRes must be called before rows are created; holders that already exist keep the
     * layout they were inflated with.
     */
    private int layoutRes = -1;

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent,  int viewType) {
        // This picks the caller's layout when one was set, otherwise
        // item_presto_home_article_item; whichever layout is used must contain every id that
        // ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutRes == -1 ? R.layout.item_presto_home_article_item : layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder( ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PrestoArticle item = getItem(position);
        // The view ids and the fields do not line up by name: the title view gets the article
        // category, and the name view gets the article title.
        holder.title.setText(item.getArticleCategory());
        holder.name.setText(item.getArticleTitle());
        // Html.fromHtml turns the summary's markup into styled text, so tags are rendered rather
        // than shown as literal characters.
        holder.content.setText(Html.fromHtml(item.getArticleSummary()));
        holder.time.setText(item.getArticleDate());
        // The selected state is set on every bind so that a recycled holder never keeps the
        // previous row's like state.
        holder.ivLike.setSelected(item.isIsInCollection());
        Glide.with(holder.itemView.getContext())
                .load(item.getArticleImage()).centerCrop().into(holder.image);

        // The listener is replaced on every bind and captures this bind's item, so a recycled
        // holder always acts on the row it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When getOrientation() returns true, a separate activity is started with the "id"
                // extra; otherwise the article opens as a fragment inside PrestoMainFragment.
                if(OrientationUtil.getOrientation()){
                    holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), PrestoArticleActivity.class)
                            .putExtra("id", item.getArticleId()));
                } else {
                    // Any exception from getting PrestoMainFragment or adding the fragment is
                    // printed and swallowed, so the tap does nothing instead of crashing the list.
                    try {
                        PrestoMainFragment.getInstance().addFragment(PrestoArticleFragment.newInstance(item.getArticleId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request type is chosen from the item's flag, not from the icon, and that
                // flag only changes once a successful reply arrives.
                if(item.isIsInCollection()) {
                    setNoFavorite(holder ,item);
                } else {
                    setFavorite(holder, item);
                }
            }
        });
    }

    /**
     * The context is taken from the holder when the request is made and kept for the toasts in the
     * callbacks. The request names the collection kind "article" and passes the article id.
     */
    private void setFavorite(ViewHolder holder, PrestoArticle item){
        Context context = holder.itemView.getContext();
        PrestoDataApi.getInstance(context).addMyCollect("article", item.getArticleId()).enqueue(new Callback<PrestoBaseBean>() {
            @Override
            public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                PrestoBaseBean prestoBaseBean = response.body();
                // Success needs both a body and code 0. Retrofit gives a null body for non-2xx
                // HTTP responses, so those fall through to the failure toast.
                if(prestoBaseBean != null && prestoBaseBean.getCode() == 0) {
                    // The flag is updated even if the row has scrolled away, so the next bind of
                    // this item shows the new state.
                    item.setIsInCollection(true);
                    ToastUtil.showToast(context, context.getString(R.string.box_collect_success));
                    // By the time the reply arrives, the holder may have been recycled for another
                    // article. Without this check, that other row's icon would be marked.
                    if (isBoundTo(holder, item)) {
                        holder.ivLike.setSelected(true);
                    }
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.box_collect_fail));
                }
            }

            @Override
            public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                // Network or conversion failures show the same toast as a rejected reply and leave
                // the item unchanged.
                ToastUtil.showToast(context, context.getString(R.string.box_collect_fail));
            }
        });
    }

    /**
     * This mirrors setFavorite. The flag and icon are set to false only on a code-0 reply; any
     * other outcome shows the cancel-failed toast.
     */
    private void setNoFavorite(ViewHolder holder, PrestoArticle item){
        Context context = holder.itemView.getContext();
        PrestoDataApi.getInstance(context).removeMyCollect("article", item.getArticleId()).enqueue(new Callback<PrestoBaseBean>() {
            @Override
            public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                PrestoBaseBean prestoBaseBean = response.body();
                if(prestoBaseBean != null && prestoBaseBean.getCode() == 0) {
                    item.setIsInCollection(false);
                    if (isBoundTo(holder, item)) {
                        holder.ivLike.setSelected(false);
                    }
                    ToastUtil.showToast(context, context.getString(R.string.box_cancel_collect_success));
                } else {
                    ToastUtil.showToast(context, context.getString(R.string.box_cancel_collect_fail));
                }
            }

            @Override
            public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                ToastUtil.showToast(context, context.getString(R.string.box_cancel_collect_fail));
            }
        });
    }

    /**
     * getAdapterPosition() returns NO_POSITION while the holder is not bound to a current
     * position. The item is compared by reference, so an equal but different object (for example
     * after the list was replaced) counts as not bound. For example, if the holder now sits at
     * position 7 showing another article, getItem(7) != item and the method returns false.
     */
    private boolean isBoundTo(ViewHolder holder, PrestoArticle item) {
        int position = holder.getAdapterPosition();
        return position != RecyclerView.NO_POSITION && getItem(position) == item;
    }

    /**
     * Looks up the six row views once per inflated layout, so binding never searches the view
     * tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView  title;
        private ImageView  ivLike;
        private TextView  name;
        private TextView  content;
        private TextView  time;

        public ViewHolder( View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            ivLike = itemView.findViewById(R.id.iv_like);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            time = itemView.findViewById(R.id.time);
        }
    }
}
