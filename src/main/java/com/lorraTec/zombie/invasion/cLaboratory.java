/*
 * Builds the laboratory screen, where the player spends coins to raise five saved skill levels and
 * switches a bonus on or off. The constructor loads textures and fonts first, then builds the
 * scene: a highlight bar, five touchable skill rows, an upgrade button, an info box and a pulsing
 * virus-pack sprite. Touching a row stores its ID in iUpgradeID and moves the highlight, and
 * releasing the upgrade button runs buyUpgrade for that ID. Each selection or purchase ends in
 * updateInfoText, which rereads GameSettings so coins, price and levels stay current. A level of
 * 20 stops further purchases and shows no price.
 */
package com.lorraTec.zombie.invasion;

import InfoPackage.Preisklasse;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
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
import org.andengine.opengl.texture.region.TextureRegion;

public class cLaboratory extends PcScene implements Preisklasse
{
	//---------------------------------------------------------------------------------------------
	ITextureRegion imgInfoBoxRegion;
	/**
	 * Atlas and region for the info box background, loaded in loadTexture and drawn by setInfoBox.
	 */
	BitmapTextureAtlas imgInfoBoxAtlas;
	/**
	 * Tiled region with 1 column and 3 rows, so the upgrade button has tile indices 0 to 2;
	 * touches are ignored while it shows index 2.
	 */
	ITiledTextureRegion btnUpgradeSkillRegion;
	BitmapTextureAtlas btnUpgradeSkillAtlas;

	private BitmapTextureAtlas imgVirusPackAtlas;
	private TextureRegion imgVirusPackRegion;
	/**
	 * Second sprite drawn under the touchable virus pack; only this one gets myModifier, so it
	 * pulses behind the static image.
	 */
	Sprite imgVirusPackAnimation;
	//---------------------------------------------------------------------------------------------
	private Text txtInfoText;
	private Text txtPrice;
	private Text txtMoney;
	/**
	 * Level labels, one per skill row, indexed 0 to 4 in the same order as upgrade IDs 1 to 5.
	 */
	private Text txtSkillHoehe[] = new Text[5];
	/**
	 * Selected upgrade ID, 1 to 5 after a row is touched; -1 means nothing is selected yet, which
	 * shows price 0 and makes buyUpgrade do nothing.
	 */
	private int iUpgradeID = -1;
	//---------------------------------------------------------------------------------------------
	private TiledSprite btnUpgrade;
	/**
	 * Static, so every cLaboratory shares one highlight bar and each new instance reassigns it.
	 */
	static Rectangle TextHighlighter;
	private Sprite InfoBox;
	//---------------------------------------------------------------------------------------------
	final LoopEntityModifier myModifier = new LoopEntityModifier(new ParallelEntityModifier(
			new ScaleModifier(0.5f, 0.8f, 1.0f), new AlphaModifier(0.5f, 1.0f, 0.0f)));

	//---------------------
	// Constructors
	//---------------------

	cLaboratory(Engine mEngine, Context pContext, MainActivity.cSceneManager pSceneManager) {
		// loadTexture must run before setContentOnScene because the sprites and texts built there
		// need the regions and the mFont and mFontCaption fonts.
		super(mEngine, pContext, pSceneManager);
		this.loadTexture();
		this.setContentOnScene();
	}

	//---------------------------------------------------------------------------------------------
	@Override
	public boolean canBuy(int Stufe) {
		// buyUpgrade passes the selected upgrade ID here, and a purchase only goes ahead when this
		// returns true.
		return Stufe < 20;
	}

	/**
	 * Sets the asset base path before each createFromAsset call, because the file names below are
	 * relative to gfx/; each atlas is loaded right after its region is placed at offset 0,0.
	 */
	private void loadTexture() {
		// Body
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		imgInfoBoxAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 1028, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		imgInfoBoxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(imgInfoBoxAtlas, GameContext, "InfoBoxLabor.png",0, 0);
		imgInfoBoxAtlas.load();
		//---------------------------------------------------------------------------------------------
		// Buttons
		btnUpgradeSkillAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		btnUpgradeSkillRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnUpgradeSkillAtlas, GameContext, "Buttons/ButtonUpgrade.png",0, 0, 1, 3);
		btnUpgradeSkillAtlas.load();

