/*
 * A bottom action menu for an artist, composer, album artist, song list or album. The constructor
 * inflates the layout and init binds the views and sizes the window, so setData can be called
 * right away. setData builds the MenuInfo entries from the type, the connected device's app code
 * and feature flags, loads the cover image and installs the adapter; until it runs the list stays
 * empty. A tap hands the chosen MenuInfo to OnAlbumMenuListener and closes the dialog. Callers
 * tell the actions apart by the MenuInfo id, such as 27 for favorite or 28 for adding everything
 * to a playlist.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.bean.MenuInfo;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.utils.MusicImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class AlbumMenuDialog extends BaseThemeBottomDialog implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener<MenuInfo> {
    /**
     * Values for the type argument of setData.
     */
    public static final int IS_ARTIST = 0;
    public static final int IS_COMPOSER = 1;
    public static final int IS_ALBUM_ARIST = 2;
    public static final int IS_SONG_LIST = 3;
    public static final int IS_ALBUM = 4;
    private TextView tvTitle, tvsub;
    private Button ivCancel;
    private RecyclerView recyclerView;
    /**
     * Created along with the field but attached to the RecyclerView only in setData.
     */
    private AlbumMenuAdapter mAdapter = new AlbumMenuAdapter();
    private Context context;
    private OnAlbumMenuListener mListener;
    private ImageView mIcon;
    private BaseFragment fragment;

    /**
     * The fragment is kept for image loading and its context for resources and device settings.
     */
    public AlbumMenuDialog(BaseFragment fragment) {
        super(fragment.getContext(), R.style.BottomDialog);
        this.fragment = fragment;
        this.context = fragment.getContext();
        setContentView(R.layout.dialog_online_album_menu);
        init();
    }

    /**
     * Adds nothing: the views are already bound by init in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void init() {
        mIcon = findViewById(R.id.album_cover);
        tvTitle = findViewById(R.id.title);
        tvsub = findViewById(R.id.subtitle);
        ivCancel = findViewById(R.id.cancel);
        ivCancel.setOnClickListener(this);
        recyclerView = findViewById(R.id.list);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width and gravity both follow getOrientation(). When it is true the dialog is full
            // width at the bottom center; otherwise it wraps its content and sits centered.
            attributes.width = OrientationUtil.getOrientation() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = OrientationUtil.getOrientation() ? Gravity.CENTER | Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }

    /**
     * songList must be non-null when type is IS_SONG_LIST, because its id is read there without a
     * check. id is the fallback album id used when albumInfo is null.
     */
    public AlbumMenuDialog setData(int type, String title, boolean isCollection, ArtistInfo artist, SongList songList, AlbumInfo albumInfo, int id) {
        tvTitle.setText(title);
        // When both artist and albumInfo carry a name, the album's artist is written last and
        // wins. The subtitle is only ever made visible here, never hidden.
        if (artist != null&& !TextUtils.isEmpty(artist.getName())) {
            tvsub.setText(artist.getName());
            tvsub.setVisibility(View.VISIBLE);
        }
        if (albumInfo != null&& !TextUtils.isEmpty(albumInfo.getArtist())) {
            tvsub.setText(albumInfo.getArtist());
            tvsub.setVisibility(View.VISIBLE);
        }
        List<MenuInfo> list = new ArrayList<>();
        // With no saved device, the whole play, queue, export, rename and delete group is skipped.
        ZcpDevice device = SPUtil.getDevice(context);
        // Needs an app code above 134. Ids 29, 30 and 31 are play all now, add all next and add
        // all to the end.
        if(device!=null&&device.getAppCode()>134){
            list.add(new MenuInfo(29,ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_play_now),
                    R.string.play_all_now));
            list.add(new MenuInfo(30, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_play), R.string.add_all_to_queue_next));
            list.add(new MenuInfo(31, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_end), R.string.add_all_to_queue_end));
            // The export threshold depends on the device family: 7857 when isSelnolia, otherwise
            // 7828. It is offered only for song lists.
            if((SPUtil.isSelnolia(getContext())? device.getAppCode() >= 7857 : device.getAppCode() >= 7828)&&(type==IS_SONG_LIST)){
                list.add(new MenuInfo(32, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_to_m3u), R.string.play_list_export_tips));
            }
            // Rename (34) comes before delete (33), and both appear only when a songList is given.
            if (songList != null) {
                list.add(new MenuInfo(34, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_edit), R.string.rename));
                list.add(new MenuInfo(33, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_delete), R.string.delete));
            }
        }

        String local = context.getString(R.string.music_device);
        // The favorite toggle (27) is offered for every type except song lists, and for composers
        // only on app code 7915 or higher. For example, a composer on app code 7900 gets no
        // favorite entry. isCollection picks the remove or add label.
        if(type!=IS_SONG_LIST&&(type!=IS_COMPOSER||(device!=null&&device.getAppCode()>=7915))){
            if (isCollection) {
                list.add(new MenuInfo(27, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_favorite_cancel), R.string.poster_remove_collect));
            } else {
                list.add(new MenuInfo(27, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_favorite), R.string.favor));
            }
        }

        // Each type adds its own actions and loads its own cover. IS_SONG_LIST adds no further
        // entries.
        switch (type) {
            case IS_ARTIST:
            case IS_ALBUM_ARIST:
                // The label is formatted with the music_device string, so it goes into MenuInfo as
                // a text string rather than a resource id.
                list.add(new MenuInfo(28, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_list), String.format(context.getString(R.string.menu_web_all_add_playlist), local)));
                if (SupportedFeaturesUtil.needMatchArtist(getContext())) {
                    list.add(new MenuInfo(35, R.drawable.pop_icon_match, context.getString(R.string.rematch)));
                    list.add(new MenuInfo(37, R.drawable.pop_icon_edit_artist, context.getString(R.string.edit_artist)));
                }
                MusicImageLoader.create(fragment).artist(artist).loadArtist().placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon)).into(mIcon);
                // The delete id depends on the type: 41 for an artist and 43 for an album artist.
                list.add(new MenuInfo(type==IS_ARTIST?41:43, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_delete), type==IS_ARTIST?R.string.delete_artist:R.string.delete_album_artist));
                break;
            case IS_COMPOSER:
                // Composer actions need a non-Selnolia device with app code 7828 or higher. Otherwise
                // a composer menu can be left empty.
                if (device!=null&&!SPUtil.isSelnolia(context)&&(device.getAppCode() >= 7828)){
                    list.add(new MenuInfo(28, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_list), String.format(context.getString(R.string.menu_web_all_add_playlist), local)));
                    if (SupportedFeaturesUtil.needMatchArtist(getContext())) {
                        list.add(new MenuInfo(38, R.drawable.pop_icon_edit_artist, context.getString(R.string.edit_composer)));
                    }
                    MusicImageLoader.create(fragment).composer(artist).loadComposer().placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_artist_default_icon)).into(mIcon);
                    list.add(new MenuInfo(42, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_delete), R.string.delete_composer));
                }
                break;
            case IS_SONG_LIST:
                // The cover URL is built from the song list id and turned into a device address by
                // Utils.toUrl.
                String path = String.format("/SelnoliaMusicControl/v2/getImage?id=%s&musicType=%s&type=%s&target=%s",  songList.getId(),  8,  8,  8);
                String url = Utils.toUrl(SPUtil.getDevice(context), path);
                // Disk and memory caching are both off, so each opening fetches the cover again
                // and shows any change.
                Glide.with(mIcon).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(mIcon);
                break;
            case IS_ALBUM:
                list.add(new MenuInfo(28, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_list), String.format(context.getString(R.string.menu_web_all_add_playlist), local)));
                if (SupportedFeaturesUtil.needMatchArtist(getContext())) {
                    list.add(new MenuInfo(39, R.drawable.pop_icon_edit_artist, context.getString(R.string.edit_album)));
                }
                // The album id from albumInfo is used when present; otherwise the id argument. The
                // default album icon serves as both the placeholder and the error image.
                MusicImageLoader.create(fragment).albumId(albumInfo==null?id:albumInfo.getId()).placeholder(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_album_default_icon)).error(ThemeManager.getInstance().getResourceId(getContext(), R.attr.play_img_album_default_icon)).loadAlbum().into(mIcon);
                list.add(new MenuInfo(40, ThemeManager.getInstance().getResourceId(context, R.attr.play_music_pop_delete), R.string.delete_album));
                break;
        }

        // The adapter and click listener are installed on every setData call, replacing any
        // earlier list.
        mAdapter.setList(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        return this;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * Without a listener a tap does nothing and the dialog stays open.
     */
    @Override
    public void onItemClick(View v, List<MenuInfo> list, int position) {
        if (mListener != null) {
            mListener.onMenu(list.get(position));
            dismiss();
        }
    }

    public AlbumMenuDialog setOnAlbumMenuListener(OnAlbumMenuListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnAlbumMenuListener {
        void onMenu(MenuInfo info);
    }

    /**
     * Binds each MenuInfo to one row: the icon is hidden when its resource id is 0, and a
     * non-empty text name is shown ahead of the name resource.
     */
    private class AlbumMenuAdapter extends BaseRecyclerAdapter<MenuInfo, MenuViewHolder> {

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MenuViewHolder(LayoutInflater.from(AlbumMenuDialog.this.getContext()).inflate(R.layout.item_album_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            MenuInfo item = getItem(position);
            if(item.getIcon()!=0){
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(item.getIcon());
            }else{
                holder.icon.setVisibility(View.GONE);
            }
            // Entries built with a formatted or looked-up String, such as rematch or edit, carry
            // nameStr; the others carry only a string resource id.
            if(TextUtils.isEmpty(item.getNameStr())){
                holder.name.setText(item.getName());
            }else{
                holder.name.setText(item.getNameStr());
            }
        }
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;

        MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }
}
