/*
 * Shows a map and a form for reporting a station. onCreate either loads a known station by the
 * integer key in the intent or starts a new one from a passed Address, and fillViewFromStation
 * copies its fields into the views and pins it on the map. Leaving the address or town field
 * geocodes the typed text, which replaces the station's Address, moves the map and sets
 * addressFound. The connector buttons share one dialog whose result is written into the station's
 * connector list at currentConnectorIndex. Save validates the form, copies the views back into the
 * station and sends it only when the geocoding done during that copy found an address.
 */
package de.ralvitro.android.smarttanken.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import de.ralvitro.android.AndroidHelper;
import de.ralvitro.android.Validator;
import de.ralvitro.android.images.DrawableBackgroundDownloader;
import de.ralvitro.android.smarttanken.R;
import de.ralvitro.android.smarttanken.SmartTankenApplication;
import de.ralvitro.android.smarttanken.dto.Connector;
import de.ralvitro.android.smarttanken.dto.EStation;
import de.ralvitro.android.smarttanken.maps.overlay.StationItemizedOverlay;
import de.ralvitro.android.smarttanken.maps.overlay.StationOverlayItem;
import de.ralvitro.android.widget.LabelSpinner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Implements both listener types because plain view clicks (form buttons and the dialog's plus and
 * minus buttons) and the connector dialog's save and cancel buttons all come back to this
 * activity.
 */
