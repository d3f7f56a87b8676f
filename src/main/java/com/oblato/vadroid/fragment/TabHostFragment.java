/*
 * Base fragment that switches the children of a ViewAnimator in step with a TabStrip of radio
 * buttons, sliding in the direction of the move. The selected tab is kept as a button view id,
 * saved in the instance state and re-checked in onStart. The strip listener set in onViewCreated
 * calls onSelectTab, which swaps the child and then calls the onTabChanged hook. Subclasses can
 * override getAnimatorId and getTabStripId.
 */
package com.oblato.vadroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.ViewAnimator;

import com.oblato.vadroid.R;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.TabStrip;

public class TabHostFragment extends FragmentBase {
	public final static String KEY_SELECTED_TAB = "vadroid:selected_tab";

	/**
	 * Stores a button view id, not an index; 0 means nothing has been chosen yet.
	 */
	private int selectedTabId;
	private TabStrip tabStrip;
	private Animation slideInLeft, slideInRight, slideOutLeft, slideOutRight;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			selectedTabId = savedInstanceState.getInt(KEY_SELECTED_TAB);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The animations are loaded on the first attach only and reused on later attaches.
		if (slideInLeft == null) {
			slideInLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_left);
			slideOutLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_left);
			slideInRight = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right);
			slideOutRight = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tabStrip = (TabStrip) view.findViewById(getTabStripId());
		tabStrip.setOnTabChangeListener(new TabStrip.OnTabChangeListener() {
			@Override
			public void onTabChanged(TabStrip tabStrip, int tabIndex) {
				onSelectTab(tabIndex);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// A restored id is checked again on the strip. Otherwise the first button's id is recorded
		// without switching the animator.
		if (selectedTabId > 0) {
			selectTab(selectedTabId);
		} else {
			selectedTabId = tabStrip.getButtonId(0);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared because the strip belongs to the destroyed view, so methods that use it need a
		// live view.
		tabStrip = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_SELECTED_TAB, selectedTabId);
	}

	protected void selectTab(int buttonId) {
		if (getView() != null) {
			RadioButton tabButton = (RadioButton) tabStrip.findViewById(buttonId);
			tabButton.setChecked(true);
		}
	}

	private void onSelectTab(int buttonId) {
		if (getView() == null) {
			return;
		}

		ViewAnimator tabAnimator = (ViewAnimator) getView().findViewById(getAnimatorId());
		// Recorded before the checks below, so an id the strip does not know is still stored.
		selectedTabId = buttonId;
		int currentIndex = tabAnimator.getDisplayedChild();
		int tabIndex = tabStrip.getButtonIndex(buttonId);
		if (tabIndex == currentIndex || tabIndex < 0) {
			return;
		}

		// A higher index uses the right-hand animations and a lower one the left. For example,
		// with child 1 shown, index 3 slides right and index 0 slides left; the same index, or
		// index -1 for an unknown id, changes nothing.
		if (tabIndex > currentIndex) {
			tabAnimator.setInAnimation(slideInRight);
			tabAnimator.setOutAnimation(slideOutRight);
		} else {
			tabAnimator.setInAnimation(slideInLeft);
			tabAnimator.setOutAnimation(slideOutLeft);
		}
		tabAnimator.setDisplayedChild(tabIndex);
		// Hides the soft keyboard from the child that was just replaced.
		ViewHelper.removeSoftInput(getActivity(), tabAnimator.getChildAt(currentIndex));

		onTabChanged(buttonId);
	}

	protected void onTabChanged(int tabId) {}

	protected int getSelectedTabIndex() {
		return tabStrip.getButtonIndex(selectedTabId);
	}

	protected int getSelectedTab() {
		return selectedTabId;
	}

	protected void normalizeTabSelection() {
		View tabHost = getView();
		int tabId = getSelectedTab();
		View tab = tabHost.findViewById(tabId);
		// Only a selected tab that exists and is disabled starts the search for the first enabled
		// button. A negative id from getButtonId ends the search, leaving the selection unchanged
		// if no button is enabled.
		if (tab == null || tab.isEnabled()) {
			return;
		} else {
			int index = 0;
			while (true) {
				int buttonId = tabStrip.getButtonId(index);
				if (buttonId < 0) {
					break;
				}
				RadioButton button = (RadioButton) getView().findViewById(buttonId);
				if (button.isEnabled()) {
					button.setChecked(true);
					break;
				}
				index++;
			}
		}
	}

	protected int getAnimatorId() {
		return R.id.tab_animator;
	}

	protected int getTabStripId() {
		return R.id.tab_selector;
	}
}
