/*
 * Extends the generated session data with a list of interstitials that the session takes over from
 * whatever context is assigned to it. Setting a context, including through the copy constructor,
 * first drains that context's interstitials into this list and logs a stack trace to Crashlytics
 * if the context is null. The list is parcelled after the superclass fields.
 */
package com.oblato.vadroid.model.enrollment;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblato.vadroid.gen.enrollment.SessionDC;
import com.oblato.vadroid.util.CrashlyticsHelper;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.ArrayList;
import java.util.List;

public class Session extends SessionDC {
	public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {

		@Override
		public Session createFromParcel(Parcel source) {
			return new Session(source);
		}

		@Override
		public Session[] newArray(int size) {
			return new Session[size];
		}
	};
	
	private List<Interstitial> interstitialList = new ArrayList<Interstitial>();

	public Session() {

	}

	public Session(Parcel parcel) {
		super(parcel);
		// The list is written last by writeToParcel, so it must be read only after the superclass
		// has consumed its fields.
		interstitialList = ParcelableHelper.readList(Interstitial.class.getClassLoader(), parcel, Interstitial.class);
	}
	
	/**
	 * Only the hash key and session GUID come from the old session; the interstitial list starts
	 * empty and is filled from the new context by setContext.
	 */
	public Session(Session oldSession, SessionContext sessionContext) {
		// moves over data from old session to new session
		// merge the elements from the interstitial lists
		setHashKey(oldSession.getHashKey());
		setSessionGuid(oldSession.getSessionGuid());
		setContext(sessionContext);
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		ParcelableHelper.writeList(dest, interstitialList);
	}
	
	@Override
	public void setContext(SessionContext value) {
		if (value == null){
			 CrashlyticsHelper.log("ERROR", "Session",
					 "Session context set to null.\n "+printStackTrace(Thread.currentThread().getStackTrace()));
		}
		// A null context is still stored after logging; moveContextInterstitials skips null.
		moveContextInterstitials(value);
		super.setContext(value);
	}

	private void mergeInterstitialLists(List<Interstitial> inters) {
		if (inters == null || inters.size() == 0) {
			return;
		}
		interstitialList.addAll(inters);
	}

	public List<Interstitial> getInterstitialList() {
		return interstitialList;
	}

	public void setInterstitialList(List<Interstitial> interstitialList) {
		this.interstitialList = interstitialList;
	}

	public void moveContextInterstitials(SessionContext sessionContext) {
		if (sessionContext != null) {
			mergeInterstitialLists(sessionContext.getInterstitials());
			// Clearing the context's list keeps the items from being merged again if the same
			// context is set twice.
			sessionContext.getInterstitials().clear();
		}
	}
	
	
	
	/**
	 * Output starts at index 2, so the first two frames of the array are left out; an array of
	 * fewer than three elements yields only the header line.
	 */
	private String printStackTrace(StackTraceElement[] trace){
		StringBuilder sb = new StringBuilder();
		sb.append("Current Call Stack:\n");
		if (trace != null && trace.length >= 2){
			for (int i = 2; i < trace.length; i++){
				sb.append("\tat ").append(trace[i].toString()).append("\n");
			}
		}
		return sb.toString();
	}
}
