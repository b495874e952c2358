/*
 * Drives the matched-profile screen under Robolectric against the test server kept in server. Each
 * test signs a user in, launches the screen with a Cartas in the "classUser" extra and waits for
 * the server's answer before it checks anything. The report and block paths are checked in two
 * places: on the server, keyed "viewer/viewed", and in the card list stored as JSON under
 * "rowItems".
 */
package com.dranolio.divorcedSingles.Matched;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dranolio.divorcedSingles.AppTest;
import com.dranolio.divorcedSingles.Chat.ChatActivity;
import com.dranolio.divorcedSingles.Main.MainActivity;
import com.dranolio.divorcedSingles.R;
import com.dranolio.divorcedSingles.Utils.Cartas;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PerfilCheckinMatchedTest extends AppTest {

    /**
     * Only the ids, name and age are set, so every other profile field the tests check has to come
     * from somewhere other than the card.
     */
    private static Cartas card(String userId, String idBd, String name, String age) {
        Cartas cartas = new Cartas();
        cartas.setuI(userId);
        cartas.setIdBd(idBd);
        cartas.setName(name);
        cartas.setAge(age);
        return cartas;
    }

    /** Opens the profile of the card and waits until the server's answer fills it. */
    private PerfilCheckinMatched open(Cartas cartas) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfilCheckinMatched.class).putExtra("classUser", cartas);
        PerfilCheckinMatched activity = launch(PerfilCheckinMatched.class, intent).get();
        // Waiting on the distance text assumes it is filled together with the rest of the answer;
        // a profile whose distance stayed empty would never let this wait succeed.
        waitFor(() -> text(activity, R.id.profile_distance).length() > 0);
        return activity;
    }

    private static String text(PerfilCheckinMatched activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    @Test
    public void profileShowsEveryFieldAndItsBackArrowClosesIt() {
        signIn("u2");
        PerfilCheckinMatched activity = open(card("u1", "1", "Anna", "42"));
        assertEquals("Anna, 42", text(activity, R.id.profile_name));
        assertEquals("Mother of two, loves hiking.", text(activity, R.id.profile_description));
        assertEquals("Woman", text(activity, R.id.profile_sex));
        assertEquals("Man", text(activity, R.id.profile_preferSex));
        // The date-of-birth field shows the card's age, "42", and not a date.
        assertEquals("42", text(activity, R.id.profile_dateOfBirth));
        assertEquals("New York", text(activity, R.id.profile_ville));
        assertEquals("United States", text(activity, R.id.profile_pays));
        assertEquals("Divorced", text(activity, R.id.profile_etat));
        assertEquals("165", text(activity, R.id.profile_taille));
        assertEquals("60", text(activity, R.id.profile_poids));
        assertEquals("Nurse", text(activity, R.id.profile_occupation));
        assertEquals("College", text(activity, R.id.profile_niveau));
        assertEquals("Children living with me", text(activity, R.id.profile_enfants));
        assertEquals("Non-smoker", text(activity, R.id.profile_fumer));
        assertEquals("Drinks socially", text(activity, R.id.profile_alcool));
        // Below a thousand miles the distance is printed whole: 190 becomes "190 miles away".
        assertEquals("190 miles away", text(activity, R.id.profile_distance));
        // The carousel makes one page per photo, so two children means two photos came back for
        // u1.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.carouselView)).getChildCount());

        Toolbar toolbar = activity.findViewById(R.id.perfilCheckinMatched_toolbar);
        assertEquals("Anna", toolbar.getTitle().toString());
        // The back arrow has no id to look up, so it is found as the toolbar's ImageButton child
        // and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void distanceFromAThousandMilesIsInThousandsAndNoPhotoShowsThePlaceholder() {
        signIn("u2");
        // A thousand miles or more is printed in thousands with one decimal and a K, as in "3.4K
        // miles away".
        assertEquals("3.4K miles away", text(open(card("u3", "3", "Claire", "38")), R.id.profile_distance));

        // Emma left her state empty
        PerfilCheckinMatched emma = open(card("u5", "5", "Emma", "36"));
        // An empty state is shown as empty text, and an empty photo list still gives one page,
        // filled with the default woman drawable.
        assertEquals("", text(emma, R.id.profile_etat));
        ViewGroup carousel = emma.findViewById(R.id.carouselView);
        assertEquals(1, carousel.getChildCount());
        assertTrue(loads(carousel.getChildAt(0), R.drawable.default_woman));
    }

    @Test
    public void floatingButtonOpensTheChatForTheCard() {
        signIn("u2");
        PerfilCheckinMatched activity = open(card("u1", "1", "Anna", "42"));
        activity.findViewById(R.id.fab).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("Anna", ((Cartas) chat.getSerializableExtra("classUser")).getName());
    }

    @Test
    public void reportAndBlockFromTheMenuRecordThemAndDropTheCardFromTheStoredList() {
        signIn("u2");
        Cartas anna = card("u1", "1", "Anna", "42");
        Cartas claire = card("u3", "3", "Claire", "38");
        // Both cards are stored, so the test can watch one card leave the list with each action:
        // two, then one, then none.
        prefs("MySharedPref").edit().putString("rowItems", new Gson().toJson(Arrays.asList(anna, claire))).commit();

        PerfilCheckinMatched activity = open(anna);
        // The report item opens a list of reasons; the third (position 2) is picked, and the
        // server later records it as "2".
        shadowOf(activity).clickMenuItem(R.id.action_reportar);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // Two more dialogs must be accepted after the reason before the report goes through.
        clickDialogButton();
        clickDialogButton();
        assertEquals("Reported to the support team", ShadowToast.getTextOfLatestToast());
        // Once the report is done the screen opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // This check comes before any server wait, so the card must already be gone from the
        // stored list by the time the dialogs close.
        assertEquals(1, storedCards().size());
        assertEquals("u3", storedCards().get(0).getuI());
        // A report stores "r" and also a "dislike" for the same viewer/viewed pair.
        waitFor(() -> "r".equals(server.reports.get("u2/u1")) && "dislike".equals(server.likes.get("u2/u1")));
        assertEquals("2", server.reasons.get("u2/u1"));

        // Claire's profile is opened from a fresh launch, and her card is now the only one stored.
        activity = open(claire);
        shadowOf(activity).clickMenuItem(R.id.action_bloquear);
        // Blocking needs only one confirmation, with no reason list.
        clickDialogButton();
        assertEquals("You have blocked this profile", ShadowToast.getTextOfLatestToast());
        // A block stores "b" and a "dislike". The stored list is checked only after this wait, so
        // it must be empty by then.
        waitFor(() -> "b".equals(server.reports.get("u2/u3")) && "dislike".equals(server.likes.get("u2/u3")));
        assertTrue(storedCards().isEmpty());
    }
}
