/*
 * Packages the inputs a price-guide screen needs into an Android Bundle under the KEY_ constants
 * and reads them back through the PriceGuideData interface. Those inputs are a session context,
 * either an appraisal response or an inventory appraisal with its vehicle response, pricing data
 * and an optional guide type. The createBundle overloads compress the large pricing and appraisal
 * objects, deep-copy the bundle and wrap it as bundle-backed data, which decodes each field on
 * every call and builds its PriceGuideManager lazily through newManager. newManager picks an
 * appraisal-backed or inventory-backed manager depending on which input is present, and links the
 * two Kelley Blue Book configurators when both guides are available. Smaller helpers map guide
 * types to display-string ids, read a book value for an exit-strategy valuation and filter
 * required quick-trim fields.
 */
package com.oblato.vadroid.appraisal;

import android.os.Bundle;

import com.google.common.collect.Maps;
import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.net.AppraisalApi;
import com.oblato.vadroid.appraisal.priceguides.AppraisalPriceGuideManager;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideException;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManager;
import com.oblato.vadroid.appraisal.priceguides.PriceGuideManagerBase;
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.gen.priceguides.PricingFieldDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.inventory.InventoryPriceGuideManager;
import com.oblato.vadroid.inventory.net.InventoryApi;
import com.oblato.vadroid.model.ExitStrategyValuation;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.inventory.InventoryAppraisal;
import com.oblato.vadroid.model.inventory.InventoryVehicleResponse;
import com.oblato.vadroid.model.priceguides.HasBookValue;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.model.priceguides.PricingField;
import com.oblato.vadroid.net.Authenticator;
import com.oblato.vadroid.util.ParcelableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.ObjectUtils;

public class PriceGuideHelper {
	/**
	 * Filled once by the static block; getGuideName must only be given a type with an entry here,
	 * since unboxing a missing entry throws NullPointerException.
	 */
	private static Map<PriceGuideType, Integer> guideStringIds = Maps.newHashMap();

	/**
	 * Shared by PriceGuideDataImpl.toBundle, both createBundle overloads and the bundle-backed
	 * reader, so a writer and a reader must use the same key for each field.
	 */
	public static final String KEY_GUIDE_TYPE = "vadroid:price_guide_helper_guide_type";
	public static final String KEY_SESS_CONTEXT = "vadroid:price_guide_helper_sess_context";
	public static final String KEY_APPRAISAL_RESPONSE = "vadroid:price_guide_helper_appraisal_response";
	public static final String KEY_INVENTORY_APPRAISAL = "vadroid:price_guide_helper_inventory_appraisal";
	public static final String KEY_INVENTORY_RESPONSE = "vadroid:price_guide_helper_inventory_response";
	public static final String KEY_PRICING_DATA = "vadroid:price_guide_helper_pricing_data";

	static {
		guideStringIds.put(PriceGuideType.BLACK_BOOK, R.string.priceguide_blackbook_shortname);
		guideStringIds.put(PriceGuideType.KELLEY_BLUE_BOOK, R.string.priceguide_kelleybluebook_shortname);
		guideStringIds.put(PriceGuideType.NADA, R.string.priceguide_nada_shortname);
		guideStringIds.put(PriceGuideType.RADAR, R.string.priceguide_radar_shortname);
		guideStringIds.put(PriceGuideType.GALVES, R.string.priceguide_galves_shortname);
		guideStringIds.put(PriceGuideType.NAAA, R.string.naaa);
		guideStringIds.put(PriceGuideType.KBB_ONLINE, R.string.priceguide_kbbonline_shortname);
		guideStringIds.put(PriceGuideType.BLACK_BOOK_CANADA, R.string.priceguide_blackbookcanada_shortname);
		guideStringIds.put(PriceGuideType.MANHEIM, R.string.priceguide_manheim_shortname);
		guideStringIds.put(PriceGuideType.MANHEIM_CANADA, R.string.priceguide_manheim_canada_shortname);
		guideStringIds.put(PriceGuideType.TIM, R.string.priceguide_kbbico_title);
	}

	/**
	 * Read-side view of one price-guide screen's inputs; when both an appraisal response and
	 * inventory data are present, the appraisal response decides isReadOnly and the kind of
	 * manager newManager builds.
	 */
	public static interface PriceGuideData {
		public PriceGuideType getGuideType();

		public SessionContext getSessionContext();

