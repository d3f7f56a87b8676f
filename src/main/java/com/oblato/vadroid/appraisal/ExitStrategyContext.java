/*
 * Keeps an appraisal's value, one exit strategy's profit objective and the derived asking price
 * consistent, where the asking price is value plus the strategy's additional costs plus profit.
 * Setters and cost changes adjust either value or profit depending on which field
 * getCalculationLockedField reports as locked. They write back through setAppraisedValue and
 * setStrategyProfitObjective. The constructor listens to the appraisal's value and to each cost's
 * cost property and registers an EventPump; detach removes both. internalChange stops the context
 * from reacting to value changes it made itself.
 */
package com.oblato.vadroid.appraisal;

import com.oblato.vadroid.appraisal.model.LockedField;
import com.oblato.vadroid.data.EventPump;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalCost;
import com.oblato.vadroid.model.appraisals.AppraisalExitStrategy;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.inventory.ExitStrategyType;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public abstract class ExitStrategyContext extends ObservableBean implements PropertyChangeListener
{
	protected AppraisalExitStrategy strategy;
	protected Appraisal appraisal;
	protected EventPump eventPump;
	
	/**
	 * Chooses what addCost adjusts when the asking price is locked: true lowers the profit, false
	 * lowers the appraised value.
	 */
	private boolean applyChangeToProfit = true;
	
	/**
	 * True only while setAppraisedValue writes the appraisal, so propertyChange ignores the value
	 * event caused by that write.
	 */
	private boolean internalChange = false;
	
	public ExitStrategyContext(Appraisal appraisal, ExitStrategyType type, boolean applyChangeToProfit)
	{
		this.appraisal = appraisal;
		strategy = appraisal.getExitStrategy(type);
		this.applyChangeToProfit = applyChangeToProfit;
		
		// The registrations link property names of this bean with properties of this bean, the
		// appraisal or the strategy. They mirror how the getters depend on each other: lockedField
		// and askingPrice on value and profit, the three lock flags on lockedField, value on the
		// appraisal and profit on the strategy.
		eventPump = new EventPump()
						.pumpEvents(this, "lockedField", this, "profitObjective", "value") 
						.pumpEvents(this, "appraisalValueLocked", this, "lockedField")
						.pumpEvents(this, "profitObjectiveLocked", this, "lockedField")
						.pumpEvents(this, "askingPriceLocked", this, "lockedField")
						.pumpEvents(this, "value", appraisal, "value")
						.pumpEvents(this, "profitObjective", strategy, "profitObjective")
						.pumpEvents(this, "askingPrice", this, "profitObjective", "value");
		
		// Balanced by detach, which removes the same cost and value listeners.
		addListeners();
	}
	
	public void detach()
	{
		eventPump.detach();
		removeListeners();
	}
	
	@BoundField(formatter=CurrencyFormatter.class)
	public Integer getValue()
	{
		// The appraisal stores a Double, which is rounded here to whole currency units for
		// binding.
		return roundDouble(appraisal.getValue());
	}
	
	public void setValue(Integer newValue)
	{
		Integer currentValue = getValue();
		setValue(newValue, currentValue);
	}
	
	/**
	 * Takes the current value explicitly because onValueChanged calls it after the appraisal
	 * already holds the new value. For example, with the asking price locked, a value change from
	 * 10000 to 10500 with profit 2000 gives profit 1500, so the asking price is unchanged. In
	 * other lock states the profit is written back as it was.
	 */
	protected void setValue(Integer newValue, Integer currentValue)
	{
		if(ObjectUtils.notEqual(newValue, currentValue))
		{
			Integer newProfit = getProfitObjective();
			LockedField lockedField = LockedField.fromString(getCalculationLockedField());
			if (lockedField == LockedField.ASKING_PRICE)
			{
				newProfit = NumberHelper.subIf(newProfit, NumberHelper.subIf(newValue, currentValue)); // As the value increases, the profit margin decreases
			}
			
			setAppraisedValue(newValue);
			setStrategyProfitObjective(newProfit);
		}
	}
	
	@BoundField(formatter=CurrencyFormatter.class)
	public Integer getProfitObjective()
	{
		return roundDouble(strategy.getProfitObjective());
	}
	
	public void setProfitObjective(Integer newProfit)
	{
		Integer currentProfit = getProfitObjective();
		if(ObjectUtils.notEqual(newProfit, currentProfit))
		{
			Integer newValue = getValue();
			LockedField lockedField = LockedField.fromString(getCalculationLockedField());
			if (lockedField == LockedField.ASKING_PRICE)
			{
				// Mirror of setValue: with the asking price locked, raising the profit by 300
				// lowers the value by 300.
				newValue = NumberHelper.subIf(newValue, NumberHelper.subIf(newProfit, currentProfit));
			}
			setAppraisedValue(newValue);
			setStrategyProfitObjective(newProfit);
		}
	}

	protected void setStrategyProfitObjective(Integer profit)
	{
		Double value = (profit != null) ? Double.valueOf(profit) : null;
        strategy.setProfitObjective(value);
	}

	/**
	 * Calculate the appraisal's asking price based on its value, profit objective, and Additional Costs.
	 */
	@BoundField(formatter = CurrencyFormatter.class)
	public Integer getAskingPrice()
	{
		// Null when either value or profit is missing; for example, value 10000, costs 500 and
		// profit 2000 give 12500.
		if(getValue() != null && getProfitObjective() != null) {
			return NumberHelper.addIf(getValue(), getAdditionalCosts(), getProfitObjective());
		}
		return null;
	}

	@BoundField(formatter = CurrencyFormatter.class)
	public void setAskingPrice(Integer price)
	{
		setAskingPrice(price, true);
	}

	/**
	 * If autofillPrice is false, the lock-based rule applies even when profit is null. With profit
	 * locked or no lock, profit is kept and value becomes price minus profit minus costs;
	 * otherwise value is kept and profit absorbs the change. For example, price 13000 with profit
	 * locked at 2000 and costs 500 gives value 10500. When autofilling with no profit yet, value
	 * is kept and profit is derived.
	 */
	protected void setAskingPrice(Integer price, boolean autofillPrice)
	{
		Integer old = getAskingPrice();
		if (ObjectUtils.notEqual(price, old))
		{
			Integer value, profit;
			LockedField lockedField = LockedField.fromString(getCalculationLockedField());
			if (!autofillPrice || getProfitObjective() != null)
			{
				if (lockedField == null || lockedField == LockedField.PROFIT_OBJECTIVE)
				{
					profit = getProfitObjective();
					value = NumberHelper.subIf(price, profit, getAdditionalCosts());
				}
				else
				{
					value = getValue();
					profit = NumberHelper.subIf(price, getValue(), getAdditionalCosts());
				}
			}
			else
			{
				value = getValue();
				profit = NumberHelper.subIf(price, value, getAdditionalCosts());
			}

			setAppraisedValue(value);
			setStrategyProfitObjective(profit);
		}
	}

	public Integer getAdditionalCosts()
	{
		// Stays null when no cost has an amount; for example, 199.6 and 100.0 sum to 299.6, which
		// is rounded to 300.
		Double sum = null;

		for (AppraisalCost cost : strategy.getCosts())
		{
			if (cost.getCost() != null)
			{
				if (sum == null)
				{
					sum = cost.getCost();
				}
				else
				{
					sum += cost.getCost();
				}
			}
		}

		return roundDouble(sum);
	}

	protected Integer roundDouble(Double value)
	{
		// Math.round rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2.
		return (value != null) ? (int)Math.round(value) : null;
	}
	
	public List<AppraisalCost> getCosts()
	{
		return strategy.getCosts();
	}
	
	@BoundField
	public String getLockedField()
	{
		String lockedField = null;
		// Locking applies only when value, profit and asking price are all present; then an unset
		// lock defaults to the profit objective, otherwise null is returned.
		if (canLockFields())
		{
			lockedField = appraisal.getLockedField();
			if (lockedField == null)
			{
				lockedField = LockedField.PROFIT_OBJECTIVE.toString();
			}
		}
		return lockedField;
	}
	
	protected String getCalculationLockedField()
	{
		// The setters and addCost read the lock through this method, so a subclass that overrides
		// it changes the calculations without changing the bound lockedField property.
		return getLockedField();
	}
	
	@BoundField
	public void setLockedField(String locked)
	{
	    // A lock request made while value, profit or asking price is missing is stored as null.
	    if (!canLockFields())
	    {
	        locked = null;
	    }
		// The old value in the event is the effective lock, which may be the profit objective
		// default rather than the stored null.
		String current = getLockedField();
		appraisal.setLockedField(locked);
		firePropertyChange("lockedField", current, locked);
	}
	
	protected boolean canLockFields()
	{
		return getValue() != null && getProfitObjective() != null && getAskingPrice() != null;
	}
	
	@BoundField
	public boolean isAppraisalValueLocked()
	{
		return isLockEnabled() && calcFieldLocked(LockedField.APPRAISAL_VALUE);
	}
	
	@BoundField
	public boolean isProfitObjectiveLocked()
	{
		return isLockEnabled() && calcFieldLocked(LockedField.PROFIT_OBJECTIVE);
	}
	
	@BoundField
	public boolean isAskingPriceLocked()
	{
		return isLockEnabled() && calcFieldLocked(LockedField.ASKING_PRICE);
	}
	
	private boolean calcFieldLocked(LockedField field)
	{
		return canLockFields() && field.toString().equals(getLockedField());
	}
	
	private boolean isLockEnabled()
	{
		// Locking is disabled only for completed appraisals whose source is an appraisal or a
		// lease return.
		final boolean isAppraisalSource = appraisal.getSource() == AppraisalSource.APPRAISAL || appraisal.getSource() == AppraisalSource.LEASE_RETURN;
		final boolean appraisalCompleted = appraisal.getStatus() == AppraisalStatus.COMPLETED;

		return !isAppraisalSource || !appraisalCompleted;
	}
	
	public void addCost(double change)
	{
		LockedField lockedField = LockedField.fromString(getCalculationLockedField());
		// With no lock reported, a cost change goes to profit, as if the appraisal value were
		// locked.
		lockedField = lockedField == null ? LockedField.APPRAISAL_VALUE : lockedField;
		
		// Both branches keep the asking price unchanged: a cost rise of 200 lowers either value or
		// profit by 200; for example, with profit locked, value 10000 becomes 9800.
		if ((lockedField == LockedField.PROFIT_OBJECTIVE || (lockedField == LockedField.ASKING_PRICE && !applyChangeToProfit)) && getValue() != null)
		{
			setAppraisedValue((int)Math.round(getValue() - change));
		}
		else if ((lockedField == LockedField.APPRAISAL_VALUE || (lockedField == LockedField.ASKING_PRICE && applyChangeToProfit)) && getProfitObjective() != null)
		{
			setStrategyProfitObjective((int)Math.round(getProfitObjective() - change));
		}
	}

	protected void setAppraisedValue(Integer value)
	{
		// Set around the write so the resulting appraisal value event does not reach
		// onValueChanged, which would re-run the lock adjustment for a change this class already
		// accounted for.
		internalChange = true;
		Double dvalue = (value != null) ? Double.valueOf(value) : null;
		appraisal.setValue(dvalue);
		internalChange = false;
	}
	

	//#######################################################
	//#                LISTENER METHODS
	//#######################################################
	
	protected void addListeners()
	{
		List<AppraisalCost> costs = strategy.getCosts();
		
		if(costs != null)
		{
			for(AppraisalCost cost : costs)
			{
				cost.addPropertyChangeListener("cost", this);
			}
		}
		
		appraisal.addPropertyChangeListener("value",this);
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		Object source = evt.getSource();
		
		if(source instanceof AppraisalCost)
		{
			onPriceChangeEvent(evt);
		}
		else if(source instanceof Appraisal)
		{
			// Only value changes made outside this context reach onValueChanged.
			if("value".equals(evt.getPropertyName()) && !internalChange) {
				onValueChanged(evt);
			}
		}
	}
	
	protected void onPriceChangeEvent(PropertyChangeEvent evt)
	{
		// A null cost counts as 0, so a cost going from null to 250 gives a change of 250.
		Double oldPrice = evt.getOldValue() != null ? (Double)evt.getOldValue() : 0.0;
		Double newPrice = evt.getNewValue() != null ? (Double)evt.getNewValue() : 0.0;
		
		Double diff = newPrice - oldPrice;
		
		if(diff != 0.0)
		{
			addCost(diff);
		}
	}

	protected void onValueChanged(PropertyChangeEvent evt)
	{
		// Uses the event's old value because the appraisal already holds the new one, so getValue
		// would return the new amount.
		Integer newValue = roundDouble((Double)evt.getNewValue());
		Integer oldValue = roundDouble((Double)evt.getOldValue());
		setValue(newValue, oldValue);
	}
	
	protected void removeListeners()
	{
		List<AppraisalCost> costs = strategy.getCosts();
		
		if(costs != null)
		{
			for(AppraisalCost cost : costs)
			{
				cost.removePropertyChangeListener("cost", this);
			}
		}
		
		appraisal.removePropertyChangeListener("value", this);
	}
	
	/**
	 * Fill in any values that may be missing based on the values
	 * that are entered initially.
	 */
	protected void fillMissingValues()
	{
		// Fill in missing values to make sure anything that has
		// a null value gets set to a real value.
		Integer currentValue = getValue();
		Integer currentProfit = getProfitObjective();
		Integer currentPrice = getAskingPrice();
		Integer additionalCosts = getAdditionalCosts();
		// Derives whichever of value or profit is missing from the asking price, as price minus
		// costs minus the known amount.
		if (currentValue == null && currentProfit != null && currentPrice != null)
		{
			currentValue = NumberHelper.subIf(currentPrice, additionalCosts, currentProfit);
			setAppraisedValue(currentValue);
		}
		else if (currentValue != null && currentProfit == null && currentPrice != null)
		{
			currentProfit = NumberHelper.subIf(currentPrice, additionalCosts, currentValue);
			setStrategyProfitObjective(currentProfit);
		}
	}

	public ExitStrategyType getStrategyType()
	{
		return strategy.getExitStrategyType();
	}
}
