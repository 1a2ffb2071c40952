/*
 * Base for the game's scenes. It keeps the engine, context, scene manager, camera and game
 * settings in static fields that the first constructed instance fills, and gives each subclass its
 * own Scene. It also builds one shared gate, two halves of the same texture on a camera HUD, used
 * as the transition between scenes. GateClose sets GateBewegung, slides the halves together and
 * asks the scene manager to change scene. The manager later calls GateOeffnen on the target, which
 * slides the halves apart and clears GateBewegung when the lower half finishes.
 */
package com.lorraTec.zombie.invasion;

import android.content.Context;

import com.lorraTec.zombie.invasion.World.cContinent;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.modifier.ease.EaseLinear;

public class MyScene {
	static Context GameContext; //Speichert den Context der MainActivity
	static MainActivity.cSceneManager mySceneManager;
	static Engine AndEngine; //Speichert die AndEngine
	/**
	 * Copied when the class is first initialised, so MainActivity.onCreateEngineOptions must have
	 * run before any scene is built.
	 */
	static Camera myCamera = MainActivity.myCamera;
	protected static cGameSettings GameSettings;
	
	//Grafiken für das GateSystem - Übergansgseffekt
	private static BitmapTextureAtlas GateAtlas;
	private static ITextureRegion GateRegion;
	protected static Sprite GateOben;
	protected static Sprite GateUnten;
	/**
	 * True from GateClose until the next opening animation ends; MainActivity ignores the back key
	 * meanwhile.
	 */
	protected static boolean GateBewegung = false;
	protected static MoveModifier GateMoveOben;
	protected static MoveModifier GateMoveUnten;
	protected static HUD myGate;
	
	//Geodaten
	protected static ArrayList<cContinent> Länder = new ArrayList<cContinent>();
	protected static int iContinentDisplay = 0; //Kontinent der grade angezeigt wird.
	protected static int iCityDisplay = 0; //Stadt die grade angezeigt wird.
	
	//Scene
	protected Scene myScene = new Scene();
	
	//Fonts
	protected Font mFont;
	protected Font mFontCaption;
	
	/**
	 * Static fields keep the values of the first scene built, and later arguments for them are
	 * ignored; only this constructor creates and loads the game settings.
	 */
	protected MyScene(Engine mEngine, Context pContext, MainActivity.cSceneManager pSceneManager, SimpleBaseGameActivity myActivity){
		//Grunddaten speichern.
		 if (AndEngine == null){
			 AndEngine = mEngine;
		 }
		 
		 if (GameContext == null){
			 GameContext = pContext;
		 }
		 
		 if (mySceneManager == null){
			 mySceneManager = pSceneManager;
		 }
		
		 if (GameSettings == null){
			 GameSettings = new cGameSettings(myActivity);
			 GameSettings.loadGameSetting(GameSettings);
		 }
		 
		 loadTexture();
		 setContentOnScene();		 
	}
	
	protected MyScene(Engine mEngine, Context pContext, MainActivity.cSceneManager pSceneManager){
		//Grunddaten speichern.
		 if (AndEngine == null){
			 AndEngine = mEngine;
		 }
		 
		 if (GameContext == null){
			 GameContext = pContext;
		 }
		 
		 if (mySceneManager == null){
			 mySceneManager = pSceneManager;
		 }
		 
		 loadTexture();
		 setContentOnScene();		 
	}
	
	public Scene getScene(){
		return myScene;
	}
	
	private void loadTexture(){
	    // Runs on every scene construction, but only the first one creates and loads the shared gate
	    // atlas and region, which the gate sprites use.
	    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/"); //Set the base path to the folder where you store your images
	                 
	    //Gate
	    if (GateAtlas == null){
	    	GateAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 2048, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    	GateRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GateAtlas, GameContext, "Gate.jpg", 0, 0);  
	    	GateAtlas.load();
	    }
	}
	
	private void setContentOnScene(){
		if (myGate == null){ //Damit die HUD nicht mehrmals angelegt wird.
			createGate();
    	}		
	}
	
	public void createGate(){
    	GateOben = new Sprite(0, 0, GateRegion, AndEngine.getVertexBufferObjectManager());
    	// The lower half reuses the texture flipped on both axes and starts at y 400, the middle
    	// of the 800-high camera.
    	GateUnten = new Sprite(0, 400, GateRegion, AndEngine.getVertexBufferObjectManager());
    	GateUnten.setFlipped(true, true); 
    
    	myGate = new HUD();
    	myGate.attachChild(GateOben);
    	myGate.attachChild(GateUnten);
    	
    	// As the camera HUD it is drawn above whichever scene is set, so all scenes share this one
    	// gate.
    	myCamera.setHUD(myGate);				
	}	
	
	public void GateOeffnen(){	
		// Moves the upper half from ending at the middle (400 - h for height h) to fully above the
		// screen (-h) in 0.6 s; the lower half goes from 400 to 800, off the bottom.
		GateMoveOben = new MoveModifier(0.6f, 0, 0, myCamera.getHeight() / 2 - GateOben.getHeight(), -GateOben.getHeight(), EaseLinear.getInstance() );
		GateMoveUnten = new MoveModifier(0.6f, 0, 0, myCamera.getHeight() / 2, myCamera.getHeight(), EaseLinear.getInstance() ){
			@Override
			protected void onModifierFinished(final IEntity pItem){
				// Only the lower modifier clears the flag; both halves use the same 0.6 s
				// duration, so they finish together.
				GateBewegung = false;
			}			
		};				
		  
		GateOben.registerEntityModifier(GateMoveOben);
		GateUnten.registerEntityModifier(GateMoveUnten);					
	}

	public void GateClose(final int ID){
		 GateBewegung = true;
		 mySceneManager.MediaPlayer.playGateSound();
		 // Reverse of GateOeffnen: both halves slide back over 0.6 s to meet at y 400.
		 GateMoveOben = new MoveModifier(0.6f, 0, 0, -GateOben.getHeight(), myCamera.getHeight() / 2 - GateOben.getHeight(), EaseLinear.getInstance() );
		 GateMoveUnten = new MoveModifier(0.6f, 0, 0, myCamera.getHeight(), myCamera.getHeight() / 2, EaseLinear.getInstance() ){
		 @Override
			protected void onModifierFinished(final IEntity pItem){
				// changeScene waits 0.3 s, swaps the scene and opens the target's gate, so
				// GateBewegung stays true through the whole transition.
				mySceneManager.changeScene(ID);
			}			
		 };				
		  
		 GateOben.registerEntityModifier(GateMoveOben);
		 GateUnten.registerEntityModifier(GateMoveUnten);		
	}	
	
	//implementieren. Bedeutet sobald man draufklickt, dass er Rote oder Blaue Grafik anzeigen muss.
	public void changeButton(final TiledSprite pTiledSprite, final int index){
		// Index selects the tile of the button's tiled texture to show, for example its pressed or
		// normal look.
		pTiledSprite.setCurrentTileIndex(index);  	    		 
	}
	
	/**
	 * Null until a scene built through the constructor that takes the activity exists.
	 */
	public static cGameSettings getgameSettings(){
		return GameSettings;
	}

}//Ende Klasse
