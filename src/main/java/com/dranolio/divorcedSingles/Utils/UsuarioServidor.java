/*
 * Carries the signed-in user's profile between the server, storage and the screens as string
 * fields. Every field has a setter, and all but email and username have a getter. Gson writes and
 * reads the class by field name, so the names, longtitude included, are also the JSON keys.
 * AppTest.signIn writes a subset of these same keys.
 */
package com.dranolio.divorcedSingles.Utils;

/**
 * A user as getUserById.php sends it, plus the push token registered for it. It is stored as JSON
 * under "usuarioServidor_divorcedSingles"; every field starts as "" so that a new one and one read
 * from older JSON can be compared and measured.
 */
public class UsuarioServidor {
    /**
     * Holds the server's ID for the user, such as "2" for u2, a different value from user_id.
     */
    private String idBd = "";
    /**
     * The id FirebaseAuth signs in with, such as u2.
     */
    private String user_id = "";
    private String email = "";
    private String username = "";
    private String description = "";
    private String sex = "";
    private String preferSex = "";
    private String age = "";
    /**
     * Six photo slots, each "" until set, so an unused slot reads as empty rather than null.
     */
    private String profileImageUrl = "";
    private String profileImageUrl2 = "";
    private String profileImageUrl3 = "";
    private String profileImageUrl4 = "";
    private String profileImageUrl5 = "";
    private String profileImageUrl6 = "";
    /**
     * Latitude and longtitude are text. Passing them to a method that takes doubles, such as
     * GPS.calculateDistance, needs a parse first, and parsing the "" default throws
     * NumberFormatException.
     */
    private String latitude = "";
    private String longtitude = "";
    private String ville = "";
    private String etat = "";
    private String taille = "";
    private String poids = "";
    private String occupation = "";
    private String niveau = "";
    private String enfants = "";
    private String fumer = "";
    private String alcool = "";
    /**
     * One of the five fields AppTest.signIn copies from the server, with ID, user id and both
     * coordinates; every other field reads back as "".
     */
    private String paysCode = "";
    /**
     * Stays "" until a token is registered; after that MainActivityTest expects the stored value
     * to equal the token the server holds for the user.
     */
    private String user_token = "";

    public String getIdBd() {
        return idBd;
    }

    public void setIdBd(String idBd) {
        this.idBd = idBd;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPreferSex() {
        return preferSex;
    }

    public void setPreferSex(String preferSex) {
        this.preferSex = preferSex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getProfileImageUrl2() {
        return profileImageUrl2;
    }

    public void setProfileImageUrl2(String profileImageUrl2) {
        this.profileImageUrl2 = profileImageUrl2;
    }

    public String getProfileImageUrl3() {
        return profileImageUrl3;
    }

    public void setProfileImageUrl3(String profileImageUrl3) {
        this.profileImageUrl3 = profileImageUrl3;
    }

    public String getProfileImageUrl4() {
        return profileImageUrl4;
    }

    public void setProfileImageUrl4(String profileImageUrl4) {
        this.profileImageUrl4 = profileImageUrl4;
    }

    public String getProfileImageUrl5() {
        return profileImageUrl5;
    }

    public void setProfileImageUrl5(String profileImageUrl5) {
        this.profileImageUrl5 = profileImageUrl5;
    }

    public String getProfileImageUrl6() {
        return profileImageUrl6;
    }

    public void setProfileImageUrl6(String profileImageUrl6) {
        this.profileImageUrl6 = profileImageUrl6;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public String getVille() {
        return ville;
    }

    public void setVille(String ville) {
        this.ville = ville;
    }

    public String getEtat() {
        return etat;
    }

    public void setEtat(String etat) {
        this.etat = etat;
    }

    public String getTaille() {
        return taille;
    }

    public void setTaille(String taille) {
        this.taille = taille;
    }

    public String getPoids() {
        return poids;
    }

    public void setPoids(String poids) {
        this.poids = poids;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getNiveau() {
        return niveau;
    }

    public void setNiveau(String niveau) {
        this.niveau = niveau;
    }

    public String getEnfants() {
        return enfants;
    }

    public void setEnfants(String enfants) {
        this.enfants = enfants;
    }

    public String getFumer() {
        return fumer;
    }

    public void setFumer(String fumer) {
        this.fumer = fumer;
    }

    public String getAlcool() {
        return alcool;
    }

    public void setAlcool(String alcool) {
        this.alcool = alcool;
    }

    public String getPaysCode() {
        return paysCode;
    }

    public void setPaysCode(String paysCode) {
        this.paysCode = paysCode;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }
}
