/*
 * Shows a list of article segments as one HTML page in a WebView inside a dialog. setContent joins
 * the HTML of each segment into a page styled with a transparent body, grey text and images capped
 * at 40% width, then loads it. onCreate makes the dialog cancelable and sizes its window to 840 dp
 * wide and the full height.
 */
package com.selnolia.prestomusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selnolia.prestoapi.bean.PrestoArticleInfo;
import com.selnolia.prestomusic.R;
import com.selnolia.prestomusic.databinding.DialogPrestoWebBinding;
import com.selnolia.util.DensityUtil;

import java.util.List;

public class PrestoWebDialog extends Dialog {

    private DialogPrestoWebBinding binding;

    private Context mContext;

    public PrestoWebDialog(@NonNull Context context) {
        this(context, R.style.base_dialog);
    }

    public PrestoWebDialog(@NonNull Context context, int theme) {
        super(context, theme);
        mContext = context;
        binding = DialogPrestoWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * data must be non-null, since the loop throws on null. An empty list loads a page that has
     * only the style block and an empty body.
     */
    public PrestoWebDialog setContent(List<PrestoArticleInfo.Segment> data) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><style>body { background-color: transparent; color: #999999; } ");
        sb.append("img { max-width: 40%; height: auto; margin-right: 10px;  } </style><body>");
        for (PrestoArticleInfo.Segment bean : data) {
            String content = bean.getContent();
            // A segment is left out if its content is null or empty, or if its markup contains
            // c-video-container. Every other segment is appended, followed by a newline.
            if (TextUtils.isEmpty(content) || content.contains("c-video-container")) {

            } else {
                sb.append(content);
                sb.append("\n");
            }
        }
        sb.append("</body></html>");
        // Color 0 is fully transparent. Together with the transparent CSS body, this lets the
        // dialog's own background show behind the text.
        binding.webView.setBackgroundColor(0);
        // The page is loaded from the in-memory string as UTF-8 HTML. With a null base URL,
        // relative image or link paths in segments have no base to resolve against.
        binding.webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DensityUtil.dp2px(mContext, 840f);
            // -1 is the value of MATCH_PARENT, so the window takes the full available height.
            attributes.height = -1;
            window.setAttributes(attributes);
        }
    }
}
