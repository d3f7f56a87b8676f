/*
 * Dagger Android module that generates a subcomponent injector for each listed inventory-editor
 * fragment and for the appraisal and listing dialogs used alongside them. AppComponent includes
 * this module, so these injectors are bound in the app-wide injector map. AppInjector uses that
 * map when it calls AndroidSupportInjection on fragments that implement Injectable.
 */
package com.oblato.vadroid.di

import com.oblato.vadroid.appraisal.fragment.BooksFragment
import com.oblato.vadroid.inventory.fragment.GaugeFragment
import com.oblato.vadroid.inventory.fragment.InventoryDescriptionEditorFragment
import com.oblato.vadroid.inventory.fragment.InventoryDetailsEditorFragment
import com.oblato.vadroid.inventory.fragment.InventoryEditorFragment
import com.oblato.vadroid.inventory.fragment.InventoryFeaturesEditorFragment
import com.oblato.vadroid.inventory.fragment.InventoryMissingDetailsFragment
import com.oblato.vadroid.inventory.fragment.SendToAuctionFragment
import com.oblato.vadroid.manex.ListOnManexDialogFragment
import com.oblato.vadroid.manex.concierge.ManheimConciergeDialogFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Dagger looks up injectors by the exact class of the instance. A fragment subclass therefore
 * needs its own entry here or in another module, or its injection throws at runtime.
 */
@Module
abstract class AbstractInventoryEditorFragmentBuildersModule {
    @ContributesAndroidInjector
    abstract fun contributeInventoryMissingDetailsFragment(): InventoryMissingDetailsFragment

    /**
     * The empty parentheses mean the same as none: no extra modules are added to the generated
     * subcomponent.
     */
    @ContributesAndroidInjector()
    abstract fun contributeInventoryEditorFragment(): InventoryEditorFragment

    @ContributesAndroidInjector()
    abstract fun contributeInventoryDescriptionEditorFragment(): InventoryDescriptionEditorFragment

    @ContributesAndroidInjector()
    abstract fun contributeInventoryFeaturesEditorFragment(): InventoryFeaturesEditorFragment

    @ContributesAndroidInjector()
    abstract fun contributeInventoryDetailsEditorFragment(): InventoryDetailsEditorFragment

    @ContributesAndroidInjector()
    abstract fun contributeGaugeFragment(): GaugeFragment

    /**
     * Dialog and appraisal fragments from other packages are also contributed here. Keep exactly
     * one entry per fragment class across all modules, because Dagger rejects a duplicate binding
     * for the same class.
     */
    @ContributesAndroidInjector()
    abstract fun contributeManheimConciergeDialogFragment(): ManheimConciergeDialogFragment

    @ContributesAndroidInjector()
    abstract fun contributeBooksFragment(): BooksFragment

    @ContributesAndroidInjector
    abstract fun contributeSendToAuctionFragment(): SendToAuctionFragment

    @ContributesAndroidInjector()
    abstract fun contributeListOnManexDialogFragment(): ListOnManexDialogFragment
}
