/*
 * Holds one city's game data: its name, population, counts of civilians, rowdies, police, soldiers
 * and special units, size, destroyed flag, unlock and picture numbers, icon and map position.
 * Every field is private and reached through plain getters and setters. copyCity builds a separate
 * instance with most values carried over, while getThisCity hands back the same object.
 * printCityData writes the name, icon, population, unit counts and destroyed flag to the AndEngine
 * debug log.
 */
package com.lorraTec.zombie.invasion.World;

import android.graphics.Point;

import org.andengine.util.debug.Debug;

/*
 * Class for City information
 */
public class cCityData {

    private String sCityName;
    private int iZivil; //ZivilPersonen in der Stadt
    private int iSoldat; //Soldaten in der Stadt
    private int iRaudi; //Raudi in der Stadt
    private int iSpezailUnit; //Spezial Einheiten in der Stadt
    private int iCiySize; //Stadtgröße
    private int iPopulation;
    private int iPolizei;
    /**
     * Starts false, so a new city counts as intact until setDestroyed(true) is called.
     */
    private boolean isDestroyed = false;
    private int iTownToUnlock;
    private int iTownPicture;
    private int iCityImage;
    /**
     * Only this reference is stored, so changing the Point later also moves this city.
     */
    private Point iPosition;

    /**
     * Leaves every number at 0, the name and position at null, and the city not destroyed.
     */
    public cCityData() {
    }

    public cCityData(int iZivil) {
        this.iZivil = iZivil;
    }

    /**
     * The parameters come in the order civilians, rowdies, soldiers, special units, which differs
     * from the field order, so callers must pass them in this order.
     */
    public cCityData(int iZivil, int iRaudi, int iSoldat, int iSpezialUnit) {
        this.iZivil = iZivil;
        this.iRaudi = iRaudi;
        this.iSoldat = iSoldat;
        this.iSpezailUnit = iSpezialUnit;
    }

    public int getiPopulation() {
        return iPopulation;
    }

    public String getsCityName() {
        return sCityName;
    }

    public int getiZivil() {
        return iZivil;
    }

    public int getiSoldat() {
        return iSoldat;
    }

    public int getiRaudi() {
        return iRaudi;
    }

    public int getiSpezailUnit() {
        return iSpezailUnit;
    }

    public int getiCiySize() {
        return iCiySize;
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    public void setsCityName(String sCityName) {
        this.sCityName = sCityName;
    }

    public void setiZivil(int iZivil) {
        this.iZivil = iZivil;
    }

    public void setiSoldat(int iSoldat) {
        this.iSoldat = iSoldat;
    }

    public void setiRaudi(int iRaudi) {
        this.iRaudi = iRaudi;
    }

    public void setiSpezailUnit(int iSpezailUnit) {
        this.iSpezailUnit = iSpezailUnit;
    }

    public void setiCiySize(int iCiySize) {
        this.iCiySize = iCiySize;
    }

    public void setDestroyed(boolean destroyed) {
        isDestroyed = destroyed;
    }

    public void setiPopulation(int iPopulation) {
        this.iPopulation = iPopulation;
    }

    public int getiTownToUnlock() {
        return iTownToUnlock;
    }

    public void setiTownToUnlock(int iTownToUnlock) {
        this.iTownToUnlock = iTownToUnlock;
    }

    public int getiTownPicture() {
        return iTownPicture;
    }

    public void setiTownPicture(int iTownPicture) {
        this.iTownPicture = iTownPicture;
    }

    /**
     * Returns this very object, not a copy, so changes made through the result change this city
     * too; use copyCity for an independent instance.
     */
    public cCityData getThisCity() {
        return this;
    }

    public int getiPolizei() {
        return iPolizei;
    }

    public void setiPolizei(int iPolizei) {
        this.iPolizei = iPolizei;
    }

    public Point getiPosition() {
        return iPosition;
    }

    public void setiPosition(Point iPosition) {
        this.iPosition = iPosition;
    }

    public int getiCityImage() {
        return iCityImage;
    }

    public void setiCityImage(int iCityImage) {
        this.iCityImage = iCityImage;
    }

    //Method to get the Values from this city to a new City
    public cCityData copyCity() {
        // Copies field by field into a fresh instance, so later setters on either city leave the
        // other unchanged; the name String is shared, which is harmless because Strings cannot be
        // changed.
        cCityData pCity = new cCityData();
        pCity.iCiySize = iCiySize;
        pCity.iPopulation = iPopulation;
        pCity.iRaudi = iRaudi;
        pCity.isDestroyed = isDestroyed;
        pCity.iSoldat = iSoldat;
        pCity.iSpezailUnit = iSpezailUnit;
        pCity.iTownPicture = iTownPicture;
        pCity.iTownToUnlock = iTownToUnlock;
        pCity.iZivil = iZivil;
        pCity.sCityName = sCityName;
        pCity.iPolizei = iPolizei;

        return pCity;
    }

    /**
     * Logs at error level through Debug.e, so the lines show even when lower log levels are
     * filtered; size, unlock, picture and position are not printed.
     */
    public void printCityData() {
        Debug.e("------------------------------------");
        Debug.e("Daten der Stadt :" + sCityName);
        Debug.e("StadtIcon = " + iCityImage);
        Debug.e("Population = " + iPopulation);
        Debug.e("ZivilPersonen = " + iZivil);
        Debug.e("Raudis = " + iRaudi);
        Debug.e("Polizei = " + iPolizei);
        Debug.e("Soldaten = " + iSoldat);
        Debug.e("SpezialEinheiten = " + iSpezailUnit);
        Debug.e("Zerstört = " + isDestroyed);
        Debug.e("------------------------------------");
    }
}
