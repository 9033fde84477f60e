/*
 * Shrinks the text one pixel at a time until the wrapped text fits the view's height inside its
 * padding, never going below 8sp and never above the size last set. The size from XML or from
 * setTextSize is kept as the ceiling, and each text change, layout pass or new size runs the fit
 * again from that ceiling, so text grows back when it gets shorter. Fitting measures with a
 * StaticLayout built from a copy of the view's paint.
 */
package elrovik.com.elrovik.support;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeTextView extends TextView {

    private float maxTextSize;
    private float minTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        // 8sp in pixels for this display, for example 16px at a scaled density of 2.0.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // TextView.setTextSize(float) passes through this override with COMPLEX_UNIT_SP, so both
        // routes update the ceiling.
        maxTextSize = getTextSize();
        resizeText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resizeText();
    }

    private void resizeText() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        CharSequence text = getText();
        // Returns early before the first layout, while width or height is 0, and for calls made
        // during the superclass constructor, before maxTextSize is assigned.
        if (width <= 0 || height <= 0 || text == null || text.length() == 0 || maxTextSize <= 0) {
            return;
        }
        // Measuring uses a copy so trial sizes never change the view's own paint.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // Example: ceiling 40px, floor 16px; sizes 40, 39, 38 and so on are measured until the
        // first one whose laid-out height fits the available height, or until the floor is
        // reached.
        while (size > minTextSize && textHeight(text, paint, width, size) > height) {
            size -= 1;
        }
        // super is called so the ceiling stays unchanged; going through this.setTextSize would
        // overwrite maxTextSize with the shrunk size. Math.max lifts a ceiling below the floor,
        // say 10px, up to the floor.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minTextSize));
    }

    private int textHeight(CharSequence text, TextPaint paint, int width, float size) {
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        return layout.getHeight();
    }
}
