/*
 * Persists game progress and per-city destroyed flags in the activity's private preferences and
 * copies them into a game settings object. Every write commits at once through a single editor
 * that is kept for the object's life. Cities use their name as the key, so names must not repeat
 * or clash with setting keys such as "iMoney".
 */
package InfoPackage;

import android.content.SharedPreferences;

import com.lorraTec.zombie.invasion.World.cCityData;
import com.lorraTec.zombie.invasion.cGameSettings;

import java.util.ArrayList;

import org.andengine.ui.activity.SimpleBaseGameActivity;

public class SharedPreferncesLoader {
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	
	public SharedPreferncesLoader(SimpleBaseGameActivity myActivity) {
		// Mode 0 is MODE_PRIVATE, and getPreferences returns a file tied to this activity.
		this.settings = myActivity.getPreferences(0);
		this.editor = settings.edit();
	}
	
	/**
	 * Adds the number of destroyed cities to the current iDestroyedTowns instead of replacing it.
	 * For example, 3 destroyed cities with 2 already set give 5. A city with no stored flag counts
	 * as intact.
	 */
	public void loadDestroyedTowns(ArrayList<cCityData> pCityData,cGameSettings GameSettings) {
		int tempTowns=0;
		for(int i = 0; i < pCityData.size(); i++) {
			pCityData.get(i).setDestroyed(settings.getBoolean(pCityData.get(i).getsCityName(), false));
			if (pCityData.get(i).isDestroyed()){
				tempTowns++;
			}
		}
		GameSettings.setiDestroyedTowns(GameSettings.getiDestroyedTowns()+tempTowns);
	 }
	
	/**
	 * Returns 0 when the value was never saved.
	 */
	public int getDestroyedTowns(){
		return settings.getInt("iDestroyedTowns", 0);
	}
	
	public void setTownDestroyed(String pName){
		editor.putBoolean(pName, true);
		editor.commit();
	}
	
	/**
	 * Marks every listed city as intact in one commit. Cities not in the list keep their flags.
	 */
	public void resetPreferences(ArrayList<cCityData> pCityData) {
		for(int i = 0; i < pCityData.size(); i++) {
			editor.putBoolean(pCityData.get(i).getsCityName(), false);
		}
		editor.commit();
	 }

	 /**
	  * Each missing key falls back to its default, so a fresh install starts on day 1 with sound
	  * on and FirstStart true.
	  */
	 public void loadGameSetting(cGameSettings GameSettings) {
		GameSettings.setCan2TimesInfect(settings.getBoolean("Can2TimesInfect", false));
		GameSettings.setCanThroughWall(settings.getBoolean("CanThroughWall", false));
		GameSettings.setSoundEnable(settings.getBoolean("SoundEnable", true));
		GameSettings.setiDay(settings.getInt("iDay", 1));
		GameSettings.setiMoney(settings.getInt("iMoney", 0));
		GameSettings.setiMoneyAllTime(settings.getInt("iMoneyAllTime",0));
		GameSettings.setiKilledPeople(settings.getInt("iKilledPeople", 0));
		GameSettings.setiKilledPeopleAllTime(settings.getInt("iKilledPeopleAllTime",0));
		GameSettings.setiLifespan(settings.getInt("iLifeSpan", 0));
		GameSettings.setiSpeed(settings.getInt("iSpeed", 0));
		GameSettings.setiAttack(settings.getInt("iAttack", 0));
		GameSettings.setiDefense(settings.getInt("iDefense", 0));
		GameSettings.setiInfectionRate(settings.getInt("iInfectionRate", 0));
		GameSettings.setiThroughPeople(settings.getInt("ThroughPeople", 0));
		GameSettings.setiMoneyCollector(settings.getInt("iMoneyCollector", 0));
		GameSettings.setiVirusSpread(settings.getInt("iVirusSpread", 0));
		GameSettings.setiDestroyedTowns(settings.getInt("iDestroyedTowns", 0));
		GameSettings.setiDestryedTownsAllTime(settings.getInt("iDestroyedTownsAllTime", 0));
		GameSettings.setBonusEnable(settings.getBoolean("BonusEnable", false));
		GameSettings.setBonusBuy(settings.getBoolean("bonusBuy", false));
		GameSettings.setFirstStart(settings.getBoolean("FirstStart", true));
	 }

	 public void saveGameSetting(String pString,int value) {
		editor.putInt(pString, value);
		editor.commit();
	 }
	 
	 public void saveGameSetting(String pString,boolean value) {
		 editor.putBoolean(pString, value);
		 editor.commit();
	 }
	 
	 /**
	  * Returns -1 for a missing key, which callers can tell apart from a stored 0.
	  */
	 public int loadGameSetting(String pString) {
		return settings.getInt(pString, -1);
	 }
	 
	 public boolean loadGameSettingTownDestroyed(String pString) {
		return settings.getBoolean(pString, false);
	 }

	 /**
	  * Only the keys listed here return to their defaults. The all-time counters, sound, bonus
	  * flags, FirstStart and city flags keep their stored values.
	  */
	 public void resetGameSettings() {
		editor.putBoolean("Can2TimesInfect", false);
		editor.putBoolean("CanThroughWall", false);
		editor.putInt("iDay", 1);
		editor.putInt("iMoney", 0);
		editor.putInt("iKilledPeople", 0);
		editor.putInt("iLifeSpan", 0);
		editor.putInt("iSpeed", 0);
		editor.putInt("iAttack", 0);
		editor.putInt("iDefense", 0);
		editor.putInt("iInfectionRate", 0);
		editor.putInt("ThroughPeople", 0);
		editor.putInt("iMoneyCollector", 0);
		editor.putInt("iVirusSpread", 0);
		editor.putInt("iDestroyedTowns", 0);
		
		editor.commit();
	 }
}
