/*
 * Runs a city level of a zombie outbreak game on AndEngine. It loads the shared character textures
 * once, builds a walkability grid from a TMX map, spawns people at random walkable tiles and
 * drives them through update handlers registered on the scene. The grid canWalk is indexed by tile
 * column, then row, and every move, spawn and bullet check reads it, so loadTMXLevel must run
 * before any spawn or handler. Spawning draws from the myCityData counts and counts down
 * iPopulation. The game handler turns people caught by zombies into new zombies or corpses, drops
 * coins and adds to earnedMoney, while the shoot handler lets people fire bullets that damage
 * zombies.
 */
package com.lorraTec.zombie.invasion;

import android.content.Context;

import com.lorraTec.zombie.invasion.Characters.BulletPool;
import com.lorraTec.zombie.invasion.Characters.cBullet;
import com.lorraTec.zombie.invasion.Characters.cCoin;
import com.lorraTec.zombie.invasion.Characters.cZivilPerson;
import com.lorraTec.zombie.invasion.Characters.cZombie;
import com.lorraTec.zombie.invasion.World.cCityData;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Subclasses pick which handlers to start; the lists below hold the live state that those handlers
 * share across frames.
 */
public class myLevel extends MyScene {

	protected cCityData myCityData;
	
	/**
	 * Static, so the texture loading in fillPeopleInArrayList happens once per process and not
	 * once per level instance.
	 */
	private static boolean _isInitialize = false;
	protected boolean _canGameEnd = false;
	public int iPopulation = 0;
	public int iKilledPeople = 0;
		
	/**
	 * Static, so money earned adds up across level instances instead of resetting with each new
	 * level.
	 */
	public static int earnedMoney = 0;
	
	protected static BulletPool myBulletPool;
	
	private TMXTiledMap mTMXTiledMap;
	/**
	 * Sized columns+1 by rows+1; true means a person or bullet may occupy that tile.
	 */
	protected boolean[][] canWalk;
	private ArrayList<TMXObject> objects = new ArrayList<TMXObject>();
	
	
	protected static ArrayList<ITiledTextureRegion> alTextures = new ArrayList<ITiledTextureRegion>(); 
	private static ITextureRegion imgBulletRegion;		
	private static ITiledTextureRegion imgCoinRegion;
	private static ITiledTextureRegion imgRaudi1Region;
	private static ITiledTextureRegion imgPoliceRegion;
	protected static ITiledTextureRegion imgZombieRegion;
	
	private BitmapTextureAtlas imgCitizensAtlas;
	private BitmapTextureAtlas imgBulletAtlas;
	private BitmapTextureAtlas imgCoinAtlas;
	private BitmapTextureAtlas imgZombieAtlas;
	private BitmapTextureAtlas imgRaudi1Atlas;
	private BitmapTextureAtlas imgPoliceAtlas;

	protected ArrayList<cZivilPerson> alZivil = new ArrayList<cZivilPerson>();	
	protected ArrayList<cZombie> alZombies = new ArrayList<cZombie>();	
	protected ArrayList<cBullet> alBullets = new ArrayList<cBullet>();	
	protected ArrayList<Rectangle> alRectangles = new ArrayList<Rectangle>();	

	protected ArrayList<cCoin> alCoin = new ArrayList<cCoin>();
	/**
	 * Corpse sprites, kept so the z-layer handler can pin them below everything else and hold them
	 * on the corpse frame.
	 */
	protected ArrayList<TiledSprite> alDeadChar = new ArrayList<TiledSprite>();
	
	/**
	 * Two regions used instead of alTextures when iContinentDisplay is 5.
	 */
	protected static ITiledTextureRegion[] SpecialLevelZivilSprite= new ITiledTextureRegion[2];
	
	protected IUpdateHandler MoveUpdateHandler;
	protected IUpdateHandler ShootUpdateHandler;
	protected IUpdateHandler zLayerHandler;
	protected IUpdateHandler SpawnHandler;	
	protected IUpdateHandler createPeople;
	
