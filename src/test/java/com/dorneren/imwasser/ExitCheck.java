/*
 * Shared helper for the activity tests that clicks the exit menu entry while a temporary security
 * manager turns System.exit into an exception. It then checks the exit status and the intent
 * started before exit. The previous security manager is restored in every case before that intent
 * is inspected.
 */
package com.dorneren.imwasser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.security.Permission;

/**
 * Wählt "Beenden" im Menü und prüft, dass der Startbildschirm mit CLEAR_TOP geöffnet und
 * System.exit(0) gerufen wird; ein SecurityManager hält die Test-JVM dabei am Leben.
 */
final class ExitCheck {

    /**
     * Carries the exit status from checkExit, through the menu click, to the catch block.
     */
    private static final class ExitException extends SecurityException {
        final int status;

        ExitException(int status) {
            this.status = status;
        }
    }

    static void assertBeendet(Activity activity) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission keeps the manager from blocking anything but exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitException(status);
            }
        });
        try {
            shadowOf(activity).clickMenuItem(R.id.menu_beenden);
            // Reached only if the click returned normally, meaning exit was never attempted.
            fail("System.exit wurde nicht gerufen");
        } catch (ExitException e) {
            assertEquals(0, e.status);
        } finally {
            System.setSecurityManager(before);
        }
        // The start intent was recorded before exit was intercepted, so it is still available
        // after the exception.
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
