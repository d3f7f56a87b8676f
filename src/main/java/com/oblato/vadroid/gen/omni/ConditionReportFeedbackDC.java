/*
 * Holds thirteen nullable true/false flags for condition-report feedback, filled either by Gson
 * from the JSON keys named in the @SerializedName annotations or from an Android Parcel. Each
 * setter compares the new value with the old one using ObjectUtils.equals. Only when they differ
 * does it store the value and call firePropertyChange from ObservableBean with the property name,
 * so observers hear about real changes only. equals and hashCode both cover all thirteen fields.
 * writeToParcel and the Parcel constructor must visit the fields in one identical sequence,
 * because a Parcel is read back by position, not by name.
 */
package com.oblato.vadroid.gen.omni;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblato.vadroid.data.ObservableBean;
import com.oblato.vadroid.util.ParcelableHelper;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ConditionReportFeedbackDC extends ObservableBean implements Parcelable{
/**
 * Boxed Boolean rather than boolean, so a key missing from the JSON leaves null, a third state
 * distinct from false; every field in this class follows the same rule.
 */
@SerializedName("Grade")
private Boolean grade;
@SerializedName("GeneralCondition")
private Boolean generalCondition;
@SerializedName("BodyCondition")
private Boolean bodyCondition;
@SerializedName("ChassisCondition")
private Boolean chassisCondition;
@SerializedName("DriveTrainCondition")
private Boolean driveTrainCondition;
@SerializedName("EquipmentCondition")
private Boolean equipmentCondition;
@SerializedName("TitleCondition")
private Boolean titleCondition;
@SerializedName("WheelsCondition")
private Boolean wheelsCondition;
@SerializedName("PreviouslyCanadian")
private Boolean previouslyCanadian;
@SerializedName("Photos")
private Boolean photos;
@SerializedName("DamageDescription")
private Boolean damageDescription;
@SerializedName("DamageLocation")
private Boolean damageLocation;
@SerializedName("DamageEstimate")
private Boolean damageEstimate;
/**
 * No-arg constructor; every flag starts as null until Gson or a setter assigns it.
 */
public ConditionReportFeedbackDC() {
}
public Boolean getGrade() {
return grade;
}
public void setGrade(Boolean newValue) {
Boolean oldValue = this.grade;
// ObjectUtils.equals treats two nulls as equal, so setGrade(null) on a fresh object changes
// nothing and fires no event, while going from null to TRUE fires with old value null and new
// value TRUE.
if (!ObjectUtils.equals(oldValue, newValue)) {
this.grade = newValue;
// The string passed here is the name listeners receive; it has to stay in step with the property
// if either is renamed, and each setter below passes its own lower-camel name the same way.
firePropertyChange("grade", oldValue, newValue);
}
}
public Boolean getGeneralCondition() {
return generalCondition;
}
public void setGeneralCondition(Boolean newValue) {
Boolean oldValue = this.generalCondition;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.generalCondition = newValue;
firePropertyChange("generalCondition", oldValue, newValue);
}
}
public Boolean getBodyCondition() {
return bodyCondition;
}
public void setBodyCondition(Boolean newValue) {
Boolean oldValue = this.bodyCondition;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.bodyCondition = newValue;
firePropertyChange("bodyCondition", oldValue, newValue);
}
}
public Boolean getChassisCondition() {
return chassisCondition;
}
public void setChassisCondition(Boolean newValue) {
Boolean oldValue = this.chassisCondition;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.chassisCondition = newValue;
firePropertyChange("chassisCondition", oldValue, newValue);
}
}
public Boolean getDriveTrainCondition() {
return driveTrainCondition;
}
public void setDriveTrainCondition(Boolean newValue) {
Boolean oldValue = this.driveTrainCondition;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.driveTrainCondition = newValue;
firePropertyChange("driveTrainCondition", oldValue, newValue);
}
}
public Boolean getEquipmentCondition() {
return equipmentCondition;
}
public void setEquipmentCondition(Boolean newValue) {
Boolean oldValue = this.equipmentCondition;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.equipmentCondition = newValue;
firePropertyChange("equipmentCondition", oldValue, newValue);
}
}
public Boolean getTitleCondition() {
return titleCondition;
}
public void setTitleCondition(Boolean newValue) {
Boolean oldValue = this.titleCondition;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.titleCondition = newValue;
firePropertyChange("titleCondition", oldValue, newValue);
}
}
public Boolean getWheelsCondition() {
return wheelsCondition;
}
public void setWheelsCondition(Boolean newValue) {
Boolean oldValue = this.wheelsCondition;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.wheelsCondition = newValue;
firePropertyChange("wheelsCondition", oldValue, newValue);
}
}
public Boolean getPreviouslyCanadian() {
return previouslyCanadian;
}
public void setPreviouslyCanadian(Boolean newValue) {
Boolean oldValue = this.previouslyCanadian;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.previouslyCanadian = newValue;
firePropertyChange("previouslyCanadian", oldValue, newValue);
}
}
public Boolean getPhotos() {
return photos;
}
public void setPhotos(Boolean newValue) {
Boolean oldValue = this.photos;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.photos = newValue;
firePropertyChange("photos", oldValue, newValue);
}
}
public Boolean getDamageDescription() {
return damageDescription;
}
public void setDamageDescription(Boolean newValue) {
Boolean oldValue = this.damageDescription;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.damageDescription = newValue;
firePropertyChange("damageDescription", oldValue, newValue);
}
}
public Boolean getDamageLocation() {
return damageLocation;
}
public void setDamageLocation(Boolean newValue) {
Boolean oldValue = this.damageLocation;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.damageLocation = newValue;
firePropertyChange("damageLocation", oldValue, newValue);
}
}
public Boolean getDamageEstimate() {
return damageEstimate;
}
public void setDamageEstimate(Boolean newValue) {
Boolean oldValue = this.damageEstimate;
if (!ObjectUtils.equals(oldValue, newValue)) {
this.damageEstimate = newValue;
firePropertyChange("damageEstimate", oldValue, newValue);
}
}
@Override
public boolean equals(Object rhs) {
if (this == rhs) {
return true;
}
// instanceof rather than a class comparison, so a subclass instance can compare equal when all
// thirteen fields match; a null argument also lands here and returns false.
if (!(rhs instanceof ConditionReportFeedbackDC)) {
return false;
}
ConditionReportFeedbackDC rhsConditionReportFeedbackDC = (ConditionReportFeedbackDC)rhs;
// EqualsBuilder compares each pair with equals and treats two nulls as equal, so null and FALSE
// count as different values.
EqualsBuilder bldr = new EqualsBuilder();
bldr.append(this.grade, rhsConditionReportFeedbackDC.grade);
bldr.append(this.generalCondition, rhsConditionReportFeedbackDC.generalCondition);
bldr.append(this.bodyCondition, rhsConditionReportFeedbackDC.bodyCondition);
bldr.append(this.chassisCondition, rhsConditionReportFeedbackDC.chassisCondition);
bldr.append(this.driveTrainCondition, rhsConditionReportFeedbackDC.driveTrainCondition);
bldr.append(this.equipmentCondition, rhsConditionReportFeedbackDC.equipmentCondition);
bldr.append(this.titleCondition, rhsConditionReportFeedbackDC.titleCondition);
bldr.append(this.wheelsCondition, rhsConditionReportFeedbackDC.wheelsCondition);
bldr.append(this.previouslyCanadian, rhsConditionReportFeedbackDC.previouslyCanadian);
bldr.append(this.photos, rhsConditionReportFeedbackDC.photos);
bldr.append(this.damageDescription, rhsConditionReportFeedbackDC.damageDescription);
bldr.append(this.damageLocation, rhsConditionReportFeedbackDC.damageLocation);
bldr.append(this.damageEstimate, rhsConditionReportFeedbackDC.damageEstimate);
return bldr.isEquals();
}
@Override
public int hashCode() {
// Both seeds must be odd or lang3 throws IllegalArgumentException. Each append computes total =
// total * 127 + field hash, with null adding 0 and a Boolean adding its hashCode (1231 for TRUE,
// 1237 for FALSE); for example, grade = TRUE gives 655 * 127 + 1231 = 84416 after the first field.
HashCodeBuilder bldr = new HashCodeBuilder(655, 127);
bldr.append(this.grade);
bldr.append(this.generalCondition);
bldr.append(this.bodyCondition);
bldr.append(this.chassisCondition);
bldr.append(this.driveTrainCondition);
bldr.append(this.equipmentCondition);
bldr.append(this.titleCondition);
bldr.append(this.wheelsCondition);
bldr.append(this.previouslyCanadian);
bldr.append(this.photos);
bldr.append(this.damageDescription);
bldr.append(this.damageLocation);
bldr.append(this.damageEstimate);
return bldr.toHashCode();
}
@Override
public int describeContents() {
// Zero means the parcelled contents hold no file descriptors.
return 0;
}
@Override
public void writeToParcel(Parcel dest, int flags) {
// The order of these writes is the wire format: the Parcel constructor reads the same thirteen
// values in exactly this order. Adding, removing or reordering a field means changing both methods
// together; otherwise every later value is read into the wrong property.
ParcelableHelper.writeBoolean(dest, getGrade());
ParcelableHelper.writeBoolean(dest, getGeneralCondition());
ParcelableHelper.writeBoolean(dest, getBodyCondition());
ParcelableHelper.writeBoolean(dest, getChassisCondition());
ParcelableHelper.writeBoolean(dest, getDriveTrainCondition());
ParcelableHelper.writeBoolean(dest, getEquipmentCondition());
ParcelableHelper.writeBoolean(dest, getTitleCondition());
ParcelableHelper.writeBoolean(dest, getWheelsCondition());
ParcelableHelper.writeBoolean(dest, getPreviouslyCanadian());
ParcelableHelper.writeBoolean(dest, getPhotos());
ParcelableHelper.writeBoolean(dest, getDamageDescription());
ParcelableHelper.writeBoolean(dest, getDamageLocation());
ParcelableHelper.writeBoolean(dest, getDamageEstimate());
}
/**
 * Rebuilds an instance by reading values in write order. Each value goes through its setter, so
 * any non-null value read differs from the null starting field and triggers firePropertyChange
 * during construction, while nulls stay silent.
 */
protected ConditionReportFeedbackDC(Parcel in) {
setGrade(ParcelableHelper.readBoolean(in));
setGeneralCondition(ParcelableHelper.readBoolean(in));
setBodyCondition(ParcelableHelper.readBoolean(in));
setChassisCondition(ParcelableHelper.readBoolean(in));
setDriveTrainCondition(ParcelableHelper.readBoolean(in));
setEquipmentCondition(ParcelableHelper.readBoolean(in));
setTitleCondition(ParcelableHelper.readBoolean(in));
setWheelsCondition(ParcelableHelper.readBoolean(in));
setPreviouslyCanadian(ParcelableHelper.readBoolean(in));
setPhotos(ParcelableHelper.readBoolean(in));
setDamageDescription(ParcelableHelper.readBoolean(in));
setDamageLocation(ParcelableHelper.readBoolean(in));
setDamageEstimate(ParcelableHelper.readBoolean(in));
}
}
