/*
 * Defines a fixed set of charging connector types, each identified by a K-code and carrying a
 * display text, and used much like an enum. The shared constants and the VALUES array serve as the
 * catalogue, and valueOf builds a fresh object from that catalogue so that each station can keep
 * its own amount. ordinal and valueOf both resolve a type by a linear search on the code.
 */
package de.ralvitro.android.smarttanken.dto;

import de.ralvitro.android.smarttanken.IBranchChild;

/**
 * Conectors, derzeit die wichtigsten gängigen Konnektoren
 * 
 */
public class Connector implements IBranchChild{
	/**
	 * VALUES is declared after all constants, so static initialisation has already created every
	 * entry before the array is built.
	 */
	public static final Connector K000 = new Connector("K000", "-");
	public static final Connector K216 = new Connector("K216", "Typ2 400V bis 16A");
	public static final Connector K232 = new Connector("K232", "Typ2 400V bis 32A");
	public static final Connector K263 = new Connector("K263", "Typ2 400V bis 63A");
	public static final Connector K270 = new Connector("K270", "Typ2 400V bis 70A");
	public static final Connector K516 = new Connector("K516", "CEE5 400V bis 16A");
	public static final Connector K532 = new Connector("K532", "CEE5 400V bis 32A");
	public static final Connector K563 = new Connector("K563", "CEE5 400V bis 63A");
	public static final Connector K316 = new Connector("K316", "CEE3 230V bis 16A");
	public static final Connector KS16 = new Connector("KS16", "Schuko 230V bis 16A");
	public static final Connector KYDC = new Connector("KYDC", "Yazaki 400V DC bis 125A");
	public static final Connector KCDC = new Connector("KCDC", "CHAdeMp 500V DC bis 125A");
	/**
	 * Position in this array is the ordinal: K000 is 0 and KCDC is 11.
	 */
	private static final Connector[] VALUES = { K000, K216, K232, K263, K270, K516, K532, K563, K316, KS16, KYDC, KCDC };
	
	/**
	 * Amount of this entry only: valueOf gives each station's connector its own instance.
	 */
	private int amount = 0;
	private String name;
	private String code;
	
    /**
     * Private so that the only types are the constants; valueOf reuses this constructor to create
     * copies.
     */
    private Connector(String code, String name) {
            this.code = code;
            this.name = name;
    }

    /**
     * The connector types in declaration order.
     */
    public static Connector[] values() {
    	// Returns a copy, so a caller that writes into the returned array cannot change VALUES.
    	return VALUES.clone();
    }

    /**
     * A new Connector of the type with this K-code, with its own amount.
     */
    public static Connector valueOf(String code) {
    	int i = indexOf(code);
    	if (i < 0)
    		throw new IllegalArgumentException("No connector " + code);
    	// Always a new object, never the shared constant, so comparing it with == against K232 is
    	// false; use name() or ordinal(). For example, valueOf("K232") finds index 2 and yields a
    	// copy named "Typ2 400V bis 32A" with amount 0.
    	return new Connector(code, VALUES[i].name);
    }

    /**
     * The K-code, e.g. "K216".
     */
    public String name() {
    	return this.code;
    }

    /**
     * Position of the type in values().
     */
    public int ordinal() {
    	// A copy from valueOf has the same code, so it reports the same ordinal as its constant.
    	return indexOf(this.code);
    }

    private static int indexOf(String code) {
    	for (int i = 0; i < VALUES.length; i++) {
    		if (VALUES[i].code.equals(code))
    			return i;
    	}
    	return -1;
    }
    
    public String toString() {
    	// Shows the readable description, not the K-code.
    	return this.name;
    }
    
    public String getName() {
    	return this.name;
    }

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