	/**
	 * The static guard means only the first level built loads textures, and later levels reuse the
	 * static regions.
	 */
	protected myLevel(Engine mEngine, Context pContext,MainActivity.cSceneManager pSceneManager) {
		super(mEngine, pContext, pSceneManager);
		if(!_isInitialize)
			fillPeopleInArrayList();
	}

	protected myLevel(Engine mEngine, Context pContext,MainActivity.cSceneManager pSceneManager, SimpleBaseGameActivity myActivity) {
		super(mEngine, pContext, pSceneManager, myActivity);
		if(!_isInitialize)
			fillPeopleInArrayList();
		
		
	}

	/**
	 * Loads every sprite texture and the bullet pool. Both constructors call it for the first
	 * level only; the regions are shared by every level.
	 */
	protected void fillPeopleInArrayList()
	{	
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		this.imgCoinAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 512, 32, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.imgCoinRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.imgCoinAtlas, this.GameContext, "People/coin.png", 0, 0,8,1);
		this.imgCoinAtlas.load();

		this.imgBulletAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 4, 4, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.imgBulletRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.imgBulletAtlas, this.GameContext, "Bullet.png", 0, 0);
		this.imgBulletAtlas.load();
		
		this.imgZombieAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.imgZombieRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.imgZombieAtlas, this.GameContext, "People/Zombie1.png", 0, 0,4,9);
		this.imgZombieAtlas.load();	
		
		this.imgRaudi1Atlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.imgRaudi1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.imgRaudi1Atlas, this.GameContext, "People/Raudi1.png", 0, 0,4,9);
		this.imgRaudi1Atlas.load();	
				
		this.imgPoliceAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.imgPoliceRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.imgPoliceAtlas, this.GameContext, "People/Polizei.png", 0, 0,4,9);
		this.imgPoliceAtlas.load();	
									
		// two citizen textures share one atlas, so the counter advances twice per pass
		for(int i = 0; i < 16;i++)
		{
			this.imgCitizensAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
			// alTextures is static and filled once, with the regions for 0.png to 15.png in eight
			// atlases.
			this.alTextures.add(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.imgCitizensAtlas, this.GameContext, "People/" + i + ".png", 0, 0,4,9));
			// The pre-increment makes the second region load the next file number at x offset 105
			// of the same atlas, which is why the loop runs eight passes for sixteen files.
			this.alTextures.add(BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.imgCitizensAtlas, this.GameContext, "People/" + ++i + ".png",105, 0,4,9));
			this.imgCitizensAtlas.load();	
		}
		
		this.imgCitizensAtlas = new BitmapTextureAtlas(AndEngine.getTextureManager(), 256, 512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
		this.SpecialLevelZivilSprite[0]= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.imgCitizensAtlas, this.GameContext, "People/GreenlandCitizen1.png", 0, 0,4,9);
		this.SpecialLevelZivilSprite[1]= BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.imgCitizensAtlas, this.GameContext, "People/GreenlandCitizen2.png", 105, 0,4,9);
		this.imgCitizensAtlas.load();	
		
		// Built last, since it needs the bullet region loaded just above.
		myBulletPool = new BulletPool(imgBulletRegion,AndEngine,myScene);
		_isInitialize = true;
			
	}

	protected void loadTMXLevel(String levelName)
	{
		try {
			final TMXLoader _mTMXLoader = new TMXLoader(GameContext.getAssets(), AndEngine.getTextureManager(), TextureOptions.NEAREST_PREMULTIPLYALPHA, AndEngine.getVertexBufferObjectManager());			
			this.mTMXTiledMap = _mTMXLoader.loadFromAsset(levelName);
		} catch (final TMXLoadException e) {
			Debug.e(e);
		}
		// Each TMX layer is attached as a scene child in map order, so the later layers draw over
		// the earlier ones.
		for(TMXLayer _mTMXLayer : this.mTMXTiledMap.getTMXLayers()) {			
			this.myScene.attachChild(_mTMXLayer);
		}
		
		
		// The extra row index is set false for every column below, so nothing can stand on the
		// bottom edge; for a 30 by 20 map the array is 31 by 21 and canWalk[x][20] is false.
		canWalk = new boolean[this.mTMXTiledMap.getTileColumns() +1][this.mTMXTiledMap.getTileRows() +1];
		for(int i =0; i<canWalk.length;i++)
		{
			for(int i2 = 0;i2 < canWalk[i].length;i2++)
			{
				canWalk[i][i2] = true;
			}
			canWalk[i][canWalk[i].length -1] = false;
		}
		for(TMXObjectGroup _mTMXObjectGroup : this.mTMXTiledMap.getTMXObjectGroups()) {			
			objects = _mTMXObjectGroup.getTMXObjects();
			for(TMXObject _mTMXObject : this.objects) {
				// Each TMX object blocks only the one tile holding its top-left corner, and the
				// division by 32 assumes 32-pixel tiles.
				canWalk[(int) (_mTMXObject.getX() / 32)][(int) (_mTMXObject.getY() / 32)] = false;
			}
		}
				
		// The camera bounds cover the whole map in pixels, for example 30 tiles of 32 pixels give
		// a width of 960.
		MainActivity.myCamera.set(0, 0, mTMXTiledMap.getTileWidth() * mTMXTiledMap.getTileColumns(), mTMXTiledMap.getTileHeight()* mTMXTiledMap.getTileRows());
	
		// The two gates are sized from the camera just set, each taking the full width and half
		// the height.
		GateOben.setWidth(myCamera.getWidth());
		GateOben.setHeight(myCamera.getHeight() /2);
		
		
		GateUnten.setWidth(myCamera.getWidth());
		GateUnten.setHeight(myCamera.getHeight() /2 );
	}
	
	protected void addStartPersonen()
	{
		// This local shadows the iPopulation field, and only successful placements count it down,
		// so blocked tiles or exhausted types just trigger another attempt until 80 people are
		// placed.
		int iPopulation = 80;
		myCityData = new cCityData(1000);
		
		while(iPopulation > 0)
		{
			if(createNewZivilPerson())
				iPopulation--;
		}		
	}

	protected void addStartPersonen(cCityData myCityData)
	{
		// People still to place; createNewZivilPerson counts it down.
		iPopulation = myCityData.getiPopulation();
		
		// Spreads spawning over frames at up to three attempts per frame, and each attempt that
		// places someone lowers iPopulation.
		this.createPeople = new IUpdateHandler() { 
			
			@Override public void reset() {} 
			
			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				if(iPopulation > 0)
				{					
					// createNewZivilPerson reads the myCityData field, not this method's
					// parameter, so the field must already hold the city counts.
					createNewZivilPerson();
					createNewZivilPerson();
					createNewZivilPerson();
					
				}
				else
					myScene.unregisterUpdateHandler(this);
			}
		};
		myScene.registerUpdateHandler(this.createPeople);
	}
			
	protected void startUpdateHandlerStartScreen()
	{
		// Start-screen variant: people only wander, with no deaths, zombies or coins.
		this.MoveUpdateHandler = new IUpdateHandler() { 
			
			@Override public void reset() {} 
			
			@Override
			public void onUpdate(float pSecondsElapsed) { 
				
				for(cZivilPerson MyChar : alZivil)
				{
					MyChar.MoveMe(canWalk);
				}				
				
			}
		}; 
		myScene.registerUpdateHandler(this.MoveUpdateHandler);
	}

	protected void StartShootUpdateHandler() {
		
		this.ShootUpdateHandler = new IUpdateHandler() { 
			
				@Override public void reset() {} 
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
										
					for(cZivilPerson MyChar : alZivil)
					{
						MyChar.getTarget(alZombies);
						if(MyChar.hasTarget() && MyChar.canAttack())
						{
							// A fresh bullet sprite is built for every shot attempt; a null result
							// means no bullet was fired, so nothing is added and no sound plays.
							cBullet tmpBullet = MyChar.shootBullet(new Sprite(0, 0,imgBulletRegion,AndEngine.getVertexBufferObjectManager()), alZombies);					
							if(tmpBullet != null)
							{
								alBullets.add(tmpBullet);							
								mySceneManager.MediaPlayer.playBulletSound();
							}
							// People move on both branches, so shooting never stops them from
							// walking.
							MyChar.MoveMe(canWalk);
							
						}
						else
						{
							MyChar.MoveMe(canWalk);
						}		
					}
					for(cBullet MyBullet : alBullets)
					{			
						// The bullet's tile must lie inside canWalk; a bullet that enters a
						// blocked tile is finished without hitting anything.
						if(canWalk[MyBullet.getXTile()][MyBullet.getYTile()])
						{
							if(!MyBullet.isDone())
							{
								for(int i2 = 0;i2 < alZombies.size();i2++)
								{
									// The collision test runs both ways. The loop carries on after
									// a hit, so one bullet damages every zombie it overlaps in
									// that frame.
									if(MyBullet.getSprite().collidesWith(alZombies.get(i2).getAnimatedSprite()) || alZombies.get(i2).getAnimatedSprite().collidesWith(MyBullet.getSprite()))
									{
										alZombies.get(i2).berechneSchaden(MyBullet.getDamage(), 1);
										MyBullet.setDone();
									}
								}
							}
						}
						else
						{
							MyBullet.setDone();
						}
					}
					for(int i = 0;i < alBullets.size();i++)
					{
						if(alBullets.get(i).isDone())
						{
							// Finished bullets have their sprite deleted and are then dropped from
							// the list.
							alBullets.get(i).delete();
							alBullets.remove(i);
						}
					}
					
				}
			}; 
			
			myScene.registerUpdateHandler(this.ShootUpdateHandler);
	}

	protected void startUpdateHandlerGame() {
		
		this.MoveUpdateHandler = new IUpdateHandler() { 
			
			@Override public void reset() {} 
			
			@Override
			public void onUpdate(float pSecondsElapsed) { 	
				
				for(int i = 0; i < alZivil.size();i++)
				{					
					// The people sound is requested once for every living person on each frame.
					mySceneManager.MediaPlayer.playPeopleSound();
					if(alZivil.get(i).isDeathByZombie())
					{
						mySceneManager.MediaPlayer.playZombieSound();
						// Infection roll: the random value is 0 to 100 inclusive, so with an
						// infection rate of 5 the limit is 30 and 31 of 101 values turn the victim
						// into a zombie, about 31 percent.
						if((int)(Math.random() * 101) <= (GameSettings.getiInfectionRate() * 3 + 15))
						{
							// The zombie is created before DieByZombie, because it copies the
							// victim's current position and move modifier.
							createNewZombie(i);
							alZivil.get(i).DieByZombie();
						}							
						else
						{
							alZivil.get(i).Die();
							alDeadChar.add(alZivil.get(i).getAnimatedSprite());
						}
						
						// Both outcomes pay 5 and drop a coin 8 pixels left of and 16 pixels below
						// the victim.
						earnedMoney += 5;
				
						cCoin Coin = new cCoin(myScene,new AnimatedSprite(alZivil.get(i).getX() - 8,alZivil.get(i).getY() + 16,imgCoinRegion,AndEngine.getVertexBufferObjectManager()), AndEngine.getVertexBufferObjectManager(), mySceneManager, alRectangles);
						alCoin.add(Coin);
						
						alZivil.remove(i);						
						iKilledPeople++;
					}
					else
					{
						// Deaths not caused by a zombie still pay 5 and count as killed, but leave
						// no coin or corpse.
						if(alZivil.get(i).isDeath())
						{
							earnedMoney += 5;
							alZivil.remove(i);
							iKilledPeople++;
						}
					}					 
				}
				
				if(alZombies.size() > 0)
				{
					for(int i2 = 0;i2 < alZombies.size();i2++)
					{
						// A dead zombie's sprite joins the corpse list before Die is called and
						// the zombie is removed from the list.
						if(alZombies.get(i2).isDeath())
						{
							alDeadChar.add(alZombies.get(i2).getAnimatedSprite());
							alZombies.get(i2).Die();
							alZombies.remove(i2);
						}
						else
						{
							// Zombies chase people while any remain and fall back to wandering
							// once none are left.
							if(alZivil.size() > 0)
							{
								alZombies.get(i2).getTarget(alZivil);
								alZombies.get(i2).MoveToTarget(alZivil,canWalk);
							}
							else
							{
								alZombies.get(i2).MoveMe(canWalk);								
							}
						}
					}
				}
			}
			};
		
		
			this.SpawnHandler = new IUpdateHandler() { 	
				@Override public void reset() {} 	
				@Override
				public void onUpdate(float pSecondsElapsed) {
				
					// One spawn attempt per frame until iPopulation is used up; then the handler
					// removes itself.
					if(iPopulation > 0)
					{												
						createNewZivilPerson();
					}
					else
						myScene.unregisterUpdateHandler(this);
				}
			};
	
			// The spawn handler is registered before the move handler, so a person placed on this
			// frame is already in the list when moves run.
			myScene.registerUpdateHandler(this.SpawnHandler);
			myScene.registerUpdateHandler(this.MoveUpdateHandler);
	}
	
	protected void startUpdateHandlerZLayer()
	{
		this.zLayerHandler = new IUpdateHandler() { 
			
			@Override public void reset() {} 
			
			@Override
			public void onUpdate(float pSecondsElapsed) { 
				
				// pSecondsElapsed is the frame time, so a frame of 0.016 s truncates to 0 and
				// passes. Only frames lasting 1 to 9 seconds, or any non-multiple of 10 whole
				// seconds, skip the re-layering.
				if(((int)pSecondsElapsed % 10 == 0) == false)
					return; 
				
				// Indices rise in order, so corpses draw lowest, then people, zombies and coins,
				// with bullets on top.
				int zIndex = 0;
								
				for(TiledSprite sDeadChar : alDeadChar)
				{
					sDeadChar.setZIndex(zIndex);
					// Forces each corpse onto frame 34 of its sheet.
					if(sDeadChar.getCurrentTileIndex() != 34)
						sDeadChar.setCurrentTileIndex(34);
					zIndex++;
				}
								
				for(cZivilPerson myChar :  alZivil)
				{
					myChar.getAnimatedSprite().setZIndex(zIndex);
					zIndex++;										
				}
				
				for(cZombie myZombie : alZombies)
				{
					myZombie.getAnimatedSprite().setZIndex(zIndex);
					zIndex++;										
				}								
				
				for(cCoin myCoin : alCoin)
				{
					myCoin.getAnimatedSprite().setZIndex(zIndex);
					zIndex++;										
				}								
				
				for(cBullet myBullet : alBullets)
				{
					myBullet.getSprite().setZIndex(zIndex);
					zIndex++;										
				}
				
				// The new z-indices take effect only after sortChildren.
				myScene.sortChildren();
			}
		}; 
		myScene.registerUpdateHandler(this.zLayerHandler);
	}
	
	protected void createNewZombie(int iZivilPerson)
	{
		MoveModifier tmpMove = alZivil.get(iZivilPerson).getMoveModifier(); 
				
		// Without a move modifier no zombie is made, though the caller still marks the victim as
		// killed by a zombie.
		if(tmpMove != null)
		{
			// The zombie starts at the victim's position and keeps heading for the same target in
			// the time left: a 2 s move that is 0.5 s in gives a 1.5 s move.
			alZombies.add(new cZombie(new AnimatedSprite(alZivil.get(iZivilPerson).getAnimatedSprite().getX(),alZivil.get(iZivilPerson).getAnimatedSprite().getY(),
					imgZombieRegion,AndEngine.getVertexBufferObjectManager()),myScene,new MoveModifier(tmpMove.getDuration() - tmpMove.getSecondsElapsed(),alZivil.get(iZivilPerson).getAnimatedSprite().getX(), tmpMove.getToValueA(),
							alZivil.get(iZivilPerson).getAnimatedSprite().getY(), tmpMove.getToValueB()),GameSettings));
		}		
	}
	
	protected boolean createNewZivilPerson()
	{
		// Math.random() * length - 1 lies in [-1, length-1), and the cast truncates toward zero,
		// so the column is 0 to length-2; a length of 31 gives 0 to 29.
		int randomX = (int) (Math.random() * canWalk.length -1);
		// The expression lies in [-2, len-2) and truncates to -1 to len-3, so after the +1 the row
		// is 0 to len-2; a length of 21 gives 0 to 19.
		int randomY = ((int) (Math.random() * canWalk[0].length -2)) +1;			
		int randomID = (int)(Math.random() * 4);
					
		if(canWalk[randomX][randomY])
		{			
			// Picks one of four types with equal chance. A pick whose count is exhausted returns
			// false, apart from police, so callers have to retry.
			switch (randomID) {
			case 0:
				if(myCityData.getiZivil() > 0)
				{
					// Pixel position is the tile times 32, plus 4 pixels on x.
					alZivil.add(new cZivilPerson(new AnimatedSprite(randomX * 32 + 4, randomY * 32,getRandomCitizenTexture(),AndEngine.getVertexBufferObjectManager()),myScene));					
					iPopulation--;					
					myCityData.setiZivil(myCityData.getiZivil() - 1);
					return true;
				}
				else
					return false;
			case 1:
				if(myCityData.getiRaudi() > 0)
				{
					alZivil.add(new cZivilPerson(new AnimatedSprite(randomX * 32 + 4, randomY * 32,imgRaudi1Region,AndEngine.getVertexBufferObjectManager()),myScene, 4, 2, 1.5f, 100));
					myCityData.setiRaudi(myCityData.getiRaudi() - 1);
					iPopulation--;
					return true;
				}
				else
					return false;
			case 2:
				if(myCityData.getiPolizei() > 0)
				{
					alZivil.add(new cZivilPerson(new AnimatedSprite(randomX * 32 + 4, randomY * 32,imgPoliceRegion,AndEngine.getVertexBufferObjectManager()),myScene, 12, 6, 1.5f, 100));
					myCityData.setiPolizei(myCityData.getiPolizei() - 1);
					iPopulation--;
					return true;
				}
				// without police left, falls through to the special unit
			case 3:
				if(myCityData.getiSpezailUnit() > 0)
				{
					// Special units use an ordinary citizen texture, and their first two
					// constructor values are drawn at random from 16 to 49 and from 10 to 19.
					alZivil.add(new cZivilPerson(new AnimatedSprite(randomX * 32 + 4, randomY * 32,getRandomCitizenTexture(),AndEngine.getVertexBufferObjectManager()),myScene, 16 + (int)(Math.random() * 34), 10 + (int)(Math.random() * 10), 1.5f, 100));
					myCityData.setiSpezailUnit(myCityData.getiSpezailUnit() - 1);
					iPopulation--;
					return true;
				}
				else
					return false;
			default:
				return false;
			}
		}
		return false;
	}
	
	public ITiledTextureRegion  getZombieTexture()
	{	
		return this.imgZombieRegion;
	}
	
	public ITiledTextureRegion getRandomCitizenTexture()
	{
		ITiledTextureRegion region;
		// When iContinentDisplay is 5, citizens come from the two special sprites; otherwise they
		// come from the sixteen shared regions.
		if(myLevel.iContinentDisplay == 5)
		{
			region = this.SpecialLevelZivilSprite[(int)(Math.random() * SpecialLevelZivilSprite.length)];
		}
		else
		{	
			region = this.alTextures.get((int)(Math.random() * this.alTextures.size()));
		}	
		return region;
	}
	
	public ITiledTextureRegion getRandomSpcialCitizenTexture()
	{
		// Picks one of the two special regions at random, whatever the iContinentDisplay value.
		return this.SpecialLevelZivilSprite[(int)(Math.random() * SpecialLevelZivilSprite.length)];
	}
	
}
