/*
 * Gives callers one view of the current user, their entity, their feature access and their
 * key/value settings, whatever source backs them. Each constructor attaches a Security adapter.
 * One adapter reads a live session API on every call, and the other reads a single fixed session
 * context. The two Settings objects built by init() ask that adapter for the entity's or the
 * user's settings map only when a value is requested. getCustomActionLabel then prefers an
 * entity-configured label and falls back to app string resources.
 */
package com.oblato.vadroid.enrollment;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.fragment.AppraisalEditorFragment;
import com.oblato.vadroid.json.SerializableEnum;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.enrollment.Feature;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.enrollment.User;
import com.oblato.vadroid.session.net.SessionApi;

import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class Enrollment {

	private Settings entitySettings;
	private Settings userSettings;
	private Security security;

	/**
	 * Hides where features, entity and user come from; callers below treat a null result as
	 * absent.
	 */
	public interface Security {
		Set<Feature> getFeatures();
		Entity getEntity();
		User getUser();
	}

	/**
	 * Every getter consults the session at call time, so results follow session changes; features
	 * are null while there is no active session or it has no context.
	 */
	public Enrollment(SessionApi session) {
		// init() runs before security is assigned, which works because the Settings read security
		// lazily inside getSettings().
		init();
		this.security = new Security() {

			private boolean hasContext() {
				return session.getActiveSession() != null && session.getActiveSession().getContext() != null;
			}
			
			@Override
			public Set<Feature> getFeatures() {
				return hasContext() ? session.getActiveSession().getContext().getFeatures() : null;
			}

			@Override
			public Entity getEntity() {
				return session.getActiveEntity();
			}

			@Override
			public User getUser() {
				return session.getActiveUser();
			}
		};
	}

	/**
	 * Bound to this one context for the object's whole lifetime.
	 */
	public Enrollment(final SessionContext context) {
		init();
		this.security = new Security() {

			@Override
			public Set<Feature> getFeatures() {
				return context.getFeatures();
			}

			@Override
			public Entity getEntity() {
				return context.getEntity();
			}

			@Override
			public User getUser() {
				return context.getUser();
			}
		};
	}

	private void init() {
		this.entitySettings = new Settings() {

			@Override
			protected Map<String, String> getSettings() {
				// A missing entity yields a null map, which the typed getters turn into null or
				// false.
				return security.getEntity() != null ? security.getEntity().getSettings() : null;
			}
		};
		this.userSettings = new Settings() {

			@Override
			protected Map<String, String> getSettings() {
				return security.getUser() != null ? security.getUser().getSettings() : null;
			}
		};
	}

	public User getUser() {
		return security.getUser();
	}

	public Entity getEntity() {
		return security.getEntity();
	}

	public Settings getEntitySettings() {
		return this.entitySettings;
	}

	public Settings getUserSettings() {
		return this.userSettings;
	}

	/**
	 * Example: with setting 150 set to "Keep|Finish" and a type of ordinal 1, the result is
	 * "Finish". An empty segment, a list too short for the ordinal or an unset setting falls
	 * through to the string resources.
	 */
	public String getCustomActionLabel(Context context, AppraisalEditorFragment.ActionStringType type) {
		Settings  settings = getEntitySettings();
		String actionLabel;
		
		String actionLabelString = settings.getString(EntitySettings.APPRAISAL_APPRAISAL_ACTION_LABELS);
		if (!TextUtils.isEmpty(actionLabelString)) {
			// One label per action type, in ordinal order, separated by ',' or '|'
			String[] actionLabels = actionLabelString.split("[,|]");

			if (type.ordinal() < actionLabels.length) {
				actionLabel = actionLabels[type.ordinal()];
				if (actionLabel.length() > 0) {
					return actionLabel;
				}
			}
		}
		Resources resources = context.getResources();
		switch(type) {
		case SAVE:
			actionLabel = resources.getString(R.string.save);
			break;
		case COMPLETE:
			actionLabel = resources.getString(R.string.complete);
			break;
		case COMPLETED:
			actionLabel = resources.getString(R.string.completed);
			break;
		// Any type other than the three named cases gets the "saved" string.
		default:
			actionLabel = resources.getString(R.string.saved);
		}	
		return actionLabel;
	}
	
	/**
	 * Subclasses supply only the map, whose keys are the decimal form of a setting id, so id 150
	 * is looked up as "150".
	 */
	public static abstract class Settings {

		public String getSetting(int settingId) {
			Map<String, String> settings = getSettings();
			return settings != null ? settings.get(Integer.toString(settingId)) : null;
		}
		
		public boolean getBoolean(int settingId) {
			String result = getSetting(settingId);
			if (result != null) {
				result = result.trim();				
			}
			// Only a case-insensitive "true" or "1", after trimming, counts as true; a missing
			// value gives false.
			return Boolean.parseBoolean(result) || "1".equals(result); 
		}

		public String getString(int settingId) {
			return getSetting(settingId);
		}

		/**
		 * A blank or missing value returns null rather than being parsed.
		 */
		public Integer getInteger(int settingId) {
			if (StringUtils.trimToNull(getSetting(settingId)) != null)
				return Integer.parseInt(getSetting(settingId));
			else
				return null;
		}
		
		public Double getDouble(int settingId) {
			if (StringUtils.trimToNull(getSetting(settingId)) != null)
				return Double.parseDouble(getSetting(settingId));
			else
				return null;
		}

		/**
		 * Compares the stored integer with each constant's serialized ordinal, not its Java
		 * ordinal; no value or no match gives null.
		 */
		public <T extends SerializableEnum> T getEnum(int settingId, Class<T> enumType) {
			Integer value = getInteger(settingId);
			if (value != null) {
				for (T t : enumType.getEnumConstants()) {
					if (t.getSerializedOrdinal() == value.intValue()) {
						return t;
					}
				}
			}
			return null;
		}

		protected abstract Map<String, String> getSettings();
	}

	/**
	 * False whenever features are unknown, so a missing session or context denies every feature.
	 */
	public boolean hasAccess(Feature feature) {
		return security != null && security.getFeatures() != null && security.getFeatures().contains(feature);
	}
		
}
