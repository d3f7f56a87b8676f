/*
 * Wraps a generated inventory record with calculated, display-bound properties for pricing, profit
 * and disposition, plus null-tolerant shortcuts into the attached vehicle. Price is read as the
 * pending price when one is set, otherwise the list price, and every price or profit write lands
 * in the pending price only. Profit and the pending-price flag and delta are all derived from that
 * price, list price and unit cost. Each constructor calls init last, so the change-event wiring
 * exists for records built empty, from a vehicle, or from a parcel.
 */
package com.oblato.vadroid.model.inventory;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.oblato.vadroid.data.EventPump;
import com.oblato.vadroid.gen.inventory.InventoryRecordDC;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.dchelper.ExitStrategyTypeUtil;
import com.oblato.vadroid.util.dchelper.NewUsedUtil;
import com.oblato.vadroid.view.BoundField;
import com.oblato.vadroid.view.formatters.CurrencyFormatter;
import com.oblato.vadroid.view.formatters.Formatter;

import org.apache.commons.lang3.ObjectUtils;

public class InventoryRecord extends InventoryRecordDC {

	/**
	 * Initialized before any constructor body runs, so init can use it in all three constructors;
	 * transient keeps it out of Java serialization.
	 */
	private transient EventPump eventPump = new EventPump();

    public InventoryRecord() {
        init();
    }

	public InventoryRecord(Vehicle vehicle) {
		setVehicle(vehicle);
		init();
	}

	/**
	 * Pairs each calculated property with the stored properties its getter reads: price from
	 * pendingPrice and listPrice, profit from unitCost and price, hasPendingPrice from
	 * pendingPrice and listPrice, pendingPriceDelta from pendingPrice and price.
	 */
	private void init() {
		// Anybody caring about profit has change events on unitCost or price field
		eventPump.pumpEvents(this, "price", this, "pendingPrice", "listPrice")
				.pumpEvents(this, "profit", this, "unitCost", "price")
				.pumpEvents(this, "hasPendingPrice", this, "pendingPrice", "listPrice")
				.pumpEvents(this, "pendingPriceDelta", this, "pendingPrice", "price");
	}

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<InventoryRecord> CREATOR = new Parcelable.Creator<InventoryRecord>() {
        @Override
        public InventoryRecord createFromParcel(Parcel in) {return new InventoryRecord(in);}

        @Override
        public InventoryRecord[] newArray(int size) {return new InventoryRecord[size];}
    };

	public InventoryRecord(Parcel in) {
		super(in);
		init();
	}

	/**
	 * True when either the status is USER_DELETED or the deleted flag is set.
	 */
	public boolean isActuallyDeleted() {
		return this.getStatus() == InventoryStatus.USER_DELETED
				|| this.getDeleted();
	}

	// *******************
	// Calculated properties
	// *******************

	@BoundField(formatter = CurrencyFormatter.class)
    public Double getProfit() {
	    // Price minus unit cost, where price may be the pending price: a price of 20000 and a unit
	    // cost of 18500 give 1500.
	    return NumberHelper.subIf(getPrice(), getUnitCost());
    }
    
	@BoundField
	public void setProfit(Double profit) {
	    // Editing profit sets the pending price to unit cost plus profit, e.g. a profit of 1500 on
	    // a cost of 18500 gives 20000; list price is left unchanged.
	    setPrice(NumberHelper.addIf(getUnitCost(), profit));
    }
    
	@BoundField(formatter = CurrencyFormatter.class)
	@Override
	public Double getUnitCost() {
		// Overridden only to attach the currency formatter binding.
		return super.getUnitCost();
	}
	
	@BoundField(formatter = CurrencyFormatter.class)
	@Override
	public Integer getCompareToPrice() {
		return super.getCompareToPrice();
	}

	// ****** Pending price ************************************

    @BoundField(formatter = CurrencyFormatter.class)
    public Double getPrice() {
        // Pending price wins over list price: with list 21000 and pending 20000 the price is
        // 20000; with no pending price it is 21000.
        if (getPendingPrice() != null)
            return getPendingPrice();
        else
            return getListPrice();
    }

    public void setPrice(Double price) {
        // Writes only the pending price, so the list price stays the reference for hasPendingPrice
        // and the delta.
        setPendingPrice(price);
    }

    @BoundField
	public boolean getHasPendingPrice() {
		// A pending price equal to the list price counts as no pending price.
		return (getPendingPrice() != null &&
            !ObjectUtils.equals(getPendingPrice(), getListPrice()));
	}

