package de.dfki.delight.transport;

import de.dfki.delight.common.ParameterValue;

import java.util.List;

/**
 * The MethodCallSender is used by the delight client implementation to
 * actually send a remote method call to the server.
 *
 */
public interface MethodCallSender {
	/**
	 * 
	 * @param handlerName The name of the handler (object with published methods) to be 
	 * addressed
	 * @param methodName The name of the method to be called
	 * @param methodParameters The parameters to pass to the remote method in transport representation
	 * @param endpointUrl The Url of the server to send the call to
	 * @return the return value in transport representation
	 */
	public ParameterValue sendMethodCall(String handlerName, String methodName,
			List<ParameterValue> methodParameters, String endpointUrl)
			throws Throwable;

}
