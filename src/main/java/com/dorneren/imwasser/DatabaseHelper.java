package com.dorneren.imwasser;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stellt die Datenbank "Fischertest_Datenbank.db" bereit.
 */
class DatabaseHelper extends SQLiteAssetHelper {
    private static final String TAG = DatabaseHelper.class.getSimpleName();

    public DatabaseHelper(Context context){

        // Passes the database file name and schema version 1 to the superclass.
        super(context, "Fischertest_Datenbank.db",null, 1);

        // Datenbank aus dem assets-Ordner kopieren
        try {
            Log.v(TAG, "48 Zeile");
            // The copy runs on every construction, so once per QuestionRepository. An IOException
            // is only logged, and construction continues.
            copyDatabase(context);
            Log.v(TAG, "50 Zeile");
        } catch (IOException e) {
            e.printStackTrace();
            Log.v(TAG, "52 Could not write file " + e.getMessage());
        }

    } // End public DatabaseHelper(Context context)



    // Kopiert die Datenbank aus dem assets-Ordner.
    private void copyDatabase(Context context) throws  IOException {
        Log.v(TAG, "56 Zeile");
        AssetManager assetManager = context.getAssets();
        Log.v(TAG, "58 Zeile");
        // Die Datei liegt in assets/databases/, wo auch SQLiteAssetHelper sie sucht.
        InputStream inputStream = assetManager.open("databases/Fischertest_Datenbank.db");
        Log.d(TAG, "60 Zeile");
        // The target is the app's own database file, in the folder that getDatabasePath creates.
        OutputStream output = new FileOutputStream(context.getDatabasePath("Fischertest_Datenbank.db"));
        byte[] buffer = new byte[4096];
        int len;

        // Copies in 4096-byte chunks until read returns no more bytes.
        try {
            while ((len = inputStream.read(buffer)) > 0)
                output.write(buffer, 0, len);
            output.flush();
        } finally {
            output.close();
            inputStream.close();
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase theDatabase, int oldVersionNumber, int newVersionNumber) {

    }


} // END CLASS DatabaseHelper
