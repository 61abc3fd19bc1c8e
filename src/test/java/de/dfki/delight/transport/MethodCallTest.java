/*
 * Checks how MethodCall exposes a parameter list that mixes named and unnamed values.
 */
package de.dfki.delight.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.dfki.delight.common.ParameterInfo;
import de.dfki.delight.common.ParameterValue;

import java.util.Arrays;

import org.junit.Test;

public class MethodCallTest {

	private static ParameterValue named(String name, Object value) {
		ParameterInfo info = new ParameterInfo();
		info.setParameterName(name);
		return new ParameterValue(info, value);
	}

	@Test
	public void namesSkipUnnamedParametersAndLookupTakesFirstMatch() {
		MethodCall call = new MethodCall();
		// The unnamed value 2 is left out of the names, the duplicate "b" is listed twice, and
		// getParameter("b") returns 1 from the first match, while an absent name gives null.
		call.setMethodParameters(Arrays.asList(named("b", 1), new ParameterValue(2), named("a", 3), named("b", 4)));
		assertEquals(Arrays.asList("b", "a", "b"), call.getParameterNames());
		assertEquals(1, call.getParameter("b"));
		assertNull(call.getParameter("c"));
	}
}
