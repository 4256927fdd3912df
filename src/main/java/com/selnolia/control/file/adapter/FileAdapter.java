/*
 * Binds FileItem rows for a device file browser in a RecyclerView and adds an editor mode with
 * per-position check marks. onBindViewHolder picks the icon (a folder image fetched from the
 * device with Glide, or a static icon) and builds one info line, choosing the branch by the item's
 * type and, for some items, by query parameters parsed from its URL with UriParams. The private
 * helpers format those parameters and join them with merge. In editor mode, onItemClick toggles
 * entries in the shared selectors array and reports each toggle through OnEditorListener; outside
 * it, the click goes to BaseRecyclerAdapter.
 */
package com.selnolia.control.file.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.file.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.garrotec.tool.Toolc;
import org.garrotec.tool.net.UriParams;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class FileAdapter extends BaseRecyclerAdapter<FileItem, FileAdapter.FileViewHolder> {

    /**
     * Selection is keyed by adapter position, not by item, so it stays valid only while the list
     * order is unchanged; setEditorMode clears it.
     */
    private final SparseBooleanArray selectors = new SparseBooleanArray();
    /**
     * One SimpleDateFormat per adapter, using the device locale, formats dates as year-month-day
     * for getFileInfos.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The device is used only to build the URL that requests folder images.
     */
    private ZcpDevice device;
    private boolean isEditorMode = false;
    private OnEditorListener onEditorListener;
    private Context mContext;

    public FileAdapter(Context context, ZcpDevice device) {
        this.device = device;
        mContext = context;
    }

    @Override
    public void add(FileItem file) {
        // With an empty list the item goes into a fresh ArrayList given to setList; otherwise it
        // is appended to the current list and only the new last row is notified.
        List<FileItem> data = getList();
        if (data.isEmpty()) {
            List<FileItem> newList = new ArrayList<>();
            newList.add(file);
            setList(newList);
        } else {
            data.add(file);
            notifyItemInserted(data.size() - 1);
        }
    }

    /**
     * Sets indices 0 to size-1 to the same value, and notifyDataSetChanged then rebinds every row
     * so each check mark updates; rows added later start out unselected.
     */
    public void selectAll(boolean select) {
        List<FileItem> list = getList();
        for (int i = 0; i < list.size(); i++) {
            selectors.put(i, select);
        }
        notifyDataSetChanged();
    }

    /**
     * Selections are cleared on entering and on leaving editor mode, so each edit session starts
     * with nothing checked.
     */
    public void setEditorMode(boolean editorMode) {
        this.isEditorMode = editorMode;
        selectors.clear();
        notifyDataSetChanged();
    }

    public boolean isEditorMode() {
        return isEditorMode;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FileItem file = getItem(position);
        holder.icon.setTag(R.id.glide_tag, position);
        // Holders are recycled, so any pending Glide load is cleared first; otherwise an older
        // folder image could finish loading into this row.
        Glide.with(holder.icon).clear(holder.icon);
        ThemeManager.getInstance().setImageResource(holder.selector, selectors.get(position) ? R.attr.play_list_iv_checked : R.attr.play_list_iv_default);
        // file type 0 is a directory
        if (!file.isDevice()
                && file.getFileType() == 0
                && !TextUtils.isEmpty(file.getUrl())) {
            // The path is URL-encoded before it becomes a query value; for example, "/a b" becomes
            // "%2Fa+b". If the encoding is refused, the raw path is used.
            String url = file.getUrl();
            try {
                url = URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String imageUrl = Utils.toUrl(device, "/SelnoliaMusicControl/v2/getDirectoryImage?path=" + url);
            // The themed folder icon serves both as the placeholder while loading and as the image
            // shown if the load fails.
            int bitmap = ThemeManager.getInstance().getResourceId(mContext, R.attr.file_folder_icon_card_file_folder);
            Glide.with(holder.icon).load(imageUrl).placeholder(bitmap).error(bitmap).centerCrop().into(holder.icon);
        } else {
            // Device entries, non-directories and directories without a URL get a static icon from
            // Utils.getFileItemIcon.
            holder.icon.setImageResource(Utils.getFileItemIcon(mContext, file));
        }
        String name = file.getName();
        String infos = null;
        // Types 10 and 11 show usable and total space, 12 and 13 show a path taken from the URL,
        // 18 builds detailed info, and any other type leaves infos null. The default label placed
        // mid-switch changes nothing, because every case breaks.
        switch (file.getType()) {
            case 18:
                infos = getItemInfos(holder.itemView.getContext(), file);
                break;
            case 10:
            case 11: {
                Context context = holder.itemView.getContext();
                String usableSpace = Toolc.formatFileSize(file.getUsableSpace());
                String totalSpace = Toolc.formatFileSize(file.getTotalSpace());
                infos = context.getString(R.string.usable_space, usableSpace) + "  |  " + context.getString(R.string.total_space, totalSpace);
                break;
            }
            default:
                break;
            case 12:
                infos = toSmbPath(file.getUrl());
                break;
            case 13:
                infos = toNfsPath(file.getUrl());
                break;
        }
        holder.name.setText(name);
        // Only null hides the line; an empty string, such as merge returns when every part is
        // blank, keeps it visible but empty.
        if (infos == null) {
            holder.infos.setVisibility(View.GONE);
        } else {
            holder.infos.setVisibility(View.VISIBLE);
            holder.infos.setText(infos);
        }
        if (isEditorMode) {
            // Type 141101 rows get no check mark and are dimmed to 30% alpha, matching
            // onItemClick, which ignores them in editor mode. The arrow is set INVISIBLE, so it
            // still takes up its space.
            boolean isLine = file.getType() == 141101;
            holder.right.setVisibility(View.INVISIBLE);
            holder.selector.setVisibility(isLine ? View.GONE : View.VISIBLE);
            holder.icon.setAlpha(isLine ? 0.3f : 1f);
            holder.name.setAlpha(isLine ? 0.3f : 1f);
        } else {
            // Alpha is reset to 1 because a holder dimmed in editor mode may be reused here; the
            // arrow shows only for fileType 0.
            holder.right.setVisibility(file.getFileType() != 0 ? View.INVISIBLE : View.VISIBLE);
            holder.selector.setVisibility(View.GONE);
            holder.icon.setAlpha(1f);
            holder.name.setAlpha(1f);
        }
    }

    /**
     * Items whose isUpnp is false fall through to getFileInfos. Otherwise fileTypeX 631000000
     * gives null, so the line is hidden, and everything else starts from the size with the
     * extension, such as "<size> (FLAC)". Three fileTypeX codes then append URL parameters through
     * merge, and any other code returns just that base.
     */
    private String getItemInfos(Context context, FileItem file) {
        if (file.isUpnp()) {
            if (file.getFileTypeX() == 631000000) {
                return null;
            }
            UriParams params = new UriParams(file.getUrl());
            String ext = getExtension(params);
            String size = Toolc.formatFileSize(file.getSize());
            String infos = !TextUtils.isEmpty(ext) ? String.format("%s (%s)", size, ext.toUpperCase()) : size;
            switch (file.getFileTypeX()) {
                case 632001001: {
                    String artist = params.getString("artist");
                    String album = params.getString("album");
                    String date = params.getString("date");
                    String number = params.getString("number");
                    String duration = formatDuration(params.getString("duration"));
                    String sampleRate = params.getString("sampleRates");
                    String channel = params.getString("channels");
                    String bitrate = formatBitrate(params.getString("bitrate"));
                    return merge(infos, artist, album, duration, addExtra(sampleRate, "Hz"), addExtra(channel, "Channels"), bitrate, date, number);
                }
                case 633002002: {
                    String date = formatYear(params.getString("date"));
                    String duration = formatDuration(params.getString("duration"));
                    String resolution = params.getString("resolution");
                    String sampleRate = params.getString("sampleRates");
                    String channel = params.getString("channels");
                    String bitrate = formatBitrate(params.getString("bitrate"));
                    return merge(infos, date, duration, resolution, addExtra(sampleRate, "Hz"), addExtra(channel, "Channels"), bitrate);
                }
                case 634003003: {
                    String album = params.getString("album");
                    String resolution = params.getString("resolution");
                    return merge(infos, album, resolution);
                }
            }
            return infos;
        } else {
            return getFileInfos(context, file);
        }
    }

    /**
     * Keeps only the year when the string starts with four digits, so "2019-05" becomes "2019";
     * other strings, and null, come back unchanged.
     */
    private String formatYear(String date) {
        if (date != null && date.matches("\\d{4}.*")) {
            return date.substring(0, 4);
        }
        return date;
    }

    /**
     * Drops a trailing dot and three digits, so "00:03:25.123" becomes "00:03:25"; at least one
     * character must come before the dot, and other values are returned as is.
     */
    public static String formatDuration(String duration) {
        if (duration != null && duration.matches(".+\\.\\d{3}")) {
            return duration.substring(0, duration.length() - 4);
        }
        return duration;
    }

    /**
     * A numeric string goes to the long overload; a non-numeric value such as "320k" is logged and
     * returned unchanged, as are null and empty strings.
     */
    private String formatBitrate(String bitrate) {
        if (!TextUtils.isEmpty(bitrate)) {
            try {
                long value = Long.parseLong(bitrate);
                return formatBitrate(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitrate;
    }

    /**
     * For example, ("44100", "Hz") gives "44100 Hz"; null or empty input is returned as is, so
     * merge then drops it.
     */
    private String addExtra(String value, String extra) {
        if (!TextUtils.isEmpty(value)) {
            return value + " " + extra;
        }
        return value;
    }

    /**
     * Skips null, empty and the literal text "null" in any case, and joins the rest with " , ";
     * for example, ("1 MB", null, "X") gives "1 MB , X", and no usable input gives "".
     */
    private String merge(String... inputs) {
        StringBuilder builder = new StringBuilder();
        for (String input : inputs) {
            if (!TextUtils.isEmpty(input) && !"null".equalsIgnoreCase(input)) {
                if (builder.length() == 0) {
                    builder.append(input);
                } else {
                    builder.append(" , ").append(input);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Below 1000 the raw value is shown in b/s; below 1,024,000 it is divided by 1000, so 320000
     * gives "320.00 kb/s"; below 1,048,576,000 it is divided by 1,024,000, so 1500000 gives "1.46
     * mb/s". String.format uses the default locale, so the decimal separator can be a comma.
     */
    public static String formatBitrate(long bitrate) {
        if (bitrate < 1000) {
            return bitrate + " b/s";
        } else if (bitrate < 1024000) {
            return String.format("%.2f", bitrate / 1000f) + " kb/s";
        } else if (bitrate < 1048576000) {
            return String.format("%.2f", bitrate / 1024000f) + " mb/s";
        } else {
            return String.format("%.2f", bitrate / 1048576000f) + " gb/s";
        }
    }

    /**
     * Takes the text after the last dot of the "res" parameter, in upper case, so "song.flac"
     * gives "FLAC"; a missing parameter, or one with no dot, gives null.
     */
    private String getExtension(UriParams params) {
        String res = params.getString("res");
        if (res != null) {
            int index = res.lastIndexOf(".");
            if (index != -1) {
                return res.substring(index + 1).toUpperCase();
            }
        }
        return null;
    }

    /**
     * Directories show the type_directory string instead of a size, and a negative size shows as
     * empty; the result reads "<date>  |  <size>".
     */
    private String getFileInfos(Context context, FileItem file) {
        String size = file.getFileType() == 0
                ? context.getString(R.string.type_directory)
                : (file.getSize() < 0 ? "" : Toolc.formatFileSize(file.getSize()));
        return dateFormat.format(file.getDate()) + "  |  " + size;
    }

    /**
     * Drops everything from the first "?", so "path?query" becomes "path"; a URL without "?" is
     * returned whole.
     */
    private String toSmbPath(String url) {
        int index = url.indexOf("?");
        if (index != -1) {
            return url.substring(0, index);
        }
        return url;
    }

    private String toNfsPath(String url) {
        int index = url.indexOf("?");
        if (index != -1) {
            UriParams params = new UriParams(url.substring(index + 1));
            String ip = params.getString("ip");
            String share = params.getString("share");
            if (ip != null && share != null) {
                return String.format("nfs://%s%s", ip, share);
            }
        }
        return url;
    }

    /**
     * In editor mode the row's selection flips by adapter position, only that row is rebound, and
     * the listener receives the item with its new state; type 141101 rows are ignored.
     */
    @Override
    protected void onItemClick(View v, FileViewHolder holder) {
        if (!isEditorMode) {
            super.onItemClick(v, holder);
        } else {
            int position = holder.getAdapterPosition();
            FileItem item = getItem(position);
            if (item.getType() == 141101) {
                return;
            }
            boolean check = selectors.get(position);
            selectors.put(position, !check);
            notifyItemChanged(position);
            if (onEditorListener != null) {
                onEditorListener.select(getItem(position), !check);
            }
        }
    }

    public void setOnEditorListener(OnEditorListener onEditorListener) {
        this.onEditorListener = onEditorListener;
    }

    /**
     * The five child views are looked up once per inflated row and reused on each bind.
     */
    static class FileViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView name;
        private final TextView infos;
        private final ImageView right;
        private final ImageView selector;

        private FileViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            infos = itemView.findViewById(R.id.infos);
            right = itemView.findViewById(R.id.right);
            selector = itemView.findViewById(R.id.selector);
        }
    }

    /**
     * Called only from onItemClick in editor mode; selectAll and setEditorMode change selections
     * without notifying it.
     */
    public interface OnEditorListener {

        void select(FileItem file, boolean select);

    }
}