		// VirusPack
		imgVirusPackAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		imgVirusPackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(imgVirusPackAtlas, GameContext, "Monetaize/VirusSet.png",0, 0);
		imgVirusPackAtlas.load();
		//---------------------------------------------------------------------------------------------
		// Text
		ITexture myFontTexture = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture myFontCaptionTexture = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 256, TextureOptions.BILINEAR);

		FontFactory.setAssetBasePath("font/");
		// mFont is 48 px black for the info box texts; mFontCaption is 64 px green with a 2 px
		// black stroke for the skill rows.
		mFont = FontFactory.createFromAsset(AndEngine.getFontManager(), myFontTexture, GameContext.getAssets(), "visitor2.ttf",  48f, true,  Color.BLACK);
		mFontCaption = FontFactory.createStrokeFromAsset(AndEngine.getFontManager(), myFontCaptionTexture, GameContext.getAssets(), "visitor2.ttf", 64f, true, Color.GREEN, 2, Color.BLACK, false);

		mFont.load();
		mFontCaption.load();
	}

	//---------------------------------------------------------------------------------------------
	private void setContentOnScene() {
		// Attached before the skill rows so it is drawn behind them; it starts at 0,0 until a row
		// is touched.
		TextHighlighter=new Rectangle(0,0,470,50, AndEngine.getVertexBufferObjectManager());
		TextHighlighter.setColor(0.376f,0.745f,1f);
		myScene.attachChild(TextHighlighter);

		btnUpgrade = new TiledSprite(665, 574, btnUpgradeSkillRegion, AndEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean touchHandled = false;
				// Touches count only while the button is not on tile 2 and GateBewegung is false;
				// down shows tile 1, outside or up returns to tile 0, and only the up event buys.
				if ((btnUpgrade.getCurrentTileIndex() < 2)&&(!GateBewegung)) {
					if (pSceneTouchEvent.isActionDown()) {
						cLaboratory.this.changeButton(this, 1);
						touchHandled = true;
					}
					else if (pSceneTouchEvent.isActionOutside()) {
						cLaboratory.this.changeButton(this, 0);
						touchHandled = true;
					}
					else if (pSceneTouchEvent.isActionUp()) {
						cLaboratory.this.changeButton(this, 0);
						cLaboratory.this.buyUpgrade();
						touchHandled = true;
					}
				}
				return touchHandled;
			}
		};
		myScene.attachChild(btnUpgrade);
		myScene.registerTouchArea(btnUpgrade);

		// setTextOnScene must come before setInfoBox, because setInfoBox ends in updateInfoText,
		// which writes to txtSkillHoehe and would find null entries otherwise.
		this.setVirusPack();
		this.setTextOnScene();
		this.setInfoBox();

		this.setTrenner();
		this.setRahmen();

		// Animation starten bzw. Animation anschalten
		startVirusPackAnimation(GameSettings.isBonusEnable());
	}

	//---------------------------------------------------------------------------------------------
	private void setInfoBox() {
		InfoBox = new Sprite(160, 146, imgInfoBoxRegion, AndEngine.getVertexBufferObjectManager());
		myScene.attachChild(InfoBox);
		setTextOnInfoBox();
	}

	//---------------------------------------------------------------------------------------------
	private void setVirusPack() {
		// Both sprites share the region and position 182,420; the animated one is attached first,
		// so it lies underneath, and only the static one is registered for touches.
		imgVirusPackAnimation=new Sprite(182,420, imgVirusPackRegion, AndEngine.getVertexBufferObjectManager());
		imgVirusPackAnimation.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		Sprite imgVirusPack=new Sprite(182,420, imgVirusPackRegion, AndEngine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				boolean touchHandled=false;
				// Uses the same guard as the upgrade button, so the virus pack cannot be toggled
				// while that button is on tile 2 or GateBewegung is true.
				if ((btnUpgrade.getCurrentTileIndex()<2)&&(!GateBewegung)) {
					if (pSceneTouchEvent.isActionDown()) {
						clickOnVirusPack();
						touchHandled=true;
					}
				}
				return touchHandled;
			}
		};
		imgVirusPack.setScale(0.8f);
		// The 0.8 scale matches the value startVirusPackAnimation restores when it stops, so a
		// stopped pulse lines up with the static sprite.
		imgVirusPackAnimation.setScale(0.8f);
		myScene.attachChild(imgVirusPackAnimation);
		myScene.attachChild(imgVirusPack);
		myScene.registerTouchArea(imgVirusPack);
	}
	
	//---------------------------------------------------------------------------------------------
	private void setTrenner() {
		// A vertical red line at x 639 splits the screen, and a horizontal one at y 564 sits just
		// above the upgrade button at y 574.
		Rectangle Trenner = new Rectangle(639,136,2,528, AndEngine.getVertexBufferObjectManager());
		Trenner.setColor(1,0,0);
		Rectangle Trenner2 = new Rectangle(650,564,470,3, AndEngine.getVertexBufferObjectManager());
		Trenner2.setColor(1,0,0);

		myScene.attachChild(Trenner);
		myScene.attachChild(Trenner2);
	}

	//---------------------------------------------------------------------------------------------
	private void setTextOnInfoBox() {
		// Text reserves space for as many characters as its first string, so these long
		// placeholder strings set the largest money, price and description texts that setText can
		// show later.
		txtMoney = new Text(20, 20, mFont, "bleiblablubsasableiblablubsasableiblablubsasa", AndEngine.getVertexBufferObjectManager());
		txtPrice = new Text(20, 65, mFont, "1234567890", AndEngine.getVertexBufferObjectManager());
		Rectangle Trenner = new Rectangle(20,55,430,3, AndEngine.getVertexBufferObjectManager());
		Trenner.setColor(0,0,0);
		txtInfoText = new Text(20, 110, mFont, "Info Text: hdslgfadjfskdabflkbdsajkfbkjeahfdshfjkldxfbyvxfgybvjkxb fcdhsayvfhyx,bddasjklvyfcxhcsvycvykschjkjaychvykvx", AndEngine.getVertexBufferObjectManager());

		txtMoney.setText("Coins: "+ GameSettings.getiMoney());
		txtInfoText.setText("");
		
		InfoBox.attachChild(Trenner);
		InfoBox.attachChild(txtMoney);
		InfoBox.attachChild(txtPrice);
		InfoBox.attachChild(txtInfoText);
		
		updateInfoText();
	}

	//---------------------------------------------------------------------------------------------
	public void updateInfoText() {
		// Rereads every value from GameSettings instead of caching it, so it can be called after
		// any purchase or selection.
		txtMoney.setText("Coins: "+ GameSettings.getiMoney());
		if (iUpgradeID> -1) {
			switch (iUpgradeID) {
				case 1:
					//Lebenslänge
					if (GameSettings.getiLifespan() < 20) {
						// The price list is indexed by the current level: at level 5 the price
						// shown is iPreisliste[5], the cost of going to level 6.
						txtPrice.setText("Price: "+iPreisliste[GameSettings.getiLifespan()]);
					} else {
						txtPrice.setText("Price: -");
					}
					// sDescription is zero-based, so upgrade ID 1 reads index 0; the leading
					// newline puts the description one line below the top of the text.
					txtInfoText.setText("\n" + sDescription[iUpgradeID - 1]);
					break;
				case 2:
					//Geschwindigkeit
					if (GameSettings.getiSpeed() < 20) {
						txtPrice.setText("Price: "+iPreisliste[GameSettings.getiSpeed()]);
					} else {
						txtPrice.setText("Price: -");
					}
					txtInfoText.setText("\n" + sDescription[iUpgradeID - 1]);
					break;
				case 3:
					//Angriff
					if (GameSettings.getiAttack() < 20) {
						txtPrice.setText("Price: "+iPreisliste[GameSettings.getiAttack()]);
					} else {
						txtPrice.setText("Price: -");
					}
					txtInfoText.setText("\n" + sDescription[iUpgradeID - 1]);
					break;
				case 4:
					//Verteidigung
					if (GameSettings.getiDefense() < 20) {
						txtPrice.setText("Price: "+iPreisliste[GameSettings.getiDefense()]);
					} else {
						txtPrice.setText("Price: -");
					}
					txtInfoText.setText("\n" + sDescription[iUpgradeID - 1]);
					break;
				case 5:
					//InfektionsRate
					if (GameSettings.getiInfectionRate() < 20) {
						txtPrice.setText("Price: "+iPreisliste[GameSettings.getiInfectionRate()]);
					} else {
						txtPrice.setText("Price: -");
					}
					txtInfoText.setText("\n" + sDescription[iUpgradeID - 1]);
					break;
			}
		} else {
			txtPrice.setText("Price: 0");
		}

		// Aktualisierung der Hoehenanzeigen
		txtSkillHoehe[0].setText(":" + GameSettings.getiLifespan());
		// Same five updates as at the end of setTextOnScene, repeated here so the levels change
		// right after a purchase.
		txtSkillHoehe[1].setText(":" + GameSettings.getiSpeed());
		txtSkillHoehe[2].setText(":" + GameSettings.getiAttack());
		txtSkillHoehe[3].setText(":" + GameSettings.getiDefense());
		txtSkillHoehe[4].setText(":" + GameSettings.getiInfectionRate());
	}
	
	//---------------------------------------------------------------------------------------------		
	private void setTextOnScene() {
		// Rows start at y 140 and step 50, giving 140, 190, 240, 290 and 340 for IDs 1 to 5; each
		// row has a name text at x 661 and a level text at x 1030.
		final Text[] TextInfo = new Text[5];
		String[] sAttribute = {"Lifespan          ", "Speed            ",
				"Attack            ", "Defense          ", "Infection %       "};
		
		int hoehe = 140;

		for (int i = 0; i < TextInfo.length; i++) {
			// ID is final and copied per pass, so each anonymous Text keeps its own row number
			// instead of the loop counter.
			final int ID = i + 1;
			TextInfo[i] = new Text(661, hoehe, mFontCaption, sAttribute[i], AndEngine.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					boolean touchHandled=false;
					if (pSceneTouchEvent.isActionUp()) {
						iUpgradeID=ID;
						// Moves the bar to the touched row, 2.5 px above it: for ID 3 the row is
						// at y 240, so the bar goes to 650,237.5, and its width of 470 matches the
						// red line at x 650.
						TextHighlighter.setPosition(650,TextInfo[ID-1].getY()-2.5f);
						mySceneManager.MediaPlayer.playButtonSound(1);
						updateInfoText();
						touchHandled=true;
					}
					return touchHandled;
				}
			};
			
			// The ":00" placeholder reserves three characters, which is enough for ":20", the
			// largest level shown.
			txtSkillHoehe[i] = new Text(1030, hoehe, mFontCaption, ":00", AndEngine.getVertexBufferObjectManager()){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					boolean touchHandled=false;
					if (pSceneTouchEvent.isActionUp()) {
						iUpgradeID=ID;
						TextHighlighter.setPosition(650,TextInfo[ID-1].getY()-2.5f);
						mySceneManager.MediaPlayer.playButtonSound(1);
						updateInfoText();
						touchHandled=true;
					}
					return touchHandled;
				}
			};

			// hoehe is raised before the texts are attached, but both were already built with the
			// old value, so this only affects the next row.
			hoehe+= 50;
			myScene.attachChild(TextInfo[i]);
			myScene.registerTouchArea(TextInfo[i]);
			myScene.attachChild(txtSkillHoehe[i]);
			myScene.registerTouchArea(txtSkillHoehe[i]);
		}

		txtSkillHoehe[0].setText(":" + GameSettings.getiLifespan());
		txtSkillHoehe[1].setText(":" + GameSettings.getiSpeed());
		txtSkillHoehe[2].setText(":" + GameSettings.getiAttack());
		txtSkillHoehe[3].setText(":" + GameSettings.getiDefense());
		txtSkillHoehe[4].setText(":" + GameSettings.getiInfectionRate());
	}
	
	//---------------------------------------------------------------------------------------------			
	private void buyUpgrade() {
		// The level is read first so the price can be checked against the current coins before
		// anything changes.
		if (iUpgradeID!=-1) {
			int aktuelleUpgradeStufe;
			switch (iUpgradeID) {
				case 1:
					//Lebenslänge
					aktuelleUpgradeStufe = GameSettings.getiLifespan();
					break;
				case 2:
					//Geschwindigkeit
					aktuelleUpgradeStufe = GameSettings.getiSpeed();
					break;
				case 3:
					//Angriff
					aktuelleUpgradeStufe = GameSettings.getiAttack();
					break;
				case 4:
					//Verteidigung
					aktuelleUpgradeStufe = GameSettings.getiDefense();
					break;
				case 5:
					//InfektionsRate
					aktuelleUpgradeStufe = GameSettings.getiInfectionRate();
					break;
				default:
					aktuelleUpgradeStufe = -1;
					break;

			}

			// The level must be below 20 and its price no more than the coins; for example, at
			// level 4 with iPreisliste[4] at 300 and 1000 coins the buy goes ahead.
			if ((aktuelleUpgradeStufe<20) && (iPreisliste[aktuelleUpgradeStufe] <= GameSettings.getiMoney())) {
				if (iUpgradeID > -1) {
					if (canBuy(iUpgradeID)) {
						switch (iUpgradeID) {
							case 1:
								//Lebenslänge
								GameSettings.saveGameSetting("iLifeSpan", GameSettings.getiLifespan() + 1);
								GameSettings.setiLifespan(GameSettings.loadGameSetting("iLifeSpan"));
								break;
							case 2:
								//Geschwindigkeit
								GameSettings.saveGameSetting("iSpeed", GameSettings.getiSpeed() + 1);
								GameSettings.setiSpeed(GameSettings.loadGameSetting("iSpeed"));
								break;
							case 3:
								//Angriff
								GameSettings.saveGameSetting("iAttack", GameSettings.getiAttack() + 1);
								GameSettings.setiAttack(GameSettings.loadGameSetting("iAttack"));
								break;
							case 4:
								//Verteidigung
								GameSettings.saveGameSetting("iDefense", GameSettings.getiDefense() + 1);
								GameSettings.setiDefense(GameSettings.loadGameSetting("iDefense"));
								break;
							case 5:
								//InfektionsRate
								GameSettings.saveGameSetting("iInfectionRate", GameSettings.getiInfectionRate() + 1);
								GameSettings.setiInfectionRate(GameSettings.loadGameSetting("iInfectionRate"));
								break;
						}
						// Ton abspielen und Preis abziehen
						mySceneManager.MediaPlayer.playPaySound();
						// The price is taken from the level read before the increase; in the
						// example above the level becomes 5 and coins drop from 1000 to 700, which
						// is then saved.
						GameSettings.setiMoney(GameSettings.getiMoney() - iPreisliste[aktuelleUpgradeStufe]);
						GameSettings.saveGameSetting("iMoney", GameSettings.getiMoney());

						updateInfoText();
					}
				}
			}
		}
	}

	//---------------------------------------------------------------------------------------------
	private void clickOnVirusPack() {
		// Entscheiden ob der Nutzer den Bonus bereits gekauft hat
		if (!GameSettings.isBonusBuy()) {
			// Dem User eine Nachricht anzeigen, dass der Bonus noch nicht gekauft wurde
			mySceneManager.openMsgBox(1);
		} else {
			// check ob der User den Bonus angeschaltet hat
			if (GameSettings.isBonusEnable()) {
				// Den Bonus ausschalten
				GameSettings.saveGameSetting("BonusEnable", false);
				// Without a bought bonus only message box 1 opens; otherwise the stored flag and
				// the in-memory flag are both flipped, and the animation follows the new state.
				GameSettings.setBonusEnable(false);

				// Animation anhalten
				startVirusPackAnimation(false);
			} else {
				// Bonus Anschalten
				GameSettings.saveGameSetting("BonusEnable", true);
				GameSettings.setBonusEnable(true);

				// Animation starten
				startVirusPackAnimation(true);
			}
		}
	}

	//---------------------------------------------------------------------------------------------
	private void startVirusPackAnimation(boolean pStart) {
		// Registers and unregisters the same shared myModifier, which loops a 0.5 s scale from 0.8
		// to 1.0 together with a fade from full to zero alpha.
		if (pStart) {
			imgVirusPackAnimation.registerEntityModifier(myModifier);
		} else {
			imgVirusPackAnimation.unregisterEntityModifier(myModifier);
			// After stopping, scale and alpha are put back, and the modifier is reset so the next
			// start begins its pulse from the first frame.
			imgVirusPackAnimation.setScale(0.8f);
			imgVirusPackAnimation.setAlpha(1f);
			myModifier.reset();
		}
	}
}
