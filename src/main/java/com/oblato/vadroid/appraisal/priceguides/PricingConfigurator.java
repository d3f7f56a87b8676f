/*
 * Keeps the option selections of a price guide context consistent and triggers book value
 * recalculation after they change. The constructor registers this object with its context; each
 * data load attaches a property listener to every option, and a "selected" change runs the
 * requires/excludes/includes cascade, refreshes field visibility, then either calls the context's
 * update or recalculates locally and posts a RecalculateEvent on a private EventBus. A second
 * context can be attached as a proxy, and its selections are copied onto options with the same id
 * here. The isUpdatingOptions flag keeps option changes made by the cascade from starting a
 * cascade of their own.
 */
package com.oblato.vadroid.appraisal.priceguides;

import android.util.Log;

import com.google.common.collect.Sets;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.oblato.vadroid.gen.priceguides.PricingFieldDC;
import com.oblato.vadroid.gen.priceguides.PricingOptionDC;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.model.priceguides.PricingOption;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Set;

/**
 * Handles the logic for recalculating the value of an appraisal.  Extend with guide-specific
 * logic.  This class monitors itself on available PricingOptions in the PriceGuideContext, but
 * can mimic the choice model for the context on another guide.
 */
public abstract class PricingConfigurator implements PriceGuideContext.DataListener {
	private static final String TAG = "PricingConfigurator";

	private PriceGuideContext context;
	private EventBus eventBus;
	/**
	 * Null means completeness has not been cached; isComplete() returns this value when it is set,
	 * and clearCachedValues() resets it to null.
	 */
	private Boolean isComplete;
	/**
	 * Context whose selections are mirrored into this one; null when no proxy is set.
	 */
	private PriceGuideContext proxy;
	private PriceGuideContext.DataListener proxyListener;
	private PropertyChangeListener optionChangeListener;
	private PropertyChangeListener proxyOptionChangeListener;
	private boolean isValid;
	// This is a temporary internal switch to prevent "update" from getting called all the time
	private boolean isUpdatingOptions;

