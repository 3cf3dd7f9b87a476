package com.dorneren.imwasser;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Start screen. The menu picks the number of questions, and the start button passes it on.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Starts at "50" so a round can begin without a menu pick. It is a string because
     * FrageActivity parses it with Integer.parseInt.
     */
    private String selectedCount = "50";




    // 	*********************  START - Neuer Button START ********************************
    public void StartButton(View view) {

        Intent frageIntent = new Intent(this, FrageActivity.class);

        // The key must match "maxFrag" as read in FrageActivity.
        frageIntent.putExtra("maxFrag", selectedCount);

        startActivity(frageIntent);

    } // end StartButton
    //  *******************  ENDE Neuer Button START **********************************





    // ***************************   ONCREATE   ***************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setDisplayUseLogoEnabled(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Icon in der ActionBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setIcon(R.drawable.fisch_icon);
        }

    }  // END of ONCREATE



    // ********************************   MENU   *******************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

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

        // Any item other than the five counts leaves the chosen count as it is.

        if (id == R.id.menu_10Fragen) {

            selectedCount = "10";
            return true;
        }
        else if (id == R.id.menu_25Fragen) {

            selectedCount = "25";

            return true;
        }
        else if (id == R.id.menu_50Fragen) {

            selectedCount = "50";

            return true;
        }
        else if (id == R.id.menu_100Fragen) {

            selectedCount = "100";

            return true;
        }
        else if (id == R.id.menu_150Fragen) {

            selectedCount = "150";

            return true;
        }

        return super.onOptionsItemSelected(item);


    } // END  onOptionsItemSelected(MenuItem  item)








} // end class MainActivity
