// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView 4.1): a dialog of one to three linked wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> items1;
    private List<? extends List<T>> items2;
    private List<? extends List<? extends List<T>>> items3;
    private List<T> plain2;
    private List<T> plain3;
    private boolean linked;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        options = builder;
        // This is always a Dialog, where the library by default adds its view to the activity's
        // decor view and uses a dialog only when asked.
        dialog = new Dialog(builder.context);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        // The custom layout is added above this stub's own wheels, where in the library it
        // replaces the whole picker and must hold the wheel views.
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, root, false);
            root.addView(custom);
            if (builder.customListener != null) builder.customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(builder.context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = button("取消", builder.cancelColor);
            cancel.setOnClickListener(v -> dismiss());
            TextView title = new TextView(builder.context);
            title.setText(builder.titleText);
            title.setTextSize(builder.titleSize);
            title.setGravity(Gravity.CENTER);
            TextView submit = button("确定", builder.submitColor);
            submit.setOnClickListener(v -> {
                returnData(v);
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(submit);
            root.addView(bar);
        }
        LinearLayout wheelRow = new LinearLayout(builder.context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            // The builder's text size, colours, visible item count and line spacing are never
            // applied to these NumberPicker wheels, unlike the library's wheels.
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setWrapSelectorWheel(builder.cyclic);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                onWheelChanged(level);
                if (options.changeListener != null) options.changeListener.onOptionsSelectChanged(selected(0), selected(1), selected(2));
            });
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheelRow);
        dialog.setContentView(root);
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        int pad = (int) (15 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items, List<? extends List<? extends List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(0, items1);
        onWheelChanged(0);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        items1 = options1Items;
        plain2 = options2Items;
        plain3 = options3Items;
        fill(0, items1);
        fill(1, plain2);
        fill(2, plain3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select(0, option1);
        if (linked) onWheelChanged(0);
        select(1, option2);
        if (linked) onWheelChanged(1);
        select(2, option3);
    }

    private void select(int level, int index) {
        NumberPicker wheel = wheels[level];
        if (wheel.getVisibility() == View.VISIBLE && index >= wheel.getMinValue() && index <= wheel.getMaxValue()) wheel.setValue(index);
    }

    private int selected(int level) {
        return wheels[level].getVisibility() == View.VISIBLE ? wheels[level].getValue() : 0;
    }

    private void onWheelChanged(int level) {
        if (linked) {
            if (level == 0) {
                int o1 = selected(0);
                fill(1, items2 != null && o1 < items2.size() ? items2.get(o1) : null);
            }
            if (level <= 1) {
                int o1 = selected(0), o2 = selected(1);
                List<T> third = null;
                if (items3 != null && o1 < items3.size() && items3.get(o1) != null && o2 < items3.get(o1).size()) {
                    third = items3.get(o1).get(o2);
                }
                fill(2, third);
            }
        }
    }

    private void fill(int level, List<?> items) {
        NumberPicker wheel = wheels[level];
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setVisibility(View.VISIBLE);
    }

    public void returnData(View v) {
        if (options.selectListener != null) options.selectListener.onOptionsSelect(selected(0), selected(1), selected(2), v);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
