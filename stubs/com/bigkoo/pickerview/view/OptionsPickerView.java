// Stand-in for Android-PickerView 4 (com.bigkoo.pickerview.view.OptionsPickerView): up to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) wheels[i] = addWheel(null, false);
        wheels[0].setOnItemSelectedListener(index -> link());
        wheels[1].setOnItemSelectedListener(index -> link());
    }

    /** The second and third lists hold, per item of the level above, that item's options; null leaves the wheel out. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1));
        wheels[0].setCurrentItem(0);
        wheels[0].setVisibility(View.VISIBLE);
        wheels[1].setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        link();
    }

    private void link() {
        int first = wheels[0].getCurrentItem();
        if (options2 != null && first < options2.size()) wheels[1].setAdapter(new ArrayWheelAdapter<>(options2.get(first)));
        if (options3 != null && first < options3.size() && wheels[1].getCurrentItem() < options3.get(first).size()) {
            wheels[2].setAdapter(new ArrayWheelAdapter<>(options3.get(first).get(wheels[1].getCurrentItem())));
        }
    }

    @Override
    protected void returnData(View submit) {
        options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), options2 == null ? 0 : wheels[1].getCurrentItem(),
                options3 == null ? 0 : wheels[2].getCurrentItem(), submit);
    }
}
