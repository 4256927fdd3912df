package com.zalnorel.neteasecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.activity.artist.NeteaseArtistDetailActivity;
import com.zalnorel.neteasecloud.adapter.artist.ArtistGridAdapter;
import com.zalnorel.neteasecloud.fragment.netease.NeteaseArtistDetailFragment;

import java.util.List;

/**
 * Picks one of a song's or album's several artists; the chosen one opens its detail screen.
 */
public class NeteaseChooseArtistDialog extends Dialog {

    private final Context context;
    private final List<Artist> artists;
    private NeteaseMusicDialog.ToFragmentListener fragmentListener;

    public NeteaseChooseArtistDialog(Context context, List<Artist> artists) {
        super(context, R.style.DefaultBottomDialog);
        this.context = context;
        this.artists = artists;
    }

    /**
     * Where a chosen artist's screen goes as a fragment (screens that stack fragments); without
     * it the artist opens as an activity.
     */
    public void setFragmentListener(NeteaseMusicDialog.ToFragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.netease_dialog_list);
        ((TextView) findViewById(R.id.title)).setText(R.string.netease_choose_artist);
        RecyclerView list = findViewById(R.id.list);
        ArtistGridAdapter adapter = new ArtistGridAdapter(context);
        adapter.setList(artists);
        adapter.setOnItemClickListener((view, datas, position) -> {
            dismiss();
            if (fragmentListener != null) {
                fragmentListener.toFragment(NeteaseArtistDetailFragment.newInstance(datas.get(position)));
                return;
            }
            Intent intent = new Intent(context, NeteaseArtistDetailActivity.class);
            intent.putExtra("artist", datas.get(position));
            context.startActivity(intent);
        });
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(adapter);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }
}
