/*
 * Holds the filters used when fetching cards. It has only getters, so its values come from Gson
 * reading the stored JSON, which sets the fields directly.
 */
package com.dranolio.divorcedSingles.Utils;

/**
 * The search criteria stored as JSON under "criteriosBuscar" and sent with getListUserFotos.php.
 * An empty value, or false, sets no filter, so a new one asks for every profile.
 */
public class CriteriosBuscar {
    /**
     * A key missing from the stored JSON keeps this "" default, because Gson builds the object
     * with the no-argument constructor before filling fields. Every bound is a string, the numeric
     * ones included.
     */
    private String jeVeuxConnaitre = "";
    private String paysCode = "";
    private String maxDistance = "";
    private String maxAge = "";
    private String minAge = "";
    private String maxHauteur = "";
    private String minHauteur = "";
    private String maxPoids = "";
    private String minPoids = "";
    private boolean seulmentProfilsAvecPhotos;
    private boolean seulmentProfilsSansEnfants;

    public String getJeVeuxConnaitre() {
        return jeVeuxConnaitre;
    }

    public String getPaysCode() {
        return paysCode;
    }

    public String getMaxDistance() {
        return maxDistance;
    }

    public String getMaxAge() {
        return maxAge;
    }

    public String getMinAge() {
        return minAge;
    }

    public String getMaxHauteur() {
        return maxHauteur;
    }

    public String getMinHauteur() {
        return minHauteur;
    }

    public String getMaxPoids() {
        return maxPoids;
    }

    public String getMinPoids() {
        return minPoids;
    }

    public boolean isSeulmentProfilsAvecPhotos() {
        return seulmentProfilsAvecPhotos;
    }

    public boolean isSeulmentProfilsSansEnfants() {
        return seulmentProfilsSansEnfants;
    }
}