		public AppraisalResponse getAppraisalResponse();

		public InventoryAppraisal getInventoryAppraisal();

		public InventoryVehicleResponse getInventoryResponse();

		public PricingData getPricingData();

		public boolean isReadOnly();

		public PriceGuideManager getPriceGuideManager();

		/**
		 * Writes the fields under the KEY_ constants; the implementation's no-argument form starts
		 * from a new bundle, while the bundle-backed form returns its own backing bundle.
		 */
		Bundle toBundle(Bundle existing);

		Bundle toBundle();
	}

	/**
	 * Mutable in-memory data filled through setters; unlike the bundle-backed form it never builds
	 * a manager itself, so getPriceGuideManager returns null until setPriceGuideManager is called.
	 */
	public static class PriceGuideDataImpl implements PriceGuideData {
		private SessionContext sessionContext;
		private AppraisalResponse appraisalResponse;
		private InventoryAppraisal inventoryAppraisal;
		private InventoryVehicleResponse inventoryResponse;
		private PricingData pricingData;
		private PriceGuideType guideType;
		private PriceGuideManager priceGuideManager;

		@Override
		public PriceGuideType getGuideType() {
			return guideType;
		}

		public void setGuideType(PriceGuideType guideType) {
			this.guideType = guideType;
		}

		@Override
		public SessionContext getSessionContext() {
			return sessionContext;
		}

		public void setSessionContext(SessionContext sessionContext) {
			this.sessionContext = sessionContext;
		}

		@Override
		public AppraisalResponse getAppraisalResponse() {
			return appraisalResponse;
		}

		public void setAppraisalResponse(AppraisalResponse appraisalResponse) {
			this.appraisalResponse = appraisalResponse;
		}

		@Override
		public InventoryAppraisal getInventoryAppraisal() {
			return inventoryAppraisal;
		}

		public void setInventoryAppraisal(InventoryAppraisal inventoryAppraisal) {
			this.inventoryAppraisal = inventoryAppraisal;
		}

		@Override
		public InventoryVehicleResponse getInventoryResponse() {
			return inventoryResponse;
		}

		public void setInventoryResponse(InventoryVehicleResponse inventoryResponse) {
			this.inventoryResponse = inventoryResponse;
		}

		@Override
		public PricingData getPricingData() {
			return pricingData;
		}

		public void setPricingData(PricingData pricingData) {
			this.pricingData = pricingData;
		}

		@Override
		public boolean isReadOnly() {
			// With no appraisal response this reads the inventory response, so one of the two must
			// be set.
			return PriceGuideHelper.isReadOnly(getSessionContext(), getAppraisalResponse(), getInventoryResponse());
		}

		@Override
		public PriceGuideManager getPriceGuideManager() {
			return priceGuideManager;
		}

		@Override
		public Bundle toBundle(Bundle bundle) {
			// The guide type is stored as its enum name; a null type is written in a form that
			// EnumUtils.getEnum reads back as null.
			bundle.putString(PriceGuideHelper.KEY_GUIDE_TYPE, ObjectUtils.toString(guideType));
			bundle.putParcelable(PriceGuideHelper.KEY_SESS_CONTEXT, sessionContext);
			bundle.putParcelable(PriceGuideHelper.KEY_INVENTORY_APPRAISAL, inventoryAppraisal);
			bundle.putParcelable(PriceGuideHelper.KEY_INVENTORY_RESPONSE, inventoryResponse);
			// Pricing data and the appraisal response are compressed, matching the decompress
			// calls in the bundle-backed getters; the other fields go in as plain parcelables.
			bundle.putParcelable(PriceGuideHelper.KEY_PRICING_DATA, ParcelableHelper.compress(pricingData));
			bundle.putParcelable(PriceGuideHelper.KEY_APPRAISAL_RESPONSE, ParcelableHelper.compress(appraisalResponse));
			return bundle;
		}

		@Override
		public Bundle toBundle() {
			return toBundle(new Bundle());
		}

		public void setPriceGuideManager(PriceGuideManager priceGuideManager) {
			this.priceGuideManager = priceGuideManager;
		}

	}

	/**
	 * Returns the string resource id of a guide's display name; the type must be one of those
	 * added in the static block.
	 */
	public static int getGuideName(PriceGuideType guideType) {
		return guideStringIds.get(guideType);
	}

