/*
 * Decides whether the signed-in user may see or use each app feature. It combines three inputs:
 * the feature set of a session context, the client type read from VaDroid.ClientType.CLIENT_TYPE,
 * and an appraisal's source and status. Named rules are GovernedFeature instance fields, and each
 * one tests a SessionContext. The hasPermission overloads run these rules against a supplied
 * context or against the active session of the SessionApi passed to the constructor. Many of the
 * appraisal helpers mix hasFeature checks on the active session with source tests, so they expect
 * both an active session and a non-null appraisal.
 */
package com.oblato.vadroid.enrollment;

import android.text.TextUtils;

import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalSource;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.appraisals.IsAppraisal;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingData;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.firebase.FirebaseConfigWrapper;

import java.util.Set;

public class Permission {

	/**
	 * Supplies the active session for the overloads that take no context. getCurrentContext allows
	 * this to be null, but the other methods dereference it directly.
	 */
	private SessionApi session;

	protected FirebaseConfigWrapper firebaseConfigWrapper = FirebaseConfigWrapper.getInstance();

	/**
	 * True only when VaDroid.ClientType.CLIENT_TYPE is 0. The value is read on every call rather
	 * than stored.
	 */
	private boolean isStockwave() {
		return (VaDroid.ClientType.CLIENT_TYPE == 0);
	}

	public Permission(SessionApi session) {
		this.session = session;
	}

	/**
	 * A rule evaluated against one SessionContext. Most subclasses below call ctx.getFeatures()
	 * without a null check. They are meant to go through Permission.hasPermission, which returns
	 * false for a null or missing context before it reaches them.
	 */
	public static abstract class GovernedFeature {
		public abstract boolean hasPermission(SessionContext context);
	}

	/**
	 * A null feature means there is no rule, so access is allowed. Otherwise a null context
	 * denies. Example: hasPermission(null, null) is true, while hasPermission(ADMIN, null) is
	 * false and never calls ADMIN.
	 */
	public boolean hasPermission(GovernedFeature feature, SessionContext context) {
		return (feature == null || (context != null && feature.hasPermission(context)));
	}

	/**
	 * Applies the same rule to the active session's context. With no active session, every
	 * non-null feature is denied, GRANT included.
	 */
	public boolean hasPermission(GovernedFeature feature) {
		return (feature == null ||
				(session.getActiveSession() != null && feature.hasPermission(session.getActiveSession().getContext())));
	}

	/**
	 * A null context yields false instead of throwing.
	 */
	public boolean hasFeature(Feature feature, SessionContext ctx) {
		return (ctx != null) ? ctx.getFeatures().contains(feature) : false;
	}

	/**
	 * Needs an active session with a context. Unlike the overload above, there is no null check,
	 * so every helper below that calls it relies on a session being present.
	 */
	public boolean hasFeature(Feature feature) {
		return session.getActiveSession().getContext().getFeatures().contains(feature);
	}

	/**
	 * Returns null when either the SessionApi or its active session is absent. Callers can test
	 * the result before using the context-based overloads.
	 */
	public SessionContext getCurrentContext() {
		return (session == null || session.getActiveSession() == null) ? null : session.getActiveSession().getContext();
	}

	/**
	 * Locks only completed appraisals whose source is APPRAISAL or LEASE_RETURN. Example:
	 * COMPLETED with source INVENTORY gives true, COMPLETED with APPRAISAL gives false, and any
	 * status other than COMPLETED gives true. A null appraisal counts as not editable.
	 */
	public boolean appraisalCanBeEdited(IsAppraisal appraisal) {
		if (appraisal == null) {
			return false;
		}

		AppraisalStatus status = appraisal.getStatus();
		AppraisalSource source = appraisal.getSource();

		boolean statusCompleted = status == AppraisalStatus.COMPLETED;
		boolean appraisalOrLeaseReturnSource = source == AppraisalSource.APPRAISAL || source == AppraisalSource.LEASE_RETURN;
		return !statusCompleted || !appraisalOrLeaseReturnSource;
	}
	/**
	 * Uses the same source test as isAppraisal, but tolerates null: a null appraisal yields false.
	 */
	public boolean canOpenVehicleInfoEditor(Appraisal appraisal) {
		return appraisal != null && (appraisal.getSource() == AppraisalSource.LEASE_RETURN || appraisal.getSource() == AppraisalSource.APPRAISAL);
	}

