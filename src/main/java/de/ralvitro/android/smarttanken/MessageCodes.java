/*
 * Interface fields are implicitly public static final constants signalling station list update
 * progress or an error.
 */
package de.ralvitro.android.smarttanken;

public interface MessageCodes {

	static int ERROR = -1;
	static int STATION_LIST_UPDATE_START 	= 1;
	static int STATION_LIST_UPDATE_READY 	= 2;	
	static int STATION_LIST_UPDATE_NO_RESULT = 3;	

}
