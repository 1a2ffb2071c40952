/*
 * Builds the title screen over a running background level. The constructor loads textures and
 * starts the level from a TMX map with people and an update handler, then adds two buttons and the
 * logo. New Game only plays a sound, opens message box 2 and calls setSpinningPeople. StartNewGame
 * performs the actual reset of settings and city data for every continent, then calls
 * GateClose(2). Resume calls GateClose(2) directly, keeping the saved progress.
 */
package com.lorraTec.zombie.invasion;

import android.content.Context;
import android.graphics.Color;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class cStartScene extends myLevel
{
	BitmapTextureAtlas bStartSceneAtlas;
	ITextureRegion bStartSceneRegion;

	BitmapTextureAtlas btnNewGameAtlas;
	ITiledTextureRegion btnNewGameRegion;
	
	BitmapTextureAtlas btnResumeGameAtlas;
	ITiledTextureRegion btnResumeGameRegion;
	
	BitmapTextureAtlas imgZILogoAtlas;
	ITextureRegion imgZILogoRegion;
	
	cStartScene(Engine mEngine, Context pContext, MainActivity.cSceneManager pSceneManager, SimpleBaseGameActivity myActivity)
	{
		super(mEngine, pContext, pSceneManager, myActivity);
		loadTexture();
		startBackgroundGame();
		setContentOnScene();
	}
	
	private void loadTexture()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		btnNewGameAtlas= new BitmapTextureAtlas(AndEngine.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The sheet holds two tiles, one above the other: tile 0 is normal and tile 1 is pressed,
		// chosen through changeButton.
		btnNewGameRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnNewGameAtlas, GameContext,"Buttons/NewGame.jpg",0,0,1,2);
		btnNewGameAtlas.load();
		
		btnResumeGameAtlas= new BitmapTextureAtlas(AndEngine.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		btnResumeGameRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnResumeGameAtlas, GameContext,"Buttons/ResumeGame.jpg",0,0,1,2);
		btnResumeGameAtlas.load();

		imgZILogoAtlas =new BitmapTextureAtlas(AndEngine.getTextureManager(),512, 128 ,TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);
		imgZILogoRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(imgZILogoAtlas, GameContext, "Logo.png", 0, 0);
		imgZILogoAtlas.load();
		FontFactory.setAssetBasePath("font/");
		ITexture myFontCaptionTexture = new BitmapTextureAtlas(AndEngine.getTextureManager(),512, 512, TextureOptions.BILINEAR);
		// The 100-pixel red font with a black outline is stored in the inherited mFontCaption.
		mFontCaption = FontFactory.createStrokeFromAsset(AndEngine.getFontManager(), myFontCaptionTexture,GameContext.getAssets(), "visitor2.ttf", 100, true,Color.RED,2, Color.BLACK,false);			
		mFontCaption.load();
		
	}
	
	private void setContentOnScene()
	{
		TiledSprite NewGame = new TiledSprite(830, 450, btnNewGameRegion, AndEngine.getVertexBufferObjectManager())
		{
			@Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
                            final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
					boolean touchHandled = false; 
					
					// Touches are ignored while GateBewegung is true. A press shows tile 1,
					// leaving or cancelling restores tile 0, and only a release acts.
					if(!GateBewegung)
					{
						if(pSceneTouchEvent.isActionDown())
						{
							changeButton(this,1);
							touchHandled = true;
						}
						else if(pSceneTouchEvent.isActionOutside())
						{
							changeButton(this,0);
							touchHandled = true;
						}
						else if(pSceneTouchEvent.isActionCancel())
						{
							changeButton(this,0);
							touchHandled = true;
						}
						else if(pSceneTouchEvent.isActionUp())
						{
							changeButton(this,0);
							mySceneManager.MediaPlayer.playButtonSound(0);
							// Nothing is reset here; the reset happens in StartNewGame.
							mySceneManager.openMsgBox(2);
							mySceneManager.WorldMap.setSpinningPeople();
							touchHandled = true;
							
						}
					}
					return touchHandled;
			}
		};
		
		TiledSprite ResumeGame = new TiledSprite(830, 625, btnResumeGameRegion, AndEngine.getVertexBufferObjectManager())
		{
			@Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
                            final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
					boolean touchHandled = false; 
					
					if(!GateBewegung)
					{
						if(pSceneTouchEvent.isActionDown())
						{
							changeButton(this,1);
							touchHandled = true;
						}
						else if(pSceneTouchEvent.isActionOutside())
						{
							changeButton(this,0);
							touchHandled = true;
						}
						else if(pSceneTouchEvent.isActionCancel())
						{
							changeButton(this,0);
							touchHandled = true;
						}
						else if(pSceneTouchEvent.isActionUp())
						{
							changeButton(this,0);
							// Resuming uses the same GateClose(2) target as StartNewGame but
							// leaves the stored settings untouched.
							GateClose(2);
							mySceneManager.WorldMap.setSpinningPeople();
							mySceneManager.WorldMap.updateSpinningChar();
							mySceneManager.MediaPlayer.playButtonSound(0);
							touchHandled = true;
							
						}
					}
					return touchHandled;
			}
		};
		
		Sprite spLogo = new Sprite(40,20, imgZILogoRegion,AndEngine.getVertexBufferObjectManager());
		
		myScene.attachChild(NewGame);
		myScene.attachChild(ResumeGame);
		// Registration lets the two buttons receive touches; the logo is only attached, so it gets
		// none.
		myScene.registerTouchArea(NewGame);
		myScene.registerTouchArea(ResumeGame);
		myScene.attachChild(spLogo);
	}
	
	public void StartNewGame()
	{
		// After the reset, the settings are loaded back into the GameSettings object so in-memory
		// values match.
		GameSettings.resetGameSettings();
		GameSettings.loadGameSetting(GameSettings);
		
		// For each continent, its cities' preferences are reset and their destroyed state is
		// reloaded. An empty Länder list skips this and leaves city data as it was.
		for (int i = 0; i < Länder.size(); i++)
		{
			GameSettings.resetPreferences(Länder.get(i).getCityData());			
			GameSettings.loadDestroyedTowns(Länder.get(i).getCityData(), GameSettings);
		}
		// Runs once, after all continents are processed, so the world map sees the reset data.
		mySceneManager.WorldMap.UpdateContinentInfo();
		
				
		mySceneManager.MediaPlayer.playButtonSound(0); 
		GateClose(2);
	}
	
	public void startBackgroundGame()
	{
		// The level loads before addStartPersonen and startUpdateHandlerStartScreen run.
		loadTMXLevel("tmx/City/StartTMX.tmx");
		addStartPersonen();
		startUpdateHandlerStartScreen();
	}
	
}
