/*
 * Runs the game's Android activity on AndEngine. It fixes a 1280×800 landscape camera, loads the
 * splash logo, an animated zombie sheet and a stroked font, and shows a splash scene whose
 * "Loading" text animates while a 1.7 s timer builds the scene manager. The inner cSceneManager
 * then owns the game scenes and the music player and maps integer IDs to scenes. It swaps them
 * through a gate animation: a scene's GateClose ends in changeScene, which after 0.3 s sets the
 * new scene and reopens the gate. The hasStarted flag guards the lifecycle and back-button paths
 * that need the manager, and dialog and ad calls are posted to the UI thread.
 */
package com.lorraTec.zombie.invasion;

import InfoPackage.Monetize;
import InfoPackage.myMediaPlayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.heyzap.sdk.HeyzapLib;
import com.mobclix.android.sdk.MobclixFullScreenAdView;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class MainActivity extends SimpleBaseGameActivity implements AdListener {
	
    /**
     * Consulted in onActivityResult, so a purchase flow can consume its own results before the
     * activity sees them.
     */
    public static Monetize myMonetize;
    private InterstitialAd interstitial;
    private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private static final int CAMERA_WIDTH = 1280;    
    private static final int CAMERA_HEIGHT = 800;     
    public static boolean mAdFree = false;
    MobclixFullScreenAdView fsAdView;
    
    /**
     * Eight frames at 200 ms each, so one loop of the splash zombies lasts 1.6 s; the length must
     * match FRAMES_TO_SPIN.
     */
    protected static long[] FRAME_DURATION_SPIN = new long[] { 200, 200, 200, 200, 200, 200, 200, 200 }; 
    /**
     * Tile indices into the 4-column, 9-row zombie sheet, where index = row * 4 + column; every
     * entry is a multiple of 4, so this shows column 0 of rows 0, 5, 3, 6, 1, 4, 2, 7 in that
     * order.
     */
    protected static int[] FRAMES_TO_SPIN = { 0, 20, 12, 24, 4, 16 , 8, 28 }; 
    private BitmapTextureAtlas imgZombieAtlas;
    private ITiledTextureRegion imgZombieRegion;
    
    private BitmapTextureAtlas bStartLogoAtlas;
	private ITextureRegion bStartLogoRegion;
    
    private Font mFont;
    /**
     * Set once the splash timer has built SceneManager; until then SceneManager and its media
     * player are null, so the lifecycle and back handlers check this first.
     */
    private boolean hasStarted = false;
        
    static cSceneManager SceneManager;
    static TimerHandler refreshLoadingBar;
    static int iZustand = 0; //Dient zur Anzeige der Ladeanimation
    static Text txtLoading;
    
    static boolean mBonusSkills = false;
    
    /**
     * Static so MyScene can copy it when that class is first loaded; it is assigned in
     * onCreateEngineOptions, which runs before any scene is built.
     */
    protected static Camera myCamera;
    
	@Override
	public EngineOptions onCreateEngineOptions() {
        myCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT); //Init Camera.        
        // FillResolutionPolicy stretches the fixed 1280×800 camera over the whole screen whatever
        // its aspect ratio, so all game coordinates stay in that range.
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), myCamera); //Set Engine Options for the mainGameActivity	        
        engineOptions.getAudioOptions().setNeedsMusic(true); //Enable Audio
        engineOptions.getAudioOptions().setNeedsSound(true);
	    return engineOptions;
	}

	@Override
	protected void onCreateResources() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");//Set the base path to the folder where you store your images
        
        //Logo
        bStartLogoAtlas = new BitmapTextureAtlas(getTextureManager(), 2048, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        bStartLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bStartLogoAtlas, this, "FirmenLogo.png", 0, 0);  
        bStartLogoAtlas.load();
        
        //Zombie
        imgZombieAtlas = new BitmapTextureAtlas(getTextureManager(), 256, 512, TextureOptions.NEAREST_PREMULTIPLYALPHA);
        // Splits the 256×512 sheet into 4 columns and 9 rows, 36 tiles; NEAREST filtering keeps
        // texels sharp when the sprite is drawn at scale 5.
        imgZombieRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(imgZombieAtlas, this, "People/Zombie1.png", 0, 0, 4, 9);  
        imgZombieAtlas.load();
        
        //Font 
        FontFactory.setAssetBasePath("font/");        
        final ITexture myFontTexture = new BitmapTextureAtlas(this.mEngine.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
        // Stroke font at 100 px with a red fill and a 2 px black outline, antialiased; the final
        // false draws fill and outline rather than the outline alone.
        this.mFont = FontFactory.createStrokeFromAsset(this.getFontManager(), myFontTexture, this.getAssets(), "visitor2.ttf", 100f, true, Color.RED, 2, Color.BLACK, false);
        this.mFont.load();
        
        initAdvertising();
        boolean showHeyzapInstallSplash = false;
        HeyzapLib.load(this, showHeyzapInstallSplash);
        
        createAd();
	}
	
	@Override
	protected Scene onCreateScene() {
                     
		myCamera.registerUpdateHandler(new FPSLogger());
		final Scene SplashScene = new Scene();
		
		final Sprite Background = new Sprite(0, 0, bStartLogoRegion, getVertexBufferObjectManager()){
			@Override
			protected void preDraw(final GLState pGLState, final Camera pCamera){
				// Dithering is switched on just for the logo draw and reduces colour banding in
				// its gradients.
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);
			}	
		};
		
		txtLoading = new Text(680, 600, mFont, "Loading...", this.getVertexBufferObjectManager());
		// Centres the text horizontally and pins it to the bottom edge, overriding the
		// constructor's position; for a text width w, x = 640 - w / 2 and y = 800 minus its
		// height.
		txtLoading.setX(CAMERA_WIDTH / 2 - (txtLoading.getWidth() / 2));
		txtLoading.setY(CAMERA_HEIGHT-txtLoading.getHeight());  	 
		
		refreshLoadingBar = new TimerHandler(0.3f, new ITimerCallback() {
			@Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
			 	// iZustand cycles 0, 1, 2: for example, at 2 the text becomes "Loading...", the
			 	// counter rises to 3 and is reset to 0, so the next tick shows one dot again.
			 	if (iZustand == 0){
			 		txtLoading.setText("Loading.");
				 }else if (iZustand == 1){
					 txtLoading.setText("Loading..");
				 }else{
					 txtLoading.setText("Loading...");
				 }  	
				iZustand++;
				if (iZustand == 3){
					iZustand = 0;
				}				
				// The timer auto-resets every 0.3 s, so it removes itself on the first tick after
				// the game has started.
				if(hasStarted){
			 		mEngine.unregisterUpdateHandler(pTimerHandler);
			 	}
			 }
		});		
		 
		refreshLoadingBar.setAutoReset(true);		
		this.getEngine().registerUpdateHandler(refreshLoadingBar);		

		final MainActivity activity = this;
		final TimerHandler SplashScreenHandler = new TimerHandler(1.7f, new ITimerCallback(){  //Verlängertung des Handlers den man braucht um irgendetwas zu tun. Man macht hier den Spielstart durch.
		    	@Override
			    public void onTimePassed(final TimerHandler pTimerHandler){
		    		// One-shot: unregistering first keeps the manager from being built again on
		    		// later ticks.
		    		mEngine.unregisterUpdateHandler(pTimerHandler);			    			
		    		// Building the manager constructs every game scene and the media player while
		    		// the splash scene is still shown.
		    		SceneManager = new cSceneManager(activity, activity);

					mEngine.setScene(SceneManager.getSceneByID(1)); //1 =  Menuscreen
					hasStarted = true;
					// Starts the opening animation that slides the shared gate halves off screen,
					// revealing the menu.
					SceneManager.StartScene.GateOeffnen();
			    }
		    });			       	

		this.getEngine().registerUpdateHandler(SplashScreenHandler);
		//Weiteres Zeug		
		AnimatedSprite ZombieLeft = new AnimatedSprite(64, 700, imgZombieRegion, this.getVertexBufferObjectManager());		
		ZombieLeft.setScale(5);
		ZombieLeft.animate(FRAME_DURATION_SPIN, FRAMES_TO_SPIN, true); 
		
		AnimatedSprite ZombieRight = new AnimatedSprite(1164, 700, imgZombieRegion, this.getVertexBufferObjectManager());		
		ZombieRight.setScale(5);
		ZombieRight.animate(FRAME_DURATION_SPIN, FRAMES_TO_SPIN, true); 
		
		SplashScene.attachChild(Background);
		SplashScene.attachChild(txtLoading);
		SplashScene.attachChild(ZombieLeft);
		SplashScene.attachChild(ZombieRight);
		
		return SplashScene;
	}	
	
	@Override
	protected void onPause() {
		super.onPause();		
		// Before the splash timer fires there is no manager or media player to pause.
		if (this.hasStarted){
			SceneManager.MediaPlayer.pauseMusic();
		}					
	}	
	
	@Override
	protected void onResume(){
		super.onResume();	
		if (this.hasStarted){
			SceneManager.MediaPlayer.resumeMusic();
		}
	}
	
	@Override
	protected void onRestart(){
		super.onRestart();		
		if (this.hasStarted){
			SceneManager.MediaPlayer.resumeMusic();
		}
	}
	
	@Override
	public void onBackPressed() {
       // Ignored while a gate animation runs, because GateBewegung stays true from GateClose until
       // the following open finishes.
       if(this.hasStarted && !MyScene.GateBewegung){       	
    	   // Back from the world map closes the gate toward scene 1, the menu; from the
    	   // laboratory, statistics or news it goes to scene 2, the world map.
    	   if (SceneManager.getAktuelleScene().equals(SceneManager.WorldMap.getScene())){
    		   SceneManager.MediaPlayer.playButtonSound(0);
    		   SceneManager.StartScene.GateClose(1);
    	   }else if (SceneManager.getAktuelleScene().equals(SceneManager.Laboratory.getScene())){
    		   SceneManager.MediaPlayer.playButtonSound(0);
    		   SceneManager.Laboratory.GateClose(2);
    	   }else if (SceneManager.getAktuelleScene().equals(SceneManager.Statistic.getScene())){
    		   SceneManager.MediaPlayer.playButtonSound(0);
    		   SceneManager.Statistic.GateClose(2);
    	   }else if (SceneManager.getAktuelleScene().equals(SceneManager.News.getScene())){
    		   SceneManager.MediaPlayer.playButtonSound(0);
    		   SceneManager.News.GateClose(2);
    	   }else if (SceneManager.getAktuelleScene().equals(SceneManager.StartScene.getScene())){
    		   SceneManager.MediaPlayer.playButtonSound(0);
    		   // On the start scene back asks to quit; on any other scene, such as the city, no
    		   // branch matches and the key does nothing.
    		   endGame();
    	   }
       }
	}	
	
	public void createAd(){
		// The interstitial is created on the UI thread; onReceiveAd shows it once a request has
		// loaded.
		runOnUiThread(new Runnable() {
			public void run() {					
					// Create the interstitial
					interstitial = new InterstitialAd(MainActivity.this, MY_AD_UNIT_ID);

					interstitial.setAdListener(MainActivity.this);
			}
		});	
	}
	
	public void endGame(){
       // Android dialogs must be built on the UI thread, while these methods are reached from
       // engine callbacks.
       runOnUiThread(new Runnable() {
   		public void run() {
   			AlertDialog.Builder alertDialogExit = new AlertDialog.Builder(MainActivity.this);
   			alertDialogExit.setTitle("Confirm Exit");
   			alertDialogExit.setMessage("Are you sure that you want to exit Zombie Invasion?");
   			alertDialogExit.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
   				public void onClick(DialogInterface dialog, int which) {
   					// Ends the whole process at once rather than finishing the activity.
   					System.exit(0);	
   				}
   			});
   			
   			alertDialogExit.setNegativeButton("No", new DialogInterface.OnClickListener() {
   				public void onClick(DialogInterface dialog, int which) {
   				}   				
   			});
   			
   			alertDialogExit.show();
         }
       });
	}
		
	//Verhinden das man ein neues Game beginnen kann showMsgNewGame properly
	 public void newGameSure(){		
		 // On the very first start a new game begins without asking, since there is no progress to
		 // lose.
		 if (MyScene.getgameSettings().isFirstStart()){
			 SceneManager.StartScene.StartNewGame();
			 MyScene.getgameSettings().setFirstStart(false);
	 		 // Clears the flag both in memory and in stored settings, so later presses ask for
	 		 // confirmation.
	 		 MyScene.getgameSettings().saveGameSetting("FirstStart", false);
		 }else{
	       runOnUiThread(new Runnable() {
	   		public void run() {
	   			AlertDialog.Builder alertDialogNewGame = new AlertDialog.Builder(MainActivity.this);
	   			alertDialogNewGame.setTitle("Confirm New Game");
	   			alertDialogNewGame.setMessage("Your progress will be deleted.\nAre you sure?");
	   			alertDialogNewGame.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	   				public void onClick(DialogInterface dialog, int which) {
	   					SceneManager.StartScene.StartNewGame();	   					
	   				}
	   				
	   			});
	   			
	   			alertDialogNewGame.setNegativeButton("No", new DialogInterface.OnClickListener() {
	   				public void onClick(DialogInterface dialog, int which) { 	   					
	   				}   				
	   			});
	   			
	   			alertDialogNewGame.show();
	         }
	       });
		 }
	 }
	 
	public void msgWantBuyBonusSkills(){

	       runOnUiThread(new Runnable() {
	   		public void run() {
	   			AlertDialog.Builder alertDialogVirusPack = new AlertDialog.Builder(MainActivity.this);
	   			alertDialogVirusPack.setTitle("Virus Pack");
	   			alertDialogVirusPack.setMessage("You have to buy first the Virus Pack.");
	   			alertDialogVirusPack.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	   				public void onClick(DialogInterface dialog, int which) {
	   					// Switches to scene 5 after changeScene's 0.3 s delay without closing the
	   					// gate first; the opening animation still starts from the closed position.
	   					SceneManager.changeScene(5);
	   				}	   				
	   			});
	   			
	   			alertDialogVirusPack.setNegativeButton("No thanks.", new DialogInterface.OnClickListener() {
	   				public void onClick(DialogInterface dialog, int which) { 	   					
	   				}   				
	   			});
	   			
	   			alertDialogVirusPack.show();
	         }
	       });
	}
	
	public void showAd(){
		runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}
		
	 /**
	  * Inner, non-static class, so it reaches the activity's engine and dialog methods; scene IDs
	  * are 1 menu, 2 world map, 4 laboratory, 5 statistics, 6 city and 7 news.
	  */
	 public class cSceneManager{
		 cStartScene StartScene;
		 cWorldMap WorldMap;
		 cLaboratory Laboratory;
		 cStatistic Statistic;
		 cNewsScene News;
		 cCity GameStadt;
		 public myMediaPlayer MediaPlayer;
		 private Scene AktuelleScene;
		 
		 private cSceneManager MySceneManager;
		 
		 public Context MyContext;
		 public SimpleBaseGameActivity myActivity;

		 cSceneManager(){
		 }
		 
		 cSceneManager(final Context pContext, SimpleBaseGameActivity myActivity){
			 MyContext = pContext;
			 this.myActivity = myActivity;
			 MySceneManager = initSceneManager();
			 initScene();			 
		 }
		 
		 //Instanz der SceneManager Klasse erhalten
		 private cSceneManager initSceneManager(){
			 if(MySceneManager == null){
				 MySceneManager = new cSceneManager();
			 }
			 return MySceneManager;
		 }
		 
		 //Szenen starten
		 private void initScene(){	
			 // StartScene alone receives the activity; in MyScene only the constructor taking an
			 // activity creates and loads the shared game settings.
			 StartScene = new cStartScene(mEngine, MyContext, this, this.myActivity);
			 MediaPlayer = new myMediaPlayer(mEngine, MyContext);
			 WorldMap = new cWorldMap(mEngine, MyContext, this);
			 Statistic = new cStatistic(mEngine, MyContext, this);
			 News = new cNewsScene(mEngine, MyContext, this);
			 Laboratory = new cLaboratory(mEngine, MyContext, this);
			 GameStadt = new cCity(mEngine, MyContext, this);
		 }
		 
		 //Update Handler der Scenen verhindern, damit ältere noch aktiv sind, obwohl man auf einer neueren Scene ist.
		 private void ignoreUpdateScene(final int ID){
		 	// Every scene is frozen first and then only the one for ID resumes, so update handlers
		 	// of scenes left behind stop; an ID outside 1, 2, 4, 5, 6 and 7 leaves all of them
		 	// frozen.
		 	StartScene.getScene().setIgnoreUpdate(true);
		 	WorldMap.getScene().setIgnoreUpdate(true);
		 	Laboratory.getScene().setIgnoreUpdate(true);
		 	Statistic.getScene().setIgnoreUpdate(true);
		 	News.getScene().setIgnoreUpdate(true);
		 	GameStadt.getScene().setIgnoreUpdate(true);
		 	
		 	switch(ID){
		 	case 1:			//MainMenu
		 		StartScene.getScene().setIgnoreUpdate(false);
		 		break;
		 	case 2:			//Start
		 		WorldMap.getScene().setIgnoreUpdate(false);
		 		break;	
		 	case 4:			//Laboratory
		 		Laboratory.getScene().setIgnoreUpdate(false);
		 		break;	
		 	case 5:			//Statistik
		 		Statistic.getScene().setIgnoreUpdate(false);
		 		break;	
		 	case 6:			//GameStadt
		 		GameStadt.getScene().setIgnoreUpdate(false);
		 		break;	
		 	case 7:			//News
		 		News.getScene().setIgnoreUpdate(false);
		 		break;	
		 	}		 	
		 }
		 
		 public Scene getSceneByID(final int ID){
		    // Starts as an empty Scene, so an unmatched ID still returns a non-null scene, which
		    // also becomes AktuelleScene.
		    Scene pScene = new Scene();
		    ignoreUpdateScene(ID);
		 	switch(ID){
		 	//SPLASHSCREEN = 0
		 	case 1:
		 		pScene = StartScene.getScene();
		 		break;
		 	case 2:
		 		// The world map and laboratory refresh their displayed data each time they are
		 		// requested, before being returned.
		 		WorldMap.UpdateContinentInfo();
		 		pScene = WorldMap.getScene();
		 		break;	
		  	case 4:
		  		Laboratory.updateInfoText();
		  		pScene = Laboratory.getScene();
		  		break;		
		  	case 5:
		  		pScene = Statistic.getScene();
		  		break;		
		  	case 6:
		  		// Requesting the city starts a game run each time, so this ID must only be used to
		  		// enter a game.
		  		GameStadt.startGame();
		  		pScene = GameStadt.getScene();
		  		break;	
		  	case 7:
		  		News.StartNews();
		  		pScene = News.getScene();
		  		break;
		 	}	 			
		    // onBackPressed compares against this to choose where back leads.
		    AktuelleScene = pScene;
			return pScene;		 		 	
		 }
		 
		 public void changeScene(final int ID){			 	
			// One-shot 0.3 s delay after the gate has closed, then the scene is swapped and its
			// gate opening is started.
			final TimerHandler Gate = new TimerHandler(.3f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					mEngine.unregisterUpdateHandler(pTimerHandler);
					mEngine.setScene(getSceneByID(ID));
				    SceneManager.OpenGateByManager(ID);	
				}
			
			});
			mEngine.registerUpdateHandler(Gate);			 			
		 }
		 
		 public Scene getAktuelleScene(){
		 	return this.AktuelleScene;
		 }
		 
		 /**
		  * Each scene's GateOeffnen moves the same shared gate sprites; with an ID outside the
		  * cases no opening starts and the gate stays shut.
		  */
		 public void OpenGateByManager(final int ID){
		 	
		 	switch(ID){
		 		//SPLASHSCREEN = 0
		 		case 1:
		 			StartScene.GateOeffnen();
		 			break;
		 		case 2:
		 			WorldMap.GateOeffnen();
		 			break;
		 		case 4:
		 			Laboratory.GateOeffnen();
		 			break;
		 		case 5:
		 			Statistic.GateOeffnen();
		 			break;
		 		case 6:
		 			GameStadt.GateOeffnen();
		 			 break;
		 		case 7:
		 			News.GateOeffnen();
		 			break;
		 		}		 	
		 }
		 
		 //Verhindert, dass Zufällige Funktionen kommen. Man klickt auf MenuButton und schon startet eine Funktion, die nicht korrekt ist. Showdialog function ist dafür nun verantworlich.
		 public void openMsgBox(final int ID){
			 // 1 asks to buy the bonus skills, 2 confirms a new game; any other ID does nothing.
			 switch(ID){
			 	case 1:
			 		msgWantBuyBonusSkills();
			 		break;
			 	case 2:
			 		newGameSure();
			 		break;
			 	}
		 }		
		 
		 public void showAdOnScreen(){
				//Vollbild-Ad
			 	MainActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						final AdRequest adRequest = new AdRequest();
						interstitial.loadAd(adRequest);
						
						interstitial.show();
					}
			 	});					
		 }		 
	 }

	@Override
	public void onReceiveAd(final Ad pAd ) {
		// Only the interstitial created in createAd is shown; callbacks for other ads are ignored.
		if (pAd == interstitial) {
		   interstitial.show();
		}		
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	
		// The helper returns true when it consumed the result; only otherwise is it passed on to
		// the activity.
		if (!myMonetize.getmHelper().handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}		
	}

	@Override
	public void onFailedToReceiveAd(final Ad pAd, final AdRequest.ErrorCode pErrorCode) {
		
	}

	@Override
	public void onPresentScreen(final Ad pAd) {
		
	}

	@Override
	public void onDismissScreen(final Ad pAd) {
		
	}

	@Override
	public void onLeaveApplication(final Ad pAd) {
		
	}
	
	public void initAdvertising(){
	 	MainActivity.this.runOnUiThread(new Runnable() {
			public void run() {					
		     }
		  });
	}	
}
