/*
 * Maps short device input and output tags to localized display strings, and maps a list position
 * to an input tag. Both description methods put a port name resource into a shared input or output
 * template through Context.getString, so one port name, such as RCA or XLR, serves both
 * directions.
 */
package com.zalnorel.bluetooth.utils;

import android.content.Context;

import com.zalnorel.bluetooth.R;

public class BluetoothUtils {
    /**
     * Returns an empty string, never null, both for a null tag and for a tag with no case, so the
     * result can go straight onto a view. Matching is exact and case sensitive, so "rcain" yields
     * "".
     */
    public static String getInputDesc(Context context, String tag) {
        if (tag == null) {
            return "";
        }
        switch (tag) {
            case "USB-B":
                return context.getString(R.string.bluetooth_input_desc,context.getString(R.string.bluetooth_io_usb_b));
            case "RCAIN":
                return context.getString(R.string.bluetooth_input_desc,context.getString(R.string.bluetooth_io_rca));
            case "XLRIN":
                return context.getString(R.string.bluetooth_input_desc,context.getString(R.string.bluetooth_io_xlr));
            case "CO1":
                return context.getString(R.string.bluetooth_input_desc,context.getString(R.string.bluetooth_io_co_1));
            case "CO2":
                return context.getString(R.string.bluetooth_input_desc,context.getString(R.string.bluetooth_io_co_2));
            case "OP1":
                return context.getString(R.string.bluetooth_input_desc,context.getString(R.string.bluetooth_io_op_1));
            case "OP2":
                return context.getString(R.string.bluetooth_input_desc,context.getString(R.string.bluetooth_io_op_2));
            case "BT":
                return context.getString(R.string.bluetooth_input_desc,context.getString(R.string.bluetooth_io_bt));
            case "ARC":
                return context.getString(R.string.bluetooth_input_desc,context.getString(R.string.bluetooth_io_arc));
            case "AES":
                return context.getString(R.string.bluetooth_input_desc,context.getString(R.string.bluetooth_io_aes));
            case "IIS":
                return context.getString(R.string.bluetooth_input_desc,context.getString(R.string.bluetooth_io_iis));
            default:
                return "";
        }
    }

    /**
     * Uses the same pattern as getInputDesc but with the output template. "XLR_RCA_OUT" has its
     * own combined port name instead of joining the two single names.
     */
    public static String getOutputDesc(Context context, String tag) {
        if (tag == null) {
            return "";
        }
        switch (tag) {
            case "HD_OUT":
                return context.getString(R.string.bluetooth_output_desc,context.getString(R.string.bluetooth_io_hp));
            case "XLR_OUT":
                return context.getString(R.string.bluetooth_output_desc,context.getString(R.string.bluetooth_io_xlr));
            case "RCA_OUT":
                return context.getString(R.string.bluetooth_output_desc,context.getString(R.string.bluetooth_io_rca));
            case "XLR_RCA_OUT":
                return context.getString(R.string.bluetooth_output_desc,context.getString(R.string.bluetooth_io_xlr_rca));
            default:
                return "";
        }
    }

    /**
     * Positions 0 to 4 map to fixed tags, so 1 gives "USB-C" and 4 gives "BT". Any other value,
     * negatives included, returns null, so callers must check the tag before using it.
     */
    public static String getInputTagByPosition(int position) {
        if (position == 0) {
            return "USB-B";
        } else if (position == 1) {
            return "USB-C";
        } else if (position == 2) {
            return "CO";
        } else if (position == 3) {
            return "OP";
        } else if (position == 4) {
            return "BT";
        }
        return null;
    }
}
