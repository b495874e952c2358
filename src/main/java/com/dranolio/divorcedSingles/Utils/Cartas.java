/*
 * Holds one user shown on a swipe card as plain string fields with getters and setters. Being
 * Serializable lets it ride in an Intent, and Gson rebuilds it field by field from the stored
 * list.
 */
package com.dranolio.divorcedSingles.Utils;

import java.io.Serializable;

/**
 * One swipe card: a user as getListUserFotos.php sends it. It travels as the intent extra
 * "classUser" and is stored as a Gson list under "rowItems".
 */
public class Cartas implements Serializable {
    /**
     * Every field is a String, age and distance included, and starts as null. Gson matches them by
     * field name, so renaming a field drops its value from lists that are already stored.
     */
    private String idBd;
    private String uI;
    private String name;
    private String sex;
    private String pIU;
    private String paysCode;
    private String ville;
    private String age;
    private String distance;
    private String lastTimeVue;

    public String getIdBd() {
        return idBd;
    }

    public void setIdBd(String idBd) {
        this.idBd = idBd;
    }

    public String getuI() {
        return uI;
    }

    public void setuI(String uI) {
        this.uI = uI;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getpIU() {
        return pIU;
    }

    public void setpIU(String pIU) {
        this.pIU = pIU;
    }

    public String getPaysCode() {
        return paysCode;
    }

    public void setPaysCode(String paysCode) {
        this.paysCode = paysCode;
    }

    public String getVille() {
        return ville;
    }

    public void setVille(String ville) {
        this.ville = ville;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLastTimeVue(String lastTimeVue) {
        this.lastTimeVue = lastTimeVue;
    }
}
