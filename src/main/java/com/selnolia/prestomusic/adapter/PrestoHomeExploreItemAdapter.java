/*
 * Shows a horizontal strip of explore entries, each with a name and either an image or an initials
 * badge, and routes a tap to a detail or list screen. Callers configure the shared fields isOval,
 * type, isConductor and isIndex. onBindViewHolder reads them at bind time and the click handlers
 * at click time, so every item in one adapter gets the same treatment. type chooses both the image
 * scaling and the destination. handClick builds an Intent for an activity when
 * OrientationUtil.getOrientation() is true, and landHandClick adds the matching fragment to
 * PrestoMainFragment otherwise. The two switches mirror each other case by case, passing the same
 * id, title and list type values.
 */
package com.selnolia.prestomusic.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selnolia.prestoapi.bean.PrestoHomeExplore;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.activity.PrestoArticleActivity;
import com.selnolia.prestomusic.activity.PrestoArtistActivity;
import com.selnolia.prestomusic.activity.PrestoListActivity;
import com.selnolia.prestomusic.pad.PrestoArticleFragment;
import com.selnolia.prestomusic.pad.PrestoArtistFragment;
import com.selnolia.prestomusic.pad.PrestoListFragment;
import com.selnolia.prestomusic.pad.PrestoMainFragment;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PrestoHomeExploreItemAdapter extends BaseRecyclerAdapter<PrestoHomeExplore.ExploreItem, PrestoHomeExploreItemAdapter.ViewHolder> {
    /**
     * When true, the image is drawn round on a theme-dependent oval background drawable; when
     * false, it is square on a translucent colour background.
     */
    private boolean isOval = false;
    /**
     * The section type shared by all items. The default -1 is in neither the centerInside list nor
     * any click case, so images are center-cropped.
     */
    private int type = -1;
    /**
     * Read only for type 20, where it chooses "conductor" instead of "artist" as the detail type.
     */
    private boolean isConductor = false;
    /**
     * When true, rows show initials text instead of an image. For the composer types (0, 38, 53)
     * and label types (2, 40, 54), a tap then opens a list filtered by those initials instead of a
     * single detail page.
     */
    private boolean isIndex = false;

    /**
     * Like the other setters, this does not notify the adapter, so rows already bound keep their
     * look until they are bound again.
     */
    public void setIsOval(boolean isOval) {
        this.isOval = isOval;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setConductor(boolean conductor) {
        isConductor = conductor;
    }

    public void setIndex(boolean index) {
        isIndex = index;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_presto_explore_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The whole bind is inside a try. An exception from any step is printed, and the row is
        // left partly bound rather than failing the surrounding list.
        try {
            Context context = holder.itemView.getContext();
            PrestoHomeExplore.ExploreItem item = getItem(position);
            holder.name.setText(item.getName());
            holder.image.setOval(isOval);
            // The theme is checked on each bind, so rows bound after a theme change pick up the
            // matching background.
            boolean isLightTheme = ThemeManager.getInstance().isLightTheme(holder.itemView.getContext());
            if(isOval) {
                holder.image.setBackground(context.getResources().getDrawable(isLightTheme ? R.drawable.oval_presto_artist_bg_light : R.drawable.oval_presto_artist_bg));
            } else {
                holder.image.setBackgroundResource(isLightTheme ? R.color.black10 : R.color.white10);
            }
            if(isIndex) {
                holder.index.setVisibility(View.VISIBLE);
                // The bitmap is cleared so that a recycled holder does not keep a previous image
                // behind the initials text.
                holder.image.setImageBitmap(null);
                holder.index.setText(item.getInitials());
            } else  {
                // The placeholder is resolved from the presto_placeholder theme attribute, so it
                // follows the current theme like the backgrounds do.
                int placeholder = ThemeManager.getInstance().getResourceId(context, R.attr.presto_placeholder);
                holder.index.setVisibility(View.GONE);
                // These types load with centerInside, which scales the whole image to fit the view
                // without cropping; all other types use centerCrop, which fills the view and trims
                // the overflow. For example, type 40 fits the whole image, while type 20 is
                // cropped to fill.
                if(type == 2 || type == 5 || type == 25 || type == 48 || type == 40 || type == 54) {
                    Glide.with(holder.itemView.getContext()).load(item.getImage()).placeholder(placeholder).centerInside().into(holder.image);
                } else {
                    Glide.with(holder.itemView.getContext()).load(item.getImage()).placeholder(placeholder).centerCrop().into(holder.image);
                }
            }
            // The listener captures this item, but type, isIndex and isConductor are read when the
            // tap happens, so setter calls made after binding change where a tap goes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(OrientationUtil.getOrientation()){
                        handClick(holder.itemView.getContext(), item);
                    } else {
                        landHandClick(holder.itemView.getContext(), item);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one Intent in the switch and starts it afterwards. Composer types 0, 38 and 53 and
     * label types 2, 40 and 54 open either an initials list or the artist screen with "composer"
     * or "label". Genre types 3, 4, 41 and 42 open the artist screen with "genre". Article types 5
     * and 43 open the article screen, and types 1 and 39 open list type 20 for the item id. The
     * "type" extra is an int for PrestoListActivity but a String for PrestoArtistActivity.
     */
    private void handClick(Context context, PrestoHomeExplore.ExploreItem item) {
        try {
            Intent intent = new Intent();
            switch (type) {
                case 0: {
                    // In index mode the initials serve as both the title and requestType, with
                    // list type 53. For example, initials "B" open PrestoListActivity with title
                    // "B", requestType "B" and type 53.
                    if(isIndex) {
                        intent.setClass(context, PrestoListActivity.class);
                        intent.putExtra("title", item.getInitials());
                        intent.putExtra("requestType", item.getInitials());
                        intent.putExtra("type", 53);
                    } else {
                        intent.setClass(context, PrestoArtistActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("type", "composer");
                    }
                    break;
                }
                // The entry's name becomes the list title, and its id is passed along with list
                // type 20.
                case 1:{
                    intent.setClass(context, PrestoListActivity.class);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", 20);
                    break;
                }
                case 2: {
                    if(isIndex) {
                        intent.setClass(context, PrestoListActivity.class);
                        intent.putExtra("title", item.getInitials());
                        intent.putExtra("requestType", item.getInitials());
                        intent.putExtra("type", 54);
                    } else {
                        intent.setClass(context, PrestoArtistActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("type", "label");
                    }
                    break;
                }
                // Types 3 and 4 fall through to the same genre destination, as do 41 and 42 below.
                case 3:
                case 4: {
                    intent.setClass(context, PrestoArtistActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", "genre");
                    break;
                }
                case 5:{
                    intent.setClass(context, PrestoArticleActivity.class);
                    intent.putExtra("id", item.getId());
                    break;
                }
                // Only this case reads isConductor.
                case 20:{
                    intent.setClass(context, PrestoArtistActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", isConductor ? "conductor" : "artist");
                    break;
                }
                case 38:{
                    if(isIndex) {
                        intent.setClass(context, PrestoListActivity.class);
                        intent.putExtra("title", item.getInitials());
                        intent.putExtra("requestType", item.getInitials());
                        intent.putExtra("type", 53);
                    } else {
                        intent.setClass(context, PrestoArtistActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("type", "composer");
                    }
                    break;
                }
                case 39:{
                    intent.setClass(context, PrestoListActivity.class);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", 20);
                    break;
                }
                case 40:{
                    if(isIndex) {
                        intent.setClass(context, PrestoListActivity.class);
                        intent.putExtra("title", item.getInitials());
                        intent.putExtra("requestType", item.getInitials());
                        intent.putExtra("type", 54);
                    } else {
                        intent.setClass(context, PrestoArtistActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("type", "label");
                    }
                    break;
                }
                case 41:
                case 42: {
                    intent.setClass(context, PrestoArtistActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", "genre");
                    break;
                }
                case 43:{
                    intent.setClass(context, PrestoArticleActivity.class);
                    intent.putExtra("id", item.getId());
                    break;
                }
                case 53:{
                    if(isIndex) {
                        intent.setClass(context, PrestoListActivity.class);
                        intent.putExtra("title", item.getInitials());
                        intent.putExtra("requestType", item.getInitials());
                        intent.putExtra("type", 53);
                    } else {
                        intent.setClass(context, PrestoArtistActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("type", "composer");
                    }
                    break;
                }
                case 54:{
                    if(isIndex) {
                        intent.setClass(context, PrestoListActivity.class);
                        intent.putExtra("title", item.getInitials());
                        intent.putExtra("requestType", item.getInitials());
                        intent.putExtra("type", 54);
                    } else {
                        intent.setClass(context, PrestoArtistActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("type", "label");
                    }
                    break;
                }
                default:
                    break;
            }
            // The activity is started after the switch. A failure to start it, or an exception
            // while filling the intent, is printed and swallowed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors handClick's mapping, but adds fragments to PrestoMainFragment.
     * PrestoListFragment.newInstance receives the same values the Intent would carry: the title,
     * the list type, the id (or -1 in index mode), and the initials (or an empty string for
     * id-based lists).
     */
    private void landHandClick(Context context, PrestoHomeExplore.ExploreItem item) {
        // An exception from getting PrestoMainFragment or building a fragment is printed, so the
        // tap simply has no effect.
        try {
            switch (type) {
                case 0: {
                    if(isIndex) {
                        PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(item.getInitials(), 53, -1, item.getInitials()));
                    } else {
                        PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(item.getId(), "composer"));
                    }
                    break;
                }
                case 1:{
                    PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(item.getName(), 20, item.getId(), ""));
                    break;
                }
                case 2: {
                    if(isIndex) {
                        PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(item.getInitials(), 54, -1, item.getInitials()));
                    } else {
                        PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(item.getId(), "label"));
                    }
                    break;
                }
                case 3:
                case 4: {
                    PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(item.getId(), "genre"));
                    break;
                }
                case 5:{
                    PrestoMainFragment.getInstance().addFragment(PrestoArticleFragment.newInstance(item.getId()));
                    break;
                }
                case 20:{
                    PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(item.getId(), isConductor ? "conductor" : "artist"));
                    break;
                }
                case 38:{
                    if(isIndex) {
                        PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(item.getInitials(), 53, -1, item.getInitials()));
                    } else {
                        PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(item.getId(), "composer"));
                    }
                    break;
                }
                case 39:{
                    PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(item.getName(), 20, item.getId(), ""));
                    break;
                }
                case 40:{
                    if(isIndex) {
                        PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(item.getInitials(), 54, -1, item.getInitials()));
                    } else {
                        PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(item.getId(), "label"));
                    }
                    break;
                }
                case 41:
                case 42: {
                    PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(item.getId(), "genre"));
                    break;
                }
                case 43:{
                    PrestoMainFragment.getInstance().addFragment(PrestoArticleFragment.newInstance(item.getId()));
                    break;
                }
                case 53:{
                    if(isIndex) {
                        PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(item.getInitials(), 53, -1, item.getInitials()));
                    } else {
                        PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(item.getId(), "composer"));
                    }
                    break;
                }
                case 54:{
                    if(isIndex) {
                        PrestoMainFragment.getInstance().addFragment(PrestoListFragment.newInstance(item.getInitials(), 54, -1, item.getInitials()));
                    } else {
                        PrestoMainFragment.getInstance().addFragment(PrestoArtistFragment.newInstance(item.getId(), "label"));
                    }
                    break;
                }
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RoundedImageView lets bind switch each image between round and square with setOval; index is
     * the text view for initials, shown only in index mode.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image;
        private TextView name;
        private TextView index;

        public ViewHolder( View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            index = itemView.findViewById(R.id.index);
        }
    }
}
