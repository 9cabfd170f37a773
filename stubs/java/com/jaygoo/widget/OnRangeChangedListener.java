// Stand-in for the RangeSeekBar widget (com.jaygoo.widget, not served): the range change callback.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
}
