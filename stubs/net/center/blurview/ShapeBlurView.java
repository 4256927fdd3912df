/* Stand-in for ShapeBlurView 1.0.5 (net.center.blurview), not served by any registry here. The
 * code only names it in binding classes, so this is a plain View: it takes the layout's size and
 * background and draws no blur of what lies behind it. */
package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {
    public ShapeBlurView(Context context) {
        super(context);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
