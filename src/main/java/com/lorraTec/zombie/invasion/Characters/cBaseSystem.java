package com.lorraTec.zombie.invasion.Characters;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class cBaseSystem {

	protected Sprite mySprite;
	protected Scene myScene;
	/**
	 * Set when a bullet's flight ends and read through isDone.
	 */
	boolean _isDone = false;
	
	/**
	 * Konstruktor.
	 */
	cBaseSystem(){
		
	}
	
	/**
	 * Konstruktor
	 * @param pScene aktive Scene
	 */
	cBaseSystem(Scene pScene){
		if(myScene == null) myScene = pScene;
	}


    /**
     * Gets the x tile.
     *
     * @return the x tile
     */
    public int getXTile(){
		// 32-pixel tiles, so x = 100 gives tile 3.
		return (int)(mySprite.getX()/32);
	}
	
	
	/**
	 * Gets the y tile.
	 *
	 * @return the y tile
	 */
	public int getYTile(){
        // The +4 undoes the -4 used when placing characters: y = 156 gives 160/32 = tile 5.
        return (int) ((mySprite.getY()+4)/32);
	}

    /**
     * Gets the x.
     *
     * @return the x
     */
    public float getX(){
		// Cut to whole pixels but returned as float.
		return ((int)mySprite.getX());
	}
	
	
	/**
	 * Gets the y.
	 *
	 * @return the y
	 */
	public float getY(){
		return ((int)mySprite.getY());
	}

	/**
	 * Gets the sprite.
	 *
	 * @return the sprite
	 */
	public Sprite getSprite(){
		return mySprite;
	}

	/**
	 *
	 * @return if Sprite is done
	 */
	public boolean isDone(){
        return _isDone;
    }

	/**
	 * set sprite is done.
	 */
	public void setDone(){
        _isDone = true;
    }
	/**
	 * enfernt den Sprite von der Scene.
	 */
	public void delete(){	
		myScene.detachChild(mySprite);
		
	}
}
