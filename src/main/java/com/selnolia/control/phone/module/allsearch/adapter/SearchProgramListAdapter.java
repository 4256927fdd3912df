/*
 * Shows search results for programs and albums as rows with a title, an optional subtitle, a cover
 * and a source icon, and routes taps by the row's source. Rows where isTuneinRadio() is true
 * decode their result JSON into ChildrenDTO and go through a fixed order of checks: open a
 * category, open a detail page, run a search, or start playback. Rows where isQQMusic() is true
 * decode into Album and open an album screen. TuneinUtils.isVertical() or
 * OrientationUtil.getOrientation() decides whether a screen starts as an Activity or is handed as
 * a Fragment to the OnFragmentListener.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.qqmusic.activity.QQMusicAlbumActivity;
import com.zalnorel.qqmusic.pad.QQPadAlbumFragment;
import com.zalnorel.tunein.activity.TuneinCategoryActivity;
import com.zalnorel.tunein.activity.TuneinCategoryDetailActivity;
import com.zalnorel.tunein.activity.TuneinSearchActivity;
import com.zalnorel.tunein.base.TuneinHelper;
import com.zalnorel.tunein.fragment.TuneinCategoryDetailFragment;
import com.zalnorel.tunein.fragment.TuneinCategoryFragment;
import com.zalnorel.tunein.fragment.TuneinSearchFragment;
import com.zalnorel.tunein.util.TuneinUtils;
import com.zalnorel.tuneinapi.bean.ChildrenDTO;
import com.zalnorel.tuneinapi.bean.TuneinCustomStream;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.view.text.view.TagTextView;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.allsearch.OnFragmentListener;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.tool.JsonUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.sonymusiclibrary.utils.DensityUtil;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * 带节目数据
 */
public class SearchProgramListAdapter extends BaseRecyclerAdapter<SearchContentBean.DataBean, SearchProgramListAdapter.SearchProgramListViewHolder> {

    /**
     * Used for inflating rows, loading images, resolving strings and theme attributes, and
     * starting activities.
     */
    private Context context;
    /**
     * One helper per adapter, created in the constructor, that starts playback of TuneIn guide ids
     * and custom stream URLs.
     */
    private TuneinHelper mTuneinHelper;
    /**
     * Stays null until setFragmentListener is called. The QQ album branch skips the call when it
     * is null, but the TuneIn branches call it directly, so it has to be set before a tap can take
     * the fragment path.
     */
    private OnFragmentListener fragmentListener;

