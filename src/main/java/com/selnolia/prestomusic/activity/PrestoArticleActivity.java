/*
 * Shows one article. The id comes from the intent extra "id", the article is fetched
 * asynchronously, and pullData fills in the title, the author block and a list of segments. The
 * like button is made visible only once data arrives. Its clicks add or remove the article from
 * the collection through the base class, and getCollectionState keeps the selected state in step.
 */
package com.selnolia.prestomusic.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.bean.PrestoArticleInfo;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoArticleInfoAdapter;
import com.selnolia.prestomusic.base.PrestoBaseActivity;
import com.selnolia.prestomusic.databinding.ActivityPrestoArticleBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoArticleActivity extends PrestoBaseActivity implements View.OnClickListener {

    private ActivityPrestoArticleBinding binding;
    private int articleId;
    /**
     * Whether the article is in the collection; it decides between removing and adding on a like
     * click.
     */
    private boolean isCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrestoArticleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // -1 marks a missing id.
        articleId = getIntent().getIntExtra("id", -1);
        initView();
        getArticleInfo();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
    }

    private void getArticleInfo() {
        // The spinner is shown before the id check, so with id -1 it stays visible because no
        // callback ever hides it.
        binding.pb.setVisibility(View.VISIBLE);
        if (articleId != -1) {
            PrestoDataApi.getInstance(this).getArticleInfo(articleId).
                    enqueue(new Callback<PrestoArticleInfo>() {
                        @Override
                        public void onResponse(Call<PrestoArticleInfo> call, Response<PrestoArticleInfo> response) {
                            // Hidden first, so it goes away even when the body or payload is
                            // missing.
                            binding.pb.setVisibility(View.GONE);
                            PrestoArticleInfo body = response.body();
                            if (body != null && body.getPayload() != null) {
                                pullData(body.getPayload());
                            }
                        }

                        @Override
                        public void onFailure(Call<PrestoArticleInfo> call, Throwable t) {
                            binding.pb.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void pullData(PrestoArticleInfo.Payload data) {
        try {
            // The like button appears here with the server's collection state.
            isCollect = data.isIsInCollection();
            binding.ivLike.setVisibility(View.VISIBLE);
            binding.ivLike.setSelected(isCollect);

            binding.tvTitle.setText(data.getTitle());
            // A null author makes these calls throw. The catch logs the exception and the later
            // views stay unset.
            binding.tvName.setText(getString(R.string.presto_playlist_curated, data.getAuthor().getName()));
            binding.tvDate.setText(data.getDate());
            binding.tvUserName.setText(data.getAuthor().getName());
            binding.tvUserType.setText(data.getAuthor().getJobTitle());
            binding.tvUserContent.setText(data.getAuthor().getBio());
            Glide.with(this).load(data.getAuthor().getImage()).centerCrop().into(binding.ivUserHead);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Each segment of the payload becomes one row of the vertical list.
            PrestoArticleInfoAdapter adapter = new PrestoArticleInfoAdapter(data.getSegments());
            binding.recyclerView.setAdapter(adapter);
            // The segment list and author block become visible 350 ms after data is bound, via a
            // delayed post on the title view.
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
    public void getCollectionState(boolean collected, String type, Object id) {
        // Ignores reports for other ids or non-Integer ids, so only this article's like state
        // changes.
        if (id instanceof Integer) {
            if (articleId == (int) id) {
                isCollect = collected;
                binding.ivLike.setSelected(isCollect);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_like) {
            // The choice follows the local flag; getCollectionState updates the flag after the
            // base class reports the result.
            if (isCollect) {
                removeCollectItem("article", articleId);
            } else {
                addCollectItem("article", articleId);
            }
        }
    }
}
