/*
 * Radar pricing data layered on HasPricingData. It covers competitive and market vehicle counts,
 * day supply figures, the market average odometer and label, rank calculator data, the competitive
 * set criteria, and the selectable years and guide versions along with the version in use. Keeping
 * these behind an interface lets callers read Radar results without depending on the concrete data
 * class.
 */
package com.oblato.vadroid.model.priceguides;

import com.oblato.vadroid.model.competitivesets.CompetitiveSetCriteria;

import java.util.List;

public interface HasRadarData extends HasPricingData {

    Integer getCompetitiveVehicleCount();

    void setCompetitiveVehicleCount(Integer competitiveVehicleCount);

    Integer getAdjustedCompetitiveVehicleCount();

    void setAdjustedCompetitiveVehicleCount(Integer adjustedCompetitiveVehicleCount);

    Integer getYearMakeModelDaySupply();

    void setYearMakeModelDaySupply(Integer yearMakeModelDaySupply);

    Integer getExactDaySupply();

    void setExactDaySupply(Integer exactDaySupply);

    Double getMarketAvgOdometer();

    void setMarketAvgOdometer(Double marketAvgOdometer);

    Integer getMarketVehicleCount();

    void setMarketVehicleCount(Integer marketVehicleCount);

    String getMarketVehicleLabel();

    void setMarketVehicleLabel(String marketVehicleLabel);

    CompetitiveSetData getRankCalculatorData();

    void setRankCalculatorData(CompetitiveSetData rankCalculatorData);

    CompetitiveSetCriteria getCriteria();

    void setCriteria(CompetitiveSetCriteria criteria);

    List<SelectableYear> getSelectableYears();

    void setSelectableYears(List<SelectableYear> selectableYears);

    List<GuideVersion> getAvailableVersions();

    void setAvailableVersions(List<GuideVersion> availableVersions);

    GuideVersion getCurrentVersion();

    void setCurrentVersion(GuideVersion currentVersion);

    /**
     * Redeclared from HasPricingData with the same signature, so this and the setter below add no
     * new requirement for implementers.
     */
    @Override
    List<Message> getMessages();

    @Override
    void setMessages(List<Message> messages);
}
