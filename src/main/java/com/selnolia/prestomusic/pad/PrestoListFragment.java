/*
 * Shows one list screen inside the main fragment's container. It either hosts a PrestoGridFragment
 * child, or, when a non-empty list of works comes in the arguments, renders those works in its own
 * RecyclerView. Arguments are read in onViewCreated, after onCreateView has inflated the binding,
 * and initView then picks the branch. In the grid branch showSortIcon runs first, so the
 * type-specific default sort and the isAZ flag are set before the child is built and before the
 * type dialog reads them. Header buttons open the sort, top/all and create-playlist dialogs, and
 * each pushes its choice into currentFragment; in the works branch currentFragment stays null and
 * those dialogs do nothing.
 */
package com.selnolia.prestomusic.pad;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.ActivityPrestoListBinding;
import com.selnolia.prestomusic.dialog.PrestoSortDialog;
import com.selnolia.prestomusic.dialog.PrestoTypeDialog;
import com.selnolia.prestomusic.fragment.PrestoGridFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoListFragment extends PrestoBaseFragment implements View.OnClickListener {
    private ActivityPrestoListBinding binding;
    private PrestoTypeDialog typeDialog;
    /**
     * Empty means the child grid is built with the constructor that takes no request type.
     * onViewCreated overwrites it, possibly with null, and TextUtils.isEmpty treats null and ""
     * alike.
     */
    private String requestType = "";
    private boolean isConductor = false;
    /**
     * Sort key handed to the child grid; showSortIcon may replace it per type, e.g. type 0 turns
     * it into "date".
     */
    private String defaultSort = "title";
    private int type;
    /**
     * Becomes true only for type 38; it decides whether the top/all label and the type dialog use
     * the A–Z wording instead of the all wording.
     */
    private boolean isAZ = false;
    private String title;
    private int itemId;

    /**
     * Works passed by the second newInstance; a non-empty list switches the screen to the plain
     * works list, and no child grid is created.
     */
    private List<PrestoComposer.Work> allWorks;
    /**
     * Child grid that owns the data, sort and top/all state; it is null in the works-list branch,
     * which is why the dialog methods return early on null.
     */
    private PrestoGridFragment currentFragment;
    /**
     * Stays true until the user picks an entry in the type dialog; while it is true, the child's
     * top-with-no-data signal switches the child to all automatically.
     */
    private boolean isFirst = true;

    /**
     * All four values travel in the arguments bundle, so they are read back in onViewCreated and
     * survive recreation.
     */
    public static PrestoListFragment newInstance(String Title , int Type, int  id,String requestType) {
        PrestoListFragment fragment = new PrestoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", Title);
        bundle.putInt("type", Type);
        bundle.putInt("id", id);
        bundle.putString("requestType", requestType);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static PrestoListFragment newInstance(String Title , int Type, int  id,String requestType,List<PrestoComposer.Work> works) {
        PrestoListFragment fragment = new PrestoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", Title);
        bundle.putInt("type", Type);
        bundle.putInt("id", id);
        bundle.putString("requestType", requestType);
        // The cast requires works to be an ArrayList whose elements are Parcelable; any other List
        // type throws ClassCastException here.
        bundle.putParcelableArrayList("works", (ArrayList<? extends Parcelable>) works);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each value falls back when arguments are absent: "" for strings, -1 for the ints and
        // null for the works list.
        title = getArguments() != null ? getArguments().getString("title") : "";
        type = getArguments() != null ? getArguments().getInt("type") : -1;
        itemId = getArguments() != null ? getArguments().getInt("id") : -1;
        requestType = getArguments() != null ? getArguments().getString("requestType") : "";
        allWorks = getArguments() != null ? getArguments().getParcelableArrayList("works") : null;
        // Exact, case-sensitive match on the title; the flag is only forwarded to the grid
        // constructors.
        isConductor = TextUtils.equals(title, "Conductors");
        // binding is set by onCreateView, which runs before this callback, so setup is skipped
        // only if the binding is null.
        if(binding != null){
            initView();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityPrestoListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivSort.setOnClickListener(this);
        binding.rLayout.setOnClickListener(this);
        binding.topLayout.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);


        // A null or empty works list selects the grid branch.
        if(allWorks == null || allWorks.size() <= 0){
            binding.tvTitle.setText(title);
            // Must precede the grid construction below, since it rewrites defaultSort and isAZ,
            // which the child and the type dialog read.
            showSortIcon();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // A null or empty requestType picks the constructor with a literal true flag;
            // otherwise the request type is passed through.
            if(TextUtils.isEmpty(requestType)){
                currentFragment = new PrestoGridFragment(type, itemId, isConductor,true ,defaultSort);
            }else{
                currentFragment = new PrestoGridFragment(type, itemId, requestType, isConductor, defaultSort);
            }
            // The child is tagged with the title and committed asynchronously, so it may not be
            // attached yet when the listener below is set.
            transaction.add(R.id.f_layout, currentFragment, title);
            transaction.commit();
        }else{
            // Swaps the child container for the RecyclerView; the header buttons stay wired, but
            // the sort and type handlers return because currentFragment is null.
            binding.fLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            showAllWorks();
        }
        if(currentFragment != null){
            // While isFirst is true, a report from the child that it is on top switches it to all
            // and updates the label, e.g. with isAZ true the label shows presto_az.
            currentFragment.setOnTopAndDataNullListener(isTop -> {
                if(isTop && isFirst){
                    currentFragment.setTopOrAll(false);
                    binding.tvType.setText(isAZ?R.string.presto_az:R.string.presto_all);
                }
            });
        }



    }

    /**
     * Converts each work into a PrestoMyCollection.Data holding only the name and the workId,
     * keeping the input order, and feeds the list to a PrestoAllCollectItemAdapter with a fixed
     * type and the work item layout.
     */
    private void showAllWorks(){
        binding.tvTitle.setText(R.string.presto_all_work);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // Adds 15 dp of left padding, converted to pixels for the current screen density.
        binding.recyclerView.setPadding(ScreenUtils.dp2px(requireContext(),15),0,0,0);
        List<PrestoMyCollection.Data> list = new ArrayList<>();
        for (PrestoComposer.Work w : allWorks) {
            PrestoMyCollection.Data d = new PrestoMyCollection.Data();
            d.setName(w.getName());
            d.setId(w.getWorkId());
            list.add(d);
        }
        PrestoAllCollectItemAdapter adapter = new PrestoAllCollectItemAdapter();
        adapter.setType(52);
        adapter.setLayoutId(R.layout.item_presto_work);
        adapter.setList(list);
        binding.recyclerView.setAdapter(adapter);

    }

    /**
     * Sets the visibility of the sort icon, the top/all selector and the add button per type, and
     * for some types the default sort. Types without a case hide both sort and selector. Cases
     * that do not touch a view leave its layout visibility as it is.
     */
    private void showSortIcon() {
        switch (type) {
            case 0:
                defaultSort = "date";
                binding.ivSort.setVisibility(View.VISIBLE);
                break;
            // Type 2 is the only case that shows the add button, which opens the create-playlist
            // dialog.
            case 2:
                binding.ivAdd.setVisibility(View.VISIBLE);
                binding.ivSort.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.GONE);
                break;
            case 7:
                binding.ivSort.setVisibility(View.VISIBLE);
                defaultSort = "date";
                break;
            case 20:
            case 39:
            case 40:
            case 53:
                binding.ivSort.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.VISIBLE);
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
            case 33:
            case 34:
                defaultSort = "pre_release_date";
                binding.topLayout.setVisibility(View.VISIBLE);
                binding.ivSort.setVisibility(View.VISIBLE);
                break;
            case 35:
            case 36:
                defaultSort = "release_date";
                binding.topLayout.setVisibility(View.VISIBLE);
                binding.ivSort.setVisibility(View.VISIBLE);
                break;
            case 38:
                // This is the only place isAZ becomes true, and it must happen before the type
                // dialog is first built, because the dialog takes the flag at creation.
                isAZ = true;
                binding.ivSort.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.VISIBLE);
                break;
            case PrestoContract.PRESTO_EXPLORE_INFO_COMPOSER:
            case PrestoContract.PRESTO_EXPLORE_INFO_ARTIST:
            case PrestoContract.PRESTO_EXPLORE_INFO_LABEL:
            case PrestoContract.PRESTO_EXPLORE_INFO_GENRE:
            case PrestoContract.PRESTO_EXPLORE_INFO_CONDUCTOR:
                // For articles the selector is hidden, and the break leaves the sort icon and
                // defaultSort untouched.
                if (TextUtils.equals(requestType, "articles")){
                    binding.topLayout.setVisibility(View.GONE);
                    break;
                }
                binding.ivSort.setVisibility(View.VISIBLE);
                // Request types other than these two keep the default "title"; e.g. "new_releases"
                // yields "release_date".
                if (TextUtils.equals(requestType, "recommended")) {
                    defaultSort = "recommended";
                }else if (TextUtils.equals(requestType, "new_releases")) {
                    defaultSort = "release_date";
                }
                break;
            default:
                binding.ivSort.setVisibility(View.GONE);
                binding.topLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back asks the main fragment's static instance to remove this screen; if that instance is
        // null, the NullPointerException is caught and printed.
        if(id == R.id.iv_back){
            try {
                PrestoMainFragment.getInstance().removeFragment(this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(id == R.id.iv_sort){
            showSortDialog();
        }else if(id == R.id.top_layout){
            showTypeDialog();
        }else if(id == R.id.iv_add){
            showCreatePlaylistDialog();
        }


    }

    private void showCreatePlaylistDialog() {
        new EditDialog<String>(getContext(), "create").setTitleRes(com.zalnorel.mylibrary.R.string.song_sheet_create).
                setOnEditListener(new EditDialog.OnEditListener<String>() {
                    @Override
                    public boolean onEdit(String tag, String str) {
                        // An empty name sends no request; onEdit returns true for empty and
                        // non-empty input alike.
                        if(!TextUtils.isEmpty(str)){
                            PrestoDataApi.getInstance(getContext()).createUserPlaylist(str).enqueue(new Callback<PrestoBaseBean>() {
                                @Override
                                public void onResponse(Call<PrestoBaseBean> call, Response<PrestoBaseBean> response) {
                                    PrestoBaseBean body = response.body();
                                    // Success needs both a parsed body and a status of exactly
                                    // "ok"; a null body, as Retrofit gives for non-2xx responses,
                                    // counts as failure.
                                    if (body != null && TextUtils.equals(body.getStatus(), "ok")) {
                                        ToastUtil.showToast(getContext(),R.string.box_create_success);
                                        if(currentFragment != null){
                                            // Asks the grid to reload; this is skipped in the
                                            // works-list branch.
                                            currentFragment.currentFresh();
                                        }
                                    }else{
                                        ToastUtil.showToast(getContext(),R.string.box_create_fail);
                                    }
                                }

                                @Override
                                public void onFailure(Call<PrestoBaseBean> call, Throwable t) {
                                    ToastUtil.showToast(getContext(),R.string.box_create_fail);
                                }
                            });
                        }

                        return true;
                    }
                }).show();
    }


    private void showTypeDialog() {
        if (currentFragment == null) {
            return;
        }
        // The dialog is built once and reused, so its position and isAZ flag come from the first
        // open. x is the on-screen horizontal centre of the top layout: a left edge of 100 px and
        // a width of 200 px give 200. The height is passed instead of y.
        if (typeDialog == null) {
            int width = binding.topLayout.getWidth();
            int height = binding.topLayout.getHeight();
            int[] location = new int[2];
            binding.topLayout.getLocationOnScreen(location);
            int x = location[0] + width / 2;
            int y = location[1];
            typeDialog = new PrestoTypeDialog(requireContext()).setLayout(x, height)
                    .isAZ(isAZ).setOnDialogTypeListener((isTop, type) -> {
                        // Clearing isFirst stops the automatic switch in initView's listener from
                        // overriding the user's choice.
                        isFirst = false;
                        binding.tvType.setText(type);
                        currentFragment.setTopOrAll(isTop);
                    });
        }
        if (typeDialog != null && !typeDialog.isShowing()) {
            // Re-syncs the cached dialog's selection with the grid's current top/all state before
            // each show.
            typeDialog.setIsTop(currentFragment.isTop());
            typeDialog.show();
        }
    }

    private void showSortDialog() {
        if (currentFragment == null) {
            return;
        }
        // A new dialog is built each time, seeded with the screen type and the grid's current
        // sort; the chosen key is passed straight to the grid.
        new PrestoSortDialog(requireContext()).setType(type, currentFragment.getSort())
                .setOnDialogSortListener(sort -> {
                    currentFragment.setSort(sort);
                }).show();

    }

}
