/*
 * Builds a screen scene: the constructor loads a background image and a two-column exit-button
 * strip, then sets a blue background colour. setRahmen must run after construction because it
 * reads those regions. It attaches the background with the exit button as its child. GateOeffnen
 * drives two gate sprites from the parent class apart and uses the shared GateBewegung flag to
 * block exit releases while the gate moves.
 */
package com.lorraTec.zombie.invasion;

import android.content.Context;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.ease.EaseLinear;

public class PcScene extends MyScene {
	BitmapTextureAtlas BackgroundAtlas;
	ITextureRegion BackgroundRegion;
	
	BitmapTextureAtlas btnExitAtlas;
	ITiledTextureRegion btnExitRegion;
	
	
	PcScene(final Engine pEngine, final Context pContext, final MainActivity.cSceneManager pSceneManager) {
		super(pEngine, pContext, pSceneManager);
		
		loadTexture();
		
		//Szene Background
		myScene.setBackground(new Background(0.0f, 0.705f, 1.0f));
	}

	private void loadTexture() {
		// PC Background laden
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The background goes in at the atlas origin, and the atlas is loaded right away so the
		// region is ready when setRahmen builds its sprite.
		BackgroundAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 2048, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		BackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BackgroundAtlas, GameContext,
				"Background/PCHintergrund.png", 0, 0);
		BackgroundAtlas.load();

		// Exit Button laden
		btnExitAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 512, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Splitting into 2 columns and 1 row gives two frames of equal width; the handler below
		// passes 1 on press and 0 otherwise.
		btnExitRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnExitAtlas, GameContext,
				"Buttons/ExitPc.jpg", 0, 0, 2, 1);
		btnExitAtlas.load();
	}
	
	@Override
	public void GateOeffnen(){
		// The flag is set before either modifier starts, and only the lower gate's finish clears
		// it; both last 0.6 s, so they end together.
		GateBewegung = true;
		//Gate hoch fahren
		GateMoveOben = new MoveModifier(0.6f, 0, 0, myCamera.getHeight() / 2 - 400, -400, EaseLinear.getInstance());
		//Gate runter fahren & Modus nicht mehr zu sperren
		GateMoveUnten = new MoveModifier(0.6f, 0, 0, myCamera.getHeight() / 2, myCamera.getHeight(), EaseLinear.getInstance()) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				GateBewegung = false;
			}
		};
		GateOben.registerEntityModifier(GateMoveOben);
		GateUnten.registerEntityModifier(GateMoveUnten);
	}
	
	public void setRahmen() {
		Sprite Rahmen = new Sprite(0, 0, BackgroundRegion, AndEngine.getVertexBufferObjectManager());
		

			// The position is relative to Rahmen because the button is attached as its child: x
			// 1033, y 700.
			TiledSprite Exit = new TiledSprite(1113-80, 800 - 100, btnExitRegion, AndEngine.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
						final float pTouchAreaLocalY) {
					//Exit Button ist gedrückt
					if (pSceneTouchEvent.isActionDown()) {
						changeButton(this, 1);
						return true;
					} else if (pSceneTouchEvent.isActionOutside()) {
						changeButton(this, 0);
						return true;
					} else if (pSceneTouchEvent.isActionCancel()) {
						changeButton(this, 0);
						return true;
					} else if (pSceneTouchEvent.isActionUp() && !GateBewegung) {
						changeButton(this, 0);
						mySceneManager.MediaPlayer.playButtonSound(0); // Klick Sound abspielen
						GateClose(2); //Gate schließen
						return true;
					}
					return false;
				}
			};
		Rahmen.attachChild(Exit);
		myScene.attachChild(Rahmen);
		// Without this registration, the scene would never call onAreaTouched for the button.
		myScene.registerTouchArea(Exit);
	}
}
