/*
 * Feeds an ExpandableListView side menu: group rows come from gData and child rows from mData,
 * indexed by the same group position. Only two groups, local music and music server, are treated
 * as expandable. Their positions are derived from the device app code by getLocalMusicPos and
 * getMusicServerPos. Local music children are drawn with enum-based icons, while music server
 * children are either section titles or online entries whose icons are loaded with Glide.
 * Highlighting is driven by the static lastSelectedGroup and lastSelectedChild, which outlive any
 * one adapter instance and are reset through destroyData. Clicks on the group's online button go
 * to OnlineButtonListener.
 */
package com.selnolia.control.phone.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.OnlineConfigBean.DataBean.ContentsBean;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.bean.MenuBean;
import com.selnolia.control.phone.client.tool.LandMenuManager;

import java.util.ArrayList;

public class PadExpandableListAdapter extends BaseExpandableListAdapter {

    private final String TAG = "ExpandableList--";

    /**
     * 分组数据
     */
    private ArrayList<MenuBean> gData;

    /**
     * 子项数据
     */
    private ArrayList<ArrayList<ContentsBean>> mData;
    /**
     * Its app code decides which group positions count as local music and music server, and
     * whether the online button may appear.
     */
    private ZcpDevice device;

    /**
     * 上次左侧列表点击的位置
     */
    public static int lastSelectedGroup=0;
    private Context mContext;
    /**
     * -1 means no child is highlighted; like lastSelectedGroup it is static, so every instance of
     * this adapter reads and shares the same value.
     */
    public static int lastSelectedChild =-1;
    public static String lastDevice="";

    /**
     * Restores the starting selection: first group highlighted, no child highlighted; lastDevice
     * is left as it is.
     */
    public static void destroyData() {
        lastSelectedChild=-1;
        lastSelectedGroup=0;
    }

    /**
     * Stays null until setOnlineButtonListener is called; clicks on the online button are ignored
     * until then.
     */
    private OnlineButtonListener onlineButtonListener;

    /**
     * The lists are stored by reference, so changes the caller makes to them show up on the next
     * refresh of the list.
     */
    public PadExpandableListAdapter(ArrayList<MenuBean> gData, ArrayList<ArrayList<ContentsBean>> mData, Context context, ZcpDevice device) {
            this.gData = gData;
            this.mData = mData;
            this.mContext = context;
            this.device = device;
    }

    @Override
    public int getGroupCount() {
        return gData.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // mData may be shorter than gData: with 6 groups and 2 child lists, groups 2 to 5 report 0
        // children.
        return i > mData.size()-1 ? 0 : mData.get(i).size();
    }

    @Override
    public MenuBean getGroup(int i) {
        return gData.get(i);
    }

