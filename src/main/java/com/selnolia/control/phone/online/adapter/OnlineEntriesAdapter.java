/*
 * Binds online catalogue entries into a RecyclerView list that can carry one header row at adapter
 * position 0, which shifts every data index up by one. onBindViewHolder maps the adapter position
 * back to a data index. It can show a group title over runs of entries that share a work title. It
 * builds a subtitle from the artist, caption, contributors or duration, and loads a cover through
 * Glide on top of a themed default icon. For track entries, taps on the menu button and on the
 * group title go to the OnMenuClickListener, which is read at click time. updateTrack stores new
 * actions on an entry and redraws its row.
 */
package com.selnolia.control.phone.online.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ActionsBean;
import com.zalnorel.mylibrary.bean.OnlineAlbumBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.OnlineUtils;
import com.zalnorel.mylibrary.utils.Utils;
import com.selnolia.control.phone.online.R;

import java.util.List;

public class OnlineEntriesAdapter extends BaseOnlineMusicAdapter<OnlineRootBean.ContentBean.EntriesBean, OnlineEntriesAdapter.OnlineEntriesViewHolder> {

    /**
     * Header view handed over by addHeader; onCreateViewHolder wraps this same View instance for
     * view type 1.
     */
    private View mHeaderView;
    private OnMenuClickListener onMenuClickListener;
    /**
     * Recomputed on every bind, so it only reflects the row being bound; later in the same bind it
     * decides whether the artist-based subtitle is skipped.
     */
    private boolean isShowIdagioAlbumTitle;