	/**
	 * The format prints an explicit sign: list 21000 and pending 20000 display as +1,000.
	 */
	@BoundField(format = "+#,###;-#,###")
	public Double getPendingPriceDelta() {
		//If the pending price is lower than the list price then the delta is positive
		return NumberHelper.subIf(getListPrice(), getPendingPrice());
	}

	// ****** End pending price ********************************

    @BoundField(formatter = DispositionFormatter.class)
	public Disposition getDisposition() {
        // Built fresh on every call, so callers must compare dispositions with equals rather than
        // by reference.
        return new Disposition(getNewUsed(), getExitStrategyType());
    }

    public void setDisposition(Disposition disposition) {
        Disposition currentDisposition = getDisposition();
        // Writes and fires only on a real change; the old value is captured before the two setters
        // so the event carries both old and new.
        if (!ObjectUtils.equals(currentDisposition, disposition)) {
            setNewUsed(disposition.newUsed);
            setExitStrategyType(disposition.type);
            firePropertyChange("disposition", currentDisposition, disposition);
        }
    }

	public static class Disposition {
        private NewUsed newUsed;
        private ExitStrategyType type;

        public Disposition(NewUsed newUsed, ExitStrategyType type) {
            this.newUsed = newUsed;
            this.type = type;
        }

		@Override
		public String toString() {
			return String.format("%s - %s", NewUsedUtil.getLabel(newUsed), ExitStrategyTypeUtil.getLabel(type));
		}

        @Override
        public boolean equals(Object other) {
            if (other instanceof Disposition) {
                Disposition that = (Disposition)other;
                // Compares both fields by reference.
                return that.newUsed == this.newUsed
                        && that.type == this.type;
            }
            else
                return false;
        }

        @Override
        public int hashCode() {
            // Packs the two serialized ordinals, e.g. 1 and 3 give 103; equal dispositions hold
            // the same field values and so hash the same.
            return newUsed.getSerializedOrdinal() * 100 + type.getSerializedOrdinal();
        }

        public NewUsed getNewUsed() {
            return newUsed;
        }

	}

    /**
     * Display-only: parse always returns null and there is no hint.
     */
    public static class DispositionFormatter implements Formatter<Disposition> {
        @Override
        public String format(Disposition value) {
            return value != null ? value.toString() : null;
        }

        @Override
        public String getHint(Disposition value) {
            return null;
        }

        @Override
        public Disposition parse(String displayValue) {
            return null;
        }
    }

    public String getBodyDescription(){
    	// Returns an empty string rather than null when the vehicle or its body is missing; the
    	// getters below follow the same guard.
    	if(this.getVehicle() != null && this.getVehicle().getBody() != null){
    		return this.getVehicle().getBody().getDescription();
    	}else{
    		return "";
    	}    	
    } 
    
    public String getExteriorColor(){
    	if(this.getVehicle() != null && this.getVehicle().getExterior() != null){
    		return this.getVehicle().getExterior().getColor();
    	}else{
    		return "";
    	}    	
    } 
    
    public String getDriveTrainDescription(){
    	if(this.getVehicle() != null && this.getVehicle().getDriveTrain() != null){
    		return this.getVehicle().getDriveTrain().getDescription();
    	}else{
    		return "";
    	}    	
    }
    
    public String getEngineDescription(){
    	if(this.getVehicle() != null && this.getVehicle().getEngine() != null){
    		return this.getVehicle().getEngine().getDescription();
    	}else{
    		return "";
    	}    	
    } 
    
    public String getInteriorDescription(){
    	if(this.getVehicle() != null && this.getVehicle().getInterior() != null){
    		return this.getVehicle().getInterior().getDescription();
    	}else{
    		return "";
    	}    	
    }
    
    public String getTransmissionDescription(){
    	if(this.getVehicle() != null && this.getVehicle().getTransmission() != null){
    		return this.getVehicle().getTransmission().getDescription();
    	}else{
    		return "";
    	}    	
    } 

    public String getSeries() {
        // Joins series and detail with a space, e.g. "LX" and "Sport" give "LX Sport"; the detail
        // is dropped when empty and ignored entirely when the series is empty.
        if (this.getVehicle() != null && !TextUtils.isEmpty(this.getVehicle().getSeries())) {
            String series = this.getVehicle().getSeries();
            String seriesDetail = this.getVehicle().getSeriesDetail();
            return series + (!TextUtils.isEmpty(seriesDetail) ? " " + seriesDetail : "");
        }
        return "";
    }

    public boolean getIsLoaded() {
        return true;
    }
}
