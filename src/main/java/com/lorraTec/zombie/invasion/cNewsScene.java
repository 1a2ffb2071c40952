/*
 * Shows the end-of-day news screen that follows a city attack. The constructor loads all textures
 * and the font first, then builds a framed background, an info bar and two buttons. StartNews runs
 * each time the screen is entered. It advances the saved day, adds GameStadt's earned money to the
 * stored totals and refreshes the world map. It also rebuilds a looping ticker text inside the
 * info bar and shows the retry button only for cities that are not destroyed. Both buttons act
 * only while GateBewegung is false and call GateClose with different targets (4 and 6).
 */
package com.lorraTec.zombie.invasion;

import android.content.Context;
import android.graphics.Color;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.ease.EaseLinear;

public class cNewsScene extends PcScene
{
	BitmapTextureAtlas imgInfoBarAtlas;
	ITextureRegion imgInfoBarRegion;
	BitmapTextureAtlas imgNewsBackgroundAtlas;
	ITextureRegion imgNewsBackgroundRegion;
	
	ITexture myFontTexture;
	MoveModifier TextMove;
	Text myNewsText;
	BitmapTextureAtlas btnLaborAtlas;
	ITiledTextureRegion btnLaborRegion;

	BitmapTextureAtlas btnRetryAtlas;
	ITiledTextureRegion btnRetryRegion;
	
	BitmapTextureAtlas imgRandLinksAtlas;
	ITextureRegion imgRandLinksRegion;
	BitmapTextureAtlas imgRandRechtsAtlas;
	ITextureRegion imgRandRechtsRegion;
	
	
	
	Sprite myInfoBar;
	TiledSprite btnRetry;
	/**
	 * Counts StartNews calls since the last ad; showAd resets it to 0 each time an ad is shown.
	 */
	private int iAdShow=0;
	cNewsScene(Engine mEngine, Context pContext, MainActivity.cSceneManager pSceneManager)
	{
		super(mEngine, pContext, pSceneManager);
		// The regions created by loadTexture are used by the sprites built in setContentOnScene,
		// so this order must stay.
		loadTexture();
		setContentOnScene();
		setRahmen();
						
	}
	
	private void loadTexture()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// The atlas is only 8 pixels wide and uses a repeating option, so the narrow bar image
		// repeats once setContentOnScene widens the region to 980.
		imgInfoBarAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(),8, 64, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		imgInfoBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(imgInfoBarAtlas, GameContext,"NewsBar.png",0,0);
		imgInfoBarAtlas.load();
		
		imgRandLinksAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		imgRandLinksRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(imgRandLinksAtlas, GameContext,"Background/PCSceneLinks.png",0,0);
		imgRandLinksAtlas.load();
		
		imgRandRechtsAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		imgRandRechtsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(imgRandRechtsAtlas, GameContext,"Background/PCSceneRechts.png",0,0);
		imgRandRechtsAtlas.load();
				
		// The background image goes into a 2048x1024 atlas, but setContentOnScene resizes the
		// sprite to 980x550.
		imgNewsBackgroundAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		imgNewsBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(imgNewsBackgroundAtlas, GameContext,"Background/BackgroundNews.jpg",0,0);
		imgNewsBackgroundAtlas.load();
				
		btnLaborAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(),256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The sheet is split into 2 columns by 2 rows; btnLabor always shows tile 1.
		btnLaborRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnLaborAtlas, GameContext,"Buttons/MenuSlideItems.png",0,0,2,2);
		btnLaborAtlas.load();
		
		btnRetryAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(),256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The sheet holds two tiles, one above the other; the touch handler switches to tile 1 on
		// press and back to tile 0 otherwise.
		btnRetryRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnRetryAtlas, GameContext,"Buttons/retry.png",0,0,1,2);
		btnRetryAtlas.load();
		
		myFontTexture = new BitmapTextureAtlas(AndEngine.getTextureManager(),256, 256, TextureOptions.BILINEAR);
		FontFactory.setAssetBasePath("font/");
		// The 48-point white font is stored in the inherited mFont and is used by the ticker text
		// built in StartNews.
		mFont = FontFactory.createFromAsset(AndEngine.getFontManager(), myFontTexture,GameContext.getAssets(), "visitor2.ttf", 48.0F, true, Color.WHITE);
		mFont.load();
			
	}
	
	
	private void setContentOnScene()
	{
		// The region width matches the 980-wide background. Placed at x=150, the bar spans 150 to
		// 1130, so it meets Links at 0 and Rechts at 1130.
		imgInfoBarRegion.setTextureWidth(980);
		imgInfoBarRegion.setTextureHeight(46);
		myInfoBar = new Sprite(150, 609, imgInfoBarRegion, AndEngine.getVertexBufferObjectManager());
		Sprite BackgroundScreen = new Sprite(150, 125, imgNewsBackgroundRegion, AndEngine.getVertexBufferObjectManager());
		BackgroundScreen.setWidth(980);
		BackgroundScreen.setHeight(550);
		
		Sprite Links = new Sprite(0, 609, imgRandLinksRegion, AndEngine.getVertexBufferObjectManager());
		Sprite Rechts = new Sprite(1130, 609, imgRandRechtsRegion, AndEngine.getVertexBufferObjectManager());
		
		// Attach order sets draw order: the background goes under the info bar, and the side
		// pieces are drawn last.
		myScene.attachChild(BackgroundScreen);
		myScene.attachChild(myInfoBar);
		myScene.attachChild(Rechts);
		myScene.attachChild(Links);
		
		AddButtonsOnScene();
	}
	
	private void AddButtonsOnScene() 
	{
		TiledSprite btnLabor = new TiledSprite(1024, 140, btnLaborRegion, AndEngine.getVertexBufferObjectManager())
		{
			@Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
                            final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				boolean touchHandled = false;

				// Touches are ignored while GateBewegung is true; this button reacts only to
				// release and has no pressed tile.
				if(!GateBewegung)
				{
					if(pSceneTouchEvent.isActionUp())
					{
						mySceneManager.MediaPlayer.playButtonSound(0);
						GateClose(4);
						touchHandled = true;
					}
				}
							
				return touchHandled;
			}
		};
		btnLabor.setCurrentTileIndex(1);
		myScene.registerTouchArea(btnLabor);
		myScene.attachChild(btnLabor);
		
		btnRetry = new TiledSprite(822, 140, btnRetryRegion, AndEngine.getVertexBufferObjectManager())
		{
			@Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent,
                            final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				boolean touchHandled = false;

				if(!GateBewegung)
				{
					// Besides being unregistered when hidden, the button also checks visibility
					// before reacting.
					if(this.isVisible())
					{
						// A press shows the pressed tile, and leaving or cancelling restores it.
						// Only a release plays the sound and calls GateClose(6).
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
							GateClose(6);
							touchHandled = true;
						}
						
					}
				}
							
				return touchHandled;
			}
		};
		
		myScene.attachChild(btnRetry);
		
	}

	public void StartNews() 
	{
		// Resets the camera to the full 1280x800 view; each gate half then gets the full width and
		// half the height, 400.
		myCamera.set(0, 0, 1280, 800);
		mySceneManager.GameStadt.clearMyScene();
		mySceneManager.MediaPlayer.playBackgroundMusic();
		
		GateOben.setWidth(myCamera.getWidth());
		GateOben.setHeight(myCamera.getHeight()/2);
		
		GateUnten.setWidth(myCamera.getWidth());
		GateUnten.setHeight(myCamera.getHeight()/2);

		// The day is incremented once per call, saved, and mirrored into the in-memory setting.
		int tmpTag = GameSettings.getiDay() +1;
		GameSettings.saveGameSetting("iDay",tmpTag);
		GameSettings.setiDay(tmpTag);
		
		int tmpMoney = mySceneManager.GameStadt.earnedMoney; 
		// Stores current money plus earned money, then reloads the in-memory value from storage so
		// both agree. For example, 500 plus 120 saves and sets 620.
		GameSettings.saveGameSetting("iMoney", GameSettings.getiMoney()+tmpMoney);
		GameSettings.setiMoney(GameSettings.loadGameSetting("iMoney"));
		
		GameSettings.saveGameSetting("iMoneyAllTime", GameSettings.getiMoneyAllTime()+tmpMoney);
		GameSettings.setiMoneyAllTime(GameSettings.loadGameSetting("iMoneyAllTime"));
						
		mySceneManager.WorldMap.updateSettings();
		mySceneManager.WorldMap.updateSpinningChar();
		
		// On later calls, the previous ticker and its modifier are removed before a new one is
		// built. On the first call TextMove is still null.
		if(TextMove != null)
		{
			myNewsText.unregisterEntityModifier(TextMove);
			myInfoBar.detachChild(myNewsText);
		}
		
		// The text starts at x=980, the right edge of the bar, in the bar's coordinates. Survivors
		// are population minus killed, so 1000 people with 250 killed reads "250 People died and
		// 750 survived".
		myNewsText = new Text(980, 6, mFont,"+++ The City "+Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).getsCityName()+" was attacked by Zombies. "+mySceneManager.GameStadt.iKilledPeople+ " People died and "+ (Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).getiPopulation()-mySceneManager.GameStadt.iKilledPeople) +" survived. The damage amounts to "+tmpMoney+". +++",AndEngine.getVertexBufferObjectManager());
		
		
		// The text moves from 980 to minus its own width, so all of it leaves past the left edge.
		// A 2000-pixel text travels 2980 pixels in 10 seconds at constant speed.
		float distance = -myNewsText.getWidth();
		float duration = 10;
		TextMove = new MoveModifier(duration, 980,distance, 6, 6, EaseLinear.getInstance()){
		
			@Override
			protected void onModifierFinished( final IEntity pItem)
			{
				// Resetting when finished restarts the move from 980, so the ticker loops until
				// StartNews replaces it.
				reset();
			}
			
		};
		
		myNewsText.registerEntityModifier(TextMove);
		myInfoBar.attachChild(myNewsText);
				
			
		
		// For a destroyed city, retry is hidden and its touch area removed; otherwise it is
		// registered and shown again.
		if(Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).isDestroyed())
		{
			myScene.unregisterTouchArea(btnRetry);
			btnRetry.setVisible(false);
		}
		else
		{
			myScene.registerTouchArea(btnRetry);
			btnRetry.setVisible(true);
		}
		
		showAd();
	}

	/**
	 * Ad-free users skip counting entirely. Otherwise calls 1 to 3 raise the count to 3 and the
	 * fourth call shows an ad and resets it.
	 */
	private void showAd() {
		if(!MainActivity.mAdFree)
		{
			if(iAdShow ==3)
			{
				mySceneManager.showAdOnScreen();
				iAdShow =0;
			}
			else
				iAdShow++;
		}
	}
}
