package com.zalnorel.neteasecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.bean.PlayListTag;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.playlist.PlaylistTagAdapter;

import java.util.List;

/**
 * All playlist tags in a grid; a tapped tag closes the dialog and goes to the listener with its
 * position.
 */
public class NeteasePlaylistTagDialog extends Dialog {

    private final Context context;
    private final List<PlayListTag> tags;
    private final OnTagSelectedListener listener;

    public NeteasePlaylistTagDialog(Context context, List<PlayListTag> tags, OnTagSelectedListener listener) {
        super(context, R.style.DefaultBottomDialog);
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netease_dialog_list);
        ((TextView) findViewById(R.id.title)).setText(R.string.netease_all_tags);
        PlaylistTagAdapter adapter = new PlaylistTagAdapter(context, true);
        adapter.setList(tags);
        adapter.setOnItemClickListener((view, datas, position) -> {
            dismiss();
            if (listener != null) {
                listener.onTagSelected(datas.get(position), position);
            }
        });
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        list.setAdapter(adapter);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    public interface OnTagSelectedListener {
        void onTagSelected(PlayListTag data, int position);
    }
}
