/*
 * Shows the loading screen. It has a dithered logo background, a red outlined "Loading" caption
 * whose dots cycle every 0.3 seconds, and two enlarged animated zombies near the bottom. The
 * constructor loads textures before building content, because the sprites and text need the
 * regions and font. The timer, caption and dot state are static, so every instance shares them.
 */
package com.lorraTec.zombie.invasion;

import android.content.Context;
import android.graphics.Color;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;

public class cSplashScreen extends MyScene
{
	private BitmapTextureAtlas bStartLogoAtlas;
	private ITextureRegion bStartLogoRegion;
	private BitmapTextureAtlas imgZombieAtlas;
	private ITiledTextureRegion imgZombieRegion;
	
	protected static TimerHandler refreshLoadingBar; 
    /**
     * Eight frames at 200 ms give a 1.6-second loop; each entry of FRAMES_TO_SPIN is a tile index
     * into the 36-tile zombie sheet.
     */
    protected static long[] FRAME_DURATION_SPIN = { 200, 200, 200, 200, 200, 200, 200, 200 }; 
    protected static int[] FRAMES_TO_SPIN = {0 ,20 , 12, 24 , 4, 16, 8, 28}; 
    protected static Text txtLoading;
    /**
     * Cycles 0, 1, 2 and picks how many dots the caption shows.
     */
    protected static int iZustand=0; 
	
	protected cSplashScreen(Engine mEngine, Context pContext, MainActivity.cSceneManager pSceneManager)
	{
		super(mEngine, pContext, pSceneManager);
		loadTextures();
		createContentOnScene();
	}
	
	public void loadTextures()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		bStartLogoAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(),2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bStartLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bStartLogoAtlas, GameContext,"FirmenLogo.png",0,0);
		bStartLogoAtlas.load();
		
		imgZombieAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The sheet is split into 4 columns by 9 rows, giving 36 tiles.
		imgZombieRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(imgZombieAtlas, GameContext,"People/Zombie1.png",0,0,4,9);
		imgZombieAtlas.load();
		
		FontFactory.setAssetBasePath("font/");
		ITexture myFontTexture = new BitmapTextureAtlas(AndEngine.getTextureManager(),512, 512, TextureOptions.BILINEAR);
		// The font is 100 pixels, red, with a 2-pixel black outline.
		mFont = FontFactory.createStrokeFromAsset(AndEngine.getFontManager(), myFontTexture,GameContext.getAssets(), "visitor2.ttf", 100, true,Color.RED,2, Color.BLACK,false);			
		mFont.load();
	}
	
	public void createContentOnScene()
	{
		Sprite Background= new Sprite(0, 0, bStartLogoRegion, AndEngine.getVertexBufferObjectManager())
		{
			@Override
	        protected void preDraw(final GLState pGLState, final Camera pCamera) 
			{
	             // Dithering is enabled before the base draw so it applies to this sprite's
	             // drawing.
	             pGLState.enableDither();
	             super.preDraw(pGLState, pCamera);
	        }
		};
		txtLoading= new Text(680, 600, mFont, "Loading...", AndEngine.getVertexBufferObjectManager());
		// The starting position 680,600 is overwritten here. The caption is centred on x=640 and
		// sits flush with y=800, matching a 1280x800 view.
		txtLoading.setX(640 - (txtLoading.getWidth()/2));
		txtLoading.setY(800 - txtLoading.getHeight());
		
		
		refreshLoadingBar = new TimerHandler(0.3f, new ITimerCallback() 
		{         
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
	
				// State 0 shows one dot, state 1 shows two, and anything else shows three. The
				// caption starts with three dots, so the first tick drops to one.
				if(iZustand == 0)
				{		
					txtLoading.setText("Loading.");
				}
				else if (iZustand == 1)
				{
					txtLoading.setText("Loading..");
				}
				else
				{
					txtLoading.setText("Loading...");
				}
		
                iZustand++;
                if(iZustand == 3)
                	iZustand = 0;
             
			}
		});
		
		// With auto reset the timer fires every 0.3 seconds for as long as it stays registered
		// with the engine.
		refreshLoadingBar.setAutoReset(true);
		AndEngine.registerUpdateHandler(refreshLoadingBar);
		
		AnimatedSprite ZombieLeft = new AnimatedSprite(64, 700, imgZombieRegion, AndEngine.getVertexBufferObjectManager());
		// Both zombies share one region and animation, are scaled five times and loop forever.
		ZombieLeft.setScale(5);
		ZombieLeft.animate(FRAME_DURATION_SPIN, FRAMES_TO_SPIN,true);
		
		AnimatedSprite ZombieRight = new AnimatedSprite(1164, 700, imgZombieRegion, AndEngine.getVertexBufferObjectManager());
		ZombieRight.setScale(5);
		ZombieRight.animate(FRAME_DURATION_SPIN, FRAMES_TO_SPIN,true);
		
		// The background is attached first so the caption and zombies draw over it.
		myScene.attachChild(Background);
		myScene.attachChild(txtLoading);
		
		myScene.attachChild(ZombieLeft);
		myScene.attachChild(ZombieRight);
	}
}
