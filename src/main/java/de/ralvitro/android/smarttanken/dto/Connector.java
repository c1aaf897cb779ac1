package de.ralvitro.android.smarttanken.dto;

import de.ralvitro.android.smarttanken.IBranchChild;

/**
 * Enum Conectors, derzeit die wichtigsten gängigen Konnektoren
 * 
 */
public enum Connector implements IBranchChild{
	K000("-"),
	K216("Typ2 400V bis 16A"),
	K232("Typ2 400V bis 32A"),
	K263("Typ2 400V bis 63A"),
	K270("Typ2 400V bis 70A"),
	K516("CEE5 400V bis 16A"),
	K532("CEE5 400V bis 32A"),
	K563("CEE5 400V bis 63A"),
	K316("CEE3 230V bis 16A"),
	KS16("Schuko 230V bis 16A"),
	KYDC("Yazaki 400V DC bis 125A"),
	KCDC("CHAdeMp 500V DC bis 125A");
	
	/**
	 * Enum constants are single shared instances, so amount set here is seen by every user of the
	 * same constant.
	 */
	private int amount = 0;
	private String name;
	
    private Connector(String name) {
            this.name = name;
    }
    
    /**
     * Returns the display label, not the constant name; use name() for the K-code.
     */
    public String toString() {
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
