/*
 * Wraps the in-app billing helper so the game can sell coin packs, an ad-free unlock and a
 * bonus-skill unlock, and apply them to the shared game settings. The helper is held in a static
 * field, so its setup and first inventory query run only when the first instance is built.
 * Completed purchases come back through the purchase listener. Coin packs are consumed, and only a
 * successful consume adds coins and saves "iMoney". At startup the inventory listener restores the
 * ad-free and bonus-skill unlocks and consumes any coin packs still owned, which credits them
 * through the same consume path.
 */
package InfoPackage;

import android.app.Activity;
import android.content.Context;

import com.lorraTec.android.zombie.invasion.util.IabHelper;
import com.lorraTec.android.zombie.invasion.util.IabResult;
import com.lorraTec.android.zombie.invasion.util.Inventory;
import com.lorraTec.android.zombie.invasion.util.Purchase;
import com.lorraTec.zombie.invasion.MainActivity;
import com.lorraTec.zombie.invasion.cGameSettings;

import java.util.ArrayList;

import org.andengine.util.debug.Debug;

public class Monetize {
	/*
	 * IN-APP-BILLING and MONETIZE
	 */

	static final String 				SKU_MONEY_1 = "money_0";//95.000€
	static final String 				SKU_MONEY_2 = "money_2";//190.000€	
	static final String 				SKU_MONEY_3 = "money_3";//285.000€	
	static final String 				SKU_MONEY_4 = "money_4";//380.000€	
	static final String 				SKU_ADFREE = "adfree";
	static final String 				SKU_BONUS_MONEY_1 = "id_bonus_1";
	static final String 				SKU_BONUS_MONEY_2 = "id_bonus_2";
	static final String 				SKU_BONUSSKILL = "bonusskill";
	static final int				 	Money_1 = 95000;
	static final int 					Money_2 = 190000;
	static final int 					Money_3 = 285000;
	static final int 					Money_4 = 380000;
	/**
	 * launchPurchaseFlow picks from this list by index: 0 money_0, 1 money_2, 2 money_3, 3
	 * money_4, 4 adfree, 5 bonusskill, 6 id_bonus_1, 7 id_bonus_2.
	 */
	static final ArrayList<String> 		SKU_LIST = new ArrayList<String>();
	static final String 				base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	
	/**
	 * Static, so every instance shares one helper. Both constructors create and start it only
	 * while it is null, and setmHelper replaces it for every instance.
	 */
	private static IabHelper mHelper;
	private cGameSettings GameSettings;
	
	
	
