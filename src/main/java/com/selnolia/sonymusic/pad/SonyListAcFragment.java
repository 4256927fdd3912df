package com.selnolia.sonymusic.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.base.SonyBaseFragment;
import com.selnolia.sonymusic.databinding.ActivitySonyListBinding;
import com.selnolia.sonymusic.dialog.SonyAlbumFilterDialog;
import com.selnolia.sonymusic.dialog.SonyAlbumSortDialog;
import com.selnolia.sonymusic.dialog.SonyCreatePlaylistDialog;
import com.selnolia.sonymusic.fragment.SonyListFragment;
import com.selnolia.sonymusiclibrary.bean.Content;
import com.selnolia.sonymusiclibrary.bean.SonyCategoryBean;
import com.zalnorel.mylibrary.utils.DensityUtil;

/**
 * SonyListActivity's page on the tablet screens: a title bar over one SonyListFragment chosen by
 * the "type" argument (11 to 13 favourites and own playlists, 20 a genre's albums with filter and
 * sort, 21 an artist's albums, 22/23 a channel, 24 a column); "title", "subCategory", "channelId"
 * and "column" as the activity's extras.
 */
public class SonyListAcFragment extends SonyBaseFragment<ActivitySonyListBinding> implements View.OnClickListener {
    private SonyCategoryBean.SubCategory subCategory;
    private int type = -1;
    private int channelId;
    private String title;
    private Content content;
    private SonyListFragment listFragment;

    @Override
    public ActivitySonyListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ActivitySonyListBinding.inflate(inflater, container, false);
    }

    @Override
    public FragmentManager getFM() {
        return getFm() != null ? getFm() : getParentFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            subCategory = (SonyCategoryBean.SubCategory) args.getSerializable("subCategory");
            type = args.getInt("type", -1);
            Object t = args.get("title");
            title = t == null ? null : String.valueOf(t);
            channelId = args.getInt("channelId", 0);
            content = (Content) args.getSerializable("column");
        }
    }

    @Override
    protected void initView() {
        ActivitySonyListBinding binding = getBinding();
        binding.ivBack.setOnClickListener(this);
        binding.ivFilter.setOnClickListener(this);
        binding.ivSort.setOnClickListener(this);
        binding.ivAdd.setOnClickListener(this);
        binding.ivFilter.setVisibility(View.GONE);
        binding.ivSort.setVisibility(View.GONE);
        binding.ivAdd.setVisibility(View.GONE);
        binding.tvTitle.setText(title);
        switch (type) {
            case 11:
            case 12:
            case 21:
                listFragment = new SonyListFragment(type);
                if (type == 21) {
                    listFragment.setSearchText(title);
                }
                break;
            case 13:
                binding.ivAdd.setVisibility(View.VISIBLE);
                listFragment = new SonyListFragment(type);
                break;
            case 20:
                if (subCategory != null) {
                    binding.tvTitle.setText(subCategory.getName());
                    binding.contentLayout.setPadding(DensityUtil.dp2px(requireContext(), 15), DensityUtil.dp2px(requireContext(), 10),
                            DensityUtil.dp2px(requireContext(), 6), 0);
                    listFragment = new SonyListFragment(type, subCategory.getPid().intValue(), subCategory.getId().intValue());
                }
                binding.ivFilter.setVisibility(View.VISIBLE);
                binding.ivSort.setVisibility(View.VISIBLE);
                break;
            case 22:
            case 23:
                listFragment = new SonyListFragment(type, channelId, 0);
                break;
            case 24:
                listFragment = new SonyListFragment(type, channelId, 0);
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", content);
                listFragment.setArguments(bundle);
                break;
            default:
                break;
        }
        if (listFragment != null) {
            listFragment.setFm(getFM());
            getChildFragmentManager().beginTransaction().replace(R.id.content_layout, listFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            remove();
        } else if (id == R.id.iv_filter && listFragment != null) {
            new SonyAlbumFilterDialog(requireContext())
                    .setFilters(listFragment.getFilters())
                    .setOnDialogClickListener((confirm, strings) -> {
                        if (confirm && listFragment != null) {
                            listFragment.setFilters(strings);
                        }
                    }).show();
        } else if (id == R.id.iv_sort && listFragment != null) {
            new SonyAlbumSortDialog(requireContext())
                    .setSortItem(listFragment.getSort())
                    .setOnDialogClickListener((confirm, strings) -> {
                        if (confirm && listFragment != null) {
                            listFragment.setSort(strings[0]);
                        }
                    }).show();
        } else if (id == R.id.iv_add) {
            new SonyCreatePlaylistDialog(requireContext()).setOnDialogClickListener((confirm, strings) -> {
                if (confirm && listFragment != null) {
                    listFragment.reFresh();
                }
            }).show();
        }
    }
}
