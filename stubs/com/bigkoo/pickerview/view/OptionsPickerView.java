// Replacement of Android-PickerView (com.bigkoo.pickerview), written for this app from its callers.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.Collections;
import java.util.List;

/**
 * A dialog with up to three linked wheels (the second lists the children of the first's choice,
 * the third those of the second's) under a bar with cancel, title and confirm. Confirm reports the
 * three chosen positions.
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final String[] labels;
    private final boolean[] cyclic;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private int option1, option2, option3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        options = builder;
        labels = new String[]{builder.label1, builder.label2, builder.label3};
        cyclic = new boolean[]{builder.cyclic1, builder.cyclic2, builder.cyclic3};
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(builder.cancelText, builder.subCalSize, builder.cancelColor);
        TextView title = barText(builder.titleText, builder.titleSize, builder.titleColor);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText(builder.submitText, builder.subCalSize, builder.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout body = new LinearLayout(builder.context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(builder.context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Below API level 29 this stub ignores the content text size, because
            // NumberPicker.setTextSize needs API 29; the library applies it on every API level.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                        builder.context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    choose(level, newVal);
                }
            });
            wheels[i] = wheel;
            body.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (builder.centerLabel && labels[i] != null && labels[i].length() > 0) {
                body.addView(barText(labels[i], builder.contentTextSize, builder.titleColor));
            }
        }
        body.setGravity(Gravity.CENTER_VERTICAL);
        root.addView(body);
        dialog.setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (options.selectListener != null) {
                    options.selectListener.onOptionsSelect(option1, option2, option3, submit);
                }
            }
        });
    }

    private TextView barText(String text, int sizeSp, int color) {
        TextView view = new TextView(options.context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                options.context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    /**
     * The items of the three levels: items2.get(i) lists the children of items1.get(i), and
     * items3.get(i).get(j) those of items2.get(i).get(j). The lower lists may be null.
     */
    public void setPicker(List<T> items1, List<List<T>> items2, List<List<List<T>>> items3) {
        this.items1 = items1 == null ? Collections.<T>emptyList() : items1;
        this.items2 = items2;
        this.items3 = items3;
        option1 = clamp(options.option1, this.items1.size());
        option2 = clamp(options.option2, level2().size());
        option3 = clamp(options.option3, level3().size());
        fill(0, this.items1, option1);
        fill(1, level2(), option2);
        fill(2, level3(), option3);
    }

    /**
     * The stub always shows a Dialog, centered or at the bottom. When not in dialog mode, the
     * library instead adds the picker to the activity's decor view.
     */
    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(options.dialog ? Gravity.CENTER : Gravity.BOTTOM);
    }

    private List<T> level2() {
        return items2 == null || option1 >= items2.size() ? Collections.<T>emptyList() : items2.get(option1);
    }

    private List<T> level3() {
        if (items3 == null || option1 >= items3.size() || option2 >= items3.get(option1).size()) {
            return Collections.emptyList();
        }
        return items3.get(option1).get(option2);
    }

    private static int clamp(int position, int size) {
        return Math.max(0, Math.min(position, size - 1));
    }

    /** The wheel of a level moved to a new position: the levels below follow. */
    private void choose(int level, int position) {
        if (level == 0) {
            option1 = position;
            option2 = options.restoreItem ? 0 : clamp(option2, level2().size());
        } else if (level == 1) {
            option2 = position;
        } else {
            option3 = position;
        }
        if (level == 0) {
            fill(1, level2(), option2);
        }
        if (level < 2) {
            option3 = options.restoreItem ? 0 : clamp(option3, level3().size());
            fill(2, level3(), option3);
        }
        if (options.changeListener != null) {
            options.changeListener.onOptionsSelectChanged(option1, option2, option3);
        }
    }

    private void fill(int level, List<T> items, int position) {
        NumberPicker wheel = wheels[level];
        boolean used = level == 0 || (level == 1 ? items2 != null : items3 != null);
        wheel.setVisibility(used ? View.VISIBLE : View.GONE);
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        String label = options.centerLabel || labels[level] == null ? "" : labels[level];
        for (int i = 0; i < items.size(); i++) {
            texts[i] = items.get(i) + label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(position);
        wheel.setWrapSelectorWheel(cyclic[level]);
        wheel.setEnabled(!items.isEmpty());
    }
}
