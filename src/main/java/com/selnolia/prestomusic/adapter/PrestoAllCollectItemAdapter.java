/*
 * Binds a list of collection entries to RecyclerView rows and routes a tap on a row to the screen
 * for that entry. One integer, type, fixed per adapter, decides three things: the row layout
 * chosen in the constructor, which item fields fill the title and cover in setHolderData, and
 * which destination handClick or landHandClick opens. On a tap, a registered listener always takes
 * precedence. Without one, OrientationUtil.getOrientation() chooses between starting an Activity
 * through an Intent and adding a fragment to PrestoMainFragment. isOval is state shared across
 * binds: the constructor seeds it, and setHolderData overwrites it for most types.
 */
package com.selnolia.prestomusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.activity.PrestoAlbumActivity;
import com.selnolia.prestomusic.activity.PrestoArticleActivity;
import com.selnolia.prestomusic.activity.PrestoArtistActivity;
import com.selnolia.prestomusic.activity.PrestoListActivity;
import com.selnolia.prestomusic.activity.PrestoPlaylistActivity;
import com.selnolia.prestomusic.activity.PrestoWebActivity;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.pad.PrestoAlbumFragment;
import com.selnolia.prestomusic.pad.PrestoArticleFragment;
import com.selnolia.prestomusic.pad.PrestoArtistFragment;
import com.selnolia.prestomusic.pad.PrestoListFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;
import com.selnolia.prestomusic.pad.PrestoPlaylistFragment;
import com.selnolia.prestomusic.pad.PrestoWebFragment;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoAllCollectItemAdapter extends BaseRecyclerAdapter<PrestoMyCollection.Data, PrestoAllCollectItemAdapter.ViewHolder> {

    /**
     * Whether the cover is drawn as an oval. setHolderData rewrites it on every bind for most
     * types. Types 24, 52 and unlisted values leave it alone, so they keep the constructor value
     * or whatever the previous bind set.
     */
    private boolean isOval = false;
    /**
     * Selects the binding and navigation case. The no-arg constructor leaves it at -1, which
     * matches no case: rows then get only the cover and placeholder, and handClick returns without
     * starting anything.
     */
    private int type = -1;

    /**
     * -1 means onCreateViewHolder falls back to the default item layout.
     */
    private int layoutId = -1;
    private boolean isAllFavorite = false;

    /**
     * Leaves type and layoutId at -1 until setType or setLayoutId are called.
     */
    public PrestoAllCollectItemAdapter() {
    }

    /**
     * Any type outside 0..7, such as 21 or 52, keeps layoutId at -1 and so gets the default item
     * layout.
     */
    public PrestoAllCollectItemAdapter(int type, boolean isOval,boolean isAllFavorite) {
        this.type = type;
        this.isOval = isOval;
        this.isAllFavorite = isAllFavorite;
        // the collection types 0..7 use the "all favorite" item layout
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                layoutId = R.layout.item_presto_collection_item_all_favorite;
                break;
        }
    }

    /**
     * Does not recompute layoutId and does not notify the adapter. Rows already bound keep their
     * old content until they are rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only view holders created after this call use the new layout. Existing holders keep the
     * views they were inflated with.
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * A linear scan on getIdStr() that stops at the first match. If nothing matches, index stays
     * -1, which removeItem ignores. TextUtils.equals treats two nulls as equal, so a null
     * playlistId matches the first item whose getIdStr() is null.
     */
    public void removeByPlaylistId(String playlistId) {
        int index = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (TextUtils.equals(playlistId, getItem(i).getIdStr())) {
                index = i;
                break;
            }
        }
        removeItem(index);
    }

    /**
     * The bounds check makes out-of-range indexes, including -1, a no-op. Only the single removed
     * position is reported, so the rows after it shift without a full rebind.
     */
    public void removeItem(int index) {
        if (index > -1 && index < getItemCount()) {
            getList().remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * When non-null, every click is handed to it, and the built-in navigation in handClick and
     * landHandClick is skipped.
     */
    private OnItemClickListener<PrestoMyCollection.Data> mListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener<PrestoMyCollection.Data> listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so RecyclerView can add the view itself. The
        // layout id is read at creation time.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId == -1 ? R.layout.item_presto_collection_item : layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PrestoMyCollection.Data item = getItem(position);
        setHolderData(holder, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not captured at bind time, because
                // removeItem can shift rows after binding. NO_POSITION appears while a row is
                // being removed or before a pending layout, and the click is then ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                PrestoMyCollection.Data current = getItem(pos);
                // Both branches call the listener the same way. The orientation flag only matters
                // when no listener is set: true goes to handClick, which starts Activities, and
                // false goes to landHandClick, which adds fragments.
                if (OrientationUtil.getOrientation()) {
                    if (null != mListener) {
                        // pos and current are read at click time. getList() is
                        // passed so the listener can index into it.
                        mListener.onItemClick(v, getList(), pos);
                    } else {
                        handClick(holder.itemView.getContext(), current);
                    }
                } else {
                    if (null != mListener) {
                        mListener.onItemClick(v, getList(), pos);
                    } else {
                        landHandClick(holder.itemView.getContext(), current);
                    }
                }
            }
        });
    }

    /**
     * Fills one row for the current type. The whole body sits in a try block, so an exception, for
     * example from a null view in the layout, is printed and leaves the row partly filled instead
     * of ending the bind.
     */
    private void setHolderData(ViewHolder holder, PrestoMyCollection.Data item) {
        try {
            String image = "";
            // The cases group types by the fields they show. The first group shows title, artists
            // and badges. 6/29–32/45 show article fields only. 3/4/22/23 show a name with an
            // instrument on an oval cover. 5/25 show a name with a centered logo. 24/52 show the
            // name only.
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 7:
                case 21:
                case 26:
                case 27:
                case 28:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 44:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                    // The title falls back to the article title. If both are empty, the text is
                    // cleared.
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        holder.name.setText(item.getTitle());
                    } else if (!TextUtils.isEmpty(item.getArticleTitle())) {
                        holder.name.setText(item.getArticleTitle());
                    } else {
                        holder.name.setText("");
                    }
                    isOval = false;
                    // Only null triggers the fallback. A non-null image is used even when it is
                    // empty, unlike the title, which checks for emptiness.
                    if (item.getImage() != null) {
                        image = item.getImage();
                    } else if (item.getArticleImage() != null) {
                        image = item.getArticleImage();
                    }
                    // artist and the badge views are null when the inflated layout has no such
                    // view, so every use is guarded.
                    if (holder.artist != null) {
                        if (TextUtils.isEmpty(item.getArtists())) {
                            holder.artist.setVisibility(View.GONE);
                        } else {
                            // Gravity is applied only when artists are shown. The GONE branch
                            // leaves gravity as it was, so a recycled holder keeps any earlier
                            // setting.
                            holder.name.setGravity(2);
                            holder.artist.setVisibility(View.VISIBLE);
                            holder.artist.setText(item.getArtists());
                        }
                    }
                    if (holder.iconLayout != null) {
                        // The badge row is visible if any one of award, booklet or high-res is
                        // set. Each badge is then toggled on its own below.
                        if (item.isHasAward() || item.isHasBooklet() || item.isIsHighRes()) {
                            holder.iconLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.iconLayout.setVisibility(View.GONE);
                        }
                    }
                    if (holder.ivAward != null) {
                        holder.ivAward.setVisibility(item.isHasAward() ? View.VISIBLE : View.GONE);
                    }
                    if (holder.ivBook != null) {
                        holder.ivBook.setVisibility(item.isHasBooklet() ? View.VISIBLE : View.GONE);
                    }
                    if (holder.ivHires != null) {
                        holder.ivHires.setVisibility(item.isIsHighRes() ? View.VISIBLE : View.GONE);
                    }
                    if (null != holder.coming) {
                        holder.coming.setVisibility(item.isPreRelease() ? View.VISIBLE : View.GONE);
                    }
                    break;
                case 6:
                case 29:
                case 30:
                case 31:
                case 32:
                case 45:
                    // There is no fallback here: a null or empty article title leaves the name
                    // blank.
                    holder.name.setText(item.getArticleTitle());
                    isOval = false;
                    if (item.getArticleImage() != null) {
                        image = item.getArticleImage();
                    }
                    break;
                case 3:
                case 4:
                case 22:
                case 23:
                    if (TextUtils.isEmpty(item.getInstrument())) {
                        holder.name.setText(item.getName());
                    } else {
                        // A name "N" with instrument "I" shows as "N (I)". An empty or null
                        // instrument shows the bare name.
                        holder.name.setText(item.getName() + " (" + item.getInstrument() + ")");
                    }
                    isOval = true;
                    if (item.getImage() != null) {
                        image = item.getImage();
                    }
                    break;
                case 5:
                case 25:
                    holder.name.setText(item.getName());
                    isOval = false;
                    if (item.getImage() != null) {
                        image = item.getImage();
                    }
                    break;
                case 24:
                case 52:
                    // Neither the cover nor isOval is touched here. image stays empty, and the
                    // oval setting left by the constructor or the previous bind is used.
                    holder.name.setText(item.getName());
                    break;
                default:
                    break;
            }
            // The theme decides the cover background: the light or dark oval drawable for oval
            // covers, and a translucent black or white for square ones.
            boolean isLight = ThemeManager.getInstance().isLightTheme(holder.itemView.getContext());
            if (isOval) {
                holder.image.setBackground(holder.itemView.getContext().getResources().getDrawable(isLight? R.drawable.oval_presto_artist_bg_light :R.drawable.oval_presto_artist_bg));
            } else {
                holder.image.setBackgroundResource(isLight? R.color.black10:R.color.white10);
            }
            // The shape is set on every bind because holders are recycled across rows that may
            // differ in shape.
            holder.image.setOval(isOval);
            // The row whose id string is "create" shows an add icon as its placeholder. Every
            // other row resolves the placeholder from the current theme attribute.
            int id = TextUtils.equals(item.getIdStr(), "create") ? R.drawable.play_library_nav_ic_add_dark : ThemeManager.getInstance().getResourceId(holder.itemView.getContext(), R.attr.presto_placeholder);
            // label items keep the whole logo visible
            if (type == 5 || type == 25) {
                // centerInside keeps the whole image inside the view. Unlike the other branch, no
                // error drawable is set.
                Glide.with(holder.itemView.getContext())
                        .load(image)
                        .placeholder(id)
                        .centerInside()
                        .into(holder.image);
            } else {
                // Other covers are cropped to fill the view, and the same placeholder drawable
                // also serves as the error image.
                Glide.with(holder.itemView.getContext())
                        .load(image)
                        .placeholder(id)
                        .error(id)
                        .centerCrop()
                        .into(holder.image);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * adapter竖屏点击事件
     * */
    public void handClick(Context context, PrestoMyCollection.Data item) {
        // Builds an explicit Intent for the current type and starts it with the row's context.
        // Types with no case, for example 25 or -1, return before startActivity. Any exception,
        // including one from startActivity, is printed rather than thrown.
        try {
            Intent intent = new Intent();
            switch (type) {
                case 1:
                case 2:
                case 28:
                case 37:
                    intent.setClass(context, PrestoPlaylistActivity.class);
                    intent.putExtra("playlistId", item.getId());
                    intent.putExtra("updateDate", item.getUpdatedDate());
                    intent.putExtra("playlistIdStr", item.getIdStr());
                    // Types 1, 2, 28 and 37 share this case, and only type 2 sends isUser as true.
                    intent.putExtra("isUser", 2 == type);
                    break;
                case 0:
                case 7:
                case 21:
                case 26:
                case 27:
                case 33:
                case 34:
                case 35:
                case 36:
                case 44:
                case 46:
                case 47:
                case 48:
                case 49:
                case 51:
                    // An article id of 0 marks a plain album. For example, a type-0 item with
                    // articleId 0 opens the album screen with its presto code, while a nonzero id
                    // opens the article screen instead.
                    if (item.getArticleId() == 0) {
                        intent.setClass(context, PrestoAlbumActivity.class);
                        intent.putExtra("albumId", item.getPrestoCode());
                    } else {
                        intent.setClass(context, PrestoArticleActivity.class);
                        intent.putExtra("id", item.getArticleId());
                    }
                    break;
                case 6:
                case 29:
                case 30:
                case 31:
                case 32:
                case 45:
                    intent.setClass(context, PrestoArticleActivity.class);
                    intent.putExtra("id", item.getArticleId());
                    break;
                case 3:
                case 22:
                    intent.setClass(context, PrestoArtistActivity.class);
                    intent.putExtra("id", item.getIntegerId());
                    intent.putExtra("type", "composer");
                    break;
                case 4:
                case 23:
                    intent.setClass(context, PrestoArtistActivity.class);
                    intent.putExtra("id", item.getIntegerId());
                    // The comparison is exact and case-sensitive. Any other instrument value,
                    // including null, opens the screen as "artist".
                    if (TextUtils.equals(item.getInstrument(), "Conductor")) {
                        intent.putExtra("type", "conductor");
                    } else {
                        intent.putExtra("type", "artist");
                    }
                    break;
                case 5:
                    intent.setClass(context, PrestoArtistActivity.class);
                    intent.putExtra("id", item.getIntegerId());
                    intent.putExtra("type", "label");
                    break;
                case 24:
                case 52:
                    intent.setClass(context, PrestoListActivity.class);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("id", item.getId());
                    // The list screen receives the item's name as its title, its id, and the fixed
                    // list type 26.
                    intent.putExtra("type", 26);
                    break;
                case 50:
                    // The web page opens only when the item is display-only and has a non-empty
                    // product link. Otherwise the album screen opens, even for display-only items
                    // that have no link.
                    if (item.isDisplayOnly() && !TextUtils.isEmpty(item.getProductLink())) {
                        intent.setClass(context, PrestoWebActivity.class);
                        intent.putExtra("url", item.getProductLink());
                    } else {
                        intent.setClass(context, PrestoAlbumActivity.class);
                        intent.putExtra("albumId", item.getPrestoCode());
                    }
                    break;
                default:
                    return;
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * adapter横屏点击事件
     * */
    public void landHandClick(Context context, PrestoMyCollection.Data item) {
        // Mirrors handClick but builds fragments and hands them to the PrestoMainFragment
        // singleton instead of starting Activities. The user-playlist flag passed as the last
        // argument is true only for type 2.
        try {
            PrestoBaseFragment fragment = new PrestoBaseFragment();
            switch (type) {
                case 1:
                case 28:
                case 37:
                    fragment = PrestoPlaylistFragment.newInstance(item.getId(), item.getIdStr(), item.getUpdatedDate(), false);
                    break;
                case 2:
                    // Type 2 gets its own case here because the flag passed to newInstance is true
                    // only for it. In handClick the same flag is computed inline instead.
                    fragment = PrestoPlaylistFragment.newInstance(item.getId(), item.getIdStr(), item.getUpdatedDate(), true);
                    break;
                case 6:
                case 29:
                case 30:
                case 31:
                case 32:
                case 45:
                    fragment = PrestoArticleFragment.newInstance(item.getArticleId());
                    break;
                case 0:
                case 7:
                case 21:
                case 26:
                case 27:
                case 33:
                case 34:
                case 35:
                case 36:
                case 44:
                case 46:
                case 47:
                case 48:
                case 49:
                case 51:
                    if (item.getArticleId() == 0) {
                        fragment = PrestoAlbumFragment.newInstance(item.getPrestoCode());
                    } else {
                        fragment = PrestoArticleFragment.newInstance(item.getArticleId());
                    }
                    break;
                case 5:
                    fragment = PrestoArtistFragment.newInstance(item.getIntegerId(), "label");
                    break;
                case 24:
                case 52:
                    // The list fragment is added directly, and the method returns so the shared
                    // addFragment call below is not reached a second time.
                    PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(item.getName(), 26, item.getId(), ""));
                    return;
                case 50:
                    if (item.isDisplayOnly() && !TextUtils.isEmpty(item.getProductLink())) {
                        fragment = PrestoWebFragment.newInstance("", item.getProductLink(), "");
                    } else {
                        fragment = PrestoAlbumFragment.newInstance(item.getPrestoCode());
                    }
                    break;
                case 3:
                case 22:
                    fragment = PrestoArtistFragment.newInstance(item.getIntegerId(), "composer");
                    break;
                case 4:
                case 23:
                    // The same exact "Conductor" test as in handClick decides between the
                    // conductor and artist variants.
                    if (TextUtils.equals(item.getInstrument(), "Conductor")) {
                        fragment = PrestoArtistFragment.newInstance(item.getIntegerId(), "conductor");
                    } else {
                        fragment = PrestoArtistFragment.newInstance(item.getIntegerId(), "artist");
                    }
                    break;
                default:
                    break;
            }
            // Every case that breaks out of the switch reaches this single addFragment call.
            PrestoMainFragment.getInstance().addFragment(fragment);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the row's views once, when the holder is created. image and name are assigned
     * unconditionally. The other views are assigned only when the inflated layout contains them,
     * otherwise they stay null for setHolderData to skip.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView name;
        private TextView artist;
        private RoundedImageView coming;
        private ImageView ivAward;
        private ImageView ivBook;
        private ImageView ivHires;
        private LinearLayout iconLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            // coming is looked up unconditionally, so it is null in any layout that lacks the
            // view. setHolderData checks it before use.
            coming = itemView.findViewById(R.id.coming);
            name = itemView.findViewById(R.id.name);
            if (itemView.findViewById(R.id.artist) != null) {
                artist = itemView.findViewById(R.id.artist);
            }
            if (itemView.findViewById(R.id.iv_award) != null) {
                ivAward = itemView.findViewById(R.id.iv_award);
            }
            if (itemView.findViewById(R.id.iv_book) != null) {
                ivBook = itemView.findViewById(R.id.iv_book);
            }
            if (itemView.findViewById(R.id.iv_hires) != null) {
                ivHires = itemView.findViewById(R.id.iv_hires);
            }
            if (itemView.findViewById(R.id.icon_layout) != null) {
                iconLayout = itemView.findViewById(R.id.icon_layout);
            }
        }
    }
}