    public void setFragmentListener(OnFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public SearchProgramListAdapter(Context context) {
        this.context = context;
        mTuneinHelper = new TuneinHelper();
    }

    @Override
    public SearchProgramListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new SearchProgramListViewHolder(LayoutInflater.from(context).inflate(R.layout.musicsearch_item_search_program_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchProgramListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchContentBean.DataBean appInfo = getItem(position);
        holder.title.setText(appInfo.getTitle());
// A null or empty subtitle hides the info line with GONE so the row collapses, and also clears its
// text.
if(TextUtils.isEmpty(appInfo.getSubtitle())){
    holder.info.setText("");
    holder.info.setVisibility(View.GONE);
}else{

    holder.info.setVisibility(View.VISIBLE);
    holder.info.setText(appInfo.getSubtitle());
}
        // All three properties are set in both branches because holders are recycled. Otherwise a
        // radio row's FIT_CENTER and zero border would carry over into a later album row.
        holder.bg.setVisibility(appInfo.isTuneinRadio() ? View.VISIBLE : View.GONE);
        holder.coverImage.setScaleType(appInfo.isTuneinRadio() ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        holder.coverImage.setBorderWidth(appInfo.isTuneinRadio() ? 0.0F : DensityUtil.dp2px(context, 1));
        // The placeholder depends on the source: radio rows get the TuneIn image, QQ rows get the
        // drawable the current theme maps to qq_placeholder_default, and any other row gets the
        // playlist background.
        int placeholder = appInfo.isTuneinRadio() ? R.drawable.tunein_placeholder : appInfo.isQQMusic() ? ThemeManager.getInstance().getResourceId(context, R.attr.qq_placeholder_default) : R.drawable.img_playlist_bg;

        GlideApp.with(context).load(appInfo.getAlbumUrl()).placeholder(placeholder).into(holder.coverImage);

        // fromType 0 uses the bundled internal logo. Any other value loads iconUrl with both the
        // disk and memory caches skipped, so the icon is fetched again on every bind.
        if (appInfo.getFromType() == 0) {
            holder.fromIcon.setImageResource(R.drawable.playqueue_coverlogo_internal);
        } else {
            GlideApp.with(context).load(appInfo.getIconUrl()).placeholder(R.drawable.playqueue_coverlogo_d).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.fromIcon);
        }

        // The listener is replaced on every bind so that it captures the bean and position
        // currently shown in this recycled row.
        holder.itemView.setOnClickListener(view -> {
            handleClick(holder, appInfo, position);
        });
    }


    /**
     * Only TuneIn and QQ rows react to a tap. For TuneIn, a "Prompt" type does nothing. Otherwise
     * the checks run in this order: a "Link" layout or a non-empty browseUrl opens the category,
     * then the stream, profile, guide id and subtitle cases are tried in turn.
     */
    private void handleClick(SearchProgramListViewHolder holder, SearchContentBean.DataBean appInfo, int position) {
        if (appInfo.isTuneinRadio()) {
            ChildrenDTO data = JsonUtils.covert(appInfo.getResultJson(), ChildrenDTO.class);
            String layout = data.getPresentationLayout();
            String browseUrl = data.getBrowseUrl();
            if ("Prompt".equals(data.getType())) {
                return;
            }
            if ("Link".equals(layout)) {
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryActivity.start(context, data);
                } else {
                    fragmentListener.onClick(TuneinCategoryFragment.newInstance(data));
                }
            } else if (!TextUtils.isEmpty(browseUrl)) {
                if (TuneinUtils.isVertical()) {
                    TuneinCategoryActivity.start(context, data);
                } else {
                    fragmentListener.onClick(TuneinCategoryFragment.newInstance(data));
                }
            } else {

                // Reached only when there is no browse target. A "Url" item plays its streamUrl as
                // a custom stream titled with the item's title and image, and an empty URL shows
                // the not-supported toast.
                if ("Url".equals(data.getType())) {
                    String streamUrl = data.getStreamUrl();
                    if (!TextUtils.isEmpty(streamUrl)) {
                        TuneinCustomStream tuneinCustomStream = new TuneinCustomStream();
                        tuneinCustomStream.setTitle(data.getTitle());
                        tuneinCustomStream.setImage(data.getImage());
                        tuneinCustomStream.setUrl(streamUrl);
                        mTuneinHelper.playCustomUrl(context, tuneinCustomStream);
                    } else {
                        ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                    }
                } else if (!TextUtils.isEmpty(data.getProfileUrl())) {
                    if (TuneinUtils.isVertical()) {
                        TuneinCategoryDetailActivity.start(context, data);
                    } else {
                        fragmentListener.onClick(TuneinCategoryDetailFragment.newInstance(data));
                    }
                } else if (!TextUtils.isEmpty(data.getPlayGuideId())) {
                    Log.i("lgh", "playGuideId：" + data.getPlayGuideId());
                    mTuneinHelper.play(context, data.getPlayGuideId());
                } else {
                    // As a last resort the subtitle is used as a search query. Without one the
                    // item cannot be used, so a toast is shown.
                    if (TextUtils.isEmpty(data.getSubtitle())) {
                        ToastUtil.showToast(context, context.getString(R.string.tunein_msg_not_support_play));
                    } else {
                        if (TuneinUtils.isVertical()) {
                            TuneinSearchActivity.startActivity(context, data.getSubtitle());
                        } else {
                            fragmentListener.onClick(TuneinSearchFragment.newInstance(data.getSubtitle()));
                        }
                    }
                }
            }
        } else if (appInfo.isQQMusic()) {
            Album data = JsonUtils.covert(appInfo.getResultJson(), Album.class);
            // When getOrientation() is true, the album activity gets albumId and albumType as
            // extras. Otherwise a pad fragment is built, with a null albumType passed as 0 and the
            // album mid passed as well.
            if (OrientationUtil.getOrientation()) {
                context.startActivity(new Intent(context, QQMusicAlbumActivity.class)
                        .putExtra("albumId", data.getId())
                        .putExtra("albumType", data.getAlbumType()));
            } else {
                QQPadAlbumFragment albumFragment = QQPadAlbumFragment.newInstance(data.getAlbumType() == null ? 0 : data.getAlbumType().intValue(), data.getId(), data.getMid());
                if (fragmentListener != null) {
                    fragmentListener.onClick(albumFragment);
                }
            }
        }
    }

    /**
     * Looks up the row's views once so that binding does not repeat findViewById.
     */
    static class SearchProgramListViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TagTextView info;
        private RoundedImageView coverImage;
        private ImageView fromIcon, bg;

        public SearchProgramListViewHolder(View itemView) {
            super(itemView);
            info = itemView.findViewById(R.id.info);
            title = itemView.findViewById(R.id.title);
            coverImage = itemView.findViewById(R.id.coverImage);

            bg = itemView.findViewById(R.id.bg);
            fromIcon = itemView.findViewById(R.id.fromIcon);
        }
    }
}
