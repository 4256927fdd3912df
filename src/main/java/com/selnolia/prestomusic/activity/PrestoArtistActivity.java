/*
 * Shows a detail page for one artist, conductor, composer, genre or label, chosen by the "id" and
 * "type" intent extras. onCreate reads both extras, initView picks the matching PrestoDataApi
 * call, and requestCall enqueues it. On a response with a payload, showInfo fills the title,
 * dates, nationality, blurb, cover, background, like button and list adapter. The type field
 * drives the request, the cover style, whether the like button shows, the collection type and the
 * list code sent on. "View all" taps open PrestoListActivity with either the parcelled works or a
 * request type plus this page's id.
 */
package com.selnolia.prestomusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.config.PrestoContract;
import com.selnolia.prestoapi.bean.PrestoComposer;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.adapter.PrestoExploreInfoAdapter;
import com.selnolia.prestomusic.base.PrestoBaseActivity;
import com.selnolia.prestomusic.databinding.ActivityPrestoArtistBinding;
import com.selnolia.prestomusic.view.ImageBgUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoArtistActivity extends PrestoBaseActivity implements View.OnClickListener {
    private ActivityPrestoArtistBinding binding;
    private PrestoExploreInfoAdapter infoAdapter;
    /**
     * Stays -1 when the intent has no "id" extra, and then initView issues no request.
     */
    private int infoId;
    /**
     * Replaced in onCreate by the "type" extra, so the empty default only holds until then.
     */
    private String type = "";
    /**
     * Mirrors the like button's selected state and decides whether a tap removes or adds the item.
     */
    private boolean isCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrestoArtistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        infoId = getIntent().getIntExtra("id", -1);
        type = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.ivLike.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        if (infoId != -1) {
            // Only these five strings start a request; any other type leaves the page without
            // data.
            switch (type) {
                case "artist":
                    requestCall(PrestoDataApi.getInstance(this).getArtist(infoId));
                    break;
                case "conductor":
                    requestCall(PrestoDataApi.getInstance(this).getConductor(infoId));
                    break;
                case "composer":
                    requestCall(PrestoDataApi.getInstance(this).getComposer(infoId));
                    break;
                case "genre":
                    requestCall(PrestoDataApi.getInstance(this).getGenre(infoId));
                    break;
                case "label":
                    requestCall(PrestoDataApi.getInstance(this).getLabel(infoId));
                    break;
            }
        }
    }

    /**
     * 请求
     */
    public void requestCall(Call<PrestoComposer> call) {
        // A null call does nothing, so the progress bar is never shown for it.
        if (call != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
            call.enqueue(new Callback<PrestoComposer>() {
                @Override
                public void onResponse(Call<PrestoComposer> call, Response<PrestoComposer> response) {
                    // The bar is hidden on both response and failure, so it never stays on screen
                    // after the call ends.
                    binding.progressBar.setVisibility(View.GONE);
                    PrestoComposer composer = response.body();
                    // Retrofit returns a null body for non-2xx responses, so an error status
                    // leaves the views unfilled, just like a missing payload.
                    if (composer != null && composer.getPayload() != null) {
                        showInfo(composer.getPayload());
                    }
                }

                @Override
                public void onFailure(Call<PrestoComposer> call, Throwable t) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 展示数据
     */
    private void showInfo(PrestoComposer.Payload info) {
        // Any exception while binding is caught and printed, which can leave the views partly
        // filled.
        try {
            // 名字
            if (TextUtils.isEmpty(info.getInstrument())) {
                binding.tvTitle.setText(info.getName());
            } else {
                // For a name "N" and an instrument "I", the title reads "N (I)".
                binding.tvTitle.setText(info.getName() + " " + "(" + info.getInstrument() + ")");
            }
            // 生日和死亡
            if (info.getComposerDates() != null) {
                // Index 0 holds the born text and index 1 the died text, each parsed as HTML; an
                // empty entry leaves that view's earlier text.
                int size = info.getComposerDates().size();
                if (size > 1 && !TextUtils.isEmpty(info.getComposerDates().get(1))) {
                    binding.tvDied.setText(Html.fromHtml(info.getComposerDates().get(1)));
                }
                if (size > 0 && !TextUtils.isEmpty(info.getComposerDates().get(0))) {
                    binding.tvBorn.setText(Html.fromHtml(info.getComposerDates().get(0)));
                }
                // The row is shown whenever the list exists and hidden again only when it is
                // empty. With a single entry, only the born text is set.
                binding.timeLayout.setVisibility(View.VISIBLE);
                if (size == 0) {
                    binding.timeLayout.setVisibility(View.GONE);
                }
            } else {
                binding.timeLayout.setVisibility(View.GONE);
            }
            // 国籍
            if (!TextUtils.isEmpty(info.getNationality())) {
                binding.tvNature.setVisibility(View.VISIBLE);
                binding.tvNature.setText(getString(R.string.presto_nationality, info.getNationality()));
            } else {
                binding.tvNature.setVisibility(View.GONE);
            }
            // 简介
            if (TextUtils.isEmpty(info.getBlurb())) {
                binding.tvContent.setVisibility(View.GONE);
            } else {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(Html.fromHtml(info.getBlurb()));
            }
            // 封面
            boolean isLabel = TextUtils.equals("label", type);
            binding.ivCoverBg.setVisibility(isLabel ? View.VISIBLE : View.GONE);
            // The oval background drawable is chosen by whether ThemeManager reports a light
            // theme.
            binding.ivCover.setBackground(getResources().getDrawable(ThemeManager.getInstance().isLightTheme(this) ? R.drawable.oval_presto_artist_bg_light : R.drawable.oval_presto_artist_bg));
            int placeholder = ThemeManager.getInstance().getResourceId(this, R.attr.presto_placeholder);
            if (isLabel) {
                binding.ivCover.setOval(false);
                // These padding values are raw pixels, not dp.
                binding.ivCover.setPadding(40, 0, 40, 0);
                Glide.with(this).load(info.getImage()).placeholder(placeholder).centerInside().into(binding.ivCover);
            } else {
                binding.ivCover.setOval(true);
                binding.ivCover.setPadding(0, 0, 0, 0);
                Glide.with(this).load(info.getImage()).placeholder(placeholder).centerCrop().into(binding.ivCover);
            }
            // The same image and placeholder are also loaded into ivBg through ImageBgUtil.
            ImageBgUtil.loadVagueBg(this, info.getImage(), placeholder, binding.ivBg);
            // 是否收藏
            if (!TextUtils.equals(type, "genre")) {
                binding.ivLike.setVisibility(View.VISIBLE);
                isCollect = info.isIsInCollection();
                binding.ivLike.setSelected(isCollect);
            } else {
                binding.ivLike.setVisibility(View.GONE);
            }
            // Adapter
            infoAdapter = new PrestoExploreInfoAdapter(info);
            binding.recyclerView.setAdapter(infoAdapter);
            infoAdapter.setViewAllListener(new PrestoExploreInfoAdapter.ViewAllListener() {
                @Override
                public void onViewAllClick(int infoType) {
                    String infoRequest;
                    // Codes 2 and 3 map to "new_releases" and "articles", and 4 opens the work
                    // list; any other code, for example 1, falls back to "recommended".
                    if (infoType == 2) {
                        infoRequest = "new_releases";
                    } else if (infoType == 3) {
                        infoRequest = "articles";
                    } else if (infoType == 4) {
                        startWork(info.getAllWorks());
                        // The return keeps startIntent from running after the works list has been
                        // opened.
                        return;
                    } else {
                        infoRequest = "recommended";
                    }
                    startIntent(infoRequest);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全部作品
     */
    private void startWork(List<PrestoComposer.Work> allWorks) {
        Intent intent = new Intent(this, PrestoListActivity.class);
        // PrestoListActivity reads this list under the same "works" key and, when it is non-empty,
        // shows it locally instead of loading a grid.
        intent.putParcelableArrayListExtra("works", (ArrayList<? extends Parcelable>) allWorks);
        startActivity(intent);
    }

    private void startIntent(String requestType) {
        // This local variable shadows the field, so the switch reads this.type; -1 is sent if the
        // page type matches none of the cases.
        int type = -1;
        switch (this.type) {
            case "composer":
                type = PrestoContract.PRESTO_EXPLORE_INFO_COMPOSER;
                break;
            case "artist":
                type = PrestoContract.PRESTO_EXPLORE_INFO_ARTIST;
                break;
            case "label":
                type = PrestoContract.PRESTO_EXPLORE_INFO_LABEL;
                break;
            case "genre":
                type = PrestoContract.PRESTO_EXPLORE_INFO_GENRE;
                break;
            case "conductor":
                type = PrestoContract.PRESTO_EXPLORE_INFO_CONDUCTOR;
                break;
        }
        // The title sent is the current title text, which may include the instrument suffix.
        // Because requestType is always non-empty here, PrestoListActivity builds its grid with a
        // request type.
        startActivity(new Intent(this, PrestoListActivity.class).putExtra("title", binding.tvTitle.getText()).putExtra("type", type).putExtra("requestType", requestType).putExtra("id", infoId));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_like) {
            // Conductors are collected as artists. The page type itself is kept, so startIntent
            // still sends the conductor code 51. getCollectionState maps conductor to "artist" too.
            if (isCollect) {
                // collectType() is passed so that conductor pages toggle the "artist" collection
                // entry.
                removeCollectItem(collectType(), infoId);
            } else {
                addCollectItem(collectType(), infoId);
            }
        }
    }

    /**
     * 收藏回调
     *
     * @param isAdd 是否添加
     * @param type  类型
     * @param id    id
     */
    @Override
    public void getCollectionState(boolean isAdd, String type, Object id) {
        // Only Integer ids are handled; callbacks with any other id type are ignored.
        if (id instanceof Integer) {
            int collectId = (int) id;
            // Matches against collectType(), so an "artist" callback with this id also updates a
            // conductor page.
            if (TextUtils.equals(collectType(), type) && infoId == collectId) {
                isCollect = isAdd;
                binding.ivLike.setSelected(isAdd);
            }
        }
    }

    /**
     * Conductors are collected as artists; every other page type is collected under its own type.
     */
    private String collectType() {
        return TextUtils.equals(type, "conductor") ? "artist" : type;
    }
}
