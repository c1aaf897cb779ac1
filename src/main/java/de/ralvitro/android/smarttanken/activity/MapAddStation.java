/*
 * Shows a map with station pins and a position overlay, and lets the user search an address, jump
 * to their own location, refresh stations and mark a new station by panning under a crosshairs.
 * onCreate wires the map, the buttons, the address search and a Handler.
 * SmartTankenApplication.initStationsUpdate receives that Handler together with mapView, and the
 * Handler answers its message codes by showing or dismissing the progress dialog and rebuilding
 * the station overlays. switchToAddStationMode flips addStationMode, which the add button, the
 * back key and the locate-me callback all depend on. Searched addresses are counted in a
 * preferences file, and those counts order the autocomplete list.
 */
package de.ralvitro.android.smarttanken.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.Overlay;

import de.ralvitro.android.AndroidHelper;
import de.ralvitro.android.LocationHelper;
import de.ralvitro.android.smarttanken.MessageCodes;
import de.ralvitro.android.smarttanken.R;
import de.ralvitro.android.smarttanken.SmartTankenApplication;
import de.ralvitro.android.smarttanken.dto.EStation;
import de.ralvitro.android.smarttanken.maps.MyMapView;
import de.ralvitro.android.smarttanken.maps.listener.AddStationPanListener;
import de.ralvitro.android.smarttanken.maps.overlay.MyPositionOverlay;
import de.ralvitro.android.smarttanken.maps.overlay.StationItemizedOverlay;
import de.ralvitro.android.smarttanken.maps.overlay.StationOverlayItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Main activity for displaying maps
 */
