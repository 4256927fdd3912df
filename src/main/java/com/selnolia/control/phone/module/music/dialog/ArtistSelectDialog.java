/*
 * Bottom dialog that lists the given artists and opens the chosen one's detail view. The
 * constructor sets the layout, so onCreate can retitle it, bind the cancel button and fill a
 * vertical list through ArtistAdapter. A tap either starts ArtistActivity with the artist as the
 * "artist" extra or adds an ArtistDetailFragment over the host fragment's activity, chosen by
 * OrientationUtil, and then closes the dialog. It attaches to MusicManager in onCreate and
 * detaches in dismiss.
 */
package com.selnolia.control.phone.module.music.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.base.BaseFragment;
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.adapter.ArtistAdapter;
import com.selnolia.control.phone.module.music.fragment.ArtistDetailFragment;
import com.selnolia.control.phone.tool.SwitchFragmentHelper;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class ArtistSelectDialog extends BaseThemeBottomDialog {

    /**
     * Artists to show, supplied by the caller and handed to the adapter as they are.
     */
    private final List<ArtistInfo> artistInfos;
    private RecyclerView mListView;
    private ArtistAdapter mAdapter;
    /**
     * Host fragment; it supplies the activity and its fragment manager, and launches
     * ArtistActivity.
     */
    private BaseFragment fragment;

    public ArtistSelectDialog(BaseFragment fragment, List<ArtistInfo> artistInfos) {
        super(fragment.requireActivity(), R.style.BottomDialog);
        // Reuses the add-to-song-list layout; onCreate replaces its title with the choose-artist
        // text.
        setContentView(R.layout.dialog_add_to_song_list);
        this.artistInfos = artistInfos;
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title)).setText(R.string.tidal_choose_artist);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        mListView = findViewById(R.id.list);
        mAdapter = new ArtistAdapter(fragment, false,mListView);
        mAdapter.setList(artistInfos);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mListView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mListView.setAdapter(mAdapter);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width at the bottom with a
            // translucent navigation bar when getOrientation() is true, otherwise wrapped and
            // centred.
            if (OrientationUtil.getOrientation()) {
                attributes.flags = attributes.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                attributes.width = -1;
                attributes.height = -2;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                attributes.width = -2;
                attributes.height = -2;
                attributes.gravity = Gravity.CENTER;
            }
            window.setAttributes(attributes);
        }
        MusicManager.getInstance().attach(this);
    }

    /**
     * Created with the dialog, before onCreate, which installs it on the adapter.
     */
    private BaseRecyclerAdapter.OnItemClickListener<ArtistInfo> mOnItemClickListener = new BaseRecyclerAdapter.OnItemClickListener<ArtistInfo>() {
        @Override
        public void onItemClick(View v, List<ArtistInfo> data, int position) {
            if (OrientationUtil.getOrientation()) {
                Intent intent = new Intent(getContext(), ArtistActivity.class);
                intent.putExtra("artist", data.get(position));
                fragment.startActivity(intent);
            } else {
                try {
                    // lastFragment is set to the host before the detail fragment is added, with
                    // the tag "album".
                    SwitchFragmentHelper.lastFragment = fragment;
                    // commitNow adds the fragment synchronously; a failure is printed and the
                    // dialog still closes below.
                    fragment.requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.right_in, R.anim.right_out)
                            .add(R.id.fragment_container, ArtistDetailFragment.newInstance(data.get(position)), "album")
                            .commitNow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached on both paths, so the dialog always closes after a tap.
            dismiss();
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        MusicManager.getInstance().detach(this);
    }
}
