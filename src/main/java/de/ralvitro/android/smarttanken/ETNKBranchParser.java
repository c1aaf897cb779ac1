/*
 * Turns a short branch code into a Branch: the first letter picks the category, a fixed pattern is
 * checked, and the rest of the code selects a German label. parseCode stores the code, resets the
 * parse state, calls parse to fill type, text and child, then copies them onto a new Branch. The
 * parse state stays in fields afterwards, so getText and getType report the most recent call.
 * Codes that fit no pattern keep type CUSTOM and empty text.
 */
package de.ralvitro.android.smarttanken;

import de.ralvitro.android.smarttanken.dto.Branch;
import de.ralvitro.android.smarttanken.dto.Connector;

public class ETNKBranchParser {

	private static final String TAG = ETNKBranchParser.class.getSimpleName();

	private Branch.BranchType type = Branch.BranchType.CUSTOM; //default: undefined
	private String text = ""; //default: undefined
	private IBranchChild child = null; //default: none
	private String code;
	
	/**
	 * Returns a new Branch each call. Type, text and child start from their defaults for each code,
	 * so a code that matches no pattern gives CUSTOM even on a reused instance.
	 */
	public Branch parseCode(String code){

		Branch branch = new Branch();

		this.code = code;
		this.type = Branch.BranchType.CUSTOM;
		this.text = "";
		this.child = null;

		// parses the etnk code into type, text and child
		parse();
		
		// copy the parsed values to the branch
		branch.setCode(this.code);
		branch.setText(this.text);
		branch.setType(this.type);
		
		// child object with more exact information, if any
		if(this.child != null){
			branch.setChild(this.child);
		}
		
		return branch;
	}

	private void parse() {
		
		// The first letter is compared ignoring case, but every pattern below is upper-case, so
		// "s01" enters the S branch, fails the match and stays CUSTOM. An empty code throws
		// StringIndexOutOfBoundsException here.
		String typeChar = code.substring(0, 1); // type
		
		if (typeChar.equalsIgnoreCase("s")){
			String pattern = "S\\d\\d";
			if (code.matches(pattern)){
				this.type = Branch.BranchType.SUPPLIER;
				// Characters two and three give the category, e.g. "S02" yields 2 and "Mischform";
				// any other number such as "S07" yields "undefiniert".
				int cat = Integer.parseInt(code.substring(1, 3));
				switch(cat){
					case 1: 
						text = "Ökostrom";
						break;
					case 2: 
						text = "Mischform";
						break;
					default: 
						text = "undefiniert";
				}
			}
		}else if (typeChar.equalsIgnoreCase("a")){
			String pattern = "A\\d\\d";
			if (code.matches(pattern)){
				this.type = Branch.BranchType.ACCESS;
				int cat = Integer.parseInt(code.substring(1, 3));
				switch(cat){
					case 1: 
						text = "unbeschränkt";
						break;
					case 2: 
						text = "generische Einschränkung";
						break;
					case 3: 
						text = "nur Anwohner";
						break;
					case 4: 
						text = "nur Angestellte";
						break;
					case 5: 
						text = "nur authorisierter Personal";
						break;
					case 6: 
						text = "nur Mitglieder";
						break;
					default: 
						text = "undefiniert";
				}
			}
		}else if (typeChar.equalsIgnoreCase("c")){
			String pattern = "C\\d\\d";
			if (code.matches(pattern)){
				this.type = Branch.BranchType.COSTS;
				int cat = Integer.parseInt(code.substring(1, 3));
				switch(cat){
					case 1: 
						text = "kostenlos";
						break;
					case 2: 
						text = "kostenpflichtig";
						break;
					default: 
						text = "undefiniert";
				}
			}
		}else if (typeChar.equalsIgnoreCase("o")){
			String pattern = "O\\d\\d";
			if (code.matches(pattern)){
				this.type = Branch.BranchType.OPENING;
				int cat = Integer.parseInt(code.substring(1, 3));
				switch(cat){
					case 1: 
						text = "24h/7";
						break;
					case 2: 
						text = "andere";
						break;
					case 3: 
						text = "nach telefonischer Vereinbarung";
						break;
					default: 
						text = "undefiniert";
				}
			}
		}else if (typeChar.equalsIgnoreCase("u") || typeChar.equalsIgnoreCase("g") || typeChar.equalsIgnoreCase("p")){
			// Set for any code starting with U, G or P, even one like "PXYZ" that matches none of
			// the three words below, in which case text stays empty.
			this.type = Branch.BranchType.PROVIDER;
			if (code.equalsIgnoreCase("UDEF")){
				text = "undefiniert";
			}else if (code.equalsIgnoreCase("GWRB")){
				text = "gewerblich";
			}else if (code.equalsIgnoreCase("PRIV")){
				text = "privat";
			}
		}else if (typeChar.equalsIgnoreCase("t")){			
			String pattern = "T\\d\\d";			
			if (code.matches(pattern)){
				this.type = Branch.BranchType.SUITABLE;
				int cat = Integer.parseInt(code.substring(1, 3));
				switch(cat){
					case 1: 
						text = "E-Bikes";
						break;
					case 2: 
						text = "E-Autos";
						break;
					case 3: 
						text = "alle E-Fahrzeuge";
						break;
					default: 
						text = "undefiniert";
				}
			}
		}else if (typeChar.equalsIgnoreCase("k")){
			// Accepts "KS" plus two digits, "KYDC", "KCDC" or "K" plus three digits, each followed
			// by one amount digit; "KS023" names the connector "KS02" with amount 3.
			String pattern = "K(S\\d\\d|YDC|CDC|\\d\\d\\d)\\d";
			if (code.matches(pattern)){
				this.type = Branch.BranchType.CONNECTOR;
				// first four chars name the connector, the fifth is the amount
				Connector conn = Connector.valueOf(code.substring(0,4));
				conn.setAmount(Integer.parseInt(code.substring(4, 5)));
				this.child = conn;
				// E.g. amount 2 gives "2x " followed by the connector's name.
				text = conn.getAmount() + "x " + conn.getName();
			}
		}
	}

	/**
	 * Returns the label from the last parseCode call, or "" before the first one.
	 */
	public String getText(){
		return this.text;
	}

	public Branch.BranchType getType(){
		return this.type;
	}
}
