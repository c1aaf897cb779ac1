/*
 * Holds one parsed station code: the raw code, its readable text, its category and, for a
 * connector code with an amount, a Connector child; otherwise the child stays null.
 */
package de.ralvitro.android.smarttanken.dto;

import de.ralvitro.android.smarttanken.IBranchChild;

/**
 * Branch DTO: one ETNK code of a station, with its type, its text and, for connectors, the
 * Connector as child.
 */
public class Branch {

	/**
	 * The parser turns codes it does not know, such as X01, into CUSTOM.
	 */
	public enum BranchType {
		CUSTOM, SUPPLIER, ACCESS, COSTS, OPENING, PROVIDER, SUITABLE, CONNECTOR, PAY
	}

	private String code;
	private String text;
	private BranchType type;
	private IBranchChild child;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public BranchType getType() {
		return type;
	}

	public void setType(BranchType type) {
		this.type = type;
	}

	public IBranchChild getChild() {
		return child;
	}

	public void setChild(IBranchChild child) {
		this.child = child;
	}
}
