/*
 * Pairs a value with the ParameterInfo that describes it; that info may be null, in which case
 * getParameterName returns null.
 */
package de.dfki.delight.common;

public class ParameterValue {

	private ParameterInfo mParameterInfo;

	private Object mValue;

	public ParameterInfo getParameterInfo() {
		return mParameterInfo;
	}

	public ParameterValue(Object value) {
		this(null, value);
	}

	public ParameterValue(ParameterInfo paramInfo, Object value) {
		mParameterInfo = paramInfo;
		mValue = value;
	}

	public String getParameterName() {
		ParameterInfo i = getParameterInfo();
		if(i == null) {
			return null;
		} else {
			return i.getParameterName();
		}
	}

	public Object getValue() {
		return mValue;
	}

	@Override
	public String toString() {
		// Concatenating with "" gives "null" for a null value instead of throwing.
		return "" + getValue();
	}
}