public class MapAddStation extends MapActivity implements View.OnClickListener,
        DialogInterface.OnClickListener {

    /**
     * String name of preferences file
     */
    public static final String PREFS_NAME = "location.prefs";

    /**
     * Extra Location
     */
    public static final String EXTRA_LOCATION = "location";

    /**
     * Class name for Logging
     */
    private static final String TAG = MapAddStation.class.getSimpleName();

    /**
     * MapView instance
     */
    protected static MyMapView mapView = null;

    /**
     * Center GeoPoint
     */
    protected static GeoPoint center = null;

    /**
     * Text that shows the address at the map center
     */
    protected TextSwitcher adressText;

    /**
     * Handler for the stationUpdate
     */
    Handler handler;

    /**
     * MapController
     */
    MapController mapController;

    /**
     * Zoom level of the mapview
     */
    private int mCurrentZoom;

    /**
     * MyPositionOverlay
     */
    protected MyPositionOverlay myPositionOverlay;

    /**
     * Textsearch to browse location
     */
    private AutoCompleteTextView searchText;

    /**
     * Dialog IDs
     */
    final int DIALOG_STATION_UPDATE = 1;
    final int DIALOG_STATION_ADD = 2;
    /**
     * The items of the layer dialog reach onClick(DialogInterface, int) as the indexes 0 and 1,
     * and that method also handles the add dialog's buttons, so the case values there must not
     * overlap.
     */
    final int DIALOG_LAYER_CHOOSE = 3;

    /**
     * Add Button in map view
     */
    private ImageButton bnAdd = null;

    /**
     * Refresh Button in map view
     */
    private ImageButton bnRefresh = null;

    /**
     * Button: Locate me
     */
    protected ImageButton locateMe = null;

    /**
     * Created once in onCreate from the handler, mapView, the address switcher and the position
     * overlay; it is attached to mapView only while addStationMode is true.
     */
    private AddStationPanListener addStationPanListener;

    /**
     * True while the add-station controls are shown. Only switchToAddStationMode changes it;
     * onBackPressed and the locate-me callback read it.
     */
    boolean addStationMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set the ContentView
        setContentView(R.layout.mainmap);

        // Get mapview and controller from layout
        mapView = (MyMapView) findViewById(R.id.mapview);

        // Zoom 16 is used when LocationHelper yields a position; otherwise the fixed GeoPoint
        // below, given in microdegrees as GeoPoint expects, is shown at the wider zoom 7.
        int zoomLevel = 16;
        // get center from the LocationHelper
        center = LocationHelper.getGeoPoint(this);
        if (center == null){
                center = new GeoPoint(51319160, 10008000);
                zoomLevel = 7;
        }
        

        mapController = mapView.getController();
        mapController.setZoom(zoomLevel);
        mapController.setCenter(center);
        mapView.setClickable(true);
        mapView.setEnabled(true);
        mapView.setBuiltInZoomControls(true);

        // add layers to mapview
        myPositionOverlay = new MyPositionOverlay(this, mapView);
        // Added before any station overlay, so the pins that updateStationOverlay adds come later
        // in the overlay list.
        mapView.getOverlays().add(myPositionOverlay);

        // Draws whatever stations the application already holds; the Handler calls this again when
        // an update finishes.
        updateStationOverlay();

        // set add button
        bnAdd = (ImageButton) findViewById(R.id.bnAdd);
        // The add button toggles the mode both ways, and switchToAddStationMode swaps its icon
        // between add and cancel.
        bnAdd.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                switchToAddStationMode();
            }
        });

        // set refresh button
        bnRefresh = (ImageButton) findViewById(R.id.bnRefresh);
        bnRefresh.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onRefreshPressed();
            }
        });

        // autocomplete searchText for search address
        searchText = (AutoCompleteTextView) findViewById(R.id.searchAddress);
        // Needs searchText to be set first. initAddressSearch attaches the suggestion adapter and
        // the send-action listener.
        initAddressSearch();

        // Address text
        adressText = (TextSwitcher) findViewById(R.id.KarteAdresse);

        // ajout des animations
        Animation in = AnimationUtils
                .loadAnimation(this, android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(this,
                android.R.anim.slide_out_right);

        // Factory
        adressText.setFactory(new ViewSwitcher.ViewFactory() {

            // Builds each of the two TextViews that the switcher alternates between, so old and
            // new address text look the same: centered, size 12, gray on a light background.
            public View makeView() {
                TextView t = new TextView(MapAddStation.this);
                t.setGravity(Gravity.CENTER);
                t.setTextSize(12);
                t.setBackgroundColor(getResources().getColor(
                        android.R.color.background_light));
                t.setTextColor(getResources().getColor(
                        android.R.color.darker_gray));
                return t;
            }
        });
        // New text slides in from the left while the old text slides out to the right.
        adressText.setInAnimation(in);
        adressText.setOutAnimation(out);

        // initializes the messageHandler for the app. associated messages will
        // be added to the queue
        this.handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // dismissDialog throws IllegalArgumentException for a dialog that was never shown,
                // for example on a NO_RESULT or ERROR message with no START before it. The catch
                // keeps that from escaping the handler. In the READY case the overlay is rebuilt
                // before the dismiss, so it is refreshed even when that dismiss throws.
                try {
                    switch (msg.what) {
                    // stationUpdate done ->update the stationoverlay
                        case MessageCodes.STATION_LIST_UPDATE_READY: {
                            updateStationOverlay();
                            dismissDialog(DIALOG_STATION_UPDATE);
                            break;
                        }

                        // Call dialog to prevent UI being locked
                        case MessageCodes.STATION_LIST_UPDATE_START: {
                            // onCreateDialog creates the spinner on first use, and onPrepareDialog
                            // sets its message each time it is shown.
                            showDialog(DIALOG_STATION_UPDATE);
                            break;
                        }

                        // no charging stations found
                        case MessageCodes.STATION_LIST_UPDATE_NO_RESULT: {
                            dismissDialog(DIALOG_STATION_UPDATE);
                            updateStationOverlay();
                            Toast.makeText(MapAddStation.this.getApplicationContext(),
                                    "Keine Tankstellen gefunden!", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        // on update error
                        case MessageCodes.ERROR: {
                            dismissDialog(DIALOG_STATION_UPDATE);
                            Toast.makeText(MapAddStation.this.getApplicationContext(),
                                    "Fehler beim Laden", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        default: {
                            Log.e(TAG, "unknown message code: " + msg.what);
                            break;
                        }

                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        };

        // Built after the handler exists, because the listener is given it. It stays detached
        // until switchToAddStationMode registers it.
        addStationPanListener = new AddStationPanListener(this.handler, mapView,
                adressText, this.myPositionOverlay);

        // Clicks on these three IDs are routed to onClick(View) below.
        AndroidHelper.setOnClickListener(this, this,
        		R.id.map_button_locateMe,
        		R.id.map_station_add_crosshairs,
        		R.id.bnRefresh);

        // initialize stations update thread
        SmartTankenApplication.instance().initStationsUpdate(mapView, handler);

        // Stored so that onResume can restore the zoom; onPause overwrites it with the map's
        // current zoom.
        this.mCurrentZoom = zoomLevel;
    }

    /**
     * Switches the activity views between the normal map mode and the add
     * station mode
     */
    void switchToAddStationMode() {
        Drawable d;

        // Each call flips the mode, so two calls restore the starting layout. Leaving detaches the
        // pan listener, shows the plain crosshairs instead of the tappable one, and shows the
        // search field again instead of the address text.
        if (addStationMode) {
            // leave add station mode

            // unregsiter pan-listener
            mapView.setOnPanListener(null);

            // show crosshairs
            ImageButton addCrosshairs = (ImageButton) findViewById(R.id.map_station_add_crosshairs);
            addCrosshairs.setVisibility(View.GONE);
            ImageView crosshairs = (ImageView) findViewById(R.id.crosshairs);
            crosshairs.setVisibility(View.VISIBLE);

            d = getResources().getDrawable(R.drawable.button_add);
            searchText.setVisibility(View.VISIBLE);
            adressText.setVisibility(View.GONE);

            this.addStationMode = false;
        } else {
            // enter add station mode

            // register a PanListener
            mapView.setOnPanListener(this.addStationPanListener);

            // show crosshairs
            ImageView crosshairs = (ImageView) findViewById(R.id.crosshairs);
            crosshairs.setVisibility(View.GONE);
            ImageButton addCrosshairs = (ImageButton) findViewById(R.id.map_station_add_crosshairs);
            addCrosshairs.setVisibility(View.VISIBLE);

            searchText.setVisibility(View.GONE);
            adressText.setVisibility(View.VISIBLE);
            // Shows the address under the map center right away, before any panning happens.
            adressText.setText(LocationHelper
                    .addressToString(this.myPositionOverlay
                            .getAddressFromGeoPoint(mapView.getMapCenter())));

            Toast
                    .makeText(
                            this,
                            "Sie können jetzt eine E-Tankstelle melden. Wählen Sie zunächst einfach den "
                                    + "Standort und geben Sie dann die Daten ein.",
                            Toast.LENGTH_LONG).show();

            d = getResources().getDrawable(R.drawable.button_cancel);

            this.addStationMode = true;
        }
        // d is set in exactly one branch, so the button always shows the icon for what its next
        // press will do: add when idle, cancel while adding.
        bnAdd.setImageDrawable(d);
    }

    /**
     * Updates the station-overlay with available stations
     */
    private void updateStationOverlay() {
        // Removes every StationItemizedOverlay first, so repeated calls do not stack duplicate
        // pins. Removing through the iterator avoids a ConcurrentModificationException while the
        // list is walked. Other overlays, such as myPositionOverlay, stay.
        for (Iterator<Overlay> overlayIterator = mapView.getOverlays().iterator(); overlayIterator.hasNext();) {
            Overlay o = overlayIterator.next();
            if (o instanceof StationItemizedOverlay)
                overlayIterator.remove();
        }
        Collection<EStation> stations = SmartTankenApplication.instance().getStations();
        // With null or no stations the map keeps no station overlays and is only redrawn.
        if (stations != null && stations.size() > 0) {

            StationItemizedOverlay pinsNormal = new StationItemizedOverlay(
                    getResources().getDrawable(R.drawable.map_station_normal), this);
            StationItemizedOverlay pinsOeko = new StationItemizedOverlay(
                    getResources().getDrawable(R.drawable.map_station_oeko), this);
            for (EStation station : stations) {

                // Stations whose current type equals "Ökostrom" get the oeko pin, and all others,
                // including a null type, get the normal one. Calling equals on the literal keeps a
                // null type from throwing.
                if ("Ökostrom".equals(station.getCurrentType())) {
                    pinsOeko.addOverlay(new StationOverlayItem(station));
                } else {
                    pinsNormal.addOverlay(new StationOverlayItem(station));
                }
            }
            // Empty overlays are not added. For example, if every station is Ökostrom, only
            // pinsOeko goes on the map.
            if (pinsNormal.size() > 0) {
                mapView.getOverlays().add(pinsNormal);
            }
            if (pinsOeko.size() > 0) {
                mapView.getOverlays().add(pinsOeko);
            }
        }
        // postInvalidate queues the redraw on the UI thread.
        mapView.postInvalidate();
    }

    /**
     * Runs once per ID, the first time showDialog uses it, and the dialog is reused afterwards.
     * Both alert dialogs take this activity as their click listener, so their buttons and list
     * items all end in onClick(DialogInterface, int).
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {

            // various charging stations are updatet
            case DIALOG_STATION_UPDATE:
                ProgressDialog progressDialog = new ProgressDialog(this);
                dialog = progressDialog;
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                break;

            // ask user if the add activity should be started
            case DIALOG_STATION_ADD:
                dialog = new AlertDialog.Builder(this).setPositiveButton(
                        R.string.yes, this).setNegativeButton(R.string.no,
                        this).setMessage(R.string.map_dialog_addStation_text).create();
                break;

            // ask user what map type to display
            case DIALOG_LAYER_CHOOSE:
                dialog = new AlertDialog.Builder(this)
                        .setItems(getResources().getStringArray(R.array.map_layers), this)
                        .setTitle(getResources().getString(R.string.layers)).create();
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return (dialog);
    }

    /**
     * Runs before every showing, so the loading text is set each time the spinner appears.
     */
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DIALOG_STATION_UPDATE:
                ((ProgressDialog) dialog).setMessage("Lade Tankstellen ...");
                break;
            default:
                super.onPrepareDialog(id, dialog);
        }
    }

    protected boolean isRouteDisplayed() {
        return false;
    }

    /**
     * Location updates run only between onResume and onPause. The zoom that onPause saved is
     * applied again here.
     */
    protected void onResume() {
        super.onResume();
        this.myPositionOverlay.enableMyLocation();
        mapView.requestLayout();
        mapController.setZoom(mCurrentZoom);
    }

    protected void onPause() {
        super.onPause();
        this.myPositionOverlay.disableMyLocation();
        mCurrentZoom = mapView.getZoomLevel();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.mapmenu, menu);
        return (true);
    }

    /**
     * Handled items also go on to the superclass call, and its result is returned.
     */
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        Intent i;

        switch (item.getItemId()) {

            // switch to list view
            case R.id.menu_table:
                i = new Intent(this, StationsList.class);
                startActivity(i);
                break;

            // display info screen
            case R.id.menu_info:
                i = new Intent(this, CreditsActivity.class);
                startActivity(i);
                break;

            // display layer choose
            case R.id.menu_layers:
                showDialog(DIALOG_LAYER_CHOOSE);
                break;
        }
        return (super.onMenuItemSelected(featureId, item));
    }

    /**
     * On back pressed we have to quit the add station mode first
     */
    @Override
    public void onBackPressed() {
        // While adding, back only leaves add mode; a second press then leaves the activity.
        if (this.addStationMode) {
            switchToAddStationMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * onClick implementation
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.map_button_locateMe:
                // The location and address lookup runs on a new thread, and the map and text
                // changes are posted to their views so that they run on the UI thread. When no
                // location is known, nothing changes.
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        final GeoPoint myloc = myPositionOverlay.getMyLocation();
                        if (myloc != null) {
                            final String myaddr = LocationHelper.addressToString(myPositionOverlay
                                    .getAddress());
                            mapView.post(new Runnable() {
                                public void run() {
                                    mapController.setCenter(myloc);
                                }
                            });

                            adressText.post(new Runnable() {
                                public void run() {
                                    // addStationMode is read when the posted task runs, so the
                                    // address goes to whichever field is visible at that moment.
                                    if (MapAddStation.this.addStationMode) {
                                        adressText
                                                .setText(myaddr);
                                    } else {
                                        searchText.setText(myaddr);
                                    }
                                }
                            });
                        }
                    }
                });
                thread.start();
                break;

            case R.id.bnRefresh:
                // refresh locations
                SmartTankenApplication.instance().initStationsUpdate(mapView, handler);
                break;

            case R.id.map_station_add_crosshairs:
                // Asks for confirmation. A Yes ends in onClick(DialogInterface, int), which opens
                // AddStationActivity.
                showDialog(DIALOG_STATION_ADD);
                break;
        }
    }

    /**
     * Dialog - Yes or no
     */
    public void onClick(DialogInterface dialog, int which) {
        System.out.println("dialog: " + which);
        // BUTTON_POSITIVE is the add dialog's Yes. The values 0 and 1 are list indexes from
        // map_layers: 0 switches to satellite and 1 to street view. The No button matches no case
        // and only dismisses.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Passes AddStationActivity the address under the map center, where the crosshairs
                // sit.
                Intent intent = new Intent(this, AddStationActivity.class);
                intent.putExtra(AddStationActivity.INTENT_STATION_ADDRESS,
                		this.myPositionOverlay.getAddressFromGeoPoint(mapView.getMapCenter()));
                startActivity(intent);
                break;

            // sattelite view
            case 0:
                mapView.setSatellite(true);
                mapView.setStreetView(false);
                mapView.invalidate();
                break;

            // default mapview
            case 1:
                mapView.setStreetView(true);
                mapView.setSatellite(false);
                mapView.invalidate();
                break;
        }
        dialog.dismiss();
    }

    /**
     * Search location and refresh gui
     * 
     * @param location
     *            String with address
     */
    private void updateLocation(String location) {

        // Input with no characters only shows a toast asking for a search word.
        if (location.length() > 0 && location != "" && location != null) {

            // Update counter for final list of predefined addresses

            SharedPreferences preferences = getSharedPreferences(PREFS_NAME,
                    MODE_PRIVATE);

            SharedPreferences.Editor edit = preferences.edit();
            // Each search adds one to the count stored under the exact search text; searching
            // "Berlin" a third time stores 3. The count is written even when geocoding then finds
            // nothing.
            int counter = preferences.getInt(location, 0) + 1;
            edit.putInt(location, counter);
            edit.commit();

            // Geocoding for addresses location
            Geocoder geocoding = new Geocoder(this);
            Address adr = LocationHelper.geocode(geocoding, location);
            GeoPoint point = LocationHelper.addressToGeoPoint(adr);

            // Add center to mapcontroller
            if (point != null) {
                // Only a resolved point moves the map and starts a station update; otherwise a
                // not-found toast appears and the map stays put.
                mapController.setCenter(point);
                SmartTankenApplication.instance().initStationsUpdate(mapView, handler);
            }
            // if not found, toast-message and not refresh location
            else {
                Toast.makeText(this, getResources().getString(R.string.address_not_found),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Bitte ein Suchwort eingeben", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Initialize predefined addresses and calling updateLocation Method
     */
    private void initAddressSearch() {

        // Load user addresses and counters from preferences
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Every value in this preferences file must be an Integer for the cast below to succeed;
        // updateLocation writes only ints here.
        Map<String, ?> prefMap = preferences.getAll();
        Map<String, Integer> prefMapTyped = new HashMap<String, Integer>();
        // Convert to Map<String,Integer>
        for (Map.Entry<String, ?> entries : prefMap.entrySet()) {
            prefMapTyped.put(entries.getKey(), (Integer) entries.getValue());
        }

        // final list of addresses for autocompletion field
        Set<Map.Entry<String, Integer>> sortedSet = MapAddStation.sortByValues(prefMapTyped)
                .entrySet();
        // Keys are taken in sorted order, highest count first, so the most-searched addresses head
        // the suggestion list.
        final List<String> locationList = new ArrayList<String>();
        for (Map.Entry<String, Integer> entry : sortedSet) {
            locationList.add(entry.getKey());
        }

        // Add function for going online with search
        searchText = (AutoCompleteTextView) findViewById(R.id.searchAddress);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, locationList);
        searchText.setAdapter(adapter);

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's send action starts a search and hides the keyboard. Other
                // actions return false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    updateLocation(searchText.getText().toString());
                    InputMethodManager imm = (InputMethodManager) MapAddStation.this
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Sorts a Map by value
     * 
     * @param map
     *            unsorted map
     * @return sorted map
     */
    public static <K, V extends Comparable<V>> Map<K, V> sortByValues(final Map<K, V> map) {
        // Orders keys by descending value, because it compares k2's value to k1's. Returning 1 for
        // equal values means no two keys ever compare equal, so keys with the same count are all
        // kept instead of being merged by the TreeMap. For example, {a=2, b=5, c=2} gives b first,
        // then both a and c. The values must be non-null.
        Comparator<K> valueComparator = new Comparator<K>() {

            public int compare(K k1, K k2) {
                int compare = map.get(k2).compareTo(map.get(k1));
                if (compare == 0) {
                    compare = 1;
                }
                return compare;
            }
        };
        Map<K, V> sortedByValues = new TreeMap<K, V>(valueComparator);
        sortedByValues.putAll(map);
        return sortedByValues;
    }

    /**
     * Called when the refresh button is pressed; initializes the station
     * update.
     */
    private void onRefreshPressed() {
        // Starts the same update as a click handled in onClick(View); the results come back
        // through the handler.
        SmartTankenApplication.instance().initStationsUpdate(mapView, handler);
    }
}
