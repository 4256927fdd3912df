/* Stand-in for MPAndroidChart v3.1.0-alpha (com.github.mikephil.charting), not served by any registry here:
 * the row of (form, label) pairs, one per labelled data set, drawn below the chart. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /** The shape drawn before each label. */
    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;
    private final float formSize = 8f;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    /** Size of the form in dp. */
    public float getFormSize() {
        return formSize;
    }
}
