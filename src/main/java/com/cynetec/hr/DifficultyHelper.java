/*
 * Static lookup tables that map a level number 1 to 3 to timing and scoring values, each paired as
 * a minimum and maximum where a range is drawn. Levels outside 1 to 3 fall back to each method's
 * starting value, and that value is not always the one for level 1.
 */
package com.cynetec.hr;

public class DifficultyHelper {
	public static int getInitSleepTime( int level ) {
		int time = 5000;
		
		switch(level) {
			case 1:
			// Unknown levels share level 1's value here, unlike the other methods.
			default:
				time = 5000;
				break;
				
			case 2:
				time = 2500;
				break;
				
			case 3:
				time = 2000;
				break;
		}
		
		return time;
	}
	
	public static int getAlertAnimationInterval( int level ) {
		// Levels outside 1 to 3 get 50, not level 1's 60.
		int time = 50;
		
		switch(level) {
			case 1:
				time = 60;
				break;
			
			case 2:
				time = 42;
				break;
				
			case 3:
				time = 40;
				break;
		}
		
		return time;
	}

	public static int getAlertRandomMinTime(int level) {
		int time = 500;
		
		switch(level) {
			case 1:
				time = 500;
				break;
			
			case 2:
				time = 820;
				break;
				
			case 3:
				time = 1000;
				break;
		}
		
		return time;
	}
	
	public static int getAlertRandomMaxTime(int level) {
		// Outside 1 to 3 both alert bounds are 500, giving an empty range.
		int time = 500;
		
		switch(level) {
			case 1:
				time = 1000;
				break;
			
			case 2:
				time = 1300;
				break;
				
			case 3:
				time = 1500;
				break;
		}
		
		return time;
	}
	
	public static int getIdleRandomMinTime(int level) {
		int time = 500;
		
		switch(level) {
			case 1:
				time = 1000;
				break;
			
			case 2:
				time = 2000;
				break;
				
			case 3:
				time = 2000;
				break;
		}
		
		return time;
	}
	
	public static int getIdleRandomMaxTime(int level) {
		int time = 500;
		
		switch(level) {
			case 1:
				time = 4500;
				break;
			
			case 2:
				time = 3500;
				break;
				
			case 3:
				time = 3500;
				break;
		}
		
		return time;
	}
	
	public static int getPointsToWin(int level) {
		// Unknown levels need 350 points, more than any listed level.
		int points = 350;
		
		switch(level) {
			case 1:
				points = 150;
				break;
			
			case 2:
				points = 210;
				break;
				
			case 3:
				points = 230;
				break;
		}
		
		return points;
	}
	
}
