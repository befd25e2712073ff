/*
 * Holds the language code and country, defaulting to POR and BRA, with a lazily created shared
 * instance available from getInstace.
 */
package com.melvaro.geradortabelas.playout.ui.general;

import java.io.Serializable;

public class GeneralParameters implements Serializable{

	public static GeneralParameters generalParameters=null;
	private String ISO_639="POR";
	private String  country="BRA";
	
	/**
	 * The country comes first and the language code second, the reverse of the field order.
	 */
	public GeneralParameters(String country, String iSO_639) {
		super();
		ISO_639 = iSO_639;
		this.country = country;
	}
	
	public GeneralParameters() {
	}
	
	/**
	 * Returns whatever the public static field holds and creates a default object only when it is
	 * null, so code that assigns the field directly changes what later calls return.
	 */
	public static GeneralParameters getInstace(){
		if(generalParameters==null)
			generalParameters= new GeneralParameters();
		return generalParameters;
	}


	public String getISO_639() {
		return ISO_639;
	}


	public void setISO_639(String iSO_639) {
		ISO_639 = iSO_639;
	}


	public String getCountry() {
		return country;
	}


	public void setCountry(String country) {
		this.country = country;
	}
	

	
}
