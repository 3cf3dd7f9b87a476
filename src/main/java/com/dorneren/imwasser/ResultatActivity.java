/*
 * Shows the outcome of a quiz round: it reads the error and advance counts from the intent,
 * derives the share of correct answers, and prints it with today's date and one of two verdict
 * texts. The round length it rebuilds is passed back to FrageActivity when the player starts a new
 * round from the menu.
 */
package com.dorneren.imwasser;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ResultatActivity extends AppCompatActivity {

    private static final String TAG = ResultatActivity.class.getSimpleName();

    /**
     * Filled only when the intent has extras; otherwise it stays null and is sent unchanged as the
     * next round's count.
     */
    private String maxQuestions; // Anzahl der Fragen der letzten Runde


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_resultat);

      String resultatgut;
      String resultatschlecht;
      int AnzFehler = 0;
      int AnzDurchlaeufe = 0;

      Bundle extras = getIntent().getExtras();

      if (extras != null) {

          Intent intent = getIntent();
          // get the number of false answers
          AnzFehler = intent.getIntExtra("AnzahlFehler", 0);
          AnzDurchlaeufe = intent.getIntExtra("AnzahlDurchlaeufe", 0);
          // FrageActivity passes one less than the number of questions, so one is added back here,
          // e.g. 9 becomes "10".
          maxQuestions = String.valueOf(AnzDurchlaeufe + 1);
          Log.v(TAG, "37 Durchläufe D = " + AnzDurchlaeufe);
          Log.v(TAG, "38 maxFragen = " + maxQuestions);

      } else {
          Log.d(TAG, "extras ist null");
      }

      final TextView ersttext = findViewById(R.id.text_resultat1);
      final TextView datumtext = findViewById(R.id.text_datum);
      final TextView zweitext = findViewById(R.id.text_resultat2);
      final TextView drittext = findViewById(R.id.text_resultat3);
      final TextView viertext = findViewById(R.id.text_resultat4);


      //  #########  Default Message #############
      String textneuestart = getResources().getString(R.string.resultat1);
      //  #########  Outputmeldung für gut #############
      resultatgut = getResources().getString(R.string.resultat3);
      //  #########  Outputmeldung für nicht so gut #####
      resultatschlecht = getResources().getString(R.string.resultat4);

     Calendar c = Calendar.getInstance();
     SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
      DecimalFormat df1 = new DecimalFormat("##");
      float f;
      float d;
      double correctPercent;

      f = AnzFehler;
      Log.v(TAG, "53 f = " + f);
      // Same correction as above; without extras this is 1 and f is 0, which yields 100 percent.
      d = AnzDurchlaeufe + 1;
      Log.v(TAG, "55 d = " + d);
      // Example: 2 errors over d = 10 give 100 - 20 = 80, which reaches the threshold below for
      // the good text.
      correctPercent = (100 - ((f / d) * 100));
      Log.v(TAG, "57 c = " + correctPercent);

      // The pattern "##" prints no decimals and rounds half-even, so 66.67 shows as 67.
      String punktestring = df1.format(correctPercent) +  "%  der Fragen richtig beantwortet";

      ersttext.setText(textneuestart);
      datumtext.setText(df.format(c.getTime()));
      zweitext.setText(punktestring);

    // Only one of the two verdict views gets text; the other keeps what the layout gives it.
    if (correctPercent >= 80) {
      drittext.setText(resultatgut);


    } else {
        assert viertext != null;
        viertext.setText(resultatschlecht);

    }

  } // END ONCREATE()

    // ********************************   MENU   *******************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_resultat, menu);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Icon in der ActionBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setIcon(R.drawable.fisch_icon);
        }

        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();



        if (id == R.id.neuerunde) {

            // neue Runde mit gleicher Anzahl Fragen
            Intent intent = new Intent(ResultatActivity.this, FrageActivity.class);
            Log.v(TAG, "91 maxFragen = " + maxQuestions);
            // Carries the rebuilt count forward so the new round has as many questions as the last
            // one.
            intent.putExtra("maxFrag", maxQuestions);
            startActivity(intent);

            return true;
        }

        if (id == R.id.menu_beenden) {

            // Same exit path as in FrageActivity: back to an existing MainActivity with the
            // activities above it cleared, then the process ends.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            System.exit(0);  // beendet die App wirklich.

            return true;
        }

        return super.onOptionsItemSelected(item);

    } // END  onOptionsItemSelected(MenuItem  item)


} // END CLASS ResultatActivity
