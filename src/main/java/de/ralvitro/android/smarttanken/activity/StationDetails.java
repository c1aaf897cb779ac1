/*
 * Shows one station, looked up through SmartTankenApplication by the Integer stored under
 * INTENT_STATION_HASHCODE. It fills a map with one pin, the text details, the address, an image
 * loaded by DrawableBackgroundDownloader, and one table row per connector unit. The route button
 * opens a maps URL from the current location to the station and closes this screen; the menu
 * passes a key under the same name on to AddStationActivity. When the extra is missing, onCreate
 * fills nothing and station stays null, which the menu handler checks.
 */
package de.ralvitro.android.smarttanken.activity;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;

import de.ralvitro.android.AndroidHelper;
import de.ralvitro.android.LocationHelper;
import de.ralvitro.android.UiHelper;
import de.ralvitro.android.images.DrawableBackgroundDownloader;
import de.ralvitro.android.smarttanken.R;
import de.ralvitro.android.smarttanken.SmartTankenApplication;
import de.ralvitro.android.smarttanken.dto.EStation;
import de.ralvitro.android.smarttanken.maps.overlay.StationItemizedOverlay;
import de.ralvitro.android.smarttanken.maps.overlay.StationOverlayItem;

/**
 * Activity for displaying details of a charging station
 */
public class StationDetails extends MapActivity implements View.OnClickListener {

	/**
	 * Key of the Integer extra that this activity reads, and also writes when it starts
	 * AddStationActivity.
	 */
	public final static String INTENT_STATION_HASHCODE = "stationIdHashcode";
    /**
     * Class name for Logging
     */
    private static final String TAG = StationDetails.class.getSimpleName();

    /**
     * charging station
     */
    EStation station;

    /**
     * onCreate method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station_detail);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // app.getStation must return a station for this key, since its result is used below
        // without a null check.
        if ((extras != null) && extras.containsKey(INTENT_STATION_HASHCODE)) {

            // receives the station and fills the views with the information
            Integer stationId = (Integer) extras.get(INTENT_STATION_HASHCODE);
            SmartTankenApplication app = (SmartTankenApplication) getApplication();
            station = app.getStation(stationId);

            // load map and center position
            MapView mapView = (MapView) findViewById(R.id.map);
            mapView.getController().setCenter(station.getPosition());
            mapView.getController().setZoom(17);
            StationItemizedOverlay pins = null;
        	// The pin icon follows the same Ökostrom rule as the main map.
        	if ("Ökostrom".equals(station.getCurrentType())) {
                pins = new StationItemizedOverlay(getResources().getDrawable(R.drawable.map_station_oeko), this);
        	} else {
                pins = new StationItemizedOverlay(getResources().getDrawable(R.drawable.map_station_normal), this);
        	}
            pins.addOverlay(new StationOverlayItem(station));
            mapView.getOverlays().add(pins);
            mapView.postInvalidate();

            // set title
            setTitle(station.getCompanyName());

            // details
            AndroidHelper.setViewText(findViewById(R.id.detail_distance), UiHelper.formatDistance(station.getDistance()));
            AndroidHelper.setViewText(findViewById(R.id.detail_currentType), station.getCurrentType());
            AndroidHelper.setViewText(findViewById(R.id.detail_access), station.getAccess());
            AndroidHelper.setViewText(findViewById(R.id.detail_costs), station.getCosts());
            AndroidHelper.setViewText(findViewById(R.id.detail_payment), station.getPayment());

            // address
            {
            	AndroidHelper.setViewText(findViewById(R.id.detail_address_street), station.getAddress().getThoroughfare());
            	// Postal code and locality share one line, joined by a space.
            	AndroidHelper.setViewText(findViewById(R.id.detail_address_city), station.getAddress().getPostalCode() + " " + station.getAddress().getLocality());
            	AndroidHelper.setViewText(findViewById(R.id.detail_address_country), station.getAddress().getCountryName());
            }
            
            // image
            ImageView image = (ImageView) findViewById(R.id.station_image);
            DrawableBackgroundDownloader loader = new DrawableBackgroundDownloader();
            loader.loadDrawable(station.getImageUrl(), image,
                    SmartTankenApplication.instance().getApplicationContext().getResources()
                            .getDrawable(android.R.drawable.gallery_thumb));

            // socket table
            // create the layout inflater
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            TableLayout table = (TableLayout) findViewById(R.id.detail_table);
            // c numbers the rows across all connectors, so each unit gets its own row. With
            // amounts 2 and 1, the rows are Tanksäule 1 and 2 with the first connector's name,
            // then Tanksäule 3 with the second's.
            int c = 0;

            // create a row for every socket type
            for (int i = 0; i < station.getConnectorCount(); i++) {
                for (int j = 0; j < station.getConnectors().get(i).getAmount(); j++) {
                    c++;
                    // main table row
                	TableRow socketRow = (TableRow) layoutInflater.inflate(R.layout.view_table_row, null);

                	// label
                	TextView label = (TextView) layoutInflater.inflate(R.layout.view_label, null);
                	label.setText("Tanksäule " + c);
                	socketRow.addView(label);

                	// text
                	TextView textView = (TextView) layoutInflater.inflate(R.layout.view_text, null);
                	textView.setText(station.getConnectors().get(i).getName());
                	socketRow.addView(textView);

                	// Each row is followed by a horizontal rule that is inflated straight into the
                	// table.
                	table.addView(socketRow);

                	// layout the horizontal rule
                	layoutInflater.inflate(R.layout.view_horizontal_rule, table);
                }
            }

            // set on click listeners for the buttons
            AndroidHelper.setOnClickListener(this,
            		this,
            		R.id.route_button);
        }

    }

    /**
     * Required by MapActivity; no route is displayed.
     */
    protected boolean isRouteDisplayed() {
        return false;
    }

    /**
     * this method is called onClick on a button, we get the id from the
     * triggered button as argument
     * 
     * @param v
     *            Layout view that was clicked
     */

    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.route_button:
            // Without a known location saddr stays empty, so the URI becomes maps?&daddr=lat,lng
            // and gives only the destination, taken from the station address's coordinates.
            Location myLoc = LocationHelper.getLocation(this);
            String saddr = "";
            if (myLoc != null) {
                saddr = "saddr=" + String.valueOf(myLoc.getLatitude()) + ","
                        + String.valueOf(myLoc.getLongitude());
            }
            final Uri uri = Uri.parse("http://maps.google.com/maps?" + saddr
                    + "&daddr=" + station.getAddress().getLatitude() + ","
                    + station.getAddress().getLongitude());
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            startActivity(intent);
            // Closes the details screen once the route view has been started.
            finish();
            break;
        }
    }

    /**
     * onCreateOptionsMenu method
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.detail_menu, menu);

        return true;
    }

    /**
     * onMenuItemSelected method - used for the dropdownlist in the map view
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_report_changes:
            // Without a station there is nothing to report on.
            if (station == null)
                break;
            final Intent intent = new Intent(this, AddStationActivity.class);
            // Sends the hashCode of station.ymId under the same key that this activity reads.
            intent.putExtra(INTENT_STATION_HASHCODE, station.ymId.hashCode());
            startActivity(intent);
            break;
        }

        // Returned for every item, handled or not.
        return super.onMenuItemSelected(featureId, item);
    }
}
