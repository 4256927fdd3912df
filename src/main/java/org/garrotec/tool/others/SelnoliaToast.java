package org.garrotec.tool.others;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A short toast with a rounded dark box and white text of a chosen size. One {@link Build}
 * replaces its own previous toast instead of queuing behind it.
 */
public class SelnoliaToast {

    public static class Build {
        private final Context context;
        private float textSize = 14;
        private CharSequence message = "";
        private Toast toast;

        public Build(Context context) {
            // The application context keeps the builder from holding on to an Activity.
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        /** In sp. */
        public Build setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Build setMessage(int resId) {
            this.message = context.getString(resId);
            return this;
        }

        public Build setMessage(String message) {
            this.message = message == null ? "" : message;
            return this;
        }

        public void show() {
            if (toast != null) {
                toast.cancel();
            }
            float density = context.getResources().getDisplayMetrics().density;
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            text.setGravity(Gravity.CENTER);
            int padH = Math.round(16 * density);
            int padV = Math.round(10 * density);
            text.setPadding(padH, padV, padH, padV);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xCC000000);
            background.setCornerRadius(8 * density);
            text.setBackground(background);
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(text);
            toast.show();
        }
    }
}
