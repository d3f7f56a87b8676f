/*
 * A SeekBar that maps its integer progress onto a float range, taken from the first and last
 * bucket boundaries, and draws itself as a layered gauge in an offscreen bitmap: percentage
 * labels, a top rail with a target zone and needle, a band of bucket colours, a bottom rail and a
 * thumb. User moves reach the HasValue listeners through the internal seek bar callback. setValue
 * moves the progress while isUpdating is set, so those listeners hear only user-driven changes.
 * While a drag is in progress, setValue is ignored. Marking the market too small disables the
 * gauge, which fades the bitmap and draws a message over it.
 */
package com.oblato.vadroid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.google.common.collect.Lists;
import com.oblato.vadroid.R;

import java.util.List;

public class LinearGauge extends SeekBar implements HasValue<Float>
{
    /**
     * Notified in registration order on each user-driven progress change; a listener added twice
     * is called twice.
     */
    private List<HasValue.ValueChangeListener<Float>> listeners = Lists.newArrayList();

    private boolean isMarketTooSmall;

    // target zone and buckets
    private float targetMin;
    private float targetMax;

    /**
     * Entry i paints the span from boundary i to boundary i+1, so it needs at least one entry
     * fewer than bucketBoundaries once two or more boundaries are set.
     */
    private List<Drawable> bucketColors = Lists.newArrayList();
    /**
     * Only the first and last entries set the value range; with fewer than two entries getValue
     * returns null and no labels or buckets are drawn.
     */
    private List<Float> bucketBoundaries = Lists.newArrayList();

    // drawables and labels
    private Drawable minorTopRail;
    private Drawable minorBottomRail;
    private Drawable majorRail;
    private Drawable targetZone;
    private Drawable needle;
    private Drawable thumb;
    private Drawable minorTopRailBackground;
    private Paint labelPaint;
    private Paint.FontMetrics labelMetrics;
    private float labelSize;
    private int labelColor;
    private float needleWidth;

    // dimensions
    private float majorRailHeight;
    private float minorTopRailHeight;
    private float minorBottomRailHeight;
    /**
     * Subtracted from the thumb's intrinsic height in onMeasure, as the part of the thumb that
     * does not extend below the stacked sections.
     */
    private float thumbCenter;
    private float labelHeight;
    private float railPadding;

    /**
     * True between start and stop of a touch drag; setValue is ignored meanwhile, so outside
     * updates cannot move the thumb under the finger.
     */
    private boolean isDragging;
    /**
     * Set only around the setProgress call in setValue, so the progress callback it triggers skips
     * HasValue notifications.
     */
    private boolean isUpdating;

    /**
     * Sized to the measured view, rebuilt when that size changes and recycled on detach.
     */
    private Bitmap backBuffer;
    private Canvas backBufferCanvas;
    private Paint textPaint;
    private Paint.FontMetrics textMetrics;

    /**
     * Identity colour matrix, leaving the bitmap unchanged; the disabled matrix instead scales
     * alpha by 0.4, so a pixel with alpha 255 is drawn at about 102.
     */
    private Paint enabledPaint;
    private Paint disabledPaint;

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
    /**
     * Null until the first notified change; programmatic setValue calls do not update it.
     */
    private Float prevValue;

    public LinearGauge( Context context )
    {
        super( context );
    }

    public LinearGauge( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        init( context, attrs );
    }

    public LinearGauge( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        init( context, attrs );
    }

