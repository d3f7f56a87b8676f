package com.oblato.vadroid.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.MultiSelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog for multiple selection. Use this in the same way you would use {@link AlertDialog}.
 *
 * Example:
 *
 * <pre>
 * private class LocalItem implements MultiSelectItem
 * {
 * 	private boolean checked;
 * 	private String code, name;
 *
 * 	public LocalItem(final String code, final String name)
 * 	{
 * 		this.code = code;
 * 		this.name = name;
 * 	}
 *
 * 	@Override
 * 	public boolean getIsChecked()
 * 	{
 * 		return checked;
 * 	}
 *
 * 	@Override
 * 	public void setIsChecked(final boolean isChecked)
 * 	{
 * 		this.checked = isChecked;
 * 	}
 * }
 *
 * private class LocalSelectedDialogCallbacks implements MultiSelectDialog.Callbacks
 * {
 * 	private List<LocalItem> selected;
 *
 * 	public LocalSelectedDialogCallbacks(final List<LocalItem> selected)
 * 	{
 * 		this.selected = selected;
 * 	}
 *
 * 	@Override
 * 	public String getLabel(final MultiSelectItem item, final Object tag)
 * 	{
 * 		return (tag.equals("test")) ? ((LocalItem) item).name : "";
 * 	}
 *
 * 	@Override
 * 	public void onDismiss(final DialogInterface dialog, final Object tag)
 * 	{
 * 		if (tag.equals("test"))
 * 		{
 * 			// do the processing here
 * 		}
 * 	}
 *
 * }
 *
 * private void main()
 * {
 * 	List<LocalItem> items = new ArrayList<LocalItem>();
 * 	items.add(new LocalItem("0", "ONE"));
 * 	items.add(new LocalItem("1", "TWO"));
 * 	items.add(new LocalItem("2", "THREE"));
 *
 * 	// this is the available list
 * 	items.get(0).setIsChecked(true);
 * 	items.get(1).setIsChecked(false);
 * 	items.get(2).setIsChecked(true);
 *
 * 	MultiSelectDialog.Callbacks callbacks = new LocalSelectedDialogCallbacks(items);
 *
 * 	MultiSelectDialog typesDialog = new MultiSelectDialog(getActivity(), items, callbacks, "test");
 * 	typesDialog.show();
 * }
 * </pre>
 *
 */
public class MultiSelectDialog<T extends MultiSelectItem> implements DialogInterface.OnDismissListener
{

	/**
	 * The tag is passed back so one Callbacks instance can serve several dialogs.
	 */
	public static interface Callbacks<T extends MultiSelectItem>
	{
		String getLabel(T item, Object tag);

		void onDismiss(DialogInterface dialog, Object tag);
	}

	private Dialog dialog;
	private MultiSelectDialog.Callbacks callbacks;
	private Object tag;

	/**
	 *
	 * @param context
	 *            The context.
	 * @param items
	 *            The items.
	 * @param callbacks
	 *            The dialog callbacks.
	 */
	public MultiSelectDialog(final Context context, final List<T> items, final MultiSelectDialog.Callbacks callbacks)
	{
		this(context, items, callbacks, null);
	}

	/**
	 *
	 * @param context
	 *            The context.
	 * @param items
	 *            The items.
	 * @param callbacks
	 *            The dialog callbacks.
	 * @param tag
	 *            A tag to be able to distinguish multiple MSD in the same Activity.
	 */
	public MultiSelectDialog(final Context context, final List<T> items, final MultiSelectDialog.Callbacks callbacks, final Object tag)
	{
		this.tag = tag;
		this.callbacks = callbacks;

		// Build map of items and their labels. If the label is empty or if it
		// is null, then we do not show the item for selection.
		List<Pair<T, String>> pairedItems = new ArrayList<Pair<T, String>>(items.size());
		for (T item : items)
		{
			// Labels are read once, at construction; later changes to an item do not reach the
			// list.
			String s = callbacks.getLabel(item, tag);
			// A null or empty label hides the item. Shown items keep their input order.
			if (!TextUtils.isEmpty(s))
			{
				pairedItems.add(new Pair<T, String>(item, s));
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Inflating with the builder's context gives the list the dialog's theme.
		Context builderContext = builder.getContext();

		// Inflate the list view.
		LayoutInflater inflater = LayoutInflater.from(builderContext);

		// No parent here; the dialog attaches the view through setView.
		View listView = inflater.inflate(R.layout.dialog_list, null, false);
		ListView list = (ListView) listView.findViewById(android.R.id.list);

		// Connect to the adapter
		SelectionAdapter adapter = new SelectionAdapter(builderContext, pairedItems);

		list.setAdapter(adapter);
		// The adapter handles clicks itself, toggling the item it shows.
		list.setOnItemClickListener(adapter);
		builder.setView(listView);
		// Clicks change items in place with no rollback, so the dismiss callback, however the
		// dialog closes, is where to read the choices.
		builder.setOnDismissListener(this);
		dialog = builder.create();
	}

	/**
	 * Show the dialog.
	 */
	public void show()
	{
		dialog.show();
	}

	@Override
	public void onDismiss(final DialogInterface dialogInterface)
	{
		callbacks.onDismiss(dialogInterface, tag);
	}

	/**
	 * Adapter used for the multiple selection list.
	 *
	 */
	private class SelectionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
	{
		private List<Pair<T, String>> items;
		private Context context;

		/**
		 * Constructor for selection adapter
		 *
		 * @param context
		 *
		 * @param items
		 */
		public SelectionAdapter(final Context context, final List<Pair<T, String>> items)
		{
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public long getItemId(final int position)
		{
			// Every row reports id 0; clicks are resolved by position.
			return 0;
		}

		@Override
		public Pair<T, String> getItem(final int position)
		{
			return items.get(position);
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent)
		{
			// Recycled rows are reused. Text and check state are set on every call, so a reused
			// row never keeps stale values.
			if (convertView == null)
			{
				LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.select_dialog_multichoice, parent, false);
			}

			Pair<T, String> pair = getItem(position);

			CheckedTextView checked = (CheckedTextView) convertView.findViewById(android.R.id.text1);
			checked.setText(pair.second);
			checked.setChecked(pair.first.getIsChecked());

			return convertView;
		}

		@Override
		public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id)
		{
			Pair<T, String> pair = getItem(position);

			// Toggles the model directly and updates only the clicked row, without
			// notifyDataSetChanged.
			boolean checked = !pair.first.getIsChecked();
			pair.first.setIsChecked(checked);

			CheckedTextView ctv = (CheckedTextView) view.findViewById(android.R.id.text1);
			ctv.setChecked(checked);
		}

	}

}
