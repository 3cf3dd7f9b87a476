/*
 * Checks that the start button opens the quiz with the chosen question count as a string extra.
 * The count is 50 before any menu choice, 10 after the ten-question entry, and stays 10 after an
 * unrelated menu item is clicked.
 */
package com.dorneren.imwasser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startButtonOpensQuizWithChosenCount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.button_start).performClick();
        Intent frage = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrageActivity.class.getName(), frage.getComponent().getClassName());
        assertEquals("50", frage.getStringExtra("maxFrag"));

        shadowOf(activity).clickMenuItem(R.id.menu_10Fragen);
        activity.findViewById(R.id.button_start).performClick();
        assertEquals("10", shadowOf(activity).getNextStartedActivity().getStringExtra("maxFrag"));

        // Ein anderer Eintrag, etwa das Icon der ActionBar, lässt die gewählte Anzahl stehen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        activity.findViewById(R.id.button_start).performClick();
        assertEquals("10", shadowOf(activity).getNextStartedActivity().getStringExtra("maxFrag"));
    }
}
