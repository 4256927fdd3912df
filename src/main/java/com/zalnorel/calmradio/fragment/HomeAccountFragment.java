/*
 * Shows the account screen: the stored user name, a licence label, a selectable list of stream
 * qualities and a logout action. Each network call runs as a task on the shared thread pool. The
 * task fills a result object and posts it through MainHandler, which routes it by message code to
 * one of the handle methods. Those methods update the adapter, the empty view and the progress
 * bar. mHandler is created in onCreate, before any task can use it, and its pending messages are
 * dropped in onDestroy.
 */
package com.zalnorel.calmradio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.calmradio.R;
import com.zalnorel.calmradio.adapter.QualityAdapter;
import com.zalnorel.calmradio.base.CalmRadioBaseFragment;
import com.zalnorel.calmradio.databinding.CalmradioFragmentHomeAccountBinding;
import com.valbedex.androidx.adapter.OnItemClickListener;
import com.valbedex.androidx.async.TidySafeHandler;
import com.valbedex.androidx.async.TidySafeTask;
import com.valbedex.androidx.dialog.TidyConfirmDialog;
import com.valbedex.androidx.util.TidyThreadUtils;
import com.valbedex.androidx.view.FocusLinearLayoutManager;
import com.selnolia.calmradioapi.api.CalmRadioApi;
import com.selnolia.calmradioapi.bean.CalmRadioBaseBean;
import com.selnolia.calmradioapi.bean.CalmRadioQuality;
import com.selnolia.calmradioapi.config.CalmRadioConfig;
import com.selnolia.evtool.ZalnorelTool;

import java.util.Arrays;
import java.util.List;

public class HomeAccountFragment extends CalmRadioBaseFragment implements View.OnClickListener {
    private MainHandler mHandler;
    private RecyclerView mRecyclerView;
    private QualityAdapter mAdapter;
    private List<String> mLicenseList;
    private View mEmptyView;
    private ProgressBar mProgressBar;
    private String mUserName;
    /**
     * A quality tap reaches setQuality only when the config reports VIP; otherwise only a toast is
     * shown. The DTO passed on is the adapter's own list element, which handleSetQualityResult
     * later matches by reference.
     */
    OnItemClickListener<CalmRadioQuality.DataDTO> mOnItemClickListener = new OnItemClickListener<CalmRadioQuality.DataDTO>() {
        @Override
        public void onItemClick(View view, List<CalmRadioQuality.DataDTO> list, int position) {
            if (CalmRadioConfig.isCalmRadioVip(getContext())) {
                setQuality(list.get(position));
            } else {
                ZalnorelTool.toast(getContext(), getString(R.string.calm_no_vip_tip));
            }
        }
    };

