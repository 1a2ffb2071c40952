/*
 * A collectible coin on the scene. The full constructor adds an invisible 64x64 touch rectangle,
 * starting 16 pixels up and left of the sprite, to the caller's list. It then registers the
 * rectangle as a touch area, attaches the sprite and starts its animation. A touch of any action,
 * or collectCoin, adds 3 to 5 to cCity.earnedMoney, detaches the sprite and rectangle, and plays
 * the collect sound. isCollected ensures each coin pays only once.
 */
package com.lorraTec.zombie.invasion.Characters;

import com.lorraTec.zombie.invasion.MainActivity;
import com.lorraTec.zombie.invasion.cCity;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class cCoin extends cBaseSystem {

	
	public boolean isCollected = false;
	/**
	 * This field hides cBaseSystem.mySprite. getAnimatedSprite returns it; the constructor sets the
	 * inherited field to the same sprite for the base getters and delete.
	 */
	private AnimatedSprite mySprite;
    private MainActivity.cSceneManager mySceneManager;
	private Rectangle TouchArea;

    /**
     * Sets only the scene, so the sprite, touch area and scene manager stay null and the
     * collection paths need the full constructor.
     */
    public cCoin(Scene pScene){
        super(pScene);
    }
	
	public cCoin(final Scene pScene, AnimatedSprite pSprite, VertexBufferObjectManager pVertexBufferObjectManager, MainActivity.cSceneManager pSceneManager, ArrayList<Rectangle>pRectangles) {
		super(pScene);
		mySprite = pSprite;
		super.mySprite = pSprite;
		mySceneManager = pSceneManager;
		
		TouchArea = new Rectangle(pSprite.getX()-16,pSprite.getY()-16,64,64,pVertexBufferObjectManager){
			@Override
            public boolean onAreaTouched(
                    final TouchEvent pSceneTouchEvent,
                    final float pTouchAreaLocalX,
                    final float pTouchAreaLocalY) {

                if ( (pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionDown()|| pSceneTouchEvent.isActionUp()) && !isCollected) {
                	// Unregistering before paying, together with isCollected, stops later move or
                	// up events of the same gesture from paying again.
                	myScene.unregisterTouchArea(this);
                	isCollected = true;
                	// Math.random()*3 lies in [0,3), so the cast gives 0, 1 or 2 and the payout is
                	// 3 to 5; for example, 0.7 gives 2.1, then 2, then 5 coins.
                	int coins = (int)(Math.random()*3)+3;
                	cCity.earnedMoney += coins;
                	myScene.detachChild(getAnimatedSprite());
                	myScene.detachChild(this);
                	mySceneManager.MediaPlayer.playCoinCollectSound();
                	delete();
                    return true;
                 }

                 return false;
                }
		};
		// With alpha 0 the rectangle is invisible but, being registered, it still receives
		// touches.
		TouchArea.setAlpha(0);
		pRectangles.add(TouchArea);
		myScene.attachChild(TouchArea);
        myScene.registerTouchArea(TouchArea);
		myScene.attachChild(pSprite);
		pSprite.animate(100);
	}
	
	/**
	 * Gets the animated sprite.
	 *
	 * @return the animated sprite
	 */
	public AnimatedSprite getAnimatedSprite(){
		return mySprite;
	}

    /**
     * Same payout as a touch; a coin already collected pays nothing more.
     */
    public void collectCoin(){
        // The early return covers the case where a touch has already collected this coin.
        if (isCollected) return;
        myScene.unregisterTouchArea(TouchArea);
        isCollected = true;
        int coins = (int)(Math.random()*3)+3;
        cCity.earnedMoney += coins;
        myScene.detachChild(getAnimatedSprite());
        myScene.detachChild(TouchArea);
        mySceneManager.MediaPlayer.playCoinCollectSound();
        delete();
    }
}
