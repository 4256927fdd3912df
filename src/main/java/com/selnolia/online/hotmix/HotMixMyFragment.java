/*
 * Lists the radios the user has marked as favorites, as the third page of the HotMix home screen.
 * The list is fetched from the device when the view is created, again on resume while the adapter
 * is empty, and on reFresh, which the home screen calls when its selected tab is clicked again.
 * Row clicks ask the device to play an entry, and the more button toggles its favorite flag, using
 * the same requests as the category list. An empty-state text is shown when no favorites come
 * back.
 */
package com.selnolia.online.hotmix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.mylibrary.utils.DensityUtil;
import com.zalnorel.mylibrary.utils.JsonUtils;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.online.R;
import com.zalnorel.online.databinding.FragmentHotMixChildBinding;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.selnolia.online.hotmix.bean.HotMixData;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.garrotec.tool.recycle.BaseRecyclerAdapter;

/**
 * HotMix我的
 */
public class HotMixMyFragment extends HotMixBaseFragment {

    private FragmentHotMixChildBinding binding;
    private HotMixDataAdapter dataAdapter;
    /**
     * Null until the first successful load with a non-empty "data" value. The empty-state check
     * treats null and an empty list alike.
     */
    private List<HotMixData> hotMixDataList;

    public static HotMixMyFragment newInstance() {
        return new HotMixMyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHotMixChildBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    public void initView() {

        dataAdapter = new HotMixDataAdapter();
        // Padding is given in dp and converted to pixels: 50 dp at the sides and 140 dp at the
        // bottom. At a density of 2 this is 100 px at the sides and 280 px at the bottom.
        binding.recyclerView.setPadding(DensityUtil.dp2px(getContext(), 50), 0, DensityUtil.dp2px(getContext(), 50), DensityUtil.dp2px(getContext(), 140));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(dataAdapter);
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
        binding.pbLoad.setVisibility(View.VISIBLE);
        // Each successful call replaces the adapter's rows with the full favorites list. Nothing
        // tracks a request in flight, so when onResume runs before the first reply, itemCount is
        // still 0 and a second request is sent.
        OkGo.<String>get(Utils.toUrl(getDevice(), "/ZidooMusicControl/v2/getFavoriteHotMixRadioList")).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(s);
                        String array = object.getString("data");
                        // An empty "data" value keeps the previous rows, and the empty-state text
                        // then depends on what hotMixDataList held before. A missing key throws
                        // JSONException, which skips the empty-state update.
                        if (!TextUtils.isEmpty(array)) {
                            hotMixDataList = JsonUtils.fromJson(array, new TypeToken<List<HotMixData>>(){}.getType());
                            dataAdapter.setList(hotMixDataList);
                        }
                        binding.tvNull.setVisibility(hotMixDataList == null || hotMixDataList.size() == 0 ? View.VISIBLE : View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                binding.pbLoad.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when nothing is shown, for example after an earlier load failed or returned
        // no favorites. A populated list is kept as is across resumes.
        if (dataAdapter != null && dataAdapter.getItemCount() == 0) {
            initData();
        }
    }

    @Override
    public void reFresh() {
        super.reFresh();
        initData();
    }

    /**
     * Sends the same play request as the category list, and only the HTTP status picks the toast.
     */
    private void play(HotMixData data) {
        if (data == null) {
            return;
        }
        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playHotMixMusic?id=" + data.getId())).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.operate_success : R.string.operate_fail);
            }
        });
    }

    private void favorite(HotMixData data) {
        if (data == null) {
            return;
        }
        // Sends the inverse of the current flag and reads the old flag in the callback to choose
        // the toast. For example, an entry listed here as a favorite sends isFavorite=false and
        // shows the cancel toast, and on success the adapter stores false for that id.
        OkGo.<String>get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/favoriteHotMixRadio?id=" + data.getId() + "&isFavorite=" + !data.isIsFavorite())).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (data.isIsFavorite()) {
                    ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.box_cancel_collect_success : R.string.box_cancel_collect_fail);
                } else {
                    ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.box_collect_success : R.string.box_collect_fail);
                }
                if (response.isSuccessful()) {
                    dataAdapter.setItemFavorite(data.getId(), !data.isIsFavorite());
                }
            }
        });
    }
}
