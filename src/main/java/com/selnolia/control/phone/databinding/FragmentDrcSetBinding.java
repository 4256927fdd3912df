/*
 * Gives typed access to the views of the fragment_drc_set layout, whose root is a FrameLayout.
 * Callers either inflate the layout through one of the inflate overloads, which funnel into bind,
 * or hand an already inflated root to bind directly. bind resolves every required id in a fixed
 * order and builds the instance through the private constructor. It fails with a
 * NullPointerException naming the first id it cannot find. After construction the instance only
 * holds final references, so the fields stay pointed at the same view objects for the binding's
 * whole life.
 */
package com.selnolia.control.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.selnolia.control.phone.R;

public final class FragmentDrcSetBinding implements ViewBinding {
    /**
     * The layout root as passed to bind, narrowed to FrameLayout by the cast before construction;
     * getRoot hands back this exact object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout bt1;

    @NonNull
    public final LinearLayout bt2;

    @NonNull
    public final ImageView endVolumeDown;

    @NonNull
    public final ImageView endVolumeUp;

    @NonNull
    public final TextView line1;

    @NonNull
    public final TextView line2;

    @NonNull
    public final TextView line3;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final TextView rangValue;

    @NonNull
    public final FrameLayout rangeEndLl;

    @NonNull
    public final ImageView rangeHelp;

    @NonNull
    public final FrameLayout rangeStartLl;

    @NonNull
    public final TextView rangeTv;

    /**
     * rangeValueStart and rangeValueEnd are the two editable fields of the range group. Each sits
     * beside its own FrameLayout (rangeStartLl, rangeEndLl) and its own pair of up and down
     * ImageViews (startVolumeUp/Down, endVolumeUp/Down).
     */
    @NonNull
    public final EditText rangeValueEnd;

    @NonNull
    public final EditText rangeValueStart;

    @NonNull
    public final TextView save;

    /**
     * The one view type here from a third-party library, com.jaygoo.widget; every other field is
     * either a framework widget or the nested title binding.
     */
    @NonNull
    public final RangeSeekBar sbRange;

    @NonNull
    public final SeekBar sbTGain;

    @NonNull
    public final SeekBar sbVGain;

    @NonNull
    public final LinearLayout smoothAll;

    @NonNull
    public final LinearLayout smoothL;

    @NonNull
    public final TextView smoothLTv;

    @NonNull
    public final TextView smoothLValue;

    @NonNull
    public final LinearLayout smoothR;

    @NonNull
    public final TextView smoothRTv;

    @NonNull
    public final TextView smoothRValue;

    /**
     * The lookup in bind is typed to android.widget.Switch, so the view under st_smooth_all_enable
     * must be that class or a subclass of it.
     */
    @NonNull
    public final Switch stSmoothAllEnable;

    @NonNull
    public final ImageView startVolumeDown;

    @NonNull
    public final ImageView startVolumeUp;

    /**
     * The tGain and vGain groups have the same shape: down and up ImageViews, an EditText, a help
     * ImageView, a FrameLayout container, a label TextView, a value TextView and a SeekBar
     * (sbTGain, sbVGain). Code handling one group can usually mirror the other field for field.
     */
    @NonNull
    public final ImageView tGainDown;

    @NonNull
    public final EditText tGainEd;

    @NonNull
    public final ImageView tGainHelp;

    @NonNull
    public final FrameLayout tGainLl;

    @NonNull
    public final TextView tGainTv;

    @NonNull
    public final ImageView tGainUp;

    @NonNull
    public final TextView tGainValue;

    @NonNull
    public final TextView target;

    @NonNull
    public final LinearLayout targetLl;

    @NonNull
    public final TextView targetValue;

    /**
     * Held as a nested binding rather than a plain View, so the included title's child views are
     * reached through this object's own fields instead of by id lookups on the root.
     */
    @NonNull
    public final IncludeOnlineTitleBinding titleLayout;

