package de.dfki.delight.transport;

import de.dfki.delight.common.ParameterValue;

import java.util.LinkedList;
import java.util.List;

/**
 * Describes a method call that shall be sent to a remote Delight server.
 * It's a parameter object. See {@link MethodCallSender#sendMethodCall}.
 *
 */
public class MethodCall {
	/**
	 * The name of the handler (object with published methods) to be 
	 * addressed.
	 */
	String handlerName;
	/**
	 * The name of the method to be called
	 */
	String methodName;
	/**
	 * The parameters to pass to the remote method in transport representation
	 */
	List<ParameterValue> methodParameters;
	
	public String getHandlerName() {
		return handlerName;
	}
	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}
	public String getMethodName() {
		return methodName;
	}
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	public List<ParameterValue> getMethodParameters() {
		return methodParameters;
	}
	public void setMethodParameters(List<ParameterValue> methodParameters) {
		this.methodParameters = methodParameters;
	}
	
	/**
	 * Unnamed parameters are left out, so the result can be shorter than getMethodParameters().
	 * Order and any repeated names are kept.
	 */
	public List<String> getParameterNames() {
		List<String> r = new LinkedList<String>();
		for (ParameterValue pv: getMethodParameters()) {
			if(pv.getParameterName() != null)
				r.add(pv.getParameterName());
		}
		return r;
	}
	
	/**
	 * Returns the first match. It returns null both when no parameter has this name and when the
	 * matching parameter's value is null.
	 */
	public Object getParameter(String paramName) {
		for (ParameterValue pv: getMethodParameters()) {
			if(pv.getParameterName() != null && pv.getParameterName().equals(paramName))
				return pv.getValue();
		}
		return null;
	}
}
