/*
 * Shows a dialog for editing one wholesale offer's value and comment, built from the arguments
 * that newInstance stores. onCreateDialog reads the offer back out of the arguments while binding
 * the shared comment layout. It then either disables the whole view for read-only use or wires the
 * positive button to saveDialog. Saving parses the value field as currency, writes the value and
 * comment onto the offer held by the fragment, and hands that offer to the hosting context through
 * Callback.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.appraisals.AppraisalWholesaleOffer;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.BaseDialogFragment;
import com.oblato.vadroid.view.TextInputDialog;

public class WholesaleOfferDialogFragment extends BaseDialogFragment
{

	public static final String TAG = WholesaleOfferDialogFragment.class.getSimpleName();

	private static final String KEY_OFFER = "vadroid:offer";
	private static final String KEY_READ_ONLY = "vadroid:readonly";

	private AppraisalWholesaleOffer offer;

	private EditText valueText;
	private EditText commentText;

	private Callback callback;

	public interface Callback
	{
		public void onOfferSaved(AppraisalWholesaleOffer offer);
	}

	public static WholesaleOfferDialogFragment newInstance(AppraisalWholesaleOffer offer, boolean readOnly)
	{
		WholesaleOfferDialogFragment dialog = new WholesaleOfferDialogFragment();

		Bundle arguments = new Bundle();
		arguments.putParcelable(KEY_OFFER, offer);
		arguments.putBoolean(KEY_READ_ONLY, readOnly);
		dialog.setArguments(arguments);

		return dialog;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		// The hosting context must implement Callback, otherwise this cast throws
		// ClassCastException when the fragment attaches.
		callback = (Callback) context;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());

		View contentView = LayoutInflater.from(dialogBuilder.getContext()).inflate(R.layout.new_comment_dialog, null);
		// bindView has to run before the title is set, because it is what loads offer from the
		// arguments; in the other order offer would still be null here.
		bindView(contentView);

		boolean readOnly = getArguments().getBoolean(KEY_READ_ONLY, false);

		dialogBuilder.setTitle(offer.getWholesaler().getName());
		dialogBuilder.setView(contentView);

		if (readOnly) {
			ViewHelper.setViewEnabled(contentView, false);
			// In read-only mode only a Done button with no listener is added, so tapping it
			// dismisses the dialog without saving anything.
			dialogBuilder.setPositiveButton(R.string.done, null);
		}
		else {
			dialogBuilder.setNegativeButton(R.string.cancel, null);
			dialogBuilder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id)
				{
					saveDialog();
					dialog.dismiss();
				}
			});
		}

		return dialogBuilder.create();
	}

	private void bindView(View contentView)
	{
		offer = getArguments().getParcelable(KEY_OFFER);

		valueText = (EditText) contentView.findViewById(R.id.commentDialogPrice);
		commentText = (EditText) contentView.findViewById(R.id.commentDialogComment);

		valueText.setHint(R.string.wholesale_value);

		// A null value leaves the field empty so its hint shows instead of a formatted amount.
		if (offer.getItemValue() != null) {
			valueText.setText(NumberHelper.formatCurrency(offer.getItemValue()));
		}
		commentText.setText(offer.getItemComment());

		new ViewHelper.LiveCurrencyFormatter().setShowZeroIfEmpty(false).setTargetEditText(valueText);

		TextInputDialog.removeViewPaddingWithMargins(valueText);
		TextInputDialog.removeViewPaddingWithMargins(commentText);

		// The shared comment layout includes a date view that this dialog does not use, so it is
		// hidden.
		contentView.findViewById(R.id.commentDialogDate).setVisibility(View.GONE);
	}

	private void saveDialog()
	{
		Number valueNumber = NumberHelper.parseCurrency(valueText.getText().toString());
		// Text that parseCurrency cannot turn into a number is stored as a null value, which
		// replaces any earlier value rather than keeping it.
		offer.setItemValue(valueNumber != null ? valueNumber.doubleValue() : null);
		offer.setItemComment(commentText.getText().toString());

		callback.onOfferSaved(offer);
	}
}
