package com.dorneren.imwasser;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Liest die Fragen aus der Datenbank.
 */
class QuestionRepository {
    private static final String TAG = QuestionRepository.class.getSimpleName();
    private final String[] columns = {
        //Vorsicht: Text muss genauso genannt werden, wie es in der Datenbank steht.
        "_id", "fragenummer", "bildnummer", "antwort01", "antwort02", "antwort03", "richtig" };
    // Helper, der die Datenbank-Datei bereitstellt
    private final DatabaseHelper helper;
    private SQLiteDatabase database;



    public QuestionRepository(Context context) {
        helper = new DatabaseHelper(context);
    }



    /**
     * Reads from the cursor's current row, which must be valid. The image name comes from
     * "bildnummer", not "fragenummer". getColumnIndex returns -1 for a missing column.
     */
    private Question readQuestion(Cursor cursor){

        // Index der Spalten ermitteln
        final int col3Bildnr = cursor.getColumnIndex("bildnummer");
        final int col4AntwortA = cursor.getColumnIndex("antwort01");
        final int col5AntwortB = cursor.getColumnIndex("antwort02");
        final int col6AntwortC = cursor.getColumnIndex("antwort03");
        final int col7Richtig = cursor.getColumnIndex("richtig");


        // extract required data from all columns for exact location
        final String bildnr = cursor.getString(col3Bildnr);
        final String antwa = cursor.getString(col4AntwortA);
        final String antwb = cursor.getString(col5AntwortB);
        final String antwc = cursor.getString(col6AntwortC);
        final String loesg = cursor.getString(col7Richtig);

        // use extracted data to make new Question object & return it
        return new Question(bildnr, antwa, antwb, antwc, loesg );
    }



    private void openDatabase(){
        // The statement to open the database may throw an exception
        database = helper.getReadableDatabase();
    }


    // holt die Frage an der Position currentIndex aus der Tabelle;
    // currentIndex = 0 ist der erste Eintrag.
    public Question loadQuestion(int currentIndex){

        Log.d(TAG, "65 Zeile");
        //prepare the database
        openDatabase();
        Log.d(TAG, "67 Zeile");
        // returns the result set described in the query, referenced by a Cursor object.
        Cursor cursor = database.query(
                "fischertest_tabelle01",
                columns,
                null, null, null, null, null

        );

        Log.d(TAG, "69 Zeile");

        cursor.moveToPosition(currentIndex);
        Log.d(TAG, "70 Zeile");
        Log.d(TAG, "72 Zeile");


        Log.d(TAG, "74 Zeile");
        final Question question = readQuestion(cursor);
        Log.d(TAG, "76 Zeile");


        //close of the access to the cursor instance
        cursor.close();

        return question;
    }



    /**
     * Closes the helper and with it the database opened through it.
     */
    public void close (){

        helper.close();
    }

} // END CLASS QuestionRepository
