/*
 * Builds the list from the application's stations in their iteration order. A tap passes the hash
 * code of the station's ymId to StationDetails, and loaded stations are keyed by that hash.
 */
package de.ralvitro.android.smarttanken.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import de.ralvitro.android.smarttanken.R;
import de.ralvitro.android.smarttanken.SmartTankenApplication;
import de.ralvitro.android.smarttanken.StationAdapter;
import de.ralvitro.android.smarttanken.dto.EStation;

/**
 * Lists the loaded stations; a row opens its StationDetails.
 */
public class StationsList extends ListActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainlist);
        EStation[] stations = SmartTankenApplication.instance().getStations().toArray(new EStation[0]);
        setListAdapter(new StationAdapter(this, R.layout.listitem, stations));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        EStation station = (EStation) getListAdapter().getItem(position);
        Intent intent = new Intent(this, StationDetails.class);
        // Only the int key goes into the Intent, so StationDetails must find the station again by
        // that key.
        intent.putExtra(StationDetails.INTENT_STATION_HASHCODE, station.getYmId().hashCode());
        startActivity(intent);
    }
}
