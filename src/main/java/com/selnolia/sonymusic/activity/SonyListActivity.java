/*
 * Shows a list screen whose title, toolbar buttons and list fragment depend on an integer type
 * from the intent. onCreate reads every extra before initView. setData then sets the title and
 * visible buttons, and addFragment builds a SonyListFragment for the same type and places it in
 * the content area. Filter, sort and create-playlist results and Integer EventBus events are
 * forwarded to that fragment. Forwarding is skipped when no fragment was built.
 */
package com.selnolia.sonymusic.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseActivity;
import com.selnolia.sonymusic.databinding.ActivitySonyListBinding;
import com.selnolia.sonymusic.dialog.OnDialogClickListener;
import com.selnolia.sonymusic.dialog.SonyAlbumFilterDialog;
import com.selnolia.sonymusic.dialog.SonyAlbumSortDialog;
import com.selnolia.sonymusic.dialog.SonyCreatePlaylistDialog;
import com.selnolia.sonymusic.fragment.SonyListFragment;
import com.selnolia.sonymusiclibrary.bean.Content;
import com.selnolia.sonymusiclibrary.bean.SonyCategoryBean;
import com.zalnorel.mylibrary.utils.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SonyListActivity extends SonyBaseActivity implements View.OnClickListener {
    private ActivitySonyListBinding binding;
    private SonyCategoryBean.SubCategory subCategory;
    /**
     * Defaults to -1, which matches no case, leaving the layout's default title and no fragment.
     */
    private int type;
    private int channelId;
    private String title;
    /**
     * Set only when a "column" extra exists; otherwise it stays null and is passed on as null for
     * type 24.
     */
    private Content content;
    private SonyListFragment listFragment;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(Integer eventType) {
        if (listFragment != null) {
            listFragment.setEventHandle(eventType);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when a subscriber registers twice, so the check avoids that error;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        binding = ActivitySonyListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        subCategory = (SonyCategoryBean.SubCategory) getIntent().getSerializableExtra("subCategory");
        type = getIntent().getIntExtra("type",-1);
        title = getIntent().getStringExtra("title");
        channelId = getIntent().getIntExtra("channelId",0);
        if (getIntent().getSerializableExtra("column") != null) {
            content = (Content) getIntent().getSerializableExtra("column");
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivFilter.setOnClickListener(this);
        binding.ivSort.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
        // Both steps switch on type, so they rely on onCreate having read the extras first.
        setData();
        addFragment();
    }


    private void setData() {
        switch (type){
            case 11:
            case 12: {
                binding.tvTitle.setText(title);
                break;
            }
            case 13: {
                binding.ivAdd.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(title);
                break;
            }
            case 20: {
                if (subCategory!=null){
                    binding.tvTitle.setText(subCategory.getName());
                    // The extra padding applies only for this type and only when a subCategory
                    // exists.
                    binding.contentLayout.setPadding(DensityUtil.dp2px(this,15),DensityUtil.dp2px(this,10),DensityUtil.dp2px(this,6),0);
                }
                // Filter and sort appear for type 20 even without a subCategory, but then no
                // fragment exists and their dialogs do not open.
                binding.ivFilter.setVisibility(View.VISIBLE);
                binding.ivSort.setVisibility(View.VISIBLE);
                break;
            }
            case 21:
            case 22:
            case 23:
            case 24: {
                binding.tvTitle.setText(title);
                break;
            }
            default:break;
        }
    }

    private void addFragment() {
        // The transaction is begun even if no fragment ends up built; it is committed only when
        // one is.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (type){
            case 11:
            case 12:
            case 13:{
                listFragment = new SonyListFragment(type);
                break;
            }
            case 20: {
                if (subCategory!=null){
                    // Passes the subCategory's pid and id, unboxed, as the two int arguments.
                    listFragment = new SonyListFragment(type,subCategory.getPid().intValue(),subCategory.getId().intValue());
                }
                break;
            }
            case 21: {
                listFragment = new SonyListFragment(type);
                // For type 21 the title extra also serves as the search text.
                listFragment.setSearchText(title);
                break;
            }
            case 22:
            case 23:{
                listFragment = new SonyListFragment(type,Math.toIntExact(channelId),0);
                break;
            }
            case 24:{
                listFragment = new SonyListFragment(type,Math.toIntExact(channelId),0);
                Bundle bundle = new Bundle();
                // The column content reaches the fragment as an argument under the "column" key.
                bundle.putSerializable("column",content);
                listFragment.setArguments(bundle);
                break;
            }
            default:break;
        }
        if (listFragment != null) {
            transaction.replace(R.id.content_layout,listFragment);
            transaction.commit();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_filter) {
            showFilterDialog();
        } else if (id == R.id.iv_sort) {
            showSortDialog();
        }else if (id == R.id.iv_add) {
            showCreatePlaylistDialog();
        }
    }

    /**
     * The dialog is seeded with the fragment's current filters. On confirm, the returned strings
     * replace them.
     */
    private void showFilterDialog() {
        if (listFragment!=null) {
            new SonyAlbumFilterDialog(this)
                    .setFilters(listFragment.getFilters())
                    .setOnDialogClickListener(new OnDialogClickListener() {
                        @Override
                        public void onClick(boolean confirm, String... strings) {
                            if (confirm && listFragment!=null) {
                                listFragment.setFilters(strings);
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * The current sort preselects the dialog. On confirm, only the first returned string is
     * applied.
     */
    private void showSortDialog() {
        if (listFragment!=null) {
            new SonyAlbumSortDialog(this)
                    .setSortItem(listFragment.getSort())
                    .setOnDialogClickListener(new OnDialogClickListener() {
                        @Override
                        public void onClick(boolean confirm, String... strings) {
                            if (confirm) {
                                if (listFragment != null) {
                                    listFragment.setSort(strings[0]);
                                }
                            }
                        }
                    })
                    .show();
        }
    }
    /**
     * Opens even when no fragment exists. On confirm, the fragment, if there is one, reloads its
     * list.
     */
    private void showCreatePlaylistDialog() {
        new SonyCreatePlaylistDialog(this).setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onClick(boolean confirm, String... strings) {
                if (confirm){
                    if (listFragment!=null){
                        listFragment.reFresh();
                    }
                }
            }
        }).show();
    }
}
