// Stand-in for Android-PickerView: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Up to three linked wheels: the second shows the entries of the first wheel's choice, the third
 * those of the first two.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheel1 = newWheel();
        wheel2 = newWheel();
        wheel3 = newWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setItems(wheel2, level2(), mPickerOptions.isRestoreItem ? wheel2.getValue() : 0);
            setItems(wheel3, level3(), mPickerOptions.isRestoreItem ? wheel3.getValue() : 0);
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) ->
                setItems(wheel3, level3(), mPickerOptions.isRestoreItem ? wheel3.getValue() : 0));
    }

    /**
     * options2Items.get(i) belongs to options1Items.get(i), options3Items.get(i).get(j) to
     * options2Items.get(i).get(j); the lower levels may be null.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setItems(wheel1, options1Items, mPickerOptions.option1);
        setItems(wheel2, level2(), mPickerOptions.option2);
        setItems(wheel3, level3(), mPickerOptions.option3);
    }

    private List<T> level2() {
        int i = wheel1.getValue();
        if (options2Items == null || i >= options2Items.size()) {
            return null;
        }
        return options2Items.get(i);
    }

    private List<T> level3() {
        int i = wheel1.getValue();
        int j = wheel2.getValue();
        if (options3Items == null || i >= options3Items.size()) {
            return null;
        }
        List<List<T>> cities = options3Items.get(i);
        if (cities == null || j >= cities.size()) {
            return null;
        }
        return cities.get(j);
    }

    private static <E> void setItems(NumberPicker wheel, List<E> items, int selected) {
        int size = items == null ? 0 : items.size();
        // An empty level still shows one blank row, and reports index 0.
        String[] labels = new String[Math.max(size, 1)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        setWheelValues(wheel, 0, labels.length - 1, labels);
        wheel.setValue(Math.max(0, Math.min(labels.length - 1, selected)));
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // The view argument is always null here, because this stub has no show(View). The
            // library passes the view that was given to show.
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), null);
        }
    }
}
