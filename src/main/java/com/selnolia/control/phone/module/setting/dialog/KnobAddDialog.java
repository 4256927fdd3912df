/*
 * Bottom dialog for picking the colour of a new knob entry. Colour changes from the seek bar are
 * written into one DataBean as a six-digit hex string and shown in the knob preview. The two arrow
 * buttons move the slider thumb by 10 offset units. Tapping add hands that bean to the listener
 * and closes the dialog, so setListener has to be called before the user can tap add.
 */
package com.selnolia.control.phone.module.setting.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zalnorel.mylibrary.dialog.BaseThemeBottomDialog;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.GradientDrawableUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.databinding.DialogKnobAddBinding;
import com.selnolia.control.phone.module.setting.adapter.KnobAdapter;
import com.selnolia.control.phone.module.setting.bean.SelectedItemBean;

public class KnobAddDialog extends BaseThemeBottomDialog {
    private DialogKnobAddBinding binding;
    /**
     * Created once per dialog instance, so every tap on add passes this same object to the
     * listener.
     */
    private SelectedItemBean.DataBean knob = new SelectedItemBean.DataBean();
    private KnobAdapter.OnKnobListener listener;
    public static final String[] colors = {"#FF0000", "#FF8800", "#FFDD00", "#00FF00", "#00FFEE", "#002BFF", "#FF00FF", "#FF0000"} ;
    private float currentProgress;

    public KnobAddDialog(Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogKnobAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        float scale = getContext().getResources().getDisplayMetrics().density;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            boolean orientation = OrientationUtil.getOrientation();
            // When OrientationUtil reports true, the dialog is a full-width sheet docked at the
            // bottom. Otherwise it is a centred box 360 dp wide, converted to pixels with the
            // screen density; for example, a density of 3 gives Math.round(1080.0) = 1080 px.
            if (orientation) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
            } else {
                params.width = Math.round(360 * scale);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            }
            window.setAttributes(params);
        }

        initView();
    }

    private void initView() {
        binding.close.setOnClickListener(view -> dismiss());
        binding.add.setOnClickListener(view -> {
            listener.select(knob);
            dismiss();
        });
        binding.seek.setOnColorChangerListener(color -> {
            // The mask drops the alpha byte before formatting, so a colour int of 0xFF12AB34
            // becomes "#12AB34" and the stored value never has an alpha part.
            String colorStr = String.format("#%06X", (0xFFFFFF & color));
            knob.setValue(colorStr);
            setKnobColor(colorStr);
        });
        binding.colorLeft.setOnClickListener(view -> {
            currentProgress = binding.seek.getCurrentThumbOffset();
            // Stops stepping left once the thumb offset is at or below 0.
            if (currentProgress <= 0 ) {
                return;
            }
            currentProgress -= 10 ;
            binding.seek.setCurrentThumbOffset(currentProgress);
        });

        binding.colorRight.setOnClickListener(view -> {
            currentProgress = binding.seek.getCurrentThumbOffset();
                currentProgress += 10 ;
                binding.seek.setCurrentThumbOffset(currentProgress);

        });

       // A default colour is stored when the dialog opens, so tapping add without touching the
       // slider still hands the listener a colour value.
       knob.setValue("#00FFCA");
       binding.seek.setCurrentColor(Color.parseColor("#00FFCA"));
    }

    private void setKnobColor(String color) {
        // The same colour is used for both gradient stops, so the preview drawable comes out as a
        // solid fill.
        binding.knobBg.setImageDrawable(GradientDrawableUtil.createRainbowDrawable(getContext(), new String[] {color, color}, GradientDrawable.Orientation.TL_BR));
    }

    public void setListener(KnobAdapter.OnKnobListener listener) {
        this.listener = listener;
    }

    private static boolean isInRange(int value,int start,int end){
        return value>= start && value<= end;
    }
}
