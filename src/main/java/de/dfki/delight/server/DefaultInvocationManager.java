/*
 * Dispatches remote calls on the server to handler objects registered by name. performCall looks
 * up the handler, picks a public method on it, and uses the MethodAnalyzer and
 * ParameterConversionManager to turn transport values into Java arguments. It then invokes the
 * method by reflection and converts the return value back into transport form. Both collaborators
 * must be set through their setters before performCall runs.
 */
package de.dfki.delight.server;

import com.thoughtworks.paranamer.AdaptiveParanamer;
import com.thoughtworks.paranamer.AnnotationParanamer;
import com.thoughtworks.paranamer.BytecodeReadingParanamer;
import com.thoughtworks.paranamer.CachingParanamer;
import com.thoughtworks.paranamer.Paranamer;

import de.dfki.delight.Delight;
import de.dfki.delight.DelightException;
import de.dfki.delight.common.MethodAnalyzer;
import de.dfki.delight.common.MethodSignature;
import de.dfki.delight.common.ParameterConversionManager;
import de.dfki.delight.common.ParameterValue;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DefaultInvocationManager implements InvocationManager {

	/**
	 * Sorted by handler name; registering an existing name replaces the earlier handler.
	 */
	private Map<String, Object> mRegisteredHandlers = new TreeMap<String, Object>();
	private MethodAnalyzer mMethodAnalyzer;
	private ParameterConversionManager mParameterConversionManager;
	/**
	 * Tries annotation-declared parameter names first, then names read from bytecode debug info,
	 * and caches the result per method.
	 */
	private Paranamer paranamer = new CachingParanamer(
			new AdaptiveParanamer(new AnnotationParanamer(),
					new BytecodeReadingParanamer()));

	public Map<String, Object> getRegisteredHandlers() {
		return mRegisteredHandlers;
	}

	public Delight getDelight() {
		return null;
	}

	public MethodAnalyzer getMethodAnalyzer() {
		return mMethodAnalyzer;
	}

	@Override
	public void setMethodAnalyzer(MethodAnalyzer methodAnalyzer) {
		this.mMethodAnalyzer = methodAnalyzer;
	}

	public ParameterConversionManager getParameterConversionManager() {
		return mParameterConversionManager;
	}

	@Override
	public void setParameterConversionManager(
			ParameterConversionManager parameterConversionManager) {
		this.mParameterConversionManager = parameterConversionManager;
	}

	@Override
	public void addHandler(String handlerName, Object handlerInstance) {
		getRegisteredHandlers().put(handlerName, handlerInstance);
	}

	@Override
	public ParameterValue performCall(String handlerName, String methodName,
			List<ParameterValue> paramsInTransportRepresentation)
			throws Throwable {
		Object handler = findHandler(handlerName);
		// This may reorder the caller's parameter list in place to match the method's declared
		// order, which the conversion below relies on.
		Method methodToCall = findMethodToCall(handler, methodName,
				paramsInTransportRepresentation);
		ParameterConversionManager pcm = getParameterConversionManager();
		MethodAnalyzer methodAnalyzer = getMethodAnalyzer();
		MethodSignature methodSignature = methodAnalyzer
				.analyzeMethod(methodToCall);
		List<Object> parametersInApiRepresentation = pcm
				.convertMethodParametersToApiRepresentation(methodSignature,
						paramsInTransportRepresentation);
		Object returnValue = null;
		Object[] args = parametersInApiRepresentation.toArray();
		try {
			returnValue = methodToCall.invoke(handler, args);
		} catch (Exception e) {
			throw new DelightException(String.format(
					"Error invoking handler method '%s' in handler '%s'",
					methodName, handlerName), e);
		}
		ParameterValue returnValueInTransportRepresentation = pcm
				.convertToTransportRepresentation(
						methodSignature.getReturnParameterInfo(), returnValue);
		return returnValueInTransportRepresentation;
	}

	public Object findHandler(String handlerName) throws DelightException {
		Object handler = getRegisteredHandlers().get(handlerName);
		if (handler == null)
			throw new DelightException(String.format(
					"No handler with id '%s' found.", handlerName));
		return handler;
	}

	/**
	 * Finds the method to call. Rearranges the paramsInTransportRepresentation
	 * list so that it matches the parameters of the method, so that they can be
	 * used directly for calling the method by reflection.
	 * 
	 * @throws DelightException if no matching method is found
	 */
	public Method findMethodToCall(Object handler, String methodName,
			List<ParameterValue> paramsInTransportRepresentation)
			throws DelightException {
		// Unnamed parameters are left out, and duplicate names collapse, so the set is smaller
		// than the list whenever names are missing or repeated.
		HashSet<String> hsParamNamesFromTransport = new HashSet<String>(
				paramsInTransportRepresentation.size());
		for (ParameterValue paramInTransport : paramsInTransportRepresentation) {
			String strParameterName = paramInTransport.getParameterName();
			if (strParameterName != null) {
				hsParamNamesFromTransport.add(strParameterName);
			}
		}
		// Inherited public methods are included, and the first overload that qualifies wins.
		Method[] methods = handler.getClass().getMethods();
		for (Method method : methods) {
			if (method.getName().equals(methodName)) {
				String[] straParameterNames = paranamer.lookupParameterNames(
						method, false);
				// Name-based matching applies only when names are known for this method and every
				// transport parameter has a distinct name. If the names are known but differ, this
				// method is skipped rather than tried by count.
				if (straParameterNames != null
						&& method.getParameterTypes().length == straParameterNames.length
						&& hsParamNamesFromTransport.size() == paramsInTransportRepresentation
								.size()) {
					HashSet<String> hsParamNamesFromMethod = new HashSet<String>();
					for (String strParamName : straParameterNames) {
						hsParamNamesFromMethod.add(strParamName);
					}
					if (hsParamNamesFromTransport
							.equals(hsParamNamesFromMethod)) {
						// rearranging paramsInTransportRepresentation
						for (int i = 0; i < straParameterNames.length; i++) {
							String strParamFromMethod = straParameterNames[i];
							for (int z = 0; z < paramsInTransportRepresentation
									.size(); z++) {
								ParameterValue paramValue = paramsInTransportRepresentation
										.get(z);
								if (strParamFromMethod.equals(paramValue
										.getParameterName())) {
									paramsInTransportRepresentation.remove(z);
									paramsInTransportRepresentation
											.add(paramValue);
									break;
								}
							}
						}
						return method;
					}
				} else if (method.getParameterTypes().length == paramsInTransportRepresentation
						.size()) {
					return method;
				}
			}
		}
		// This is also reached when methods with the name exist but none matches by names or
		// count.
		throw new DelightException(String.format(
				"No method with name '%s' found in handler class '%s'",
				methodName, handler.getClass().getName()));
	}
}
