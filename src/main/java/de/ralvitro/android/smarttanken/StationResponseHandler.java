/*
 * Turns the proxy's HTTP response into stations keyed by `ymId` hash, kept in server order. Only a
 * 200 response is parsed. Its body is read into one string and parsed as a JSON array, and each
 * object fills an `EStation`'s address, phone, coordinates and branch data. Branch codes are
 * decoded by `ETNKBranchParser`. Any other status, or malformed JSON, yields null, which the
 * caller reports as an error.
 */
package de.ralvitro.android.smarttanken;

import android.location.Address;

import de.ralvitro.android.smarttanken.dto.Branch;
import de.ralvitro.android.smarttanken.dto.Connector;
import de.ralvitro.android.smarttanken.dto.EStation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationResponseHandler implements
		ResponseHandler<LinkedHashMap<Integer, EStation>> {
	private static final String TAG = StationResponseHandler.class
			.getSimpleName();

	@Override
	public LinkedHashMap<Integer, EStation> handleResponse(HttpResponse response)
			throws ClientProtocolException, IOException {
		StatusLine statusLine = response.getStatusLine();
		// Any status other than 200 skips parsing and returns null.
		if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
			HttpEntity entity = response.getEntity();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					entity.getContent()));
			StringBuffer sb = new StringBuffer();
			String line = null;
			// `readLine` drops line breaks, and lines are joined without a separator; this is
			// harmless for JSON whitespace.
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			try {
				JSONArray resultArray = new JSONArray(sb.toString());
				LinkedHashMap<Integer, EStation> results = new LinkedHashMap<Integer, EStation>(
						resultArray.length());
				for (int i = 0; i < resultArray.length(); i++) {
					JSONObject json = (JSONObject) resultArray.get(i);
					// A missing key throws `JSONException`, which abandons the whole response, not
					// just this station.
					JSONObject jsonAddress = (JSONObject) json.get("address");
					JSONObject jsonContact = (JSONObject) json.get("contact");
					JSONObject jsonCoords = (JSONObject) json.get("geo");
					JSONArray jsonBranches = (JSONArray) json.get("branches");
					EStation current = new EStation();
					current.setConnectorCount(0);

					// set Address
					Address address = current.getAddress();
					address.setCountryCode(jsonAddress.getString("country"));
					// translate
					String countryCode = address.getCountryCode();
					// Only the code "D" gets a country name; other countries keep only their code.
					if (countryCode != null && countryCode.equals("D")) {
						address.setCountryName("Deutschland");
					}
					address.setPostalCode(jsonAddress.getString("zip"));
					address.setLocality(jsonAddress.getString("city"));
					address
							.setThoroughfare(jsonAddress.getString("street") + " "
									+ jsonAddress.getString("houseNo"));

					// set Contact phone number
					current.setPhoneNumber(jsonContact.getString("phone"));

					// set coordinates
					address.setLatitude(jsonCoords.getInt("yCoord") / 100000.0);
					address.setLongitude(jsonCoords.getInt("xCoord") / 100000.0);

					current.setYmId(json.getString("ymId"));
					current.setDistance(jsonCoords.getInt("distance"));
					current.setCompanyName(jsonAddress.getString("companyName"));
					current.setImageUrl(json.getString("imageUrl"));

					setBranches(jsonBranches, current);
					
					// add to data structure
					results.put(current.ymId.hashCode(), current);
				}
				return results;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Each code is parsed on its own. Connectors are appended and counted; every other type sets a
	 * text field, so a later code of the same type overwrites an earlier one. Codes that fail with
	 * `JSONException` or `IllegalArgumentException` are skipped silently, and a null array sets
	 * nothing.
	 */
	private void setBranches(JSONArray jsonBranches, EStation current) {
		ETNKBranchParser parser = new ETNKBranchParser();
		if (jsonBranches != null) {
			for (int i = 0; i < jsonBranches.length(); i++) {
				try {
					String etnkCode = jsonBranches.getString(i);
					Branch branch = parser.parseCode(etnkCode);
					switch (branch.getType()) {
					case CONNECTOR:
						current.getConnectors().add((Connector) branch.getChild());
						current.setConnectorCount(current.getConnectorCount() + 1);
						break;
					case SUPPLIER:
						current.setCurrentType(branch.getText());
						break;
					case ACCESS:
						current.setAccess(branch.getText());
						break;
					case PAY:
						current.setPayment(branch.getText());
						break;
					case PROVIDER:
						current.setProviderType(branch.getText());
						break;
					case COSTS:
						current.setCosts(branch.getText());
						break;
					}
				} catch (JSONException | IllegalArgumentException e) {
				}
			}
		}
	}

	private String getStringFromBranche(String etnkCode) {
		return "";
	}

	/**
	 * Returns null when the member is absent or cannot be read as a string.
	 */
	private String safeGet(JSONObject json, String memberName) {
		if (json.has(memberName)) {
			try {
				return json.getString(memberName);
			} catch (JSONException e) {
			}
		}
		return null;
	}
	/**
	 * Returns null when the member is absent or cannot be read as an int.
	 */
	private Integer safeGetInt(JSONObject json, String memberName) {
		if (json.has(memberName)) {
			try {
				return json.getInt(memberName);
			} catch (JSONException e) {
			}
		}
		return null;
	}

}
