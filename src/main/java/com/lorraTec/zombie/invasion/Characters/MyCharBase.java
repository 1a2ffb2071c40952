package com.lorraTec.zombie.invasion.Characters;

import android.annotation.SuppressLint;
import android.graphics.Point;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

/**
 * Base for walking characters. It holds the animated sprite, movement flags and life and damage
 * values; tile positions come from cBaseSystem, which uses 32-pixel tiles.
 */
public class MyCharBase extends cBaseSystem {
	protected int iDamage = 2;
	protected int iSpeed = 100;
	/**
	 * Float so life can start at fractional values such as 1.5; berechneSchaden treats anything
	 * below 1 as dead.
	 */
	protected float iLife = 2;
	 	
	/** The frame to spin. */
	protected static int[] FRAMES_TO_SPIN = {0,20,13,25,4,16,8,29};
	
	/** The frame duration. */
	protected static long[] FRAME_DURATION = { 100, 100, 100, 100 };
	
	/** The frame duration_die. */
	protected static long[] FRAME_DURATION_DIE = { 100, 100, 100 };
	
	/** The frame duration_spin. */
	protected static long[] FRAME_DURATION_SPIN = {200,200,200,200,200,200,200,200};
	
	/** The character sprite. */
	protected AnimatedSprite asCharakter;
	

    protected boolean _canAttack = false;
    protected boolean _hasTarget;
    protected boolean _isWalking = false;
    protected boolean _canMove = true;
    protected boolean _canGetDamage = true;
    protected boolean _isDeath = false;
    protected boolean _isDeathByZombie = false;
    protected int iTargetNumber;
    protected MoveModifier Move;
   

	
	/**
	 * Konstruktor
	 * @param pAnimatedSprite - Übergabe des Sprites
	 * @param pScene - Übergabe der Scene auf dem Sich der Sprite befindet
	 */
	public MyCharBase(AnimatedSprite pAnimatedSprite , Scene pScene){
		super(pScene);
		
		this.asCharakter = pAnimatedSprite;
		// mySprite refers to the same sprite, so the tile and position getters of cBaseSystem
		// follow the character.
		this.mySprite = asCharakter;
    	this.asCharakter.setZIndex(10);
    	this.myScene.attachChild(asCharakter);
	}
	
	/**
	 * Konstruktor
	 * @param pAnimatedSprite
	 * @param pSprite
	 */
	public MyCharBase(AnimatedSprite pAnimatedSprite, Sprite pSprite) {

		// This form hangs the character on a parent sprite instead of the scene, and myScene stays
		// null, so DieByVirus, DieByZombie and delete need the scene constructor.
		this.asCharakter = pAnimatedSprite;
		this.mySprite = asCharakter;
    	this.asCharakter.setZIndex(10);
		pSprite.attachChild(asCharakter);
	}

    /**
     * Moves the specified can walk.
     *
     * @param canWalk the can walk matrix
     */
    public void MoveMe(boolean[][] canWalk){
		// Only one step runs at a time: _isWalking is cleared by the move modifier's finish
		// callback.
		if(!this._isWalking && this._canMove)MoveToTile(getWalkableTile(canWalk));
	}
	
