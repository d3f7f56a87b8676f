/*
 * Shows a provision grade as text and styles it for one of three states: missing grade,
 * recommended, or default. init reads styled attributes and theme resource ids once per
 * construction. setProvisionGrade and setRecommended update the state flags, and both end in
 * setViewDisplay, which re-applies text color and background from the current flags. A missing
 * grade takes priority over recommended when both are set.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.util.ProvisionGradeUtil;

public class ProvisionGradeView extends AppCompatTextView
{
	private boolean isRecommended;
	private boolean isMissingGrade;

	private int defaultTextColorId;
	private int recommendedTextColorId;

	private int defaultGradeBackgroundId;
	private int recommendedGradeBackgroundId;
	private int missingGradeBackgroundId;

	public ProvisionGradeView(Context context)
	{
		super(context);
		this.init(context, null, 0);
	}

	public ProvisionGradeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.init(context, attrs, 0);
	}

	public ProvisionGradeView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.init(context, attrs, defStyleAttr);
	}

	protected void init(Context context, AttributeSet attrs, int defStyleAttr)
	{
		// The small grade style is used as the fallback only when no default style attribute is
		// given; a nonzero defStyleAttr supplies the defaults by itself.
		int defStyleRes = defStyleAttr == 0 ? R.style.AppTheme_ProvisionGrade_Small : 0;
		TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.ProvisionGradeView, defStyleAttr, defStyleRes);
		TypedArray gradeTheme = context.obtainStyledAttributes(attrs, R.styleable.AppTheme_ProvisionGrade, defStyleAttr, defStyleRes);

		// Starts as missing so the view keeps the missing styling until setProvisionGrade supplies
		// a real grade.
		isMissingGrade = true;
		// layouts should override if needed
		setRecommended(styled.getBoolean(1, false));

		// The fallbacks here apply when the theme does not define indices 0 to 2 of the grade
		// styleable.
		defaultGradeBackgroundId = gradeTheme.getResourceId(0, R.drawable.prov_grade_background);
		defaultTextColorId = gradeTheme.getResourceId(1, android.R.color.white);
		missingGradeBackgroundId = gradeTheme.getResourceId(2, R.drawable.prov_missing_grade_background_border);

		// In the layout editor a sample grade is shown, either the missing one or A_PLUS,
		// depending on styled index 0.
		if (isInEditMode())
		{
			// Set the missing grade attribute to true to display the layout with a missing grade in the editor
			isMissingGrade = styled.getBoolean(0, false);

			setProvisionGrade(isMissingGrade ? ProvisionGrade.NO_GRADE : ProvisionGrade.A_PLUS);
		}

		// Both arrays are recycled only after every read above, since reading a recycled
		// TypedArray is not allowed.
		styled.recycle();
		gradeTheme.recycle();
	}

	public void setProvisionGrade(ProvisionGrade grade)
	{
		if (grade == null)
		{
			// GONE also frees the view's layout space; the text and flags from the previous grade
			// are left as they were.
			setVisibility(GONE);
		}
		else
		{
			setVisibility(VISIBLE);
			String gradeString = ProvisionGradeUtil.getProvisionGradeText(grade);
			// Only the exact text "N" counts as missing; any other text gets the recommended or
			// default styling.
			this.isMissingGrade = gradeString.equals("N");
			setText(gradeString);
			// Runs after the flag update so the styling matches the new grade.
			setViewDisplay();
		}
	}

	public boolean isRecommended()
	{
		return isRecommended;
	}

	public void setRecommended(boolean isRecommended)
	{
		this.isRecommended = isRecommended;
		setViewDisplay();
	}

	private void setViewDisplay()
	{
		// Set Text Color
		if (isMissingGrade)
		{
			// The missing-grade color is a fixed resource and is not read from the theme.
			this.setTextColor(ContextCompat.getColor(getContext(), R.color.provision_grade_text_missing));
		}
		else if (isRecommended)
		{
			this.setTextColor(ContextCompat.getColor(getContext(), recommendedTextColorId));
		}
		else
		{
			this.setTextColor(ContextCompat.getColor(getContext(), defaultTextColorId));
		}

		// Set Background
		int backgroundResource = isMissingGrade ? missingGradeBackgroundId : isRecommended ? recommendedGradeBackgroundId : defaultGradeBackgroundId;
		// Worked case: with isMissingGrade false and isRecommended true, the nested conditional
		// picks recommendedGradeBackgroundId.
		this.setBackgroundResource(backgroundResource);

		// Requests a new measure pass with the new background applied.
		requestLayout();
	}
}
