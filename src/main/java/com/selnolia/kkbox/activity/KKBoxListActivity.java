/*
 * Shows a list screen whose title, list type and optional list id come from the launching Intent,
 * with a BoxListFragment hosted in the f_layout container. onCreate reads the extras before
 * initView, which wires the back and add buttons and installs the fragment. The add button is
 * shown only for type 32 and opens a create-playlist dialog; on confirm the same fragment instance
 * is asked to reload its data.
 */
package com.selnolia.kkbox.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selnolia.kkbox.R;
import com.selnolia.kkbox.base.KKBoxBaseActivity;
import com.selnolia.kkbox.databinding.ActivityBoxListBinding;
import com.selnolia.kkbox.dialog.KKBoxCreatePlaylistDialog;
import com.selnolia.kkbox.dialog.OnDialogClickListener;
import com.selnolia.kkbox.fragment.BoxListFragment;

public class KKBoxListActivity extends KKBoxBaseActivity implements View.OnClickListener {
    private ActivityBoxListBinding mBinding;
    private String title, listId;
    /**
     * Falls back to 0 when the launching Intent has no "type" extra.
     */
    private int type;
    private FragmentManager fm;

    /**
     * Kept so the dialog callback can refresh the fragment that addFragment installed.
     */
    private BoxListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityBoxListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        listId = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.ivAdd.setOnClickListener(this);
        mBinding.tvTitle.setText(title);
        // Only type 32 reveals the add button; for any other type it keeps its layout visibility.
        if (type == 32){
            mBinding.ivAdd.setVisibility(View.VISIBLE);
        }

        fm = getSupportFragmentManager();
        addFragment();
    }

    private void addFragment() {
        FragmentTransaction ft = fm.beginTransaction();
        // TextUtils.isEmpty treats a missing (null) and an empty id alike, so both use the
        // type-only constructor.
        if (TextUtils.isEmpty(listId)) {
            listFragment = new BoxListFragment(type);
            ft.replace(R.id.f_layout, listFragment);
        } else {
            listFragment = new BoxListFragment(type, listId);
            ft.replace(R.id.f_layout, listFragment);
        }
        // Replace swaps out whatever already sits in f_layout, so the container holds one list
        // fragment.
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_add) {
            showCreatePlaylistDialog();
        }
    }

    private void showCreatePlaylistDialog(){
        new KKBoxCreatePlaylistDialog(this)
                .setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isConfirm, int type) {
                        // Only a confirmed dialog triggers a reload; cancelling leaves the list
                        // unchanged.
                        if (isConfirm && listFragment != null){
                            if (listFragment instanceof BoxListFragment){
                                listFragment.initRequestData();
                            }
                        }
                    }
                }).show();
    }

}
