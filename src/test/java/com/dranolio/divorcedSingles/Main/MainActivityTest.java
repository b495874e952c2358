/*
 * Drives MainActivity, the swipe-card screen, under Robolectric against the BackendServer from
 * AppTest, and checks what it shows, stores and sends. Each test signs a seeded user in (or leaves
 * nobody signed in) and launches the screen through launchMain, which waits until the card adapter
 * holds an expected count. The test then acts on cards, buttons, dialogs or the lifecycle. Results
 * are read from the server's recorded calls, likes, reports and tokens, from the stored card list
 * and profile, and from the intents the activity started. Several tests start the screen twice to
 * check what a second start reuses.
 */
package com.dranolio.divorcedSingles.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dranolio.divorcedSingles.AppTest;
import com.dranolio.divorcedSingles.Chat.ChatActivity;
import com.dranolio.divorcedSingles.Login.Login;
import com.dranolio.divorcedSingles.Matched.PerfilCheckinMatched;
import com.dranolio.divorcedSingles.R;
import com.dranolio.divorcedSingles.Utils.Cartas;
import com.dranolio.divorcedSingles.Utils.UsuarioServidor;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * controller and activity always point at the screen from the latest launchMain call.
 */
public class MainActivityTest extends AppTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Starts the screen with no intent and blocks until the adapter reports exactly cards items,
     * so a wrong count ends in AppTest's timeout rather than a false pass. The final idle lets
     * posted layout work run before the caller reads views.
     */
    private SwipeFlingAdapterView launchMain(int cards) {
        controller = launch(MainActivity.class, null);
        activity = controller.get();
        SwipeFlingAdapterView frame = activity.findViewById(R.id.frame);
        waitFor(() -> frame.getAdapter().getCount() == cards);
        shadowOf(Looper.getMainLooper()).idle();
        return frame;
    }

    /**
     * Reads a card's name line; tests match its start because the line also carries age, city and
     * country.
     */
    private static String text(View card) {
        return ((TextView) card.findViewById(R.id.name)).getText().toString();
    }

    /**
     * Each call takes one started intent off the shadow's queue, so the next call returns the
     * following intent or null.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Sets the installer package that the package manager reports for the app, which decides
     * whether the banner is shown.
     */
    private static void setInstaller(String installer) {
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("com.dranolio.divorcedSingles", installer);
    }

    /**
     * A Play Store installer stores "si" and shows adView1, and any other installer stores "no"
     * and hides it. Removing rowItems before the second start leaves fewer than two cards stored,
     * so that start fetches again and launchMain has cards to wait for.
     */
    @Test
    public void startRecordsTheInstallerAndShowsTheBannerOnlyForThePlayStore() {
        signIn("u2");
        setInstaller("com.android.vending");
        launchMain(4);
        assertEquals("si", prefs("MySharedPrefAdmobAdsFacebook").getString("appInstaladoDesdePlayOAmazon", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView1).getVisibility());

        setInstaller("com.example.store");
        prefs("MySharedPref").edit().remove("rowItems").commit();
        launchMain(4);
        assertEquals("no", prefs("MySharedPrefAdmobAdsFacebook").getString("appInstaladoDesdePlayOAmazon", ""));
        assertEquals(View.GONE, activity.findViewById(R.id.adView1).getVisibility());
    }

    /**
     * With four cards, three likes leave one, which is below two and triggers a refill. The wait
     * for a count above one shows the new cards arrived, and the banner must still be visible
     * after a chat was opened first.
     */
    @Test
    public void bannerStaysForThePlayStoreWhenCardsAreRefilledAfterAChatWasOpened() {
        signIn("u2");
        setInstaller("com.android.vending");
        SwipeFlingAdapterView frame = launchMain(4);
        activity.findViewById(R.id.messageBtn).performClick();
        // Each wait ends only when the expected card is on top, so the next swipe always acts on a
        // settled stack.
        for (String next : new String[] {"Claire", "David"}) {
            frame.getTopCardListener().selectRight();
            waitFor(() -> text(frame.getSelectedView()).startsWith(next));
        }
        frame.getTopCardListener().selectRight();
        waitFor(() -> text(frame.getSelectedView()).startsWith("Emma") && frame.getAdapter().getCount() > 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView1).getVisibility());
    }

    /**
     * The consent dialog's title carries the privacy-policy address. Item 1 of the top bar must be
     * checked and show the active swipe icon.
     */
    @Test
    public void startShowsTheConsentFormAndTheTopBarWithTheSwipeItemActive() {
        signIn("u2");
        launchMain(4);
        assertEquals("https://dating-server.example/privacy_policy.html",
                shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());

        BottomNavigationViewEx bar = activity.findViewById(R.id.topNavViewBar);
        MenuItem swipe = bar.getMenu().getItem(1);
        assertTrue(swipe.isChecked());
        assertEquals(R.drawable.ic_nav_zapping_active, shadowOf(swipe.getIcon()).getCreatedFromResId());

        // Selecting the swipe item on the swipe screen starts nothing, because the helper skips
        // the screen already shown. Selecting login starts Login.
        bar.setSelectedItemId(R.id.ic_zapping);
        assertNull(nextStarted());
        bar.setSelectedItemId(R.id.ic_login);
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The first start fetches cards and stores them, with the fetch time under getListUserFotos. A
     * second start does not see a like the server recorded in between. Once the time is backdated,
     * a new fetch leaves out the liked user and returns three cards.
     */
    @Test
    public void cardsAreAskedForWhenFewerThanTwoAreStoredAndAgainWhenSixHoursOld() {
        signIn("u2");
        launchMain(4);
        assertEquals("Anna", storedCards().get(0).getName());
        long askedAt = prefs("MySharedPref").getLong("getListUserFotos", 0);
        assertTrue(System.currentTimeMillis() - askedAt < 60000);

        // stored cards younger than six hours are shown as they are
        server.likes.put("u2/u1", "like");
        launchMain(4);
        assertEquals(1, Collections.frequency(server.calls, "getListUserFotos.php"));

        // 7 * 3600 * 1000 is 25,200,000 ms, seven hours, one hour past the limit; the product fits
        // in an int before it is widened to long.
        prefs("MySharedPref").edit().putLong("getListUserFotos", askedAt - 7 * 3600 * 1000).commit();
        launchMain(3);
        assertEquals("Claire", storedCards().get(0).getName());
        assertEquals(2, Collections.frequency(server.calls, "getListUserFotos.php"));
    }

    /**
     * Signed in as u1, the four cards are the other seeded users. Position 0 is a man and position
     * 3 a woman, and each image request must be for its own sex's placeholder drawable.
     */
    @Test
    public void cardShowsNameAgeCityCountryAndThePlaceholderOfItsSex() {
        signIn("u1");
        SwipeFlingAdapterView frame = launchMain(4);
        View brian = frame.getAdapter().getView(0, null, frame);
        View emma = frame.getAdapter().getView(3, null, frame);
        // The parts are joined as "name, age,city,country", with a space only after the first
        // comma.
        assertEquals("Brian, 45,Boston,United States", text(brian));
        // the city is cut at 20 characters, its leading comma included
        assertEquals("Emma, 36,Saint-Jean-sur-Rich...,Canada", text(emma));
        assertTrue(loads(brian.findViewById(R.id.image), R.drawable.default_man));
        assertTrue(loads(emma.findViewById(R.id.image), R.drawable.default_woman));
    }

    @Test
    public void swipesAreRecordedAndFewerThanTwoCardsAskForMore() {
        signIn("u2");
        SwipeFlingAdapterView frame = launchMain(4);

        // dragging right shows the like indicator
        View card = frame.getSelectedView();
        // ACTION_DOWN at x=100 and a move to x=130 make a 30-pixel drag to the right. The view
        // with id item_swipe_left_indicator must rise above alpha 0 while
        // item_swipe_right_indicator stays at 0.
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 130, 100, 0));
        assertTrue(card.findViewById(R.id.item_swipe_left_indicator).getAlpha() > 0);
        assertEquals(0, card.findViewById(R.id.item_swipe_right_indicator).getAlpha(), 0);
        // Releasing after only 30 pixels does not throw the card, so the swipes below still start
        // from the first card.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 130, 100, 0));

        // Right records a like and left a dislike, keyed signed-in/shown as in "u2/u1". Two swipes
        // leave two cards, which is not below the threshold, so there is still only one fetch.
        frame.getTopCardListener().selectRight();
        waitFor(() -> "like".equals(server.likes.get("u2/u1")) && text(frame.getSelectedView()).startsWith("Claire"));
        frame.getTopCardListener().selectLeft();
        waitFor(() -> "dislike".equals(server.likes.get("u2/u3")) && text(frame.getSelectedView()).startsWith("David"));
        assertEquals(2, frame.getAdapter().getCount());
        assertEquals("David", storedCards().get(0).getName());
        assertEquals(1, Collections.frequency(server.calls, "getListUserFotos.php"));

        // The third swipe leaves one card, below two, and that triggers the second fetch.
        frame.getTopCardListener().selectLeft();
        waitFor(() -> Collections.frequency(server.calls, "getListUserFotos.php") == 2);
    }

    /**
     * likeBtn starts BtnGustarActivity with the top card's photo URL and sex and records a like.
     * dislikeBtn does the same with BtnDegustarActivity and records a dislike. Launching each
     * started intent checks the word it shows.
     */
    @Test
    public void likeDislikeAndMessageButtonsOpenTheirScreensForTheTopCard() {
        signIn("u2");
        SwipeFlingAdapterView frame = launchMain(4);

        activity.findViewById(R.id.likeBtn).performClick();
        Intent liked = nextStarted();
        assertEquals(BtnGustarActivity.class.getName(), liked.getComponent().getClassName());
        assertEquals("https://photos.example/anna1.jpg", liked.getStringExtra("imageUrl"));
        assertEquals("F", liked.getStringExtra("sexe"));
        TextView word = launch(BtnGustarActivity.class, liked).get().findViewById(R.id.name);
        assertEquals("Like", word.getText().toString());
        waitFor(() -> "like".equals(server.likes.get("u2/u1")));

        activity.findViewById(R.id.dislikeBtn).performClick();
        Intent disliked = nextStarted();
        assertEquals(BtnDegustarActivity.class.getName(), disliked.getComponent().getClassName());
        word = launch(BtnDegustarActivity.class, disliked).get().findViewById(R.id.name);
        assertEquals("Nope", word.getText().toString());
        waitFor(() -> "dislike".equals(server.likes.get("u2/u3")));
        assertEquals(2, frame.getAdapter().getCount());
        assertEquals("David", storedCards().get(0).getName());

        // After two cards are gone, the message button opens the chat for the card that is now on
        // top.
        activity.findViewById(R.id.messageBtn).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        TextView with = launch(ChatActivity.class, chat).get().findViewById(R.id.name);
        assertEquals("Chat with David", with.getText().toString());
    }

    /**
     * A card's info button passes that card itself as the classUser extra, so its uI equals the
     * seeded id u1.
     */
    @Test
    public void infoButtonOpensTheProfileOfItsCard() {
        signIn("u2");
        SwipeFlingAdapterView frame = launchMain(4);
        frame.getSelectedView().findViewById(R.id.checkInfoBeforeMatched).performClick();
        Intent profile = nextStarted();
        assertEquals(PerfilCheckinMatched.class.getName(), profile.getComponent().getClassName());
        assertEquals("u1", ((Cartas) profile.getSerializableExtra("classUser")).getuI());
    }

    /**
     * Report opens a list of reasons, and after a choice two positive buttons confirm it. The
     * server then gets report "r", reason "2" and a dislike for the same pair, and the card leaves
     * both the stored list and the screen. Block needs one confirmation, records "b" and also
     * drops the top card, which leaves two.
     */
    @Test
    public void reportAndBlockRecordTheTopCardWithItsReasonAndDropIt() {
        signIn("u2");
        SwipeFlingAdapterView frame = launchMain(4);

        activity.findViewById(R.id.action_reportar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        clickDialogButton();
        clickDialogButton();
        assertEquals("Reported to the support team", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "r".equals(server.reports.get("u2/u1")) && "dislike".equals(server.likes.get("u2/u1")));
        assertEquals("2", server.reasons.get("u2/u1"));
        assertEquals("Claire", storedCards().get(0).getName());
        waitFor(() -> text(frame.getSelectedView()).startsWith("Claire"));

        activity.findViewById(R.id.action_bloquear).performClick();
        clickDialogButton();
        assertEquals("You have blocked this profile", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "b".equals(server.reports.get("u2/u3")));
        assertEquals("David", storedCards().get(0).getName());
        assertEquals(2, frame.getAdapter().getCount());
    }

    /**
     * With every other user disliked in advance, the fetch returns no cards. Block then shows no
     * toast and makes no report call.
     */
    @Test
    public void blockWithNoCardLeftRecordsNothing() {
        signIn("u2");
        for (String user : new String[] {"u1", "u3", "u4", "u5"}) {
            server.likes.put("u2/" + user, "dislike");
        }
        launchMain(0);
        activity.findViewById(R.id.action_bloquear).performClick();
        clickDialogButton();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(server.calls.contains("insert_reportar_bloquear_contacto.php"));
    }

    /**
     * Signed out, the fetch yields five cards, against four for u2, and the screen starts Login,
     * whose first content view shows the app name.
     */
    @Test
    public void signedOutOpensTheLoginScreen() {
        launchMain(5);
        Intent login = nextStarted();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        ViewGroup content = launch(Login.class, login).get().findViewById(android.R.id.content);
        assertEquals("Divorced Singles", ((TextView) content.getChildAt(0)).getText().toString());
    }

    /**
     * Signing in through FirebaseAuth alone, with no stored profile, makes the first start fetch
     * the profile (its city appears in the stored JSON), register a push token, set online to 1
     * and write "oui" for the user in the realtime database. Across two starts online.php runs
     * twice, while the token and profile calls run once each.
     */
    @Test
    public void signedInIsMarkedOnlineRegistersItsTokenOnceAndStoresItsProfile() {
        FirebaseAuth.getInstance().signIn("u2");
        launchMain(5);
        waitFor(() -> prefs("MySharedPref").getString("usuarioServidor_divorcedSingles", "").contains("Boston")
                && server.tokens.containsKey("u2") && "1".equals(server.user("u2").get("online")));
        assertEquals("oui", FirebaseDatabase.getInstance().getReference().child("users").child("u2").getValue());
        // The stored user_token must equal the server's token, and idBd must be the server's ID,
        // "2".
        waitFor(() -> server.tokens.get("u2").equals(storedProfile().getUser_token()));
        assertEquals("2", storedProfile().getIdBd());

        launchMain(5);
        waitFor(() -> Collections.frequency(server.calls, "online.php") == 2);
        assertEquals(1, Collections.frequency(server.calls, "insert_token_fcm.php"));
        assertEquals(1, Collections.frequency(server.calls, "getUserById.php"));
    }

    /**
     * The server refuses the token for u9 and keeps none, so the next start must send the token
     * again.
     */
    @Test
    public void aTokenTheServerRefusedIsSentAgainOnTheNextStart() {
        FirebaseAuth.getInstance().signIn("u9");
        launchMain(5);
        waitFor(() -> server.calls.contains("insert_token_fcm.php"));
        // answered is half a second from now; waiting past it gives the refusal time to come back
        // before the second start.
        long answered = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > answered);
        launchMain(5);
        waitFor(() -> Collections.frequency(server.calls, "insert_token_fcm.php") == 2);
        assertTrue(server.tokens.isEmpty());
    }

    /**
     * Reads the profile JSON back into UsuarioServidor; fields missing from the JSON keep their ""
     * defaults.
     */
    private static UsuarioServidor storedProfile() {
        return new Gson().fromJson(prefs("MySharedPref").getString("usuarioServidor_divorcedSingles", ""), UsuarioServidor.class);
    }

    @Test
    public void appToBackgroundAndBackMarksTheUserOfflineThenOnline() {
        // Without this provider the process lifecycle owner gets no events, so going to the
        // background would never be noticed.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        signIn("u2");
        launchMain(4);
        waitFor(() -> "1".equals(server.user("u2").get("online")));

        // a rotation leaves one screen to tell of it
        controller.recreate();
        controller.pause().stop();
        // A one-second idle lets the process lifecycle's delayed stop notice run; only after it is
        // online set to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "0".equals(server.user("u2").get("online")));

        controller.restart();
        waitFor(() -> "1".equals(server.user("u2").get("online")));
        // Exactly one ofline.php call, despite the recreate, shows that the rotation was not taken
        // for a trip to the background.
        assertEquals(1, Collections.frequency(server.calls, "ofline.php"));
    }

    /**
     * sendNotification must post id 1 on NotificationHelper's channel with the match text.
     */
    @Test
    public void sendNotificationPostsTheMatchOnChannelOne() {
        signIn("u2");
        launchMain(4);
        activity.sendNotification();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(NotificationHelper.channel1ID, notification.getChannelId());
        assertEquals("You have a new match!", shadowOf(notification).getContentText().toString());
    }

    /**
     * A back press and release must leave the activity running rather than finishing it.
     */
    @Test
    public void backDoesNothing() {
        signIn("u2");
        launchMain(4);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }
}
