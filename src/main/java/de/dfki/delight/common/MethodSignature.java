/*
 * Describes a method by its name, an ordered, mutable list of parameter descriptions and a
 * description of the return value. Callers fill the list through getParameterInfos, and the return
 * info stays null until it is set.
 */
package de.dfki.delight.common;

import java.util.LinkedList;
import java.util.List;

public class MethodSignature {

	private String mMethodName;

	private List<ParameterInfo> mParameterInfos;

	private ParameterInfo mReturnParameterInfo;

	public MethodSignature(String methodName) {
		mMethodName = methodName;
		mParameterInfos = new LinkedList<ParameterInfo>();
	}

	public String getMethodName() {
		return mMethodName;
	}

	public List<ParameterInfo> getParameterInfos() {
		return mParameterInfos;
	}

	public ParameterInfo getReturnParameterInfo() {
		return mReturnParameterInfo;
	}

	public void setReturnParameterInfo(ParameterInfo returnParameterInfo) {
		this.mReturnParameterInfo = returnParameterInfo;
	}

	public ParameterInfo getParameterInfoAt(int pos) {
		return getParameterInfos().get(pos);
	}
}
