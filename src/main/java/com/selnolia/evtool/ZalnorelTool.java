/*
 * Shows a toast built from the library's custom message layout, and keeps at most one of these
 * toasts on screen by cancelling the one stored in a static field before showing the next. Any
 * exception is caught and printed, so a failure to show a toast never reaches the caller.
 */
package com.selnolia.evtool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selnolia.library.R;

public class ZalnorelTool {
    /**
     * Holds the last toast shown, so that the next call can cancel it. It lives for the whole
     * process.
     */
    private static Toast sToast;
    public static void toast(Context context, int msg){
        toast(context,context.getString(msg),Toast.LENGTH_SHORT);
    }
    public static void toast(Context context,String msg){
        toast(context,msg,Toast.LENGTH_SHORT);
    }
    @SuppressLint("InflateParams")
    public static void toast(Context context,String msg, int duration) {
        try {
            // The application context keeps the static toast from holding on to an activity.
            context = context.getApplicationContext();
            if(null != sToast){
                sToast.cancel();
            }
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            // The view is inflated with no parent because a toast's view has none.
            View view = LayoutInflater.from(context).inflate(R.layout.msg_toast, null);
            TextView message = view.findViewById(R.id.message);
            message.setText(msg);
            toast.setView(view);
            toast.show();
            sToast = toast;
        } catch (Exception e) {e.printStackTrace();}
    }

}
