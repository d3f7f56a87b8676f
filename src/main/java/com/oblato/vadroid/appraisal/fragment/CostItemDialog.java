/*
 * Shows a dialog to create or edit a cost line item and reports the result to a listener.
 * showCostLineItem builds name, value and comment fields, prefills them from an existing item, and
 * routes the Done button through a pre-dismiss check that validates with isComplete. On valid
 * input it builds the result from a fresh item or a copy of the edited one, and calls the listener
 * only when something changed. Invalid input puts an error on a field and keeps the dialog open.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import java.math.BigDecimal;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.gen.appraisals.CostLineItemDC;
import com.oblato.vadroid.model.appraisals.CostLineItem;
import com.oblato.vadroid.util.ParcelableHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.DialogHelper;

public class CostItemDialog
{
    /**
     * The EditText fields are replaced on each showCostLineItem call and read later by prechecker
     * and isComplete.
     */
    private Context context;
    private EditText name;
    private EditText value;
    private EditText comment;

    public interface CostItemResultListener
    {
        public void onResult(CostLineItem newItem);
    }

    public CostItemDialog(Context context)
    {
        this.context = context;
    }

    public void showCostLineItem(final CostLineItem item, final CostItemResultListener resultListener)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        Context builderContext = dialogBuilder.getContext();
        LayoutInflater inflater = LayoutInflater.from(builderContext);
        View contentView = inflater.inflate(R.layout.cost_line_item_dialog, null);

        name = contentView.findViewById(R.id.cost_line_item_dialog_name);
        value = contentView.findViewById(R.id.cost_line_item_dialog_value);
        comment = contentView.findViewById(R.id.cost_line_item_dialog_comment);
        if (item != null)
        {
            name.setText(item.getName());
            // The value is shown in full without trailing zeros. For example, 12.75 appears as 12.75.
            value.setText(BigDecimal.valueOf(item.getValue()).stripTrailingZeros().toPlainString());
            comment.setText(item.getComment());
        }

        DialogHelper.PreDismissCheck prechecker = new DialogHelper.PreDismissCheck()
        {
            @Override
            public boolean onClick()
            {
                // A null item means a new entry, which may be left all blank. Otherwise the error
                // goes on name when it is empty, else on value, and returning false keeps the
                // dialog open.
                if (!isComplete(item == null))
                {
                    if (name.getText().length() == 0)
                    {
                        name.requestFocus();
                        name.setError(context.getString(R.string.cost_line_items_required_message,
                                "Name"));
                    }
                    else if (value.getText().length() == 0)
                    {
                        value.requestFocus();
                        value.setError(context.getString(R.string.cost_line_items_required_message,
                                "Value"));
                    }
                    return false;
                }
                String name = CostItemDialog.this.name.getText().toString();
                // Reached only when every field is blank for a new item; the dialog closes and no
                // result is sent.
                if (name.length() == 0)
                {
                    return true;
                }
                double value = Double.valueOf(CostItemDialog.this.value.getText().toString());
                String comment = CostItemDialog.this.comment.getText().toString();

                {
                    String costLineComment = "";
                    CostLineItemDC costLineItemDC = (CostLineItemDC)item;
                    if (costLineItemDC != null)
                    {
                        costLineComment = costLineItemDC.getComment();
                    }
                    // A null stored comment counts as empty, so an untouched blank comment is not
                    // seen as a change.
                    if (costLineComment == null)
                    {
                        costLineComment = "";
                    }
                    // A new item always produces a result; an edited one only when name, value
                    // (compared exactly as doubles) or comment differ, so closing without changes
                    // sends nothing.
                    if ((costLineItemDC == null) || (!name.equals(costLineItemDC.getName())) || (value != item.getValue())
                            || (!comment.equals(costLineComment)))
                    {
                        // Edits go onto a copy made by ParcelableHelper.deepCopy rather than onto
                        // item itself.
                        CostLineItem newItem = item == null
                                ? new CostLineItem() : ParcelableHelper.deepCopy(item, CostLineItem.CREATOR);
                        newItem.setName(name);
                        newItem.setValue(value);
                        newItem.setComment(comment);
                        resultListener.onResult(newItem);
                    }
                    return true;
                }
            }
        };

        dialogBuilder.setView(contentView);
        dialogBuilder.setNegativeButton(R.string.cancel, null);
        dialogBuilder.setPositiveButton(R.string.done, null);
        AlertDialog dialog = dialogBuilder.create();
        DialogHelper.setPreDismissCondition(contentView, dialog, DialogInterface.BUTTON_POSITIVE, prechecker);
        // The keyboard for the name field is requested only when editing an existing item.
        if (item != null)
        {
            dialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    ViewHelper.showSoftInput(context, name);
                }
            });
        }
        dialog.show();
    }

    /**
     * Worked cases: name and value both filled gives true; only one of them, or only a comment,
     * gives false; all blank returns the flag, true for a new item and false for an edit.
     */
    private boolean isComplete(boolean trueEmptyFalseNonEmpty)
    {
        boolean incomplete = false;

        boolean isNameEmpty = name.getText().length() == 0;
        boolean isValueEmpty = value.getText().length() == 0;
        boolean isCommentEmpty = comment.getText().length() == 0;

        // Name and value must be filled in together
        if ((isNameEmpty && !isValueEmpty) || (!isNameEmpty && isValueEmpty))
        {
            incomplete = true;
        }

        if (!incomplete)
        {
            if (!isCommentEmpty && isNameEmpty && isValueEmpty)
            {
                incomplete = true;
            }
        }

        if (incomplete)
        {
            return false;
        }
        if (!isNameEmpty && !isValueEmpty)
        {
            return true;
        }
        // All fields are empty: only acceptable when no existing item is being edited
        return trueEmptyFalseNonEmpty;
    }


}
