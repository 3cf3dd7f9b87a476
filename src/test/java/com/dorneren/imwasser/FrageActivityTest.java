/*
 * Drives the quiz screen under Robolectric with questions from the bundled database. Helpers find
 * the database row whose answers are shown, tap the right or a wrong button, press "weiter" and
 * read the intent it starts. The tests combine these to check button locking, error counting and
 * the hand-over to the result screen. The expected counts treat an unanswered question as an error
 * and pass on a run count one less than the number of questions.
 */
package com.dorneren.imwasser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrageActivityTest {

    /**
     * The order matters: index 0, 1 and 2 match the solutions "a", "b" and "c" in answer.
     */
    private static final int[] BUTTONS = {R.id.rb1, R.id.rb2, R.id.rb3};

    private static FrageActivity start(Intent intent) {
        return Robolectric.buildActivity(FrageActivity.class, intent).setup().get();
    }

    private static FrageActivity start(String maxFrag) {
        return start(new Intent().putExtra("maxFrag", maxFrag));
    }

    private static String text(FrageActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Die Zeile der Datenbank mit den gezeigten Antworten: {richtig, bildnummer}
    private static String[] shownRow(FrageActivity activity) {
        // The shown question is identified by its three answer texts, passed as query arguments in
        // button order; assertTrue fails if no row matches, and otherwise the first match is used.
        String[] answers = {text(activity, R.id.rb1), text(activity, R.id.rb2), text(activity, R.id.rb3)};
        DatabaseHelper helper = new DatabaseHelper(activity);
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT richtig, bildnummer FROM fischertest_tabelle01"
                        + " WHERE antwort01 = ? AND antwort02 = ? AND antwort03 = ?", answers)) {
            assertTrue(cursor.moveToFirst());
            return new String[] {cursor.getString(0), cursor.getString(1)};
        } finally {
            // The helper opens its own connection, which is closed here even when the assertion
            // fails.
            helper.close();
        }
    }

    // Tippt die richtige Antwort (shift 0) oder eine falsche (shift 1).
    private static void answer(FrageActivity activity, int shift) {
        // Example: solution "c" gives index 2, so shift 1 taps BUTTONS[(2 + 1) % 3], which is rb1
        // (a wrong answer), while shift 0 taps rb3.
        int richtig = "abc".indexOf(shownRow(activity)[0]);
        activity.findViewById(BUTTONS[(richtig + shift) % 3]).performClick();
    }

    private static Intent weiter(FrageActivity activity) {
        activity.findViewById(R.id.button_weiter).performClick();
        // Returns null when the click started no activity, meaning the round continues on this
        // screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertLocked(FrageActivity activity, boolean locked) {
        for (int id : BUTTONS) {
            assertEquals(!locked, activity.findViewById(id).isEnabled());
        }
    }

    private static void assertResult(Intent result, int fehler, int durchlaeufe) {
        assertEquals(ResultatActivity.class.getName(), result.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of matching 0.
        assertEquals(fehler, result.getIntExtra("AnzahlFehler", -1));
        assertEquals(durchlaeufe, result.getIntExtra("AnzahlDurchlaeufe", -1));
    }

    @Test
    public void databaseHelperCopiesAssetIntoDatabaseFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Constructing the helper by itself must copy the asset, since no database is opened
        // before the byte comparison.
        new DatabaseHelper(context);

        File datei = context.getDatabasePath("Fischertest_Datenbank.db");
        try (InputStream asset = context.getAssets().open("databases/Fischertest_Datenbank.db")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(datei.toPath()));
        }
    }

    @Test
    public void showsImageAndAnswersOfARow() {
        FrageActivity activity = start("10");

        String bild = shownRow(activity)[1];
        ImageView image = activity.findViewById(R.id.iv01);
        // The drawable named by bildnummer must be the resource the image view was loaded from.
        assertEquals(activity.getResources().getIdentifier(bild, "drawable", activity.getPackageName()),
                shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    // Eine Runde mit einer Frage: Antwort tippen, Toast und Sperre prüfen, Fehler im Resultat.
    private static void assertAnswered(int shift, int toast, int fehler) {
        FrageActivity activity = start("1");

        answer(activity, shift);
        assertEquals(toast, ShadowToast.getLatestToast().getView().getId());
        assertLocked(activity, true);
        // With a single question, the first weiter already opens the result, with 0 runs.
        assertResult(weiter(activity), fehler, 0);
    }

    @Test
    public void rightAnswerShowsRichtigCountsNothingAndLocks() {
        assertAnswered(0, R.id.toast_container_richtig, 0);
    }

    @Test
    public void wrongAnswerShowsFalschCountsErrorAndLocks() {
        assertAnswered(1, R.id.toast_container_falsch, 1);
    }

    @Test
    public void weiterUnlocksShowsNextAndCountsUnanswered() {
        FrageActivity activity = start("2");
        answer(activity, 0);

        // With two questions, the first weiter stays on this screen. The buttons must be enabled
        // again and the selection cleared, and shownRow checks that the new answers again match a
        // row.
        assertNull(weiter(activity));
        assertLocked(activity, false);
        assertEquals(-1, ((RadioGroup) activity.findViewById(R.id.rbg)).getCheckedRadioButtonId());
        shownRow(activity);

        // The second question was left unanswered and counts as one error.
        assertResult(weiter(activity), 1, 1);
    }

    @Test
    public void withoutMaxFragTenQuestionsAreAsked() {
        FrageActivity activity = start(new Intent());

        // Nine presses stay on the screen and the tenth opens the result: ten unanswered questions
        // give 10 errors and 9 runs.
        for (int i = 0; i < 9; i++) {
            assertNull(weiter(activity));
        }
        assertResult(weiter(activity), 10, 9);
    }

    @Test
    public void roundOfTenFromStartToResult() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_10Fragen);
        main.findViewById(R.id.button_start).performClick();
        // The intent started by the start screen is reused, so the count chosen in its menu
        // reaches the quiz.
        FrageActivity activity = start(shadowOf(main).getNextStartedActivity());

        Intent result = null;
        for (int i = 0; i < 10; i++) {
            assertNull(result);
            // Only the first question is answered wrongly, which gives 1 error in 9 runs and 90%
            // on the result screen.
            answer(activity, i == 0 ? 1 : 0);
            result = weiter(activity);
        }
        assertResult(result, 1, 9);

        ResultatActivity resultat = Robolectric.buildActivity(ResultatActivity.class, result).setup().get();
        assertTrue(((TextView) resultat.findViewById(R.id.text_resultat2)).getText().toString().startsWith("90%"));
    }

    @Test
    public void menuZumStartOpensStartScreen() {
        FrageActivity activity = start("10");

        shadowOf(activity).clickMenuItem(R.id.menu_zum_start);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuBeendenOpensStartScreenAndExits() {
        ExitCheck.assertBeendet(start("10"));
    }
}
