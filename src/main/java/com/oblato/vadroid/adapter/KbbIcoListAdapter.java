/*
 * Shows a list of KbbIcoOffer records as rows of formatted customer and vehicle fields, each with
 * a radio group for choosing an offer. The list is supplied through setListItem, which must run
 * before the RecyclerView asks for a count because getItemCount reads it. One lastSelected field
 * shared by all rows keeps a single radio button checked across the whole list: checking a button
 * in any row unchecks the one checked before it.
 */
package com.oblato.vadroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.priceguides.KbbIcoOffer;
import com.oblato.vadroid.view.KbbIcoListItemView;
import com.oblato.vadroid.view.OfferListClickListener;

import java.util.List;

public class KbbIcoListAdapter extends RecyclerView.Adapter<KbbIcoListItemView> {

    private Context context;
    private List<KbbIcoOffer> list;
    private OfferListClickListener listener;
    public static String KEY_OFFER_LIST = "offer_list";
    /**
     * The radio button checked most recently in any row; it is shared so that the selection spans
     * rows and not just one group.
     */
    private RadioButton lastSelected;

    public KbbIcoListAdapter(Context context, OfferListClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public KbbIcoListItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.kbb_ico_list_item, parent, false);

        // Every holder gets the click listener passed to the constructor.
        return new KbbIcoListItemView(view, listener);
    }

    @Override
    public void onBindViewHolder(KbbIcoListItemView holder, int position) {

        // The name is the first and last name joined by a space. The odometer must be non-null for
        // toString, and the price becomes text through String.valueOf.
        String name = list.get(position).getCustomerFirst() + " " + list.get(position).getCustomerLast();
        String odo = list.get(position).getOdometer().toString();
        String bodyType = list.get(position).getBodyDescription();
        String offer = String.valueOf(list.get(position).getPrice());
        String email = list.get(position).getCustomerEmail();
        String color = list.get(position).getExteriorColor();

        // Each value goes into its own format string resource as the single argument.
        holder.getNameText().setText(context.getResources().getString(R.string.kbb_list_item_name, name));
        holder.getBodyText().setText(context.getResources().getString(R.string.kbb_list_item_body, bodyType));
        holder.getOdometerText().setText(context.getResources().getString(R.string.kbb_list_item_odo, odo));
        holder.getOfferText().setText(context.getResources().getString(R.string.kbb_list_item_offer, offer));
        holder.getEmailText().setText(context.getResources().getString(R.string.kbb_list_item_email, email));
        holder.getColorText().setText(context.getResources().getString(R.string.kbb_list_item_color, color));

        // A new listener is set on each bind and replaces the one left from the row's previous
        // item.
        holder.getSelectButton().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton checkedRadioButton = (RadioButton) radioGroup.findViewById(checkedId);

                // Checks the new button, then unchecks the previous one, possibly in another row,
                // and records the new one as lastSelected.
                checkedRadioButton.setChecked(true);
                if(lastSelected != null) {
                    lastSelected.setChecked(false);
                }
                lastSelected = checkedRadioButton;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setListItem(List<KbbIcoOffer> list) {
        // Only swaps the reference; nothing here tells the RecyclerView to redraw.
        this.list = list;
    }
}
