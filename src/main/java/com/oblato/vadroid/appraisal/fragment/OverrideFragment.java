/*
 * Shows a form bound to the current book value when that value is an ObservableBean, and disables
 * the whole view tree in read-only mode. Every property change on the bean makes the configurator
 * recalculate book values; errors are logged and shown as a toast. onDestroyView recycles the
 * binder and removes the listener added in onCreateView.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.ViewBinder;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class OverrideFragment extends PriceGuideFragmentBase implements PropertyChangeListener {

	public static final String TAG = "com.oblato.vadroid.appraisal.fragment.OVERRIDE_FRAGMENT";
	public final static String RES_BOOKVALUE = "vadroid:book_value";

	private ViewBinder<ObservableBean> binder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.configurator_override_view, null); 
		
		HasBookValue bookValue = getBookValue();

		// Binding and change tracking happen only for observable book values; other values get an
		// unbound form.
		if (bookValue instanceof ObservableBean) {
			ObservableBean observable = (ObservableBean) bookValue;
			observable.addPropertyChangeListener(this);
			binder = new ViewBinder<ObservableBean>(observable);
			binder.bind(view);
		}

		if(isReadOnly()) {
			ViewHelper.setViewEnabled(view, false);
		}

		return view;
	}

	@Override
	public int getTitleResId() {
		return R.string.title_priceguide_override;
	}

	/**
	 * Removing the listener stops the bean from calling back into a fragment whose view is gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (binder != null) {
			binder.recycle();
		}
		HasBookValue bookValue = getBookValue();
		if (bookValue instanceof ObservableBean) {
			((ObservableBean) bookValue).removePropertyChangeListener(this);
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		try {
			// A bound value has changed; recalculate the book values
			getConfigurator().recalculate();
		} catch (PriceGuideException e) {
			Log.e(TAG, "Error calculating book value", e);
			toasty(R.string.error_calculating_book_value);
		}
	}
}