    private void init( Context context, AttributeSet attrs )
    {
        TypedArray ta = context.obtainStyledAttributes( attrs, R.styleable.LinearGauge );
        minorTopRail = ta.getDrawable( R.styleable.LinearGauge_minorTopRail );
        minorTopRailBackground = ContextCompat.getDrawable(context,R.drawable.slider_rail_background);
        minorBottomRail = ta.getDrawable( R.styleable.LinearGauge_minorBottomRail );
        majorRail = ta.getDrawable( R.styleable.LinearGauge_majorRail );
        needle = ta.getDrawable( R.styleable.LinearGauge_needle );
        targetZone = ta.getDrawable( R.styleable.LinearGauge_targetZone );
        labelSize = ta.getDimension( R.styleable.LinearGauge_textSize, 0 );
        labelColor = ta.getColor( R.styleable.LinearGauge_textColor, 0 );
        needleWidth = ta.getDimension( R.styleable.LinearGauge_needleWidth, 0 );
        labelHeight = ta.getDimension( R.styleable.LinearGauge_labelHeight, 0 );
        minorTopRailHeight = ta.getDimension( R.styleable.LinearGauge_minorTopRailHeight, 0 );
        minorBottomRailHeight = ta.getDimension( R.styleable.LinearGauge_minorBottomRailHeight, 0 );
        majorRailHeight = ta.getDimension( R.styleable.LinearGauge_majorRailHeight, 0 );
        railPadding = ta.getDimension( R.styleable.LinearGauge_railPadding, 0 );

        thumb = ta.getDrawable( R.styleable.LinearGauge_thumb );
        thumbCenter = ta.getDimension( R.styleable.LinearGauge_thumbCenter, 0 );

        labelPaint = new Paint();
        labelPaint.setColor( labelColor );
        labelPaint.setTextSize( labelSize );
        labelPaint.setAntiAlias( true );
        labelPaint.setTypeface( Typeface.DEFAULT_BOLD );
        labelMetrics = new Paint.FontMetrics();
        labelPaint.getFontMetrics( labelMetrics );

        textPaint = new Paint();
        // The message text is 14 density-independent pixels, so a density of 2 gives 28 px.
        final float scale = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(14 * scale);
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textMetrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(textMetrics);

        enabledPaint = new Paint();
        enabledPaint.setColorFilter( new ColorMatrixColorFilter(
            new float[] {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0
        } ) );

        disabledPaint = new Paint();
        disabledPaint.setColorFilter( new ColorMatrixColorFilter(
            new float[] {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 0.4f, 0
        } ) );

        // Must come after every attribute read, since a recycled TypedArray may not be used again.
        ta.recycle();

		// SeekBar keeps a single listener, so outside callers register through
		// setSeekBarChangeListener and this wrapper forwards to them. Calling
		// setOnSeekBarChangeListener directly would replace it and stop both value notifications
		// and drag tracking.
		this.setOnSeekBarChangeListener( new OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
			{
                // The forwarded listener still receives every progress change, including
                // programmatic ones.
                if( !isUpdating )
                {
                    LinearGauge.this.onProgressChanged( progress );
                }

                if( LinearGauge.this.onSeekBarChangeListener != null )
                {
                    LinearGauge.this.onSeekBarChangeListener.onProgressChanged( seekBar, progress, fromUser );
                }
			}

			@Override
			public void onStartTrackingTouch( SeekBar seekBar )
			{
                LinearGauge.this.isDragging = true;
                if( LinearGauge.this.onSeekBarChangeListener != null )
                {
                    LinearGauge.this.onSeekBarChangeListener.onStartTrackingTouch( seekBar );
                }
			}

			@Override
			public void onStopTrackingTouch( SeekBar seekBar )
			{
                LinearGauge.this.isDragging = false;
                if( LinearGauge.this.onSeekBarChangeListener != null )
                {
                    LinearGauge.this.onSeekBarChangeListener.onStopTrackingTouch( seekBar );
                }
			}
		} );
	}

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if( backBuffer != null )
        {
            backBuffer.recycle();
            backBuffer = null;
        }
    }

    /**
     * Reads the value from getValue rather than from the raw progress, and reports it together
     * with the previously notified value, which is null the first time.
     */
    private void onProgressChanged( int progress )
    {
        Float prevValue = this.prevValue;
        Float value = getValue();
        for( HasValue.ValueChangeListener<Float> listener : listeners )
        {
            listener.onValueChange( prevValue, value );
        }

        this.prevValue = value;
    }

	@Override
	protected synchronized void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // Desired height of the stacked sections; for example labels 20, top rail 8, bottom rail
        // 4, major rail 24 and padding 6 give 20+8+4+24+12 = 68.
        int totalHeight = (int)( labelHeight + minorTopRailHeight + minorBottomRailHeight + majorRailHeight + (railPadding * 2) );
        // With that 68, a 40 px thumb and a thumbCenter of 10 need 98 px, so the taller of the two
        // is used before padding is added.
        int thumbHeight = totalHeight + thumb.getIntrinsicHeight() - (int)thumbCenter;
        int lessAirHeight = Math.max( totalHeight, thumbHeight ) + getPaddingBottom() + getPaddingTop();

        int heightMode = MeasureSpec.getMode( heightMeasureSpec );
		int widthSize = MeasureSpec.getSize( widthMeasureSpec );
        int parentHeight = MeasureSpec.getSize( heightMeasureSpec );

        int height;
        // AT_MOST caps the desired height at the parent's limit, EXACTLY takes the parent's size
        // and UNSPECIFIED takes the desired height; the width is always the spec size whatever its
        // mode.
        if( heightMode == MeasureSpec.AT_MOST )
        {
            height = Math.min( parentHeight, lessAirHeight );
        }
        else if( heightMode == MeasureSpec.EXACTLY )
        {
            height = parentHeight;
        }
        else
        {
            height = lessAirHeight;
        }

        setMeasuredDimension( widthSize, height );
	}

    /**
     * Returns the cached canvas unless the bitmap is missing, recycled or a different size from
     * the measured view, in which case the old bitmap is released and a new ARGB one is made.
     */
    protected Canvas getBackBufferCanvas()
    {
        if( backBuffer == null || backBuffer.isRecycled()
            || backBuffer.getWidth() != getMeasuredWidth()
            || backBuffer.getHeight() != getMeasuredHeight() )
        {
            if( backBuffer != null && !backBuffer.isRecycled() )
            {
                backBuffer.recycle();
            }

            backBuffer = Bitmap.createBitmap( getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888 );
            backBufferCanvas = new Canvas( backBuffer );
        }

        return backBufferCanvas;
    }

    @Override
	protected synchronized void onDraw( Canvas c )
    {
        Canvas canvas = getBackBufferCanvas();

        // The bitmap is reused across frames, so it is cleared to fully transparent before
        // anything is painted.
        canvas.drawColor( Color.TRANSPARENT, PorterDuff.Mode.CLEAR );

        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        // barRight is the content width, a length rather than an x position; every drawn x adds
        // barLeft to it.
        int barRight = width;
        int barLeft = getPaddingLeft();

        // For example, progress 25 of max 100 on a 400 px bar puts the needle 100 px from the
        // bar's left edge.
        int needleLeft = (int)( (double)getProgress() / (double)getMax() * barRight );

        float labelWidth = 0;
        float firstValue = 0;
        float lastValue = 0;
        // draw labels
        if( bucketBoundaries.size() > 1 )
        {
            firstValue = bucketBoundaries.get( 0 );
            lastValue = bucketBoundaries.get( bucketBoundaries.size() - 1 );

            final int markCount = 5;
            for( int i = 0; i < markCount; i++ )
            {
                // Five evenly spaced marks from the first to the last boundary, shown as
                // percentages; with 0.2 and 1.0, mark 2 is 2*0.8/4+0.2 = 0.6, drawn as "60%".
                String label = String.format( "%.0f", ( i * ( lastValue - firstValue ) / ( markCount - 1 ) + firstValue ) * 100 ) + "%";
                labelWidth = labelPaint.measureText( label );

                // Each label is centred on its mark, then clamped so the first cannot start left
                // of the bar.
                float x = Math.max( 0, i * barRight / ( markCount - 1 ) - ( labelWidth / 2 ) );
                // keep the right-most label inside the bar
                if( x + labelWidth > barRight )
                {
                    x = barRight - labelWidth;
                }

                // The baseline sits in the label band using the label font metrics, so the text
                // height does not depend on the label string.
                canvas.drawText( label, barLeft + x, getPaddingTop() + labelHeight / 2 + labelMetrics.ascent / 2 - labelMetrics.top, labelPaint );
            }
        }

        // The top rail starts directly below the label band.
        float top = (int)( getPaddingTop() + labelHeight );

        // paint target zone
        float min = Math.min( 1, Math.max( 0, ( targetMin - firstValue ) / ( lastValue - firstValue ) ) ) * barRight;
        float max = Math.min( 1, Math.max( 0, ( targetMax - firstValue ) / ( lastValue - firstValue ) ) ) * barRight;

        targetZone.setBounds( barLeft + (int)min, (int)top, barLeft + (int)max, (int)( top + minorTopRailHeight ) );
        minorTopRailBackground.setBounds( barLeft, (int)top, barRight + barLeft, (int)( top + minorTopRailHeight ) );
        minorTopRailBackground.draw(canvas);

        // draw target zone
        canvas.save();
        // Clipping to the target bounds stops the drawable from painting outside the zone.
        RectF clip = new RectF( targetZone.getBounds() );
        canvas.clipRect( clip );
        targetZone.draw( canvas );
        canvas.restore();

        // draw major rail
        majorRail.setBounds( barLeft, (int)top, barRight + barLeft, (int)( top + minorTopRailHeight ) );
        majorRail.draw( canvas );

        // draw needle, or a black box when the market is too small
        canvas.save();
        // Centred on the needle position, needleWidth wide and as tall as the top rail; when the
        // market is too small the clipped area is filled black.
        needle.setBounds( (int)( barLeft + needleLeft - needleWidth / 2 ), (int)top, (int)( barLeft + needleLeft + needleWidth / 2 ), (int)( top + minorTopRailHeight ) );
        clip = new RectF( needle.getBounds() );

        canvas.clipRect( clip );
        if( !isMarketTooSmall() )
        {
            needle.draw( canvas );
        }
        else
        {
            canvas.drawColor( Color.BLACK );
        }

        canvas.restore();

        // The bucket band starts one railPadding below the top rail.
        float bucketTop = (int)( top + ( minorTopRailHeight + railPadding ) );

        // position the "market too small" message
        String message = getContext().getString(R.string.market_too_small_to_calculate);
        textPaint.getFontMetrics(textMetrics);
        float width2 = textPaint.measureText(message);
        float x = getPaddingLeft() + barRight / 2f - width2 / 2;
        // Centres the message over the bar and vertically in the bucket band; ascent is negative,
        // so subtracting half of ascent plus descent moves the baseline down to centre the glyphs.
        float y = bucketTop + majorRailHeight / 2 - textMetrics.ascent / 2 - textMetrics.descent / 2;
        if ( bucketBoundaries.size() > 1 )
        {
            // draw ratio chart
            for ( int index = 1; index < bucketBoundaries.size(); index++ )
            {
                float min1 = bucketBoundaries.get( index -1 );
                float max1 = bucketBoundaries.get( index );

                Drawable background = bucketColors.get( index - 1 );

                // Each bucket is mapped linearly onto the bar; boundaries 0.2, 0.6 and 1.0 on 400
                // px give spans 0..200 and 200..400.
                background.setBounds( barLeft + (int)( ( min1 - firstValue ) * barRight / ( lastValue - firstValue ) ), (int)( bucketTop ), barLeft + (int)( ( max1 -firstValue ) * barRight / ( lastValue - firstValue ) ), (int)( bucketTop + majorRailHeight ) );

                canvas.save();
                RectF _clip = new RectF( background.getBounds() );
                canvas.clipRect( _clip );
                background.draw( canvas );
                canvas.restore();
            }
        }
        else if ( isMarketTooSmall() )
        {
            // fill the rail under the message with the target zone
            canvas.save();
            // This reuses the target zone drawable across the whole band; its bounds are set again
            // at the start of the next frame.
            targetZone.setBounds( barLeft, (int)( bucketTop ), barRight + barLeft, (int)( bucketTop + majorRailHeight ) );
            RectF _clip = new RectF( targetZone.getBounds() );
            canvas.clipRect( _clip );
            targetZone.draw(canvas);
            canvas.restore();
        }

        // Drawn after the buckets, so it lies on top of them.
        majorRail.setBounds( barLeft, (int)( bucketTop ), barRight + barLeft, (int)( bucketTop + majorRailHeight ) );
        majorRail.draw( canvas );

        // minor bottom rail
        float bottomRailTop = (int)( bucketTop + ( majorRailHeight + railPadding ) );
        minorBottomRail.setBounds( barLeft, (int)bottomRailTop, barRight + barLeft, (int)( bottomRailTop + minorBottomRailHeight ) );
        minorBottomRail.draw( canvas );

        // thumb
        int topOffset = (int)bucketTop;
        canvas.save();
        // The thumb keeps its intrinsic size, starts at the bucket band's top and is centred
        // horizontally on the needle position.
        canvas.translate( barLeft + needleLeft - thumb.getIntrinsicWidth() / 2, topOffset );
        thumb.setBounds( 0, 0, thumb.getIntrinsicWidth(), thumb.getIntrinsicHeight() );
        thumb.draw( canvas );
        canvas.restore();

        // The whole gauge is composited at once, so the disabled paint fades every layer by the
        // same amount.
        c.drawBitmap( backBuffer, 0, 0, isEnabled() ? enabledPaint : disabledPaint );

        if ( isMarketTooSmall() )
        {
            // Drawn straight onto the view canvas after the bitmap, so the message is not faded by
            // the disabled paint.
            c.drawText(message, x, y, textPaint);
        }
	}

    /**
     * Computes the value from the current progress, max and boundaries and writes it back through
     * setValue, so progress passes through the float mapping and its truncation; it has no effect
     * while dragging or with fewer than two boundaries.
     */
    protected void recalcValue()
    {
        setValue( getValue() );
    }

    @Override
    public synchronized void setMax( int max )
    {
        super.setMax( max );
        recalcValue();
    }

    /**
     * The list is stored as given and only a repaint is requested; the value is unaffected.
     */
    public void setBucketColors( List<Drawable> bucketColors )
    {
        this.bucketColors = bucketColors;
        invalidate();
    }

    /**
     * Swapping the boundaries changes the range that the current progress maps onto, so the value
     * is recalculated before repainting.
     */
    public void setBucketBoundaries( List<Float> bucketBoundaries )
    {
        this.bucketBoundaries = bucketBoundaries;

        recalcValue();

        // repaint
        invalidate();
    }

    public void setTargetMin( float targetMin )
    {
        this.targetMin = targetMin;

        // repaint
        invalidate();
    }

    public void setTargetMax( float targetMax )
    {
        this.targetMax = targetMax;

        // repaint
        invalidate();
    }

    public void setMarketTooSmall( boolean isMarketTooSmall )
    {
        // Disabling the gauge blocks touch input and makes onDraw use the faded paint.
        this.isMarketTooSmall = isMarketTooSmall;

        // disabled gauge in case market is too small
        setEnabled( !isMarketTooSmall );
    }

    public boolean isMarketTooSmall()
    {
        return isMarketTooSmall;
    }

    @Override
    public Float getValue()
    {
        // The null check covers calls made before field initializers have run, such as this
        // override being reached from a superclass constructor.
        if( bucketBoundaries != null && bucketBoundaries.size() > 1 )
        {
            float min = bucketBoundaries.get( 0 );
            float max = bucketBoundaries.get( bucketBoundaries.size() - 1 );

            // Linear interpolation over the range; for example min 0.2, max 1.0 and progress 25 of
            // 100 give 0.2 + 0.8 * 0.25 = 0.4.
            return min + ( ( max - min ) * (float)getProgress() / (float)getMax() );
        }

        return null;
    }

    @Override
    public void setValue( Float value )
    {
        // don't update while the gauge is being dragged
        if( !isDragging && value != null )
        {
            if ( bucketBoundaries != null && bucketBoundaries.size() > 1 )
            {
                float min = bucketBoundaries.get( 0 );
                float max = bucketBoundaries.get( bucketBoundaries.size() - 1 );

                isUpdating = true;
                // The inverse of getValue, truncated toward zero: 0.4 on a 0.2..1.0 range with max
                // 100 gives 25. Values outside the range give out-of-range progress, which
                // ProgressBar clamps to 0..max.
                setProgress( (int)( ( value - min ) / ( max - min ) * getMax() ) );
                isUpdating = false;
            }
        }
    }

    @Override
    public void addValueChangeListener( HasValue.ValueChangeListener<Float> listener )
    {
        listeners.add( listener );
    }

    @Override
    public void removeValueChangeListener( HasValue.ValueChangeListener<Float> listener )
    {
        // Removes only the first matching registration.
        listeners.remove( listener );
    }

	@Override
	public void setError( String errorMessage )
	{
	}

	@Override
	public void setHintString( String hintMessage )
	{
	}

    /**
     * The listener receives all three seek bar callbacks, each after the gauge's own handling.
     */
    public void setSeekBarChangeListener( SeekBar.OnSeekBarChangeListener onSeekBarChangeListener )
    {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }
}
