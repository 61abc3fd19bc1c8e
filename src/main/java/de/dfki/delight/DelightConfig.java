/*
 * Mutable holder for the invocation manager, call sender and parameter conversion manager, all
 * null until set. Delight copies these references once in its constructor, so setting them later
 * has no effect on an instance that already exists.
 */
package de.dfki.delight;

import de.dfki.delight.common.ParameterConversionManager;
import de.dfki.delight.server.InvocationManager;
import de.dfki.delight.transport.MethodCallSender;

public class DelightConfig {
	private InvocationManager mInvocationManager;

	private MethodCallSender mMethodCallSender;

	private ParameterConversionManager parameterConversionManager;

	public InvocationManager getInvocationManager() {
		return mInvocationManager;
	}

	public MethodCallSender getMethodCallSender() {
		return mMethodCallSender;
	}

	public ParameterConversionManager getParameterConversionManager() {
		return parameterConversionManager;
	}

	public void setInvocationManager(InvocationManager invocationManager) {
		this.mInvocationManager = invocationManager;
	}

	public void setMethodCallSender(MethodCallSender methodCallSender) {
		this.mMethodCallSender = methodCallSender;
	}

	public void setParameterConversionManager(ParameterConversionManager parameterConversionManager) {
		this.parameterConversionManager = parameterConversionManager;
	}

}
