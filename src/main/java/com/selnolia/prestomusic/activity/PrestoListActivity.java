/*
 * Shows a list screen in one of two modes, chosen from the intent extras: a local list of
 * parcelled works, or a PrestoGridFragment that loads data by numeric type, id and optional
 * request type. In grid mode, showSortIcon first decides per type which controls show and may
 * change defaultSort, which is then passed into the fragment's constructor. The sort dialog, the
 * top/all window and the create-playlist dialog all act on currentFragment, which is null in works
 * mode. Sticky String events carrying a playlist id remove that playlist from the fragment when
 * type is 2. The EventBus subscription is made in onResume.
 */
package com.selnolia.prestomusic.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.dialog.EditDialog;
import com.zalnorel.mylibrary.utils.ScreenUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.config.PrestoContract;
import com.selnolia.prestoapi.bean.PrestoBaseBean;
import com.selnolia.prestoapi.bean.PrestoComposer;
import com.selnolia.prestoapi.bean.PrestoMyCollection;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoAllCollectItemAdapter;
import com.selnolia.prestomusic.base.PrestoBaseActivity;
import com.selnolia.prestomusic.databinding.ActivityPrestoListBinding;
import com.selnolia.prestomusic.dialog.OnDialogSortListener;
import com.selnolia.prestomusic.dialog.OnDialogTypeListener;
import com.selnolia.prestomusic.dialog.PrestoSortDialog;
import com.selnolia.prestomusic.dialog.PrestoTypeDialog;
import com.selnolia.prestomusic.dialog.PrestoTypeWindow;
import com.selnolia.prestomusic.fragment.PrestoGridFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 其他页里面列表的展示
 */
public class PrestoListActivity extends PrestoBaseActivity implements View.OnClickListener {

