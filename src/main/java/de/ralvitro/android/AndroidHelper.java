/*
 * Static helpers that find views by ID in an activity or parent view and set their text or
 * listeners, step a number held in an EditText, read an EditText's text, and load a downsampled
 * bitmap from a file. The class holds no state but a log tag, and each call works only on what is
 * passed in.
 */
package de.ralvitro.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AndroidHelper {

	private final static String TAG = AndroidHelper.class.getName();
	
	public static void setViewText(View v, int textViewID, String text) {
		TextView textView = (TextView)v.findViewById(textViewID);
		textView.setText(text);
	}
	
	public static void setViewText(View v, String text) {
		// Here v itself must be a TextView, or the cast throws ClassCastException.
		TextView textView = (TextView)v;
		textView.setText(text);
	}
	
	/**
	 * IDs that find no view are logged and skipped, so the remaining IDs still get the listener.
	 */
	public static void setOnClickListener(Activity activity, View.OnClickListener listener, int... viewIDs) {
		View v;
		for (int viewID : viewIDs) {
			v = activity.findViewById(viewID);
			if (v != null)
				v.setOnClickListener(listener);
			else
				Log.w(TAG, "could not find view with viewId: " + viewID);
		}
	}
	
	public static void setOnClickListener(View parent, View.OnClickListener listener, int... viewIDs) {
		View v;
		for (int viewID : viewIDs) {
			// There is no null check in this overload, so every ID must resolve under parent.
			v = parent.findViewById(viewID);
			v.setOnClickListener(listener);
		}
	}
	
	public static void setOnCheckedChangeListener(Activity activity, CompoundButton.OnCheckedChangeListener listener, int... viewIDs) {
		
		CompoundButton v;
		
		for (int viewID : viewIDs) {
			// A null result passes the cast and is logged, but a found view that is not a
			// CompoundButton makes the cast throw.
			v = (CompoundButton) activity.findViewById(viewID);
			if (v != null)
				v.setOnCheckedChangeListener(listener);
			else
				Log.w(TAG, "could not find view with viewId: " + viewID);
		}
	}
	
	
	

	public static void changeNumber(EditText editText, Integer change) {
		
		Integer val;
		
		String valString = editText.getText().toString();
		
		// Blank text counts as zero, so empty text with change 1 gives "1", and "7" with change -3
		// gives "4".
		if (valString==null || valString.trim().length()<=0) {
			val = 0;
		} else {
			val = Integer.valueOf(valString);
		}
		
		val += change;
		editText.setText(val.toString());
		
	}
	
	
	public static Bitmap decodeFile(File f, int requiredSize) throws FileNotFoundException {		
		//decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
	    o.inJustDecodeBounds = true;
	    // This pass fills only outWidth and outHeight in o and decodes no pixels; a second stream
	    // is opened because this one has been read. Each stream is closed after its pass.
	    FileInputStream in = new FileInputStream(f);
	    try {
	        BitmapFactory.decodeStream(in, null, o);
	    } finally {
	        close(in);
	    }

	    //Find the correct scale value. It should be the power of 2.	    
	    int scale=1;
	    while(true){
            // Doubling stops once either dimension halved again would drop below requiredSize: for
            // 1000 by 800 and requiredSize 200, scale 4 gives 125 and stops, so the decode uses
            // scale 2 and yields about 500 by 400.
            if(o.outWidth/scale/2 < requiredSize || o.outHeight/scale/2 < requiredSize)
                break;
            scale*=2;
	    }

	    //decode with inSampleSize
	    BitmapFactory.Options o2 = new BitmapFactory.Options();
	    o2.inSampleSize=scale;
	    in = new FileInputStream(f);
	    try {
	        return BitmapFactory.decodeStream(in, null, o2);
	    } finally {
	        close(in);
	    }
	}

	private static void close(FileInputStream in) {
		try {
			in.close();
		} catch (IOException e) {
			// only read from, so a failed close loses nothing
		}
	}
	
	public static String getTextFromEditText(Activity activity, int viewID) {
		EditText et = (EditText) activity.findViewById(viewID);
		return et.getText().toString();
	}
}
