/*
 * Dagger Android module that gives each listed activity its own generated injector. AppComponent
 * installs it. AppInjector calls AndroidInjection.inject only for created activities that
 * implement HasAndroidInjector, so an activity listed here is injected only if it also meets that
 * condition.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.activity.ActiveMarketVehiclesActivity
import com.oblato.vadroid.activity.FeedbackActivity
import com.oblato.vadroid.activity.ProfileSelectionActivity
import com.oblato.vadroid.activity.admin.AdminActivity
import com.oblato.vadroid.appraisal.activity.AppraisalListActivity
import com.oblato.vadroid.appraisal.activity.CreateAppraisalActivity
import com.oblato.vadroid.appraisal.activity.PriceGuideActivity
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity
import com.oblato.vadroid.auction.activity.ListOfBuyListActivity
import com.oblato.vadroid.auction.activity.OmniVehicleListActivity
import com.oblato.vadroid.auction.activity.SavedSearchActivity
import com.oblato.vadroid.inventory.activity.AbstractInventoryEditorActivity
import com.oblato.vadroid.inventory.activity.ImageSetActivity
import com.oblato.vadroid.inventory.activity.SingleActivityInventoryEditorActivity
import com.oblato.vadroid.session.activity.LoginActivity
import com.oblato.vadroid.stocking.activity.RecommendationEditorActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The injector map is keyed by concrete class. An instance is injected through its own class's
 * entry, never through a parent class's entry.
 */
@Module
abstract class ActivitiesModule {

    @ContributesAndroidInjector()
    abstract fun contributeLoginActivity(): LoginActivity

    @ContributesAndroidInjector()
    abstract fun contributeActiveMarketVehiclesActivity(): ActiveMarketVehiclesActivity

    @ContributesAndroidInjector()
    abstract fun contributeSingleActivityInventoryEditorActivity(): SingleActivityInventoryEditorActivity

    /**
     * Listing this class covers only instances whose runtime class is exactly
     * AbstractInventoryEditorActivity. SingleActivityInventoryEditorActivity has its own entry
     * above.
     */
    @ContributesAndroidInjector()
    abstract fun contributeAbstractInventoryEditorActivity(): AbstractInventoryEditorActivity

    /**
     * Later entries drop the parentheses, and the generated code is the same either way.
     */
    @ContributesAndroidInjector
    abstract fun contributeProfileSelectionActivity(): ProfileSelectionActivity

    @ContributesAndroidInjector
    abstract fun contributeListOfBuyListActivity(): ListOfBuyListActivity

    @ContributesAndroidInjector
    abstract fun contributeOmniVehicleListActivity(): OmniVehicleListActivity

    @ContributesAndroidInjector
    abstract fun contributeSavedSearchActivity(): SavedSearchActivity

    @ContributesAndroidInjector
    abstract fun contributeRecommendationEditorActivity(): RecommendationEditorActivity

    @ContributesAndroidInjector
    abstract fun contributeAppraisalListActivity(): AppraisalListActivity

    @ContributesAndroidInjector
    abstract fun contributeCreateAppraisalActivity(): CreateAppraisalActivity

    @ContributesAndroidInjector
    abstract fun contributeImageSetActivity(): ImageSetActivity

    @ContributesAndroidInjector
    abstract fun contributeSingleAppraisalEditorActivity(): SingleAppraisalEditorActivity

    @ContributesAndroidInjector
    abstract fun contributePriceGuideActivity(): PriceGuideActivity

    /**
     * AdminActivity is contributed here, while its nested AdminFragment gets its injector from
     * AdminFragmentBuildersModule.
     */
    @ContributesAndroidInjector()
    abstract fun contributeAdminActivity(): AdminActivity

    @ContributesAndroidInjector()
    abstract fun contributeFeedbackActivity(): FeedbackActivity
}
