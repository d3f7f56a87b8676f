package com.oblato.vadroid.appraisal.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.oblato.vadroid.R;
import com.oblato.vadroid.appraisal.db.PricingTargetDao;
import com.oblato.vadroid.appraisal.service.PricingTargetService;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSet;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSets;

import java.util.List;

/**
 * Base of the screens that rank a vehicle against the entity's pricing targets (retail strategy,
 * inventory gauge). It reads the cached rule sets, asks PricingTargetService to refresh them, and
 * offers the pricing target menu; subclasses say which rule set is in effect and apply it.
 */
public abstract class RadarFragmentBase extends FragmentBase {

    private final EventBus eventBus = AppFactory.get().provideEventBus();
    private final PricingTargetDao pricingTargetDao = AppFactory.get().providePricingTargetDao();
    private PricingTargetRuleSets pricingTargets;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Reads the rule sets cached for the entity and hands them to onPricingTargetsLoaded. Nothing
     * is handed on while the cache is empty or there is no entity.
     */
    protected void readPricingTargets() {
        Entity entity = getEntity();
        if (entity == null) {
            return;
        }
        pricingTargetDao.open();
        List<PricingTargetRuleSet> ruleSets = pricingTargetDao.getRuleSets(entity);
        PricingTargetRuleSet defaultRuleSet = pricingTargetDao.getDefaultRuleSet(entity);
        pricingTargetDao.close();
        if (ruleSets == null || ruleSets.isEmpty()) {
            return;
        }
        pricingTargets = new PricingTargetRuleSets();
        pricingTargets.setRuleSets(ruleSets);
        pricingTargets.setDefaultRuleSetId(defaultRuleSet != null ? defaultRuleSet.getId() : null);
        onPricingTargetsLoaded(pricingTargets);
    }

    /**
     * Starts the sync of the entity's rule sets; the service skips it while the cache is less than
     * a day old, and posts an UpdateEvent when new ones are stored.
     */
    protected void updatePricingTargets() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), PricingTargetService.class);
        intent.setAction(PricingTargetService.ACTION_UPDATE);
        intent.putExtra(PricingTargetService.EXTRA_ENTITY, getEntity());
        getActivity().startService(intent);
    }

    @Subscribe
    public void onPricingTargetsUpdated(PricingTargetService.UpdateEvent event) {
        readPricingTargets();
    }

    /**
     * Lists the rule sets with the target range each gives this vehicle, checks the one in effect
     * (the vehicle's own, else the default) and hands the choice to onPricingTargetSelected.
     */
    protected void onPricingTargetMenuClick() {
        if (pricingTargets == null || getActivity() == null) {
            return;
        }
        final List<PricingTargetRuleSet> ruleSets = pricingTargets.getRuleSets();
        String currentId = getPricingTargetRuleSetId();
        if (currentId == null) {
            currentId = pricingTargets.getDefaultRuleSetId();
        }
        CharSequence[] items = new CharSequence[ruleSets.size()];
        int checked = -1;
        for (int i = 0; i < ruleSets.size(); i++) {
            PricingTargetRuleSet ruleSet = ruleSets.get(i);
            String range = pricingTargets.getTargetRange(ruleSet.getId(), getLikeMineDaySupply(), getDaysInInventory());
            items[i] = range.isEmpty() ? ruleSet.getName() : ruleSet.getName() + " (" + range + ")";
            if (ruleSet.getId() != null && ruleSet.getId().equals(currentId)) {
                checked = i;
            }
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pricing_target)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    onPricingTargetSelected(ruleSets.get(which).getId());
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    protected abstract void applyPricingTargets(PricingTargetRuleSets ruleSets);

    protected abstract void onPricingTargetsLoaded(PricingTargetRuleSets ruleSets);

    protected abstract void onPricingTargetSelected(String pricingTargetRuleSetId);

    protected abstract String getPricingTargetRuleSetId();

    protected abstract Integer getLikeMineDaySupply();

    protected abstract Integer getDaysInInventory();

    protected abstract Entity getEntity();
}
