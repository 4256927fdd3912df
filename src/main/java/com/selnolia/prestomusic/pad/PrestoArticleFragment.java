/*
 * Shows one article. onCreateView inflates the binding and wires the back and like clicks, then
 * onViewCreated reads the article id and starts the load. The response payload fills the title,
 * date, author block and a list of segments. isCollect holds the like state and is shared between
 * the load, the like click and collection callbacks. The list and author block are revealed only
 * after a short delay once the data is in place.
 */
package com.selnolia.prestomusic.pad;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoArticleInfo;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoArticleInfoAdapter;
import com.selnolia.prestomusic.base.PrestoBaseFragment;
import com.selnolia.prestomusic.databinding.ActivityPrestoArticleBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoArticleFragment extends PrestoBaseFragment implements View.OnClickListener {

    private ActivityPrestoArticleBinding binding;
    /**
     * -1 means no article, and getArticleInfo then sends no request.
     */
    private int articleId = -1;
    private boolean isCollect = false;

    public static PrestoArticleFragment newInstance(int articleId) {
        PrestoArticleFragment fragment = new PrestoArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("articleId", articleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        articleId = getArguments() != null ? getArguments().getInt("articleId") : -1;
        if (binding != null) {
            getArticleInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityPrestoArticleBinding.inflate(getLayoutInflater());
        // Unlike the album page, initView runs here, before onViewCreated, so the listeners exist
        // as soon as the view is returned.
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.rLayout.setOnClickListener(this);
        binding.playStateLayout.setVisibility(View.GONE);
    }

    private void getArticleInfo() {
        Log.i("2333", "PrestoArticleFragment getArticleInfo articleId: " + articleId);
        // -1 comes from missing arguments; it skips the request and leaves the page without
        // content.
        if (articleId != -1) {
            binding.pb.setVisibility(View.VISIBLE);
            PrestoDataApi.getInstance(requireContext()).getArticleInfo(articleId).enqueue(new Callback<PrestoArticleInfo>() {
                @Override
                public void onResponse(Call<PrestoArticleInfo> call, Response<PrestoArticleInfo> response) {
                    // The spinner is hidden before the body is read, so it also goes away when the
                    // body is null.
                    binding.pb.setVisibility(View.GONE);
                    PrestoArticleInfo info = response.body();
                    if (info != null && info.getPayload() != null) {
                        pullData(info.getPayload());
                    }
                }

                @Override
                public void onFailure(Call<PrestoArticleInfo> call, Throwable t) {
                    binding.pb.setVisibility(View.GONE);
                }
            });
        }
    }

    private void pullData(PrestoArticleInfo.Payload info) {
        try {
            // The like icon is made visible only here, once the collection state is known from the
            // payload.
            isCollect = info.isIsInCollection();
            binding.ivLike.setVisibility(View.VISIBLE);
            binding.ivLike.setSelected(isCollect);
            binding.tvTitle.setText(info.getTitle());
            // Name, job title, bio and photo all come from the same author object; if any call
            // fails, the fill stops at that point and the catch only logs it.
            binding.tvName.setText(getString(R.string.presto_playlist_curated, info.getAuthor().getName()));
            binding.tvDate.setText(info.getDate());
            binding.tvUserName.setText(info.getAuthor().getName());
            binding.tvUserType.setText(info.getAuthor().getJobTitle());
            binding.tvUserContent.setText(info.getAuthor().getBio());
            Glide.with(requireContext())
                    .load(info.getAuthor().getImage())
                    .centerCrop()
                    .into(binding.ivUserHead);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
            // The adapter receives the segment list as the payload holds it, one list for the
            // whole article.
            PrestoArticleInfoAdapter adapter = new PrestoArticleInfoAdapter(info.getSegments());
            binding.recyclerView.setAdapter(adapter);
            // The list and author block appear 350 ms after the fill; posting through the title
            // view runs the reveal on the main thread.
            binding.tvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.userLayout.setVisibility(View.VISIBLE);
                }
            }, 350);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCollectionState(boolean isCollect, String type, Object id) {
        // Only Integer ids equal to articleId update the state; the type string is not compared.
        if (id instanceof Integer) {
            int i = (Integer) id;
            if (articleId == i) {
                this.isCollect = isCollect;
                binding.ivLike.setSelected(isCollect);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            try {
                PrestoMainFragment.getInstance().removeFragment(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.iv_like) {
            // The state is not flipped here; it changes only when getCollectionState reports it or
            // when the article loads.
            if (isCollect) {
                removeCollectItem("article", articleId);
            } else {
                addCollectItem("article", articleId);
            }
        }
    }
}