	/**
	 * Depends only on the session's features, not on any appraisal, so it stays true even for a
	 * completed appraisal.
	 */
	public boolean canEditImageSet() {
		return hasPermission(APPRAISAL_VEHICLE_PHOTOS);
	}

	/**
	 * Both the feature rule and the edit lock must pass. With no active session, the first check
	 * fails and appraisalCanBeEdited is never reached.
	 */
	public boolean canAddComments(Appraisal appraisal) {
		return hasPermission(APPRAISAL_COMMENTS) && appraisalCanBeEdited(appraisal);
	}

	/**
	 * Both hasFeature calls run before the source test. So an active session is needed even when
	 * the source is not APPRAISAL or LEASE_RETURN, and the appraisal must be non-null. The result
	 * always matches hasComments.
	 */
	public boolean canChangeAppraiser(Appraisal appraisal) {
		boolean hasAppraiseFeature = hasFeature(Feature.APPRAISAL_APPRAISE);
		boolean hasMultipleUserFeature = hasFeature(Feature.APPRAISAL_MULTIPLE_USER_SUPPORT);
		return isAppraisal(appraisal) && hasAppraiseFeature && hasMultipleUserFeature;
	}

	/**
	 * The source test runs first, so hasFeature is skipped for other sources.
	 */
	public boolean canChangeSalesperson(Appraisal appraisal) {
		return isAppraisal(appraisal) && hasFeature(Feature.APPRAISAL_MULTIPLE_USER_SUPPORT);
	}

  /**
   * Uses the same source test as isAppraisal, with no null check, so the appraisal must be
   * non-null.
   */
  public boolean hasVehicleInfo(Appraisal appraisal) {
		return ((appraisal.getSource() == AppraisalSource.APPRAISAL) ||
    (appraisal.getSource() == AppraisalSource.LEASE_RETURN));
  }

	public boolean hasVSquare(IsAppraisal appraisal, PricingData pricing) {

		// Not available for stock wave
		if(isStockwave()) {
			return false;
		}

		// The appraisal must be non-null from this point on, since getSource is called directly.
		boolean isInventory = appraisal.getSource() == AppraisalSource.INVENTORY;

		boolean isStocking = appraisal.getSource() == AppraisalSource.STOCKING;

		// Evaluated eagerly, so an active session is needed whenever the client-type check passes,
		// even when the result ends up false.
		boolean hasAppraiseFeature = hasFeature(Feature.APPRAISAL_APPRAISE);

		boolean hasRadarGuide = (pricing != null) && pricing.getAvailableGuides().contains(PriceGuideType.RADAR);

		// RADAR must be among the pricing guides, and a null pricing denies. Then one path must
		// hold: an APPRAISAL or LEASE_RETURN source with APPRAISAL_APPRAISE, INVENTORY with
		// CLIENT_RED_WAGON, or STOCKING with no feature check at all. Example: STOCKING with a
		// RADAR guide gives true even without APPRAISAL_APPRAISE. INVENTORY with RADAR but without
		// CLIENT_RED_WAGON gives false.
		boolean result =  hasRadarGuide && ((isAppraisal(appraisal) && hasAppraiseFeature)
				|| (isInventory && hasFeature(Feature.CLIENT_RED_WAGON))
				|| isStocking);

		return result;
	}

  /**
   * Stub appraisals qualify regardless of source. Every case still needs APPRAISAL_VEHICLE_IMAGES.
   */
  public boolean hasPhotos(Appraisal appraisal) {
    return (isAppraisal(appraisal) || appraisal.isStub()) && hasFeature(Feature.APPRAISAL_VEHICLE_IMAGES);
  }

	/**
	 * For a source other than APPRAISAL or LEASE_RETURN, the feature lookup is skipped and the
	 * result is false.
	 */
	public boolean hasCustomerInfo(Appraisal appraisal) {
		return (appraisal.getSource() == AppraisalSource.APPRAISAL || appraisal.getSource() == AppraisalSource.LEASE_RETURN)
				&& hasFeature(Feature.APPRAISAL_CUSTOMER);
	}

