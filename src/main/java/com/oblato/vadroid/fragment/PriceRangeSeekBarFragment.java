/*
 * Bottom slider panel built from three nullable bundle arguments: a lower bound, an upper bound
 * and a starting value. onCreateView derives the slider's range from them and shows both bounds
 * and the current value as currency. From then on, every slider change updates the value label and
 * is forwarded to the parent fragment, which onCreate stored in callback.
 */
package com.oblato.vadroid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblato.vadroid.R;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.view.HasValue;
import com.oblato.vadroid.view.PriceRangeSeekBar;

/**
 * Bottom panel with a slider over the suggested appraised value range. Each move is reported to
 * the parent fragment, which must implement Callback; the close button asks it to remove the panel.
 */
public class PriceRangeSeekBarFragment extends Fragment {
    /**
     * Boxed values go in as Serializable, so a missing argument reads back as null and falls to
     * the defaults in onCreateView.
     */
    private static final String KEY_MIN = "vadroid:min";
    private static final String KEY_MAX = "vadroid:max";
    private static final String KEY_VALUE = "vadroid:value";

    public interface Callback {
        void onSliderValueChanged(Double value);

        void onCloseSliderFragment();
    }

    private Callback callback;
    private PriceRangeSeekBar seekBar;
    private TextView valueText;

    public static PriceRangeSeekBarFragment newInstance(Integer min, Integer max, Double value) {
        PriceRangeSeekBarFragment fragment = new PriceRangeSeekBarFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_MIN, min);
        args.putSerializable(KEY_MAX, max);
        args.putSerializable(KEY_VALUE, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException on create when the parent fragment does not implement
        // Callback.
        callback = (Callback) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.price_range_seek_bar_fragment, container, false);
        seekBar = root.findViewById(R.id.price_range_seek_bar);
        valueText = root.findViewById(R.id.price_range_value);
        TextView minText = root.findViewById(R.id.price_range_min);
        TextView maxText = root.findViewById(R.id.price_range_max);

        Bundle args = requireArguments();
        Integer min = (Integer) args.getSerializable(KEY_MIN);
        Integer max = (Integer) args.getSerializable(KEY_MAX);
        Double value = (Double) args.getSerializable(KEY_VALUE);
        // Without a suggested range the slider spans from 0 to twice the current value.
        double low = min != null ? min : 0;
        // Example: min null, max null, value 150 gives low 0 and high 300; with value also null,
        // high is 0. Math.max keeps high from dropping below a given min, e.g. min 500 and value
        // 100 gives high 500, not 200.
        double high = max != null ? max : Math.max(low, value != null ? value * 2 : low);
        seekBar.setPriceRange(low, high);
        // On recreation the argument is not applied again, so the bar is not reset to the starting
        // value.
        if (savedInstanceState == null && value != null) {
            seekBar.setValue(value);
        }
        minText.setText(NumberHelper.formatCurrency(low));
        maxText.setText(NumberHelper.formatCurrency(high));
        // The label reads the value back from the bar, not from the argument, so after recreation
        // it shows what the bar now holds.
        valueText.setText(NumberHelper.formatCurrency(seekBar.getValue()));

        seekBar.addValueChangeListener(new HasValue.ValueChangeListener<Double>() {
            @Override
            public void onValueChange(Double oldValue, Double newValue) {
                valueText.setText(NumberHelper.formatCurrency(newValue));
                // Each move is passed on as it happens, so the parent sees every intermediate
                // value, not just the final one.
                callback.onSliderValueChanged(newValue);
            }
        });
        root.findViewById(R.id.price_range_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCloseSliderFragment();
            }
        });
        return root;
    }
}
