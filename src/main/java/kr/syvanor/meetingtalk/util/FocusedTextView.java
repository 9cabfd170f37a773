/*
 * A TextView that always reports itself as focused, so its marquee scrolls while another view has
 * focus.
 */
package kr.syvanor.meetingtalk.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView whose marquee runs without the view holding focus.
 */
public class FocusedTextView extends TextView {

    public FocusedTextView(Context context) {
        super(context);
    }

    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // Every caller asking this view about focus also gets true, not only the marquee code.
        return true;
    }
}
