/*
 * Shows a mood or style station: a short preview of station tracks from getStyleStationTracks sits
 * above a BoxListFragment for the same list id. The activity attaches to MusicManager in onCreate
 * and detaches in onDestroy, and in between onStateChanged forwards playback state to the track
 * adapter. Tapping a track plays it with type 10 and the station id, the track menu can change or
 * remove rows, and the more buttons open KKBoxPlayListActivity for the full list with the same
 * type 10.
 */
package com.selnolia.kkbox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.selnolia.kkbox.R;
import com.selnolia.kkbox.adapter.BoxTrackAdapter;
import com.selnolia.kkbox.base.BaseRecyclerAdapter;
import com.selnolia.kkbox.base.KKBoxBaseActivity;
import com.selnolia.kkbox.databinding.ActivityBoxMoodListBinding;
import com.selnolia.kkbox.dialog.KKBoxTrackMenuDialog;
import com.selnolia.kkbox.dialog.OnDialogClickListener;
import com.selnolia.kkbox.fragment.BoxListFragment;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.kkboxapi.bean.BoxTrackQuery;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxMoodListActivity extends KKBoxBaseActivity implements View.OnClickListener {
    private ActivityBoxMoodListBinding mBinding;
    private FragmentManager fm;
    private BoxTrackAdapter trackAdapter;
    private BoxListFragment listFragment;
    private String title, listId;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before the views exist; the matching detach is in onDestroy.
        MusicManager.getInstance().attach(this);
        mBinding = ActivityBoxMoodListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        listId = getIntent().getStringExtra("id");
        initView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    private void initView() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivTrackMore.setOnClickListener(this);
        mBinding.tvTrackMore.setOnClickListener(this);
        mBinding.tvTitle.setText(title);

        // The formatted title is reused as the title extra when opening the full track list.
        String string = getResources().getString(R.string.box_new_compilation, title);
        mBinding.tvTrack.setText(string);

        trackAdapter = new BoxTrackAdapter(this);
        // Type 10 matches the value passed to playMusic and to the full-list screen.
        trackAdapter.setType(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerTrack.setLayoutManager(layoutManager);
        mBinding.recyclerTrack.setAdapter(trackAdapter);
        trackAdapter.setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<BoxTrack>() {
            @Override
            public void itemClick(BoxTrack track, int position) {
                playMusic(10, listId, false, false, track.getId());
            }
        });
        trackAdapter.setItemMoreListener(new BaseRecyclerAdapter.ItemMoreListener<BoxTrack>() {
            @Override
            public void itemMore(BoxTrack track, int position) {
                showTrackMenuDialog(track, position);
            }
        });
        // The request is asynchronous, so the fragment below is installed before the preview
        // tracks arrive.
        getTracks();

        fm = getSupportFragmentManager();
        addFragment();
    }

    public void showTrackMenuDialog(BoxTrack track, int position){
        new KKBoxTrackMenuDialog(this)
                .setBoxTrack(track, type)
                .setRemovePosition(position)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isConfirm, int type) {
                        // Code 2 clears explicitness and, only when the activity type is 5, also
                        // removes the row; code 1 sets explicitness; code 4 removes the row only
                        // on confirm.
                        if (type == 2){
                            if (KKBoxMoodListActivity.this.type == 5){
                                trackAdapter.removeItem(position);
                            }

                            track.setExplicitness(false);
                        }else if (type == 1){
                            track.setExplicitness(true);
                        }else if (type == 4){
                            if (isConfirm){
                                trackAdapter.removeItem(position);
                                // Later rows shift up after the removal, so they are rebound;
                                // removing position 2 from six rows leaves five and refreshes
                                // positions 2 to 4.
                                trackAdapter.notifyItemRangeChanged(position,
                                        trackAdapter.getItemCount() - position);
                            }
                        }
                    }
                }).show();
    }

    private void getTracks() {
        KKBoxDataApi.getInstance(this)
                .getStyleStationTracks(listId, 0, 5)
                .enqueue(new Callback<BoxTrackQuery>() {
                    @Override
                    public void onResponse(Call<BoxTrackQuery> call, Response<BoxTrackQuery> response) {
                        // The catch absorbs errors such as a null track list from the response.
                        try {
                            BoxTrackQuery data = response.body();
                            // trackLayout is made visible only when at least one track arrives; an
                            // empty result or a failure leaves it as the layout set it.
                            if (data != null && data.getData().size() > 0) {
                                trackAdapter.setList(data.getData());
                                mBinding.trackLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BoxTrackQuery> call, Throwable t) {

                    }
                });
    }

    private void addFragment() {
        FragmentTransaction ft = fm.beginTransaction();
        // A null or empty id both fall back to the type-only fragment constructor.
        if (TextUtils.isEmpty(listId)) {
            listFragment = new BoxListFragment(type);
            ft.replace(R.id.f_layout, listFragment);
        } else {
            listFragment = new BoxListFragment(type, listId);
            ft.replace(R.id.f_layout, listFragment);
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_track_more || id == R.id.tv_track_more){
            startActivity(new Intent(this, KKBoxPlayListActivity.class)
                    .putExtra("title", mBinding.tvTrack.getText())
                    .putExtra("id", listId)
                    .putExtra("type", 10));
        }
    }

    /**
     * MusicManager delivers playback updates here while the activity is attached.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        // The adapter is created in initView after attach, so an update arriving before then skips
        // the adapter.
        if (trackAdapter != null) {
            trackAdapter.setPlayState(state);
        }
    }
}
