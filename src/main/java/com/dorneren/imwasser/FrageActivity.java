/*
 * Runs one quiz round. Each question is a table row picked at random, and its image and three
 * answer texts are shown above three radio buttons. The chosen count arrives as a string extra and
 * is parsed only when the player moves on, while currentIndex ties the shown row to the answer
 * check. Wrong answers and moving on without an answer both raise errorCount, and questionNumber
 * counts the advances. When the count is reached, both numbers go to ResultatActivity.
 */
package com.dorneren.imwasser;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class FrageActivity extends AppCompatActivity {
    private static final String TAG = FrageActivity.class.getSimpleName();
    private String maxQuestions; // 10 oder 25 oder 50 oder 100 oder 150
    private int questionNumber; // startet bei Null ist die Anzahl der durchgeführten Fragen
    private int errorCount; // counts wrong tries (start with 0)
    /**
     * Row position of the question on screen; showQuestion fills the views from it and
     * onRadioButtonClicked reloads the same row to read its solution, so it should only change
     * together with a new showQuestion call.
     */
    private int currentIndex;



    private void showQuestion(int questionIndex) {

        // Each new repository builds a DatabaseHelper, whose constructor copies the database file
        // out of the assets again, so every displayed question repeats that copy.
        QuestionRepository repository = new QuestionRepository(this);

        Log.d(TAG, "152 Zeile");
        Question question = repository.loadQuestion(questionIndex);
        Log.d(TAG, "154 Zeile");
        String bild = question.getImageName();
        String antwort01 = question.getAnswer1();
        String antwort02 = question.getAnswer2();
        String antwort03 = question.getAnswer3();

        ImageView IV01 = findViewById(R.id.iv01);

        Resources resources= getResources();
        // Looks up the drawable whose resource name equals the stored image name; getIdentifier
        // gives 0 when no drawable by that name exists.
        int resourceId = resources.getIdentifier(getApplicationContext().getPackageName()+":drawable/"+bild,
                null, null);
        IV01.setImageResource(resourceId);

        TextView rb1 = findViewById(R.id.rb1);
        rb1.setText(antwort01);

        TextView rb2 = findViewById(R.id.rb2);
        rb2.setText(antwort02);

        TextView rb3 = findViewById(R.id.rb3);
        rb3.setText(antwort03);
    }


    // choice = -1: noch nichts ausgewählt, sonst die ID des gewählten RadioButtons
    private void countUnanswered(int choice) {

        // getCheckedRadioButtonId gives -1 when no button of the group is checked, so a question
        // left without an answer counts as one error.
        if (choice == -1) {
            errorCount++;
        }
    }



    // generate random index in range 0 to 149
    private  int randomIndex() {

        // nextInt(150) yields 0 to 149, each equally likely. Draws are independent, so a question
        // can repeat within a round.
        int randomZahlZ = new Random().nextInt(150);

        if(randomZahlZ > 149){
            // 149 entspricht Frage 150
            randomZahlZ = 149;
        }

        return randomZahlZ;
    }



    // Button
    public void WeiterButton(View view) {

        RadioButton rb1 = findViewById(R.id.rb1);
        RadioButton rb2 = findViewById(R.id.rb2);
        RadioButton rb3 = findViewById(R.id.rb3);

        RadioGroup rbg = findViewById(R.id.rbg);

        // Must run before clearCheck below, since it reads the selection made on the question that
        // is being left.
        countUnanswered(rbg.getCheckedRadioButtonId());

        // alle rb zurücksetzen und wieder aktivieren
        rbg.clearCheck();
        rbg.setEnabled(true);

        rb1.setEnabled(true);
        rb2.setEnabled(true);
        rb3.setEnabled(true);


        QuestionRepository repository = new QuestionRepository(this);

        // Die Zufallszahl wird für die nächste Frage neu vergeben:
        currentIndex = randomIndex();
        // The next question is loaded and shown before the round limit is checked, so on the final
        // press a new question appears just before the results start.
        showQuestion(currentIndex);


        if (maxQuestions == null) {
            // Ohne übergebene Anzahl werden 10 Fragen gestellt.
            maxQuestions = "10";
        }

        // Example with "10": the first question comes from onCreate, presses with questionNumber 0
        // to 8 raise it to 9, and the tenth press, at 9, opens the results with AnzahlDurchlaeufe
        // 9. A non-numeric count makes parseInt throw NumberFormatException.
        if (questionNumber < (Integer.parseInt(maxQuestions))-1){

            questionNumber++;

            rbg.clearCheck();
        }
        else{

            repository.close();

            Intent ResultatIntent = new Intent(getApplicationContext(), ResultatActivity.class);
            ResultatIntent.putExtra("AnzahlFehler", errorCount);
            ResultatIntent.putExtra("AnzahlDurchlaeufe",questionNumber);
            // Swaps this activity's own layout for the result layout while ResultatActivity starts
            // with its own copy of it.
            setContentView(R.layout.activity_resultat);
            startActivity(ResultatIntent);
        }
    }



    // ***************************   ONCREATE   ***************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frage);

        Log.d(TAG, "maxFragen  47 : " + maxQuestions);



        // Anzahl der Fragen aus dem Intent holen
        final Intent i = getIntent();
        Log.d(TAG, "intent i  48 : " + i);
        // Null when the intent carries no "maxFrag" extra; WeiterButton then falls back to "10".
        maxQuestions = i.getStringExtra("maxFrag");
        Log.d(TAG, "maxFragen  50 : " + maxQuestions);

        int maxZuza = 150;
        Log.d(TAG, "53 maxZuza  : " + maxZuza);

        currentIndex = randomIndex();
        Log.d(TAG, "57 Zufallszahl  : "+ currentIndex);


        // Nun wird eine neue Frage erstellt.
        showQuestion(currentIndex);


        Log.d(TAG, "67 Zufallszahl  : "+ currentIndex);


    } // end onCreate




    // ********************************   MENU   *******************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_frage, menu);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Icon in der ActionBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setIcon(R.drawable.fisch_icon);
        }

        return true;
    }   // END  onCreateOptionsMenu()



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();


        // Opens a new MainActivity on top of the stack without finishing this one.
        if (id == R.id.menu_zum_start) {

            Intent startIntent = new Intent(this, MainActivity.class);
            startActivity(startIntent);
            return true;
        }
        if (id == R.id.menu_beenden) {

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // CLEAR_TOP removes the activities above an existing MainActivity from the task before
            // the process is ended.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            System.exit(0);  // beendet die App wirklich.

            return true;
        }

        return super.onOptionsItemSelected(item);

    } // END  onOptionsItemSelected(MenuItem  item)


    // ******************* ANFANG: onRadioButtonClicked(View view) ***********************
    public void onRadioButtonClicked(View view) {

        RadioGroup rbg = findViewById(R.id.rbg);
        RadioButton rb1 = findViewById(R.id.rb1);
        RadioButton rb2 = findViewById(R.id.rb2);
        RadioButton rb3 = findViewById(R.id.rb3);

        QuestionRepository repository = new QuestionRepository(this);

        String loesung;
        // A fresh repository reads the row at currentIndex again, which is the row showQuestion
        // last displayed.
        Question question = repository.loadQuestion(currentIndex);


        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // the loesung
        loesung = question.getSolution();


        LayoutInflater inflater = getLayoutInflater();


        View layout1 = inflater.inflate(R.layout.toast_richtig,
                findViewById(R.id.toast_container_richtig));
        View layout2 = inflater.inflate(R.layout.toast_falsch,
                findViewById(R.id.toast_container_falsch));

        Toast toast1 = new Toast(getApplicationContext());
        toast1.setDuration(Toast.LENGTH_SHORT);
        toast1.setView(layout1);

        Toast toast2 = new Toast(getApplicationContext());
        toast2.setDuration(Toast.LENGTH_SHORT);
        toast2.setView(layout2);


        // Check which radio button was clicked

        switch(view.getId()) {
            // The stored solution letter "a", "b" or "c" matches the first, second or third
            // button; any other choice, or an unchecked state, shows the wrong-answer toast and
            // adds one error.
            case R.id.rb1:
                if (checked && loesung.equals("a")) {

                    toast1.show();

                } else {
                    toast2.show();
                    errorCount++;
                }
                break;

            case R.id.rb2:
                if (checked && loesung.equals("b")) {

                    toast1.show();

                } else {
                    toast2.show();
                    errorCount++;
                }
                break;

            case R.id.rb3:
                if (checked && loesung.equals("c")) {

                    toast1.show();

                } else {
                    toast2.show();
                    errorCount++;
                }
                break;
        }

        // A button has just been clicked here, so an error is added only if the group reports no
        // checked button.
        countUnanswered(rbg.getCheckedRadioButtonId());

        // Alle RB werden deaktiviert, bis zur nächsten Frage
        rb1.setEnabled(false);
        // The buttons stay disabled so no second answer can be clicked on this question;
        // WeiterButton enables them again.
        rb2.setEnabled(false);
        rb3.setEnabled(false);

    } // ENDE  onRadioButtonClicked(View view)




}  // end class FrageActivity
