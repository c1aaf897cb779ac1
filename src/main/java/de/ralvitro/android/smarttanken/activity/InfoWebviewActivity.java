/*
 * Shows one bundled HTML page from the assets html folder in a WebView. The file name comes from
 * the infoPage intent extra, and the map legend page is shown when that extra is absent.
 */
package de.ralvitro.android.smarttanken.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import de.ralvitro.android.smarttanken.R;

public class InfoWebviewActivity extends Activity {
    
    private WebView wv;

    public static final String INTENT_INFO_PAGE = "infoPage";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_webview);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        
        this.wv = (WebView) findViewById(R.id.info_webview);
        if (extras != null && extras.containsKey(INTENT_INFO_PAGE)) {
            String localFilename = (String) extras.get(INTENT_INFO_PAGE);
            wv.loadUrl("file:///android_asset/html/" + localFilename);
        }
        else {
            wv.loadUrl("file:///android_asset/html/legend.html");
        }
    }

    
}
