/*
 * Runs the main swipe screen of a dating app. It fetches candidate profiles from a server, keeps
 * them as a card stack in rowItems, and sends a like or dislike POST each time the top card leaves
 * by swipe or button. rowItems, the user profile cache usuarioServidor and the search criteria are
 * stored as JSON in SharedPreferences, so the stack and the profile survive restarts. onCreate
 * must load mPrefs, gson, usuarioServidor and criteriosBuscar before any request, because every
 * request reads them. The same rowItems instance is wrapped by arrayAdapter, so every change is
 * made in place and followed by notifyDataSetChanged. Around the cards sit Play-install-gated
 * banner ads with a GDPR consent check, Firebase Auth sign-in handling, online and offline
 * presence posts driven by the process lifecycle, and report or block dialogs.
 */
package com.dranolio.divorcedSingles.Main;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.dranolio.divorcedSingles.Chat.ChatActivity;
import com.dranolio.divorcedSingles.Login.Login;
import com.dranolio.divorcedSingles.R;
import com.dranolio.divorcedSingles.Utils.Cartas;
import com.dranolio.divorcedSingles.Utils.CriteriosBuscar;
import com.dranolio.divorcedSingles.Utils.TopNavigationViewHelper;
import com.dranolio.divorcedSingles.Utils.UsuarioServidor;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Is a LifecycleObserver registered with ProcessLifecycleOwner, so the annotated ON_START and
 * ON_STOP handlers follow the whole app moving between foreground and background, not this
 * activity's own lifecycle.
 */
public class MainActivity extends FragmentActivity implements LifecycleObserver {
    private final static String TAG = "MainActivity";
    /**
     * Index into the top navigation menu. Item 1, the second entry, is the one marked checked and
     * given the active icon.
     */
    private final int ACTIVITY_NUM = 1;

    //vars for the tinder cards
    private List<Cartas> rowItems;
    /**
     * Wraps the very list held in rowItems. Any removal from or refill of rowItems has to be
     * followed by notifyDataSetChanged, or the card container shows stale views.
     */
    private FotoAdapter arrayAdapter;
    /**
     * Root of the Firebase Realtime Database. Only the users/<uid> presence node is written
     * through it.
     */
    private DatabaseReference dbRef;

    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;

    /**
     * Set to this when the instance is built, so it can be used before onCreate runs and inside
     * anonymous listeners.
     */
    private Context mContext = MainActivity.this;

    /**
     * mPrefs ("MySharedPref") holds the profile cache, the search criteria, the card list and the
     * last card-load time. mPrefs2 holds the install-source flag and the swipe counter used for
     * interstitials.
     */
    private SharedPreferences mPrefs, mPrefs2;

    private UsuarioServidor usuarioServidor;
    private CriteriosBuscar criteriosBuscar;
    private Gson gson;
    private NotificationHelper mNotificationHelper;

    /**
     * Takes "si" or "no", copied from mPrefs2. It is read back from mPrefs2 before each use rather
     * than trusted from memory.
     */
    private String appInstaladoDesdePlayOAmazon;

    // admob ads
    private AdView mAdView;
    /**
     * Kept in a field so that the load listener, which runs later, can call show on the same form
     * instance.
     */
    private ConsentForm form;

    /**
     * Null until a load callback delivers an ad. It is set back to null on dismiss, failure to
     * show and show, so a loaded ad is displayed at most once.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * True after an offline post has been sent. Online and offline posts therefore alternate. The
     * first process ON_START, delivered when the observer is registered, sends nothing because it
     * starts false.
     */
    private Boolean statuOfline = false;
    /**
     * Report reason sent to the server as a string index. It is reset in reportarBloquearContacto,
     * updated by the single-choice list and read when the confirmation is accepted.
     */
    private String motivo = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // mPrefs2 is opened first because both the ad banner below and later swipe handling branch
        // on the flag written here.
        mPrefs2 = getSharedPreferences("MySharedPrefAdmobAdsFacebook", Context.MODE_PRIVATE);
        // Asks the package manager which app installed this one. A sideloaded install typically
        // reports no installer and takes the "no" branch.
        String installer = mContext.getPackageManager().getInstallerPackageName(mContext.getPackageName());
        // Only an install by the Play Store package gets the "si" flag and initializes the Mobile
        // Ads SDK. The flag is rewritten on every launch with a synchronous commit, so it is ready
        // for the getString just below.
        if ("com.android.vending".equals(installer)) {
            SharedPreferences.Editor editor2 = mPrefs2.edit();
            editor2.putString("appInstaladoDesdePlayOAmazon", "si");
            editor2.commit();
            // admob ads
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });
        } else {
            SharedPreferences.Editor editor2 = mPrefs2.edit();
            editor2.putString("appInstaladoDesdePlayOAmazon", "no");
            editor2.commit();
        }


        // ads banner input gdpr start
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // A one-element publisher id array taken from a string resource, as the consent API
        // expects an array.
        String[] publisherIds = {mContext.getString(R.string.admob_publisher_ids)};
        // The consent update is asynchronous. The form is shown only when the status comes back
        // UNKNOWN, meaning the user has not yet chosen.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                if (consentStatus == ConsentStatus.UNKNOWN) {
                    displayConsentForm();
                }
            }

            // A failed update is ignored. The banner request below still goes out with whatever
            // consent status is already stored.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {}
        });

        // Network extras for the banner request. They stay empty unless the user chose
        // non-personalized ads.
        Bundle extras = new Bundle();

        // Reads the stored status at once. Because the update above completes later, this can
        // still be the status saved in an earlier session. When it is NON_PERSONALIZED, "npa"="1"
        // asks AdMob for non-personalized ads.
        if(consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)){
            extras.putString("npa", "1");
        }