	/**
	 * Gets the walkable tile.
	 *
	 * @param canWalk the can walk matrix
	 * @return walkable Tile
	 */
	protected Point getWalkableTile(boolean[][] canWalk){
		// Tries random neighbours until one is walkable, starts its walk animation and returns it.
		// Once all eight have been tried in vain, the search ends and the current tile is returned.
		// Targets stay in columns 0..length-2 and rows 1..height-2; for 20 columns a step right
		// needs x <= 17, reaching at most column 18.
		boolean _hasNextStepFind = false;
		int iTried = 0;
		Point Standort = this.getCurrentTile();
		while(!_hasNextStepFind){
			//absuchen der acht Angrenzenden kacheln, solang bis eine begehbare Kachel gefunden wurde 
			int random = (int)(Math.random()*8);//0-7: eines der acht Felder um den Char herum
			iTried |= 1 << random;
			_hasNextStepFind = iTried == 255;
			// The frame range for each offset matches the table in cZombie.MoveToTarget, so both
			// paths show the same walk cycle for a direction.
			switch(random){
				case 0 :
						if(Standort.x > 0 && Standort.y > 1){
							if(canWalk[Standort.x-1][Standort.y-1]){
								asCharakter.animate(FRAME_DURATION, 16, 19, true);
								return new Point(Standort.x-1,Standort.y-1);
								
							}
						}
						break;
				case 1:
						if(Standort.y > 1){
							if(canWalk[Standort.x][Standort.y-1]){
								asCharakter.animate(FRAME_DURATION, 4, 7, true);
								return new Point(Standort.x,Standort.y-1);
								
							}
						}
						break;
				case 2:
						if(Standort.x < canWalk.length-2 && Standort.y > 1){
							if(canWalk[Standort.x+1][Standort.y-1]){
								asCharakter.animate(FRAME_DURATION, 24, 27, true);
								return new Point(Standort.x+1,Standort.y-1);
								
							}
						}
						break;
				case 3:
						if(Standort.x >0){
							if(canWalk[Standort.x-1][Standort.y]){
								asCharakter.animate(FRAME_DURATION, 8, 11, true);
								return new Point(Standort.x-1,Standort.y);
								
							}
						}
						break;
				case 4:
						if(Standort.x < canWalk.length-2){
							if(canWalk[Standort.x+1][Standort.y]){
								asCharakter.animate(FRAME_DURATION, 12, 15, true);
								return new Point(Standort.x+1,Standort.y);
								
							}
						}
						break;
				case 5:
						if(Standort.x >0 && Standort.y < canWalk[0].length-2){
							if(canWalk[Standort.x-1][Standort.y+1]){
								asCharakter.animate(FRAME_DURATION, 28, 31, true);
								return new Point(Standort.x-1,Standort.y+1);
								
							}
						}
						break;
				case 6:
						if(Standort.y < canWalk[0].length-2){
							if(canWalk[Standort.x][Standort.y+1]){
								asCharakter.animate(FRAME_DURATION, 0, 3, true);
								return new Point(Standort.x,Standort.y+1);
								
							}
						}
						break;
				case 7:
						if(Standort.x < canWalk.length-2 && Standort.y < canWalk[0].length-2){
							if(canWalk[Standort.x+1][Standort.y+1]){
								asCharakter.animate(FRAME_DURATION, 20, 23, true);
								return new Point(Standort.x+1,Standort.y+1);
								
							}
						}
						break;
			}
		}	
		return Standort;
		
	}
	
	/**
	 * Tile to pixel is x*32+4 and y*32-4; tile (3,5) becomes (100,156), which getXTile and
	 * getYTile map back to (3,5).
	 */
	protected void MoveToTile(Point Ziel){
		Point Standort = this.getCurrentTile();
		float time;
		if(Standort.x != Ziel.x && Standort.y != Ziel.y){
			//Zeit für diagonale berechnen c²=a²+b²
			time = (float) Math.sqrt(16*16*8)/iSpeed;
			Move = new MoveModifier(time, Standort.x*32+4, Ziel.x*32+4, Standort.y*32-4, Ziel.y*32-4){
	        	// Clearing the flag lets MoveMe or MoveToTarget start the next step.
	        	@Override protected void onModifierFinished(IEntity pItem) {
	            _isWalking = false;
				}
	            
			};
		}else{
			time = 32f/iSpeed;
			Move = new MoveModifier(time, Standort.x*32+4, Ziel.x*32+4, Standort.y*32-4, Ziel.y*32-4){
	        	@Override protected void onModifierFinished(IEntity pItem) {
	            _isWalking = false;
				}
	            
			};
		}
		
		_isWalking = true;
		asCharakter.registerEntityModifier(Move);
	}
	
	
    /**
     * Gets the current tile.
     *
     * @return the current tile
     */
    public Point getCurrentTile(){
    	return (new Point(getXTile(),getYTile()));		
	}
	
	
	/**
	 * Gets the animated sprite.
	 *
	 * @return the animated sprite
	 */
	public AnimatedSprite getAnimatedSprite(){
		return asCharakter;
	}
	