	/**
	 * Inventory-side bundle with no appraisal response stored, so data read from it takes the
	 * inventory path in isReadOnly and newManager.
	 */
	private static Bundle createBundle(PriceGuideType guideType, SessionContext sessionContext, InventoryAppraisal inventoryAppraisal,
			InventoryVehicleResponse inventoryResponse, PricingData pricingData) {
		Bundle bundle = new Bundle();

		bundle.putString(KEY_GUIDE_TYPE, ObjectUtils.toString(guideType));
		bundle.putParcelable(KEY_SESS_CONTEXT, sessionContext);
		bundle.putParcelable(KEY_INVENTORY_APPRAISAL, inventoryAppraisal);
		bundle.putParcelable(KEY_INVENTORY_RESPONSE, inventoryResponse);
		bundle.putParcelable(KEY_PRICING_DATA, ParcelableHelper.compress(pricingData));

		bundle = ParcelableHelper.deepCopy(bundle, Bundle.CREATOR);
		// The class loader is set on the copy so that getParcelable can resolve the app's own
		// parcelable classes when the bundle is read.
		bundle.setClassLoader(PriceGuideHelper.class.getClassLoader());
		return bundle;
	}

	/**
	 * Appraisal-side counterpart; the inventory keys stay unset, so the bundle-backed reader
	 * returns null for them.
	 */
	private static Bundle createBundle(PriceGuideType guideType, SessionContext sessionContext, AppraisalResponse appraisalResponse,
			PricingData pricingData) {

		Bundle bundle = new Bundle();

		bundle.putString(KEY_GUIDE_TYPE, ObjectUtils.toString(guideType));
		bundle.putParcelable(KEY_SESS_CONTEXT, sessionContext);
		bundle.putParcelable(KEY_APPRAISAL_RESPONSE, ParcelableHelper.compress(appraisalResponse));
		bundle.putParcelable(KEY_PRICING_DATA, ParcelableHelper.compress(pricingData));

		bundle = ParcelableHelper.deepCopy(bundle, Bundle.CREATOR);
		bundle.setClassLoader(PriceGuideHelper.class.getClassLoader());
		return bundle;
	}

	/**
	 * Both overloads go through a bundle, so the result is bundle-backed data that creates its
	 * manager on the first getPriceGuideManager call.
	 */
	public static PriceGuideData getPriceGuideData(PriceGuideType guideType, SessionContext sessionContext, AppraisalResponse appraisalResponse,
			PricingData pricingData) {
		return getPriceGuideData(createBundle(guideType, sessionContext, appraisalResponse, pricingData));
	}

	public static PriceGuideData getPriceGuideData(PriceGuideType guideType, SessionContext sessionContext, InventoryAppraisal inventoryAppraisal,
			InventoryVehicleResponse inventoryResponse, PricingData pricingData) {
		return getPriceGuideData(createBundle(guideType, sessionContext, inventoryAppraisal, inventoryResponse, pricingData));
	}

	/**
	 * A PriceGuideDataImpl is retagged in place and returned as is. Any other implementation is
	 * written into a new bundle whose guide key is overwritten, and that bundle is wrapped as a
	 * new bundle-backed instance whose manager is built afresh on first use.
	 */
	public static PriceGuideData makeUnique(PriceGuideData priceGuideData, PriceGuideType newGuideType) {
		if (priceGuideData instanceof PriceGuideDataImpl) {
			((PriceGuideDataImpl) priceGuideData).setGuideType(newGuideType);
		} else {
			Bundle bundle = priceGuideData.toBundle(new Bundle());
			if (priceGuideData != null) {
				bundle.putString(KEY_GUIDE_TYPE, ObjectUtils.toString(newGuideType));
				priceGuideData = PriceGuideHelper.getPriceGuideData(bundle);
			}
		}
		return priceGuideData;
	}

	/**
	 * Copies the source's bundle through ParcelableHelper.deepCopy and wraps it. Because
	 * getPriceGuideData never returns a PriceGuideDataImpl, makeUnique always takes its bundle
	 * branch here, and the result is a new bundle-backed instance.
	 */
	public static PriceGuideData makeUniqueCopy(PriceGuideData sourcePriceGuideData, PriceGuideType newGuideType) {
		Bundle bundle = ParcelableHelper.deepCopy(sourcePriceGuideData.toBundle(), Bundle.CREATOR);
		bundle.setClassLoader(newGuideType.getClass().getClassLoader());
		return makeUnique(PriceGuideHelper.getPriceGuideData(bundle), newGuideType);
	}