    public static HomeAccountFragment newInstance() {
        return new HomeAccountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new MainHandler(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CalmradioFragmentHomeAccountBinding binding = CalmradioFragmentHomeAccountBinding.inflate(inflater, container, false);
        mRecyclerView = binding.recyclerView;
        mEmptyView = binding.layoutEmpty;
        mProgressBar = binding.progressBar;
        mUserName = CalmRadioConfig.getCalmRadioUserName(getContext());
        binding.tvName.setText(mUserName);
        // The licence count maps onto the array in reverse: -1 shows entry 2, 0 shows entry 1 and
        // 1 shows entry 0. Any other count leaves tvVip with whatever text the layout gives it.
        // The array must hold at least three entries for the -1 case.
        mLicenseList = Arrays.asList(getResources().getStringArray(R.array.calmradio_license_tabs));
        int licenseCount = CalmRadioConfig.getCalmRadioLicenseCount(getContext());
        if (licenseCount == -1) {
            binding.tvVip.setText(mLicenseList.get(2));
        } else if (licenseCount == 0) {
            binding.tvVip.setText(mLicenseList.get(1));
        } else if (licenseCount == 1) {
            binding.tvVip.setText(mLicenseList.get(0));
        }
        binding.logoutLayout.setOnClickListener(this);
        if (container != null) container.setFocusable(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created and attached before setup() starts loading, because
        // handleQualityListResult writes straight into mAdapter.
        mRecyclerView.setLayoutManager(new FocusLinearLayoutManager(requireContext()));
        mAdapter = new QualityAdapter();
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        setup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued result messages so none is handled for a fragment that is being destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.logout_layout) {
            // Mended: the diamond inferred Builder<Object>, which the TidyOnConfirmListener<Void> below does not fit.
            new TidyConfirmDialog.Builder<Void>(requireContext())
                    .setMessage(R.string.calm_logout_tip)
                    .setOnConfirmListener(new TidyConfirmDialog.TidyOnConfirmListener<Void>() {
                        @Override
                        public boolean onConfirm(TidyConfirmDialog<Void> dialog, Void extra) {
                            logout();
                            return false;
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * A failed load leaves the adapter's current list and selection as they were. The empty view
     * depends only on the item count, so a first load that fails shows it, while a failed reload
     * over existing items does not. The progress bar is hidden in either case.
     */
    public void handleQualityListResult(Result result) {
        if (result.isSuccess()) {
            mAdapter.setList(result.getList());
            mAdapter.setSelectPos(result.getIndex());
        }
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    public void handleSetQualityResult(SetQualityResult result) {
        if (result.isSuccess()) {
            // The match uses reference equality (==), which works because SetQualityTask returns
            // the exact object taken from this list on click. If the list has been replaced by a
            // reload since the tap, nothing matches and the selection stays unchanged.
            List<CalmRadioQuality.DataDTO> list = mAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == result.getDataDTO()) {
                    mAdapter.setSelectPos(i);
                    break;
                }
            }
        }
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Only a successful logout clears the stored login and recreates the activity, so the screens
     * are rebuilt in the logged-out state. A failure just hides the progress bar.
     */
    public void handleLogoutResult(TidySafeTask.TaskResult result) {
        if (result.isSuccess()) {
            CalmRadioConfig.setCalmRadioLogout(getContext());
            requireActivity().recreate();
        }
        mProgressBar.setVisibility(View.GONE);
    }


    private void setup() {
        TidyThreadUtils.getPool().execute(new GetListTask(requireContext(), mHandler));
    }

    private void setQuality(CalmRadioQuality.DataDTO dataDTO) {
        TidyThreadUtils.getPool().execute(new SetQualityTask(requireContext(), mHandler, dataDTO));
    }

    private void logout() {
        TidyThreadUtils.getPool().execute(new LogoutTask(requireContext(), mHandler));
    }


    /**
     * Fetches the quality options on a pool thread. A null response or a null data list sends the
     * result without setting success, so the fragment keeps its current list.
     */
    static class GetListTask extends TidySafeTask<MainHandler> {

        public GetListTask(Context context, MainHandler handler) {
            super(context, handler);
        }

        @Override
        public void run() {
            Result result = new Result();
            final CalmRadioQuality qualityList = CalmRadioApi.getInstance(getContext()).getMusicStreamQuality2();
            if (qualityList == null) {
                getHandler().sendListResult(result);
                return;
            }
            List<CalmRadioQuality.DataDTO> dataList = qualityList.getData();
            if (dataList == null) {
                getHandler().sendListResult(result);
                return;
            }
            result.setSuccess(true);
            result.setList(dataList);
            // The server-provided selected index becomes the adapter's selected position as it
            // stands, with no bounds check here.
            result.setIndex(qualityList.getSelectIndex());
            getHandler().sendListResult(result);
        }

    }

    /**
     * Carries the quality list and the selected index from GetListTask to the fragment. Both
     * fields are read only when success is set.
     */
    static class Result extends TidySafeTask.TaskResult {
        private List<CalmRadioQuality.DataDTO> list;
        private int index;

        public List<CalmRadioQuality.DataDTO> getList() {
            return list;
        }

        public void setList(List<CalmRadioQuality.DataDTO> list) {
            this.list = list;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Routes each task result back to the fragment by message code. msg.obj is cast to the result
     * type that the matching send method posted, so each code must stay paired with its result
     * class.
     */
    static class MainHandler extends TidySafeHandler<HomeAccountFragment> {
        public static final int MSG_GET_LIST = 1;
        public static final int MSG_SET_QUALITY = 2;
        public static final int MSG_LOGOUT = 3;

        public MainHandler(HomeAccountFragment weak) {
            super(weak);
        }

        @Override
        public void safeHandleMessage(HomeAccountFragment lifecycleOwner, Message msg) {
            if (msg.what == MSG_GET_LIST) {
                Result result = (Result) msg.obj;
                lifecycleOwner.handleQualityListResult(result);
            } else if (msg.what == MSG_SET_QUALITY) {
                SetQualityResult result = (SetQualityResult) msg.obj;
                lifecycleOwner.handleSetQualityResult(result);
            } else if (msg.what == MSG_LOGOUT) {
                TidySafeTask.TaskResult result = (TidySafeTask.TaskResult) msg.obj;
                lifecycleOwner.handleLogoutResult(result);
            }
        }

        public void sendListResult(Result result) {
            obtainMessage(MSG_GET_LIST, result).sendToTarget();
        }

        public void sendSetQualityResult(SetQualityResult result) {
            obtainMessage(MSG_SET_QUALITY, result).sendToTarget();
        }

        public void sendLogoutResult(TidySafeTask.TaskResult result) {
            obtainMessage(MSG_LOGOUT, result).sendToTarget();
        }
    }

    static class SetQualityTask extends TidySafeTask<MainHandler> {
        private final CalmRadioQuality.DataDTO mDataDTO;

        public SetQualityTask(Context context, MainHandler handler, CalmRadioQuality.DataDTO dataDTO) {
            super(context, handler);
            mDataDTO = dataDTO;

        }

        @Override
        public void run() {
            SetQualityResult result = new SetQualityResult();
            // A null response from the API counts as failure. Any non-null response is treated as
            // success without checking its contents.
            if (CalmRadioApi.getInstance(getContext()).setAirAbleStreamQuality2(mDataDTO.getQuality()) == null) {
                getHandler().sendSetQualityResult(result);
                return;
            }
            result.setSuccess(true);
            result.setDataDTO(mDataDTO);
            getHandler().sendSetQualityResult(result);
        }
    }

    static class SetQualityResult extends TidySafeTask.TaskResult {

        private CalmRadioQuality.DataDTO mDataDTO;

        public CalmRadioQuality.DataDTO getDataDTO() {
            return mDataDTO;
        }

        public void setDataDTO(CalmRadioQuality.DataDTO dataDTO) {
            mDataDTO = dataDTO;
        }
    }

    static class LogoutTask extends TidySafeTask<MainHandler> {

        public LogoutTask(Context context, MainHandler handler) {
            super(context, handler);
        }

        @Override
        public void run() {
            TidySafeTask.TaskResult result = new TidySafeTask.TaskResult();
            // Logout goes through the same platform login call, passing "logout" as its argument.
            // A null response is a failure, and otherwise success means status 200 exactly; for
            // example, 401 is reported as a failure.
            CalmRadioBaseBean resp = CalmRadioApi.getInstance(getContext()).loginMusicServicePlatform2("logout");
            if (resp == null) {
                getHandler().sendLogoutResult(result);
                return;
            }
            result.setSuccess(resp.getStatus() == 200);
            getHandler().sendLogoutResult(result);
        }
    }
}
