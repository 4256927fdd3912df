/*
 * Shows the HotMix radio entries of one category, named by the intent extras "title" and
 * "category", as a vertical list. On start-up it fetches the list from the device over HTTP,
 * parses the reply's "data" field and hands the parsed list to the adapter. A click on a row asks
 * the device to play that entry, and the row's more button toggles its favorite flag. Player state
 * pushed to onStateChanged is stored in the shared MusicManager and passed to the same adapter, so
 * the rows can reflect what is playing.
 */
package com.selnolia.online.hotmix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.base.BaseThemeActivity;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.online.R;
import com.zalnorel.online.databinding.ActivityHotMixListBinding;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.online.hotmix.bean.HotMixData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * HotMix列表
 */
public class HotMixListActivity extends BaseThemeActivity implements View.OnClickListener{

    private ActivityHotMixListBinding binding;
    private HotMixDataAdapter dataAdapter;
    /**
     * Replaced wholesale by the parsed list of each successful load.
     */
    private List<HotMixData> hotMixDataList = new ArrayList<>();
    private String title;
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHotMixListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {

        // getStringExtra returns null for a missing extra. A null title leaves the title view
        // empty, and a null category is appended to the request URL as the text null.
        try {
            title =  getIntent().getStringExtra("title");
            category =  getIntent().getStringExtra("category");
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.titleText.setText(title);
        binding.titleBack.setOnClickListener(this);
        dataAdapter = new HotMixDataAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(dataAdapter);
        // A row click plays the entry at that position in the adapter's current list. The more
        // button toggles that entry's favorite flag.
        dataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotMixData>() {
            @Override
            public void onItemClick(View v, List<HotMixData> mDatas, int position) {
                HotMixData data = mDatas.get(position);
                play(data);
            }
        });
        dataAdapter.setMoreListener(new HotMixDataAdapter.OnItemMoreListener() {
            @Override
            public void onItemMoreClick(HotMixData data, int position) {
                favorite(data);
            }
        });
        initData();
    }

    private void initData() {
        // The progress bar is hidden on every path that ends the request: after a success, whether
        // or not the body parses, and in onError.
        binding.pbLoad.setVisibility(View.VISIBLE);
        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getHotMixRadioList?isEnable=true&category="+category)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A missing "data" key throws JSONException, which is caught and printed, and an
                // empty value is skipped. In both cases the adapter keeps its previous rows.
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(s);
                        String array = object.getString("data");
                        if (!TextUtils.isEmpty(array)) {
                            hotMixDataList = JsonUtils.fromJson(array, new TypeToken<List<HotMixData>>(){}.getType());
                            dataAdapter.setList(hotMixDataList);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                binding.pbLoad.setVisibility(View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                binding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }

    /**
     * Called with each player state change. The state is stored in MusicManager even when the
     * adapter is still null, and the null check covers state delivered before initView has created
     * the adapter.
     */
    @MusicView
    public void onStateChanged(MusicState state) {
        MusicManager.getInstance().setMusicState(state);
        if (dataAdapter != null) {
            dataAdapter.setPlayState(state);
        }
    }

    private void play(HotMixData data) {
        if (data == null) {
            return;
        }
        // Only the HTTP status is checked and the body is ignored, so any successful status shows
        // the success toast.
        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playHotMixMusic?id=" + data.getId())).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ToastUtil.showToast(HotMixListActivity.this, response.isSuccessful() ? R.string.operate_success : R.string.operate_fail);
            }
        });
    }

    private void favorite(HotMixData data) {
        if (data == null) {
            return;
        }
        // The request asks for the opposite of the row's current flag. The callback reads the flag
        // before the adapter is updated, so it picks the toast from the old state. Example: a row
        // with isIsFavorite() true sends isFavorite=false, shows the cancel toasts, and on success
        // tells the adapter to store false for that id.
        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/favoriteHotMixRadio?id=" + data.getId() + "&isFavorite=" + !data.isIsFavorite())).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (data.isIsFavorite()) {
                    ToastUtil.showToast(HotMixListActivity.this, response.isSuccessful() ? R.string.box_cancel_collect_success : R.string.box_cancel_collect_fail);
                } else {
                    ToastUtil.showToast(HotMixListActivity.this, response.isSuccessful() ? R.string.box_collect_success : R.string.box_collect_fail);
                }
                if (response.isSuccessful()) {
                    dataAdapter.setItemFavorite(data.getId(), !data.isIsFavorite());
                }
            }
        });
    }
}
