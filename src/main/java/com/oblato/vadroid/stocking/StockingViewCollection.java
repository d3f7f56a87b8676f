/*
 * Groups the grade and buy action views of a recommendation cell so that a report card can be
 * shown in both with one call.
 */
package com.oblato.vadroid.stocking;

import android.view.View;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.ReportCard;
import com.oblato.vadroid.view.BuyActionView;
import com.oblato.vadroid.view.ProvisionGradeView;

public class StockingViewCollection {

    private ProvisionGradeView gradeView;
    private BuyActionView actionView;

    private StockingViewCollection() {}

    /**
     * The cell must hold views with the rec_grade_letter and rec_buy_action ids and of these view
     * types; a wrong type fails the cast, and a missing view leaves a null that apply would
     * dereference.
     */
    public static StockingViewCollection fromRecommendationCell(View view) {

        StockingViewCollection collection = new StockingViewCollection();
        collection.setGradeView((ProvisionGradeView) view.findViewById(R.id.rec_grade_letter));
        collection.setActionView((BuyActionView) view.findViewById(R.id.rec_buy_action));

        return collection;
    }

    public void apply(ReportCard reportCard) {

        // A null report card clears both views by passing null, instead of leaving whatever they
        // showed before.
        if (reportCard != null) {
            gradeView.setProvisionGrade(reportCard.getTotalGrade());
            actionView.setBuyAction(reportCard.getBuySellAction());
        } else {
            gradeView.setProvisionGrade(null);
            actionView.setBuyAction(null);
        }
    }

    public ProvisionGradeView getGradeView() {
        return gradeView;
    }

    public void setGradeView(ProvisionGradeView gradeView) {
        this.gradeView = gradeView;
    }

    public BuyActionView getActionView() {
        return actionView;
    }

    public void setActionView(BuyActionView actionView) {
        this.actionView = actionView;
    }
}