  /**
   * Applies the same two feature conditions as the APPRAISAL_COMMENTS rule, but against the active
   * session, and adds the source test.
   */
  public boolean hasComments(Appraisal appraisal) {
    boolean hasAppraiseFeature = hasFeature(Feature.APPRAISAL_APPRAISE);
    return isAppraisal(appraisal) && hasAppraiseFeature && hasFeature(Feature.APPRAISAL_MULTIPLE_USER_SUPPORT);
  }

  /**
   * The source test short-circuits the feature lookup for sources other than APPRAISAL and
   * LEASE_RETURN. hasPricingTargets below follows the same pattern.
   */
  public boolean hasAdditionalInfo(Appraisal appraisal) {
    return isAppraisal(appraisal) && hasFeature(Feature.APPRAISAL_ADDITIONAL_INFO);
  }

	public boolean hasPricingTargets(Appraisal appraisal) {
		return isAppraisal(appraisal) && hasFeature(Feature.RADAR_PRICING_TARGET);
	}

  /**
   * Accepts any IsAppraisal. Once the feature rule passes, a null appraisal gives false through
   * appraisalCanBeEdited.
   */
  public boolean canOpenPricingTargetMenu(IsAppraisal appraisal) {
    return hasPermission(APPRAISAL_PRICING_TARGET_MENU) && appraisalCanBeEdited(appraisal);
  }

	/**
	 * True only for APPRAISAL and LEASE_RETURN; every other source, including STOCKING and
	 * INVENTORY, gives false. There is no null check.
	 */
	private boolean isAppraisal(IsAppraisal appraisal) {
		return (appraisal.getSource() == AppraisalSource.APPRAISAL || appraisal.getSource() == AppraisalSource.LEASE_RETURN);
	}

