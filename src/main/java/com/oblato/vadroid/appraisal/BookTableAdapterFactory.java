/*
 * Chooses the table adapter that shows a price guide's results by switching on the guide type held
 * in the configurator's context. Related guide types share one adapter, some with a fixed list of
 * pricing types. A type with no case yields null, so callers must handle a missing adapter.
 */
package com.oblato.vadroid.appraisal;

import android.content.Context;

import com.oblato.vadroid.appraisal.priceguides.AuctionConfigurator;
import com.oblato.vadroid.appraisal.priceguides.KbbIcoConfigurator;
import com.oblato.vadroid.appraisal.priceguides.PricingConfigurator;
import com.oblato.vadroid.appraisal.priceguides.RadarConfigurator;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.model.priceguides.PricingType;
import com.oblato.vadroid.view.VaTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookTableAdapterFactory {

    public static VaTableAdapter createBookAdapter(Context context, PricingConfigurator configurator, String displayVehicle, Enrollment enroll) {
        VaTableAdapter adapter;
        switch (configurator.getContext().getGuideType())
        {
            case KBB_ONLINE:
            case KELLEY_BLUE_BOOK: {
                // Both guide types get the same two pricing types, retail then wholesale, in that
                // list order.
                List<PricingType> priceCols = new ArrayList<>(2);
                priceCols.add(PricingType.RETAIL);
                priceCols.add(PricingType.WHOLESALE);
                adapter = new KBBBookTableAdapter(context, configurator, displayVehicle, priceCols);
                break;
            }
            case MANHEIM:
            case MANHEIM_CANADA:
                adapter = new ManheimBookTableAdapter(context, configurator, displayVehicle);
                break;
            case NADA:
                adapter = new NadaBookTableAdapter(context, configurator, displayVehicle);
                break;
            case BLACK_BOOK_CANADA:
            case BLACK_BOOK: {
                // Both guide types receive a single finance-advance pricing type.
                List<PricingType> priceCols = new ArrayList<>(1);
                priceCols.add(PricingType.FINANCE_ADVANCE);
                adapter = new NonConditionalBookTableAdapter(context, configurator, displayVehicle, priceCols);
                break;
            }
            case GALVES:
                adapter = new GalvesBookTableAdapter(context, configurator, displayVehicle);
                break;
            case TIM:
                // These three cases cast the configurator to a narrower type, so a configurator of
                // another class for that guide type throws ClassCastException.
                adapter = new KbbIcoTableAdapter(context, (KbbIcoConfigurator) configurator);
                break;
            case RADAR:
                adapter = new CompetitiveSetTableAdapter(context, (RadarConfigurator) configurator);
                break;
            case NAAA:
                adapter = new AuctionTableAdapter(context, (AuctionConfigurator) configurator);
                break;
            default:
                // Guide types without a case get no adapter.
                adapter = null;
        }

        return adapter;
    }
}
