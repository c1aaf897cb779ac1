/*
 * Shows an info menu: four buttons open bundled HTML pages in InfoWebviewActivity, and a feedback
 * button starts an email chooser. onCreate reads the app's version name from the package manager,
 * shows it, and keeps it in appVersion for the feedback text.
 */
package de.ralvitro.android.smarttanken.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import de.ralvitro.android.AndroidHelper;
import de.ralvitro.android.smarttanken.R;

public class CreditsActivity extends Activity implements View.OnClickListener {

    /**
     * Stays null if the package lookup fails, and the feedback text then reads "App-Version:
     * null".
     */
    private String appVersion = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_list);

        AndroidHelper.setOnClickListener(this, this, 
                R.id.button_smarttanken, 
                R.id.button_agb,
                R.id.button_imprint,
                R.id.button_maplegend,
                R.id.button_feedback);
        
        try {
            // Looks up this app's own package; if that throws NameNotFoundException, the version
            // label is hidden instead of filled.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pinfo.versionName;
            AndroidHelper.setViewText(findViewById(R.id.version_number), "Version " + pinfo.versionName);
            
        } catch (PackageManager.NameNotFoundException e) {
            findViewById(R.id.version_number).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_smarttanken: {
            Intent intent = new Intent(this, InfoWebviewActivity.class);
            // Each page is a file name that InfoWebviewActivity resolves under its assets html
            // folder.
            intent.putExtra(InfoWebviewActivity.INTENT_INFO_PAGE, "about.html");
            startActivity(intent);
            break;
        }
        case R.id.button_maplegend: {
            Intent intent = new Intent(this, InfoWebviewActivity.class);
            intent.putExtra(InfoWebviewActivity.INTENT_INFO_PAGE, "legend.html");
            startActivity(intent);
            break;
        }
        case R.id.button_agb: {
            Intent intent = new Intent(this, InfoWebviewActivity.class);
            intent.putExtra(InfoWebviewActivity.INTENT_INFO_PAGE, "agb.html");
            startActivity(intent);
            break;
        }
        case R.id.button_imprint: {
            Intent intent = new Intent(this, InfoWebviewActivity.class);
            intent.putExtra(InfoWebviewActivity.INTENT_INFO_PAGE, "imprint.html");
            startActivity(intent);
            break;
        }
        case R.id.button_feedback: {
        	// The build fingerprint identifies the device's system build in the feedback footer.
        	String deviceInfo = Build.FINGERPRINT;
        	
        	Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        	emailIntent.setType("plain/text");
        	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, 
                                 new String[]{"kontakt@feedback.example"}
                                );
        	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                 "Feedback zur SmartTanken Android-App"
                                );
        	// The body opens with blank lines above a "--" footer holding the version and device
        	// info, so the user's text goes on top.
        	emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, 
        	                     "  \n\n--\n" + 
        	                     "App-Version: " + appVersion + "\n" +
                                 "Geräteinfo: " + deviceInfo
        	                    );
        	// A chooser lets the user pick which installed app sends the mail.
        	startActivity(Intent.createChooser(emailIntent, "Feedback E-Mail senden..."));
        	break;
        }
        }
    }

}
