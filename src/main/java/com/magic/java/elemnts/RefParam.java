package com.magic.java.elemnts;

/**
 * A value passed by reference: the callee may replace it.
 */
public class RefParam {
	public Object value;

	public RefParam(Object value) {
		this.value = value;
	}
}
