package com.zalnorel.neteasecloud.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.artist.ArtistHotTypeAdapter;
import com.zalnorel.neteasecloud.bean.ArtistHotType;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down under the artist's song tab: the order of the artist's songs (hot first or newest
 * first, the song-list API's types 1 and 2), the current one marked.
 */
public class NeteaseArtistHotTypeDialog extends PopupWindow {

    private final onArtistHotTypeClickListener listener;

    public NeteaseArtistHotTypeDialog(Context context, int hotType, onArtistHotTypeClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.netease_dialog_artist_hot_type, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(ThemeManager.getInstance().getColor(context, R.attr.play_bg_color)));
        setOutsideTouchable(true);
        List<ArtistHotType> types = new ArrayList<>();
        types.add(new ArtistHotType(1, context.getString(R.string.netease_hot_type_hot)));
        types.add(new ArtistHotType(2, context.getString(R.string.netease_hot_type_time)));
        ArtistHotTypeAdapter adapter = new ArtistHotTypeAdapter(context);
        adapter.setList(types);
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getType() == hotType) {
                adapter.setSelectPosition(i);
            }
        }
        adapter.setOnItemClickListener((view, datas, position) -> {
            dismiss();
            if (this.listener != null) {
                this.listener.onHotTypeSelected(datas.get(position), position);
            }
        });
        RecyclerView list = getContentView().findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    public void showAsBottom(View anchor) {
        showAsDropDown(anchor);
    }

    public interface onArtistHotTypeClickListener {
        void onHotTypeSelected(ArtistHotType type, int position);
    }
}
