/*
 * Shows a centred dialog where the user types an RSS feed address. The field is pre-filled from
 * the clipboard when its first item starts with http. On OK, the trimmed text must be non-empty
 * and start with http before it is sent through the API service's AddRssPodcast call, with results
 * delivered on the main thread. On success it shows a toast, posts a RefreshPodcastEvent tagged
 * localPodcast on the default EventBus and closes. On failure it shows the error message and also
 * closes.
 */
package com.selnolia.podcastui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.selnolia.podcastui.R;
import com.selnolia.podcastui.databinding.DialogRssBinding;
import com.selnolia.podcastui.event.RefreshPodcastEvent;
import com.selnolia.podcastui.net.BaseObserver;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;
import com.selnolia.podcastui.net.RxHelper;

import org.greenrobot.eventbus.EventBus;

public class AddRssDialog extends BaseThemeBottomDialog implements View.OnClickListener {

    private DialogRssBinding mBinding;
    private Context mContext;

    public AddRssDialog(Context context) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding exists only after onCreate has run, so initView and the click handlers must
        // not be reached before the dialog is first shown.
        mBinding = DialogRssBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is fixed at 320 dp converted to pixels, whatever the screen size; only the
            // height follows the content.
            params.width = DensityUtil.dp2px(320);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void initView() {
        mBinding.cancel.setOnClickListener(this);
        mBinding.ok.setOnClickListener(this);
        EditText input = mBinding.input;
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cm.getPrimaryClip();
        // An empty clipboard, a clip with no items, or a first item without text, such as a
        // URI-only clip, all leave the field empty.
        if (data != null && data.getItemCount() > 0 && data.getItemAt(0).getText() != null) {
            String input2 = data.getItemAt(0).getText().toString();
            // The text is trimmed before both the check and the copy, so leading spaces do not
            // block a match. Text that does not start with http, for example ftp, is ignored.
            if (input2.trim().startsWith("http"))
                input.setText(input2.trim());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.ok) {
            String input = mBinding.input.getText().toString().trim();
            // Trimming first means input made only of whitespace counts as empty and gets the
            // input tip toast.
            if (TextUtils.isEmpty(input)) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.podcast_input_rss_tips));
                return;
            }
            // This is a case-sensitive prefix test: https passes because it begins with http, but
            // HTTP in capitals is rejected.
            if (!input.startsWith("http")) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.podcast_input_rss_format));
                return;
            }
            PodcastRetrofitUtil.getInstance()
                    .getApiService()
                    .AddRssPodcast(input)
                    .compose(RxHelper.observableIO2Main(mContext))
                    .subscribe(new BaseObserver<Object>(mContext, true) {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtil.showToast(AddRssDialog.this.mContext,
                                    AddRssDialog.this.mContext.getString(R.string.box_add_success));
                            // Subscribers to RefreshPodcastEvent receive it with the tag
                            // localPodcast once the feed has been added.
                            EventBus.getDefault().post(new RefreshPodcastEvent("localPodcast"));
                            AddRssDialog.this.dismiss();
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            ToastUtil.showToast(AddRssDialog.this.mContext, errorMsg);
                            // The dialog closes on failure as well, so retrying means opening it
                            // again and re-entering the address.
                            AddRssDialog.this.dismiss();
                        }
                    });

        }
    }
}
