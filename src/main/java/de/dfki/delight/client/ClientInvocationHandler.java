package de.dfki.delight.client;

import de.dfki.delight.DelightException;
import de.dfki.delight.annotation.Autowire;
import de.dfki.delight.common.MethodAnalyzer;
import de.dfki.delight.common.MethodSignature;
import de.dfki.delight.common.ParameterConversionManager;
import de.dfki.delight.common.ParameterValue;
import de.dfki.delight.transport.MethodCallSender;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Turns each call on a generated proxy into four steps: analyze, convert, send, and convert back.
 * One instance is bound to one handler name and one endpoint URL.
 */
public class ClientInvocationHandler implements InvocationHandler {

	private String mHandlerName;

	private String mEndPointUrl;

	/**
	 * The analyzer, sender and converter must all be set before the first call, because invoke
	 * dereferences them. createClient sets all three.
	 */
	@Autowire
	private MethodAnalyzer mMethodAnalyzer;

	@Autowire
	private MethodCallSender mMethodCallSender;

	@Autowire
	private ParameterConversionManager mParameterConversionManager;

	public String getHandlerName() {
		return mHandlerName;
	}

	public String getEndPointUrl() {
		return mEndPointUrl;
	}

	public MethodAnalyzer getMethodAnalyzer() {
		return mMethodAnalyzer;
	}

	public void setMethodAnalyzer(MethodAnalyzer methodAnalyzer) {
		this.mMethodAnalyzer = methodAnalyzer;
	}

	public MethodCallSender getMethodCallSender() {
		return mMethodCallSender;
	}

	public void setMethodCallSender(MethodCallSender methodCallSender) {
		this.mMethodCallSender = methodCallSender;
	}

	public ParameterConversionManager getParameterConversionManager() {
		return mParameterConversionManager;
	}

	public void setParameterConversionManager(ParameterConversionManager parameterConversionManager) {
		this.mParameterConversionManager = parameterConversionManager;
	}

	public ClientInvocationHandler(String handlerName, String url) {
		mHandlerName = handlerName;
		mEndPointUrl = url;
	}

	/**
	 * This is the method that gets called by the call to a method on the
	 * generated client.
	 * 
	 * @param proxy
	 *            The proxy instance.
	 * @param method
	 *            The Method instance corresponding to the method that begins
	 *            the server-side operation.
	 * @param args
	 *            An array of Objects containing, in order, the server-side
	 *            input parameters.
	 * @return The server-side return value.
	 */

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

		// Every proxy method goes through here and is sent to the remote handler, including
		// equals, hashCode and toString. The method is analyzed again on each call and no
		// signature is cached.
		MethodCallSender callSender = getMethodCallSender();

		// Get the parameters as List<ApiRepresentation ...>; the proxy passes null for methods without parameters
		List<Object> parametersInApiRepresentation = args == null ? Collections.<Object>emptyList() : Arrays.asList(args);

		// Analyze that call will return a MethodSignature
		MethodSignature methodSignature = analyzeMethod(method);

		// Iterate over the apiRepresentation parameters and convert them to 
		// List<ParameterValue> ...> representation
		List<ParameterValue> convertedMethodParameters = convertParametersToTransortRepresentation(methodSignature, parametersInApiRepresentation);

		// Call the Transport adapter with the converted parameters. This will result in a 
		// ParameterValue holding the return value in transport representation.
		ParameterValue resultValueInTransportRepresentation = callSender.sendMethodCall(getHandlerName(), methodSignature.getMethodName(), convertedMethodParameters, getEndPointUrl());

		// Convert the return value into its API representation
		Object resultValueInApiRepresentation = convertReturnValueToApiRepresentation(methodSignature, resultValueInTransportRepresentation);

		// Returned as converted. If the method has a primitive return type, a null result makes
		// the proxy throw NullPointerException, and a value of the wrong type causes
		// ClassCastException.
		return resultValueInApiRepresentation;
	}

	/**
	 * This method is responsible for analyzing the method signature and create
	 * a represenation of the signature that can be used when constructing a
	 * client call.
	 */
	public MethodSignature analyzeMethod(Method method) throws DelightException {
		// Only the method name and the parameter and return descriptions go into the signature.
		return getMethodAnalyzer().analyzeMethod(method);
	}

	/**
	 * Convert the given parameters that where passed in on the method call
	 * using the {@link ParameterConversionManager}.
	 */
	public List<ParameterValue> convertParametersToTransortRepresentation(MethodSignature methodSignature, List<Object> parametersInApiRepresentation) throws Exception {

		// The conversion manager decides what values look like on the wire. With the pass-through
		// manager, each argument is wrapped unchanged together with its ParameterInfo.
		ParameterConversionManager pcm = getParameterConversionManager();

		List<ParameterValue> convertedMethodParameters = pcm.convertMethodParametersToTransportRepresentation(methodSignature,
				parametersInApiRepresentation);

		return convertedMethodParameters;
	}

	/**
	 * Convert the return value of the method call using the
	 * {@link ParameterConversionManager}.
	 */
	public Object convertReturnValueToApiRepresentation(MethodSignature methodSignature, ParameterValue returnValueInTransportRepresentation) {

		// The return ParameterInfo keeps the generic type, for example List<String> rather than
		// only List.
		ParameterConversionManager pcm = getParameterConversionManager();

		// Static Data of the returnparameter is set in the MethodSignature.
		Object parameterInApiRepresentation = pcm.convertToApiRepresentation(methodSignature.getReturnParameterInfo(),
				returnValueInTransportRepresentation);
		return parameterInApiRepresentation;
	}

}
