/*
 * Shows up to four vehicle labels, for odometer, drive train, engine displacement and
 * transmission, inflated from a layout into this LinearLayout. Each setter formats its value and
 * passes it to setText, which hides the label when the value is null, so both populateAllFields
 * overloads hide every label when given null. Text color and an optional divider come from styled
 * attributes when the view is inflated from XML.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.Odometer;
import com.oblato.vadroid.model.vehicle.MileageUnit;
import com.oblato.vadroid.model.vehicle.Vehicle;
import com.oblato.vadroid.view.formatters.OdometerFormatter;

import java.text.DecimalFormat;

/**
 * Renders a set of labels describing a vehicle. This might include things like odometer reading, drive train type,
 * engine displacement, ... etc.
 */
public class VehicleSubtitleLabelsView extends LinearLayout
{
	/**
	 * The # digits are optional and L is a literal suffix: 3.5 gives 3.5L, 2.0 gives 2L and 3.46
	 * rounds to 3.5L.
	 */
	public static final DecimalFormat DISPLACEMENT_FORMATTER = new DecimalFormat("#.#L");

	private TextView odometer;
	private TextView driveTrainType;
	private TextView engineDisplacement;
	private TextView transmissionType;

	public VehicleSubtitleLabelsView(final Context context)
	{
		super(context);

		init(context, null, 0);
	}

	public VehicleSubtitleLabelsView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);

		init(context, attrs, 0);
	}

	public VehicleSubtitleLabelsView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		init(context, attrs, defStyleAttr);
	}

	private void init(final Context context, AttributeSet attrs, int defStyleAttr)
	{
		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout's views as children, so the lookups
		// below find them.
		final View view = inflater.inflate(R.layout.vehicle_subtitle_labels, this);

		odometer = (TextView)view.findViewById(R.id.odometer);
		driveTrainType = (TextView)view.findViewById(R.id.drive_train);
		engineDisplacement = (TextView)view.findViewById(R.id.engine_displacement);
		transmissionType = (TextView)view.findViewById(R.id.transmission_type);

		// The layout editor shows sample values. At runtime every label starts hidden except drive
		// train, whose single space keeps it visible but blank.
		if (isInEditMode())
		{
			setOdometer(Odometer.fly(MileageUnit.MILES, Integer.valueOf(140150)));
			setDriveTrainType("4WD");
			setEngineDisplacement(3.5d);
			setTransmissionType("Automatic");
		}
		else
		{
			setOdometer(null);
			setDriveTrainType(" ");
			setEngineDisplacement(null);
			setTransmissionType(null);
		}

		// Default color, replaced by the attribute at index 0 when present.
		int textColor = ContextCompat.getColor(context, R.color.auction_vehicle_no_photo_subtitle_text_color);
		Drawable divider = null;

		if (attrs != null)
		{
			TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.VehicleSubtitleLabelsView, defStyleAttr, 0);
			// index 0: text color, index 1: divider drawable
			textColor = attributes.getColor(0, textColor);
			divider = attributes.getDrawable(1);
			attributes.recycle();
		}

		// A divider is set only when the attribute supplies one; otherwise root's divider stays as
		// inflated.
		if (divider != null)
		{
			LinearLayout root = (LinearLayout)view.findViewById(R.id.root);
			root.setDividerDrawable(divider);
		}

		// Applied after attribute parsing, so either the default or the styled color reaches all
		// four labels.
		setTextColor(textColor);
	}

	/**
	 * Any missing part of the vehicle hides just its own label; a null vehicle hides all four.
	 */
	public void populateAllFields(Vehicle vehicle)
	{
		setOdometer(vehicle == null ? null : vehicle.getOdometerShim());
		setDriveTrainType((vehicle == null || vehicle.getDriveTrain() == null) ? null : vehicle.getDriveTrain().getType());
		setEngineDisplacement((vehicle == null || vehicle.getEngine() == null) ? null : vehicle.getEngine().getDisplacement());
		setTransmissionType((vehicle == null || vehicle.getTransmission() == null) ? null : vehicle.getTransmission().getType());
	}

	public void populateAllFields(AuctionListing auctionListing)
	{
		// The odometer is built from the listing through Odometer.fly; a null listing hides all
		// four labels.
		setOdometer(auctionListing == null ? null : Odometer.fly(auctionListing));
		setDriveTrainType(auctionListing == null ? null : auctionListing.getDriveTrainType());
		setEngineDisplacement(auctionListing == null ? null : auctionListing.getEngineDisplacement());
		setTransmissionType(auctionListing == null ? null : auctionListing.getTransmissionType());
	}

	public void setOdometer(Odometer odometer)
	{
		// Whatever the formatter returns is shown as is; a null result hides the label.
		final String formattedOdometer = OdometerFormatter.getInstance().format(odometer);
		setText(this.odometer, formattedOdometer);
	}

	public void setDriveTrainType(String driveTrainType)
	{
		setText(this.driveTrainType, driveTrainType);
	}

	public void setEngineDisplacement(Double engineDisplacement)
	{
		final String formattedDisplacement = (engineDisplacement != null ? DISPLACEMENT_FORMATTER.format(engineDisplacement) : null);
		setText(this.engineDisplacement, formattedDisplacement);
	}

	/**
	 * @param transmissionType A string representing transmission type (and whether it is automatic or manual). For example, <code>Automatic</code> or <code>Manual</code>
	 */
	public void setTransmissionType(final String transmissionType)
	{
		// The null check is needed because formatTransmission calls length on its argument.
		final String formattedTransmission = (transmissionType != null ? formatTransmission(transmissionType) : null);
		setText(this.transmissionType, formattedTransmission);
	}

	/**
	 * Null hides the label with GONE so it takes no space in the row; any other text, even empty,
	 * shows it.
	 */
	private void setText(final TextView textView, final String text)
	{
		if (text == null)
		{
			textView.setVisibility(GONE);
		}
		else
		{
			textView.setText(text);
			textView.setVisibility(VISIBLE);
		}
	}

	public void setTextColor(final int textColor)
	{
		odometer.setTextColor(textColor);
		driveTrainType.setTextColor(textColor);
		engineDisplacement.setTextColor(textColor);
		transmissionType.setTextColor(textColor);
	}

	/**
	 * @return By abbreviating transmission types to just the first letter, automatic results in <code>AT</code> and manual results in <code>MT</code>.
	 */
	public static String formatTransmission(String transmissionType)
	{
		// Only names longer than three characters are shortened, so CVT comes back unchanged; a
		// null argument throws NullPointerException.
		if (transmissionType.length() > 3)
		{
			return transmissionType.charAt(0) + "T";
		}
		else
		{
			return transmissionType;
		}
	}
}
