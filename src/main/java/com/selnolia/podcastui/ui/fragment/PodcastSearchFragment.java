/*
 * Lets the user search podcasts by text and open the detail screen for a result. A search starts
 * from the search button, the keyboard's search action or a choice in the filter window, and it
 * reads the chosen source from shared preferences under "config"/"podcast_search_type", defaulting
 * to 0. The source picks one of three API calls. Results replace the list, while an empty result
 * or a failure hides the list and shows a no-data message. Tapping a result packs its fields into
 * a Bundle and switches to PodcastDetailsFragment.
 */
package com.selnolia.podcastui.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.adapter.PodcastSearchAdapter;
import com.selnolia.podcastui.bean.PodcastSearchBean;
import com.selnolia.podcastui.databinding.FragmentPodcastSearchBinding;
import com.selnolia.podcastui.dialog.PodcastSearchFilterWindow;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.BaseResponse;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;

public class PodcastSearchFragment extends PodcastBaseFragment implements View.OnClickListener,
    BaseRecyclerAdapter.OnItemClickListener<PodcastSearchBean>, TextView.OnEditorActionListener {
  private FragmentPodcastSearchBinding mBinding;
  private PodcastSearchAdapter mPodcastSearchAdapter;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mBinding = FragmentPodcastSearchBinding.inflate(inflater, container, false);
    // initView only wires the click and editor listeners. initData builds the list and adapter but
    // fetches nothing, so the screen starts empty until the user searches.
    initView();
    initData();
    return mBinding.getRoot();
  }

  private void initView() {
    mBinding.titleBack.setOnClickListener(this);
    mBinding.filter.setOnClickListener(this);
    mBinding.search.setOnClickListener(this);
    mBinding.etSearchPodcast.setOnEditorActionListener(this);
  }

  private void initData() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
    mBinding.recyclerView.setLayoutManager(linearLayoutManager);
    mPodcastSearchAdapter = new PodcastSearchAdapter(requireActivity());
    mBinding.recyclerView.setAdapter(mPodcastSearchAdapter);
    mPodcastSearchAdapter.setOnItemClickListener(this);
  }

  /**
   * Builds the request for the chosen source, then subscribes once. RxHelper's transformer
   * delivers the results to the callbacks below.
   */
  private void searchPodcast(int type, String content) {
    Observable<BaseResponse<List<PodcastSearchBean>>> searchResult = null;
    // search source: 0 default, 1 Apple, 2 fyyd
    switch (type) {
      case 0:
        searchResult = PodcastRetrofitUtil.getInstance().getApiService().getSearchPodcasts(content);
        break;
      case 1:
        searchResult = PodcastRetrofitUtil.getInstance().getApiService().getSearchApplePodcasts(content);
        break;
      case 2:
        searchResult = PodcastRetrofitUtil.getInstance().getApiService().getSearchFyydPodcasts(content);
    }
    // searchResult stays null for a type outside 0 to 2, for example 5 read from preferences. In
    // that case no request is made and the screen is left unchanged.
    if (searchResult != null) {
      searchResult.compose(RxHelper.observableIO2Main(requireActivity()))
          .subscribe(new BaseObserver<List<PodcastSearchBean>>(requireActivity(),true) {
            @Override
            public void onSuccess(List<PodcastSearchBean> result) {
              // Null and empty both count as no data. The list is hidden and the no-data title is
              // set, while the adapter keeps its previous rows.
              if (result == null || result.isEmpty()) {
                mBinding.recyclerView.setVisibility(View.GONE);
                mBinding.noDataLayout.setVisibility(View.VISIBLE);
                mBinding.noDataTitle.setText(getString(R.string.podcast_starch_no_data));
              } else {
                mBinding.recyclerView.setVisibility(View.VISIBLE);
                mBinding.noDataLayout.setVisibility(View.GONE);
                mPodcastSearchAdapter.setList(result);
              }

            }

            @Override
            public void onFailure(String errorMsg) {
              mBinding.recyclerView.setVisibility(View.GONE);
              mBinding.noDataLayout.setVisibility(View.VISIBLE);
              mBinding.noDataTitle.setText(getString(R.string.podcast_starch_no_data));
            }
          });
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.title_back) {
      removeFragment();
    } else if (v.getId() == R.id.filter) {
      // The stored value is cast to Integer and falls back to 0 when it is null, so the window
      // opens on the current source.
      Integer searchType = (Integer) SPUtil.get(getApp(), "config", "podcast_search_type", 0);
      int type = searchType != null ? searchType : 0;
      PodcastSearchFilterWindow filterWindow = new PodcastSearchFilterWindow(requireActivity(), type);
      // A choice is saved first so that search() reads the new value, and then the search is
      // re-run with the current text. If the text is blank, the user only sees the hint toast.
      filterWindow.setListener(i -> {
        SPUtil.put(getApp(), "config", "podcast_search_type", i);
        search();
      });
      filterWindow.showAsDropDown(mBinding.filter);
    } else if (v.getId() == R.id.search) {
      search();
    }
  }

  private void search() {
    // Whitespace-only input such as "   " trims to empty and shows a toast instead of searching.
    // Only the trimmed text is sent.
    if (TextUtils.isEmpty(mBinding.etSearchPodcast.getText().toString().trim())) {
      ToastUtil.showToast(requireActivity(), getString(R.string.podcast_starch_content));
    } else {
      Integer searchType = (Integer) SPUtil.get(getApp(), "config", "podcast_search_type", 0);
      int type = searchType != null ? searchType : 0;
      searchPodcast(type, mBinding.etSearchPodcast.getText().toString().trim());
    }
  }

  @Override
  public void onItemClick(View view, List<PodcastSearchBean> data, int position) {
    // The detail screen receives the feed URL, title, artwork, description and subscription flag,
    // plus the source marker "onlinePodcast" under the key "form".
    Bundle bundle = new Bundle();
    bundle.putString("feedUrl", data.get(position).getFeedUrl());
    bundle.putString("title", data.get(position).getTitle());
    bundle.putString("imageUrl", data.get(position).getArtworkUrl());
    bundle.putString("description", data.get(position).getDescription());
    bundle.putString("form", "onlinePodcast");
    bundle.putBoolean("isSubscribed", data.get(position).isSubscribed());
    PodcastDetailsFragment podcastDetailsFragment = new PodcastDetailsFragment();
    podcastDetailsFragment.setArguments(bundle);
    switchFragment(podcastDetailsFragment);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Consumes only the IME search action. Other actions return false and are left to the default
    // handling.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      search();
      return true;
    }
    return false;
  }
}