	/**
	 * Ignores ctx and depends only on the client type, so it gives the same answer for every
	 * session.
	 */
	public final GovernedFeature AUCTION_GENIUS_FEATURE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return isStockwave();
		}
	};

	public final GovernedFeature MOBILE_AUCTION = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.MOBILE_AUCTIONS);
		}
	};

	public final GovernedFeature MOBILE_AUCTION_GENIUS_BRANDING = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.MOBILE_AUCTION_GENIUS_BRANDING);
		}
	};

	/**
	 * True exactly when CLIENT_TYPE is not 0, since it negates AUCTION_GENIUS_FEATURE.
	 * APPRAISAL_MENU_ITEM uses the identical rule.
	 */
	public final GovernedFeature FAQ_MENU_ITEM = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return !AUCTION_GENIUS_FEATURE.hasPermission(ctx);
		}
	};

	public final GovernedFeature APPRAISAL_GENERAL = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL);
		}
	};

	public final GovernedFeature APPRAISAL_LIST = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_LIST);
		}
	};

	public final GovernedFeature APPRAISAL_MENU_ITEM = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return !AUCTION_GENIUS_FEATURE.hasPermission(ctx);
		}
	};

	public final GovernedFeature INVENTORY_GENERAL = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.VA_INVENTORY);
		}
	};

	public final GovernedFeature GAUGE_PAGE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.RADAR_GAUGE_PAGE);
		}
	};

	/**
	 * Delegates to INVENTORY_GENERAL, so the two rules always agree.
	 */
	public final GovernedFeature INVENTORY_MENU_ITEM = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return INVENTORY_GENERAL.hasPermission(ctx);
		}
	};

	/**
	 * User-level entity switching alone is enough. Otherwise OMNI_LOGIN counts only when
	 * isStockwave() is true. ctx.getUser() must be non-null.
	 */
	public final GovernedFeature ENTITY_OR_PROFILE_CHANGE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return (ctx.getUser().getCanSwitchEntities()) || (isStockwave() && ctx.getFeatures().contains(Feature.OMNI_LOGIN));
		}
	};

	public final GovernedFeature IMPERSONATE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.ADMIN_IMPERSONATE_USER);
		}
	};

	public final GovernedFeature ADMIN = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.ADMIN_GENERAL);
		}
	};

	public final GovernedFeature APPRAISAL_ADDITIONAL_INFO = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_ADDITIONAL_INFO);
		}
	};

	public final GovernedFeature APPRAISAL_APPRAISER_LIST = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_APPRAISE) && ctx.getFeatures().contains(Feature.APPRAISAL_MULTIPLE_USER_SUPPORT);
		}
	};

	/**
	 * Needs both the access flag and a settings value that is neither null nor empty. The settings
	 * key is the string form of 50, and the value is cast to CharSequence before TextUtils.isEmpty
	 * tests it.
	 */
	public final GovernedFeature APPRAISAL_CARFAX_EXPANDER = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			// entity setting 50 holds the Carfax account
			return ctx.getHasAccessToCarfax() && !TextUtils.isEmpty((CharSequence) ctx.getEntity().getSettings().get(Integer.toString(50)));
		}
	};

	public final GovernedFeature APPRAISAL_CARPROOF_LINK = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.VA_CARPROOF_LINK);
		}
	};

	public final GovernedFeature APPRAISAL_CHANGE_VALUE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_APPRAISE);
		}
	};

	public final GovernedFeature APPRAISAL_COMMENTS = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_APPRAISE) && ctx.getFeatures().contains(Feature.APPRAISAL_MULTIPLE_USER_SUPPORT);
		}
	};

	public final GovernedFeature APPRAISAL_COST_TO_MARKET = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_COST_TO_MARKET);
		}
	};

	/**
	 * When isStockwave() is true, creation also requires STOCKWAVE_WITH_PROFILE, checked against
	 * the active session rather than ctx. In every case the user must either be able to switch
	 * entities or have APPRAISAL_CREATE. Reading STOCKWAVE_WITH_PROFILE here works even though it
	 * is declared later, because the field is read at call time, after construction.
	 */
	public final GovernedFeature APPRAISAL_CREATE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return (!isStockwave() || Permission.this.hasPermission(STOCKWAVE_WITH_PROFILE))
					&& (ctx.getUser().getCanSwitchEntities() || ctx.getFeatures().contains(Feature.APPRAISAL_CREATE));
		}
	};

	public final GovernedFeature APPRAISAL_CUSTOMER = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_CUSTOMER);
		}
	};

	public final GovernedFeature APPRAISAL_DAY_SUPPLY = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.RADAR_DAY_SUPPLY);
		}
	};

	public final GovernedFeature APPRAISAL_EXPERIAN_LINK = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL3RD_PARTY_LINKS);
		}
	};

	/**
	 * Uses the same feature test as APPRAISAL_CHANGE_VALUE and APPRAISAL_VSQUARE.
	 */
	public final GovernedFeature APPRAISAL_INITIAL_VALUE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_APPRAISE);
		}
	};

	public final GovernedFeature APPRAISAL_LEASE_RETURN = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_ALLOW_LEASE_RETURNS);
		}
	};

	public final GovernedFeature APPRAISAL_LIST_PRICE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.CLIENT_RED_WAGON);
		}
	};

	public final GovernedFeature APPRAISAL_PRICING_TARGET_MENU = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.RADAR_PRICING_TARGET);
		}
	};

	public final GovernedFeature APPRAISAL_SALESPERSON_LIST = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_MULTIPLE_USER_SUPPORT);
		}
	};

	public final GovernedFeature APPRAISAL_TIM_OFFERS = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.AUTO_TRADER_TIM);
		}
	};

	public final GovernedFeature APPRAISAL_VEHICLE_PHOTOS = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_VEHICLE_IMAGES);
		}
	};

	/**
	 * Covers only the feature half of the hasVSquare logic. hasVSquare itself also checks client
	 * type, source and RADAR pricing.
	 */
	public final GovernedFeature APPRAISAL_VSQUARE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.APPRAISAL_APPRAISE);
		}
	};

	/**
	 * Returns true for any context. Through Permission.hasPermission, it still needs a non-null
	 * context or an active session.
	 */
	public final GovernedFeature GRANT = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return true;
		}
	};

	public final GovernedFeature INVENTORY_EDITOR = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.INVENTORY_INVENTORY_EDITOR);
		}
	};

	public final GovernedFeature COMPELLING_DESCRIPTIONS = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.INVENTORY_COMPELLING_DESCRIPTIONS_MANAGE);
		}
	};

	public final GovernedFeature INVENTORY_MARKETING_IMAGES = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.INVENTORY_MARKETING_IMAGE_MANAGEMENT);
		}
	};

	public final GovernedFeature STOCKING2_0 = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.STOCKING2_0);
		}
	};

	/**
	 * The exact negation of STOCKING2_0 for the same context.
	 */
	public final GovernedFeature NOT_STOCKING2_0 = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return !ctx.getFeatures().contains(Feature.STOCKING2_0);
		}
	};


	public final GovernedFeature STOCKING_STRATEGY = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.STOCKING2_0_ADMIN);
		}
	};

	/**
	 * Needs STOCKING2_0 present and MOBILE_AUCTION_GENIUS_BRANDING absent.
	 * NOT_STOCKING2_0_AND_AUCTION_GENIUS swaps which of the two must be present.
	 */
	public final GovernedFeature STOCKING2_0_AND_NO_AUCTION_GENIUS = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.STOCKING2_0) && !ctx.getFeatures().contains(Feature.MOBILE_AUCTION_GENIUS_BRANDING);
		}
	};

	public final GovernedFeature SHOW_AG_AUCTIONS_MENU_ITEM = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			Set<Feature> features = ctx.getFeatures();
			// There are two ways to show the item: a client type other than 0 with
			// MOBILE_AUCTION_GENIUS_BRANDING, or STOCKWAVE_WITH_PROFILE on the active session.
			// Example: CLIENT_TYPE 0 with branding but no profile gives false.
			boolean showAuctions = (!isStockwave() && features.contains(Feature.MOBILE_AUCTION_GENIUS_BRANDING)) || Permission.this.hasPermission(STOCKWAVE_WITH_PROFILE);
			return showAuctions;
		}
	};

	public final GovernedFeature SHOW_AG_FAVORITES_MENU_ITEM = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			Set<Feature> features = ctx.getFeatures();

			boolean showFavorites = (Permission.this.hasPermission(STOCKWAVE_WITH_PROFILE) || (!features.contains(Feature.STOCKING2_0) && features.contains(Feature.MOBILE_AUCTION_GENIUS_BRANDING)));

			// with omni-login, only shown for client type 1 or a Stockwave profile
			showFavorites = showFavorites && (!features.contains(Feature.OMNI_LOGIN) || VaDroid.ClientType.CLIENT_TYPE == 1 || Permission.this.hasPermission(STOCKWAVE_WITH_PROFILE));

			// Example, with ctx as the active context: CLIENT_TYPE 0, OMNI_LOGIN and branding
			// present, STOCKING2_0 absent, and no profile. The first step gives true through the
			// branding clause. The second gives false, because neither client type 1 nor a profile
			// applies, so the item is hidden.
			return showFavorites;
		}
	};

	public final GovernedFeature NOT_STOCKING2_0_AND_AUCTION_GENIUS = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return !ctx.getFeatures().contains(Feature.STOCKING2_0) && ctx.getFeatures().contains(Feature.MOBILE_AUCTION_GENIUS_BRANDING);
		}
	};

	/**
	 * All three must hold: CLIENT_TYPE is 0, OMNI_LOGIN is present, and the profile is non-null.
	 * Other rules call this through Permission.this.hasPermission, so there it reads the active
	 * session, not the ctx they were given.
	 */
	public final GovernedFeature STOCKWAVE_WITH_PROFILE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return isStockwave() && ctx.getFeatures().contains(Feature.OMNI_LOGIN) && ctx.getProfile() != null;
		}
	};

	/**
	 * Looks only at OMNI_LOGIN; client type and profile are not checked.
	 */
	public final GovernedFeature NO_STOCKWAVE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return !ctx.getFeatures().contains(Feature.OMNI_LOGIN);
		}
	};

	/**
	 * Branding alone is enough. Otherwise it falls back to STOCKWAVE_WITH_PROFILE on the active
	 * session.
	 */
	public final GovernedFeature AUCTION_GENIUS_OR_STOCKWAVE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.MOBILE_AUCTION_GENIUS_BRANDING) || Permission.this.hasPermission(STOCKWAVE_WITH_PROFILE);
		}
	};

	/**
	 * The feature check runs first, so the active-session lookup happens only when
	 * BROKERAGE_OFFERS_READ is present.
	 */
	public final GovernedFeature STOCKWAVE_BROKERAGE = new GovernedFeature() {
		@Override
		public boolean hasPermission(SessionContext ctx) {
			return ctx.getFeatures().contains(Feature.BROKERAGE_OFFERS_READ) && Permission.this.hasPermission(STOCKWAVE_WITH_PROFILE);
		}
	};
}
