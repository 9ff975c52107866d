/*
 * Drives the compass screen through Phone with orientation readings and button presses, then
 * checks the degree text, the dial choice and the needle inside GaugeView, whose first child is
 * the dial and second the needle. lowPass is also called directly with a new and a previous
 * reading.
 */
package com.zenrator.mthreemarinecompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 2 and 3: the heading on the dial, the dial styles, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w485dp-h800dp")
public class CompassTest {

	@Test
	public void headingShowsSectorAndTurnsTheCentredNeedle() {
		MainActivity activity = Phone.start();
		GaugeView gauge = activity.findViewById(R.id.gaugeView1);
		ImageView needle = (ImageView) gauge.getChildAt(1);
		// A 485 dp wide screen at the default density gives min(485, 800) - 85 = 400 px, so the
		// gauge's centre is at 200, 200.
		assertEquals(400, gauge.getDiameter());
		assertEquals(333, needle.getWidth());
		// Top 34 = 200 + y puts the needle's top 166 px above the centre, and left 35 = (400 -
		// 333) / 2 + 2 shifts it 2 px right.
		assertEquals(200 - 166, needle.getTop());
		assertEquals((400 - 333) / 2 + 2, needle.getLeft());
		// Left plus pivot is 200 on both axes, so the needle turns about the dial's centre.
		assertEquals(200f, needle.getLeft() + needle.getPivotX(), 0);
		assertEquals(200f, needle.getTop() + needle.getPivotY(), 0);
		TextView degreeText = activity.findViewById(R.id.degreeText);

		Phone.heading(90);
		assertEquals(" E 090\u00B0", degreeText.getText().toString());
		assertEquals(270f, needle.getRotation(), 0);

		Phone.heading(45); // 90 + 0.15 * (45 - 90) = 83.25
		assertEquals(" E 083\u00B0", degreeText.getText().toString());
		// 83.25 is applied as the whole degree 83, and the needle turns against the heading: 360 -
		// 83 = 277.
		assertEquals(277f, needle.getRotation(), 0);
	}

	@Test
	public void dialButtonsSetDialAndNeedle() throws InterruptedException {
		MainActivity activity = Phone.start();
		GaugeView gauge = activity.findViewById(R.id.gaugeView1);
		String[][] presses = {{"Street", "Dial 1"}, {"Speed", "Dial 2"}, {"Dials", "Dial 3"},
				{"Dials", "Dial 1"}, {"Dials", "Dial 4"}};
		int[] types = {1, 2, 3, 1, 4};
		int[] needles = {R.drawable.goldeninner_300, R.drawable.whiteinner_300, R.drawable.whiteinner_300,
				R.drawable.goldeninner_300, R.drawable.goldeninner_300};
		for (int i = 0; i < presses.length; i++) {
			Phone.press(activity, presses[i][0]);
			// Street starts an address lookup behind a progress dialog, which must close before
			// the chooser is checked.
			Phone.awaitLookup();
			assertEquals(View.VISIBLE, activity.findViewById(R.id.horizontalscrollview).getVisibility());
			Phone.press(activity, presses[i][1]);
			assertEquals(types[i], activity.dialType);
			assertEquals(R.drawable.adial400_375, Phone.imageOf((ImageView) gauge.getChildAt(0)));
			assertEquals(needles[i], Phone.imageOf((ImageView) gauge.getChildAt(1)));
			assertFalse(activity.isSpeedometerEnabled || activity.isAltimeterEnabled);
			assertEquals(View.GONE, activity.findViewById(R.id.streetTextLayout).getVisibility());
			assertEquals(View.VISIBLE, activity.findViewById(R.id.digitalBottomLayout).getVisibility());
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.horizontalscrollview).getVisibility());
		}
	}

	@Test
	public void sectorBoundsAndThreeDigits() {
		Phone.addOrientationSensor();
		float[] headings = {23, 24, 338, 339, 7, 180.9f};
		// N runs from 339 round to 23; 7 is padded to three digits and 180.9 is cut to 180, not
		// rounded.
		String[] shown = {" N 023", "NE 024", "NW 338", " N 339", " N 007", " S 180"};
		for (int i = 0; i < headings.length; i++) {
			// A fresh activity, so no earlier reading is smoothed into this one.
			MainActivity activity = Phone.launch().get();
			Phone.heading(headings[i]);
			assertEquals(shown[i] + "\u00B0", ((TextView) activity.findViewById(R.id.degreeText)).getText().toString());
		}
	}

	@Test
	public void lowPassSmoothsAcrossTheSeamAndSnapsOnLargeSteps() {
		MainActivity activity = Phone.start();
		// 100 + 0.15 * (120 - 100) = 103; the next case gives 300 + 0.15 * (359 - 300) = 308.85.
		assertEquals(103f, activity.lowPass(new float[] {120}, new float[] {100})[0], 0.001);
		// From 300 a target of 10 is taken as 359, so the needle keeps turning clockwise.
		assertEquals(308.85f, activity.lowPass(new float[] {10}, new float[] {300})[0], 0.001);
		assertEquals(200f, activity.lowPass(new float[] {200}, new float[] {0})[0], 0);
		float[] first = {42};
		// With no previous reading the same array object comes back, since assertEquals on two
		// arrays compares identity.
		assertEquals(first, activity.lowPass(first, null));
	}
}