    @Override
    public ContentsBean getChild(int groupPos, int childPos) {
        // Returns null instead of throwing when either index is out of range.
        if(groupPos > mData.size()-1) {
            return null;
        }
        if (childPos>mData.get(groupPos).size()-1){
            return null;
        }
        return mData.get(groupPos).get(childPos);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions; since hasStableIds returns false, the list does not rely on
        // them across data changes.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int position, boolean b, View convertView, ViewGroup parent) {
        ViewHolderGroup viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_land_menu, parent, false);
            viewHolder = new ViewHolderGroup();
            viewHolder.tv_group_name = convertView.findViewById(R.id.title);
            viewHolder.img_icon = convertView.findViewById(R.id.icon);
            viewHolder.icSelect = convertView.findViewById(R.id.ic_select);
            viewHolder.bg = convertView.findViewById(R.id.bg);
            viewHolder.button = convertView.findViewById(R.id.button);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderGroup) convertView.getTag();
        }
        // The expand arrow is shown only on the two expandable groups and hidden on the rest, so a
        // recycled row never keeps it.
        viewHolder.icSelect.setVisibility(isLocalMusic(position,device)||isMusicServer(position,device)?View.VISIBLE:View.GONE);
        // The unselected icon is set first; the selected icon replaces it below only for a
        // highlighted group that is not expandable.
        viewHolder.img_icon.setImageResource(selectIcon(gData.get(position).getId(),false));
        viewHolder.tv_group_name.setText(gData.get(position).getName());
        if (isLocalMusic(position,device)||isMusicServer(position,device)){
            // The arrow is rotated 90 degrees while the group is expanded and reset to 0 when
            // collapsed.
            viewHolder.icSelect.setRotation(b?90:0);
        }
        Log.d(TAG, "getGroupView: lastSelectedGroup-"+lastSelectedGroup+"lastSelectedChild"+lastSelectedChild+"--"+position);
        // An expandable group never gets the highlight background even when it is the selected
        // group, because the selection is shown on its children instead.
        if (lastSelectedGroup == position) {
            if(!isLocalMusic(position,device)&&!isMusicServer(position,device)){
                viewHolder.bg.setBackgroundResource(R.drawable.bg_menu_btn);
                viewHolder.tv_group_name.setTextColor(mContext.getResources().getColor(R.color.black));
                viewHolder.img_icon.setImageResource(selectIcon(gData.get(position).getId(),true));
            }else {
                viewHolder.bg.setBackgroundResource(0);
                viewHolder.tv_group_name.setTextColor(ThemeManager.getInstance().getColor(mContext, R.attr.play_item_title_color));
            }
        } else {
            // Every branch sets the background and text color on each bind, so a recycled view
            // never carries over another row's highlight.
            if (isExpandMenu(position)) {
                viewHolder.bg.setBackgroundResource(0);
                viewHolder.tv_group_name.setTextColor(ThemeManager.getInstance().getColor(mContext, R.attr.play_item_title_color));
            } else {
                viewHolder.bg.setBackgroundResource(0);
                viewHolder.tv_group_name.setTextColor(ThemeManager.getInstance().getColor(mContext, R.attr.play_item_title_color));
                viewHolder.img_icon.setImageResource(selectIcon(gData.get(position).getId(),false));
            }
        }

        // The minimum app code depends on SPUtil.isSelnolia: 7857 when true, 7836 otherwise. Below it
        // the online button is hidden. For example, appCode 7840 shows the button only when
        // isSelnolia is false.
        boolean b1 = SPUtil.isSelnolia(mContext) ? device.getAppCode() < 7857 : device.getAppCode() < 7836;
        boolean isLowVer = b1;
        // The button's visibility is set on every bind in both directions, so a recycled view
        // cannot keep a visible button on a row that should not have one.
        if (isMusicServer(position,device) && !isLowVer) {
            viewHolder.button.setVisibility(View.VISIBLE);
        }else {
            viewHolder.button.setVisibility(View.GONE);
        }
        // The listener is attached on each bind and always reports true.
        viewHolder.button.setOnClickListener(view -> {
            if (onlineButtonListener != null) {
                onlineButtonListener.onChange(true);
            }
        });
        return convertView;
    }

    private boolean isExpandMenu(int position) {
        return isExpandMenu(position,device);
    }

    /**
     * Static so callers outside the adapter can test a group position against a device without an
     * adapter instance.
     */
    public static boolean isExpandMenu(int position, ZcpDevice device) {
        return isLocalMusic(position,device)||isMusicServer(position,device);
    }

    public static boolean isLocalMusic(int position, ZcpDevice device) {
        return position == getLocalMusicPos(device);
    }

    /**
     * App code 100 gives 0; any code from 165 to 7857 gives 1; 7858 or more gives 1 + 3 = 4. The
     * music server group always follows at position 1, 2 or 5.
     */
    public static int getLocalMusicPos(ZcpDevice device) {
        int pos = 0;
        if (device.getAppCode() >= 165) {
            pos++;
        }
        if (device.getAppCode() >= 7858) {
            pos += 3;
        }
        return pos;
    }

    public static boolean isMusicServer(int position, ZcpDevice device) {
        return position == getMusicServerPos(device);
    }

    public static int getMusicServerPos(ZcpDevice device) {
        return getLocalMusicPos(device) + 1;
    }

    @Override
    public View getChildView(final int i, final int i1, final boolean b, View view, final ViewGroup viewGroup) {
        ViewHolderMenuBean holder;
        if (isLocalMusic(i,device)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_land_child_menu, viewGroup, false);
            holder = new ViewHolderMenuBean();
            holder.img_icon = view.findViewById(R.id.icon);
            holder.tv_name = view.findViewById(R.id.title);
            holder.bg = view.findViewById(R.id.bg);
            ImageView cSelect = view.findViewById(R.id.ic_select);
            cSelect.setVisibility(View.GONE);
            view.setTag(holder);
            // Reads mData directly rather than through getChild, so an out-of-range index throws
            // instead of yielding null.
            ContentsBean item = mData.get(i).get(i1);
            holder.img_icon.setImageResource(selectIcon(changeId(item.getId()),false));
            holder.tv_name.setText(item.getName());
            Log.d(TAG, "getChildView: lastSelectedGroup-" + lastSelectedGroup +"lastSelectedChild"+lastSelectedChild+ "--" + i1);
            // A child is highlighted only when both static indexes match it, so the same child
            // index in another group stays plain.
            if (lastSelectedGroup == i && lastSelectedChild==i1) {
                holder.bg.setBackgroundResource(R.drawable.bg_menu_btn);
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.img_icon.setImageResource(selectIcon(changeId(item.getId()),true));
            } else {
                holder.bg.setBackgroundResource(0);
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_939599));
                holder.img_icon.setImageResource(selectIcon(changeId(item.getId()),false));
            }
        }else if (isMusicServer(i,device)){
            // isTitle splits section header rows from entry rows; both read the child list at the
            // music server position, which equals i in this branch.
            if (mData.get(getMusicServerPos(device)).get(i1).isTitle()) {
                ContentsBean itemBeanPad = mData.get(getMusicServerPos(device)).get(i1);
                view = LayoutInflater.from(mContext).inflate(R.layout.item_online_title, viewGroup, false);
                TextView title = view.findViewById(R.id.title);
                String type = getMediaTitleByTag(itemBeanPad.getTag());
                // The divider is hidden only above the section whose localized header equals the
                // streamer title; all other headers show it.
                boolean bool = type.equals(mContext.getResources().getString(R.string.media_home_streamer));
                view.findViewById(R.id.line).setVisibility(bool ? View.GONE : View.VISIBLE);
                title.setText(type);
            } else {
                ContentsBean itemBeanPad = mData.get(getMusicServerPos(device)).get(i1);
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_online_root, viewGroup, false);
                holder = new ViewHolderMenuBean();
                holder.img_icon =  view.findViewById(R.id.icon);
                holder.tv_name = view.findViewById(R.id.title);
                holder.bg = view.findViewById(R.id.tidal);
                holder.isNew = view.findViewById(R.id.isNew);
                holder.topIcon = view.findViewById(R.id.topIcon);
                holder.tv_name.setText(itemBeanPad.getName());
                // The icon is requested at a 44 dp size converted to pixels, and Glide binds the
                // request to the icon view.
                Glide.with(holder.img_icon)
                        .load(itemBeanPad.getIcon())
                        .override(dpToPx(44))
                        .into(holder.img_icon);
                view.setTag(holder);
                String topIcon = itemBeanPad.getTopIcon();
                // A top icon takes priority: when one is present, the new badge's visibility is
                // left as the freshly inflated layout sets it.
                if (TextUtils.isEmpty(topIcon)){
                    holder.topIcon.setVisibility(View.GONE);
                    holder.isNew.setVisibility(itemBeanPad.isNew() ? View.VISIBLE : View.GONE);
                }else {
                    holder.topIcon.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(topIcon).into(holder.topIcon);
                }
                if (lastSelectedGroup == i && lastSelectedChild==i1){
                    holder.bg.setBackgroundResource(R.drawable.bg_menu_btn);
                    holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.black));
                }else {
                    holder.bg.setBackgroundResource(0);
                    holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.color_939599));
                }
            }
        }
        return view;
    }
    public int dpToPx(float dp) {
        // Rounds dp times screen density; for example, 44 dp at density 2.75 gives 121 px. It
        // reads App.context rather than mContext.
        return Math.round(dp * App.context.getResources().getDisplayMetrics().density);
    }
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private static class ViewHolderGroup {
        private ImageView img_icon;
        private TextView tv_group_name;
        private ImageView icSelect;
        private View bg;
        private ImageView button;
    }

    private static class ViewHolderMenuBean {
        private ImageView img_icon;
        private TextView tv_name;
        private View bg;
        private ImageView isNew;
        private ImageView topIcon;
    }

    /**
     * Enum valueOf needs the exact constant name; any other id throws IllegalArgumentException,
     * and a null id throws NullPointerException.
     */
    private LandMenuManager.Menu changeId(String id) {
        return LandMenuManager.Menu.valueOf(id);
    }

    /**
     * Maps a menu entry to its selected or unselected drawable. MUSIC and SERVER use one drawable
     * in both states. Constants without a case leave the result at 0.
     */
    private int selectIcon(LandMenuManager.Menu menu,boolean isSelect) {
        int result = 0;
        switch (menu) {
            case MUSIC:
                result = R.drawable.app_icon_music;
                break;
            case P_SEARCH:
            case SEARCH:
                result = isSelect ? R.drawable.pad_tab_icon_music_search_s : R.drawable.pad_tab_search;
                break;
            case SONGS:
                result = isSelect ? R.drawable.pad_tab_icon_music_tracks_s : R.drawable.pad_tab_music_tracks;
                break;
            case FILE:
                result = isSelect ? R.drawable.pad_tab_icon_file_s : R.drawable.pad_tab_icon_file_d;
                break;
            case INOUT:
                result = isSelect ? R.drawable.pad_tab_icon_source_s : R.drawable.pad_tab_icon_source_d;
                break;
            case P_SETTING:
            case SETTING:
                result = isSelect ? R.drawable.pad_tab_icon_setting_s : R.drawable.pad_tab_icon_setting_d;
                break;
            case COLLECT:
                result = isSelect ? R.drawable.pad_tab_icon_music_collection_s : R.drawable.pad_tab_icon_music_collection_d;
                break;
            case LIST:
                result = isSelect ? R.drawable.pad_tab_icon_music_playlist_s : R.drawable.pad_tab_icon_music_playlist_d;
                break;
            case ALBUM:
                result = isSelect ? R.drawable.pad_tab_icon_music_albums_s : R.drawable.pad_tab_icon_music_albums_d;
                break;
            case ARTIST:
            case ALBUM_ARTIST:
                result = isSelect ? R.drawable.pad_tab_icon_music_artists_s : R.drawable.pad_tab_icon_music_artists_d;
                break;
            case LIBRARY:
                result = isSelect ? R.drawable.pad_tab_icon_music_library_s : R.drawable.pad_tab_icon_music_library_d;
                break;
            case SERVER:
                result = R.drawable.pad_tab_icon_streaming;
                break;
            case TOGETHER:
                result = isSelect ? R.drawable.pad_tab_icon_cast_s_x : R.drawable.pad_tab_icon_cast_d_x;
                break;
            case RECENT:
                result = isSelect ? R.drawable.pad_tab_icon_music_recentlyplay_s : R.drawable.pad_tab_icon_music_recentlyplay_d;
                break;
            case P_DEVICE:
            case DSP:
                result = isSelect ? R.drawable.pad_tab_icon_dsp_s : R.drawable.pad_tab_icon_dsp_d;
                break;
            case EQ:
                result = isSelect ? R.drawable.pad_tab_icon_eq_s : R.drawable.pad_tab_icon_eq_d;
                break;
            case P_KIND:
            case GENRE:
                result = isSelect ? R.drawable.pad_tab_icon_music_genres_s : R.drawable.pad_tab_icon_music_genres_d;
                break;
            case P_HOME:
            case ALLAPPS:
                result = isSelect ? R.drawable.pad_tab_icon_apps_s : R.drawable.pad_tab_icon_apps_d;
                break;
            case COMPOSER:
                result = isSelect ? R.drawable.pad_tab_icon_music_composer_s : R.drawable.pad_tab_icon_music_composer_d;
                break;
            case YEAR:
                result = isSelect ? R.drawable.pad_tab_icon_music_years_s : R.drawable.pad_tab_icon_music_years_d;
                break;
            case ALLSEARCH:
                result = isSelect ? R.drawable.pad_tab_icon_search_s : R.drawable.pad_tab_icon_search_d;
                break;

            case POSTER:
                result = isSelect ? R.drawable.pad_tab_icon_poster_s : R.drawable.pad_tab_icon_poster_d;
                break;
            case FAVCENTER:
                result = isSelect ? R.drawable.pad_tab_icon_collection_s : R.drawable.pad_tab_icon_collection_d;
                break;

            case ALL_PLAYLIST:
                result = isSelect ? R.drawable.pad_tab_icon_playlist_s : R.drawable.pad_tab_icon_playlist_d;
                break;

            case ALL_RECENT:
                result = isSelect ? R.drawable.pad_tab_icon_history_s : R.drawable.pad_tab_icon_history_d;
                break;
        }
        return result;
    }

    /**
     * A null tag throws NullPointerException at the string switch; an unknown tag gives an empty
     * string, which never matches the streamer title compared in getChildView.
     */
    private String getMediaTitleByTag(String tag) {
        switch (tag) {
            case "musicapp":
                String m1 = App.context.getString(R.string.media_home_music_apps);
                return m1;
            case "musiccloud":
                return App.context.getString(R.string.media_home_music_cloud);
            case "musicconnect":
                return App.context.getString(R.string.media_home_music_streaming);
            case "musicservice":
                return App.context.getString(R.string.media_home_streamer);
        }
        return "";
    }

    /**
     * isShow carries the requested state; the adapter itself only ever sends true.
     */
    public interface OnlineButtonListener {
        void onChange(boolean isShow);
    }

    public void setOnlineButtonListener(OnlineButtonListener onlineButtonListener) {
        this.onlineButtonListener = onlineButtonListener;
    }
}
