/*
 * Contract for turning a reflected Method into a MethodSignature, failing with a DelightException.
 */
package de.dfki.delight.common;

import de.dfki.delight.DelightException;

import java.lang.reflect.Method;

public interface MethodAnalyzer {
	
	public MethodSignature analyzeMethod(Method method) throws DelightException;
	
}
