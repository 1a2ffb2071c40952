/*
 * Shared upgrade data for implementers: a table of 20 ascending prices and five upgrade
 * descriptions, plus a canBuy check whose rule each implementer supplies.
 */
package InfoPackage;

public interface Preisklasse {
	int		iPreisliste[]={50,100,250,500,1000,1500,2000,2500,3000,3500,4000,4500,5000,5500,6000,6500,7000,7500,8000,8500};
	String 	sDescription[]={
			"Lifetime:\nIncreases lifetime \nof your zombie by 0.5\nseconds.",
			"Speed:\nIncreases speed \nof your zombie by 10.",
			"Damage:\nIncreases damage \nof your zombie by 2.",
			"Defense:\nIncreases defense \nof your zombie by 1.",
			"Infection Rate:\nIncreases \ninfectionrate by 3%."
			};
	
	public boolean canBuy(int pPrice);
	
}
