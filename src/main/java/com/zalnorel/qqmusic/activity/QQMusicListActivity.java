/*
 * Hosts one list screen whose content fragment is chosen from the "type" intent extra and placed
 * into f_layout. onCreate first binds the layout and gets the QQFolderViewModel, then reads the
 * extras, and only then calls initView, which needs all three. For type 6 it also shows an add
 * button: a confirmed name from the create-folder dialog goes to viewModel.createFolder. The
 * result comes back through getCreateFolderIdResult and either reloads the list fragment or is
 * shown as a toast.
 */
package com.zalnorel.qqmusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusic.base.QQMusicBaseActivity;
import com.zalnorel.qqmusic.databinding.QqmusicActivityListBinding;
import com.zalnorel.qqmusic.dialog.QQDialogClickListener;
import com.zalnorel.qqmusic.dialog.QQMusicCreateFolderDialog;
import com.zalnorel.qqmusic.fragment.QQMusicListFragment;
import com.zalnorel.qqmusic.fragment.QQMusicRankFragment;
import com.zalnorel.qqmusic.fragment.QQMusicRecentFragment;
import com.zalnorel.qqmusic.fragment.QQMusicTabListFragment;
import com.zalnorel.qqmusic.viewmodel.QQFolderViewModel;

public class QQMusicListActivity extends QQMusicBaseActivity {

    private QqmusicActivityListBinding binding;
    private QQFolderViewModel viewModel;
    private String title;
    /**
     * Screen selector from the "type" extra. It is -1 when the extra is absent, and the default
     * branch in initView handles that case.
     */
    private int type;
    private int itemId;
    private String itemMId;
    private String subCategory;
    /**
     * Only the default branch in initView assigns this field. The recent, tab and rank branches
     * declare local variables of the same name, so the field stays null for them and the
     * folder-result refresh skips the reload.
     */
    private QQMusicListFragment dataFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QqmusicActivityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(QQFolderViewModel.class);
        // A failure while reading extras is only logged. If the intent itself is null, type and
        // itemId keep the field default 0 rather than -1, and the strings stay null.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                type = intent.getIntExtra("type",-1);
                itemId = intent.getIntExtra("itemId",-1);
                itemMId = intent.getStringExtra("itemMId");
                title = intent.getStringExtra("title");
                subCategory = intent.getStringExtra("subCategory");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        initView();
    }

    public void initView() {

        binding.tvTitle.setText(title);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Type 6 is the only type given the add button and the folder-result observer. It also
        // reaches the default fragment branch below, so dataFragment is set for it.
        if (type == 6) {
            binding.ivAdd.setVisibility(View.VISIBLE);
            binding.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFolderDialog();
                }
            });
            // An empty or null result triggers a reload of the list. Any other string is shown as
            // a toast.
            viewModel.getCreateFolderIdResult().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    if (TextUtils.isEmpty(s)) {
                        if (dataFragment != null) {
                            dataFragment.reFresh();
                        }
                    } else {
                        ToastUtil.showToast(QQMusicListActivity.this,s);
                    }
                }
            });
        }


        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Types 24, 4, 35 and 36 show recent items, 25, 30, 41 and 42 show tabbed lists, and
            // 33 shows the rank list.
            if (type == 24 || type == 4
            || type == 35 || type == 36) {
                QQMusicRecentFragment dataFragment = QQMusicRecentFragment.newInstance(type);
                transaction.replace(R.id.f_layout, dataFragment);
            } else if (type == 25 || type == 30
            || type == 41 || type == 42) {
                QQMusicTabListFragment dataFragment ;
                // Types 41 and 42 also pass itemId and subCategory to the tab fragment, while 25
                // and 30 pass only the type.
                if (type == 41 || type == 42) {
                    dataFragment = QQMusicTabListFragment.newInstance(type, itemId,subCategory);
                } else {
                    dataFragment = QQMusicTabListFragment.newInstance(type);
                }
                transaction.replace(R.id.f_layout, dataFragment);
            } else if (type == 33) {
                QQMusicRankFragment dataFragment = new QQMusicRankFragment();
                transaction.replace(R.id.f_layout, dataFragment);
            } else {
                // Every other type, including -1 from a missing extra, gets the plain list built
                // from type, itemId and itemMId.
                dataFragment = new QQMusicListFragment(type,itemId,itemMId);
                transaction.replace(R.id.f_layout, dataFragment);
            }

            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addFolderDialog() {
        QQMusicCreateFolderDialog dialog = new QQMusicCreateFolderDialog(this);
        dialog.setOnDialogClickListener(new QQDialogClickListener<String>() {
            @Override
            public void onClick(boolean isConfirm, String s) {
                // Only a confirmed dialog creates a folder. The outcome arrives later through the
                // getCreateFolderIdResult observer registered in initView.
                if (isConfirm) {
                    viewModel.createFolder(QQMusicListActivity.this,s);
                }
            }
        }).show();
    }

    @Override
    public boolean isChildPage() {
        return false;
    }
}
