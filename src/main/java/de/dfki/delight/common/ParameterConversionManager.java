package de.dfki.delight.common;

import java.util.List;

/**
 * Converts between the values an API method uses and the ParameterValues handed to the transport,
 * in both directions.
 */
public interface ParameterConversionManager {

	/**
	 * Objects must be in the same order as sig's parameter infos. The pass-through implementation
	 * pairs them by position.
	 */
	public List<ParameterValue> convertMethodParametersToTransportRepresentation(MethodSignature sig, List<Object> objects) throws Exception;

	/**
	 * Server-side direction. The pass-through implementation returns one entry per ParameterValue,
	 * in the same order.
	 */
	public List<Object> convertMethodParametersToApiRepresentation(MethodSignature sig, List<ParameterValue> arguments) throws Exception;

	/**
	 * Converts a method argument from its api representation to 
	 * a ParameterValue that should be used to marshal over the
	 * wire.
	 * @param parameterInfo 
	 * This is the ParameterInfo of the Parameter that is passed in
	 * the valueInApiRepresentation parameter.
	 * @param valueInApiRepresentation
	 * This is the object in its api representation
	 */
	public ParameterValue convertToTransportRepresentation(ParameterInfo parameterInfo, Object valueInApiRepresentation);

	/**
	 * This method should be used to convert a return 
	 * value from a ParameterValue representation
	 * to its API representation.
	 * @param parameterInfo This is the ParameterInfo 
	 * of the expected return value.
	 * @param valueInTransportRepresentation This is the value 
	 * in its transport representation.
	 */
	public Object convertToApiRepresentation(ParameterInfo parameterInfo, ParameterValue valueInTransportRepresentation);
}