	/**
	 * Starts billing without filling SKU_LIST or storing a game settings object. The query result
	 * is delivered to this instance's inventory listener.
	 */
	public Monetize(Context pContext) {
			if (mHelper == null){
				mHelper = new IabHelper(pContext, base64EncodedPublicKey);
				mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
					public void onIabSetupFinished(IabResult result) {
						mHelper.queryInventoryAsync(mGotInventoryListener);	
					}
				});
			}
		
	}
	
	/**
	 * Fills SKU_LIST and keeps the settings object that all three listeners write to. If another
	 * instance already created the helper, no new setup or inventory query is started.
	 */
	public Monetize(Context pContext, final cGameSettings pGameSettings) {
		fillArrayList();
		GameSettings =pGameSettings;
		if (mHelper == null){
			mHelper = new IabHelper(pContext, base64EncodedPublicKey);
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					mHelper.queryInventoryAsync(mGotInventoryListener);	
				}
				public void onIabSetupFinished1(IabResult result) {
					mHelper.queryInventoryAsync(mGotInventoryListener);	
				}
			});
			
		}
		
	}
	
	/**
	 * The index selects from SKU_LIST, so fillArrayList must have run first; for example, index 4
	 * buys "adfree". 10001 is the request code handed to the helper, and the result arrives in
	 * mPurchaseFinishedListener.
	 */
	public void launchPurchaseFlow(Activity a, int index){
		Debug.e("getoucht " +SKU_LIST.get(index));
		mHelper.launchPurchaseFlow(a, SKU_LIST.get(index), 10001, mPurchaseFinishedListener);
		
	}
	
	private void fillArrayList(){
		SKU_LIST.add(SKU_MONEY_1);
		SKU_LIST.add(SKU_MONEY_2);
		SKU_LIST.add(SKU_MONEY_3);
		SKU_LIST.add(SKU_MONEY_4);
		SKU_LIST.add(SKU_ADFREE);
		SKU_LIST.add(SKU_BONUSSKILL);
		SKU_LIST.add(SKU_BONUS_MONEY_1);
		SKU_LIST.add(SKU_BONUS_MONEY_2);
	}
	
	/**
	 * A failed query changes nothing. Each lookup reads a purchase that the account still owns.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener
    = new IabHelper.QueryInventoryFinishedListener() {
    public void onQueryInventoryFinished(IabResult result, 
        Inventory inventory) {
    	if (!result.isFailure()) {
   			Purchase adFreePurchase = inventory.getPurchase("adfree");
   			if (adFreePurchase != null && verifyDeveloperPayload(adFreePurchase)) {
   				// This line is reached only when the purchase exists, so it sets the flag to true.
   				// Nothing in this class ever clears the flag.
   				MainActivity.mAdFree = adFreePurchase != null && verifyDeveloperPayload(adFreePurchase);
   			}

   			// The bonus skill is marked as bought without a payload check, and the flag is saved
   			// so it survives a restart.
   			Purchase bonusSkills = inventory.getPurchase("bonusskill");
   			if (bonusSkills != null) {
   				GameSettings.saveGameSetting("bonusBuy", true);
   				GameSettings.setBonusBuy(true);
   			}

   			// A coin pack still in the inventory was never consumed. Consuming it now credits its
   			// coins through mConsumeFinishedListener; for example, money_3 adds 285000.
   			Purchase mMoney = inventory.getPurchase(SKU_MONEY_1);
   			if (mMoney != null && verifyDeveloperPayload(mMoney)) {
   				mHelper.consumeAsync(inventory.getPurchase(SKU_MONEY_1), mConsumeFinishedListener);
   			}

   			mMoney = inventory.getPurchase(SKU_MONEY_2);
   			if (mMoney != null && verifyDeveloperPayload(mMoney)) {
   				mHelper.consumeAsync(inventory.getPurchase(SKU_MONEY_2), mConsumeFinishedListener);
   			}

   			mMoney = inventory.getPurchase(SKU_MONEY_3);
   			if (mMoney != null && verifyDeveloperPayload(mMoney)) {
   				mHelper.consumeAsync(inventory.getPurchase(SKU_MONEY_3), mConsumeFinishedListener);
   			}

   			mMoney = inventory.getPurchase(SKU_MONEY_4);
   			if (mMoney != null && verifyDeveloperPayload(mMoney)) {
   				mHelper.consumeAsync(inventory.getPurchase(SKU_MONEY_4), mConsumeFinishedListener);
   			}
    	}
    }
};
    
    /**
     * Failed purchases are ignored. Ad-free and bonus skill are applied directly and are not
     * consumed. Every other SKU, including the bonus-money ids, is consumed, and the consume
     * listener adds coins only for the four money SKUs.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
    = new IabHelper.OnIabPurchaseFinishedListener() {
    public void onIabPurchaseFinished(IabResult result, 
       Purchase purchase){
    	if (result.isFailure()) {
    		return;
    	} else if (verifyDeveloperPayload(purchase)) {
    		if (purchase.getSku().equals(SKU_ADFREE)){
    			MainActivity.mAdFree = true;	
    		} else if (purchase.getSku().equals(SKU_BONUSSKILL)){
    			GameSettings.setBonusEnable(true);
    			GameSettings.setBonusBuy(true);
    			GameSettings.saveGameSetting("bonusBuy", true);
    		} else{
	    		mHelper.consumeAsync(purchase, 
	    				mConsumeFinishedListener);
    		}
    	}
   }
};
    
    /**
     * Coins are added only when the consume succeeded and the SKU matches one of the four packs;
     * any other SKU leaves the balance unchanged. Example: with iMoney at 1000, consuming money_2
     * gives 191000, which is then saved under "iMoney".
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
    		new IabHelper.OnConsumeFinishedListener() {
    			public void onConsumeFinished(Purchase purchase, IabResult result) {
    				if (result.isSuccess()  && purchase.getSku().equals(SKU_MONEY_1)) {
    					GameSettings.setiMoney(GameSettings.getiMoney()+Money_1);
    					GameSettings.saveGameSetting("iMoney", GameSettings.getiMoney());
    				} else if (result.isSuccess()  && purchase.getSku().equals(SKU_MONEY_2)){
    					GameSettings.setiMoney(GameSettings.getiMoney()+Money_2);
    					GameSettings.saveGameSetting("iMoney", GameSettings.getiMoney());
    				} else if (result.isSuccess()  && purchase.getSku().equals(SKU_MONEY_3)){
    					GameSettings.setiMoney(GameSettings.getiMoney()+Money_3);
    					GameSettings.saveGameSetting("iMoney", GameSettings.getiMoney());
    				} else if (result.isSuccess()  && purchase.getSku().equals(SKU_MONEY_4)){
    					GameSettings.setiMoney(GameSettings.getiMoney()+Money_4);
    					GameSettings.saveGameSetting("iMoney", GameSettings.getiMoney());
    				}
    			}
    		};
    
    /**
     * Returns true for every purchase, so each payload check in this class passes whenever the
     * purchase is non-null.
     */
    boolean verifyDeveloperPayload(Purchase p) {
    	return true;
    }

	public IabHelper getmHelper() {
		return mHelper;
	}

	/**
	 * Writes the static field, so the new helper is used by every Monetize instance.
	 */
	public void setmHelper(IabHelper mHelper) {
		Monetize.mHelper = mHelper;
	}
	
	
}
