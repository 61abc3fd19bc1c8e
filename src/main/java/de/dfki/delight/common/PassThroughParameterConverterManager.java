/*
 * Conversion manager that changes nothing: each value is wrapped unchanged in a ParameterValue on
 * the way out and unwrapped on the way back.
 */
package de.dfki.delight.common;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PassThroughParameterConverterManager implements ParameterConversionManager {

	@Override
	public List<ParameterValue> convertMethodParametersToTransportRepresentation(MethodSignature sig, List<Object> parametersInApiRepresentation) throws Exception {
		List<ParameterValue> params = new LinkedList<ParameterValue>();
		Iterator<Object> apiRepParamIt = parametersInApiRepresentation.iterator();
		// The loop follows the signature, pairing each info with the next argument; a shorter
		// argument list makes next() throw NoSuchElementException, and extra arguments are
		// ignored.
		for (ParameterInfo pi : sig.getParameterInfos()) {
			Object valueInApiRepresentation = apiRepParamIt.next();
			params.add(convertToTransportRepresentation(pi, valueInApiRepresentation));
		}
		return params;
	}
	
	@Override
	public List<Object> convertMethodParametersToApiRepresentation(MethodSignature sig, List<ParameterValue> parametersInTransportRepresentation) throws Exception {
		List<Object> params = new LinkedList<Object>();
		List<ParameterInfo> parameterInfosFromSignature = sig.getParameterInfos();
		Iterator<ParameterInfo> paramInfoIt = parameterInfosFromSignature.iterator();
		// Here the loop follows the transport values instead, so extra values make next() throw,
		// while infos left without a value go unused.
		for(ParameterValue pv : parametersInTransportRepresentation) {
			ParameterInfo pi = paramInfoIt.next();
			params.add(convertToApiRepresentation(pi, pv));
		}
		return params;
	}

	
	@Override
	public ParameterValue convertToTransportRepresentation(ParameterInfo parameterInfo, Object valueInApiRepresentation) {
		return new ParameterValue(parameterInfo, valueInApiRepresentation);
	}

	
	@Override
	public Object convertToApiRepresentation(ParameterInfo parameterInfo, ParameterValue valueInTransportRepresentation) {
		// The parameterInfo is not consulted, and the stored value is returned as it is, so it
		// must already have the API type.
		return valueInTransportRepresentation.getValue();
	}

}
