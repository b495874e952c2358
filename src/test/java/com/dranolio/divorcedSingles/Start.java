/*
 * Makes no assertions: the run fails only if the launch or the wait for cards fails, and it
 * reports everything else on standard output.
 */
package com.dranolio.divorcedSingles;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dranolio.divorcedSingles.Main.MainActivity;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (mvn -B -q test -Dtest=Start): plays the app's host under Robolectric. With the
 * backend stand-in running and the HTTP client pointed at it, it signs the seeded user u2 in,
 * creates lifecycle-process's initializer provider, launches the launcher activity, waits for the
 * cards and prints what the screen shows.
 */
public class Start extends AppTest {

    @Test
    public void start() {
        // The provider is created before launch so that ProcessLifecycleOwner is initialised
        // before any activity starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        signIn("u2");
        MainActivity activity = launch(MainActivity.class, null).get();
        SwipeFlingAdapterView frame = activity.findViewById(R.id.frame);
        // Both conditions are needed. The count can rise before the fling view has set its top
        // card, and the lines below read that card.
        waitFor(() -> frame.getAdapter().getCount() > 0 && frame.getSelectedView() != null);

        // peek leaves the intent in place. If MainActivity has already started another screen,
        // that screen's short name is printed instead of MainActivity's.
        Intent opened = shadowOf(activity).peekNextStartedActivity();
        System.out.println("Screen in front: " + (opened == null ? activity.getLocalClassName() : opened.getComponent().getShortClassName()));
        System.out.println("Top card: " + ((TextView) frame.getSelectedView().findViewById(R.id.name)).getText());
        System.out.println("Cards: " + frame.getAdapter().getCount());
        for (int i = 0; i < frame.getAdapter().getCount(); i++) {
            // Passing a null convertView makes getView build a fresh row for each position, so
            // every card's name is printed, not just the ones on screen.
            System.out.println("  " + ((TextView) frame.getAdapter().getView(i, null, frame).findViewById(R.id.name)).getText());
        }
    }
}
