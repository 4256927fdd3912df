/*
 * Base fragment that creates a Handler when it is attached and clears that Handler's pending
 * callbacks when it is detached. It also offers currentFresh as an empty hook and playMusic, which
 * queues a play request through KKBoxDeviceApi and ignores the outcome.
 */
package com.selnolia.tv_kkbox.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KKBoxBaseFragment extends Fragment {

    private Context mContext;

    protected Handler uiHandler;

    protected FragmentManager mFragmentmanager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // A new Handler is created on each attach, bound to the main thread's looper where
        // onAttach runs.
        uiHandler = new Handler();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void currentFresh(){

    }

    public void playMusic(int mode, String itemId, boolean isChange, boolean isShuffle, String trackId){
        // requireContext throws IllegalStateException when the fragment is not attached, so
        // playMusic must only be called while attached.
        KKBoxDeviceApi.getInstance(requireContext())
                .playKKBoxMusic(mode, itemId, isChange, isShuffle, trackId)
                .enqueue(new Callback<BoxDeviceBase>() {
                    @Override
                    public void onResponse(Call<BoxDeviceBase> call, Response<BoxDeviceBase> response) {
                    }

                    @Override
                    public void onFailure(Call<BoxDeviceBase> call, Throwable t) {
                    }
                });
    }
}
