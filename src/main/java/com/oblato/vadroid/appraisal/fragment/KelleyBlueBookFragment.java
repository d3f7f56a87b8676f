package com.oblato.vadroid.appraisal.fragment;

import android.view.View;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.priceguides.Message;

import java.util.ArrayList;

/**
 * Price guide screen for Kelley Blue Book (both KBB guide types): the guidebook screen with a
 * header naming the source of the values.
 */
public class KelleyBlueBookFragment extends GuidebookFragment {
    public static final String TAG = "com.oblato.vadroid.appraisal.fragment.KELLEY_BLUE_BOOK_FRAGMENT";

    public static KelleyBlueBookFragment newInstance(ArrayList<Message> guidebookMessages) {
        KelleyBlueBookFragment fragment = new KelleyBlueBookFragment();
        fragment.setArguments(PriceGuideFragment.createArgs(guidebookMessages));
        return fragment;
    }

    @Override
    public View createCustomHeaderView() {
        TextView header = (TextView) getLayoutInflater().inflate(R.layout.kbb_guide_header, null, false);
        header.setText(R.string.kbb_values_header);
        return header;
    }
}