public class AddStationActivity extends MapActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    private static final String TAG = AddStationActivity.class.getSimpleName();

    private static final int ACTIVITY_REQUEST_CODE_IMAGE_CAPTURE = 1;
    private static final int DIALOG_CONNECTOR = 1;

    /**
     * Extra holding an Integer that SmartTankenApplication.getStation resolves to an existing
     * station to edit.
     */
    public static final String INTENT_STATION_HASHCODE = "stationIdHashcode";

    /**
     * Parcelable Address extra, read only when no station key is given, to seed a new station.
     */
    public static final String INTENT_STATION_ADDRESS = "stationAddress";
    public static final String INTENT_STATION_POSITION = "stationPosition";

    private EStation station;
    private MapView mapView;
    private EditText addressLine;
    private EditText townLine;
    /**
     * Which connector slot is being edited: 0 for the first connector button, 1 for the second. It
     * must be set before showDialog, because onPrepareDialog and the dialog's save button both
     * index the connector list with it.
     */
    private Integer currentConnectorIndex;

    private MapController mapController;

    // Connector
    private View connectorDialog;
    private EditText connectorDialogCountEditText;
    private Spinner connectorDialogConnectorSpinner;
    /**
     * Stays null until onActivityResult has decoded a photo.
     */
    private String mLatestFile;
    /**
     * View id of the connector button that opened the dialog, so its label can be rewritten after
     * saving.
     */
    Integer lastClickedConnectorId;
    /**
     * Reset and then set by every geocoding lookup; save refuses to send while it is false.
     */
    private boolean addressFound = false;
    /**
     * Upper bound for the connector count, enforced only by the plus button.
     */
    private static final int MAX_AMOUNT_CONNECTORS = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station_add);
        
        Bundle extras = getIntent().getExtras(); // may be null
        
        mapView = (MapView) findViewById(R.id.addStation_map);
        // Editing path: the station comes from the application's store instead of being created.
        if (extras != null && extras.containsKey(INTENT_STATION_HASHCODE)) {
            Integer stationId = (Integer) extras.get(INTENT_STATION_HASHCODE);
            SmartTankenApplication app = SmartTankenApplication.instance();
            station = app.getStation(stationId);
            fillViewFromStation(station);            
        } else {
            // New-station path. The pin added just below is replaced right away, because
            // fillViewFromStation calls updatePin, which clears the overlays first.
            station = new EStation();
            Address a = (Address)extras.getParcelable(INTENT_STATION_ADDRESS);
            station.setAddress(a);
             StationItemizedOverlay pins = new StationItemizedOverlay(getResources().getDrawable(R.drawable.map_station_normal),this);
             pins.addOverlay(new StationOverlayItem(station));
             mapView.getOverlays().add(pins);
             mapView.postInvalidate();
             
            // Must run before validateAddressInput below, since it is what assigns the addressLine
            // and townLine fields.
            fillViewFromStation(station);
        }
        
        mapController = mapView.getController();
        mapController.setCenter(station.getPosition());
        mapController.setZoom(17);
        
        // Initial state without any geocoding: true when both fields have text. A missing locality
        // becomes the placeholder "Stadt", which counts as text.
        if(validateAddressInput()) 
            addressFound = true;
        
        // Only the activity's own buttons are registered here; the dialog's plus and minus buttons
        // are registered when the dialog is built.
        AndroidHelper.setOnClickListener(this, this, 
                                         R.id.addStation_addOrChangeImageButton,
                                         R.id.connector1, 
                                         R.id.connector2,
                                         R.id.saveButton, 
                                         R.id.cancelButton);
    }
    
   
    /**
     * MapActivity asks whether a route is shown; this map never draws one.
     */
    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }
    
 
    
    /**
     * Handles the activity buttons and also the connector dialog's plus and minus buttons, since
     * onCreateDialog registers this listener on them too.
     */
    public void onClick (View v){
        switch (v.getId()) {
            case R.id.addStation_addOrChangeImageButton:
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app writes its full-size photo to the cache file; onActivityResult
                // later decodes that same file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getImageFile()));
                startActivityForResult(intent, ACTIVITY_REQUEST_CODE_IMAGE_CAPTURE);
                break;

        case R.id.connector1:
            lastClickedConnectorId = v.getId();
            currentConnectorIndex = 0;
            // showDialog builds the dialog once through onCreateDialog, and onPrepareDialog
            // refills it from the chosen slot on every showing.
            showDialog(DIALOG_CONNECTOR);
            break;

        case R.id.connector2:
            lastClickedConnectorId = v.getId();
            currentConnectorIndex = 1;
            showDialog(DIALOG_CONNECTOR);
            break;

        case R.id.saveButton:
            
            // The email is checked first and the address fields only if the email passes.
            if(validateInput()){
                        
            // Not cancelable, so the user cannot act during the send; each of the three outcomes
            // below dismisses it.
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setCancelable(false);
            pd.setIndeterminate(true); 
            pd.setMessage("Übermittle E-Tankstelle..");
            pd.show();
            


            // Must come before the addressFound check: it ends by geocoding the typed address, and
            // that lookup decides addressFound.
            fillStationFromView();
            
            if(addressFound){
                try {
                    SmartTankenApplication.instance().sendNewStationMail(station);
                    
                } catch (IOException ex) {
                    Toast.makeText(this, "Fehler bei der Übermittlung", Toast.LENGTH_SHORT).show();
                    Log.e(TAG,"Exception: " + ex.getMessage());
                    pd.dismiss();
                    // The form stays open, so the report can be sent again.
                    return;
                }

                
                pd.dismiss();
                // After a successful send this screen is replaced by MapAddStation.
                startActivity(new Intent(this, MapAddStation.class));
                finish();
            } else {
                pd.dismiss();
                Toast.makeText(this, "Die Addresse konnte nicht gefunden werden. Bitte überprüfen Sie Ihre Angaben.", Toast.LENGTH_SHORT).show();
            } 
            
            } else {
                // Jumps back to the top of the form after a failed validation.
                ScrollView s = (ScrollView)findViewById(R.id.addStation_scrollView);
                s.scrollTo(0, 0);
                
                Toast.makeText(this, "Bitte überprüfen Sie Ihre Angaben", Toast.LENGTH_SHORT).show();
            }

            break;

        case R.id.cancelButton:
            askForCancel();
            break;

        case R.id.btn_plus:
            // An empty count is left alone. A count below 20 is increased by one, so 19 becomes
            // 20; a count of 20 only shows a toast.
            String oldValueString = connectorDialogCountEditText.getText().toString();
            if (oldValueString != null && oldValueString.trim().length() > 0){
                if(Integer.parseInt(oldValueString) < MAX_AMOUNT_CONNECTORS)
                    AndroidHelper.changeNumber(connectorDialogCountEditText, 1);
                else 
                    Toast.makeText(this, "Maximal Anzahl von Anschlüssen erreicht.", Toast.LENGTH_SHORT).show();
            }
            
            break;

        case R.id.btn_minus:
            String oldString = connectorDialogCountEditText.getText().toString();
            // Decreases only from a value above 0, so this button never takes the count below
            // zero.
            if (oldString != null && oldString.trim().length() > 0 && Integer.parseInt(oldString)>0)
                AndroidHelper.changeNumber(connectorDialogCountEditText, -1);
            break;

        default:
            break;
        }
       
    }

    /**
     * "Ja" closes the screen and drops all input; "Nein" just closes the question.
     */
    private void askForCancel() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Back key and outside taps cannot dismiss the question, so one of the two buttons must be
        // chosen.
        alertDialogBuilder.setCancelable(false);
        
        // set dialog message
        alertDialogBuilder
                .setMessage("Möchten Sie abbrechen, ohne zu speichern?")
                .setCancelable(false)
                .setPositiveButton("Ja", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AddStationActivity.this.finish();
                    }
                })
                .setNegativeButton("Nein", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        
        // show it
        alertDialog.show();
    }
    
    /**
     * The back key asks the same question instead of leaving at once.
     */
    @Override
    public void onBackPressed(){
            askForCancel();
    }
    
    private boolean validateInput() {
        boolean ok = true;
        EditText email = (EditText)findViewById(R.id.email);
        
        if(!Validator.isEmail(email.getText().toString())){
            email.setError(getResources().getString(R.string.validator_email_error));
            ok = false;
        }
        
        // Address errors appear only once the email passes.
        if(ok) ok = validateAddressInput();
        
        return ok;
    }
    /**
     * Both fields are checked even when the first one fails, so both can show an error at once.
     * Besides save, onCreate and a failed geocoding also call this.
     */
    private boolean validateAddressInput(){
        boolean ok = true;
        if(addressLine.getText().equals("null") || addressLine.getText().equals("") || addressLine.getText().toString().equals("")) {
            addressLine.setError("Bitte eine Adresse angeben");
            ok = false;
        }
        if(townLine.getText().equals("null") || townLine.getText().equals("") ||townLine.getText().toString().equals("")) {
            townLine.setError("Bitte eine Stadt angeben");
            ok = false;
        }
        
        return ok;
    }

    /**
     * Copies the form into station. The image URL is set only if mLatestFile is non-empty.
     * mLatestFile is assigned only when the camera returned a photo that decodes.
     */
    protected void fillStationFromView() {
        // The image field points to the temporary name, not to the file path.
        if(mLatestFile!=null && mLatestFile.length()>0)
            station.setImageUrl(EStation.STATION_IMAGE_TEMP_NAME);
        
        // Each label spinner's current text is stored as a plain string on the station.
        LabelSpinner currentType = (LabelSpinner)findViewById(R.id.currentType);
        station.setCurrentType(currentType.getText());
        
        LabelSpinner access = (LabelSpinner) findViewById(R.id.access);
        station.setAccess(access.getText());
        
        LabelSpinner providerType = (LabelSpinner)findViewById(R.id.providerType);
        station.setProviderType(providerType.getText());
        
        EditText providerName = (EditText) findViewById(R.id.providerName);
        station.setCompanyName(providerName.getText().toString());
        
        LabelSpinner costType = (LabelSpinner)findViewById(R.id.costType);
        station.setCosts(costType.getText());
        
        LabelSpinner paymentType = (LabelSpinner) findViewById(R.id.paymentType);
        station.setPayment(paymentType.getText());
        
        LabelSpinner openingHours = (LabelSpinner) findViewById(R.id.openingHours);
        station.setBusinessHours(openingHours.getText());
        
        EditText phone = (EditText) findViewById(R.id.phone);
        station.setPhoneNumber(phone.getText().toString());
        
        EditText email = (EditText) findViewById(R.id.email);
            station.setEmail(email.getText().toString());
        
        EditText comments = (EditText) findViewById(R.id.comments);
        station.setComment(comments.getText().toString());
        
        // Street "A" and town "B" are looked up as "A, B". On a hit this overwrites the station's
        // Address and moves the pin; on a miss addressFound ends up false.
        getNewGeoPointFromAdress(addressLine.getText().toString() + ", " + townLine.getText().toString());
    }

 
    
    /**
     * Besides filling the views, this assigns addressLine and townLine and attaches their
     * geocoding focus listeners, so it has to run before any method that reads those fields.
     */
    protected void fillViewFromStation(EStation station) {
        updatePin(station);
        
        // An in-memory image takes priority over an image URL; if neither is present the button
        // keeps its layout image.
        if ((station.getImageUrl() != null && station.getImageUrl().length()>0) || station.getImage()!=null ){
            ImageButton ib = (ImageButton)findViewById(R.id.addStation_addOrChangeImageButton);
            if(station.getImage()!=null){
                Bitmap original = station.getImage();
                // Forced to 80x80 whatever the source's aspect ratio.
                Bitmap thumbnail = Bitmap.createScaledBitmap(original, 80, 80, false);
                ib.setImageBitmap(thumbnail);
                ib.invalidate();
            }
            else{
                DrawableBackgroundDownloader mImageLoader = new DrawableBackgroundDownloader();
                // Loads the URL into the button, with the gallery thumbnail drawable as
                // placeholder.
                mImageLoader.loadDrawable(station.getImageUrl(), 
                        ib, 
                        SmartTankenApplication.instance().getApplicationContext().getResources()
                        .getDrawable(android.R.drawable.gallery_thumb)
                );
            }
           
            
        }
        
        addressLine = (EditText)findViewById(R.id.addStation_address);
        // Uses the first address line, else the thoroughfare, else an empty field.
        addressLine.setText((station.getAddress().getAddressLine(0)==null)?station.getAddress().getThoroughfare()==null?"":station.getAddress().getThoroughfare():station.getAddress().getAddressLine(0));
        // When the field loses focus, its text plus the current town text is geocoded.
        addressLine.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               if(!hasFocus){
                   EditText et = (EditText)v;
                   getNewGeoPointFromAdress(et.getText().toString() + ", " + townLine.getText().toString());
               }
                
            }});
        
        townLine = (EditText)findViewById(R.id.addStation_town);
        // A missing locality shows the placeholder "Stadt".
        townLine.setText(station.getAddress().getLocality()==null?"Stadt":station.getAddress().getLocality());
        // Mirrors the address listener: losing focus geocodes the current address text plus this
        // town.
        townLine.setOnFocusChangeListener(new View.OnFocusChangeListener(){

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    EditText et = (EditText)v;
                    getNewGeoPointFromAdress(addressLine.getText().toString() + ", " + et.getText().toString());
                }
                 
             }});
        

        LabelSpinner currentType = (LabelSpinner)findViewById(R.id.currentType);
        currentType.setText(station.getCurrentType());
        
        LabelSpinner access = (LabelSpinner) findViewById(R.id.access);
        access.setText(station.getAccess());
        
        LabelSpinner providerType = (LabelSpinner)findViewById(R.id.providerType);
        providerType.setText(station.getProviderType());
        
        EditText providerName = (EditText) findViewById(R.id.providerName);
        providerName.setText(station.getCompanyName());
        
        LabelSpinner costType = (LabelSpinner)findViewById(R.id.costType);
        costType.setText(station.getCosts());
        
        LabelSpinner paymentType = (LabelSpinner) findViewById(R.id.paymentType);
        paymentType.setText(station.getPayment());
        
        LabelSpinner openingHours = (LabelSpinner) findViewById(R.id.openingHours);
        openingHours.setText(station.getBusinessHours());
   
        EditText phone = (EditText) findViewById(R.id.phone);
        phone.setText(station.getPhoneNumber());
        
        EditText email = (EditText) findViewById(R.id.email);
        email.setText(station.getEmail());
        
        EditText comments = (EditText) findViewById(R.id.comments);
        comments.setText(station.getComment());
    }

   
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        case DIALOG_CONNECTOR:
            // The inflated view and the two widgets below are kept in fields for onPrepareDialog
            // and the button handlers.
            connectorDialog = getLayoutInflater().inflate(R.layout.view_station_connector_dialog, null);
            AndroidHelper.setOnClickListener(connectorDialog, this, R.id.btn_plus, R.id.btn_minus);

            connectorDialogCountEditText = (EditText) connectorDialog.findViewById(R.id.count);
            connectorDialogConnectorSpinner = (Spinner) connectorDialog.findViewById(R.id.connectorSpinner);
            // Lists every Connector constant in declaration order, so a spinner position equals an
            // ordinal, which onPrepareDialog relies on.
            connectorDialogConnectorSpinner.setAdapter(new ArrayAdapter<Connector>(this,
                    android.R.layout.simple_dropdown_item_1line, Connector.values()));
            // Both buttons report to onClick(DialogInterface, int), which acts only on the
            // positive one.
            dialog = new AlertDialog.Builder(this)
                    .setView(connectorDialog)
                    .setPositiveButton(R.string.save, this)
                    .setNegativeButton(R.string.cancel, this)
                    .create();
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        switch (id) {
        case DIALOG_CONNECTOR:
            final AlertDialog alertDialog = (AlertDialog) dialog;
            // The title number is the slot plus one, so slot 0 shows as connector 1.
            alertDialog.setTitle(getResources().getString(R.string.station_connector) + (currentConnectorIndex + 1));
            List<Connector> connectors = station.getConnectors();
            // Pads the list with K000 until the slot exists. For example, an empty list and slot 1
            // gain two entries. The save handler's get and set on that slot rely on this.
            while (currentConnectorIndex >= connectors.size())
                connectors.add(Connector.K000);
            
            Connector c = connectors.get(currentConnectorIndex);
            // A null entry shows a count of 0 and leaves the spinner selection as it is.
            if (c != null) {
                connectorDialogCountEditText.setText("" + c.getAmount());

                if (c.getName() != null)
                    connectorDialogConnectorSpinner.setSelection(c.ordinal());
            }
            else {
                connectorDialogCountEditText.setText("0");
            }
            break;
        }
        super.onPrepareDialog(id, dialog, args);
    }
    
    /**
     * Only the camera request is handled. On RESULT_OK the button shows a thumbnail decoded from
     * the cached photo file; a file that does not decode is not used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case ACTIVITY_REQUEST_CODE_IMAGE_CAPTURE:
            if (resultCode == RESULT_OK) {
                ImageButton ib = (ImageButton)findViewById(R.id.addStation_addOrChangeImageButton);
                Bitmap original = getThumbnail();
                if (original == null)
                    break;
                // Marks that a photo is present, so fillStationFromView sets the image name.
                mLatestFile = EStation.STATION_IMAGE_TEMP_NAME;
                Bitmap thumbnail = Bitmap.createScaledBitmap(original, 80, 80, false);
                ib.setImageBitmap(thumbnail);
                ib.invalidate();
            }
            break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Logs only; the state handling is left to the superclass.
        System.out.println("onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        System.out.println("onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    // ConnectorDialog
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Only save acts; the cancel button just closes the dialog and leaves the slot as it was.
      switch (which) {
      case DialogInterface.BUTTON_POSITIVE: {
          Connector oldConnector = station.getConnectors().get(currentConnectorIndex);
          // A new Connector of the selected type, so each entry keeps its own amount.
          Connector c = Connector.valueOf(((Connector) connectorDialogConnectorSpinner.getSelectedItem()).name());
          // The count text is taken as the amount of the selected connector, which replaces the
          // entry at currentConnectorIndex. An empty count is 0.
          String count = connectorDialogCountEditText.getText().toString().trim();
          c.setAmount(count.length() > 0 ? Integer.valueOf(count) : 0);
          // Slot currentConnectorIndex exists because onPrepareDialog padded the list before the
          // dialog showed.
          station.getConnectors().set(currentConnectorIndex, c);
          Button button = (Button) findViewById(lastClickedConnectorId);
          // For an amount of 2 the label reads "2x " followed by the connector's text.
          button.setText(c.getAmount() + "x " + c.toString());
          break;
        }
      }
    }
    
    
    // Utils
    private File getImageFile() {
        // The same path is used every time, so each new photo overwrites the last one.
        return new File(getExternalCacheDir(), EStation.STATION_IMAGE_TEMP_NAME);
    }
    
    private Bitmap getThumbnail(){
        // The file that getImageFile handed to the camera.
        return getThumbnail(getImageFile().getPath());
    }

    /**
     * Decoded at a reduced size for the 80x80 thumbnail; null if the file does not decode.
     */
    private Bitmap getThumbnail(String filename) {
        try {
            return AndroidHelper.decodeFile(new File(filename), 80);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
    
    private void getNewGeoPointFromAdress(String adressName) {
        // Cleared first, so any path that does not find an address leaves it false.
        addressFound = false;
         Geocoder geoCoder = new Geocoder(SmartTankenApplication.instance().getApplicationContext(), 
                 Locale.getDefault());
         GeoPoint gp = null;
         try {
             // At most one result is requested, so the loop runs zero times or once.
             List<Address> addresses = geoCoder.getFromLocationName(
                 adressName, 1);                
             for (Address a : addresses) {
                     // GeoPoint takes microdegrees: a latitude of 52.5 becomes 52500000.
                     gp = new GeoPoint((int) (a.getLatitude() * 1E6), 
                                       (int) (a.getLongitude() * 1E6));
                     // The geocoder's Address replaces the station's one, and updatePin then draws
                     // the pin at that place.
                     station.setAddress(a);
                     addressFound = true;
             } 
             if(gp!=null){
                 mapController.animateTo(gp);
                 updatePin(station);
             }       else
             {
                 addressFound = false;
                 // The toast appears only when both fields have text; with an empty field,
                 // validateAddressInput marks that field instead.
                 if(validateAddressInput())
                     Toast.makeText(this, "Konnte Addresse nicht finden. Bitte überprüfen Sie Ihre Eingaben", Toast.LENGTH_SHORT).show();
             }
         } catch (IOException e) {
             e.printStackTrace();
             addressFound = false;
         }
     }

    /**
     * Chooses the green pin for "Ökostrom" and the normal pin otherwise. Each call replaces the
     * map's overlays with the one pin of the station.
     */
    private void updatePin(EStation station) {
        mapView.getOverlays().clear();
        StationItemizedOverlay pins;
        // "Ökostrom" is compared exactly as written, so any other text, or null, gets the normal
        // pin.
        if ("Ökostrom".equals(station.getCurrentType())) {
            pins = new StationItemizedOverlay(getResources().getDrawable(R.drawable.map_station_oeko), this);
            
        } else {
            pins = new StationItemizedOverlay(getResources().getDrawable(R.drawable.map_station_normal), this);
        }
        pins.addOverlay(new StationOverlayItem(station));
        mapView.getOverlays().add(pins);
        mapView.postInvalidate();
    }
   
  
}
