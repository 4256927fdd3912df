package com.zalnorel.neteasecloud.fragment.netease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.SceneVO;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.config.NeteasePlayType;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteasecloud.R;
import com.zalnorel.neteasecloud.adapter.podcast.PodcastScenceFmAdapter;
import com.zalnorel.neteasecloud.base.NeteaseBaseFragment;
import com.zalnorel.neteasecloud.databinding.NeteaseFragmentListBinding;
import com.zalnorel.neteasecloud.util.Utils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The scene radios (discover entry): the scenes the service recommends; a tapped scene plays on
 * the device as a scene radio (playType 5, the scene's id as the list).
 */
public class NeteaseScenceRadioFragment extends NeteaseBaseFragment {

    private NeteaseFragmentListBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = NeteaseFragmentListBinding.inflate(inflater, container, false);
        mBinding.titleLayout.back.setOnClickListener(v -> remove());
        mBinding.titleLayout.title.setText(R.string.netease_scence_radio);
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(false);
        PodcastScenceFmAdapter adapter = new PodcastScenceFmAdapter(requireContext());
        adapter.setOnItemClickListener((view, datas, position) -> play(datas.get(position)));
        mBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        mBinding.list.setAdapter(adapter);
        mBinding.progressBar.setVisibility(View.VISIBLE);
        NeteaseApi.getInstance(requireContext()).getPodCastApiModel().getRecommendFmScenes(new NeteaseCloudApiCallback<ApiResult<List<SceneVO>>>() {
            @Override
            public void onNext(ApiResult<List<SceneVO>> result) {
                if (mBinding == null) {
                    return;
                }
                mBinding.progressBar.setVisibility(View.GONE);
                List<SceneVO> scenes = result.getData();
                boolean empty = scenes == null || scenes.isEmpty();
                mBinding.noResult.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (!empty) {
                    adapter.setList(scenes);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mBinding != null) {
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            }
        });
        return mBinding.getRoot();
    }

    private void play(SceneVO scene) {
        String path = "/SelnoliaMusicControl/v2/playNeteaseCloudMusicList?playType=" + NeteasePlayType.TYPE_SCENCE_RADIO
                + "&listId=" + scene.getSceneId() + "&isOpenDetail=true&playMode=-1";
        OkGo.get(Utils.toUrl(getDevice(), path)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("status") == -2) {
                        ToastUtil.showToast(getContext(), object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
