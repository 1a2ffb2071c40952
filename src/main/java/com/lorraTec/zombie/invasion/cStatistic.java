/*
 * Builds a shop scene with five purchase tiles cut from one 4x2 tiled image, a separate virus pack
 * sprite, and an info box. Each tile and the virus pack sprite start a purchase flow when a touch
 * is released. The info box has three texts showing the coin count, the ad-free state and the
 * virus pack state. The constructor stores a new Monetize in a static field of MainActivity, and
 * both touch handlers read it from there. Textures and the font load before the sprites and texts
 * are built, and updateTextInfo refreshes the texts after each purchase call.
 */
package com.lorraTec.zombie.invasion;

import InfoPackage.Monetize;

import android.content.Context;

import org.andengine.engine.Engine;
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
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;

public class cStatistic extends PcScene {
	private BitmapTextureAtlas imgMoneytaizeAtlas;
	private ITiledTextureRegion imgMoneytaizeRegion;
	private BitmapTextureAtlas imgVirusPackAtlas;
	private ITextureRegion imgVirusPackRegion;
	private BitmapTextureAtlas imgInfoBoxAtlas;
	private ITextureRegion imgInfoBoxRegion;
	private ITexture myFontTexture;
	private Text txtCoin;
	private Text txtAd;
	private Text txtVirus;

	cStatistic(Engine mEngine, Context pContext, MainActivity.cSceneManager pSceneManager) {
		super(mEngine, pContext, pSceneManager);
	    // Each construction of this scene replaces any earlier Monetize in the static field.
	    MainActivity.myMonetize = new Monetize(GameContext,GameSettings);
		// Order matters here because setContentOnScene uses the regions and mFont created by
		// loadTexture.
		loadTexture();
		setContentOnScene();
		setRahmen();
	}

	private void loadTexture() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		imgMoneytaizeAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 1024, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Splits the image into 4 columns by 2 rows, giving tile indices 0 to 7, and each tile
		// index is also its purchase index.
		imgMoneytaizeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(imgMoneytaizeAtlas,
				GameContext, "Monetaize/Monetaize.png", 0, 0, 4, 2);
		imgMoneytaizeAtlas.load();
		imgVirusPackAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		imgVirusPackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(imgVirusPackAtlas, GameContext,
				"Monetaize/VirusSet.png", 0, 0);
		imgVirusPackAtlas.load();
		imgInfoBoxAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		imgInfoBoxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(imgInfoBoxAtlas, GameContext,
				"Monetaize/infobox.png", 0, 0);
		imgInfoBoxAtlas.load();
		// Font glyphs are rendered into this 256x256 atlas at size 48, antialiased and white.
		myFontTexture = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);
		FontFactory.setAssetBasePath("font/");
		mFont = FontFactory
				.createFromAsset(AndEngine.getFontManager(), myFontTexture, GameContext.getAssets(), "visitor2.ttf", 48,
						true, Color.WHITE_ARGB_PACKED_INT);
		mFont.load();
	}

	private void setContentOnScene() {
		int pX = 170;
		int pY = 146;
		// Walks the grid row by row with index = i*4 + j, so i=1, j=0 gives index 4.
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				final int index = i * 4 + j;
				// Only indices 0 to 4 get a tile. Row one places 0 to 3 at x 170, 415, 660 and 905
				// with y 146, and row two places only index 4 at x 170, y 420. Indices 5 to 7 are
				// skipped and do not advance pX.
				if ((index <5)) {
					TiledSprite BlackBox = new TiledSprite(pX, pY, imgMoneytaizeRegion,
							AndEngine.getVertexBufferObjectManager()) {
						@Override
						public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
								float pTouchAreaLocalY) {
							// Acts only on release, so a press or drag does not start a purchase,
							// and returning true consumes the event.
							if (pSceneTouchEvent.isActionUp()) {
								// A null activity is only logged, and the purchase call below
								// still runs with it.
								if (mySceneManager.myActivity == null) {
									Debug.e("Activity = null");
								}
								MainActivity.myMonetize.launchPurchaseFlow(mySceneManager.myActivity, index);
								updateTextInfo();
								return true;
							}
							return false;
						}
					};
					BlackBox.setCurrentTileIndex(index);
					myScene.attachChild(BlackBox);
					myScene.registerTouchArea(BlackBox);
					pX += 245;
				}

			}
			// Resets x and moves down one 274-pixel row.
			pX = 170;
			pY += 274;
		}
		Sprite imgVirusPack = new Sprite(340, 400, imgVirusPackRegion, AndEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					if (mySceneManager.myActivity == null) {
						Debug.e("Activity = null");
					}
					// Uses purchase index 5, the index of the first grid slot that was skipped.
					MainActivity.myMonetize.launchPurchaseFlow(mySceneManager.myActivity, 5);
					updateTextInfo();
					return true;
				}
				return false;
			}
		};
		myScene.attachChild(imgVirusPack);
		myScene.registerTouchArea(imgVirusPack);
		Sprite infoBox = new Sprite(740, 400, imgInfoBoxRegion, AndEngine.getVertexBufferObjectManager());
		// Initial texts reserve the character buffer size for later updates
		txtCoin =new Text(20,20,mFont, "Coins: 123456789789456132", AndEngine.getVertexBufferObjectManager());
		txtAd =new Text(20,50,mFont, "AdFree: Buyed", AndEngine.getVertexBufferObjectManager());
		txtVirus =new Text(20,80,mFont, "Virus Pack: buyed", AndEngine.getVertexBufferObjectManager());
		// Must run after the three Text objects are created, since it overwrites their placeholder
		// strings.
		updateTextInfo();
		// As children of infoBox, the texts sit at offsets 20, 50 and 80 from the box at 740, 400.
		infoBox.attachChild(txtAd);
		infoBox.attachChild(txtCoin);
		infoBox.attachChild(txtVirus);
		myScene.attachChild(infoBox);
	}
    private void updateTextInfo(){
		// The coin string grows with the digit count and must fit the capacity reserved by its
		// placeholder.
		txtCoin.setText("Coins: "+GameSettings.getiMoney());
		// Ad-free state comes from a static flag on MainActivity, and virus pack state comes from
		// GameSettings.
		if (MainActivity.mAdFree){
			txtAd.setText("AdFree: buyed");
		} else {
			txtAd.setText("AdFree: ---");
		}
		if (GameSettings.isBonusBuy()){
			txtVirus.setText("Virus Pack: buyed");
		} else {
			txtVirus.setText("Virus Pack: ---");
		}

    }
}
