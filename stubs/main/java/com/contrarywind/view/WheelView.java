// Stand-in for the PickerView library's wheel: a platform NumberPicker showing the adapter's items.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends FrameLayout {
    private final NumberPicker picker;
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> select());
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * An adapter with no items makes setMaxValue(-1) throw here, unlike the library's WheelView,
     * which accepts an empty adapter.
     */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        String[] labels = new String[adapter.getItemsCount()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(adapter.getItem(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
    }

    public int getCurrentItem() {
        return picker.getValue();
    }

    public void setCurrentItem(int index) {
        // This stub fires the OnItemSelectedListener on setCurrentItem, unlike the library's
        // WheelView, which only moves its selection.
        picker.setValue(index);
        select();
    }

    public void setCyclic(boolean cyclic) {
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void select() {
        if (listener != null) listener.onItemSelected(picker.getValue());
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
