/*
 * Reads a text curve where every second line holds a space-separated frequency and value, and
 * turns each such line into a chart Entry whose x is the base-10 log of the frequency. In target
 * mode the value is shifted by the given offset, and a frequency of "0" maps to x 0. Lines that
 * fail to parse are skipped, and a read error returns the points collected so far.
 */
package com.selnolia.control.phone.module.drc.util;

import com.github.mikephil.charting.data.Entry;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CoverLineUtil {


    public static List<Entry> covertLine(InputStream inputStream, float defualTarget, boolean isTarget) {
        List<Entry> xy = new ArrayList<>();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            List<String> lines = new ArrayList<>();
            int lineNumber = 0;
            while ((line = bufferedReader.readLine()) != null) {
                lineNumber++;
                try {
                    // Only even-numbered lines (2nd, 4th, ...) are parsed, and odd lines are
                    // skipped; an exception from a bad line drops just that line.
                    if (lineNumber % 2 == 0) {
                        String[] parts = line.split(" ");
                        if (isTarget) {
                            // Example with offset 6: "1000 -3" gives x = log10(1000) = 3 and y =
                            // -3 + 6 = 3, while "0 2" gives x 0 instead of log10(0), which is
                            // negative infinity.
                            float x = parts[0].equals("0") ? 0 : (float) Math.log10(Float.valueOf(parts[0]));
                            float y = Float.parseFloat(parts[1]) + defualTarget;
                            xy.add(new Entry(x, y));
                        } else {
                            // Same parse without the offset or the special case for zero.
                            xy.add(new Entry((float) Math.log10(Float.valueOf(parts[0])), Float.valueOf(parts[1])));
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            inputStream.close();
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return xy;
    }
}
