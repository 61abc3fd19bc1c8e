/*
 * Empty interface that declares no methods and so sets no contract.
 */
package de.dfki.delight.common;

public interface ConverterRegistry {

}
