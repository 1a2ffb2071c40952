/*
 * Puts a sprite on the given scene and starts the caller-supplied move modifier on it at once,
 * adding no behaviour beyond cBaseSystem.
 */
package com.lorraTec.zombie.invasion.Characters;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class cVirus extends cBaseSystem {
	
	
	
	public cVirus(Engine AndEngine ,Sprite pVirusSprite,MoveModifier Move, Scene pScene ){
		super(pScene);
		mySprite = pVirusSprite;
		this.myScene.attachChild(mySprite);
		mySprite.registerEntityModifier(Move);
		
	}
}
