/*
 * Stores per-guide display preferences as boolean entries in one JSON object, parsed from a JSON
 * string by fromJSON and written back out by toJSON. Each key joins a fixed name for the guide,
 * for visibility also a name for the pricing type, and a setting name, so setVisible(NADA, RETAIL,
 * true) writes "NADA.Retail.Visible". Reads go through JsonHelper with a default that is false
 * unless the caller passes one.
 */
package com.oblato.vadroid.appraisal.priceguides;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.oblato.vadroid.model.priceguides.PriceGuideType;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.util.JsonHelper;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class PriceGuideSettings {
    /**
     * Gives each guide the name used in keys; as a BiMap it also rejects two guides sharing a
     * name, and a guide with no entry formats as "null" in the key.
     */
    private static BiMap<PriceGuideType, String> guideNames = HashBiMap.create();
    /**
     * Pricing type names used only in visibility keys; filled in the static block below.
     */
    private static BiMap<PricingType, String> typeNames;

    static {
        guideNames.put(PriceGuideType.BLACK_BOOK, "BlackBook");
        guideNames.put(PriceGuideType.KELLEY_BLUE_BOOK, "KelleyBlueBook");
        guideNames.put(PriceGuideType.NADA, "NADA");
        guideNames.put(PriceGuideType.RADAR, "Radar");
        guideNames.put(PriceGuideType.GALVES, "Galves");
        guideNames.put(PriceGuideType.NAAA, "NAAA");
        guideNames.put(PriceGuideType.KBB_ONLINE, "KBBOnline");
        guideNames.put(PriceGuideType.BLACK_BOOK_CANADA, "BlackBookCanada");
        guideNames.put(PriceGuideType.MANHEIM, "Manheim");
        guideNames.put(PriceGuideType.MANHEIM_CANADA, "ManheimCanada");
        guideNames.put(PriceGuideType.TIM, "TMR");

        typeNames = HashBiMap.create();
        typeNames.put(PricingType.ALL, "All");
        typeNames.put(PricingType.WHOLESALE, "Wholesale");
        typeNames.put(PricingType.RETAIL, "Retail");
        typeNames.put(PricingType.LOAN, "Loan");
        typeNames.put(PricingType.TRADE_IN, "TradeIn");
        typeNames.put(PricingType.PRIVATE_PARTY, "PrivateParty");
        typeNames.put(PricingType.MARKET_READY, "MarketReady");
        typeNames.put(PricingType.FINANCE_ADVANCE, "FinanceAdvance");
        typeNames.put(PricingType.REGIONAL, "Regional");
        typeNames.put(PricingType.NATIONAL, "National");
        typeNames.put(PricingType.AUCTION, "Auction");
        typeNames.put(PricingType.OFFER, "Offer");
        typeNames.put(PricingType.NONE, "None");
    }

    private JSONObject wrapped;

    /**
     * Unparseable input yields an empty object, so every getter then returns its default instead
     * of failing.
     */
    private PriceGuideSettings(String json) {
        try {
            this.wrapped = new JSONObject(json);
        } catch (JSONException e) {
            this.wrapped = new JSONObject();
        }
    }

    public void setOpen(PriceGuideType guide, boolean value) {
        // Produces keys like "Galves.Open"; a setting's setter and getter must build identical
        // keys or stored values are never read back.
        String key = String.format("%s.Open", guideNames.get(guide));
        JsonHelper.setBoolean(wrapped, key, value);
    }

    public void setSubtotal(PriceGuideType guide, boolean value) {
        String key = String.format("%s.Subtotal", guideNames.get(guide));
        JsonHelper.setBoolean(wrapped, key, value);
    }

    public boolean getSubtotal(PriceGuideType guide) {
        String key = String.format("%s.Subtotal", guideNames.get(guide));
        return JsonHelper.getBoolean(wrapped, key, false);
    }

    /**
     * The overload without a default returns false when the key is absent.
     */
    public boolean getOpen(PriceGuideType guide, boolean defaultValue) {
        String key = String.format("%s.Open", guideNames.get(guide));
        return JsonHelper.getBoolean(wrapped, key, defaultValue);
    }

    public boolean getOpen(PriceGuideType guide) {
        return getOpen(guide, false);
    }

    public void setCondView(PriceGuideType guide, boolean value) {
        String key = String.format("%s.CondView", guideNames.get(guide));
        JsonHelper.setBoolean(wrapped, key, value);
    }

    public boolean getCondView(PriceGuideType guide) {
        String key = String.format("%s.CondView", guideNames.get(guide));
        return JsonHelper.getBoolean(wrapped, key, false);
    }

    public void setShowFeatures(PriceGuideType guide, boolean value) {
        String key = String.format("%s.ShowFeatures", guideNames.get(guide));
        JsonHelper.setBoolean(wrapped, key, value);
    }

    public boolean getShowFeatures(PriceGuideType guide, boolean defaultValue) {
        String key = String.format("%s.ShowFeatures", guideNames.get(guide));
        return JsonHelper.getBoolean(wrapped, key, defaultValue);
    }

    public boolean getShowFeatures(PriceGuideType guide) {
        return getShowFeatures(guide, false);
    }

    public void setVisible(PriceGuideType guide, PricingType type, boolean value) {
        // Two-part prefix: guide RADAR with type WHOLESALE gives "Radar.Wholesale.Visible".
        String key = String.format("%s.%s.Visible", guideNames.get(guide), typeNames.get(type));
        JsonHelper.setBoolean(wrapped, key, value);
    }

    public boolean getVisible(PriceGuideType guide, PricingType type, boolean defaultValue) {
        String key = String.format("%s.%s.Visible", guideNames.get(guide), typeNames.get(type));
        return JsonHelper.getBoolean(wrapped, key, defaultValue);
    }

    public boolean getVisible(PriceGuideType guide, PricingType type) {
        return getVisible(guide, type, false);
    }

    /**
     * The only way to construct an instance, since the constructor is private.
     */
    public static PriceGuideSettings fromJSON(String json) {
        return new PriceGuideSettings(json);
    }

    public String toJSON() {
        // Returns the wrapped object's JSON text through the instrumentation helper.
        return JSONObjectInstrumentation.toString(wrapped);
    }
}
