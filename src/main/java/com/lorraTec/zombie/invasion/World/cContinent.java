/*
 * Groups the cities of one continent with its name, map sprite and unlock threshold. Cities are
 * added one at a time to a list, and validInfo then recounts the total and destroyed towns from
 * that list. These counts are stored values and go stale whenever cities are added or destroyed
 * until validInfo runs again.
 */
package com.lorraTec.zombie.invasion.World;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

/*
 * Class for one continent in game.
 * Will contain all City Names, City data, etc
 */
public class cContinent {

    private String stName;
    Sprite imgKontinent;
    /**
     * getCityData returns this list itself, so callers can change it directly.
     */
    private ArrayList<cCityData> CityList = new ArrayList<cCityData>();
    private int iTownsAll;
    private int iDestroyedTowns = 0; //Zerstörte Städte in diesem Kontinent
    private int iTownsToUnlock;
    boolean isContinentUnlock;

    //Bitmaps for the destroyed shape
    BitmapTextureAtlas DestroyedShapeAtlas;
    ITextureRegion DestroyedShapeRegion;

    /**
     * Call after adding cities or changing their destroyed flags. For example, 5 cities with 2
     * destroyed give iTownsAll 5 and iDestroyedTowns 2; an empty list gives 0 and 0.
     */
    public void validInfo() {
        setiTownsAll(CityList.size());
        int zerstört = 0;
        for (int i = 0; i < CityList.size(); i++) {
            if (CityList.get(i).isDestroyed()) {
                zerstört++;
            }
        }
        setiDestroyedTowns(zerstört);
    }

    public void addToCityList(cCityData pCity) {
        CityList.add(pCity);
    }

    public String getStName() {
        return stName;
    }

    public void setStName(String stName) {
        this.stName = stName;
    }

    public void setiTownsToUnlock(int iTownsToUnlock) {
        this.iTownsToUnlock = iTownsToUnlock;
    }

    public void loadSprite(Sprite pSprite) {
        imgKontinent = pSprite;
    }

    public Sprite getSprite() {
        return imgKontinent;
    }

    /**
     * Attaches the sprite stored by loadSprite, so loadSprite must have been called first.
     */
    public void attatchChild(Scene pScene) {
        pScene.attachChild(imgKontinent);
    }

    public int getiTownsToUnlock() {
        return iTownsToUnlock;
    }

    public ArrayList<cCityData> getCityData() {
        return CityList;
    }

    public int getiTownsAll() {
        return iTownsAll;
    }

    public void setiTownsAll(int iTownsAll) {
        this.iTownsAll = iTownsAll;
    }

    public int getiDestroyedTowns() {
        return iDestroyedTowns;
    }

    public void setiDestroyedTowns(int iDestroyedTowns) {
        this.iDestroyedTowns = iDestroyedTowns;
    }
}
