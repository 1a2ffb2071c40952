package com.lorraTec.zombie.invasion.Characters;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

/**
 * A projectile with a damage value; cZivilPerson divides the flight distance by iSpeed, 500 px per
 * second shared by all bullets.
 */
public class cBullet extends cBaseSystem{

	/** The i speed. */
	static int iSpeed = 500;
	
	/** The i damage. */
	private int iDamage;
	
	/**
	 * Konstruktor
	 *
	 * @param pBulletSprite Übergabe des Sprite Elementes
	 * @param pScene die aktive Scene
	 * @param pDamage Übergeben einer Schadensmenge
	 */
	public cBullet(Sprite pBulletSprite, Scene pScene,int pDamage){
		super(pScene);
		this.mySprite = pBulletSprite;
		this.iDamage = pDamage;
		
		// Attached on construction; BulletPool detaches it again on recycle.
		myScene.attachChild(pBulletSprite);
	}
	
	/**
	 * Gets the damage.
	 *
	 * @return the damage
	 */
	public int getDamage(){
		return this.iDamage;
	}
    /**
     * Sets the damage.
     *
     * @param pDamage the damage
     */
    public void setDamage(int pDamage){
		this.iDamage = pDamage;
	}
}
