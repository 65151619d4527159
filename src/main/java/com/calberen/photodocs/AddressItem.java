/*
 * Plain holder for one shop location: city, address, shop name, coordinates and contact text
 * fields, set either directly or through one of two constructors.
 */
package com.calberen.photodocs;

public class AddressItem {
	String city;
	String address;
	String shopName;
	Double latitude, longitude;
	String howToGo, worksHours, phone, email, icq;
	
	public AddressItem() {
		
	}
	
	/**
	 * The short form sets city to an empty string and both coordinates to 0.0, and leaves the
	 * contact fields null.
	 */
	public AddressItem (String address, String shopName) {
		this.city = "";
		this.address = address;
		this.shopName = shopName;
		this.latitude = 0.0;
		this.longitude = 0.0;
	}
	
	public AddressItem (String city, String address, String shopName, Double latitude, Double longitude, String howToGo, String worksHours, String phone, String email, String icq) {
		this.city = city;
		this.address = address;
		this.shopName = shopName;
		this.latitude = latitude;
		this.longitude = longitude;
		this.howToGo = howToGo;
		this.worksHours = worksHours;
		this.phone = phone;
		this.email = email;
		this.icq = icq;
	}
}
