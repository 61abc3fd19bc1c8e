package de.dfki.delight.server;

import de.dfki.delight.common.MethodAnalyzer;
import de.dfki.delight.common.ParameterConversionManager;
import de.dfki.delight.common.ParameterValue;

import java.util.List;

/**
 * Dispatches client calls to registered handler objects by handler name and method name. Both the
 * conversion manager and the method analyzer are used on every call, so both should be set before
 * performCall.
 */
public interface InvocationManager {
	/**
	 * Sets the ParameterConversionManager to be used for parameter
	 * de/serialization.
	 * 
	 * @param parameterConversionManager
	 */
	public void setParameterConversionManager(
			ParameterConversionManager parameterConversionManager);
	
	/**
	 * Sets the MethodAnalyzer to be used for dynamic reflection of method 
	 * attributes (parameter & return type names).
	 * 
	 * @param methodAnalyzer
	 */
	public void setMethodAnalyzer(MethodAnalyzer methodAnalyzer);
	
	/**
	 * Registers a handler instance for being called by a client. The handler 
	 * shall be uniquely identified by the handlerName parameter.
	 * 
	 * @param handlerName
	 * @param handlerInstance
	 */
	public void addHandler(String handlerName, Object handlerInstance);
	
	/**
	 * Calls a method of a registered handler.
	 * 
	 * @param handlerId Id of the handler to be addressed
	 * @param methodName Name of the method to call.
	 * @param paramsInTransportRepresentation The parameters in transport
	 * representation
	 * @return the return value in transport representation
	 * @throws Throwable May throw any exception that happens during the call.
	 */
	public ParameterValue performCall(String handlerId, String methodName,
			List<ParameterValue> paramsInTransportRepresentation)
			throws Throwable;
}