// ads banner input gdpr end

            mAdView = findViewById(R.id.adView1);
            //cargar el ads solo si es instalado desde playStore Oamazon
            appInstaladoDesdePlayOAmazon = mPrefs2.getString("appInstaladoDesdePlayOAmazon", "");
            // The banner is requested only for Play installs. Otherwise the view never loads an
            // ad, and getPotentialMatch keeps it hidden.
            if ("si".equals(appInstaladoDesdePlayOAmazon)) {
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                mAdView.loadAd(adRequest);

                // Whenever the user opens, clicks or returns from the banner, it is hidden for the
                // rest of this screen. A later successful card load in getPotentialMatch can make
                // it visible again.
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
                        // Types of ads that returns onAdClicked are: Banner, Interstitial or Rewarded
                        mPrefs2.edit().commit();
                        if (mAdView != null) {
                            mAdView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        mPrefs2.edit().commit();
                        if (mAdView != null) {
                            mAdView.setVisibility(View.GONE);
                        }

                    }
                });
            }


        // Used by the auth listener to write the presence node once a user is signed in.
        dbRef = FirebaseDatabase.getInstance().getReference();

        mPrefs = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        gson = new Gson();

        // Restores the cached server profile. When nothing is stored or it parses to null, a fresh
        // UsuarioServidor is used, so later getters are called on an object rather than on null.
        String json = mPrefs.getString("usuarioServidor_divorcedSingles", "");
        usuarioServidor = gson.fromJson(json, UsuarioServidor.class);
        if(usuarioServidor == null){
            usuarioServidor = new UsuarioServidor();
        }

        json = mPrefs.getString("criteriosBuscar", "");
        // The search filters sent with each card request. They fall back to a new CriteriosBuscar
        // the same way the profile does.
        criteriosBuscar = gson.fromJson(json, CriteriosBuscar.class);
        if(criteriosBuscar == null){
            criteriosBuscar = new CriteriosBuscar();
        }

        // Used only by sendNotification.
        mNotificationHelper = new NotificationHelper(this);

        // Only creates the auth listener. It is attached in onStart and detached in onStop.
        setupFirebaseAuth();
        setupTopNavigationView();


        //load rowItems with data form getListUserFotos
        String json3 = mPrefs.getString("rowItems", "" );
        // A TypeToken carries the generic List<Cartas> type, which a plain class literal cannot
        // express, so Gson can build Cartas elements.
        Type type2 = new TypeToken<List<Cartas>>() {}.getType();
        rowItems = gson.fromJson(json3, type2);
        if(rowItems==null){
            rowItems = new ArrayList<Cartas>();
        }

        // With fewer than two cached cards, new ones are fetched and appended ("" does not clear),
        // and the load time is stamped. For example, one leftover card stays on top and the new
        // page follows it.
        if(rowItems.size()<2){
            getPotentialMatch("");
            mPrefs.edit().putLong("getListUserFotos", System.currentTimeMillis()).commit();
        }else{
            // recharger les cartes si plus de 6 heures se sont écoulées
            long currentTime = System.currentTimeMillis();

            long tiempoAlmacenado = mPrefs.getLong("getListUserFotos", 0);
            // 21600000 ms is 6 h. A stamp of 1000 with a current time of 21601001 gives a
            // difference of 21600001, which is over the limit, so the stack is reloaded with "F"
            // and the stamp is reset.
            if (currentTime - tiempoAlmacenado > (21600000)) {
                // "F" tells the response handler to clear the list before adding, but only when
                // the server returns at least one card, so an empty reply keeps the old stack.
                getPotentialMatch("F");
                SharedPreferences.Editor editor3 = mPrefs.edit();
                editor3.putLong("getListUserFotos", currentTime);
                editor3.commit();
            }
        }


        // Built after rowItems has been resolved, around that same instance. The fetch started
        // above answers asynchronously after onCreate has returned, so arrayAdapter exists by the
        // time its callback calls notifyDataSetChanged.
        arrayAdapter = new FotoAdapter(this, R.layout.item, rowItems );

        // Binds the adapter and swipe callbacks to the card container. Until this runs, swipes
        // have no effect on rowItems.
        updateSwipeCard();

        // app live or background
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // "b" marks a block and "r" a report. The code is passed unchanged to the server as
        // reportar_bloquear.
        final TextView textViewBloquear = findViewById(R.id.action_bloquear);
        textViewBloquear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            reportarBloquearContacto("b");

            }

        });


        final TextView textViewReportar = findViewById(R.id.action_reportar);
        textViewReportar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                reportarBloquearContacto("r");

            }
        });

    }


    /**
     * Connects the fling container to arrayAdapter. The library removes the top card through
     * removeFirstObjectInAdapter and reports the direction of the exit through the left and right
     * callbacks.
     */
    private void updateSwipeCard(){

        // add the view via xml or programmatically
        final SwipeFlingAdapterView flingContainer = findViewById(R.id.frame);

        flingContainer.setAdapter(arrayAdapter);
        flingContainer.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // this is the simplest way to delete an object from the Adapter (/AdapterView)
                Log.d("LIST", "removed object!");
                // The visible top card is always element 0. It is removed, and the shortened list
                // is saved at once, so a restart does not show an already swiped card.
                rowItems.remove(0);
                saveSharedPreferencesRowItems(rowItems);
                arrayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLeftCardExit(Object dataObject) {

                Cartas cartas = (Cartas) dataObject;

                // A left swipe is recorded as "dislike" for the card that left.
                likeServeur("dislike", cartas);

                // Keeps the stack from running dry. Once fewer than two cards remain, another page
                // is fetched and appended.
                if(rowItems.size()<2) {
                    getPotentialMatch("");
                }
            }

            @Override
            public void onRightCardExit(Object dataObject) {

                Cartas cartas = (Cartas) dataObject;

                // A right swipe is recorded as "like".
                likeServeur("like", cartas);

                if(rowItems.size()<2) {
                    getPotentialMatch("");
                }

            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {

            }

            @Override
            public void onScroll(float scrollProgressPercent) {
                // The indicators are drawn on the top card's view. A progress of -0.4 sets the
                // right indicator's alpha to 0.4 and the left one to 0, while 0.7 sets the left
                // one to 0.7 and the right one to 0.
                View view = flingContainer.getSelectedView();
                if(view != null) {
                    view.findViewById(R.id.item_swipe_right_indicator).setAlpha(scrollProgressPercent < 0 ? -scrollProgressPercent : 0);
                    view.findViewById(R.id.item_swipe_left_indicator).setAlpha(scrollProgressPercent > 0 ? scrollProgressPercent : 0);
                }

            }

        });
    }

    // enregistrer le token de l'utilisateur courant avec son user_id de firebase
    // pour recevoir la notification du dialoge
    public void guardarToken(final String userId){
        // Fetches the device's messaging token asynchronously. The server is contacted only when
        // it differs from the token in the profile cache, so an unchanged token costs no request.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                final String token = instanceIdResult.getToken();
                if(!usuarioServidor.getUser_token().equals(token)){
                    AndroidNetworking.initialize(getApplicationContext());
                    //inserer le token et user_id dans token table de mysql
                    AndroidNetworking.post("https://dating-server.example/divorcedSingles/insert_token_fcm.php")
                            .addBodyParameter("user_id", userId)
                            .addBodyParameter("token", token)
                            .setTag("test")
                            .setPriority(Priority.LOW)
                            .build()
                            .getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // The cache is updated only when the first element of the
                                        // userToken array reports "ok". After a failed or rejected
                                        // post, the next onStart sends the token again.
                                        if("ok".equals(response.getJSONArray("userToken").getJSONObject(0).getString("user_token"))){
                                            usuarioServidor.setUser_token(token);
                                            SharedPreferences.Editor editor = mPrefs.edit();
                                            String json = gson.toJson(usuarioServidor);
                                            editor.putString("usuarioServidor_divorcedSingles", json);
                                            editor.commit();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onError(ANError anError) {
                                }

                            });

                }
            }
        });
    }


    //load data of user for a local SharedPreference objet usuarioServidor
    //so less querry for database
    public void guardarUserUid(String userId){
        // Skips the request when the cached profile already belongs to this Firebase uid. A
        // different uid, such as after switching accounts, replaces every cached field.
        if(usuarioServidor.getUser_id().equals(userId)){return;}
        //if you come to this point it's mean we need load new usuario server sql infos
        AndroidNetworking.initialize(getApplicationContext());
        AndroidNetworking.post("https://dating-server.example/divorcedSingles/getUserById.php")
                .addBodyParameter("user_id", userId)
                .addBodyParameter("userIdBd", "")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Reads the first element of the userSrever array. Each getString
                            // below throws JSONException when its key is absent.
                            JSONObject unUser = response.getJSONArray("userSrever").getJSONObject(0);

                            // If any key is missing, the catch below is reached after some fields
                            // have already been set in memory. Nothing is saved, because the
                            // commit comes last.
                            usuarioServidor.setIdBd(unUser.getString("ID"));
                            usuarioServidor.setUser_id(unUser.getString("user_id"));
                            usuarioServidor.setEmail(unUser.getString("email"));
                            usuarioServidor.setUsername(unUser.getString("username"));
                            usuarioServidor.setDescription(unUser.getString("description"));
                            usuarioServidor.setSex(unUser.getString("sex"));
                            usuarioServidor.setPreferSex(unUser.getString("preferSex"));
                            usuarioServidor.setAge(unUser.getString("age"));
                            usuarioServidor.setProfileImageUrl(unUser.getString("profileImageUrl"));
                            usuarioServidor.setProfileImageUrl2(unUser.getString("profileImageUrl2"));
                            usuarioServidor.setProfileImageUrl3(unUser.getString("profileImageUrl3"));
                            usuarioServidor.setProfileImageUrl4(unUser.getString("profileImageUrl4"));
                            usuarioServidor.setProfileImageUrl5(unUser.getString("profileImageUrl5"));
                            usuarioServidor.setProfileImageUrl6(unUser.getString("profileImageUrl6"));

                            usuarioServidor.setLatitude(unUser.getString("latitude"));
                            usuarioServidor.setLongtitude(unUser.getString("longtitude"));

                            usuarioServidor.setVille(unUser.getString("ville"));

                            usuarioServidor.setEtat(unUser.getString("etat"));
                            usuarioServidor.setTaille(unUser.getString("taille"));
                            usuarioServidor.setPoids(unUser.getString("poids"));
                            usuarioServidor.setOccupation(unUser.getString("occupation"));
                            usuarioServidor.setNiveau(unUser.getString("niveau"));
                            usuarioServidor.setEnfants(unUser.getString("enfants"));
                            usuarioServidor.setFumer(unUser.getString("fumer"));
                            usuarioServidor.setAlcool(unUser.getString("alcool"));

                            // The country code is upper-cased before storage, matching the
                            // upper-casing done when cards and requests use it.
                            usuarioServidor.setPaysCode(unUser.getString("paysCode").toUpperCase());


                            // Saving the profile under the uid it belongs to is what lets the
                            // early return above skip the next fetch.
                            SharedPreferences.Editor editor = mPrefs.edit();
                            String json = gson.toJson(usuarioServidor);
                            editor.putString("usuarioServidor_divorcedSingles", json);
                            editor.commit();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                    }
                });
    }


    public void sendNotification() {
        // Builds the notification from the app name and the match text through
        // NotificationHelper's first channel.
        NotificationCompat.Builder nb = mNotificationHelper.getChannel1Notification(mContext.getString(R.string.app_name), mContext.getString(R.string.match_notification));

        // A fixed id of 1 makes each new match notification replace the previous one instead of
        // stacking.
        mNotificationHelper.getManager().notify(1, nb.build());
    }



    // load all potential match to card swipe, it mean (que m'interesse et à qui je m'interesse)
    public void getPotentialMatch(final String index) {

        AndroidNetworking.initialize(getApplicationContext());
        // Sends the user's ids, country and coordinates together with every filter from
        // criteriosBuscar. Pagination is always "0", so each call asks for the first page under
        // the current filters.
        AndroidNetworking.post("https://dating-server.example/divorcedSingles/getListUserFotos.php")
                .addBodyParameter("pagination", "0")
                .addBodyParameter("User_idUsuarioServidor", usuarioServidor.getUser_id())
                .addBodyParameter("idBdUsuarioServidor", usuarioServidor.getIdBd())
                .addBodyParameter("paysCodeUsuarioServidor", usuarioServidor.getPaysCode().toUpperCase())

                .addBodyParameter("laUsuarioServidor", usuarioServidor.getLatitude())
                .addBodyParameter("loUsuarioServidor", usuarioServidor.getLongtitude())

                .addBodyParameter("jeVeuxConnaitre", criteriosBuscar.getJeVeuxConnaitre())

                .addBodyParameter("paysCode", criteriosBuscar.getPaysCode().toUpperCase())

                .addBodyParameter("maxDistance", criteriosBuscar.getMaxDistance())
                .addBodyParameter("maxAge", criteriosBuscar.getMaxAge())
                .addBodyParameter("minAge", criteriosBuscar.getMinAge())

                .addBodyParameter("maxHauteur", criteriosBuscar.getMaxHauteur())
                .addBodyParameter("minHauteur", criteriosBuscar.getMinHauteur())

                .addBodyParameter("maxPoids", criteriosBuscar.getMaxPoids())
                .addBodyParameter("minPoids", criteriosBuscar.getMinPoids())

                .addBodyParameter("seulmentProfilsAvecPhotos", String.valueOf(criteriosBuscar.isSeulmentProfilsAvecPhotos()))
                .addBodyParameter("seulmentProfilsSansEnfants", String.valueOf(criteriosBuscar.isSeulmentProfilsSansEnfants()))

                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // do anything with response
                        try {
                            // Candidates come in the cards array, one JSON object per profile.
                            JSONArray json = response.getJSONArray("cards");
                            // Clearing happens here, inside the response, so the old stack stays
                            // on screen until replacement cards have actually arrived.
                            if (index == "F" && json.length() > 0) {
                                rowItems.clear();
                            }

                            // Each card is filled from its JSON object and added straight away. A
                            // missing key jumps to the catch, leaving the cards already added in
                            // memory but not saved.
                            for (int i = 0; i < json.length(); i++) {
                                Cartas cartas = new Cartas();
                                // ID and user_id are both kept. Like and report requests send the
                                // card's uI as userId and its IdBd as userIdBd.
                                cartas.setIdBd(json.getJSONObject(i).getString("ID"));
                                cartas.setuI(json.getJSONObject(i).getString("user_id"));
                                cartas.setName(json.getJSONObject(i).getString("username"));
                                cartas.setSex(json.getJSONObject(i).getString("sex"));
                                cartas.setpIU(json.getJSONObject(i).getString("profileImageUrl"));
                                cartas.setPaysCode(json.getJSONObject(i).getString("paysCode").toUpperCase());

                                cartas.setVille(json.getJSONObject(i).getString("ville"));

                                cartas.setAge(json.getJSONObject(i).getString("age"));
                                cartas.setDistance(json.getJSONObject(i).getString("distance"));
                                cartas.setLastTimeVue(json.getJSONObject(i).getString("lastTimeVue"));
                                rowItems.add(cartas);
                            }
                            //avant l'affichage de notre Adapter, sauvegarder ses elements dans une list dansn SharedPreferences
                            // de cette façon on aura les elements de notre cards aprés la fermeture de l'application
                            saveSharedPreferencesRowItems(rowItems);

                            // The banner is shown only for Play installs that now have at least
                            // one card, and it is hidden in every other case.
                            appInstaladoDesdePlayOAmazon = mPrefs2.getString("appInstaladoDesdePlayOAmazon", "");
                            if ("si".equals(appInstaladoDesdePlayOAmazon) && rowItems.size()!=0) {
                                if(mAdView!=null){
                                    mAdView.setVisibility(View.VISIBLE);
                                }
                            } else if (mAdView != null) {
                                mAdView.setVisibility(View.GONE);
                            }


                            // The adapter holds the same list, so this redraws the stack with the
                            // new cards.
                            arrayAdapter.notifyDataSetChanged();


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed reply hides the banner only when no cards are left, so a
                            // stack still in use keeps its ad.
                            if(rowItems.size()==0){
                                if(mAdView!=null) {
                                    mAdView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // handle error
                        if(rowItems.size()==0){
                            // A network failure is handled the same way. The stack is left as it
                            // was and no retry is scheduled.
                            if(mAdView!=null) {
                                mAdView.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

// *** pour savegarder chaque fois les cards de l'utilisateur dans SharedPreferences pour faciliter
    // l'affichage de l'adapter des cards chaque fois que l'utilisateur fermer et ouvre l'aplication
    public void saveSharedPreferencesRowItems(List<Cartas> rItems) {
        // Writes the whole list as JSON under "rowItems" with a synchronous commit. It is called
        // after each removal so the stored stack matches the screen.
        SharedPreferences.Editor editor = mPrefs.edit();
        String json = gson.toJson(rItems);
        editor.putString("rowItems", json);
        editor.commit();
    }

    // open degostarActivity
    public void dislikeBtn(View view) {
        // Does nothing with an empty stack. Otherwise it dislikes the top card, removes and saves
        // it like a left swipe, and opens BtnDegustarActivity.
        if(rowItems.size()==0){return;}
        // The card is captured before removal, so the image URL and sex passed to the next screen
        // belong to the card just dismissed.
        Cartas cartas = rowItems.get(0);
        likeServeur("dislike", cartas);
        rowItems.remove(0);
        saveSharedPreferencesRowItems(rowItems);
        arrayAdapter.notifyDataSetChanged();

        Intent intent = new Intent(mContext, BtnDegustarActivity.class);
        intent.putExtra("imageUrl", cartas.getpIU());
        intent.putExtra("sexe", cartas.getSex());

        startActivity(intent);
    }

    public void messageBtn(View view) {
        // Unlike the like and dislike buttons, this leaves the top card in the stack and goes to
        // chat with it.
        if(rowItems.size()==0){return;}
        Cartas cartas = rowItems.get(0);
        coinCount(cartas);
    }

    // like This
    public void likeBtn(View view) {
        // Mirrors dislikeBtn with "like" and opens BtnGustarActivity with the removed card's image
        // and sex.
        if(rowItems.size()==0){return;}
        Cartas cartas = rowItems.get(0);
        likeServeur("like", cartas);
        rowItems.remove(0);
        saveSharedPreferencesRowItems(rowItems);
        arrayAdapter.notifyDataSetChanged();

        Intent intent = new Intent(mContext, BtnGustarActivity.class);
        intent.putExtra("imageUrl", cartas.getpIU());
        intent.putExtra("sexe", cartas.getSex());

        startActivity(intent);
    }

    public void likeServeur(String likeOuiNon, Cartas cartas) {


        // For Play installs every like or dislike, by swipe or button, adds one to
        // countInterstitial in mPrefs2. A stored 4 becomes 5.
        appInstaladoDesdePlayOAmazon = mPrefs2.getString("appInstaladoDesdePlayOAmazon", "");
        if ("si".equals(appInstaladoDesdePlayOAmazon)) {
            // compter les swipes gauche ou droite
            long countInterstitial = mPrefs2.getLong("countInterstitial", 0);
            SharedPreferences.Editor editor = mPrefs2.edit();
            editor.putLong("countInterstitial", countInterstitial + 1);
            editor.commit();
        }


        // j'aime it
        AndroidNetworking.initialize(getApplicationContext());
        // Sent and not awaited. The response and any error are ignored, so a like that fails to
        // reach the server is not retried.
        AndroidNetworking.post("https://dating-server.example/divorcedSingles/insert_like_oui_non.php")
                .addBodyParameter("currentUID", usuarioServidor.getUser_id())
                .addBodyParameter("currentUIDBd", usuarioServidor.getIdBd())
                .addBodyParameter("userId", cartas.getuI())
                .addBodyParameter("userIdBd", cartas.getIdBd())
                .addBodyParameter("like_oui_non", likeOuiNon)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // do anything with response

                    }

                    @Override
                    public void onError(ANError anError) {
                    }
                });
    }

       /*
    BottomNavigationView setup
 */
    private void setupTopNavigationView(){
        Log.d(TAG, "setupTopNavigationView: setting up TopNavigationView");
        // The shared helper styles the bar and attaches navigation. This screen then marks its own
        // item as checked with the active icon.
        BottomNavigationViewEx tv = findViewById(R.id.topNavViewBar);
        TopNavigationViewHelper.setupTopNavigationView(tv);
        TopNavigationViewHelper.enableNavigation(mContext,tv);
        Menu menu = tv.getMenu();
        MenuItem menuItem = menu.getItem(ACTIVITY_NUM);
        menuItem.setIcon(R.drawable.ic_nav_zapping_active);
        menuItem.setChecked(true);
    }

    /**
     * Only starts the login screen when no user is signed in. This activity is not finished here.
     */
    private void checkCurrentUser(FirebaseUser user){
        Log.d(TAG, "checkCurrentUser: checking if usuarioServidor is logged in");
        if(user == null){
            Intent intent = new Intent(mContext, Login.class);
            startActivity(intent);
        }
    }

    /**
     * Builds and loads a consent form with personalized, non-personalized and ad-free choices.
     * Loading is asynchronous, and the form is shown from onConsentFormLoaded.
     */
    private void displayConsentForm() {

        URL privacyUrl = null;
        try {
            // If the privacy URL resource is malformed, the exception is logged and privacyUrl
            // stays null when it is passed to the builder.
            privacyUrl = new URL(mContext.getString(R.string.privacy_policy_tml));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        if (form != null) {
                            form.show();
                        }
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    // The chosen status is not read here. The npa extra for the banner has already
                    // been built in onCreate from the status stored at that time.
                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        form.load();
    }

    /**
     * Creates the auth listener. Firebase calls it when it is attached in onStart and again on
     * every sign-in or sign-out.
     */
    private void setupFirebaseAuth(){
        Log.d(TAG, "setupFirebaseAuth: check usuarioServidor");

        mAuth = FirebaseAuth.getInstance();
        mAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();

                // Runs before the signed-in branch, so a signed-out state always leads to the
                // login screen.
                checkCurrentUser(user);
                if(user != null){
                    //User is signed in
                    Log.d(TAG, "onAuthStateChanged: signed_in:" + user.getUid());

                    String user_id = user.getUid();
                    // Presence flag. Writing "oui" and then registering
                    // onDisconnect().removeValue() makes the Realtime Database server delete the
                    // node once this client's connection drops.
                    dbRef.child("users").child(user_id).setValue("oui");
                    dbRef.child("users").child(user_id).onDisconnect().removeValue();

                    AndroidNetworking.initialize(getApplicationContext());
                    // Marks the user online on the server too. It sends the cached database id,
                    // which is still the previous value when guardarUserUid has not finished yet.
                    AndroidNetworking.post("https://dating-server.example/divorcedSingles/online.php")
                            .addBodyParameter("user_id", user_id)

                            .addBodyParameter("id", usuarioServidor.getIdBd())
                            .setTag("test")
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // do anything with response
                                }

                                @Override
                                public void onError(ANError error) {
                                    // handle error
                                }
                            });

                }else{
                    Log.d(TAG, "onAuthStateChanged: signed_out");
                }
            }
        };
    }


    @Override
    public void onStart() {
        super.onStart();
        // Attaching the listener makes Firebase report the current state, so checkCurrentUser
        // effectively runs twice on start. The direct call below does not wait for that callback.
        mAuth.addAuthStateListener(mAuthListener);
        checkCurrentUser(mAuth.getCurrentUser());

        if(mAuth!=null && mAuth.getCurrentUser()!=null){
            String user_id = mAuth.getCurrentUser().getUid();
        // Reloads the profile from storage, so data saved since onCreate, for example by
        // guardarUserUid, is used by the calls below.
        if(user_id != null){

            mPrefs = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
            gson = new Gson();
            String json = mPrefs.getString("usuarioServidor_divorcedSingles", "");
            usuarioServidor = gson.fromJson(json, UsuarioServidor.class);
            if(usuarioServidor == null){
                usuarioServidor = new UsuarioServidor();
            }

            // Both start independent requests. The token is compared against the cached token, and
            // the profile request runs only if the cached profile belongs to another uid.
            guardarToken(user_id);
            guardarUserUid(user_id);
        }
        }

    }
    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the attach in onStart, so no auth callbacks reach a stopped activity.
        if (mAuthListener != null) {
            mAuth.removeAuthStateListener(mAuthListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is paused and resumed together with the activity. The null check covers a
        // view that was never found.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the process lifecycle, which would otherwise keep calling the online
        // and offline handlers of a destroyed activity.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }

    // retour désactivé sur cet écran
    @Override
    public void onBackPressed() {
    }

    /**
     * Called when the whole app leaves the foreground. The flag lets exactly one offline post go
     * out until the next foreground event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        if (statuOfline== false) {
            statuOfline = true;
            if (mAuth != null && mAuth.getCurrentUser() != null) {
                String user_id = mAuth.getCurrentUser().getUid();
                if (user_id != null) {
                    AndroidNetworking.initialize(getApplicationContext());
                    AndroidNetworking.post("https://dating-server.example/divorcedSingles/ofline.php")
                            .addBodyParameter("user_id", user_id)
                            .addBodyParameter("id", usuarioServidor.getIdBd())
                            .setTag("test")
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // do anything with response
                                }

                                @Override
                                public void onError(ANError error) {
                                    // handle error
                                }
                            });
                }
            }
        }
    }

    /**
     * Called when the app comes back. An online post is sent only after an offline one, which
     * keeps the two alternating.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        if (statuOfline== true) {
            statuOfline = false;
            if (mAuth != null && mAuth.getCurrentUser() != null) {
                String user_id = mAuth.getCurrentUser().getUid();
                if (user_id != null) {
                    AndroidNetworking.initialize(getApplicationContext());
                    AndroidNetworking.post("https://dating-server.example/divorcedSingles/online.php")
                            .addBodyParameter("user_id", user_id)
                            .addBodyParameter("id", usuarioServidor.getIdBd())
                            .setTag("test")
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // do anything with response
                                }

                                @Override
                                public void onError(ANError error) {
                                    // handle error
                                }
                            });
                }
            }
        }
    }

    // activate chat and coin less
    private void coinCount(Cartas cartas) {
        // Writes a coinCount of 9 to the shared prefs and then opens ChatActivity with the card
        // itself as an extra. Cartas must therefore be Serializable or Parcelable.
        SharedPreferences prefs = getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("coinCount", 9);
        editor.commit();

        Intent intent3 = new Intent(mContext, ChatActivity.class);
        intent3.putExtra("classUser", cartas);
        mContext.startActivity(intent3);
    }

    // chqrgement et envoi de intersticial ad
    private void loadInterstitial() {
        // The interstitial request carries no npa extras, unlike the banner request in onCreate.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                mContext.getString(R.string.admob_intersticial),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The ad is stored first so the callbacks can clear it. Each of the three
                        // outcomes sets the field back to null, so showInterstitial never shows
                        // the same ad twice.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null, and showInterstitial then only
                        // logs.
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                }
        );
    }

    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null) {
            // Shows the ad only if one has loaded and has not yet been consumed.
            mInterstitialAd.show(MainActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    // ***** Report or Block code section***************
    private void reportarBloquearContacto(final String reportOrBlock) {
        // A report starts with reason "0", matching the entry preselected in the list. A block has
        // no reason and sends "".
        motivo = "r".equals(reportOrBlock) ? "0" : "";
        if ("r".equals(reportOrBlock)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.estas_seguro_de_reportar_contacto);

            builder.setTitle(R.string.selecciona_un_motivo);
            String[] items1 = {
                    getResources().getString(R.string.report_0),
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
                    getResources().getString(R.string.report_14)
            };
            // The list starts with index 0 checked. Choosing an entry stores its position, so
            // picking the third reason sets motivo to "2".
            builder.setSingleChoiceItems(new ArrayAdapter(MainActivity.this, R.layout.custom_dialog_builder, items1), 0, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int whichButton) {
                    motivo = String.valueOf(whichButton);
                }
            });

            // OK does not send anything yet. It opens a second, confirming dialog that carries the
            // same "r" code.
            builder.setPositiveButton(getResources().getString(R.string.ok_reportar), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    reportBlockConfirmation(reportOrBlock);

                }
            });

            builder.setNegativeButton(getResources().getString(R.string.cancelar), null);

            builder.create().show();
        } else {
            // A block skips the reason list and goes straight to confirmation.
            reportBlockConfirmation(reportOrBlock);
        }
    }

    /**
     * Asks for confirmation with wording that depends on the action. Only the positive button
     * acts, and it acts on whichever card is on top when it is pressed.
     */
    private void reportBlockConfirmation(final String reportOrBlock) {
        String ok = "";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if ("r".equals(reportOrBlock)) {
            ok = getResources().getString(R.string.ok_reportar);
            builder.setTitle(R.string.realmente_quieres_reportar_este_perfil);
            builder.setMessage(R.string.reporta_perfil_solo_si_hay_una_violacion);
        } else {
            ok = getResources().getString(R.string.ok_bloquear);
            builder.setTitle(R.string.estas_seguro_de_bloquear_contacto);

        }
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                String userId = "";
       // With an empty stack the confirmation does nothing: no toast, no request and no removal.
       if(!rowItems.isEmpty()){

           Cartas cartas = rowItems.get(0);

           // userId stays "" when the top card has no uI. That empty id is then sent in both the
           // report and the dislike.
           if(cartas.getuI() != null){
               userId = cartas.getuI();
           }

           // The confirmation toast is shown before the request is sent, whatever the server later
           // answers.
           reportBlockOK(reportOrBlock);

           // insert signalement dans mySQL et envoyer
           // et aussi envoyer un dislike ca nous envoi de message

           AndroidNetworking.initialize(getApplicationContext());
           // Sends the report or block with its reason. userIdBd is sent empty, and the response
           // and errors are ignored.
           AndroidNetworking.post("https://dating-server.example/divorcedSingles/insert_reportar_bloquear_contacto.php")
                   .addBodyParameter("currentUID", usuarioServidor.getUser_id())
                   .addBodyParameter("currentUIDBd", usuarioServidor.getIdBd())
                   .addBodyParameter("userId", userId)
                   .addBodyParameter("userIdBd", "")
                   .addBodyParameter("reportar_bloquear", reportOrBlock)
                   .addBodyParameter("motivo", motivo)
                   .setTag("test")
                   .setPriority(Priority.LOW)
                   .build()
                   .getAsJSONObject(new JSONObjectRequestListener() {
                       @Override
                       public void onResponse(JSONObject response) {
                           // do anything with response
                       }

                       @Override
                       public void onError(ANError anError) {
                       }
                   });
                   // After the report is sent, the reported profile is also disliked and taken off
                   // the stack.
                   msiheMenLesListNassLimchkoukFih(userId);
       }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancelar), null);
        builder.create().show();

    }

    /**
     * Shows a short toast for the action, centered near the bottom and 80 px up.
     */
    private void reportBlockOK(String reportOrBlock) {
        if ("r".equals(reportOrBlock)) {
            Toast toast2 = Toast.makeText(getApplicationContext(), R.string.reportado_al_equipo_de_soporte, Toast.LENGTH_SHORT);
            toast2.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 80);
            toast2.show();
        } else {
            Toast toast2 = Toast.makeText(getApplicationContext(), R.string.has_bloqueado_perfil, Toast.LENGTH_SHORT);
            toast2.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 80);
            toast2.show();

        }
    }

    /**
     * Dislikes userId with empty database ids and then removes the top card. It depends on its
     * caller having checked that rowItems is not empty.
     */
    private void msiheMenLesListNassLimchkoukFih( String userId) {
            // j'envoi un dislike
            AndroidNetworking.initialize(getApplicationContext());
            AndroidNetworking.post("https://dating-server.example/divorcedSingles/insert_like_oui_non.php")
                    .addBodyParameter("currentUID", usuarioServidor.getUser_id())
                    .addBodyParameter("currentUIDBd", "")
                    .addBodyParameter("userId", userId)
                    .addBodyParameter("userIdBd", "")
                    .addBodyParameter("like_oui_non", "dislike")
                    .setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // do anything with response
                        }

                        @Override
                        public void onError(ANError anError) {
                        }
                    });


            // the card leaves the screen too: with no card views left, the container lays out the list anew
            rowItems.remove(0);
            ((SwipeFlingAdapterView) findViewById(R.id.frame)).removeAllViewsInLayout();
            // Redraws the stack after the removal. The container's card views have just been
            // cleared, so it lays out the list anew.
            arrayAdapter.notifyDataSetChanged();

            //recupérer les profil dans sharpRef
        String json3 = mPrefs.getString("rowItems", "" );
        // The stored copy is edited on its own instead of being overwritten from rowItems. Every
        // removal is saved, so dropping its first element keeps the two lists matched.
        Type type2 = new TypeToken<List<Cartas>>() {}.getType();
        List<Cartas> rowItems2 = gson.fromJson(json3, type2);
        // The stored list is only rewritten when something was stored and userId is not null.
        if(rowItems2!=null&& userId!=null){
            rowItems2.remove(0);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putString("rowItems", gson.toJson(rowItems2) );
            editor.commit();
        }

    }



}
