package com.lorraTec.zombie.invasion.Characters;

import android.graphics.Point;

import com.lorraTec.zombie.invasion.cGameSettings;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class cZombie extends MyCharBase{

	double fLifeTime;
	int iInfectionRate;
	
	/**
	 * Konstruktor
	 *
	 * @param pAnimatedSprite Übergabe des Sprites der verarbeitet werden soll
	 * @param pSprite Sprite an den der Zombie angehängt wird
	 */
	public cZombie(AnimatedSprite pAnimatedSprite, Sprite pSprite) {
		super(pAnimatedSprite, pSprite);
	}
	
	/**
	 * Konstruktor
	 * @param pAnimatedSprite Übergabe des Sprites
	 * @param pScene aktuelles Scenenobjekt
	 * @param pMove Modifiziert den Bewegungsablauf des Sprites
	 * @param GameSettings Spieleinstellungen für die Zombie-Werte
	 */
	public cZombie(AnimatedSprite pAnimatedSprite, Scene pScene, MoveModifier pMove, cGameSettings GameSettings) {
		super(pAnimatedSprite,pScene);
		this.asCharakter.registerEntityModifier(pMove);
		// Seconds until the zombie dies; lifespan 4 gives 8 s.
		this.fLifeTime = GameSettings.getiLifespan()*0.5+6; // zeit die vergehen muss bis der zombie stirbt
		// Speed 2 gives 60 px/s, so a straight step takes 32/60, about 0.53 s.
		this.iSpeed = GameSettings.getiSpeed()*5+50;
		// Attack 1 gives 4 damage.
		this.iDamage  = GameSettings.getiAttack()*2+2;
		// Infection rate 2 gives 21.
		this.iInfectionRate = GameSettings.getiInfectionRate()*3+15;
		// Defense 1 gives 2.5; a hit of 2 leaves 0.5, below 1, so dead.
		this.iLife = GameSettings.getiDefense()+1.5f; // zombie leben ab 1,5
		//Starte den Timer für das Sterben der Zombies
		pScene.registerUpdateHandler(new TimerHandler((float)this.fLifeTime, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				Die();
				_isDeath = true;
			}			
		}));
		// Starts frames 32 to 34 once; the first walk animation replaces it.
		asCharakter.animate(FRAME_DURATION_DIE,32,34,false);
	}

    /**
     *  Welches Ziel ist am nächsten dran
     *
     * @param myTargets Übergabe aller möglichen zivil teilnehmer
     */
    public void getTarget(ArrayList<cZivilPerson> myTargets){
		// Nearest civilian by tile distance, with no range limit; on ties the earlier index wins.
		// An empty list makes myTargets.get throw IndexOutOfBoundsException.
		Point Standort = this.getCurrentTile();
		Point Entfernung = new Point();
		double kleinsteEntfernung = 100000;
		double dEntfernung;
		int i = 0;
		for(cZivilPerson Target:myTargets){			
			Point TargetPlace = Target.getCurrentTile();
			Entfernung.x = Standort.x - TargetPlace.x;
			Entfernung.y = Standort.y - TargetPlace.y;
			if(Entfernung.x < 0){
				Entfernung.x = -Entfernung.x;
			}
			if(Entfernung.y <0){
				Entfernung.y = - Entfernung.y;
			}
			dEntfernung = Math.sqrt(Entfernung.x*Entfernung.x+Entfernung.y*Entfernung.y);
			if(dEntfernung < kleinsteEntfernung){
				kleinsteEntfernung = dEntfernung;
				iTargetNumber = i;
			}		
			i++;
		}
		
		// Damage only when on the same tile, when the target is not in its 0.2 s pause and when
		// this zombie is not dead; reason 0 marks the civilian as killed by a zombie.
		if(Standort.equals(myTargets.get(iTargetNumber).getCurrentTile()) && myTargets.get(iTargetNumber)._canGetDamage && !_isDeath){
			final cZivilPerson myTarget = myTargets.get(iTargetNumber);
			// The pause flag lives on the target, so all zombies on that tile share it: one hit
			// per civilian per 0.2 s.
			myTarget._canGetDamage = false;
			myTarget.berechneSchaden(iDamage,0);
			// erneuter Schaden erst nach kurzer Pause möglich
    		myScene.registerUpdateHandler(new TimerHandler(0.2f, false, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					if(myTarget != null)myTarget._canGetDamage = true;					
					myScene.unregisterUpdateHandler(pTimerHandler);
				}
			}));
		}
		_hasTarget = true;
	}

    /**
     * bewegung zu einem Ziel
     *
     * @param myZivilPersonen Übergabe der zivilteilnehmer
     * @param canWalk das Feld auf dem bewegt werden muss
     */
public void MoveToTarget(ArrayList<cZivilPerson> myZivilPersonen,boolean[][] canWalk){
	//für random Movement müssen die Animationen noch angepasst werden!!!
	if(!_isWalking && _canMove){
		// Uses iTargetNumber from getTarget, so getTarget must run on this same list first.
		Point TargetPlace = myZivilPersonen.get(iTargetNumber).getCurrentTile();
		Point Standort = this.getCurrentTile();
		//Vektor um die richtige Animation abzuspielen
		Point Animation = new Point();
		Point nextPosition = new Point();
		// One tile toward the target on each axis, diagonal when both axes differ.
		if(TargetPlace.x < Standort.x){
			nextPosition.x = Standort.x-1;
			Animation.x = -1;
		}
		else if(TargetPlace.x == Standort.x){
			nextPosition.x = Standort.x;
			Animation.x = 0;
		}
		else{
			nextPosition.x = Standort.x+1;
			Animation.x = 1;
		}
		if(TargetPlace.y < Standort.y){
			nextPosition.y = Standort.y-1;
			Animation.y = -1;
		}
		else if(TargetPlace.y == Standort.y){
			nextPosition.y = Standort.y;
			Animation.y = 0;
		}
		else{
			nextPosition.y = Standort.y+1;
			Animation.y = 1;
		}
		// On the target's tile the direction is random for the animation only; nextPosition stays
		// the current tile.
		if(TargetPlace.equals(Standort)){
			Animation.x = (int)(Math.random()*3)-1;
			Animation.y = (int)(Math.random()*3)-1;
		}
		if(Animation.equals(-1, -1)) asCharakter.animate(FRAME_DURATION, 16, 19, true);
		else if(Animation.equals(0, -1)) asCharakter.animate(FRAME_DURATION, 4, 7, true);
		else if(Animation.equals(1, -1)) asCharakter.animate(FRAME_DURATION, 24, 27, true);
		else if(Animation.equals(-1, 0))asCharakter.animate(FRAME_DURATION, 8, 11, true);
		else if(Animation.equals(1, 0)) asCharakter.animate(FRAME_DURATION, 12, 15, true);
		else if(Animation.equals(-1, 1)) asCharakter.animate(FRAME_DURATION, 28, 31, true);
		else if(Animation.equals(0, 1)) asCharakter.animate(FRAME_DURATION, 0, 3, true);
		else if(Animation.equals(1, 1)) asCharakter.animate(FRAME_DURATION, 20, 23, true);
		// If the next tile is blocked, a random walkable neighbour is used instead.
		if(canWalk[nextPosition.x][nextPosition.y]) MoveToTile(nextPosition);
		else{
			MoveToTile(getWalkableTile(canWalk));
		}
	}
}
}
