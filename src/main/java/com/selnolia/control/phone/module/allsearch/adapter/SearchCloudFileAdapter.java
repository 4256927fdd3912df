/*
 * Renders cloud-drive search results as file rows in a RecyclerView and turns taps on them into
 * folder navigation or playback. For each row, onBindViewHolder loads the source logo, then, for
 * items where isBaiduNetDiskFile() or isAliyunDriveFile() is true, parses the result JSON into a
 * UpnpDeviceBean.FileListBean that drives the label, size line, type icon and click handler; other
 * items get a blank row. Folder taps open UpnpActivity when OrientationUtil.getOrientation() is
 * true, or otherwise hand a UpnpFragment to the OnFilePlayListener. Playable file taps go to that
 * listener with the computed parent path, so setPlayListener must be called before those taps have
 * any effect.
 */
package com.selnolia.control.phone.module.allsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnorel.mylibrary.image.GlideApp;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.online.activity.UpnpActivity;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;
import com.selnolia.control.phone.online.fragment.UpnpFragment;
import com.selnolia.control.phone.tool.JsonUtils;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.tool.ToastUtil;

import java.lang.ref.WeakReference;

import org.garrotec.tool.Toolc;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class SearchCloudFileAdapter extends BaseRecyclerAdapter<SearchContentBean.DataBean, SearchCloudFileAdapter.UpnpDeviceListViewHolder> {
    /**
     * Held weakly so the adapter does not keep the context alive; it is read only inside
     * folder-tap handlers on the activity branch.
     */
    private WeakReference<Context> mContext;
    /**
     * Receives folder fragments and play requests; while null, folder taps on the fragment branch
     * and playable-file taps do nothing.
     */
    private OnFilePlayListener playListener;

    public SearchCloudFileAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }


    @Override
    public UpnpDeviceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UpnpDeviceListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_upnp, parent, false));
    }

    @Override
    public void onBindViewHolder(UpnpDeviceListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchContentBean.DataBean item = getItem(position);
        // The source logo goes into fromIcon with disk and memory caching both off, so every bind
        // fetches the icon from iconUrl again.
        GlideApp.with(holder.icon)
                .load(item.getIconUrl())
                .placeholder(R.drawable.playqueue_coverlogo_d)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.fromIcon);
        if (item.isBaiduNetDiskFile() || item.isAliyunDriveFile()) {
            // The result JSON is parsed again on every bind, and the resulting bean is captured by
            // the click handler below.
            UpnpDeviceBean.FileListBean bean = JsonUtils.covert(item.getResultJson(), UpnpDeviceBean.FileListBean.class);
            bean.getUrl();
            String parent;
            // Aliyun items carry their parent path directly; the other source cuts the file URL at
            // its last slash, so /music/a.flac gives /music.
            if (item.isAliyunDriveFile()) {
                parent = bean.getParent();
            } else {
                parent = bean.getUrl().substring(0, bean.getUrl().lastIndexOf("/"));
            }
            // An empty or missing parent falls back to root, e.g. /a.flac cuts to "" and is played
            // with parent "/".
            if (parent == null || parent.isEmpty()) {
                parent = "/";
            }
            String finalParent = parent;
            // A back entry becomes a ".." row with no size line, arrow or more button.
            if (bean.isBack()) {
                holder.name.setText("..");
                holder.infos.setVisibility(View.GONE);
                ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_music_ku_add_back2);
                holder.right.setVisibility(View.GONE);
                holder.more.setVisibility(View.GONE);
            } else {
                holder.name.setText(bean.getName());
                // Non-positive sizes hide the line and clear its text, so a recycled row never
                // shows a stale size.
                if (bean.getSize() > 0) {
                    holder.infos.setText(Toolc.formatFileSize(bean.getSize()));
                    holder.infos.setVisibility(View.VISIBLE);
                } else {
                    holder.infos.setText("");
                    holder.infos.setVisibility(View.GONE);
                }
                String albumArt = bean.getAlbumArt();
                // Without album art, folders get a theme icon after Glide is cleared, so a pending
                // load on this recycled view cannot overwrite it; files still go through Glide so
                // their type drawable (audio, ISO, video, image, other, checked in that order)
                // fills the icon.
                if (TextUtils.isEmpty(albumArt)) {
                    if (bean.isIsDir()) {
                        Glide.with(holder.icon).clear(holder.icon);
                        ThemeManager.getInstance().setImageResource(holder.icon, R.attr.file_folder_icon_card_file_folder);
                    } else if (bean.isAudio()) {
                        Glide.with(holder.icon)
                                .load(albumArt)
                                .placeholder(R.drawable.folder_file_icon_audio)
                                .error(R.drawable.folder_file_icon_audio)
                                .into(holder.icon);
                    } else if (bean.isISO()) {
                        Glide.with(holder.icon)
                                .load(albumArt)
                                .placeholder(R.drawable.folder_file_icon_iso)
                                .error(R.drawable.folder_file_icon_iso)
                                .into(holder.icon);
                    } else if (bean.isVideo()) {
                        Glide.with(holder.icon)
                                .load(albumArt)
                                .placeholder(R.drawable.folder_file_icon_video)
                                .error(R.drawable.folder_file_icon_video)
                                .into(holder.icon);
                    } else if (bean.isImg()) {
                        Glide.with(holder.icon)
                                .load(albumArt)
                                .placeholder(R.drawable.folder_file_icon_img)
                                .error(R.drawable.folder_file_icon_img)
                                .into(holder.icon);
                    } else {
                        Glide.with(holder.icon)
                                .load(albumArt)
                                .placeholder(R.drawable.folder_file_icon_other)
                                .error(R.drawable.folder_file_icon_other)
                                .into(holder.icon);
                    }
                } else {
                    // With album art, the art is loaded and the type drawable is only the
                    // placeholder and error image; this branch has no video or folder case, so
                    // those items fall to the "other" drawable.
                    if (bean.isAudio()) {
                        Glide.with(holder.icon)
                                .load(albumArt)
                                .placeholder(R.drawable.folder_file_icon_audio)
                                .error(R.drawable.folder_file_icon_audio)
                                .into(holder.icon);
                    } else if (bean.isISO()) {
                        Glide.with(holder.icon)
                                .load(albumArt)
                                .placeholder(R.drawable.folder_file_icon_iso)
                                .error(R.drawable.folder_file_icon_iso)
                                .into(holder.icon);
                    } else if (bean.isImg()) {
                        Glide.with(holder.icon)
                                .load(albumArt)
                                .placeholder(R.drawable.folder_file_icon_img)
                                .error(R.drawable.folder_file_icon_img)
                                .into(holder.icon);
                    } else {
                        Glide.with(holder.icon)
                                .load(albumArt)
                                .placeholder(R.drawable.folder_file_icon_other)
                                .error(R.drawable.folder_file_icon_other)
                                .into(holder.icon);
                    }
                }
                // The arrow is set on every non-back bind because rows are recycled; only folders
                // show it.
                if (bean.isIsDir()) {
                    holder.right.setVisibility(View.VISIBLE);
                } else {
                    holder.right.setVisibility(View.GONE);
                }
            }
            // netType: 4 for Baidu net disk files, 7 for Aliyun drive files
            holder.itemView.setOnClickListener(v -> {
                // Checks run in order: folders navigate, unsupported or video files are refused,
                // and everything else is sent to playback.
                if (bean.isIsDir()) {
                    // The activity branch passes the bean as an extra; the fragment branch builds
                    // a UpnpFragment from the same name, source code and bean.
                    if (OrientationUtil.getOrientation()) {
                        Intent intent = new Intent(mContext.get(), UpnpActivity.class);
                        intent.putExtra("netType", item.isBaiduNetDiskFile() ? 4 : 7);
                        intent.putExtra("title", bean.getName());
                        intent.putExtra("fileListBean", bean);
                        mContext.get().startActivity(intent);
                    } else {
                        if (playListener != null) {
                            playListener.toFragment(UpnpFragment.newInstance(bean.getName(), item.isBaiduNetDiskFile() ? 4 : 7, bean));
                        }
                    }
                } else if (!bean.isSupported() || bean.isVideo()) {
                    // Video files land here even when isSupported() returns true.
                    ToastUtil.showToast(holder.itemView.getContext(), R.string.not_support);
                } else {
                    if (playListener != null) {
                        // The first argument is the parent directory computed above, not the file
                        // URL, even though the interface names it itemBeanUrl.
                        playListener.playAudio(finalParent, bean, item.isBaiduNetDiskFile() ? 4 : 7);
                    }
                }
            });
        } else {
            // Rows from other sources are blanked; clearing the Glide request before nulling the
            // drawable keeps an earlier load from landing on this recycled view.
            holder.name.setText("");
            Glide.with(holder.icon).clear(holder.icon);
            holder.icon.setImageDrawable(null);
        }
    }

    /**
     * The handlers read this field when tapped, so replacing it affects every later tap, including
     * taps on rows already bound.
     */
    public void setPlayListener(OnFilePlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Looks up the item_search_upnp views once, when the holder is created, so binds only assign
     * data.
     */
    class UpnpDeviceListViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView infos;
        private final ImageView right;
        private final ImageView more;
        private final ImageView fromIcon;

        private UpnpDeviceListViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            infos = itemView.findViewById(R.id.infos);
            right = itemView.findViewById(R.id.right);
            more = itemView.findViewById(R.id.more);
            fromIcon = itemView.findViewById(R.id.fromIcon);
        }
    }

    /**
     * playAudio receives the parent directory, the parsed file bean and the source code 4 or 7;
     * toFragment receives the UpnpFragment for a tapped folder.
     */
    public interface OnFilePlayListener {
        void playAudio(String itemBeanUrl, UpnpDeviceBean.FileListBean item, int from);

        void toFragment(Fragment fragment);
    }
}
