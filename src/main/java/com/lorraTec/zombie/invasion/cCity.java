package com.lorraTec.zombie.invasion;

import android.content.Context;

import com.lorraTec.zombie.invasion.Characters.cBullet;
import com.lorraTec.zombie.invasion.Characters.cCoin;
import com.lorraTec.zombie.invasion.Characters.cVirus;
import com.lorraTec.zombie.invasion.Characters.cZivilPerson;
import com.lorraTec.zombie.invasion.Characters.cZombie;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Level scene for one city. A touch release lets the virus loose, and update handlers spawn
 * people, move the virus and decide when the round ends.
 */
public class cCity extends myLevel implements IOnSceneTouchListener{
	public static int rMusic;
	private int iPeopleOnScreen;
	
	/** The Camera of the Scene*/
	private Camera myCamera = MainActivity.myCamera;

	/** The Tiled map **/
	protected TMXTiledMap mTMXTiledMap;
	
	protected ArrayList<TMXObject> objects = new ArrayList<TMXObject>();
	
	protected IUpdateHandler UpdateHandlerGameEnde;
	protected IUpdateHandler VirusUpdateHandler;
	
	/** Touch event **/
	protected boolean _canInfect = true;
	protected boolean _VirusEnable = false;

	protected cVirus[] VirusSpread = new cVirus[8];
	
	/** Virus Texture **/
	ITextureRegion imgVirusRegion;
	BitmapTextureAtlas imgVirusAtlas;
	
	/** ZivilPerson Animated **/
	ITiledTextureRegion imgZivilPersonRegion;
	BitmapTextureAtlas imgZivilPersonAtlas;
	
	
	BitmapTextureAtlas imgCitizensAtlas;
	// ===========================================================
	// Constructors
	// ===========================================================

	cCity(Engine mEngine, Context pContext,	MainActivity.cSceneManager pSceneManager) {
		super(mEngine, pContext, pSceneManager);		
		myScene.setOnSceneTouchListener(this);	
		loadTextures();
	}

