/*
 * Holds the player's game state as plain fields: progress counters (day, money, killed people,
 * destroyed towns, some with an all-time twin), zombie upgrade values, ability flags and sound,
 * bonus and first-start switches. Every member besides the constructor is a getter or setter that
 * reads or writes one field with no checks, so any int, negative included, is stored as given. No
 * field is set at construction, so until a setter runs the ints read 0 and the booleans false.
 */
package com.lorraTec.zombie.invasion;

import InfoPackage.SharedPreferncesLoader;

import org.andengine.ui.activity.SimpleBaseGameActivity;

public class cGameSettings extends SharedPreferncesLoader {
	/**
	 * Session counters and all-time counters are separate fields, so setting iDestroyedTowns
	 * leaves iDestryedTownsAllTime unchanged, and the same holds for the money and killed-people
	 * pairs.
	 */
	private int iDay;
	private int iMoney;
	private int iMoneyAllTime;
	private int iKilledPeople;
	private int iKilledPeopleAllTime;
	private int iDestroyedTowns;
	private int iDestryedTownsAllTime;
		
	/**
	 * Upgrade values are raw ints with no range limit; for example setiInfectionRate(20) followed
	 * by getiInfectionRate() returns exactly 20.
	 */
	private int iLifespan;
	private int iSpeed;
	private int iAttack;
	private int iDefense;
	private int iInfectionRate;
	private int iThroughPeople;
	private int iMoneyCollector;
	private int iVirusSpread;
	private boolean canThroughWall;
	private boolean can2TimesInfect;
	private boolean isSoundEnable;
	/**
	 * These three start false explicitly; the other booleans get the same false by Java's default.
	 */
	private boolean bonusEnable = false;
	private boolean bonusBuy = false;
	private boolean firstStart = false;
	
	/**
	 * Only hands the activity to the superclass; no field is read or set here.
	 */
	public cGameSettings(SimpleBaseGameActivity myActivity) {
		super(myActivity);
	}
	
	public int getiLifespan() {
		return iLifespan;
	}
	public int getiSpeed() {
		return iSpeed;
	}
	public int getiAttack() {
		return iAttack;
	}
	public int getiDefense() {
		return iDefense;
	}
	public int getiInfectionRate() {
		return iInfectionRate;
	}
	public int getiThroughPeople() {
		return iThroughPeople;
	}
	public int getiMoneyCollector() {
		return iMoneyCollector;
	}
	public int getiVirusSpread() {
		return iVirusSpread;
	}
	public boolean isCanThroughWall() {
		return canThroughWall;
	}
	public boolean isCan2TimesInfect() {
		return can2TimesInfect;
	}
	public void setiLifespan(int iLifespan) {
		this.iLifespan = iLifespan;
	}
	public void setiSpeed(int iSpeed) {
		this.iSpeed = iSpeed;
	}
	public void setiAttack(int iAttack) {
		this.iAttack = iAttack;
	}
	public void setiDefense(int iDefense) {
		this.iDefense = iDefense;
	}
	public void setiInfectionRate(int iInfectionRate) {
		this.iInfectionRate = iInfectionRate;
	}
	public void setiThroughPeople(int iThroughPeople) {
		this.iThroughPeople = iThroughPeople;
	}
	public void setiMoneyCollector(int iMoneyCollector) {
		this.iMoneyCollector = iMoneyCollector;
	}
	public void setiVirusSpread(int iVirusSpread) {
		this.iVirusSpread = iVirusSpread;
	}
	public void setCanThroughWall(boolean canThroughWall) {
		this.canThroughWall = canThroughWall;
	}
	public void setCan2TimesInfect(boolean can2TimesInfect) {
		this.can2TimesInfect = can2TimesInfect;
	}
	public int getiDay() {
		return iDay;
	}
	public int getiMoney() {
		return iMoney;
	}
	public int getiMoneyAllTime() {
		return iMoneyAllTime;
	}
	public int getiKilledPeople() {
		return iKilledPeople;
	}
	public void setiDay(int iDay) {
		this.iDay = iDay;
	}
	public void setiMoney(int iMoney) {
		this.iMoney = iMoney;
	}
	public void setiMoneyAllTime(int iMoneyAllTime) {
		this.iMoneyAllTime = iMoneyAllTime;
	}
	public void setiKilledPeople(int iKilledPeople) {
		this.iKilledPeople = iKilledPeople;
	}
	public boolean isSoundEnable() {
		return isSoundEnable;
	}
	public void setSoundEnable(boolean soundEnable) {
		this.isSoundEnable = soundEnable;
	}
	public int getiKilledPeopleAllTime() {
		return iKilledPeopleAllTime;
	}
	public void setiKilledPeopleAllTime(int iKilledPeopleAllTime) {
		this.iKilledPeopleAllTime = iKilledPeopleAllTime;
	}
	public int getiDestroyedTowns() {
		return iDestroyedTowns;
	}
	public void setiDestroyedTowns(int iDestroyedTowns) {
		this.iDestroyedTowns = iDestroyedTowns;
	}
	public int getiDestryedTownsAllTime() {
		return iDestryedTownsAllTime;
	}
	public void setiDestryedTownsAllTime(int iDestryedTownsAllTime) {
		this.iDestryedTownsAllTime = iDestryedTownsAllTime;
	}
	/**
	 * bonusEnable is only a stored flag; changing it here triggers nothing else in this class.
	 */
	public boolean isBonusEnable() {
		return bonusEnable;
	}
	public void setBonusEnable(boolean bonusEnable) {
		this.bonusEnable = bonusEnable;
	}
	public boolean isBonusBuy() {
		return bonusBuy;
	}
	public void setBonusBuy(boolean bonusBuy) {
		this.bonusBuy = bonusBuy;
	}
	public boolean isFirstStart() {
		return firstStart;
	}
	public void setFirstStart(boolean firstStart) {
		this.firstStart = firstStart;
	}	
		
}