    @NonNull
    public final TextView tvLine;

    @NonNull
    public final ImageView vGainDown;

    @NonNull
    public final EditText vGainEd;

    @NonNull
    public final ImageView vGainHelp;

    @NonNull
    public final FrameLayout vGainLl;

    @NonNull
    public final TextView vGainTv;

    @NonNull
    public final ImageView vGainUp;

    @NonNull
    public final TextView vGainValue;

    /**
     * Private, so bind is the only way to obtain an instance, and every argument has already been
     * checked for null there. Many parameters share a type (for example 19 TextViews), so swapping
     * two of them at the call in bind would still compile and silently bind the wrong view; keep
     * the argument order in step with the field order.
     */
    private FragmentDrcSetBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bt1,
            @NonNull LinearLayout bt2, @NonNull ImageView endVolumeDown,
            @NonNull ImageView endVolumeUp, @NonNull TextView line1, @NonNull TextView line2,
            @NonNull TextView line3, @NonNull LinearLayout ll1, @NonNull TextView rangValue,
            @NonNull FrameLayout rangeEndLl, @NonNull ImageView rangeHelp,
            @NonNull FrameLayout rangeStartLl, @NonNull TextView rangeTv,
            @NonNull EditText rangeValueEnd, @NonNull EditText rangeValueStart, @NonNull TextView save,
            @NonNull RangeSeekBar sbRange, @NonNull SeekBar sbTGain, @NonNull SeekBar sbVGain,
            @NonNull LinearLayout smoothAll, @NonNull LinearLayout smoothL,
            @NonNull TextView smoothLTv, @NonNull TextView smoothLValue,
            @NonNull LinearLayout smoothR, @NonNull TextView smoothRTv,
            @NonNull TextView smoothRValue, @NonNull Switch stSmoothAllEnable,
            @NonNull ImageView startVolumeDown, @NonNull ImageView startVolumeUp,
            @NonNull ImageView tGainDown, @NonNull EditText tGainEd, @NonNull ImageView tGainHelp,
            @NonNull FrameLayout tGainLl, @NonNull TextView tGainTv, @NonNull ImageView tGainUp,
            @NonNull TextView tGainValue, @NonNull TextView target, @NonNull LinearLayout targetLl,
            @NonNull TextView targetValue, @NonNull IncludeOnlineTitleBinding titleLayout,
            @NonNull TextView tvLine, @NonNull ImageView vGainDown, @NonNull EditText vGainEd,
            @NonNull ImageView vGainHelp, @NonNull FrameLayout vGainLl, @NonNull TextView vGainTv,
            @NonNull ImageView vGainUp, @NonNull TextView vGainValue) {
        this.rootView = rootView;
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.endVolumeDown = endVolumeDown;
        this.endVolumeUp = endVolumeUp;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.ll1 = ll1;
        this.rangValue = rangValue;
        this.rangeEndLl = rangeEndLl;
        this.rangeHelp = rangeHelp;
        this.rangeStartLl = rangeStartLl;
        this.rangeTv = rangeTv;
        this.rangeValueEnd = rangeValueEnd;
        this.rangeValueStart = rangeValueStart;
        this.save = save;
        this.sbRange = sbRange;
        this.sbTGain = sbTGain;
        this.sbVGain = sbVGain;
        this.smoothAll = smoothAll;
        this.smoothL = smoothL;
        this.smoothLTv = smoothLTv;
        this.smoothLValue = smoothLValue;
        this.smoothR = smoothR;
        this.smoothRTv = smoothRTv;
        this.smoothRValue = smoothRValue;
        this.stSmoothAllEnable = stSmoothAllEnable;
        this.startVolumeDown = startVolumeDown;
        this.startVolumeUp = startVolumeUp;
        this.tGainDown = tGainDown;
        this.tGainEd = tGainEd;
        this.tGainHelp = tGainHelp;
        this.tGainLl = tGainLl;
        this.tGainTv = tGainTv;
        this.tGainUp = tGainUp;
        this.tGainValue = tGainValue;
        this.target = target;
        this.targetLl = targetLl;
        this.targetValue = targetValue;
        this.titleLayout = titleLayout;
        this.tvLine = tvLine;
        this.vGainDown = vGainDown;
        this.vGainEd = vGainEd;
        this.vGainHelp = vGainHelp;
        this.vGainLl = vGainLl;
        this.vGainTv = vGainTv;
        this.vGainUp = vGainUp;
        this.vGainValue = vGainValue;
    }

    /**
     * Satisfies ViewBinding with the narrower FrameLayout return type, so callers get the root
     * without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with no parent means the inflater has no parent to build layout params from, so
     * the root's layout_* attributes are not turned into layout params until the view is later
     * added somewhere.
     */
    @NonNull
    public static FragmentDrcSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, the addView call below
     * dereferences it and a null parent throws a NullPointerException.
     */
    @NonNull
    public static FragmentDrcSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed with attach set to false so the inflater can build the root's
        // layout params from it. Attaching is then done by hand below, which keeps the returned
        // view the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_drc_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because attachment was suppressed during inflation, root is the layout's own FrameLayout
        // and not the parent, which is what bind expects.
        return bind(root);
    }

    /**
     * Each lookup searches rootView and its descendants. If two views share an id, the one the
     * traversal reaches first is bound. The generic findViewById result is cast to each local's
     * declared type on assignment. A view present under the right id but of the wrong class
     * therefore fails here with a ClassCastException, not with the named NullPointerException
     * below.
     */
    @NonNull
    public static FragmentDrcSetBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        // Every successful path returns from inside this labelled block, so the code after it runs
        // only when some lookup came back null and the break left id holding that lookup's
        // resource id.
        missingId: {
            // Lookups run in this order, which follows the field names alphabetically, and stop at
            // the first null. If both save and target were absent, only save would be reported,
            // because its check comes earlier.
            id = R.id.bt_1;
            LinearLayout bt1 = rootView.findViewById(R.id.bt_1);
            if (bt1 == null) {
                break missingId;
            }

            id = R.id.bt_2;
            LinearLayout bt2 = rootView.findViewById(R.id.bt_2);
            if (bt2 == null) {
                break missingId;
            }

            id = R.id.end_volume_down;
            ImageView endVolumeDown = rootView.findViewById(R.id.end_volume_down);
            if (endVolumeDown == null) {
                break missingId;
            }

            id = R.id.end_volume_up;
            ImageView endVolumeUp = rootView.findViewById(R.id.end_volume_up);
            if (endVolumeUp == null) {
                break missingId;
            }

            id = R.id.line1;
            TextView line1 = rootView.findViewById(R.id.line1);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            TextView line2 = rootView.findViewById(R.id.line2);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            TextView line3 = rootView.findViewById(R.id.line3);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.ll1;
            LinearLayout ll1 = rootView.findViewById(R.id.ll1);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.rang_value;
            TextView rangValue = rootView.findViewById(R.id.rang_value);
            if (rangValue == null) {
                break missingId;
            }

            id = R.id.range_end_ll;
            FrameLayout rangeEndLl = rootView.findViewById(R.id.range_end_ll);
            if (rangeEndLl == null) {
                break missingId;
            }

            id = R.id.range_help;
            ImageView rangeHelp = rootView.findViewById(R.id.range_help);
            if (rangeHelp == null) {
                break missingId;
            }

            id = R.id.range_start_ll;
            FrameLayout rangeStartLl = rootView.findViewById(R.id.range_start_ll);
            if (rangeStartLl == null) {
                break missingId;
            }

            id = R.id.range_tv;
            TextView rangeTv = rootView.findViewById(R.id.range_tv);
            if (rangeTv == null) {
                break missingId;
            }

            id = R.id.range_value_end;
            EditText rangeValueEnd = rootView.findViewById(R.id.range_value_end);
            if (rangeValueEnd == null) {
                break missingId;
            }

            id = R.id.range_value_start;
            EditText rangeValueStart = rootView.findViewById(R.id.range_value_start);
            if (rangeValueStart == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = rootView.findViewById(R.id.save);
            if (save == null) {
                break missingId;
            }

            id = R.id.sb_range;
            RangeSeekBar sbRange = rootView.findViewById(R.id.sb_range);
            if (sbRange == null) {
                break missingId;
            }

            id = R.id.sb_t_gain;
            SeekBar sbTGain = rootView.findViewById(R.id.sb_t_gain);
            if (sbTGain == null) {
                break missingId;
            }

            id = R.id.sb_v_gain;
            SeekBar sbVGain = rootView.findViewById(R.id.sb_v_gain);
            if (sbVGain == null) {
                break missingId;
            }

            id = R.id.smooth_all;
            LinearLayout smoothAll = rootView.findViewById(R.id.smooth_all);
            if (smoothAll == null) {
                break missingId;
            }

            id = R.id.smooth_l;
            LinearLayout smoothL = rootView.findViewById(R.id.smooth_l);
            if (smoothL == null) {
                break missingId;
            }

            id = R.id.smooth_l_tv;
            TextView smoothLTv = rootView.findViewById(R.id.smooth_l_tv);
            if (smoothLTv == null) {
                break missingId;
            }

            id = R.id.smooth_l_value;
            TextView smoothLValue = rootView.findViewById(R.id.smooth_l_value);
            if (smoothLValue == null) {
                break missingId;
            }

            id = R.id.smooth_r;
            LinearLayout smoothR = rootView.findViewById(R.id.smooth_r);
            if (smoothR == null) {
                break missingId;
            }

            id = R.id.smooth_r_tv;
            TextView smoothRTv = rootView.findViewById(R.id.smooth_r_tv);
            if (smoothRTv == null) {
                break missingId;
            }

            id = R.id.smooth_r_value;
            TextView smoothRValue = rootView.findViewById(R.id.smooth_r_value);
            if (smoothRValue == null) {
                break missingId;
            }

            id = R.id.st_smooth_all_enable;
            Switch stSmoothAllEnable = rootView.findViewById(R.id.st_smooth_all_enable);
            if (stSmoothAllEnable == null) {
                break missingId;
            }

            id = R.id.start_volume_down;
            ImageView startVolumeDown = rootView.findViewById(R.id.start_volume_down);
            if (startVolumeDown == null) {
                break missingId;
            }

            id = R.id.start_volume_up;
            ImageView startVolumeUp = rootView.findViewById(R.id.start_volume_up);
            if (startVolumeUp == null) {
                break missingId;
            }

            id = R.id.t_gain_down;
            ImageView tGainDown = rootView.findViewById(R.id.t_gain_down);
            if (tGainDown == null) {
                break missingId;
            }

            id = R.id.t_gain_ed;
            EditText tGainEd = rootView.findViewById(R.id.t_gain_ed);
            if (tGainEd == null) {
                break missingId;
            }

            id = R.id.t_gain_help;
            ImageView tGainHelp = rootView.findViewById(R.id.t_gain_help);
            if (tGainHelp == null) {
                break missingId;
            }

            id = R.id.t_gain_ll;
            FrameLayout tGainLl = rootView.findViewById(R.id.t_gain_ll);
            if (tGainLl == null) {
                break missingId;
            }

            id = R.id.t_gain_tv;
            TextView tGainTv = rootView.findViewById(R.id.t_gain_tv);
            if (tGainTv == null) {
                break missingId;
            }

            id = R.id.t_gain_up;
            ImageView tGainUp = rootView.findViewById(R.id.t_gain_up);
            if (tGainUp == null) {
                break missingId;
            }

            id = R.id.t_gain_value;
            TextView tGainValue = rootView.findViewById(R.id.t_gain_value);
            if (tGainValue == null) {
                break missingId;
            }

            id = R.id.target;
            TextView target = rootView.findViewById(R.id.target);
            if (target == null) {
                break missingId;
            }

            id = R.id.target_ll;
            LinearLayout targetLl = rootView.findViewById(R.id.target_ll);
            if (targetLl == null) {
                break missingId;
            }

            id = R.id.target_value;
            TextView targetValue = rootView.findViewById(R.id.target_value);
            if (targetValue == null) {
                break missingId;
            }

            // The included title layout is looked up as a plain View, because only its root
            // carries this id. Its own child views are resolved afterwards by the nested bind.
            id = R.id.title_layout;
            View titleLayout = rootView.findViewById(R.id.title_layout);
            if (titleLayout == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind always receives a real
            // view. Any failure it raises for its own children propagates out of this method
            // before the remaining lookups run.
            IncludeOnlineTitleBinding binding_titleLayout = IncludeOnlineTitleBinding.bind(titleLayout);

            id = R.id.tv_line;
            TextView tvLine = rootView.findViewById(R.id.tv_line);
            if (tvLine == null) {
                break missingId;
            }

            id = R.id.v_gain_down;
            ImageView vGainDown = rootView.findViewById(R.id.v_gain_down);
            if (vGainDown == null) {
                break missingId;
            }

            id = R.id.v_gain_ed;
            EditText vGainEd = rootView.findViewById(R.id.v_gain_ed);
            if (vGainEd == null) {
                break missingId;
            }

            id = R.id.v_gain_help;
            ImageView vGainHelp = rootView.findViewById(R.id.v_gain_help);
            if (vGainHelp == null) {
                break missingId;
            }

            id = R.id.v_gain_ll;
            FrameLayout vGainLl = rootView.findViewById(R.id.v_gain_ll);
            if (vGainLl == null) {
                break missingId;
            }

            id = R.id.v_gain_tv;
            TextView vGainTv = rootView.findViewById(R.id.v_gain_tv);
            if (vGainTv == null) {
                break missingId;
            }

            id = R.id.v_gain_up;
            ImageView vGainUp = rootView.findViewById(R.id.v_gain_up);
            if (vGainUp == null) {
                break missingId;
            }

            id = R.id.v_gain_value;
            TextView vGainValue = rootView.findViewById(R.id.v_gain_value);
            if (vGainValue == null) {
                break missingId;
            }

            // The cast assumes the view given to bind is the FrameLayout root of this layout.
            // Passing any other kind of root throws a ClassCastException here, even after every
            // child lookup succeeded.
            return new FragmentDrcSetBinding((FrameLayout) rootView, bt1, bt2, endVolumeDown,
                    endVolumeUp, line1, line2, line3, ll1, rangValue, rangeEndLl, rangeHelp,
                    rangeStartLl, rangeTv, rangeValueEnd, rangeValueStart, save, sbRange, sbTGain,
                    sbVGain, smoothAll, smoothL, smoothLTv, smoothLValue, smoothR, smoothRTv,
                    smoothRValue, stSmoothAllEnable, startVolumeDown, startVolumeUp, tGainDown,
                    tGainEd, tGainHelp, tGainLl, tGainTv, tGainUp, tGainValue, target, targetLl,
                    targetValue, binding_titleLayout, tvLine, vGainDown, vGainEd, vGainHelp, vGainLl,
                    vGainTv, vGainUp, vGainValue);
        }
        // getResourceName turns the numeric id back into its package:type/entry form. For a
        // missing save view the message would end in something like <package>:id/save, which
        // points straight at the layout entry to restore.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is used here so a missing view surfaces at bind time, before any
        // field could be read as null by the code that uses the binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