	/**
	 * Der stirbt durch Virusverseuchung.
	 */
	public void DieByVirus(){
		// The sprite is removed and asCharakter is set to null, so afterwards every method that
		// uses asCharakter throws NullPointerException.
		this.asCharakter.stopAnimation();
		_canMove = false;
		this.asCharakter.unregisterEntityModifier(Move);
		this.myScene.detachChild(this.asCharakter);
		asCharakter = null;
		
	}
	
	/**
	 * Stirbt durch spieler selbst.
	 */
	public void Die(){
		// Plays death frames 32 to 34 once and leaves the sprite on the scene at z-index 0, so the
		// body stays behind other characters.
		this.asCharakter.stopAnimation();
		this.asCharakter.animate(FRAME_DURATION_DIE,32,34,false);
		_canMove = false;
		_isDeath = true;
		this.asCharakter.unregisterEntityModifier(Move);
		this.asCharakter.setZIndex(0);
	}

    /**
     * Stirbt durch Zombie.
     */
    public void DieByZombie(){
		// Same death frames as Die, but the sprite is detached at once.
		this.asCharakter.stopAnimation();
		this.asCharakter.animate(FRAME_DURATION_DIE,32,34,false);
		_canMove = false;
		_isDeathByZombie = true;
		this.asCharakter.unregisterEntityModifier(Move);
		myScene.detachChild(this.asCharakter);
		
	}
	
	/**
	 * Gets the move modifier.
	 *
	 * @return the move modifier
	 */
	public MoveModifier getMoveModifier(){
		return this.Move;
	}

    /**
     * Sets the z depending on y tile.
     */
    public void setZ(){
    	// Z-Index nach der Y-Position des Sprites
    	this.asCharakter.setZIndex((int) (this.asCharakter.getY()+48));
    }

    /**
     * Berechnet den empfangenen Schaden.
     *
     * @param pSchaden Übergabe des Abzuziehenden Schadens
     * @param _wich der Fall
     */
    public void berechneSchaden(int pSchaden,int _wich){
		    // Only flags are set here; no animation or removal. With iLife 2 and damage 2 life
		    // becomes 0 and the character is dead. _wich 0 means killed by a zombie, any other
		    // value killed by the player.
		    this.iLife -= pSchaden;
		    if(iLife < 1){
		    	switch(_wich){
		    	case 0:
		    			_isDeathByZombie =true;
		    			break;
		    	default:
		    			_isDeath = true;
		    			break;
		    	}
		    }
    }

    /**
     * Checks if is death by humans.
     *
     * @return true, if is death
     */
    public boolean isDeath(){
    	return _isDeath;
    }
    
    /**
     * Checks if is death by zombie.
     *
     * @return true, if death
     */
    public boolean isDeathByZombie(){
    	return _isDeathByZombie;
    }
    
    /**
     * Checks for target.
     *
     * @return true, has target
     */
    public boolean hasTarget(){
    	return _hasTarget;
    }
    
    /**
     * Can attack.
     *
     * @return true, can attack
     */
    public boolean canAttack(){
    	return _canAttack;
    }
    
    public void SpinMe(){
    	// Plays FRAMES_TO_SPIN in order at 200 ms each and loops; the duration array needs one
    	// entry per frame (8).
    	asCharakter.animate(FRAME_DURATION_SPIN,FRAMES_TO_SPIN,true);
    }

    /**
     * Gets the damage.
     *
     * @return the damage
     */
    public int getDamage(){
    	return iDamage;
    }
}
