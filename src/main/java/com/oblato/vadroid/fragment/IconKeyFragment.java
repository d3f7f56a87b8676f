/*
 * Shows a fixed icon legend as a ListView of section headers, each followed by rows that pair a
 * drawable with its caption. HelpAdapter builds the whole item list once in its constructor, as a
 * mix of Header and Legend objects. It reports two view types, so getView picks the header or
 * legend layout by each item's class. As a result, the list only recycles a row into a row of the
 * same kind.
 */
package com.oblato.vadroid.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.lib.fragment.FragmentBase;

import java.util.ArrayList;
import java.util.List;

public class IconKeyFragment extends FragmentBase
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.section_list, container, false);
		// Creating the view also sets the host activity's title.
		getActivity().setTitle(R.string.icon_key);
		((ListView)root.findViewById(android.R.id.list)).setAdapter(new HelpAdapter(getActivity()));
		return root;
	}
	
	@Override
	public String getAnalyticsTitle()
	{
		return "Icon Key";
	}
	
	/**
	 * Static, so the adapter holds no reference to the fragment, only to the inflater it gets from
	 * the context.
	 */
	private static class HelpAdapter extends BaseAdapter
	{
		private LayoutInflater inflater;
		/**
		 * Holds Header and Legend objects in display order. The element type is Object because the
		 * two classes share no supertype here.
		 */
		private List<Object> items;
		
		public HelpAdapter(Context context)
		{
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			items = new ArrayList<Object>();
			addItems(context);
		}
		
		public void addItems(Context context)
		{
			// Order matters: each Header is followed by the Legend rows of its section, and the
			// list shows the items in exactly this order.
			items.add(new Header(context.getString(R.string.carfax_accidents_header)));
			items.add(new Legend(R.drawable.carfax_check, context.getString(R.string.carfax_no_accident_no_damage)));
			items.add(new Legend(R.drawable.carfax_accident, context.getString(R.string.carfax_accident_damage)));
			items.add(new Legend(R.drawable.carfax_alert, context.getString(R.string.carfax_major_damage)));
			items.add(new Legend(R.drawable.carfax_minor_damage, context.getString(R.string.carfax_minor_damage)));
			// Two captions share the minor-damage icon here, and several later rows reuse the
			// generic and not-available icons.
			items.add(new Legend(R.drawable.carfax_minor_damage, context.getString(R.string.carfax_accident_no_damage)));
			items.add(new Legend(R.drawable.carfax_na, context.getString(R.string.carfax_na)));
			
			items.add(new Header(context.getString(R.string.carfax_service_records_header)));
			items.add(new Legend(R.drawable.carfax_service, context.getString(R.string.carfax_service_records)));
			items.add(new Legend(R.drawable.carfax_maintained, context.getString(R.string.carfax_regular_oil_changes)));
			items.add(new Legend(R.drawable.carfax_na, context.getString(R.string.carfax_na)));
			
			items.add(new Header(context.getString(R.string.carfax_num_owners_header)));
			items.add(new Legend(R.drawable.carfax_owner1, context.getString(R.string.carfax_one_owner)));
			items.add(new Legend(R.drawable.carfax_owner2, context.getString(R.string.carfax_two_owners)));
			items.add(new Legend(R.drawable.carfax_owner3, context.getString(R.string.carfax_three_owners)));
			items.add(new Legend(R.drawable.carfax_na, context.getString(R.string.carfax_na)));
			
			items.add(new Header(context.getString(R.string.carfax_vehicle_use_header)));
			items.add(new Legend(R.drawable.carfax_rental, context.getString(R.string.carfax_rental)));
			items.add(new Legend(R.drawable.carfax_generic, context.getString(R.string.carfax_nonprofit)));
			items.add(new Legend(R.drawable.carfax_corporate, context.getString(R.string.carfax_corporate)));
			items.add(new Legend(R.drawable.carfax_personal, context.getString(R.string.carfax_personal)));
			items.add(new Legend(R.drawable.carfax_generic, context.getString(R.string.carfax_government)));
			items.add(new Legend(R.drawable.carfax_generic, context.getString(R.string.carfax_lease)));
			items.add(new Legend(R.drawable.carfax_taxi, context.getString(R.string.carfax_taxi)));
			items.add(new Legend(R.drawable.carfax_commercial, context.getString(R.string.carfax_commercial)));
			items.add(new Legend(R.drawable.carfax_generic, context.getString(R.string.carfax_multiple)));
			items.add(new Legend(R.drawable.carfax_na, context.getString(R.string.carfax_na)));
		}
		
		@Override
		public int getCount()
		{
			return items.size();
		}
		
		@Override
		public Object getItem(int position)
		{
			return items.get(position);
		}
		
		@Override
		public long getItemId(int position)
		{
			// The position can serve as the id because the item list never changes after
			// construction.
			return position;
		}
		
		@Override
		public int getViewTypeCount()
		{
			// Must match the number of distinct values getItemViewType returns: 0 for headers and
			// 1 for legends. Otherwise a recycled view could be handed to the wrong layout.
			return 2;
		}
		
		@Override
		public int getItemViewType(int position)
		{
			// For example, position 0 holds a Header, so its type is 0; position 1 holds a Legend,
			// so its type is 1.
			return (items.get(position) instanceof Header) ? 0 : 1;
		}
		
		@Override
		public View getView(int position, View v, ViewGroup parent)
		{
			if (getItemViewType(position) == 0)
			{
				return getHeaderView(position, v, parent);
			}
			else
			{
				return getLegendView(position, v, parent);
			}
		}
		
		public View getHeaderView(int position, View v, ViewGroup parent)
		{
			// v is either a recycled header view or null. When it is null, the header layout is
			// inflated without attaching it to parent, because the list adds it.
			if (v == null)
			{
				v = inflater.inflate(R.layout.filter_section_header, parent, false);
			}
			
			Header header = (Header)items.get(position);
			((TextView)v.findViewById(android.R.id.text1)).setText(header.getTitle());
			
			return v;
		}
		
		public View getLegendView(int position, View v, ViewGroup parent)
		{
			if (v == null)
			{
				v = inflater.inflate(R.layout.carfax_icons_help, parent, false);
			}
			
			Legend legend = (Legend)items.get(position);
			TextView text = (TextView)v.findViewById(android.R.id.text1);
			text.setText(legend.getText());
			// Puts the icon to the left of the caption; 0 for the other three sides means no
			// drawable there.
			text.setCompoundDrawablesWithIntrinsicBounds(legend.getIcon(), 0, 0, 0);
			
			return v;
		}
	}
	
	private static class Header
	{
		private String title;
		
		public Header(String title)
		{
			this.title = title;
		}
		
		public String getTitle()
		{
			return title;
		}
	}
	
	private static class Legend
	{
		private int icon;
		private String text;
		
		public Legend(int icon, String text)
		{
			this.icon = icon;
			this.text = text;
		}
		
		public int getIcon()
		{
			return icon;
		}
		
		public String getText()
		{
			return text;
		}
	}
}