	public PricingConfigurator(PriceGuideContext context) {
		this.context = context;
		eventBus = new EventBus();

		// Registered on every option of this context in onDataLoaded and removed in
		// onDataUnloaded, so it follows each load and unload.
		optionChangeListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				PricingOption option = (PricingOption) event.getSource();
				String propertyName = event.getPropertyName();
				Object oldValue = event.getOldValue();
				Object newValue = event.getNewValue();

				onOptionChange(option, propertyName, oldValue, newValue);
			}
		};

		// Registered on proxy options for "selected" only, so any selection change on the proxy is
		// copied straight across.
		proxyOptionChangeListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				PricingOption option = (PricingOption) event.getSource();
				onProxySelectionChange(option);
			}
		};

		// Placed on the proxy context so the per-option proxy listeners are detached and
		// re-attached as the proxy's data is unloaded and loaded; loading and cancel events need
		// no action.
		proxyListener = new PriceGuideContext.DataListener() {
			@Subscribe
			@Override
			public void onDataLoaded(PriceGuideContext.DataLoadedEvent event) {
				onProxyDataLoaded(event);
			}

			@Subscribe
			@Override
			public void onDataUnloaded(PriceGuideContext.DataUnloadedEvent event) {
				onProxyDataUnloaded(event);
			}

			@Override
			public void onDataLoading(PriceGuideContext.DataLoadingEvent event) {
			}

			@Override
			public void onDataCancelled(PriceGuideContext.DataCancelledEvent event) {
			}
		};

		// A null context is only logged here, but the data handlers read the context without a
		// null check.
		if (context != null) {
			context.addListener(this);
		} else {
			Log.w(TAG, "Got a null context, there's no way to know what type of guide this is.");
		}
	}

	/**
	 * Clears the proxy first, which detaches every proxy listener, then unregisters from the own
	 * context; the option listeners on this context are removed only by onDataUnloaded.
	 */
	public void destroy() {
		setProxyContext(null);
		if (context != null) {
			context.removeListener(this);
		}
	}

	public PriceGuideContext getContext() {
		return context;
	}


	/**
	 * Listener for book value recalculations.
	 */
	public static interface RecalculateListener {
		public void onRecalculate(RecalculateEvent event);
	}

	/**
	 * Event for book value recalculations.
	 */
	public class RecalculateEvent {
	}

	public void addListener(RecalculateListener listener) {
		eventBus.register(listener);
	}
	
	public void removeListener(RecalculateListener l) {
		eventBus.unregister(l);
	}
	
	public void onOptionChange(PricingOption source, String propertyName, Object oldValue, Object newValue) {
		// Old and new values are unboxed into boolean parameters, so a "selected" change must
		// carry non-null Booleans.
		if ("selected".equals(propertyName) && !isUpdatingOptions) {
				onOptionSelectionChange(source, (Boolean) oldValue, (Boolean) newValue);
		}
	}

	/*****************
	 * Proxy handling
	 */

	/**
	 * Call this method to set up this pricing configurator as a proxy to another properly set up
	 * pricing configurator on another context.
	 */
	public void setProxyContext(PriceGuideContext proxy) {
		// The old proxy's listeners are removed from its current options before the field is
		// replaced, since removeProxyListeners reads options from the context passed in.
		if (this.proxy != null) {
			removeProxyListeners(this.proxy);
			this.proxy.removeListener(proxyListener);
		}
		this.proxy = proxy;

		if (proxy != null) {
			addProxyListeners(proxy);
			proxy.addListener(proxyListener);
			// Copies every current proxy selection at once, so both contexts agree without waiting
			// for the next proxy change.
			for (PricingOption o : proxy.getOptions()) {
				onProxySelectionChange(o);
			}
		}
	}

	@Override
	public void onDataUnloaded(PriceGuideContext.DataUnloadedEvent event) {
		// Must run before the context drops its options; otherwise the old option objects keep
		// calling back into this configurator.
		for (PricingOption option : context.getOptions()) {
			option.removePropertyChangeListener(optionChangeListener);
		}
	}

	@Override
	public void onDataCancelled(PriceGuideContext.DataCancelledEvent event) {
	}

	@Override
	public void onDataLoading(PriceGuideContext.DataLoadingEvent event) {
	}

	/** PROXY STUFF **/

	public void onProxyDataUnloaded(PriceGuideContext.DataUnloadedEvent event) {
		removeProxyListeners(proxy);
	}

	public void onProxyDataLoaded(PriceGuideContext.DataLoadedEvent event) {
		addProxyListeners(proxy);
	}

	private void addProxyListeners(PriceGuideContext proxy) {
		for (PricingOption option : proxy.getOptions()) {
			option.addPropertyChangeListener("selected", proxyOptionChangeListener);
		}
	}

	private void removeProxyListeners(PriceGuideContext proxy) {
		for (PricingOption option : proxy.getOptions()) {
			option.removePropertyChangeListener("selected", proxyOptionChangeListener);
		}
	}

	/**
	 * If the proxied context's options change, update this context to match.
	 */
	private void onProxySelectionChange(PricingOption option) {
		// Matching is by option id; proxy options with no counterpart here are ignored.
		PricingOptionDC thisOption = context.getOption(option.getId());
		if (thisOption != null) {
			thisOption.setSelected(option.getSelected());
		}
	}

	/**
	 * Resolves ids to this context's options, skipping unknown ids; a null id collection yields an
	 * empty set, and duplicate ids collapse into one entry.
	 */
	private Set<PricingOption> getOptions(Collection<String> ids) {
		Set<PricingOption> options = Sets.newHashSet();

		if (ids != null) {
			for (String id : ids) {
				if (context.getOption(id) != null) {
					options.add(context.getOption(id));
				}
			}
		}
		return options;
	}
	
	/**
	 * Some options excluded or must be co-included with each other. Handle it.
	 */
	public void onOptionSelectionChange(PricingOption pricingOption, boolean oldValue, boolean newValue) {
		// Optimize to prevent constant recalculation
		isUpdatingOptions = true;
		clearCachedValues();
		
		pricingOption.setIsDefaultValue(false);
		
		// Reads the option's current state rather than newValue. Example: selecting A with
		// requires [B] and excludes [C] selects B and clears C; deselecting A clears options that
		// require A, options A includes, and options that include A.
		if (pricingOption.getSelected()) {
			context.setOptions(getOptions(pricingOption.getRequires()), true);
			context.setOptions(getOptions(pricingOption.getExcludes()), false);
			context.setOptions(getOptions(pricingOption.getIncludes()), true, true);
			context.setOptions(getOptions(pricingOption.getPackageIncludes()), true);
			context.setOnlyOneOption(getOptions(pricingOption.getRequireOneOf()), true);
		} else {
			context.setOptions(context.getRequiredBy(pricingOption), false);
			context.setOptions(getOptions(pricingOption.getIncludes()), false);
			context.setOptions(context.getIncludedBy(pricingOption), false);
		}

		// Cached completeness was cleared above, so isComplete() here reads the selections left
		// after the cascade.
		updateFieldVisibility();

		// The option must have a field, since its postback flag is read without a null check.
		PricingFieldDC f = pricingOption.getField();

		try {
			// Postback fields send the change through the context's update; other fields
			// recalculate locally and post a RecalculateEvent.
			if (f.getRequiresPostback()) {
				context.update();
			} else {
				recalculate();
			}
		} catch (PriceGuideException e) {
			Log.e(TAG, "Error updating price guide", e);
		}

		isUpdatingOptions = false;
	}
	
	private void clearCachedValues() {
		isComplete = null;
	}
	
	@Subscribe
	@Override
	public void onDataLoaded(PriceGuideContext.DataLoadedEvent event) {
		// Cache is cleared before visibility is computed so completeness reflects the newly loaded
		// fields.
		clearCachedValues();
		updateFieldVisibility();
		for (PricingOption option : context.getOptions()) {
			option.addPropertyChangeListener(optionChangeListener);
		}
		
		try {
			recalculate();
		} catch (PriceGuideException e) {
			Log.e(TAG, "Error calculating book value");
		}
	}

	public boolean fieldHasValue(PricingField field) {
		boolean result = false;
		// ORs the selection of every option, so a field with no options has no value.
		for (PricingOption option : field.getOptions()) {
			result |= option.getSelected();
		}
		return result;
	}

	public boolean isComplete() {
		// Example: a required field X with no selected option makes this false even when every
		// optional field is filled; null fields count as complete.
		if (isComplete == null) {
			if (context.getFields() == null) {
				return true;
			}
			
			for (PricingField field : context.getFields()) {
				if (field.getRequired()) {
					if (!fieldHasValue(field)) {
						return false;
					}
				}
			}
			
			return true;
		} else {
			return isComplete;
		}
	}
	
	public boolean isValid() {
		return isValid;
	}
	
	public void setValid(boolean valid) {
		isValid = valid;
	}

	/**
	 * Recalculate the book value, then post to the eventbus
	 */
	public void recalculate() throws PriceGuideException {
		// The event is posted only after the book value is recalculated, so listeners read the new
		// value; if recalculateBookValue throws, no event is posted.
		recalculateBookValue();
		eventBus.post(new RecalculateEvent());
	}
	
	protected abstract void recalculateBookValue() throws PriceGuideException;
	
	private void updateFieldVisibility() {
		boolean isComplete = isComplete();
		for (PricingField field : context.getFields()) {
			// All fields are shown once every required field has a value; before that, only
			// required fields are shown.
			field.setVisible(isComplete || field.getRequired());
		}
	}
}