	/**
	 * Core factory behind the public overloads and the lazy bundle-backed manager. The APIs get a
	 * session only when a context is given. An appraisal response takes precedence over an
	 * inventory appraisal. The last init argument is guideType == null, so the overloads without a
	 * guide type differ from the guide-specific ones only in that flag. Init failures are printed
	 * and the manager is still returned.
	 */
	private static PriceGuideManager newManager(SessionContext sessionContext, AppraisalResponse appraisalResponse,
			InventoryAppraisal inventoryAppraisal, InventoryVehicleResponse response, PricingData pricingData, PriceGuideType guideType) {
		Authenticator authenticator = AppFactory.get().provideAuthenticator();
		AppraisalApi appraisalApi = AppFactory.get().provideAppraisalApi();
		InventoryApi inventoryApi = AppFactory.get().provideInventoryApi();
		if (sessionContext != null) {
			appraisalApi.setSession(new Session(authenticator.getSession(), sessionContext));
			inventoryApi.setSession(new Session(authenticator.getSession(), sessionContext));
		}
		PriceGuideManagerBase manager = null;
		if (appraisalResponse != null) {
			AppraisalPriceGuideManager appraisalManager = new AppraisalPriceGuideManager(appraisalApi);
			manager = appraisalManager;
			try {
				appraisalManager.init(appraisalApi, appraisalResponse.getAppraisal(), pricingData, guideType == null);
			} catch (PriceGuideException e) {
				e.printStackTrace();
			}
		} else if (inventoryAppraisal != null) {
			InventoryPriceGuideManager inventoryManager = new InventoryPriceGuideManager(inventoryApi);
			// The vehicle response's inventory record is attached to the appraisal before init, so
			// response must be non-null on this path.
			inventoryAppraisal.setRecord(response.getInventoryRecord());
			try {
				inventoryManager.init(inventoryApi, inventoryAppraisal, response, pricingData, guideType == null);
			} catch (PriceGuideException e) {
				e.printStackTrace();
			}
			manager = inventoryManager;
		}

		// Pricing data is read on every path, and manager stays null when neither an appraisal
		// response nor an inventory appraisal was given, so callers must supply pricing data and
		// one of those two.
		List<PriceGuideType> priceGuideTypes = pricingData.getAvailableGuides();
		/* associate kbb context with kbb ico context */
		if (priceGuideTypes.contains(PriceGuideType.KELLEY_BLUE_BOOK) && priceGuideTypes.contains(PriceGuideType.KBB_ONLINE)) {
			PricingConfigurator kbbManager = manager.getConfigurator(PriceGuideType.KELLEY_BLUE_BOOK);
			PricingConfigurator icoManager = manager.getConfigurator(PriceGuideType.KBB_ONLINE);
			// Each configurator gets the other's context as its proxy, linking the two guides in
			// both directions.
			kbbManager.setProxyContext(icoManager.getContext());
			icoManager.setProxyContext(kbbManager.getContext());
		}

		return manager;
	}

	public static PriceGuideManager newManager(SessionContext sessionContext, AppraisalResponse appraisalResponse, PriceGuideType guideType) {
		// Pricing data comes from the appraisal response itself, whereas the inventory overloads
		// take it as a separate argument.
		return newManager(sessionContext, appraisalResponse, null, null, appraisalResponse.getPricingData(), guideType);
	}

	public static PriceGuideManager newManager(SessionContext sessionContext, AppraisalResponse appraisalResponse) {
		return newManager(sessionContext, appraisalResponse, null, null, appraisalResponse.getPricingData(), null);
	}

	public static PriceGuideManager newManager(SessionContext sessionContext, InventoryAppraisal inventoryAppraisal,
			InventoryVehicleResponse response, PricingData pricingData, PriceGuideType guideType) {
		return newManager(sessionContext, null, inventoryAppraisal, response, pricingData, guideType);
	}

	public static PriceGuideManager newManager(SessionContext sessionContext, InventoryAppraisal inventoryAppraisal,
			InventoryVehicleResponse response, PricingData pricingData) {
		return newManager(sessionContext, null, inventoryAppraisal, response, pricingData, null);
	}

