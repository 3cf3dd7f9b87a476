/*
 * Builds the manifest's launcher activity under Robolectric and prints a text dump of its visible
 * view tree, followed by the titles of its options menu. start resolves and launches the activity,
 * then hands the decor view to show, which walks the tree depth first. Nothing is asserted, so the
 * test passes whenever the activity can be created and its menu filled.
 */
package com.dorneren.imwasser;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Startet die App unter Robolectric (mvn test -Dtest=AppStart): öffnet die Launcher-Activity aus
 * dem Manifest und gibt aus, was ihr Bildschirm zeigt, mit den Einträgen ihres Menüs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the test follows
        // whichever activity is declared there rather than a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start and resume, so the layout is inflated
        // and attached before the tree is read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("Bildschirm " + launcher.getSimpleName() + ":");
        show(activity.getWindow().getDecorView());

        // The popup is only used to get an empty Menu for onCreateOptionsMenu to fill; it is never
        // shown.
        PopupMenu popup = new PopupMenu(activity, activity.getWindow().getDecorView());
        activity.onCreateOptionsMenu(popup.getMenu());
        System.out.println("Menü:");
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            System.out.println("  " + item.getTitle());
        }
    }

    // Gibt die sichtbaren Texte und Bilder des Baums aus.
    private static void show(View view) {
        // A hidden view ends the walk for its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // Robolectric records the resource id a drawable was loaded from; 0 means it came from
            // no resource, and the content description is printed instead.
            int bild = Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            System.out.println("  Bild: " + (bild > 0 ? view.getResources().getResourceEntryName(bild)
                    : view.getContentDescription()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
