package com.oblato.vadroid.appraisal.model;

import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.enrollment.EntitySettings;
import com.oblato.vadroid.model.radar.RankingType;

import org.apache.commons.lang3.StringUtils;

/**
 * The rank type that is configured for the enrollment, Rank or Effective Rank.
 * 
 */
public enum RankType {
	RANK,
	EFFECTIVE_RANK;

	private static RankType get(Enrollment enrollment, int entitySettingsId) {
		// trimToEmpty turns a missing setting into an empty string, so a missing setting gives
		// RANK instead of throwing.
		String xml = enrollment.getEntitySettings().getString(entitySettingsId);
		// rank type returned is effective rank when the setting, trimmed and
		// set to lower case, equals "effectiverank"; otherwise rank
		return (("effectiverank".equals(StringUtils.trimToEmpty(xml).toLowerCase())))
			? EFFECTIVE_RANK
			: RANK;
	}

	public static RankingType toRankingType(RankType rankType) {
		RankingType result;
		// A null rank type maps to null rather than to a default.
		if (rankType == null)
			result = null;
		else if (rankType == RankType.RANK)
			result = RankingType.RANK;
		else
			result = RankingType.EFFECTIVE_RANK;
		return result;
	}

	public static RankType get(Enrollment enrollment) {
		return RankType.get(enrollment, EntitySettings.RADAR_DEFAULT_RANK_TYPE);
	}

	public static RankType getCTM(Enrollment enrollment) {
		return RankType.get(enrollment, EntitySettings.RADAR_DEFAULT_COST_TO_MARKET_TYPE);
	}

}
