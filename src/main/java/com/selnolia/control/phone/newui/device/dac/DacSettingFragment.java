/*
 * Shows a device's settings list and keeps it in step with the device over Bluetooth. When the
 * view is first created, the fragment shows any list cached in preferences under the activity's
 * la+mode key. DataLoader then asks the device for the settings page by page, resending each page
 * request every second until it answers. Replies come in through setData and go to
 * DataLoader.collectResult. After the last page, the merged list is cached and given to the
 * adapter only if it differs from the cache. Taps are passed to the hosting BluetoothLowCode
 * activity, and a DacSettingViewModel flag triggers a reload when the fragment is shown again.
 */
package com.selnolia.control.phone.newui.device.dac;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.bluetooth.activity.BluetoothLowCode;
import com.zalnorel.bluetooth.adapter.SystemSettingAdapter;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.utils.InitSettingListData;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnolia.control.phone.R;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DacSettingFragment extends Fragment implements SystemSettingAdapter.OnCategoryConfigListener, View.OnClickListener {

    // The callers read the hosting activity through getLifecycleActivity(), which androidx
    // Fragment does not have; it answers getActivity().
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    private static final String TAG = "DacSettingFragment";
    private SystemSettingAdapter systemSettingAdapter;
    private View mView;
    private TextView title, navigationTitle;
    private BluetoothLowCode mLowCode;
    private DataLoader mDataLoader;
    private String config;
    /**
     * Runs the page retries and the delayed next-page requests on the thread that created the
     * fragment; onDestroy empties it.
     */
    private Handler mHandler = new Handler();

    /**
     * Settings groups merged from every page received so far; null until the first page arrives,
     * after which the first page's list object itself is kept and later pages are appended to it.
     */
    private List<SystemSettingBean.SettingsBean> mSettingsBeanList = null;

    public static DacSettingFragment newInstance() {
        return new DacSettingFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept for the fragment's life; when a view is requested
        // again, for example on returning from a sub-screen, the same view is returned and only
        // updateList runs.
        if (mView == null) {
            mView = inflater.inflate(SPUtil.isNewUI(getLifecycleActivity()) ? R.layout.bluetooth_fragment_setting_new : R.layout.bluetooth_fragment_setting, container, false);
            RecyclerView recycler;
            if (SPUtil.isNewUI(requireContext())) {
                navigationTitle = mView.findViewById(R.id.title);
                navigationTitle.setText(R.string.setting);
                navigationTitle.setVisibility(View.VISIBLE);
            } else {
                mView.findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
                title = mView.findViewById(R.id.title_text);
                title.setText(R.string.setting);
                mView.findViewById(R.id.title_back).setOnClickListener(this);
            }

            // The host must be a BluetoothLowCode activity, or this cast throws.
            mLowCode = (BluetoothLowCode) getLifecycleActivity();
            mDataLoader = new DataLoader(mLowCode);

            recycler = mView.findViewById(R.id.rl_setting);
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            // The cached list is stored as JSON under the key formed by joining getLa() and
            // getMode(); with either one null nothing is restored, and the adapter starts with
            // whatever list the activity already holds.
            if (mLowCode.getLa() != null && mLowCode.getMode() != null) {
                config = SPUtil.getString(requireContext(), "config", mLowCode.getLa() + mLowCode.getMode(), "");
                if (!TextUtils.isEmpty(config)) {
                    Gson gson = new Gson();
                    Type collectionType = new TypeToken<List<SystemSettingBean.SettingsBean.CsettingsBean>>() {
                    }.getType();
                    List<SystemSettingBean.SettingsBean.CsettingsBean> treeNodes = gson.fromJson(config, collectionType);
                    mLowCode.setSettingList(treeNodes);
                }
            }
            systemSettingAdapter = new SystemSettingAdapter(getContext(), mLowCode.getSettingList());
            systemSettingAdapter.setOnCategoryListener(this);
            systemSettingAdapter.setData(mLowCode.getSettingList());
            recycler.setAdapter(systemSettingAdapter);
            // The cached list is shown at once while this asks the device for fresh settings.
            initData();
        } else {
            updateList();
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        // Drops every pending retry and next-page send, so no command is written after the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            mLowCode.onBackPressed();
        }
    }

    @Override
    public void clicked(int position) {
        // Any failure, such as a position outside the activity's list, is printed and the tap is
        // ignored.
        try {
            SystemSettingBean.SettingsBean.CsettingsBean settingsBean = mLowCode.getSettingList().get(position);
            String tag = settingsBean.getTag();
            // These three tags open dedicated screens whatever the entry's type.
            if ("getBalance".equals(tag)) {
                mLowCode.enterLeftRightBalanceFragment(settingsBean.getTitle(), tag);
            } else if ("getKnobBri".equals(tag)) {
                mLowCode.enterKnobBrightnessFragment(settingsBean.getTitle(), tag);
            } else if ("getScreenBri".equals(tag)) {
                mLowCode.enterScreenBrightnessFragment(settingsBean.getTitle(), tag);
            } else {
                switch (settingsBean.getType()) {
                    case 0:
                        mLowCode.enterSettingItemFragment(settingsBean.getTitle(), tag);
                        break;
                    // Type 1 is a toggle: the command is the tag followed by the new state, so
                    // with sw at 1 it writes the tag plus 0 and then stores 0 locally; type values
                    // other than 0 to 3 do nothing.
                    case 1:
                        mLowCode.getConnectService().writeCMD(settingsBean.getTag() + (settingsBean.getSw() == 1 ? 0 : 1));
                        settingsBean.setSw(settingsBean.getSw() == 1 ? 0 : 1);
                        break;
                    case 2:
                        mLowCode.enterSettingListFragmentWithTag(settingsBean.getTitle(), tag);
                        break;
                    case 3:
                        mLowCode.enterAboutFragment(settingsBean.getTitle(), tag);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void updateList() {
        // Like initData, setData and showDevice, this does nothing before the fragment reaches
        // CREATED.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (systemSettingAdapter == null) {
            return;
        }
        systemSettingAdapter.notifyDataSetChanged();
        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        DacSettingViewModel settingViewModel = viewModelProvider.get(DacSettingViewModel.class);
        // DacSettingItemFragment sets this flag after a language choice; clearing it before
        // reloading makes the reload happen once.
        if (settingViewModel.isReloadSettings()) {
            settingViewModel.setReloadSettings(false);
            initData();
        }
    }


    public void initData() {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        mDataLoader.request();
    }

    public void setData(String message) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        mDataLoader.collectResult(message);
    }

    /**
     * Removes the entries tagged getSouceInList and getOutputList from every group, then drops any
     * group left with no entries, changing the list in place.
     */
    private static void filterInputsAndOutputs(List<SystemSettingBean.SettingsBean> settingsBeanList) {
        var iterator = settingsBeanList.iterator();
        while (iterator.hasNext()) {
            var next = iterator.next();
            var csettings = next.getCsettings();
            var it = csettings.iterator();
            while (it.hasNext()) {
                var ks = it.next();
                if (TextUtils.equals("getSouceInList", ks.getTag())) {
                    it.remove();
                } else if (TextUtils.equals("getOutputList", ks.getTag())) {
                    it.remove();
                }
            }
            if (csettings.size() == 0) {
                iterator.remove();
            }
        }
    }

    public void showDevice(boolean full) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            return;
        }
        if (mView == null) {
            return;
        }
        mView.setVisibility(full ? View.VISIBLE : View.GONE);
    }


    // Requests the settings page by page and merges the pages into one list.
    class DataLoader {
        private final BluetoothLowCode mLowCode;
        /**
         * Pages already merged, by page number, so a repeated reply for a page is ignored.
         */
        private final SparseBooleanArray mArray = new SparseBooleanArray();
        /**
         * The page currently expected; replies for any other page are dropped.
         */
        private int mPage;
        private TimeoutTask mTimeoutTask;

        public DataLoader(BluetoothLowCode lowCode) {
            mLowCode = lowCode;
        }

        /**
         * Restarts from page 1, emptying the merged list in place and forgetting received pages,
         * so a reload replaces the list rather than extending it.
         */
        public void request() {
            if (mSettingsBeanList != null) {
                mSettingsBeanList.clear();
            }
            mArray.clear();
            mPage = 1;
            mLowCode.writeCMD("getSettings?index=1");
            if (mTimeoutTask != null) {
                mTimeoutTask.resetCount();
            }
            startTimeout(mPage);
        }

        /**
         * Stops the retries and resets the page state but keeps the merged list.
         */
        public void cancel() {
            if (mTimeoutTask != null) {
                mHandler.removeCallbacks(mTimeoutTask);
            }
            mArray.clear();
            mPage = 1;
        }

        /**
         * Accepts only replies tagged getSettings for the expected page not yet received;
         * malformed JSON or missing fields are dropped without a log.
         */
        public void collectResult(String message) {
            int total, page;
            try {
                JSONObject object = new JSONObject(message);
                String tag = object.getString("tag");
                if (!"getSettings".equals(tag)) {
                    return;
                }
                total = object.getInt("total");
                page = object.getInt("page");
                if (mPage != page || mArray.get(page)) {
                    Log.w(TAG, "collectResult: mPage != page||mArray.get(page)");
                    return;
                }
            } catch (Exception e) {
                return;
            }
            // A valid reply for the expected page stops its retries before the page is merged.
            cancelTimeout();
            var settingsBeanList = new Gson().fromJson(message, SystemSettingBean.class).getSettings();
            filterInputsAndOutputs(settingsBeanList);
            if (mSettingsBeanList == null) {
                mSettingsBeanList = settingsBeanList;
            } else {
                mSettingsBeanList.addAll(settingsBeanList);
            }
            mArray.put(page, true);
            // With total 3, page 1 moves mPage to 2 and, 200 ms later, sends getSettings?index=2
            // and starts its retries; page 3 reaches the else branch.
            if (total > page) {
                mPage++;
                String command = "getSettings?index=" + mPage;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLowCode.writeCMD(command);
                        startTimeout(mPage);
                    }
                }, 200L);
            } else {
                // Stays true when la or mode is null, so the list is then always applied but not
                // cached.
                boolean differentialUpdate = true;
                List<SystemSettingBean.SettingsBean.CsettingsBean> csettingsBeanList = InitSettingListData.initData(mSettingsBeanList);
                // An empty result replaces neither the cache nor the shown list.
                if (!csettingsBeanList.isEmpty()) {
                    if (mLowCode.getLa() != null && mLowCode.getMode() != null) {
                        String oldData = SPUtil.getString(DacSettingFragment.this.requireContext(), "config", mLowCode.getLa() + mLowCode.getMode(), "");
                        String newData = new Gson().toJson(csettingsBeanList);
                        // The new list is applied only when its JSON differs from the cached
                        // string, since onCreateView already shows the cached copy.
                        differentialUpdate = !oldData.equals(newData);
                        SPUtil.put(DacSettingFragment.this.requireContext(), "config", mLowCode.getLa() + mLowCode.getMode(), newData);
                    }
                    if (differentialUpdate) {
                        mLowCode.setSettingList(csettingsBeanList);
                        systemSettingAdapter.setData(mLowCode.getSettingList());
                    }
                }
            }
        }

        /**
         * The first retry fires a second after the request; removing any pending run first keeps a
         * single retry chain.
         */
        private void startTimeout(int page) {
            if (mTimeoutTask == null) {
                mTimeoutTask = new TimeoutTask();
            }
            mTimeoutTask.setPage(page);
            mTimeoutTask.resetCount();
            mHandler.removeCallbacks(mTimeoutTask);
            mHandler.postDelayed(mTimeoutTask, 1000);
        }

        private void cancelTimeout() {
            if (mTimeoutTask != null) {
                mHandler.removeCallbacks(mTimeoutTask);
            }
        }

        // Re-sends the request for a page every second until cancelled or the retry limit is reached.
        class TimeoutTask implements Runnable {
            private int mPage;
            private int mCount;

            @Override
            public void run() {
                mLowCode.writeCMD("getSettings?index=" + mPage);
                mCount++;
                // Each run resends once, so a page that never answers is requested 11 more times,
                // a second apart, before the chain stops.
                if (mCount > 10) {
                    return;
                }
                mHandler.postDelayed(this, 1000);
            }

            public void setPage(int page) {
                mPage = page;
            }

            public void resetCount() {
                mCount = 0;
            }
        }
    }
}
