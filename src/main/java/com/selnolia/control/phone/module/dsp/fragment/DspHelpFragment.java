/*
 * A help screen that downloads a PDF manual over HTTP and shows it in a PDF view. The "type"
 * argument chooses the document, and a progress indicator stays up until the PDF has loaded or the
 * download fails. The connection is opened on a thread-pool thread, while work on the views is
 * posted back to the pdfView's thread. The document loads again each time the fragment becomes
 * visible after being hidden.
 */
package com.selnolia.control.phone.module.dsp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.FragmentDspHelpBinding;
import com.zalnorel.mylibrary.base.BaseModel;
import com.selnolia.control.phone.module.setting.base.BasePresenter;
import com.zalnorel.mylibrary.baserx.RxManager;
import com.selnolia.control.phone.tool.TUtil;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DspHelpFragment extends DspBaseFragment {
    private FragmentDspHelpBinding binding;

    /**
     * The type selects the document in loadPdf: 1 and 2 each pick their own file, and 0 or any
     * other value falls back to the general DSP manual.
     */
    public static DspHelpFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        DspHelpFragment fragment = new DspHelpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from view binding, so getLayoutId returns 0.
        binding = FragmentDspHelpBinding.inflate(inflater, container, false);
        mRxManager = new RxManager();
        mContext = requireContext();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            this.mPresenter.mContext = requireContext();
        }
        initPresenter();
        initView();
        return binding.getRoot();
    }

    /**
     * The bundle must hold the "type" entry, which defaults to 0 when it is missing. The title is
     * set to help in every case.
     */
    private void loadPdf(Bundle intent){
        int type = intent.getInt("type", 0);
        String url = "";
        switch (type) {
            case 0:
                // Appending the current time in milliseconds makes each request URL different, so
                // an HTTP cache cannot answer with a stored copy.
                url = Utils.host("https://music.vendor.example") + "/dmp/instruction/DSP.pdf?t=" + System.currentTimeMillis();
                binding.titleLayout.titleText.setText(R.string.help);
                break;
            case 1:
                url = Utils.host("https://music.vendor.example") + "/dmp/instruction/DSP_FIR.pdf?t=" + System.currentTimeMillis();
                binding.titleLayout.titleText.setText(R.string.help);
                break;
            case 2:
                url = Utils.host("https://music.vendor.example") + "/dmp/instruction/Room_Correction_Guide.pdf?t=" + System.currentTimeMillis();
                binding.titleLayout.titleText.setText(R.string.help);
                break;
            default:
                url = Utils.host("https://music.vendor.example") + "/dmp/instruction/DSP.pdf?t=" + System.currentTimeMillis();
                binding.titleLayout.titleText.setText(R.string.help);
                break;
        }

        // The indicator is shown before the download starts and hidden only from the load-complete
        // or failure path.
        binding.progress.show();
        binding.progress.setVisibility(View.VISIBLE);
        String finalUrl = url;
        // The network work runs on a pool thread, because Android does not allow network access on
        // the main thread.
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url1 = new URL(finalUrl);
                    HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
                    // getInputStream makes the request, so connection and HTTP errors come up here
                    // as IOException.
                    final InputStream stream = connection.getInputStream();
                    // The stream is handed to the PDF view on the view's own thread, since views
                    // must not be touched from the pool thread.
                    binding.pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                    binding.pdfView.fromStream(stream)
                            .enableSwipe(true)
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .onLoad(new OnLoadCompleteListener() {
                                @Override
                                public void loadComplete(int nbPages) {
                                    // The progress indicator is hidden by posting to the view, so
                                    // it happens on the UI thread once every page is loaded.
                                    binding.pdfView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.progress.hide();
                                            binding.progress.setVisibility(View.GONE);
                                        }
                                    });


                                }
                            })
                            .defaultPage(0)
                            .load();
                        }
                    });

                } catch (IOException e) {
                    // On failure the stack trace is printed and the progress indicator is hidden.
                    e.printStackTrace();
                    // This catch block runs on the pool thread, so the progress indicator is
                    // hidden by posting to the view's thread.
                    binding.pdfView.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.progress.hide();
                            binding.progress.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected Integer getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        binding.titleLayout.titleBack.setOnClickListener(view -> remove());
        final Bundle extras = getArguments();
        loadPdf(extras);

    }


    /**
     * When the fragment comes back into view, the document is fetched and rendered again, with a
     * new timestamp.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            final Bundle extras = getArguments();
            loadPdf(extras);
        }
    }
}
