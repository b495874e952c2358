/*
 * Shows a matched user's profile: the Cartas passed in the intent gives the name and age at once,
 * and a POST by user id fetches the full record into usuarioServidor. The response handler fills
 * the text views, measures the distance to the local user stored in preferences, and feeds the
 * non-empty photo URLs to a carousel. A banner ad is loaded and shown only when a preferences flag
 * equals "si". The toolbar menu blocks or reports the user: each path confirms, posts the action,
 * posts a dislike, drops the user from the cached list and opens MainActivity. The floating button
 * writes a coin count and opens the chat. Report and block send whatever ids usuarioServidor holds
 * at that moment, since it is only filled inside the response callback.
 */
package com.dranolio.divorcedSingles.Matched;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dranolio.divorcedSingles.Chat.ChatActivity;
import com.dranolio.divorcedSingles.Main.MainActivity;
import com.dranolio.divorcedSingles.R;
import com.dranolio.divorcedSingles.Utils.Cartas;
import com.dranolio.divorcedSingles.Utils.GPS;
import com.dranolio.divorcedSingles.Utils.UsuarioServidor;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfilCheckinMatched extends AppCompatActivity {

    /**
     * Log tag; only the onCreate debug line uses it.
     */
    private static final String TAG = "PerfilCheckinMatched";
    private TextView profile_description;
    private TextView profile_sex;
    private TextView profile_preferSex;
    private TextView profile_dateOfBirth;
    private TextView profile_ville;
    private TextView profile_etat;
    private TextView profile_taille;
    private TextView profile_poids;
    private TextView profile_occupation;
    private TextView profile_niveau;
    private TextView profile_enfants;
    private TextView profile_fumer;
    private TextView profile_alcool;
    private TextView profile_pays;
    private TextView profile_distance;
    /**
     * Profile of the user being viewed. It starts empty and is filled field by field in the
     * getUserById response callback, so reads made before that callback runs see an empty object.
     */
    private UsuarioServidor usuarioServidor;
    /**
     * Profile of the local user, read as JSON from MySharedPref. It supplies the origin for the
     * distance and the current id for the report, block and dislike requests.
     */
    private UsuarioServidor usuarioServidorPrincipal;
    private CarouselView carouselView;
    /**
     * Photo URLs for the carousel, in slot order 1 to 6 with blank slots skipped. When every slot
     * is blank it holds one "" entry so the carousel still has one page.
     */
    private ArrayList<String> sampleImages = new ArrayList<>();
    /**
     * Card for the viewed user, taken from the intent extra "classUser"; it supplies the ids for
     * the fetch, the toolbar title and the chat extra.
     */
    private Cartas cartas;
    private TextView profile_name;
    private Toolbar chatToolBar;
    private Intent intent2;
    /**
     * The MySharedPref file: the saved local user under "usuarioServidor_divorcedSingles" and the
     * cached card list under "rowItems".
     */
    private SharedPreferences mPrefs;
    private GPS gps;
    /**
     * Result of GPS.calculateDistance as an int; it is only formatted for display.
     */
    private int distance;
    private Gson gson;
    /**
     * Install-source flag read from mPrefs2; ads load and show only when it equals "si".
     */
    private String appInstaladoDesdePlayOAmazon;
    private AdView mAdView;
    /**
     * Separate preferences file that holds only the install-source flag in this class.
     */
    private SharedPreferences mPrefs2;
    /**
     * Report reason as a string index into the reason list, or "" for a block. It is reset on each
     * menu action and sent as the "motivo" parameter.
     */
    private String motivo = "";
    private ImageButton back;
    private Context mContext = this;
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_checkin_matched);

        mPrefs2 = getSharedPreferences("MySharedPrefAdmobAdsFacebook", MODE_PRIVATE);

        // The launching intent must carry a Cartas under "classUser"; the next line dereferences
        // it, so a missing extra makes onCreate throw.
        cartas = (Cartas) getIntent().getSerializableExtra("classUser");
        Log.d(TAG, "onCreate: cartas name is"+cartas.getName());


        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final Cartas captured here is the one forwarded to ChatActivity.
                coinCount(cartas);

            }
        });

        profile_description = findViewById(R.id.profile_description);
        profile_sex = findViewById(R.id.profile_sex);
        profile_preferSex = findViewById(R.id.profile_preferSex);
        profile_dateOfBirth = findViewById(R.id.profile_dateOfBirth);
        profile_ville = findViewById(R.id.profile_ville);
        profile_etat = findViewById(R.id.profile_etat);
        profile_taille = findViewById(R.id.profile_taille);
        profile_poids = findViewById(R.id.profile_poids);
        profile_occupation = findViewById(R.id.profile_occupation);
        profile_niveau = findViewById(R.id.profile_niveau);
        profile_enfants = findViewById(R.id.profile_enfants);
        profile_fumer = findViewById(R.id.profile_fumer);
        profile_alcool = findViewById(R.id.profile_alcool);
        profile_pays = findViewById(R.id.profile_pays);

        profile_name = findViewById(R.id.profile_name);
        profile_distance = findViewById(R.id.profile_distance);

        carouselView = findViewById(R.id.carouselView);
        usuarioServidor = new UsuarioServidor();

        // The banner view is always looked up, but an ad is only requested inside the "si" branch
        // below.
        mAdView = findViewById(R.id.adView1);

        // The default "" means no ad request is made when the flag was never saved.
        appInstaladoDesdePlayOAmazon = mPrefs2.getString("appInstaladoDesdePlayOAmazon", ""); // "" est une valeur par défaut.
        if ("si".equals(appInstaladoDesdePlayOAmazon)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Once the user opens, clicks or closes the ad, the banner is hidden for the rest of
            // this screen. Load success and failure change nothing here.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                }

                @Override
                public void onAdOpened() {
                    mPrefs2.edit().commit();
                    if (mAdView != null) {
                        mAdView.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onAdClicked() {
                    mPrefs2.edit().commit();
                    if (mAdView != null) {
                        mAdView.setVisibility(View.GONE);
                    }
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdClosed() {
                    mPrefs2.edit().commit();
                    if (mAdView != null) {
                        mAdView.setVisibility(View.GONE);
                    }
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
        }

        gps = new GPS(PerfilCheckinMatched.this);

        // Same file name that coinCount writes to, so the coin count and the cached data share one
        // store.
        mPrefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        gson = new Gson();
        // A missing key gives "", Gson returns null for empty input, and the null check below
        // replaces it with an empty UsuarioServidor.
        String json = mPrefs.getString("usuarioServidor_divorcedSingles", "");
        usuarioServidorPrincipal = gson.fromJson(json, UsuarioServidor.class);
        if (usuarioServidorPrincipal == null) {
            usuarioServidorPrincipal = new UsuarioServidor();
        }

        // AndroidNetworking must be initialized before a request is built; this screen does so
        // before each post.
        AndroidNetworking.initialize(getApplicationContext());
        // The viewed user is looked up by both ids from the card. The response is handled on the
        // callback below, so everything that depends on the full profile happens there and not in
        // onCreate.
        AndroidNetworking.post("https://matchservice.example/divorcedSingles/getUserById.php")
                .addBodyParameter("user_id", cartas.getuI())
                .addBodyParameter("userIdBd", cartas.getIdBd())
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // Only the first element of the "userSrever" array is used. A missing
                            // key, an empty array or any missing field below throws JSONException,
                            // which jumps to the catch and leaves the later fields and views as
                            // they were.
                            JSONObject jsonObject = response.getJSONArray("userSrever").getJSONObject(0);

                            usuarioServidor.setIdBd(jsonObject.getString("ID"));
                            usuarioServidor.setUser_id(jsonObject.getString("user_id"));
                            usuarioServidor.setEmail(jsonObject.getString("email"));
                            usuarioServidor.setUsername(jsonObject.getString("username"));
                            usuarioServidor.setDescription(jsonObject.getString("description"));
                            usuarioServidor.setSex(jsonObject.getString("sex"));
                            usuarioServidor.setPreferSex(jsonObject.getString("preferSex"));
                            usuarioServidor.setAge(jsonObject.getString("age"));
                            usuarioServidor.setProfileImageUrl(jsonObject.getString("profileImageUrl"));
                            usuarioServidor.setProfileImageUrl2(jsonObject.getString("profileImageUrl2"));
                            usuarioServidor.setProfileImageUrl3(jsonObject.getString("profileImageUrl3"));
                            usuarioServidor.setProfileImageUrl4(jsonObject.getString("profileImageUrl4"));
                            usuarioServidor.setProfileImageUrl5(jsonObject.getString("profileImageUrl5"));
                            usuarioServidor.setProfileImageUrl6(jsonObject.getString("profileImageUrl6"));
                            usuarioServidor.setLatitude(jsonObject.getString("latitude"));
                            usuarioServidor.setLongtitude(jsonObject.getString("longtitude"));
                            usuarioServidor.setVille(jsonObject.getString("ville"));
                            usuarioServidor.setEtat(jsonObject.getString("etat"));
                            usuarioServidor.setTaille(jsonObject.getString("taille"));
                            usuarioServidor.setPoids(jsonObject.getString("poids"));
                            usuarioServidor.setOccupation(jsonObject.getString("occupation"));
                            usuarioServidor.setNiveau(jsonObject.getString("niveau"));
                            usuarioServidor.setEnfants(jsonObject.getString("enfants"));
                            usuarioServidor.setFumer(jsonObject.getString("fumer"));
                            usuarioServidor.setAlcool(jsonObject.getString("alcool"));
                            // The country code is uppercased once here because it later serves as
                            // a string resource name.
                            usuarioServidor.setPaysCode(jsonObject.getString("paysCode").toUpperCase());


                            profile_description.setText(usuarioServidor.getDescription());
                            // Sex codes are "F" and "H"; any other value leaves the view's layout
                            // text in place. The same holds for preferSex below.
                            if ("F".equals(usuarioServidor.getSex())) {
                                profile_sex.setText(getString(R.string.mujer));
                            }
                            if ("H".equals(usuarioServidor.getSex())) {
                                profile_sex.setText(getString(R.string.hombre));
                            }
                            if ("F".equals(usuarioServidor.getPreferSex())) {
                                profile_preferSex.setText(getString(R.string.mujer));
                            }
                            if ("H".equals(usuarioServidor.getPreferSex())) {
                                profile_preferSex.setText(getString(R.string.hombre));
                            }
                            // These fields hold resource names, not display text; textoDeClave
                            // turns each into localized text, or "" when no resource has that
                            // name.
                            profile_etat.setText(textoDeClave(usuarioServidor.getEtat()));
                            profile_niveau.setText(textoDeClave(usuarioServidor.getNiveau()));
                            profile_enfants.setText(textoDeClave(usuarioServidor.getEnfants()));
                            profile_fumer.setText(textoDeClave(usuarioServidor.getFumer()));
                            profile_alcool.setText(textoDeClave(usuarioServidor.getAlcool()));
                            profile_occupation.setText(usuarioServidor.getOccupation());

                            profile_dateOfBirth.setText(usuarioServidor.getAge());
                            profile_ville.setText(usuarioServidor.getVille());
                            profile_taille.setText(usuarioServidor.getTaille());
                            profile_poids.setText(usuarioServidor.getPoids());

                            // An empty code skips the lookup and leaves the country view
                            // unchanged; otherwise the code is used as the name of a string
                            // resource.
                            if (usuarioServidor.getPaysCode().length() > 0) {

                                profile_pays.setText(getString(getResources().getIdentifier(usuarioServidor.getPaysCode().toUpperCase(), "string", getPackageName())));


                            }


                            // Blank coordinates count as 0.0, so a user without a saved position
                            // is measured from latitude 0, longitude 0 rather than skipped.
                            Double currentlatitude;
                            if ("".equals(usuarioServidor.getLatitude())) {
                                currentlatitude = 0.0;
                            } else {
                                currentlatitude = Double.parseDouble(usuarioServidor.getLatitude());
                            }
                            Double currentlongtitude;
                            if ("".equals(usuarioServidor.getLongtitude())) {
                                currentlongtitude = 0.0;
                            } else {
                                currentlongtitude = Double.parseDouble(usuarioServidor.getLongtitude());
                            }


                            Double latitude;
                            if ("".equals(usuarioServidorPrincipal.getLatitude())) {
                                latitude = 0.0;
                            } else {
                                latitude = Double.parseDouble(usuarioServidorPrincipal.getLatitude());
                            }

                            Double longtitude;
                            if ("".equals(usuarioServidorPrincipal.getLongtitude())) {
                                longtitude = 0.0;
                            } else {
                                longtitude = Double.parseDouble(usuarioServidorPrincipal.getLongtitude());
                            }


                            // Distance from the viewed user to the local user. Below 1000 it is
                            // printed as is; from 1000 up it is shown in thousands with one
                            // decimal.
                            distance = gps.calculateDistance(currentlatitude, currentlongtitude,
                                    latitude, longtitude);
                            if (distance < 1000) {
                                profile_distance.setText(distance + " " + mContext.getString(R.string.mile_away));
                            } else {
                                // Example: distance 2345 gives 2345 / 1000.0 = 2.345, times 10 is
                                // 23.45, Math.round gives 23, divided by 10.0 is 2.3, so the text
                                // starts with "2.3K ".
                                profile_distance.setText(Math.round(distance / 1000.0 * 10) / 10.0 + "K " + mContext.getString(R.string.mile_away));
                            }


                            // Each slot is added only when its URL is non-empty, so the carousel
                            // pages follow slot order with gaps closed. For example, slots 1 and 4
                            // filled give two pages.
                            if (usuarioServidor.getProfileImageUrl().length() > 0) {

                                sampleImages.add(usuarioServidor.getProfileImageUrl());

                            }
                            if (usuarioServidor.getProfileImageUrl2().length() > 0) {

                                sampleImages.add(usuarioServidor.getProfileImageUrl2());

                            }
                            if (usuarioServidor.getProfileImageUrl3().length() > 0) {

                                sampleImages.add(usuarioServidor.getProfileImageUrl3());

                            }
                            if (usuarioServidor.getProfileImageUrl4().length() > 0) {

                                sampleImages.add(usuarioServidor.getProfileImageUrl4());

                            }
                            if (usuarioServidor.getProfileImageUrl5().length() > 0) {

                                sampleImages.add(usuarioServidor.getProfileImageUrl5());

                            }
                            if (usuarioServidor.getProfileImageUrl6().length() > 0) {

                                sampleImages.add(usuarioServidor.getProfileImageUrl6());

                            }

                            // With no photos, one placeholder entry keeps the page count at one,
                            // and imageListenerVide draws a default picture instead of loading a
                            // URL.
                            if (sampleImages.size() > 0) {
                                carouselView.setImageListener(imageListener);
                            } else {
                                sampleImages.add("");
                                carouselView.setImageListener(imageListenerVide);
                            }
                            // Set after the listener and after sampleImages is final, so every
                            // page index the carousel asks for exists in the list.
                            carouselView.setPageCount(sampleImages.size());

                            // The flag is read again after loading, and the banner is made visible
                            // only in the "si" case, even if the ad listener hid it earlier.
                            appInstaladoDesdePlayOAmazon = mPrefs2.getString("appInstaladoDesdePlayOAmazon", ""); // "" est une valeur par défaut.
                            if ("si".equals(appInstaladoDesdePlayOAmazon)) {
                                if (mAdView != null) {
                                    mAdView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mAdView != null) {
                                    mAdView.setVisibility(View.GONE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure the banner is hidden, but views already filled
                            // before the failing field keep their values.
                            mAdView.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        // A failed request leaves every profile view at its layout default; only
                        // the name line set below shows data.
                        mAdView.setVisibility(View.GONE);
                    }
                });


        // Filled from the intent card right away, without waiting for the network response.
        profile_name.setText(cartas.getName() + ", " + cartas.getAge());

        // Set up the chat toolbar
        chatToolBar = findViewById(R.id.perfilCheckinMatched_toolbar);

        setSupportActionBar(chatToolBar);
        // The navigation arrow just closes this screen, with no result passed back.
        chatToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here because the toolbar was installed on the line
        // above.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle(cartas.getName());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_toolbar_profile_checkin_matched, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // "b" starts the block path and "r" the report path; both codes are sent unchanged to the
        // server as "reportar_bloquear".
        switch (id) {
            case R.id.action_bloquear:
                reportarBloquearContacto("b");
                return true;
            case R.id.action_reportar:
                reportarBloquearContacto("r");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * A report first asks for a reason in a single-choice dialog and only goes to the confirmation
     * dialog on OK; a block goes straight to confirmation with motivo left as "".
     */
    private void reportarBloquearContacto(final String rb) {
        motivo = "";
        if ("r".equals(rb)) {
            // setup the alert builder
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.estas_seguro_de_reportar_contacto);


            // add a radio button list
            final String[] amountArray = new String[]{getResources().getString(R.string.report_0),
                    getResources().getString(R.string.report_1),
                    getResources().getString(R.string.report_2),
                    getResources().getString(R.string.report_3),
                    getResources().getString(R.string.report_4),
                    getResources().getString(R.string.report_5),
                    getResources().getString(R.string.report_6),
                    getResources().getString(R.string.report_7),
                    getResources().getString(R.string.report_8),
                    getResources().getString(R.string.report_9),
                    getResources().getString(R.string.report_10),
                    getResources().getString(R.string.report_11),
                    getResources().getString(R.string.report_12),
                    getResources().getString(R.string.report_13),
                    getResources().getString(R.string.report_14)};
            // Item 0 is pre-selected and motivo is set to "0" to match, so pressing OK without
            // touching the list sends reason 0.
            int checkedItem = 0;
            motivo = String.valueOf(checkedItem);
            // The builder keeps the last title set, so this one replaces the title set just above.
            builder.setTitle(R.string.selecciona_un_motivo);
            builder.setSingleChoiceItems(new ArrayAdapter<String>(this, R.layout.custom_dialog_builder, amountArray), checkedItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stores the tapped index as text. Example: tapping the third reason gives
                    // which 2, so motivo becomes "2".
                    motivo = String.valueOf(which);
                }
            });

            // add OK and Cancel buttons
            builder.setPositiveButton(getResources().getString(R.string.ok_reportar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    reportBlockConfirmation(rb);
                }
            });
            // Cancel only closes the dialog; no request is sent, and motivo is reset on the next
            // menu action.
            builder.setNegativeButton(getResources().getString(R.string.cancelar), null);

            // create and show the alert dialog
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            reportBlockConfirmation(rb);
        }

    }

    /**
     * The confirmation dialog shared by report and block. Only its positive button does the work:
     * a toast, the report or block post, the dislike and list cleanup, then MainActivity. The code
     * rb decides the texts and the parameter sent.
     */
    private void reportBlockConfirmation(final String rb) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PerfilCheckinMatched.this);

        String textPositiveBouton = "";
        if ("r".equals(rb)) {
            textPositiveBouton = getResources().getString(R.string.ok_reportar);
            builder.setTitle(R.string.realmente_quieres_reportar_este_perfil);
            builder.setMessage(R.string.reporta_perfil_solo_si_hay_una_violacion);
        } else {
            textPositiveBouton = getResources().getString(R.string.ok_bloquear);
            builder.setTitle(R.string.estas_seguro_de_bloquear_contacto);
        }

        // Set up the buttons
        builder.setPositiveButton(textPositiveBouton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // The toast appears before the request is sent, and the result of the request is
                // never checked.
                reportBlockOK(rb);

                AndroidNetworking.initialize(getApplicationContext());
                // Both listeners are empty, so the request's result is not used; a failure gives
                // no feedback. Both database-id parameters are sent as empty strings.
                AndroidNetworking.post("https://matchservice.example/divorcedSingles/insert_reportar_bloquear_contacto.php")
                        .addBodyParameter("currentUID", usuarioServidorPrincipal.getUser_id())
                        .addBodyParameter("currentUIDBd", "")
                        .addBodyParameter("userId", usuarioServidor.getUser_id())
                        .addBodyParameter("userIdBd", "")
                        .addBodyParameter("reportar_bloquear", rb)
                        .addBodyParameter("motivo", motivo)
                        .setTag("test")
                        .setPriority(Priority.LOW)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {

                            }

                            @Override
                            public void onError(ANError error) {
                            }


                        });


                // Runs right after the report or block post is queued, without waiting for it.
                msiheMenLesListNassLimchkoukFih();

                Intent intent = new Intent(PerfilCheckinMatched.this, MainActivity.class);
                startActivity(intent);
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancelar), null);

        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Chooses the toast text by rb; both are shown at the bottom centre, 80 pixels up.
     */
    private void reportBlockOK(String rb) {
        if ("r".equals(rb)) {
            Toast toast = Toast.makeText(getApplicationContext(), R.string.reportado_al_equipo_de_soporte, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 80);
            toast.show();
        } else {
            Toast toast = Toast.makeText(getApplicationContext(), R.string.has_bloqueado_perfil, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 80);
            toast.show();
        }
    }

    /**
     * Sends a "dislike" for the local user and the viewed user, then removes the viewed user from
     * the card list cached under "rowItems" and saves the list back, so the cached list no longer
     * shows them.
     */
    private void msiheMenLesListNassLimchkoukFih() {

        AndroidNetworking.initialize(getApplicationContext());
        AndroidNetworking.post("https://matchservice.example/divorcedSingles/insert_like_oui_non.php")
                .addBodyParameter("currentUID", this.usuarioServidorPrincipal.getUser_id())
                .addBodyParameter("currentUIDBd", "")
                .addBodyParameter("userId", this.usuarioServidor.getUser_id())
                .addBodyParameter("userIdBd", "")
                .addBodyParameter("like_oui_non", "dislike")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }

                    @Override
                    public void onError(ANError error) {
                    }
                });

        //////////////////////////////////////////
        //On enlève cet utilsateur dans le ListeView
        /////////////////////////////////////////

        String json = mPrefs.getString("rowItems", "");
        // The anonymous TypeToken subclass keeps the generic type List<Cartas> so Gson can rebuild
        // the list elements as Cartas.
        Type type = new TypeToken<List<Cartas>>() {
        }.getType();
        // A missing key gives "", for which Gson returns null; the null check below then skips the
        // removal.
        List<Cartas> rowItems = gson.fromJson(json, type);

        //L'UID qu'on a supprimé dans le listeView
        String uidStr = this.usuarioServidor.getUser_id();

        // Nothing is removed when there is no cached list or the viewed user's id was never
        // loaded.
        if (rowItems != null && uidStr != null) {

            // The index i tracks the loop's position so remove(i) drops the same card the loop is
            // looking at.
            int i = 0;
            for (Cartas cart : rowItems) {

                String uidStr2 = cart.getuI();
                if (uidStr.equals(uidStr2)) {
                    // Only the first matching card is removed. The break right after it stops the
                    // for-each before its iterator moves on, so changing the list inside the loop
                    // does not throw.
                    rowItems.remove(i);
                    SharedPreferences.Editor prefsEditor = mPrefs.edit();
                    json = gson.toJson(rowItems);
                    prefsEditor.putString("rowItems", json);
                    // commit writes synchronously, so the shortened list is saved before
                    // MainActivity starts.
                    prefsEditor.commit();
                    break;
                }
                i++;
            }
        }

    }



    @Override
    protected void onResume() {
        super.onResume();
        // The banner is paused and resumed with the activity's lifecycle; the null checks cover a
        // failed view lookup.
        if(mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mAdView != null) {
            mAdView.pause();
        }
    }

    /**
     * Used when at least one photo URL exists: Glide loads the URL at the page index into the
     * carousel's view, cropped to fill it.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {

            Glide.with(getApplicationContext())
                    .load(sampleImages.get(position))
                    .into(imageView);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }
    };

    /**
     * Used when there are no photos: a default drawable is chosen by sex, the woman picture for
     * "F" and the man picture for any other value, including an empty or unloaded profile.
     */
    ImageListener imageListenerVide = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {


            if ("F".equals(usuarioServidor.getSex())) {
                sampleImages.add(usuarioServidor.getProfileImageUrl6());
                Glide.with(getApplicationContext())
                        .load(R.drawable.default_woman)
                        .into(imageView);
            } else {
                Glide.with(getApplicationContext())
                        .load(R.drawable.default_man)
                        .into(imageView);
            }

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    };


    // The text of the string resource named by a profile value, or "" when the value names none.
    private String textoDeClave(String clave) {
        // The lookup is by name at run time, so the server value must match a string resource name
        // exactly, including case.
        int id = getResources().getIdentifier(clave, "string", getPackageName());
        return id == 0 ? "" : getString(id);
    }

    /**
     * Writes 9 to "coinCount" in MySharedPref before opening the chat. The same Cartas this screen
     * received is passed on under "classUser", so ChatActivity gets the same extra key.
     */
    private void coinCount(Cartas cartas) {


        SharedPreferences prefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // commit runs synchronously, so the value is stored before ChatActivity starts.
        prefsEditor.putInt("coinCount", 9);
        prefsEditor.commit();
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("classUser", cartas);
        mContext.startActivity(intent);


    }

}