    @Override
    public OnlineEntriesViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 only comes from getItemViewType while a header is set; without a header view a
        // normal row layout is inflated instead.
        if (viewType == 1 && null != mHeaderView) {
            return new OnlineEntriesViewHolder(mHeaderView);
        }
        return new OnlineEntriesViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_online_entries, viewGroup, false));
    }

    @Override
    public int getItemViewType(int position) {
        // isHasHeader is inherited from the base adapter; only position 0 can be the header, and
        // every other position is a data row.
        if (isHasHeader && position == 0) {
            return 1;
        }
        return 0;
    }

    public boolean isHasHeader() {
        return isHasHeader;
    }

    @Override
    public void onBindViewHolder(OnlineEntriesViewHolder holder, int realPosition) {
        // The superclass bind runs for every row, the header included, before the header early
        // return below.
        super.onBindViewHolder(holder, realPosition);
        //Head View Holder 空方法，在holder初始化之后直接return，避免报错
        if (isHasHeader && realPosition == 0) {
            return;
        }

        // With a header, adapter position 3 maps to data index 2; the tag stores the data index,
        // not the adapter position.
        final int position = isHasHeader ? realPosition - 1 : realPosition;
        holder.itemView.setTag(position);
        final OnlineRootBean.ContentBean.EntriesBean entriesBean = getItem(position);
        // Group titles are used only in header mode and only for entries flagged isIdagio.
        isShowIdagioAlbumTitle = isHasHeader && entriesBean.isIdagio();
        if (isShowIdagioAlbumTitle) {
            // The first data row always shows its work title because there is no previous entry to
            // compare with.
            if (position == 0) {
                holder.album_title.setVisibility(View.VISIBLE);
                holder.album_title.setText(entriesBean.getWork().getTitle());
            } else {
                // Later rows show the title only when it differs from the previous entry's title;
                // for entries with works A, A, B the title shows on rows 0 and 2. Any exception
                // while comparing hides it.
                OnlineRootBean.ContentBean.EntriesBean preEntry = getItem(position - 1);
                if (preEntry != null && preEntry.getWork() != null) {
                    try {
                        if (preEntry.getWork().getTitle().equals(entriesBean.getWork().getTitle())) {
                            holder.album_title.setVisibility(View.GONE);
                        } else {
                            holder.album_title.setText(entriesBean.getWork().getTitle());
                            holder.album_title.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        holder.album_title.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            holder.album_title.setVisibility(View.GONE);
        }

        final ActionsBean actionsBean = entriesBean.getActionsBean();
        OnlineAlbumBean.ArtistBean artist = entriesBean.getArtist();
        String url = null;
        if (artist != null) {
            url = artist.getUrl();
        }
        // INVISIBLE keeps the button's space. It is hidden only for non-podcast tracks that have
        // neither actions nor an artist url.
        holder.track_menu.setVisibility(actionsBean == null && url == null && entriesBean.isTrack() && !entriesBean.isPodcast() ? View.INVISIBLE : View.VISIBLE);
        holder.title.setText(entriesBean.getTitle());
        Context context = holder.itemView.getContext();
        String tip = "";
        List<OnlineRootBean.ContentBean.EntriesBean.StreamsBean> streams = entriesBean.getStreams();
        // Tracks with no streams are dimmed on both lines. Otherwise the inherited groupSelection
        // is compared with the adapter position (header included) to pick the highlight colour.
        if (entriesBean.isTrack() && (streams == null || streams.isEmpty())) {
            holder.url.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_color20));
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context, R.attr.play_color20));
        } else {
            holder.title.setTextColor(ThemeManager.getInstance().getColor(context, groupSelection == realPosition ? R.attr.play_main_color : R.attr.play_color80));
            holder.url.setTextColor(ThemeManager.getInstance().getColor(context, groupSelection == realPosition ? R.attr.play_main_color : R.attr.play_color40));
        }
        // Tracks get a menu icon and other entries get a next arrow.
        holder.track_menu.setImageResource(ThemeManager.getInstance().getResourceId(context, entriesBean.isTrack() ? R.attr.play_st_menu : R.attr.tid_home_next));
        try {
           // Subtitle fallback order: artist title, then caption, then the first contributor whose
           // id contains "artist". Grouped rows skip all three.
           if (!isShowIdagioAlbumTitle) {
               if (entriesBean.getArtist() != null) {
                   tip = entriesBean.getArtist().getTitle();
               }
               if (TextUtils.isEmpty(tip) && !TextUtils.isEmpty(entriesBean.getCaption())) {
                   tip = entriesBean.getCaption();
               }
               if (TextUtils.isEmpty(tip) && entriesBean.getContributors() != null && entriesBean.getContributors().size() > 0) {
                   for (OnlineRootBean.ContentBean.EntriesBean.ContributorsBean cont : entriesBean.getContributors()) {
                       if (cont.getIdX().contains("artist")) {
                           tip = cont.getTitleX();
                           break;
                       }
                   }
               }
           }
            // Duration is used only when no text was found. tip is empty at that point, so the
            // result is the formatted time followed by two spaces.
            if (TextUtils.isEmpty(tip) && entriesBean.getDuration() > 0) {
                tip = Utils.secondToTime(entriesBean.getDuration()) + "  " + tip;
            }
            if (TextUtils.isEmpty(tip)) {
                holder.url.setVisibility(View.GONE);
            } else {
                holder.url.setVisibility(View.VISIBLE);
                holder.url.setText(tip);
            }
        } catch (Exception e) {
            // Failures are only logged, so the url view keeps the text and visibility from its
            // previous bind.
            e.printStackTrace();
        }
        List<OnlineRootBean.ImagesBean> images = entriesBean.getImages();
        int res;
        // The default icon depends on the entry kind: track, then artist, and album for everything
        // else.
        if (entriesBean.isTrack()) {
            res = ThemeManager.getInstance().getResourceId(context, R.attr.play_img_track_default_icon);
        } else if (entriesBean.isArtist()) {
            res = ThemeManager.getInstance().getResourceId(context, R.attr.play_img_artist_default_icon);
        } else {
            res = ThemeManager.getInstance().getResourceId(context, R.attr.play_img_album_default_icon);
        }
        // Clearing any pending Glide request first stops a load started for a recycled row from
        // landing on this one.
        Glide.with(context).clear(holder.image);
        holder.image.setImageResource(res);
        String directoryImage = "";
        // A 300 size is requested. When images is null, the default icon stays and directoryImage
        // stays empty.
        if (images != null) {
            directoryImage = OnlineUtils.findDirectoryImage(images, 300, false);
            Glide.with(holder.itemView.getContext()).load(directoryImage).placeholder(res).error(res).into(holder.image);
        }
        // isIdagio entries with no image URL hide the image view entirely.
        if (TextUtils.isEmpty(directoryImage) && entriesBean.isIdagio()) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
        }
        // Only tracks get listeners. Other entries clear them so a recycled view cannot fire for
        // an earlier entry.
        if (entriesBean.isTrack()) {
            final String finalDirectoryImage = directoryImage;
            holder.track_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image passed is the URL chosen at bind time, or an empty string when the
                    // entry had no images.
                    onMenuClickListener.onMenuClick(entriesBean, finalDirectoryImage);
                }
            });
            holder.album_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClickListener.onWorkClick(entriesBean);
                }
            });
        } else {
            holder.track_menu.setOnClickListener(null);
            holder.album_title.setOnClickListener(null);
            holder.album_title.setClickable(false);
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    /**
     * Only the first entry whose url matches is updated. Every entry scanned before it needs a
     * non-null url. The +1 skips the header row at adapter position 0 when there is one.
     */
    public void updateTrack(String url, ActionsBean actionsBean) {
        List<OnlineRootBean.ContentBean.EntriesBean> list = getList();
        for (int i = 0; i< list.size(); i++) {
            if (list.get(i).getUrl().equals(url)) {
                list.get(i).setActionsBean(actionsBean);
                notifyItemChanged(isHasHeader ? i + 1 : i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header on top of the data count.
        return isHasHeader ? super.getItemCount() + 1 : super.getItemCount();
    }

    public void hideHeader() {
    }

    /**
     * 添加Header view
     */
    public void addHeader(View headView) {
        // No change notification is sent here, so the header appears once the adapter is next
        // refreshed.
        isHasHeader = true;
        mHeaderView = headView;
    }

    /**
     * Returns true only when the data index is in range and the hashCode of the third id element
     * equals id. A short id list, a null element or any other exception gives false. position is
     * used as a data index with no header shift.
     */
    @Override
    protected boolean getPlayPosition(int position,long id) {
        try {
            if (position < getList().size()) {
                if (getItem(position).getId().get(2) != null) {
                    return getItem(position).getId().get(2).hashCode() == id;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * For the header holder these lookups may find nothing; bind returns before it touches them.
     */
    class OnlineEntriesViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView url;
        private TextView album_title;
        private ImageView image;
        private ImageButton track_menu;

        private OnlineEntriesViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            url = itemView.findViewById(R.id.url);
            image = itemView.findViewById(R.id.image);
            album_title = itemView.findViewById(R.id.album_title);
            track_menu = itemView.findViewById(R.id.track_menu);
        }
    }

    /**
     * onMenuClick receives the entry and its bound image URL; onWorkClick fires from the group
     * title of track rows.
     */
    public interface OnMenuClickListener {
        void onMenuClick(OnlineRootBean.ContentBean.EntriesBean entriesBean, String image);

        void onWorkClick(OnlineRootBean.ContentBean.EntriesBean entriesBean);
    }
}
