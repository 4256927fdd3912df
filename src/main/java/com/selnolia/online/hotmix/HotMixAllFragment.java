/*
 * Shows the full list of hot-mix radio entries in a vertical list fetched over HTTP from the
 * device, and lets the user play an entry by clicking it or toggle its favorite flag through the
 * adapter's more action. The fragment is attached to the MusicManager singleton between onCreate
 * and onDestroy, and its MusicView-annotated onStateChanged passes each state it receives to the
 * manager and to the adapter, which marks the playing row. The list is loaded when the view is
 * built, loaded again on resume while the adapter is empty, and loaded on every reFresh.
 */
package com.selnolia.online.hotmix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.musicmvp.MusicView;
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

public class HotMixAllFragment extends HotMixBaseFragment {
    private FragmentHotMixChildBinding binding;
    private HotMixDataAdapter dataAdapter;
    /**
     * Last parsed list, replaced on each successful load and handed to the adapter as is.
     */
    private List<HotMixData> hotMixDataList;

    public static HotMixAllFragment newInstance() {
        return new HotMixAllFragment();
    }

    /**
     * Attaching here and detaching in onDestroy ties the registration to the fragment's lifetime
     * rather than to its view, which can be rebuilt in between.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MusicManager.getInstance().attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicManager.getInstance().detach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent; the binding is replaced each
        // time the view is recreated.
        binding = FragmentHotMixChildBinding.inflate(getLayoutInflater());
        initView();
        return binding.getRoot();
    }

    /**
     * Must run after binding is set because it touches binding.recyclerView; it wires both
     * listeners, pads the list 50 dp on each side and 140 dp at the bottom, then starts the first
     * load.
     */
    public void initView() {
        dataAdapter = new HotMixDataAdapter();
        dataAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotMixData>() {
            @Override
            public void onItemClick(View v, List<HotMixData> list, int position) {
                HotMixAllFragment.this.play(list.get(position));
            }
        });
        dataAdapter.setMoreListener(new HotMixDataAdapter.OnItemMoreListener() {
            @Override
            public void onItemMoreClick(HotMixData data, int position) {
                HotMixAllFragment.this.favorite(data);
            }
        });
        binding.recyclerView.setPadding(DensityUtil.dp2px(getContext(), 50), 0, DensityUtil.dp2px(getContext(), 50), DensityUtil.dp2px(getContext(), 140));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(dataAdapter);
        initData();
    }

    /**
     * Shows the progress bar and requests the enabled entries; on an HTTP success the body's
     * "data" field is parsed as a JSON array of HotMixData and replaces the adapter's list. A
     * missing "data" key throws JSONException, which is only printed, and an empty string keeps
     * the current list. The progress bar is hidden at the end of onSuccess whether or not parsing
     * worked.
     */
    private void initData() {
        binding.pbLoad.setVisibility(View.VISIBLE);
        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/getHotMixRadioList?isEnable=true"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String data = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(data)) {
                                    hotMixDataList = JsonUtils.fromJson(data, new TypeToken<List<HotMixData>>() {
                                    }.getType());
                                    dataAdapter.setList(hotMixDataList);
                                }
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
        // A null adapter means the view was never built; an empty one means no load has filled it
        // yet, so the load is retried on every resume until the list has items.
        if (dataAdapter != null) {
            if (dataAdapter.getItemCount() == 0) {
                initData();
            }
        }
    }

    /**
     * Reloads regardless of what is already shown, unlike onResume.
     */
    @Override
    public void reFresh() {
        super.reFresh();
        initData();
    }

    @MusicView
    public void onStateChanged(MusicState state) {
        // The state is stored on the manager first; the null check covers states that arrive after
        // onCreate but before onCreateView has built the adapter.
        MusicManager.getInstance().setMusicState(state);
        if (dataAdapter != null) {
            dataAdapter.setPlayState(state);
        }
    }

    /**
     * Asks the device to play the entry by its id; the toast reflects only whether the HTTP
     * response was successful, not the body. A null entry is ignored.
     */
    private void play(HotMixData data) {
        if (data == null) {
            return;
        }

        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/playHotMixMusic?id=" + data.getId()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.operate_success : R.string.operate_fail);
                    }
                });
    }

    /**
     * Sends the inverse of the entry's current flag, so an entry with isIsFavorite false is sent
     * isFavorite=true, and one with true is sent false.
     */
    private void favorite(HotMixData data) {
        if (data == null) {
            return;
        }

        OkGo.get(Utils.toUrl(getDevice(), "/SelnoliaMusicControl/v2/favoriteHotMixRadio?id=" + data.getId() + "&isFavorite=" + !data.isIsFavorite()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The flag is read here before the adapter is updated below, so the
                        // message matches the action that was requested: cancel when the entry was
                        // a favorite, collect when it was not.
                        if (data.isIsFavorite()) {
                            ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.box_cancel_collect_success : R.string.box_cancel_collect_fail);
                        } else {
                            ToastUtil.showToast(getContext(), response.isSuccessful() ? R.string.box_collect_success : R.string.box_collect_fail);
                        }
                        // Only a successful response flips the flag in the adapter, located by id,
                        // so a failed request leaves the row unchanged.
                        if (response.isSuccessful()) {
                            dataAdapter.setItemFavorite(data.getId(), !data.isIsFavorite());
                        }
                    }
                });
    }
}
