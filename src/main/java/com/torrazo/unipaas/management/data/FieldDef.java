/*
 * Holds the definition of a field: its name and data type and, for a vector field, how its cells
 * are typed, sized, separated and defaulted. The constructor sets every value once and there are
 * no setters, so the values are only read through the getters.
 */
package com.torrazo.unipaas.management.data;

import com.torrazo.util.DataType;

/**
 * 
 * definition of a field; for a vector field, also the definition of its cells
 * 
 */
public class FieldDef {

	private String name;
	private DataType type;
	/**
	 * The type of each cell; it matters only for a vector field.
	 */
	private DataType cellsType;
	private int cellLength; // in characters
	private char cellsSeparator;
	private String cellDefaultValue;
	/**
	 * Both null flags concern single cells, not the field as a whole.
	 */
	private boolean cellNullDefault;
	private boolean cellNullable;

	public FieldDef(String name, DataType type, DataType cellsType, int cellLength, char cellsSeparator,
			String cellDefaultValue, boolean cellNullDefault, boolean cellNullable) {
		this.name = name;
		this.type = type;
		this.cellsType = cellsType;
		this.cellLength = cellLength;
		this.cellsSeparator = cellsSeparator;
		this.cellDefaultValue = cellDefaultValue;
		this.cellNullDefault = cellNullDefault;
		this.cellNullable = cellNullable;
	}

	public String getName() {
		return name;
	}

	public DataType getType() {
		return type;
	}

	public DataType getCellsType() {
		return cellsType;
	}

	public int getCellLength() {
		return cellLength;
	}

	public char getCellsSeparator() {
		return cellsSeparator;
	}

	public String getCellDefaultValue() {
		return cellDefaultValue;
	}

	public boolean isCellNullDefault() {
		return cellNullDefault;
	}

	public boolean isCellNullable() {
		return cellNullable;
	}
}
