/*
 * Downloads one of several help PDFs and shows it in a PDF view, with a progress indicator while
 * it loads. The Intent's "type" extra picks the document, both when the activity starts and when a
 * new Intent reaches an existing instance. The download runs on a pool thread and each view update
 * is posted back to the view's thread.
 */
package com.selnolia.control.phone.module.dsp.activity;

import android.content.Intent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.ActivityDspHelpBinding;
import com.selnolia.control.phone.tool.ThreadPoolFactory;
import com.selnolia.control.phone.tool.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DspHelpActivity extends DspBaseActivity {

    private ActivityDspHelpBinding binding;

    @Override
    public View getLayout() {
        binding = ActivityDspHelpBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * A new Intent sent to a running instance reloads the viewer with that Intent's document type.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadPdf(intent);
    }

    @Override
    public void initView() {
        binding.titleLayout.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadPdf(getIntent());
    }

    private void loadPdf(Intent intent) {
        // A missing extra gives 0, and any type other than 1 or 2 falls through to the default
        // document.
        int type = intent.getIntExtra("type", 0);
        binding.titleLayout.titleText.setText(R.string.help);
        String url = null;
        switch (type) {
            case 0:
            default:
                // The current time is appended as a query value so each request URL differs, for
                // example "?t=" followed by the millisecond count at load time.
                url = Utils.host("https://docs.vendor.example") + "/dmp/instruction/DSP.pdf?t=" + System.currentTimeMillis();
                break;
            case 1:
                url = Utils.host("https://docs.vendor.example") + "/dmp/instruction/DSP_FIR.pdf?t=" + System.currentTimeMillis();
                break;
            case 2:
                url = Utils.host("https://docs.vendor.example") + "/dmp/instruction/Room_Correction_Guide.pdf?t=" + System.currentTimeMillis();
                break;
        }
        final String finalUrl = url;
        binding.progress.show();
        binding.progress.setVisibility(View.VISIBLE);
        // The connection is opened off the main thread, since Android forbids network access on
        // it.
        ThreadPoolFactory.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(finalUrl).openConnection();
                    final InputStream stream = connection.getInputStream();
                    // Only the stream is opened on the pool thread; it is handed to the PDF view
                    // on the view's thread, which reads it there.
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
                                    // The progress indicator is hidden only once the document has
                                    // loaded, posted to the view's thread.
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
                    // On an IOException the stack trace is printed and the progress indicator is
                    // hidden.
                    e.printStackTrace();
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
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the PDF view's resources when the activity is destroyed.
        binding.pdfView.recycle();
    }
}
