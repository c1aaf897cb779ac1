/*
 * Turns a distance in metres into display text, using kilometres with two decimals above 1000.
 */
package de.ralvitro.android;

import java.text.DecimalFormat;

public class UiHelper {
	
	static final double oneKilometer = 1000.0;
	static DecimalFormat kilometerFormat = new DecimalFormat("###.00 km");
	
	public static String formatDistance(Integer distance) {		
		// Exactly 1000 stays "1000 m", 1500 gives "1.50 km", and null gives null.
		return distance != null ? 
				distance > oneKilometer ? kilometerFormat.format(distance / oneKilometer) : 
				distance + " m" : 
				null;
	}
}
