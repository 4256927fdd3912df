/*
 * Shows a title and a block of text in one of two layouts, picked by the isUsbTips flag; both
 * layouts must contain views with ids tv_title and tv_content.
 */
package com.selnolia.streamer.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.selnolia.streamer.player.R;

public class ContentInfoDialog extends Dialog {
    private Context context;
    private String title;
    private String content;
    private boolean isUsbTips=false;

    public ContentInfoDialog(Context context, String title, String content) {
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    public ContentInfoDialog(Context context, String title, String content,boolean isUsbTips){
        super(context, R.style.DefaultDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.isUsbTips=isUsbTips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen at creation time only, so changing isUsbTips later has no effect.
        if(isUsbTips){
            setContentView(R.layout.dialog_usb_device_info);
        }else{
            setContentView(R.layout.dialog_content_info);
        }
        TextView tvContent=findViewById(R.id.tv_content);
        TextView tvTitle=findViewById(R.id.tv_title);
        tvContent.setText(content);
        tvTitle.setText(title);
    }
}
