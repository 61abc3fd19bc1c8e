/*
 * Describes a parameter or return value by its erased class, its full generic type and an optional
 * name. For a List<String> parameter the class is List and the type is List<String>.
 */
package de.dfki.delight.common;

import java.lang.reflect.Type;

public class ParameterInfo {

	private Class<?> mApiRepresentationClass;

	private String mParameterName;

	private Type mApiRepresentationType;

	public Type getApiRepresentationType() {
		return mApiRepresentationType;
	}

	public void setApiRepresentationType(Type apiRepresentationType) {
		this.mApiRepresentationType = apiRepresentationType;
	}

	public Class<?> getApiRepresentationClass() {
		return mApiRepresentationClass;
	}

	public void setApiRepresentationClass(Class<?> apiRepresentationClass) {
		this.mApiRepresentationClass = apiRepresentationClass;
	}

	public String getParameterName() {
		return mParameterName;
	}

	public void setParameterName(String parameterName) {
		this.mParameterName = parameterName;
	}
}
