/*
 * Carries the data of one charging station between the parts of the app. The map position is not
 * stored as its own field; it lives in the latitude and longitude of the Address, and getPosition
 * and setPosition convert between that Address and a GeoPoint. Every constructor first calls
 * initialize, so a German-locale Address and an empty connector list exist before any other field
 * is set. Several text getters return "keine Angaben" in place of null, and getConnectorCount
 * returns 0 in place of null.
 */
package de.ralvitro.android.smarttanken.dto;

import android.graphics.Bitmap;
import android.location.Address;

import com.google.android.maps.GeoPoint;

import de.ralvitro.android.LocationHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * EStation DTO, represents a charging station
 * 
 */
public class EStation {
	
	public static final String STATION_IMAGE_TEMP_NAME = "stationImage.tmp";
	
    private String providerType;
    public String imageUrl;
    private Address address;
	private String name;
    private String phoneNumber;
	private Boolean parkingAvailable;
	private Boolean isPaid;
	private String businessHours;
	private String comment;
	private Integer connectorCount;
	
	/** damit das (zugefügte) objekt weiß welche Kategorien es liefern kann **/
	private ArrayList<Connector> connectors;

	
	public String ymId;
	String currentType;
	String access;
	String costs;
	String payment;
	String companyName;
	Integer distance;
	String email;
	
	Bitmap image;
	/**
	 * Placeholder that the name, phone, business hours and comment getters return when the value
	 * was never set.
	 */
	final String STRING_UNKNOWN = "keine Angaben";

	public EStation(GeoPoint position) {
		super();
		initialize();
		// GeoPoint stores microdegrees, so 52520000 becomes 52.52 degrees.
		address.setLatitude(position.getLatitudeE6() / 1E6);
		address.setLongitude(position.getLongitudeE6() / 1E6);
	}
	
	/**
	 * The position argument is not read; the coordinates come from the given address, which
	 * replaces the one created by initialize.
	 */
	public EStation(GeoPoint position, Address address, String stationName) {
		super();
		initialize();
		setAddress(address);
		setName(stationName);
	}

	public EStation() {
		super();
		initialize();
	}

	public EStation(Address address) {
		super();
		initialize();
		// Keeps the caller's Address object itself, so a later setPosition writes into that same
		// object.
		this.address = address;
	}

	public String toString() {
		// A company name that was never set prints as "null", for example "null 0".
		String result = this.companyName 
						+ " " 
						+ this.connectors.size()
						;
		return result;
	}

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}


	private void initialize() {
		// German locale, matching the Geocoder locale used by MyPositionOverlay.
		this.address = new Address(Locale.GERMANY);
		this.connectors = new ArrayList<Connector>();
	}

	public Address getAddress() {
		return address;
	}

	public String getName() {
		return name != null ? name : STRING_UNKNOWN;
	}

	public String getPhoneNumber() {
		return phoneNumber != null ? phoneNumber : STRING_UNKNOWN;
	}


	/**
	 * Returns null when the value was never set, unlike the text getters.
	 */
	public Boolean getParkingAvailable() {
		return parkingAvailable;
	}

	public Boolean getIsPaid() {
		return isPaid;
	}

	public String getBusinessHours() {
		return businessHours != null ? businessHours : STRING_UNKNOWN;
	}

	public String getComment() {
		return comment != null ? comment : STRING_UNKNOWN;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	public void setParkingAvailable(Boolean parkingAvailable) {
		this.parkingAvailable = parkingAvailable;
	}

	public void setIsPaid(Boolean isPaid) {
		this.isPaid = isPaid;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public Integer getDistance() {
		return distance;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getYmId() {
		return ymId;
	}

	public void setYmId(String ymId) {
		this.ymId = ymId;
	}

	public String getCurrentType() {
		return currentType;
	}

	public void setCurrentType(String currentType) {
		this.currentType = currentType;
	}

	public String getAccess() {
		return access;
	}

	public void setAccess(String access) {
		this.access = access;
	}

	public String getCosts() {
		return costs;
	}

	public void setCosts(String costs) {
		this.costs = costs;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public Integer getConnectorCount() {
		// A null value is reported as 0, so callers can unbox the result without a null check.
		return connectorCount == null ? 0 : connectorCount;
	}

	public void setConnectorCount(Integer connectorCount) {
		this.connectorCount = connectorCount;
	}

	public String getProviderType() {
		return providerType;
	}

	public void setProviderType(String providerType) {
		this.providerType = providerType;
	}

	public GeoPoint getPosition() {
		// Rebuilds a GeoPoint from the stored latitude and longitude on each call.
		return LocationHelper.addressToGeoPoint(address);
	}

	public void setPosition(GeoPoint position) {
		// Changes the current Address in place instead of replacing it.
		this.address.setLatitude(position.getLatitudeE6() / 1E6);
		this.address.setLongitude(position.getLongitudeE6() / 1E6);
	}

	public ArrayList<Connector> getConnectors() {
		// Returns the live list, so any change a caller makes to it also changes this station.
		return connectors;
	}

	public void setConnectors(ArrayList<Connector> connectors) {
		// A null list here would make toString throw, because toString reads connectors.size().
		this.connectors = connectors;
	}

	public Bitmap getImage() {
		return this.image;
	}

	public void setImage(Bitmap img) {
		this.image = img;
		
	}

}
