package com.lorraTec.zombie.invasion.Characters;

import android.annotation.SuppressLint;
import android.graphics.Point;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

@SuppressLint("FloatMath")
public class cZivilPerson extends MyCharBase{
	/**
	 * Range in tiles, compared against tile distance.
	 */
	private int iRange;
	/**
	 * Seconds until the next shot is allowed.
	 */
	private float fShootIntervall;
	private boolean _canShoot = true;
	
	/**
	 * Konstruktor
	 * @param pAnimatedSprite Übergabe des Sprites der angezeigt werden soll
	 * @param pScene - Übergabe der Scene auf dem Sich der Sprite befindet
	 */
	public cZivilPerson(AnimatedSprite pAnimatedSprite, Scene pScene) {
		super(pAnimatedSprite,pScene);
	}
	
	/**
	 * Konstruktor
	 * @param pAnimatedSprite Übergabe des Sprites der angezeigt werden soll
	 * @param pScene - Übergabe der Scene auf dem Sich der Sprite befindet
	 * @param pLife - Übergabe der Anzahl an Leben
	 * @param pDamage - Übergabe des Schadens der entstehen kann
	 * @param pShootIntervall - Übergabe der Zeit bis erneut geschossen werden kann
	 * @param pRange - Übergabe der Reichweite des Angriffs
	 */
	public cZivilPerson(AnimatedSprite pAnimatedSprite, Scene pScene, int pLife, int pDamage,float pShootIntervall,int pRange) {
		super(pAnimatedSprite,pScene);
		this.iLife = pLife;
		this.iDamage = pDamage;
		this._canAttack = true;
		this.iRange = pRange;
		this.fShootIntervall = pShootIntervall;
	}

	/**
	 * Sucht ein Target der Liste zu dem der kleinsten abstand besteht
     *
     * @param myTargets das Array in dem die Reichweite überprüft wird
     */
    public void getTarget(ArrayList<cZombie> myTargets){
		// Picks the nearest zombie with a tile distance strictly below iRange. With range 3, an
		// offset (2,2) of 2.83 counts but (3,0) does not. If nothing is found, iTargetNumber keeps
		// its old value and _hasTarget is false.
		Point Standort = this.getCurrentTile();
		Point Entfernung = new Point();
		double kleinsteEntfernung = iRange;
		_hasTarget = false;
		double dEntfernung;
		int i = 0;
		for(cZombie Target:myTargets){			
			Point TargetPlace = Target.getCurrentTile();
			Entfernung.x = Standort.x - TargetPlace.x;
			Entfernung.y = Standort.y - TargetPlace.y;
			if(Entfernung.x < 0){
				Entfernung.x = -Entfernung.x;
			}
			if(Entfernung.y <0){
				Entfernung.y = - Entfernung.y;
			}
			//Phytagoras aus Zielkoordinaten machen um die Entfernung zu berechnen
			dEntfernung = Math.sqrt(Entfernung.x*Entfernung.x+Entfernung.y*Entfernung.y);
			if(dEntfernung < kleinsteEntfernung){
				if(dEntfernung <=this.iRange){
					kleinsteEntfernung = dEntfernung;
					iTargetNumber = i;
					_hasTarget = true;
				}
			}
			i++;
		}
		
	}

    /**
     * * Öffnet ein schuss element
     *
     * @param pSprite das schuss objekt was erzeugt werden soll
     * @param myTargets das array der Targets auf die geschossen werden soll
     * @return das geschossene objekt welches später aus der scene genommen werden muss oder null wenn vor der feuerpause noch kein weiterer schuss möglich ist
     */
    public cBullet shootBullet(Sprite pSprite, ArrayList<cZombie> myTargets){
    	// iTargetNumber indexes the list passed to getTarget, so call getTarget on this same list
    	// first and shoot only when hasTarget is true.
    	if(_canShoot){
    		cZombie myTarget = myTargets.get(iTargetNumber);
    		//Entfernung der jetzigen Position bis zum Ziel berechnen
    		int x = (int)(myTarget.getAnimatedSprite().getX()-this.getAnimatedSprite().getX());
    		if(x < 0){
    			x = -x; 
    		}
    		int y = (int)(myTarget.getAnimatedSprite().getY()-this.getAnimatedSprite().getY());
    		if(y<0){
    			y = -y;
    		}
    		// A new bullet for every shot; its constructor attaches pSprite to the scene.
    		final cBullet myBullet = new cBullet(pSprite,myScene,iDamage);
    		// Flight time is pixel distance over 500; an offset of (300,400) is 500 px, taking 1
    		// s.
    		float time = (float) Math.sqrt(x*x+y*y)/cBullet.iSpeed;
    		// The +12 and +24 offsets aim from and at a point inside each sprite rather than its
    		// corner.
    		MoveModifier Schuss = new MoveModifier(time, this.getAnimatedSprite().getX()+12, myTarget.getAnimatedSprite().getX()+12, this.getAnimatedSprite().getY()+24, myTarget.getAnimatedSprite().getY() +24){
	        	@Override protected void onModifierFinished(IEntity pItem) {
	            // Only marks the bullet done on arrival; removing it is left to the caller.
	            myBullet.setDone();
				}
	            
			};
			// wird erst nach einer bestimmten Zeit gefeuert werden
    		_canShoot = false;
    		// One-shot timer that allows shooting again after fShootIntervall seconds, then removes
    		// itself.
    		myScene.registerUpdateHandler(new TimerHandler(fShootIntervall, false, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					_canShoot = true;					
					myScene.unregisterUpdateHandler(pTimerHandler);
				}
			}));
    		
			myBullet.getSprite().registerEntityModifier(Schuss);
    		return myBullet;
    	}
    	return null;		
	}
}
