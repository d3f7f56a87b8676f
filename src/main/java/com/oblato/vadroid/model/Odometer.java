/*
 * Carries an odometer reading with its mileage unit, either as new instances or as one shared
 * static instance that the fly methods overwrite and return. The HasOdometer overloads copy the
 * reading and unit out of any object that exposes them. Equality compares reading and unit, and
 * two nulls count as a match.
 */
package com.oblato.vadroid.model;

import com.oblato.vadroid.model.vehicle.MileageUnit;

import org.apache.commons.lang3.ObjectUtils;

public class Odometer {
    /**
     * Every fly call shares this one object and rewrites its fields, so a reference kept from an
     * earlier call takes on the newer values.
     */
    private static Odometer flyWeight = new Odometer();
    
    private MileageUnit unit;
    private Integer odometer;
    
    public static Odometer fly(HasOdometer hasOdometer){
        // A null source clears both fields, so no earlier reading carries over into the result.
        if(hasOdometer != null) {
            flyWeight.setOdometer(hasOdometer.getOdometer());
            flyWeight.setUnit(hasOdometer.getOdometerUom());
        } else {
            flyWeight.setOdometer(null);
            flyWeight.setUnit(null);
        }
        
        return flyWeight;
    }
    
    public static Odometer fly(MileageUnit unit, Integer odometer){
        flyWeight.setUnit(unit);
        flyWeight.setOdometer(odometer);
        
        return flyWeight;
    }
    
    public Odometer(){
    
    }
    
    /**
     * Unlike fly, this dereferences hasOdometer directly, so passing null throws
     * NullPointerException.
     */
    public Odometer(HasOdometer hasOdometer){
        this(hasOdometer.getOdometerUom(), hasOdometer.getOdometer());
    }
    
    public Odometer(MileageUnit unit, Integer odometer){
        this.unit = unit;
        this.odometer = odometer;
    }
    
    public MileageUnit getUnit() {
        return unit;
    }
    
    public void setUnit(MileageUnit unit) {
        this.unit = unit;
    }
    
    public Integer getOdometer() {
        return odometer;
    }
    
    public void setOdometer(Integer odometer) {
        this.odometer = odometer;
    }
    
    @Override
    public boolean equals(Object object){
        if(object == this){
            return true;
        }
        
        if(object == null || !(object instanceof Odometer)){
            return false;
        }
        
        Odometer otherOdometer = (Odometer)object;
        
        // ObjectUtils.equals is null-safe, so new Odometer() equals any other instance whose two
        // fields are both null.
        if(!ObjectUtils.equals(otherOdometer.getOdometer(), getOdometer())){
            return false;
        }
        
        if(!ObjectUtils.equals(otherOdometer.getUnit(), getUnit())){
            return false;
        }
        
        return true;
    }
}
