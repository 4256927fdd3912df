package com.selnolia.calmradio.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.selnolia.calmradio.R;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioBaseBean;
import com.selnolia.calmradioapi.bean.CalmRadioChannel;
import com.selnolia.calmradioapi.config.CalmRadioConfig;
import com.selnolia.evtool.ZalnorelTool;
import com.zalnorel.calmradio.databinding.CalmradioActivityChannelDetailBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One channel's details in the landscape layout (the all-search list opens it with the channel
 * under "channel"): the same rules as CalmRadioChannelDetailActivity. VIP accounts play every
 * channel and keep favourites; other accounts play only channels with a free stream.
 */
public class CalmRadioChannelDetailFragment extends Fragment implements View.OnClickListener {

    private CalmradioActivityChannelDetailBinding mBinding;
    private CalmRadioChannel mChannel;
    private boolean mIsFavorite;
    private boolean mIsVip;
    private boolean mIsAllowPlay = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = CalmradioActivityChannelDetailBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            mChannel = (CalmRadioChannel) getArguments().getSerializable("channel");
        }
        if (mChannel == null) {
            mBinding.layoutContent.setVisibility(View.GONE);
            mBinding.layoutEmpty.setVisibility(View.VISIBLE);
            mBinding.progressBar.setVisibility(View.GONE);
            return mBinding.getRoot();
        }
        mBinding.tvTitle.setText(mChannel.getTitle());
        mBinding.tvContent.setText(TextUtils.isEmpty(mChannel.getDescription()) ? getString(R.string.content_empty) : mChannel.getDescription());
        Glide.with(this)
                .load(CalmRadioApi.getImageUrl(mChannel.getHdSquareArtUrl()))
                .placeholder(R.drawable.calm_placeholder)
                .error(R.drawable.calm_placeholder)
                .into(mBinding.ivCover);
        mIsFavorite = CalmRadioConfig.isFavoriteChannel(requireContext(), String.valueOf(mChannel.getId()));
        mBinding.layoutLike.setSelected(mIsFavorite);
        mIsVip = CalmRadioConfig.isCalmRadioVip(requireContext());
        if (!mIsVip && (mChannel.getFree() == null || mChannel.getFree().isEmpty())) {
            mIsAllowPlay = false;
        }
        mBinding.layoutPlay.setOnClickListener(this);
        mBinding.layoutLike.setOnClickListener(this);
        getFavorite();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_play) {
            if (mIsAllowPlay) {
                CalmRadioApi.getInstance(requireContext()).playCalmRadio(String.valueOf(mChannel.getId())).enqueue(new Callback<CalmRadioBaseBean>() {
                    @Override
                    public void onResponse(Call<CalmRadioBaseBean> call, Response<CalmRadioBaseBean> response) {
                    }

                    @Override
                    public void onFailure(Call<CalmRadioBaseBean> call, Throwable t) {
                    }
                });
            } else {
                ZalnorelTool.toast(requireContext(), getString(R.string.calm_no_vip_tip));
            }
        } else if (v.getId() == R.id.layout_like) {
            if (mIsVip) {
                like();
            } else {
                ZalnorelTool.toast(requireContext(), getString(R.string.calm_no_vip_tip));
            }
        }
    }

    /** The device's answer replaces the stored favourite state. */
    private void getFavorite() {
        mBinding.progressBar.setVisibility(View.VISIBLE);
        CalmRadioApi.getInstance(requireContext()).isCalmRadioFavoriteChannel(String.valueOf(mChannel.getId())).enqueue(new Callback<CalmRadioBaseBean>() {
            @Override
            public void onResponse(Call<CalmRadioBaseBean> call, Response<CalmRadioBaseBean> response) {
                if (mBinding == null) {
                    return;
                }
                CalmRadioBaseBean bean = response.body();
                if (bean != null) {
                    mIsFavorite = bean.isFavorite();
                    mBinding.layoutLike.setSelected(mIsFavorite);
                }
                mBinding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<CalmRadioBaseBean> call, Throwable t) {
                if (mBinding != null) {
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /** Asks for the opposite of the current state; the toast tells how it went. */
    private void like() {
        final boolean favorite = !mIsFavorite;
        mBinding.progressBar.setVisibility(View.VISIBLE);
        CalmRadioApi.getInstance(requireContext()).favoriteCalmRadioChannel(String.valueOf(mChannel.getId()), favorite).enqueue(new Callback<CalmRadioBaseBean>() {
            @Override
            public void onResponse(Call<CalmRadioBaseBean> call, Response<CalmRadioBaseBean> response) {
                if (response.body() != null) {
                    done(true);
                } else {
                    done(false);
                }
            }

            @Override
            public void onFailure(Call<CalmRadioBaseBean> call, Throwable t) {
                done(false);
            }

            private void done(boolean success) {
                if (mBinding == null) {
                    return;
                }
                if (success) {
                    mIsFavorite = favorite;
                    mBinding.layoutLike.setSelected(favorite);
                    ZalnorelTool.toast(requireContext(), getString(favorite ? R.string.calm_collect_success : R.string.calm_cancel_collect_success));
                } else {
                    ZalnorelTool.toast(requireContext(), getString(favorite ? R.string.calm_collect_fail : R.string.calm_cancel_collect_fail));
                }
                mBinding.progressBar.setVisibility(View.GONE);
            }
        });
    }
}