	/**
	 * The appraisal response's own flag decides when present. Otherwise the inventory vehicle is
	 * read-only when it has no record or its record is marked deleted.
	 */
	private static boolean isReadOnly(SessionContext sessionContext, AppraisalResponse appraisalResponse, InventoryVehicleResponse inventoryResponse) {
		if (appraisalResponse != null) {
			return appraisalResponse.getIsReadOnly();
		} else {
			return inventoryResponse.getInventoryRecord() == null || inventoryResponse.getInventoryRecord().isActuallyDeleted();
		}
	}

	/**
	 * Reads the appraisal's stored book value for the valuation's guide. The result is null when
	 * the appraisal is null or has no value for that guide, and valuation must be non-null
	 * whenever appraisal is.
	 */
	public static Double getPriceGuideValue(Appraisal appraisal, ExitStrategyValuation valuation) {
		Double value = null;
		if (appraisal != null) {
			PriceGuideType guideType = valuation.getPriceGuide();
			HasBookValue hasBookValue = appraisal.getBookValues().getBookValue(guideType);
			if (hasBookValue != null) {
				value = hasBookValue.getValue();
			}
		}
		return value;
	}

	/**
	 * Keeps, in input order, the fields that are marked required and whose id is a quick-trim id;
	 * every element must be a PricingFieldDC, or the cast throws ClassCastException.
	 */
	public static List<PricingField> getQuickTrimSelectionFields(List<PricingField> availableFields) {
		List<PricingField> trimFields = new ArrayList<PricingField>();
		for (PricingField availableField : availableFields) {
			PricingFieldDC field = (PricingFieldDC) availableField;
			if (isQuickTrimSelectionId(field.getId()) && field.getRequired()) {
				trimFields.add(availableField);
			}
		}
		return trimFields;
	}

	/**
	 * Exact, case-sensitive match against a fixed set of seven ids; fieldId must not be null.
	 */
	private static boolean isQuickTrimSelectionId(final String fieldId) {
		return (fieldId.equals("M") || fieldId.equals("K") || fieldId.equals("E") || fieldId.equals("T") || fieldId.equals("D") || fieldId
				.equals("A") || fieldId.equals("TK"));
	}

	/**
	 * Wraps the given bundle as is, so each getter decodes from args on every call, which for
	 * pricing data and the appraisal response means decompressing again. A null bundle gives null.
	 */
	public static PriceGuideData getPriceGuideData(final Bundle args) {
		if (args != null) {
			return new PriceGuideData() {
				// Built from the bundle on the first request and reused afterwards; later changes
				// to args do not rebuild it.
				private PriceGuideManager priceGuides;

				@Override
				public PriceGuideType getGuideType() {
					return EnumUtils.getEnum(PriceGuideType.class, args.getString(KEY_GUIDE_TYPE));
				}

				@Override
				public SessionContext getSessionContext() {
					return args.getParcelable(KEY_SESS_CONTEXT);
				}

				@Override
				public AppraisalResponse getAppraisalResponse() {
					return (AppraisalResponse) ParcelableHelper.decompress(args.getParcelable(KEY_APPRAISAL_RESPONSE));
				}

				@Override
				public InventoryAppraisal getInventoryAppraisal() {
					return args.getParcelable(KEY_INVENTORY_APPRAISAL);
				}

				@Override
				public InventoryVehicleResponse getInventoryResponse() {
					return args.getParcelable(KEY_INVENTORY_RESPONSE);
				}

				@Override
				public PricingData getPricingData() {
					return (PricingData) ParcelableHelper.decompress(args.getParcelable(KEY_PRICING_DATA));
				}

				@Override
				public boolean isReadOnly() {
					return PriceGuideHelper.isReadOnly(getSessionContext(), getAppraisalResponse(), getInventoryResponse());
				}

				@Override
				public PriceGuideManager getPriceGuideManager() {
					if (priceGuides == null) {
						priceGuides = newManager(getSessionContext(), getAppraisalResponse(), getInventoryAppraisal(), getInventoryResponse(),
								getPricingData(), getGuideType());
					}

					return priceGuides;
				}

				@Override
				public Bundle toBundle(Bundle bundle) {
					// Copies this bundle's entries into the given one, so a caller can then
					// overwrite keys without touching args, as makeUnique does with the guide
					// type.
					bundle.putAll(args);
					return bundle;
				}

				@Override
				public Bundle toBundle() {
					// Returns the backing bundle itself, so changes made to it are seen by this
					// instance's getters.
					return args;
				}
			};
		}

		return null;
	}

}