	// ===========================================================
	// Override methodes
	// ===========================================================
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Infection starts only on a finger release, only while the gate is not moving, and only
		// once until _canInfect is set true again by clearMyScene or loadGameSettings.
		if(_canInfect && pSceneTouchEvent.isActionUp() && !GateBewegung){
			createVirusSpread(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			_canInfect = false;
		}
		
		// Call collectCoin when Bonus Active
		if(GameSettings.isBonusEnable() && alCoin.size() > 0) {
			collectAllCoins();
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}

	// ===========================================================
	// Load Data
	// ===========================================================
	//To begin of the class Textures are loaded
	public void loadTextures() {
		// Only the first call loads; startGame calls it again.
		if(imgVirusAtlas != null) return;
		//Virus
		imgVirusAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 8, 8, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		// The atlas is 8x8, so Virus.png has to fit within 8x8 pixels at offset 0,0.
		imgVirusRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(imgVirusAtlas, GameContext, "Virus.png", 0, 0);
		imgVirusAtlas.load();			
	}
		
	// Loads data and variables depending on the chosen continent and city and starts the game
	public void startGame() {
		loadTextures();
		loadCityData();

		myCityData.printCityData();
		
		// Load the TMX Data
		loadTMXLevel("tmx/City/" + iContinentDisplay + "/" + myCityData.getsCityName() + ".tmx");
		
		addStartPersonen(myCityData);
		// The difference between the city's population and iPopulation after the start people are
		// added.
		iPeopleOnScreen = myCityData.getiPopulation() - iPopulation;
		
		// Stays -1 for a continent outside 0 to 5, and is passed to the player unchanged.
		rMusic = -1;
		
		// Pick the music track for the displayed continent
		switch(iContinentDisplay){
			case 0: rMusic = 0; break;	
			case 1: rMusic = 1; break;
			case 2: rMusic = (int)(Math.random()*5)+ 2 ; break; // random track 2 - 6
			case 3: rMusic = (int)(Math.random()*4)+ 7 ; break;	// random track 7 - 10
			case 4: rMusic = 11; break; 		
			case 5: rMusic = 12; break;
		}
		
		// If the music fails, the stack trace is printed and the game goes on without it.
		try {
			mySceneManager.MediaPlayer.playContinentMusic(rMusic);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Reset before the handlers start, because the end check compares iKilledPeople with the
		// city population.
		iKilledPeople = 0;
		earnedMoney = 0;
		
		// Must run after loadCityData, since the end handler reads myCityData every frame.
		createUpdateHandler();	
	}
	
	// Loops the ArrayLists, then detaches or deletes everything in the ArrayList.
	// At the end this method has deleted everything, including TMX data, so it can load that later
	public void clearMyScene() {
		mTMXTiledMap = null;
		
		for (cZivilPerson myZivilPerson : this.alZivil) {
			myScene.detachChild(myZivilPerson.getAnimatedSprite());
			myZivilPerson.Die();
		}
		for (cZombie myZombie : this.alZombies) {
			myScene.detachChild(myZombie.getAnimatedSprite());
			myZombie.Die();
		}
		for (Rectangle myRectangle : alRectangles) {
			myScene.detachChild(myRectangle);
			myScene.unregisterTouchArea(myRectangle);
		}
		for (Sprite mySprite : alDeadChar) {
			myScene.detachChild(mySprite);
			myScene.unregisterTouchArea(mySprite);
		}
		for (cCoin myCoin : alCoin){
			myScene.detachChild(myCoin.getAnimatedSprite());
		}
		for(cBullet myBullet : alBullets) {
			myScene.detachChild(myBullet.getSprite());
			myBullet.getSprite().reset();
		}
		
		alRectangles.clear();		
		alZivil.clear();
		alZombies.clear();
		alDeadChar.clear();
		alCoin.clear();
		alBullets.clear();
		if (objects.size() > 0) {
			objects.clear();
		}
		
		// UpdateHandlerGameEnde reads myCityData, so it has to be unregistered before the next
		// frame; that happens at the end of this method.
		myCityData = null;
		_canInfect = true;
		_VirusEnable = false;
		_canGameEnd = false;

		// Removes everything still attached, including the TMX layers.
		this.myScene.detachChildren();
		
		this.myScene.unregisterUpdateHandler(MoveUpdateHandler);
		this.myScene.unregisterUpdateHandler(createPeople);
		this.myScene.unregisterUpdateHandler(ShootUpdateHandler);
		this.myScene.unregisterUpdateHandler(UpdateHandlerGameEnde);
		this.myScene.unregisterUpdateHandler(VirusUpdateHandler);
		this.myScene.unregisterUpdateHandler(zLayerHandler);
	}
	
	public void collectAllCoins() {
		for(cCoin myCoin : alCoin) {
			myCoin.collectCoin();
		}
		// Cleared after the loop, so the list is not changed while it is being iterated.
		alCoin.clear();
	}
	
	// This method loads the CityData. The city whose data gets loaded is the one the players choose by the city number that is chosen
	// and the continent that the player chose 
	public void loadCityData() {
		
		// iContinentDisplay and iCityDisplay must both be valid indices into their lists.
		this.myCityData = Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).copyCity();
	}
	
	// Allows infecting again and raises the infection rate
	public void loadGameSettings() {
		_canInfect = true;
		// Each call raises the rate, e.g. 5 becomes 5*3+15 = 30.
		GameSettings.setiInfectionRate((GameSettings.getiInfectionRate()*3)+15);
	}
	
	// Creates the virus particles that spread from the touched point in four directions
	public void createVirusSpread(float pX, float pY) {
		// Only slots 0 to 3 are filled, one per direction, each starting 8 px from the touch. The
		// duration is distance/300, so the virus moves about 300 px/s. Touching at x=100 on an 800
		// px wide camera sends the right virus (800-100)/300 ≈ 2.33 s.
		VirusSpread[0] = new cVirus(AndEngine, new Sprite(pX+8, pY, imgVirusRegion, AndEngine.getVertexBufferObjectManager()),
				new MoveModifier(berechneZeit(myCamera.getWidth(),pX,300), pX+8, myCamera.getWidth(), pY, pY), myScene);
		VirusSpread[1] = new cVirus(AndEngine, new Sprite(pX-8, pY, imgVirusRegion, AndEngine.getVertexBufferObjectManager()),
				new MoveModifier(berechneZeit(pX,0,300), pX-8, 0, pY, pY), myScene);
		VirusSpread[2] = new cVirus(AndEngine, new Sprite(pX, pY+8, imgVirusRegion, AndEngine.getVertexBufferObjectManager()),
				new MoveModifier(berechneZeit(pY,0,300), pX, pX, pY+8, 0), myScene);
		VirusSpread[3] = new cVirus(AndEngine, new Sprite(pX, pY-8, imgVirusRegion, AndEngine.getVertexBufferObjectManager()),
				new MoveModifier(berechneZeit(myCamera.getHeight(),pY-8,300), pX, pX, pY-8, myCamera.getHeight()), myScene);
		_VirusEnable = true;
		mySceneManager.MediaPlayer.playVirusSound();
		
		// Removes itself once every slot of VirusSpread is null.
		myScene.registerUpdateHandler(VirusUpdateHandler = new IUpdateHandler() {
		
			@Override
			public void reset() {

			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(_VirusEnable){
					//Virus auf dem Screen
					for(int i =0; i<VirusSpread.length ;i++){ 
						if(VirusSpread[i] != null){
							// Virus on a non-walkable tile is deleted unless the bonus is active
							if(!canWalk[VirusSpread[i].getXTile()][VirusSpread[i].getYTile()] && !GameSettings.isBonusEnable()){
								VirusSpread[i].delete();
								VirusSpread[i] = null;
								continue;
							//Virus nicht auf dem Screen
							}else if(VirusSpread[i].getX() <= 0 || VirusSpread[i].getX() >= myCamera.getWidth() || VirusSpread[i].getY() <= 0 || VirusSpread[i].getY() >= myCamera.getHeight()){
								VirusSpread[i].delete();
								VirusSpread[i] = null;
								continue;
							}
						}

						//Virus nicht leer
						if(VirusSpread[i] != null){
							for(int j=0;j<alZivil.size();j++){
								//collision mit Zivil
								if(alZivil.get(j).getAnimatedSprite() != null)
									if(VirusSpread[i] != null)
										if(VirusSpread[i].getSprite().collidesWith(alZivil.get(j).getAnimatedSprite()) || 
												alZivil.get(j).getAnimatedSprite().collidesWith(VirusSpread[i].getSprite())){
											// createNewZombie takes index j, so it must run before
											// alZivil.remove(j).
											createNewZombie(j);
											alZivil.get(j).DieByVirus();
											alZivil.remove(j--);
											// With the bonus, the virus keeps flying and can
											// infect more people.
											if(!GameSettings.isBonusEnable()){
												VirusSpread[i].delete();
												VirusSpread[i] = null;
											}
											// Each infection earns 5 money and counts one kill.
											earnedMoney+=5;
											iKilledPeople++;
										}
							}
						}
					}
					
					int emptySlots = 0;
					for(int i = 0;i<VirusSpread.length;i++){
						if(VirusSpread[i] == null) 
							emptySlots++;
					}

					//Virus leer -> Stoppe Virus
					if(emptySlots == VirusSpread.length){
						_VirusEnable = false;
						_canGameEnd = true;
						myScene.unregisterUpdateHandler(this);
					}
				}
			}
		});
	}	

	// Calculates the time needed to cover the distance between the two values at the given speed
	private float berechneZeit(float wert1, float wert2, float speed){
		return (wert1 - wert2) / speed;
	}

	//Checks if the Game is finished or everybody died
	private void createUpdateHandler() {
		UpdateHandlerGameEnde = new IUpdateHandler() {
										
			@Override
			public void reset() {
			
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// One new person per frame while iPopulation is above 0.
				if(iPopulation > 0){
					createNewZivilPerson(); 					
				}
				
				// The virus is gone and no zombies are left. The gate closes after 3 s, and the
				// timer removes itself.
				if(alZombies.size() == 0 && _canGameEnd){
					AndEngine.registerUpdateHandler(new TimerHandler(3f, false, new ITimerCallback()
			        {
			            @Override
			            public void onTimePassed(final TimerHandler pTimerHandler)
			            {
			                GateClose(7);
			                AndEngine.unregisterUpdateHandler(pTimerHandler);
			            }
			        }));
										
					myScene.unregisterUpdateHandler(this);
				}
				
				// Only virus infections raise iKilledPeople here. Killing the whole population
				// saves the town as destroyed.
				if(iKilledPeople == myCityData.getiPopulation()) {
					TownDestroyed(true);
					AndEngine.registerUpdateHandler(new TimerHandler(3f, false, new ITimerCallback()
			        {
			            @Override
			            public void onTimePassed(final TimerHandler pTimerHandler)
			            {
			                GateClose(7);
			                AndEngine.unregisterUpdateHandler(pTimerHandler);
			            }
			        }));
					myScene.unregisterUpdateHandler(this);
				}
			}
		};			
		myScene.registerUpdateHandler(UpdateHandlerGameEnde);
		startUpdateHandlerGame();
		startUpdateHandlerZLayer();
		StartShootUpdateHandler();
	}	
	
	// Saves in the game settings whether the town was destroyed and increases the number of destroyed towns
	private void TownDestroyed(boolean isDestroyed) {
		// The city name is the save key. The destroyed-town count is read, raised by one and saved
		// back.
		GameSettings.saveGameSetting(myCityData.getsCityName(), isDestroyed);
		GameSettings.saveGameSetting("iDestroyedTowns", GameSettings.getDestroyedTowns() + 1);
	}
}