    private ActivityPrestoListBinding binding;
    /**
     * A non-null, non-empty list selects works mode; otherwise the grid fragment is used.
     */
    private List<PrestoComposer.Work> allWorks;
    private String title;
    /**
     * Numeric list code from the "type" extra, or -1 when it is missing, which showSortIcon
     * handles through its default branch.
     */
    private int type;
    private int infoId;
    private String requestType = "";
    private PrestoTypeDialog typeDialog;
    /**
     * True only when the title is exactly "Conductors"; the match is case-sensitive.
     */
    private boolean isConductor = false;
    /**
     * Stays "title" unless showSortIcon picks another default for this type.
     */
    private String defaultSort = "title";
    /**
     * Remains null in works mode, so taps on sort, the top bar and add do nothing there.
     */
    private PrestoGridFragment currentFragment;
    /**
     * Set only for type 38. It is passed to the type window and picks the "A-Z" label over "All".
     */
    private boolean isAZ = false;
    /**
     * True until the user picks an entry in the type window; after that, an empty-data callback no
     * longer switches the list to all.
     */
    private boolean isFirst = true;

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void myPlaylistAdapterRefresh(String playlistId) {
        // Only type 2 reacts. Because the subscription is sticky, an event posted before register
        // is still delivered once this screen registers.
        if (type == 2) {
            if (!TextUtils.isEmpty(playlistId) && currentFragment != null) {
                currentFragment.deletePlaylistItemAndRefresh(playlistId);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if a subscriber registers twice, so this check lets onResume run
        // repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrestoListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
        infoId = getIntent().getIntExtra("id", -1);
        requestType = getIntent().getStringExtra("requestType");
        isConductor = TextUtils.equals(title, "Conductors");
        try {
            // If reading the extra fails, the error is printed and allWorks stays null, which
            // leads to grid mode.
            allWorks = getIntent().getParcelableArrayListExtra("works");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivSort.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
        binding.topLayout.setOnClickListener(this);
        if (allWorks != null && allWorks.size() > 0) {//有作品
            binding.fLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            showAllWorks();
        } else {//没有作品
            binding.tvTitle.setText(title);
            // Must run before the fragment is built, because it can change defaultSort, which the
            // constructors receive.
            showSortIcon();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A null or empty requestType uses the constructor that takes the extra true flag;
            // otherwise the request type is passed on.
            if (TextUtils.isEmpty(requestType)) {
                currentFragment = new PrestoGridFragment(type, infoId, isConductor, true, defaultSort);
            } else {
                currentFragment = new PrestoGridFragment(type, infoId, requestType, isConductor, defaultSort);
            }
            // The fragment is added under the title as its tag.
            transaction.add(R.id.f_layout, currentFragment, title);
            transaction.commit();
        }
        if (currentFragment != null) {
            currentFragment.setOnTopAndDataNullListener(new PrestoGridFragment.OnTopAndDataNullListener() {
                @Override
                public void onTopAndDataNull(boolean isDataNull) {
                    // Runs only before the user has chosen in the type window. An empty result
                    // switches the fragment from top to all and relabels the bar.
                    if (isDataNull && isFirst) {
                        currentFragment.setTopOrAll(false);
                        binding.tvType.setText(isAZ ? R.string.presto_az : R.string.presto_all);
                    }
                }
            });
        }
    }

    /**
     * 作品
     */
    private void showAllWorks() {
        binding.tvTitle.setText(R.string.presto_all_work);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A left padding of 15 dp is converted to pixels.
        binding.recyclerView.setPadding(ScreenUtils.dp2px(this, 15), 0, 0, 0);
        List<PrestoMyCollection.Data> list = new ArrayList<>();
        // Only the name and work id of each work are copied into the Data items the adapter shows.
        for (PrestoComposer.Work work : allWorks) {
            PrestoMyCollection.Data data = new PrestoMyCollection.Data();
            data.setName(work.getName());
            data.setId(work.getWorkId());
            list.add(data);
        }
        PrestoAllCollectItemAdapter adapter = new PrestoAllCollectItemAdapter();
        // The adapter gets the code 52 and the work item layout for these rows.
        adapter.setType(52);
        adapter.setLayoutId(R.layout.item_presto_work);
        adapter.setList(list);
        binding.recyclerView.setAdapter(adapter);
    }

    private void showSortIcon() {
        switch (type) {
            // Case 2 falls through into default: the add button is shown, then sort and the top
            // bar are hidden. Any unlisted type, such as -1, only hides those two.
            case 2:
                binding.ivAdd.setVisibility(View.VISIBLE);
            default:
                binding.ivSort.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.GONE);
                break;
            case PrestoContract.PRESTO_EXPLORE_INFO_COMPOSER:
            case PrestoContract.PRESTO_EXPLORE_INFO_ARTIST:
            case PrestoContract.PRESTO_EXPLORE_INFO_LABEL:
            case PrestoContract.PRESTO_EXPLORE_INFO_GENRE:
            case PrestoContract.PRESTO_EXPLORE_INFO_CONDUCTOR:
                // The "articles" list hides the top bar and leaves sort untouched. For other
                // request types sort is shown, and "recommended" or "new_releases" set a matching
                // default; anything else keeps "title".
                if (!TextUtils.equals(requestType, "articles")) {
                    binding.ivSort.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(requestType, "recommended")) {
                        defaultSort = "recommended";
                    } else if (TextUtils.equals(requestType, "new_releases")) {
                        defaultSort = "release_date";
                    }
                } else {
                    binding.topLayout.setVisibility(View.GONE);
                }
                break;
            case 33:
            case 34:
            case 35:
            case 36:
                // For example, 35 and 36 sort by "release_date", while 33 and 34 sort by
                // "pre_release_date".
                defaultSort = type == 35 || type == 36 ? "release_date" : "pre_release_date";
                binding.topLayout.setVisibility(View.VISIBLE);
                binding.ivSort.setVisibility(View.VISIBLE);
                break;
            case 26:
                defaultSort = "recommended";
                binding.ivSort.setVisibility(View.VISIBLE);
                break;
            case 27:
                binding.topLayout.setVisibility(View.VISIBLE);
                defaultSort = "recommended";
                binding.ivSort.setVisibility(View.VISIBLE);
                break;
            case 7:
                defaultSort = "recently_added";
                binding.ivSort.setVisibility(View.VISIBLE);
                break;
            case 20:
            case 53:
                binding.ivSort.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.VISIBLE);
                break;
            case 38:
                isAZ = true;
                binding.ivSort.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.VISIBLE);
                break;
            case 39:
            case 40:
                binding.ivSort.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.VISIBLE);
                break;
            // Cases that set no visibility leave the layout's own defaults for those controls.
            case 0:
                defaultSort = "date";
                binding.ivSort.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_sort) {
            showSortDialog();
        } else if (v.getId() == R.id.top_layout) {
            showTypeDialog();
        } else if (v.getId() == R.id.iv_add) {
            showCreatePlaylistDialog();
        }
    }

    /**
     * 创建歌单
     */
    private void showCreatePlaylistDialog() {
        // An empty name sends no request; onEdit returns true in both cases.
        new EditDialog<String>(this, "create").setTitleRes(com.zalnorel.mylibrary.R.string.song_sheet_create).setOnEditListener(new EditDialog.OnEditListener<String>() {
            @Override
            public boolean onEdit(String tag, String str) {
                if (!TextUtils.isEmpty(str)) {
                    PrestoDataApi.getInstance(PrestoListActivity.this).createUserPlaylist(str).enqueue(new Callback<PrestoBaseBean>() {
                        @Override
                        public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                            PrestoBaseBean baseBean = response.body();
                            // Success needs a body whose status is exactly "ok"; the fragment is
                            // then told to refresh. A null body or a network failure shows the
                            // failure toast.
                            if (baseBean != null && TextUtils.equals(baseBean.getStatus(), "ok")) {
                                ToastUtil.showToast(PrestoListActivity.this, R.string.box_create_success);
                                if (currentFragment != null) {
                                    currentFragment.currentFresh();
                                }
                            } else {
                                ToastUtil.showToast(PrestoListActivity.this, R.string.box_create_fail);
                            }
                        }

                        @Override
                        public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                            ToastUtil.showToast(PrestoListActivity.this, R.string.box_create_fail);
                        }
                    });
                }
                return true;
            }
        }).show();
    }

    /**
     * 弹出列表筛选
     */
    private void showTypeDialog() {
        if (currentFragment != null) {
            // The window opens with the A-Z mode and the fragment's current top state. A choice
            // clears isFirst, sets the label and switches the fragment between top and all.
            new PrestoTypeWindow(this).isAZ(isAZ).setIsTop(currentFragment.isTop()).setOnDialogTypeListener(new OnDialogTypeListener() {
                @Override
                public void onClick(boolean isTop, String onTopType) {
                    isFirst = false;
                    binding.tvType.setText(onTopType);
                    currentFragment.setTopOrAll(isTop);
                }
            }).showAsDropDown(binding.topLayout);
        }
    }

    /**
     * 弹出排序
     */
    private void showSortDialog() {
        if (currentFragment != null) {
            // The dialog gets the list type and the fragment's current sort; the chosen key is
            // passed back to setSort. The callback parameter named type shadows the field.
            new PrestoSortDialog(this).setType(type, currentFragment.getSort()).setOnDialogSortListener(new OnDialogSortListener() {
                @Override
                public void onClick(String type) {
                    currentFragment.setSort(type);
                }
            }).show();
        }
    }

}
