/*
 * Starts the result screen with an error count and a run count, then checks the texts it shows and
 * where its menu leads. The expected values fit rounds of ten questions passed as 9 runs: 2 errors
 * give 80% with the good message, and 3 errors give 70% with the poor one.
 */
package com.dorneren.imwasser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ResultatActivityTest {

    private static ResultatActivity start(int fehler, int durchlaeufe) {
        Intent intent = new Intent().putExtra("AnzahlFehler", fehler).putExtra("AnzahlDurchlaeufe", durchlaeufe);
        return Robolectric.buildActivity(ResultatActivity.class, intent).setup().get();
    }

    private static String text(ResultatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eightyPercentShowsDateAndGoodMessage() {
        ResultatActivity activity = start(2, 9);

        assertEquals(activity.getString(R.string.resultat1), text(activity, R.id.text_resultat1));
        // The date is expected in day.month.year form, formatted when the test runs.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), text(activity, R.id.text_datum));
        assertEquals("80%  der Fragen richtig beantwortet", text(activity, R.id.text_resultat2));
        assertEquals(activity.getString(R.string.resultat3), text(activity, R.id.text_resultat3));
        // At 80% the poor-message line stays empty, so 80% already counts as a good result.
        assertEquals("", text(activity, R.id.text_resultat4));
    }

    @Test
    public void belowEightyPercentShowsPoorMessage() {
        ResultatActivity activity = start(3, 9);

        assertEquals("70%  der Fragen richtig beantwortet", text(activity, R.id.text_resultat2));
        // At 70% the roles are swapped, and the good-message line is empty.
        assertEquals("", text(activity, R.id.text_resultat3));
        assertEquals(activity.getString(R.string.resultat4), text(activity, R.id.text_resultat4));
    }

    @Test
    public void neueRundeStartsQuizWithSameCount() {
        ResultatActivity activity = start(0, 9);

        shadowOf(activity).clickMenuItem(R.id.neuerunde);
        Intent frage = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrageActivity.class.getName(), frage.getComponent().getClassName());
        // Nine runs are turned back into the string "10", giving a new round of the same size.
        assertEquals("10", frage.getStringExtra("maxFrag"));
    }

    @Test
    public void menuBeendenOpensStartScreenAndExits() {
        ExitCheck.assertBeendet(start(0, 9));
    }
}
