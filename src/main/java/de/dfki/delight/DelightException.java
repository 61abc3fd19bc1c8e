/*
 * Checked exception, declared by MethodAnalyzer.analyzeMethod, whose constructors pass the message
 * and cause straight to Exception.
 */
package de.dfki.delight;

public class DelightException extends Exception {

	private static final long serialVersionUID = -1785877674187694860L;

	public DelightException() {
		super();
	}

	public DelightException(String message) {
		super(message);
	}

	public DelightException(Throwable cause) {
		super(cause);
	}

	public DelightException(String message, Throwable cause) {
		super(message, cause);
	}

}
