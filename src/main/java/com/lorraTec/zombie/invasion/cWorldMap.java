/*
 * Builds and drives the world-map scene: it loads every texture, parses the world XML into Länder,
 * places the continent and city sprites, and builds the info panel with its buttons. The
 * constructor's order matters: FillContinent must fill Länder, and loadTexture must fill
 * imgContinents, before setContinents and fillInfoBox read them. The arrow buttons page through
 * continents while isInvadeCity is false and through the current continent's cities while it is
 * true. The Invade button enters city mode and then calls GateClose(6). The flags
 * isContinentMovin, MenuBewegung and GateBewegung keep touches from starting a second move while
 * an animation or gate is running.
 */
package com.lorraTec.zombie.invasion;

import InfoPackage.WorldContentHandler;

import android.content.Context;
import android.graphics.Color;

import com.lorraTec.zombie.invasion.Characters.MyCharBase;
import com.lorraTec.zombie.invasion.World.cCityData;
import com.heyzap.sdk.HeyzapLib;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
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
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseLinear;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class cWorldMap extends MyScene{
	/**
	 * Each atlas/region pair is created and loaded in loadTexture. A tiled region splits its image
	 * into columns by rows, and changeButton or setCurrentTileIndex selects a tile by index.
	 */
	BitmapTextureAtlas myBackgroundWindowAtlas;
	ITextureRegion myBackgroundWindowRegion;
	BitmapTextureAtlas btnSlideMenuItemsAtlas;
	ITiledTextureRegion btnSlideMenuItemsRegion;
	BitmapTextureAtlas stInfoBoxAtlas;
	ITextureRegion stInfoBoxRegion;
	BitmapTextureAtlas btnChangeContiAtlas;
	ITiledTextureRegion btnChangeContiRegion;
	BitmapTextureAtlas btnInvadeAtlas;
	ITiledTextureRegion btnInvadeRegion;
	BitmapTextureAtlas btnBackAtlas;
	ITiledTextureRegion btnBackRegion;
	BitmapTextureAtlas imgSchlossAtlas;
	ITextureRegion imgSchlossRegion;
	BitmapTextureAtlas bStartSceneAtlas;
	ITextureRegion bStartSceneRegion;
	BitmapTextureAtlas imgCityAtlas;
	ITiledTextureRegion imgCityRegion;
	private BitmapTextureAtlas imgSoundOnOffAtlas;
	private ITiledTextureRegion imgSoundOnOffRegion;
	private BitmapTextureAtlas imgZombieAtlas;
	protected ITiledTextureRegion imgZombieRegion;
	
	
	/**
	 * setContinents, setSpinningPeople and updateSpinningChar loop over this count with
	 * Länder.get(i), so Länder must hold at least six continents or get throws
	 * IndexOutOfBoundsException.
	 */
	private final int iContinentTotal = 6;
	/**
	 * Slot i holds the region from "Continents/i.png" and becomes the sprite of Länder entry i, so
	 * asset numbering must match the XML order.
	 */
	ITextureRegion[]  imgContinents = new ITextureRegion[iContinentTotal];
	
	private TiledSprite btnBack;
	private Sprite InfoBox;
	
	private Text txtContinentName;
	private Text txtMoney;
	private Text txtDay;
	private Text txtTowns;
	private Text txtDestroyedTowns;
	private Text txtCityToUnlock;
	private Text txtCityToUnlockCity;
	private Text txtCityName;
	private Text txtCityPopulation;
	
	private Sprite imgSchloss;
	
	/**
	 * MenuBewegung is true from the start of the slide-in until its last modifier finishes, and it
	 * blocks the MenuSlider touch during that time.
	 */
	boolean MenuBewegung = false;
	boolean MenuInOrOut = false;
	/**
	 * isInvadeCity switches the arrows, the Invade button and UpdateCityInfo between continent
	 * mode and city mode. isContinentMovin stays true while a continent swap animates, and the
	 * arrows ignore touches until it clears.
	 */
	private boolean isInvadeCity = false;
	private boolean isContinentMovin = false;
		
	private TiledSprite imgCity;
	
	/**
	 * Each continent owns a block of 11 slots, and town j of continent i sits in slot i*11+j. For
	 * example, continent 2, town 4 uses slot 26.
	 */
	private MyCharBase[] mSpiningChar = new MyCharBase[56];
	
	/**
	 * The call order is required: setContinents needs both the textures and Länder, and
	 * setContentOnScene's fillInfoBox reads Länder.get(iContinentDisplay).
	 */
	cWorldMap(Engine mEngine, Context pContext, MainActivity.cSceneManager mSceneManager){	
		super(mEngine, pContext,mSceneManager);
		loadTexture();
		FillContinent();
		setContinents();
		setContentOnScene();
		
	}
	
	private void loadTexture() 
	{
		// The base path is global to the factory, so every asset path below is relative to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Each atlas must be at least as large as the image placed at 0,0 in it. load() hands the
		// atlas to the texture manager so the region can be drawn.
		myBackgroundWindowAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 1024, 1024, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		myBackgroundWindowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(myBackgroundWindowAtlas, GameContext, "Background/WorldWindow.png", 0, 0);
		myBackgroundWindowAtlas.load();
		
		btnSlideMenuItemsAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		// Splitting into 2x2 gives four tiles: the slide items use tiles 0 to 2 and MenuSlider
		// uses tile 3.
		btnSlideMenuItemsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnSlideMenuItemsAtlas, GameContext, "Buttons/MenuSlideItems.png",0, 0,2,2);
		btnSlideMenuItemsAtlas.load();
		
		stInfoBoxAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 512, 1024, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		stInfoBoxRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(stInfoBoxAtlas, GameContext, "InfoBox.png", 0, 0);
		stInfoBoxAtlas.load();
		
		btnChangeContiAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 128, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		btnChangeContiRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnChangeContiAtlas, GameContext, "Buttons/ButtonArrow.png", 0, 0,2,1);
		btnChangeContiAtlas.load();
		
		btnInvadeAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 512, 256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		btnInvadeRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnInvadeAtlas, GameContext, "Buttons/ButtonInvade.png", 0, 0,1,2);
		btnInvadeAtlas.load();

		btnBackAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 128, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		btnBackRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnBackAtlas, GameContext, "Buttons/ButtonBack.png", 0, 0,2,1);
		btnBackAtlas.load();
		
		imgSchlossAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 256, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		imgSchlossRegion= BitmapTextureAtlasTextureRegionFactory.createFromAsset(imgSchlossAtlas, GameContext, "Schloss.png", 0, 0);
		imgSchlossAtlas.load();
		
		imgZombieAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		// 4 columns by 9 rows gives 36 frames.
		imgZombieRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(imgZombieAtlas, GameContext, "People/Zombie1.png", 0, 0,4,9);
		imgZombieAtlas.load();

		imgSoundOnOffAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 128, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		imgSoundOnOffRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(imgSoundOnOffAtlas, GameContext, "Buttons/SoundOnOff.png", 0, 0,2,1);
		imgSoundOnOffAtlas.load();
		// continent images
		for(int i = 0;i<iContinentTotal;i++){
			// Each continent gets its own 512x1024 atlas. Only the region is kept in
			// imgContinents; the atlas object is not stored.
			BitmapTextureAtlas tmpTextureAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 512, 1024, TextureOptions.NEAREST_PREMULTIPLYALPHA);
			imgContinents[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(tmpTextureAtlas, GameContext, "Continents/"+i+".png", 0, 0);
			tmpTextureAtlas.load(); 
		}
		
		imgCityAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 2048,1024, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		// 6 by 3 gives 18 tiles. UpdateCityInfo shows getiCityImage() for an intact city and the
		// next index for a destroyed one, so every intact frame needs its destroyed frame right
		// after it.
		imgCityRegion= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(imgCityAtlas, GameContext, "Continents/City.png", 0, 0,6,3);
		imgCityAtlas.load();	
	}

	private void setContentOnScene() {
		myScene.setBackground(new Background(0,0.705f, 1.00f));
		// These grey bars cover x 818 to 1280 and x 0 to 10. They are attached before the window
		// sprite, and AndEngine draws children in attach order, so the window is drawn over them.
		Rectangle rect =new Rectangle(818, 0, 462, 800, AndEngine.getVertexBufferObjectManager());
		rect.setColor(0.6f, 0.6f, 0.6f);
		Rectangle rect2 =new Rectangle(0, 0, 10, 800, AndEngine.getVertexBufferObjectManager());
		rect2.setColor(0.6f, 0.6f, 0.6f);
		myScene.attachChild(rect2);
		myScene.attachChild(rect);
		
		// The city starts at y -400, above the visible area. setCityToInvade slides it in to y
		// 250.
		imgCity = new TiledSprite(0,-400,imgCityRegion,AndEngine.getVertexBufferObjectManager());
		
		// The city pulses forever, scaling from 1 to 1.4 in one second and back in one second.
		LoopEntityModifier CityModifier = new LoopEntityModifier(new SequenceEntityModifier(
		  new ScaleModifier(1, 1, 1.4f,EaseLinear.getInstance()),
		  new ScaleModifier(1,1.4f,1,EaseLinear.getInstance())
		 ));
		imgCity.registerEntityModifier(CityModifier);

		
		myScene.attachChild(new Sprite(10,0,myBackgroundWindowRegion, AndEngine.getVertexBufferObjectManager()));
		imgSchloss= new Sprite(75,45,imgSchlossRegion,AndEngine.getVertexBufferObjectManager());
		// As a child of imgCity, the castle moves and scales with the city. UpdateCityInfo only
		// toggles its visibility.
		imgCity.attachChild(imgSchloss);

		// The city is attached after the window sprite, so it is drawn on top of it.
		myScene.attachChild(imgCity);
		createButtons();
		fillInfoBox(InfoBox);
	}

	public void createButtons(){
		createMenuSlider();
		// This arrow moves forward. Touch-down shows the pressed tile 1. Touch-up advances the
		// continent index in continent mode, or the city index in city mode, while the index is
		// below the last one. At the end of the range, the up event only resets the tile and
		// returns false. For example, with six continents and iContinentDisplay 5, the check 5 < 5
		// fails and nothing moves.
		TiledSprite changeLeft = new TiledSprite(129, 250, btnChangeContiRegion, AndEngine.getVertexBufferObjectManager())
		{
			@Override     
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if(!GateBewegung && !isContinentMovin ){	
					if (pSceneTouchEvent.isActionDown()){
						changeButton(this, 1);
						return true;
					}else if(pSceneTouchEvent.isActionUp() && iContinentDisplay < Länder.size()-1 && !isInvadeCity){
						iContinentDisplay++;
						moveInContinent(true);
						UpdateContinentInfo();
						changeButton(this, 0);
						// Sound 1 marks a continent change; a city change below plays sound 0.
						mySceneManager.MediaPlayer.playButtonSound(1);
						return true;
					}else if(pSceneTouchEvent.isActionUp() && iCityDisplay < Länder.get(iContinentDisplay).getCityData().size()-1 && isInvadeCity ){
						iCityDisplay++;
						UpdateCityInfo();
						changeButton(this, 0);
						mySceneManager.MediaPlayer.playButtonSound(0);
						return true;
					}else{
						changeButton(this, 0);
					}
				}				
			return false;
			}
		};	
			
		// This arrow mirrors the one above and lowers the index. It stops at 0 in both modes.
		TiledSprite changeRight = new TiledSprite(129, 450, btnChangeContiRegion, AndEngine.getVertexBufferObjectManager())
		{
			@Override     
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if(!GateBewegung && !isContinentMovin ){
					if (pSceneTouchEvent.isActionDown()){
						changeButton(this, 1);
						return true;
					}else if(pSceneTouchEvent.isActionUp() && iContinentDisplay > 0 && !isInvadeCity){
						iContinentDisplay--;
						moveInContinent(false);
						UpdateContinentInfo();
						changeButton(this, 0);
						mySceneManager.MediaPlayer.playButtonSound(1);
						return true;
					}else if(pSceneTouchEvent.isActionUp() && iCityDisplay > 0 && isInvadeCity ){
						iCityDisplay--;
						UpdateCityInfo();
						changeButton(this, 0);
						mySceneManager.MediaPlayer.playButtonSound(0);
						return true;
					}else{
						changeButton(this, 0);
					}
				}
			return false;
			}
		};
		// The flip makes the shared arrow image point the other way.
		changeRight.setFlippedVertical(true);
		myScene.attachChild(changeRight);
		myScene.attachChild(changeLeft);

		// Without registerTouchArea, onAreaTouched would never be called for these sprites.
		myScene.registerTouchArea(changeRight);
		myScene.registerTouchArea(changeLeft);
		
	}

	private void createMenuSlider() {
		// The three items start at x 1400, off the right edge, and MoveSliderIn slides them in.
		// ButtonID is i+3: item 0 (ID 3) toggles mute, and items 1 and 2 call GateClose(4) and
		// GateClose(5).
		final TiledSprite SlideMenuItems[] = new TiledSprite[3];
		final TiledSprite sSoundOnOff = new TiledSprite(0, 0, imgSoundOnOffRegion, AndEngine.getVertexBufferObjectManager()); 
		// The sound icon's first tile follows the current mute state: 1 when muted, 0 otherwise.
		if(mySceneManager.MediaPlayer.isMuted()){
			changeButton(sSoundOnOff, 1);
		}else{
			changeButton(sSoundOnOff, 0);
		}
		
		for(int i = 0;i<SlideMenuItems.length;i++){
			final int ButtonID = i+3;
			SlideMenuItems[i] = new TiledSprite(1400, 651, btnSlideMenuItemsRegion, AndEngine.getVertexBufferObjectManager())
			{
				@Override     
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
					if (pSceneTouchEvent.isActionUp()  && !GateBewegung){
						if(ButtonID == 3){
							// muteAll is called first, and isMuted is read afterwards so the icon
							// shows the state after the toggle.
							mySceneManager.MediaPlayer.muteAll();
							if(mySceneManager.MediaPlayer.isMuted()){
									changeButton(sSoundOnOff, 1);
							}else{
								changeButton(sSoundOnOff, 0);
							}
						}else{
							GateClose(ButtonID);
							mySceneManager.MediaPlayer.playButtonSound(0);
						}
					return true;
					}
				return false;
				}
			};
			// Tile i gives each of the three items its own image from the 2x2 sheet.
			SlideMenuItems[i].setCurrentTileIndex(i);
			myScene.registerTouchArea(SlideMenuItems[i]);
			myScene.attachChild(SlideMenuItems[i]);
		}
    	
		// As a child of item 0, the sound icon slides in with that item.
		SlideMenuItems[0].attachChild(sSoundOnOff);
		// MenuSlider sits still at x 1164 and uses tile 3. Its touch-up calls HeyzapLib.checkin
		// only when the slide-in is not running.
		final TiledSprite MenuSlider = new TiledSprite(1164, 651, btnSlideMenuItemsRegion, AndEngine.getVertexBufferObjectManager())
		{
			@Override     
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				if (pSceneTouchEvent.isActionUp() && MenuBewegung==false){
					HeyzapLib.checkin(GameContext);
					return true;
				}
			return false;
			}
		};
		MenuSlider.setCurrentTileIndex(3);
		
		myScene.attachChild(MenuSlider);
		myScene.registerTouchArea(MenuSlider);
		
    	// The slide starts only after all items are attached and registered.
    	MoveSliderIn(SlideMenuItems);
	}
	
	private void MoveSliderIn(TiledSprite[] pTiled){
		MenuBewegung = true;
		
		// All three moves start from item 0's x, which is 1400 for every item. They end 126 pixels
		// apart, at 1038, 912 and 786.
		pTiled[0].registerEntityModifier(new MoveModifier(1,pTiled[0].getX(),1038,651,651, EaseElasticOut.getInstance()));
		pTiled[1].registerEntityModifier(new MoveModifier(1,pTiled[0].getX(),912,651,651, EaseElasticOut.getInstance()));
		// All three moves last one second, so only the last one needs a finish hook to clear
		// MenuBewegung.
		pTiled[2].registerEntityModifier(new MoveModifier(1,pTiled[0].getX(),786,651,651, EaseElasticOut.getInstance()){

				@Override                                                           
				protected void onModifierFinished(final IEntity pItem) {                                                   
					MenuBewegung=false;
					MenuInOrOut = true;
				}
				});
	}
	
	/**
	 * Parses worldData.xml with a namespace-aware SAX reader into a WorldContentHandler and takes
	 * its result as Länder. If parsing throws, the exception is only logged and Länder is not
	 * assigned from the handler, yet both loops below still run.
	 */
	private  void FillContinent(){
		try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
            WorldContentHandler dataHandler = new WorldContentHandler();
            xr.setContentHandler(dataHandler);
            // try-with-resources closes the asset stream even when parse throws.
            try (InputStream worldData = GameContext.getAssets().open("WorldData/worldData.xml")) {
                xr.parse(new InputSource(worldData));
            }
            Länder = dataHandler.getData();
       
          
        } catch (final ParserConfigurationException pce) {
        	Debug.e("SAX XML", "sax parse error", pce);
        } catch (final SAXException se) {
        	Debug.e("SAX XML", "sax error", se);
        } catch (final IOException ioe) {
        	Debug.e("SAX XML", "sax parse io error", ioe);
        }
		
		// Saved destroyed-town state is loaded for every continent before any validInfo call runs
		// in the second loop.
		for(int i = 0;i<Länder.size();i++){
			GameSettings.loadDestroyedTowns(Länder.get(i).getCityData(), GameSettings);
		}
		
		for(int i = 0;i<Länder.size();i++){
			Länder.get(i).validInfo();
		}
	}
	
	/**
	 * For every town of every continent, detaches the old spinner from its continent sprite if the
	 * slot holds one, then puts a new animated citizen at the city's position. Continent 5 draws
	 * from the special citizen textures. Since slots are i*11+j, a continent's slots stay clear of
	 * the next continent's only while it has at most 11 towns.
	 */
	public void setSpinningPeople(){
		for(int i=0;i<iContinentTotal;i++){
			for(int j =0;j<Länder.get(i).getiTownsAll();j++){
				if(mSpiningChar[i*11+j]!=null) Länder.get(i).getSprite().detachChild(mSpiningChar[i*11+j].getSprite());
				if(i==5){
					mSpiningChar[i*11+j] = new MyCharBase(new AnimatedSprite(Länder.get(i).getCityData().get(j).getiPosition().x, Länder.get(i).getCityData().get(j).getiPosition().y, mySceneManager.StartScene.getRandomSpcialCitizenTexture(), AndEngine.getVertexBufferObjectManager()),Länder.get(i).getSprite());
				}else{
					mSpiningChar[i*11+j] = new MyCharBase(new AnimatedSprite(Länder.get(i).getCityData().get(j).getiPosition().x, Länder.get(i).getCityData().get(j).getiPosition().y, mySceneManager.StartScene.getRandomCitizenTexture(), AndEngine.getVertexBufferObjectManager()),Länder.get(i).getSprite());
				}
				mSpiningChar[i*11+j].SpinMe();
			}
				
		}
			
			
	}
	
	/**
	 * Every continent sprite starts at (249, -600), above the screen, and is attached to the
	 * scene.
	 */
	private void setContinents(){
		for(int i=0;i<iContinentTotal;i++){
			Länder.get(i).loadSprite(new Sprite(249,-600,imgContinents[i],AndEngine.getVertexBufferObjectManager()));
			myScene.attachChild(Länder.get(i).getSprite());	
		}
		    // Only continent 0 is brought into view at the start. With a 506-pixel-high sprite, y
		    // 147 equals the centred 400 - 506/2 that moveInContinent uses.
		    Länder.get(0).getSprite().setY(147);
	}
	

	
	/**
	 * Slides entry iContinentDisplay to the centre, at x = 225 - width/2 + 249 and y = 400 -
	 * height/2. For a 450 by 506 sprite, that gives x 249 and y 147. When oben is true, the
	 * previous entry drops to y 840, below the screen. Otherwise, the next entry rises to
	 * -height-40, above it. Both moves last 0.5 s, so the outgoing move's finish hook clears
	 * isContinentMovin for the whole swap.
	 */
	private void moveInContinent(final boolean oben){
		isContinentMovin = true;
		if(oben){
			Länder.get(iContinentDisplay).getSprite().registerEntityModifier(new MoveModifier(0.5f, Länder.get(iContinentDisplay).getSprite().getX(), 225-Länder.get(iContinentDisplay).getSprite().getWidth()/2+249, Länder.get(iContinentDisplay).getSprite().getY(),400-Länder.get(iContinentDisplay).getSprite().getHeight()/2, EaseElasticOut.getInstance()));
			Länder.get(iContinentDisplay-1).getSprite().registerEntityModifier(new MoveModifier(0.5f, Länder.get(iContinentDisplay-1).getSprite().getX(), Länder.get(iContinentDisplay-1).getSprite().getX(), Länder.get(iContinentDisplay-1).getSprite().getY(),840, EaseElasticOut.getInstance()){
				@Override                                                           
				protected void onModifierFinished(final IEntity pItem) {                                                   
					isContinentMovin = false;
				}
			});
		}else{
			Länder.get(iContinentDisplay).getSprite().registerEntityModifier(new MoveModifier(0.5f, Länder.get(iContinentDisplay).getSprite().getX(), 225-Länder.get(iContinentDisplay).getSprite().getWidth()/2+249, Länder.get(iContinentDisplay).getSprite().getY(), 400-Länder.get(iContinentDisplay).getSprite().getHeight()/2, EaseElasticOut.getInstance()));
			Länder.get(iContinentDisplay+1).getSprite().registerEntityModifier(new MoveModifier(0.5f, Länder.get(iContinentDisplay+1).getSprite().getX(), Länder.get(iContinentDisplay+1).getSprite().getX(), Länder.get(iContinentDisplay+1).getSprite().getY(),-Länder.get(iContinentDisplay+1).getSprite().getHeight()-40, EaseElasticOut.getInstance())
			{
				@Override                                                           
				protected void onModifierFinished(final IEntity pItem) {                                                   
					isContinentMovin = false;
				}
			});
		}
	}
	
	private void fillInfoBox(final Sprite InfoBox){
	    Sprite infoBoxSprite = new Sprite(795, 80, stInfoBoxRegion, AndEngine.getVertexBufferObjectManager());
		ITexture myFontTexture;
		ITexture myFontCaptionTexture;
		// Each font gets its own 256x256 bilinear atlas. load() must run on both fonts before the
		// Text objects below can draw.
		myFontTexture = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 256,TextureOptions.BILINEAR);
		myFontCaptionTexture = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 256,TextureOptions.BILINEAR);
		FontFactory.setAssetBasePath("font/");
	    
	 	 // mFont is plain white at 48 px. mFontCaption is white at 64 px with a 2 px black stroke,
	 	 // and the continent and city names use it.
	 	 mFont = FontFactory.createFromAsset(
			         AndEngine.getFontManager(),
			         myFontTexture,
			         GameContext.getAssets(),
			        "visitor2.ttf", 
			         48, 
			         true, 
			         Color.WHITE);
	 	 mFontCaption = FontFactory.createStrokeFromAsset(
			 AndEngine.getFontManager(), 
			 myFontCaptionTexture,
			 GameContext.getAssets(), 
			 "visitor2.ttf", 64, 
			 true, 
			 Color.WHITE, 2, 
			 Color.BLACK, false
	    
		); 	
	 	 mFont.load();
	 	 mFontCaption.load();
		 // In AndEngine, the length of the string given to a Text constructor sets how many
		 // characters it can ever hold. Any later setText on it must stay within that length.
		 txtMoney = new Text(20, 10, mFont,"bleiblablubsasableiblablubsasableiblablubsasa", AndEngine.getVertexBufferObjectManager());
		 txtDay = new Text(20, 40, mFont,"bleiblablubsasableiblablubsasableiblablubsasa", AndEngine.getVertexBufferObjectManager());
		 txtContinentName = new Text(20, 110, mFontCaption,"bleiblablubsasableiblablubsasableiblablubsasa", AndEngine.getVertexBufferObjectManager());
		 txtTowns = new Text(20, 150, mFont,"bleiblablubsasableiblablubsasableiblablubsasa", AndEngine.getVertexBufferObjectManager());
		 txtDestroyedTowns = new Text(20, 180, mFont,"bleiblablubsasableiblablubsasableiblablubsasa", AndEngine.getVertexBufferObjectManager());
		 txtCityToUnlock = new Text(20, 210, mFont,"bleiblablubsasableiblablubsasableiblablubsasa", AndEngine.getVertexBufferObjectManager());
		 txtMoney.setText("Coins: "+GameSettings.getiMoney());
		 txtDay.setText("Day: "+GameSettings.getiDay());
		 txtContinentName.setText(Länder.get(iContinentDisplay).getStName());
		 txtTowns.setText("Citys: "+Integer.toString(Länder.get(iContinentDisplay).getiTownsAll()));
         txtDestroyedTowns.setText("Destroyed Citys: "+Integer.toString(Länder.get(iContinentDisplay).getiDestroyedTowns()));
         // Clamped at zero as in UpdateContinentInfo, with the same count of all destroyed towns.
         int Towns = Länder.get(iContinentDisplay).getiTownsToUnlock()-GameSettings.getDestroyedTowns();
         if(Towns<0)Towns=0;
         txtCityToUnlock.setText("Citys to unlock: "+Integer.toString(Towns));

		 
		 // The city texts start empty. UpdateCityInfo fills them only in city mode.
		 txtCityName= new Text(20, 280, mFontCaption,"dausgdkjafnadsldöasdafjdaödasd", AndEngine.getVertexBufferObjectManager());
		 txtCityPopulation= new Text(20, 320, mFont,"hlsadfhbsögbfdjkgsfdgks", AndEngine.getVertexBufferObjectManager());
		 txtCityToUnlockCity= new Text(20, 350, mFont,"fsdöljflsföhsfjfsaöl", AndEngine.getVertexBufferObjectManager());
		 txtCityName.setText("");
		 txtCityPopulation.setText("");
		 txtCityToUnlockCity.setText("");
         
		 
		 // Touch-down shows the pressed tile. In continent mode, touch-up enters city mode when
		 // the continent's getiTownsToUnlock is not above the player's destroyed towns. It then
		 // slides the city in and shows and registers btnBack. In city mode, touch-up on a city
		 // that is not destroyed and is unlocked calls GateClose(6). For example, a continent
		 // needing 3 towns with 2 destroyed stays closed, because 3 <= 2 is false.
		 TiledSprite btnInvade = new TiledSprite(20, 402, btnInvadeRegion, AndEngine.getVertexBufferObjectManager())
			{
				@Override     
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
					if(!GateBewegung){
						if (pSceneTouchEvent.isActionDown() ){
							changeButton(this, 1);
							return true;
						}else if(pSceneTouchEvent.isActionUp() && !isInvadeCity && !GateBewegung && Länder.get(iContinentDisplay).getiTownsToUnlock()<=GameSettings.getDestroyedTowns()){
							changeButton(this, 0);
							// isInvadeCity must be true before setCityToInvade, because the
							// UpdateCityInfo call inside it fills the city texts only in city
							// mode.
							isInvadeCity= true;
							setCityToInvade();
							btnBack.setVisible(true);
							myScene.registerTouchArea(btnBack);
							mySceneManager.MediaPlayer.playButtonSound(0);
						return true;
						}else if(pSceneTouchEvent.isActionUp() && !Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).isDestroyed() && Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).getiTownToUnlock()<=GameSettings.getDestroyedTowns() && !GateBewegung){
							if(isInvadeCity){
								changeButton(this, 0);
								mySceneManager.MediaPlayer.playButtonSound(0);
								GateClose(6);
								return true;
							}
						}else{changeButton(this, 0);
							return false;
						}
					}
				return false;
				}
					
			};
			
			// btnBack sits right of Invade at panel x 340 and acts on touch-down, not touch-up.
			// Clearing isInvadeCity before UpdateCityInfo makes that call blank the city texts.
			// Resetting iCityDisplay to 0 makes the next visit start at the first city.
			btnBack = new TiledSprite(340, 402, btnBackRegion, AndEngine.getVertexBufferObjectManager())
			{
				@Override     
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
					if(isInvadeCity && !GateBewegung)if(pSceneTouchEvent.isActionDown()){
						isInvadeCity=false;
						this.setVisible(false);
						myScene.unregisterTouchArea(this);
						iCityDisplay=0;
						setContinentToInvade();
						
						UpdateCityInfo();
						mySceneManager.MediaPlayer.playButtonSound(0);
						return true;
					}
					return false;
				}
					
			};
			// It stays hidden and unregistered until the Invade button shows and registers it.
			btnBack.setVisible(false);
			
			myScene.registerTouchArea(btnInvade);		
		
			// The buttons and texts are children of the panel at (795, 80), so their positions are
			// relative to it. For example, btnInvade at (20, 402) lands at (815, 482) on screen.
			infoBoxSprite.attachChild(btnInvade);
			infoBoxSprite.attachChild(btnBack);
			infoBoxSprite.attachChild(txtMoney);
			infoBoxSprite.attachChild(txtDay);
			infoBoxSprite.attachChild(txtContinentName);
			infoBoxSprite.attachChild(txtTowns);
			infoBoxSprite.attachChild(txtDestroyedTowns);
			infoBoxSprite.attachChild(txtCityToUnlock);
			
			infoBoxSprite.attachChild(txtCityName);
			infoBoxSprite.attachChild(txtCityPopulation);
			infoBoxSprite.attachChild(txtCityToUnlockCity);
			myScene.attachChild(infoBoxSprite);	
			
		
		
	}

	/**
	 * validInfo runs on the shown continent before its counts are read into the texts.
	 */
	public void UpdateContinentInfo() {
		txtMoney.setText("Coins: "+GameSettings.getiMoney());
		 txtDay.setText("Day: "+GameSettings.getiDay());
		 
		 Länder.get(iContinentDisplay).validInfo();
		 
		 
		 txtContinentName.setText(Länder.get(iContinentDisplay).getStName());
		 txtTowns.setText("Citys: "+Integer.toString(Länder.get(iContinentDisplay).getiTownsAll()));
         txtDestroyedTowns.setText("Destroyed Citys: "+Integer.toString(Länder.get(iContinentDisplay).getiDestroyedTowns()));
         // The remaining count is clamped at zero. For example, 5 needed with 2 destroyed shows 3,
         // and 5 needed with 7 destroyed shows 0 instead of -2.
         int Towns = Länder.get(iContinentDisplay).getiTownsToUnlock()-GameSettings.getDestroyedTowns();
         if(Towns<0)Towns=0;
         txtCityToUnlock.setText("Citys to unlock: "+Integer.toString(Towns));
	}
	
	/**
	 * The continent slides left to x = -width - 200, leaving y unchanged. The city drops from y
	 * -450 to 250 at x 314, and both moves take 0.5 s.
	 */
	public void setCityToInvade(){
		Länder.get(iContinentDisplay).getSprite().registerEntityModifier(new MoveModifier(0.5f, Länder.get(iContinentDisplay).getSprite().getX(), -Länder.get(iContinentDisplay).getSprite().getWidth()-200, Länder.get(iContinentDisplay).getSprite().getY(), Länder.get(iContinentDisplay).getSprite().getY(), EaseElasticOut.getInstance()));
		UpdateCityInfo();
		imgCity.registerEntityModifier(new MoveModifier(0.5f, 314, 314, -450, 250, EaseElasticOut.getInstance()));
	}
	
	/**
	 * This reverses setCityToInvade: the continent returns to the same centred spot
	 * moveInContinent uses, and the city rises back to y -450.
	 */
	public void setContinentToInvade(){
		Länder.get(iContinentDisplay).getSprite().registerEntityModifier(new MoveModifier(0.5f, Länder.get(iContinentDisplay).getSprite().getX(), 225-Länder.get(iContinentDisplay).getSprite().getWidth()/2+249, Länder.get(iContinentDisplay).getSprite().getY(), 400-Länder.get(iContinentDisplay).getSprite().getHeight()/2, EaseElasticOut.getInstance()));
		imgCity.registerEntityModifier(new MoveModifier(0.5f, 314, 314, 250, -450, EaseElasticOut.getInstance()));
	}
	
	public void UpdateCityInfo(){
		// A destroyed city shows the tile after its base image. For example, image 4 shows tile 5,
		// so both must stay below the 18 tiles of the city atlas.
		if(Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).isDestroyed()){
			imgCity.setCurrentTileIndex(Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).getiCityImage()+1);
			}else{
			imgCity.setCurrentTileIndex(Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).getiCityImage());
			}
		if(isInvadeCity){
			txtCityName.setText(Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).getsCityName());
			txtCityPopulation.setText("population: "+Integer.toString(Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).getiPopulation()));
			
			// A result at or below zero means the city is unlocked, so the castle is hidden and
			// "-" is shown. For example, 4 needed with 1 destroyed shows 3 and the castle.
			int Towns = Länder.get(iContinentDisplay).getCityData().get(iCityDisplay).getiTownToUnlock()-GameSettings.getDestroyedTowns();
			if(Towns<=0){
				imgSchloss.setVisible(false);
				txtCityToUnlockCity.setText("Towns to unlock: -");
			}else{
				imgSchloss.setVisible(true);
				txtCityToUnlockCity.setText("Towns to unlock: "+Towns);
			}
		}else{
			txtCityName.setText("");
			txtCityPopulation.setText("");
			txtCityToUnlockCity.setText("");
		}
	}
	
	/**
	 * Reloads the shown city's destroyed flag from saved settings by its name, then refreshes both
	 * panels. UpdateContinentInfo runs last and rewrites txtDay again with its own "Day:" label.
	 */
	public void updateSettings(){
		cCityData pCity = Länder.get(iContinentDisplay).getCityData().get(iCityDisplay);
		pCity.setDestroyed(GameSettings.loadGameSettingTownDestroyed(pCity.getsCityName()));
		 txtDay.setText("day: "+GameSettings.getiDay());
		 Länder.get(iContinentDisplay).validInfo();
		 UpdateCityInfo();
		 UpdateContinentInfo();

		 
	}
	/**
	 * Every destroyed city's spinner is replaced with a spinning zombie, on each call. It detaches
	 * the old sprite without a null check, so setSpinningPeople must have filled each slot first.
	 */
	public void updateSpinningChar(){
		for(int i=0;i<iContinentTotal;i++){
			for(int j =0;j<Länder.get(i).getiTownsAll();j++){	
					if(Länder.get(i).getCityData().get(j).isDestroyed()){
						 
						Länder.get(i).getSprite().detachChild(mSpiningChar[i*11+j].getSprite());
						mSpiningChar[i*11+j] = new MyCharBase(new AnimatedSprite(Länder.get(i).getCityData().get(j).getiPosition().x,  Länder.get(i).getCityData().get(j).getiPosition().y, mySceneManager.StartScene.getZombieTexture(), AndEngine.getVertexBufferObjectManager()),Länder.get(i).getSprite());
						mSpiningChar[i*11+j].SpinMe();
					}
			
			}
				
		}
	}
	
}
