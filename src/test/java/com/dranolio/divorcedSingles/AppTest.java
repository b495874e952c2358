/*
 * Base class for the Robolectric tests. Before each test it starts a BackendServer, points the app
 * at it through the backend.url system property and signs FirebaseAuth out. After each test it
 * closes every screen started through launch and then stops the server. The helpers let a test act
 * as a signed-in user, read shared preferences and the stored card list, check Glide requests,
 * confirm dialogs and wait for answers that come on the server's thread. Tests must start screens
 * through launch, not Robolectric directly, or those screens are never closed.
 */
package com.dranolio.divorcedSingles;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dranolio.divorcedSingles.Utils.Cartas;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs each test against a freshly seeded backend stand-in that the app's HTTP client points at,
 * with nobody signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Created anew before each test, so data a test puts into it does not reach the next test.
     */
    protected BackendServer server;
    /**
     * Every controller returned by launch, kept so that stopServer can close them.
     */
    private final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        // Set before any screen starts, so the app's HTTP client picks up this server's address.
        System.setProperty("backend.url", server.url());
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void stopServer() {
        // Closing runs the rest of each screen's lifecycle; the server is stopped only afterwards.
        for (ActivityController<?> controller : launched) {
            controller.close();
        }
        server.stop();
    }

    /** Starts the screen as the system would; it is closed after the test. */
    protected <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the screen is fully shown
        // when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        launched.add(controller);
        return controller;
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Signs the seeded user in, with the profile that the sign-in flow stores for it. */
    protected void signIn(String userId) {
        Map<String, String> user = server.user(userId);
        // Builds a profile with only ID, user id, both coordinates and country code, the same keys
        // UsuarioServidor uses, so every other field reads back as "".
        Map<String, String> profile = new HashMap<>();
        profile.put("idBd", user.get("ID"));
        profile.put("user_id", userId);
        profile.put("latitude", user.get("latitude"));
        profile.put("longtitude", user.get("longtitude"));
        profile.put("paysCode", user.get("paysCode"));
        // commit rather than apply finishes the write before FirebaseAuth signs in, so a screen
        // started next finds the profile.
        prefs("MySharedPref").edit().putString("usuarioServidor_divorcedSingles", new Gson().toJson(profile)).commit();
        FirebaseAuth.getInstance().signIn(userId);
    }

    protected static List<Cartas> storedCards() {
        // Returns null when rowItems is absent, because Gson yields null for an empty string.
        return new Gson().fromJson(prefs("MySharedPref").getString("rowItems", ""), new TypeToken<List<Cartas>>() {}.getType());
    }

    /** Whether Glide was asked to load just this drawable into the image view. */
    protected static boolean loads(View image, int drawable) {
        // Glide keeps its request under this tag, and the tag's text contains model=<id> when the
        // request was for that drawable resource. The view must already have a request, or the tag
        // is null.
        return image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("model=" + drawable);
    }

    protected static void clickDialogButton() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the click posted, such as showing the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, while the server answers on its own thread. */
    protected static void waitFor(BooleanSupplier done) {
        // Ten-second limit. Each pass idles the looper for 10 ms of virtual time and then sleeps
        // 10 ms of real time, so both posted work and the server's thread can move on.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
