/*
 * Demonstrates running background work off the main thread and delivering results to a fragment
 * that is never held strongly. onCreate binds a MainHandler to the fragment, onViewCreated starts
 * a LoadDataTask thread, and setData starts a SetDataTask thread. Each task sends a result message
 * or posts a TidyRunnable through that shared handler. MainHandler runs on the main looper and
 * forwards work to the fragment's handle methods only while the fragment is at least STARTED.
 * onDestroy drops whatever is still queued.
 */
package com.valbedex.androidx.async;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ExampleFragment extends Fragment {
    /**
     * Created in onCreate, which runs before onViewCreated calls start(); every task this fragment
     * launches sends through this one instance.
     */
    private MainHandler mMainHandler;

    public static ExampleFragment newInstance() {
        return new ExampleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainHandler = new MainHandler(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and posted runnable, so nothing still queued
        // reaches the fragment after destruction.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    void handleXXXXResult(XXXXResult result) {
        result.isSuccess();
    }

    /**
     * Shows a short toast chosen by the success flag; reached either through an MSG_OOOO_RESULT
     * message or through a posted TidyRunnable, both on the main thread.
     */
    void handleOOOOResult(TidySafeTask.TaskResult result) {
        if (result.isSuccess()) {
            Toast.makeText(requireContext(), "成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(requireContext(), "失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void start() {
        // A plain new thread, not a pool; requireContext is read here on the calling thread, and
        // the task itself keeps only the application context.
        new Thread(new LoadDataTask(requireContext(), mMainHandler)).start();
    }

    public void setData(int data) {
        new Thread(new SetDataTask(requireContext(), mMainHandler, data)).start();
    }

    /**
     * run() builds a TaskResult marked successful and sends it as an MSG_OOOO_RESULT message, so
     * delivery still passes MainHandler's lifecycle check.
     */
    static class SetDataTask extends TidySafeTask<MainHandler> {

        private final int mNewData;

        public SetDataTask(Context context, MainHandler handler, int newData) {
            super(context, handler);
            mNewData = newData;
        }

        @Override
        public void run() {
            TaskResult result = new TaskResult();
            result.setSuccess(true);
            getHandler().sendOOOOResult(result);
        }

    }

    // 实体类用来传递数据
    static class XXXXResult extends TidySafeTask.TaskResult {

        private String title;
        private List<String> list;
        /**
         * Set to true only on the success path of LoadDataTask; a failure result leaves it false.
         */
        private boolean hasMoreData;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public boolean hasMoreData() {
            return hasMoreData;
        }

        public void setHasMoreData(boolean hasMoreData) {
            this.hasMoreData = hasMoreData;
        }
    }

    // 加载数据的线程任务
    static class LoadDataTask extends TidySafeTask<MainHandler> {

        public LoadDataTask(Context context, MainHandler handler) {
            super(context, handler);
        }

        @Override
        public void run() {
            Context context = getContext();
            MainHandler handler = getHandler();

            XXXXResult result = new XXXXResult();

            Random random = new Random();
            // Picks the outcome at random with roughly even odds; the failure branch sends a fresh
            // XXXXResult whose success flag is still its default false.
            if (random.nextBoolean()) {
                // 加载数据失败
                getHandler().sendXXXXResult(new XXXXResult());
                return;
            } else {
                // 加载数据成功
                result.setTitle("XXXX");
                result.setList(Collections.emptyList());
                result.setHasMoreData(true);
                result.setSuccess(true);
                // The message is queued before the runnable on the same main-looper queue, so
                // handleXXXXResult runs before handleOOOOResult when both pass the STARTED check.
                getHandler().sendXXXXResult(result);

                // result is effectively final, so the anonymous runnable can capture it; the
                // fragment itself comes from the handler's weak reference at run time, not from
                // this task.
                getHandler().post(new TidySafeHandler.TidyRunnable<ExampleFragment>() {
                    @Override
                    public void safeRun(ExampleFragment lifecycleOwner) {
                        lifecycleOwner.handleOOOOResult(result);
                    }
                });
            }

        }

    }

    static class MainHandler extends TidySafeHandler<ExampleFragment> {

        /**
         * Message codes dispatched in safeHandleMessage; any other what value falls through the
         * switch and is ignored.
         */
        private static final int MSG_XXXX_RESULT = 1;
        private static final int MSG_OOOO_RESULT = 2;

        public MainHandler(ExampleFragment weak) {
            super(weak);
        }

        @Override
        public void safeHandleMessage(ExampleFragment lifecycleOwner, Message msg) {
            switch (msg.what) {
                case MSG_XXXX_RESULT:
                    // The payload is cast back to the type sendXXXXResult put into msg.obj.
                    lifecycleOwner.handleXXXXResult((XXXXResult) msg.obj);
                    break;
                case MSG_OOOO_RESULT:
                    lifecycleOwner.handleOOOOResult((TidySafeTask.TaskResult) msg.obj);
                    break;
            }
        }

        @Override
        protected Lifecycle.State leastState() {
            // STARTED means work that arrives while the fragment is only CREATED, or already
            // destroyed, is dropped.
            return Lifecycle.State.STARTED;
        }

        // 发送加载数据的消息
        public void sendXXXXResult(XXXXResult result) {
            obtainMessage(MSG_XXXX_RESULT, result).sendToTarget();
        }

        public void clearXXXXMsg() {
            // Removes XXXX results still waiting in the queue; results already delivered are
            // unaffected.
            removeMessages(MSG_XXXX_RESULT);
        }

        public boolean hasXXXMsg() {
            return hasMessages(MSG_XXXX_RESULT);
        }

        // 发送设置数据的消息
        public void sendOOOOResult(TidySafeTask.TaskResult result) {
            obtainMessage(MSG_OOOO_RESULT, result).sendToTarget();
        }

    }

}
