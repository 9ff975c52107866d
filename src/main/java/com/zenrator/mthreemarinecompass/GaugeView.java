package com.zenrator.mthreemarinecompass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The compass dial: a square of the given diameter that shows the dial image, with the needle
 * image on it turning about the dial's centre.
 */
public class GaugeView extends FrameLayout {
	private static final float MIN_VALUE = 0;

	private final ImageView dial;
	private ImageView needle;
	private int diameter;
	private float currentAngle;
	private int defTime;
	private int relTime;
	private boolean needleAnimation = true;

	public GaugeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dial = new ImageView(context);
		dial.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(dial, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setDiameter(int diameter) {
		this.diameter = diameter;
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = diameter;
		params.height = diameter;
		setLayoutParams(params);
	}

	public int getDiameter() {
		return diameter;
	}

	public void setGaugeBackgroundResource(int resId) {
		dial.setImageResource(resId);
	}

	/**
	 * Sizes the needle and centres it on the dial, moved right by x, with its top y from the
	 * dial's centre. The needle keeps its image and angle when it is sized again.
	 */
	public void createNeedle(int width, int height, int x, int y) {
		if (needle == null) {
			needle = new ImageView(getContext());
			needle.setScaleType(ImageView.ScaleType.FIT_XY);
			needle.setRotation(currentAngle);
			addView(needle);
		}
		LayoutParams params = new LayoutParams(width, height);
		params.leftMargin = (diameter - width) / 2 + x;
		params.topMargin = diameter / 2 + y;
		needle.setLayoutParams(params);
		needle.setPivotX(diameter / 2f - params.leftMargin);
		needle.setPivotY(diameter / 2f - params.topMargin);
	}

	public void setNeedleBackgroundResource(int resId) {
		needle.setImageResource(resId);
	}

	/**
	 * Turns the needle clockwise to the angle in degrees. An animated turn takes defTime ms, plus
	 * relTime ms for each whole turn of 360 degrees that it covers.
	 */
	public void setCurrentAngle(float angle) {
		currentAngle = angle;
		if (needle == null) {
			return;
		}
		needle.animate().cancel();
		long duration = needleAnimation
				? defTime + (long) (relTime * Math.abs(angle - needle.getRotation()) / 360) : 0;
		if (duration > 0) {
			needle.animate().rotation(angle).setDuration(duration);
		} else {
			needle.setRotation(angle);
		}
	}

	public float getMinValue() {
		return MIN_VALUE;
	}

	/** One value is one degree from the lowest value. */
	public void setCurrentValue(float value) {
		setCurrentAngle(value - MIN_VALUE);
	}

	public void setAnimationTime(int defTime, int relTime) {
		this.defTime = defTime;
		this.relTime = relTime;
	}

	public void setNeedleAnimation(boolean needleAnimation) {
		this.needleAnimation = needleAnimation;
	}
}
