/*
 * Hosts one BoxListFragment, built from the "type", "title" and "id" extras that onCreate reads
 * from the intent. initView creates the fragment through addFragment. For type 32 it also shows an
 * add button. That button opens a create-playlist dialog, and the fragment is refreshed when the
 * dialog reports back. The static helpers return intents that carry a title and a type code (30,
 * 31 or 32), but they target KKBoxPlayListActivity rather than this activity.
 */
package com.selnolia.tv_kkbox.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selnolia.tv_kkbox.R;
import com.selnolia.tv_kkbox.base.KKBoxBaseActivity;
import com.selnolia.tv_kkbox.databinding.ActivityBoxListBinding;
import com.selnolia.tv_kkbox.dialog.KKBoxCreatePlaylistDialog;
import com.selnolia.tv_kkbox.fragment.BoxListFragment;
import com.selnolia.util.AnimationUtil;

public class KKBoxListActivity extends KKBoxBaseActivity implements View.OnClickListener {
    private ActivityBoxListBinding mBinding;
    private FragmentManager fm;
    private int type;
    private String title;
    private String id_2;
    private BoxListFragment listFragment;

    /**
     * The intent opens KKBoxPlayListActivity with type 30, not this class; the other two helpers
     * differ only in the type code.
     */
    public static Intent launchViewAllFavoriteAlbum(Context context, String title) {
        Intent intent = new Intent(context, KKBoxPlayListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", 30);
        return intent;
    }

    public static Intent launchViewAllFavoritePlaylist(Context context, String title) {
        Intent intent = new Intent(context, KKBoxPlayListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", 31);
        return intent;
    }

    public static Intent launchViewAllMyPlaylist(Context context, String title) {
        Intent intent = new Intent(context, KKBoxPlayListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", 32);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBoxListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        title = getIntent().getStringExtra("title");
        // A missing "type" extra defaults to 0, so the fragment is built with type 0 and the add
        // button stays hidden.
        type = getIntent().getIntExtra("type", 0);
        id_2 = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        // fm must be set before addFragment runs, because addFragment begins its transaction on
        // it.
        fm = getSupportFragmentManager();
        addFragment();
        // 32: my playlists, which allow creating a new playlist
        if (type == 32){
            mBinding.ivAdd.setVisibility(View.VISIBLE);
            mBinding.ivAdd.setOnClickListener(view -> {
                KKBoxCreatePlaylistDialog dialog = new KKBoxCreatePlaylistDialog(KKBoxListActivity.this);
                // The refresh runs on every dialog callback, whatever isCreate holds. An exception
                // from reFresh is caught and printed, so a failed refresh cannot crash the click.
                dialog.setOnDialogClickListener((isCreate, name) -> {
                    try {
                        listFragment.reFresh();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }).show();
            });
            mBinding.ivAdd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Scales the button to 1.1 while it has focus and back to 1 when focus leaves.
                    AnimationUtil.showItemViewAnimation(v,1,hasFocus?1.1f:1, hasFocus);
                }
            });
        }
    }
    private void addFragment(){
        FragmentTransaction ft = fm.beginTransaction();
        // With no id, the fragment is built from the type alone and gets no title. With an id, it
        // gets the type, the id and the title. replace drops any fragment already in f_layout, so
        // only one list is ever shown.
        if (TextUtils.isEmpty(id_2)){
            listFragment = new BoxListFragment(type);
            ft.replace(R.id.f_layout,listFragment);
        }else {
            listFragment = new BoxListFragment(type, id_2);
            listFragment.setTitle(title);
            ft.replace(R.id.f_layout,listFragment);
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
