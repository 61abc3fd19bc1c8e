/*
 * Checks that CoreMethodAnalyzer builds a MethodSignature from a reflected interface method,
 * taking each parameter's name from its QueryParam annotation and keeping full generic type names
 * for the parameters and the return value.
 */
package de.dfki.delight.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import javax.ws.rs.QueryParam;

import org.junit.Test;

public class CoreMethodAnalyzerTest {

	public interface Api {
		List<String> find(@QueryParam("filter") Map<String, Integer> filter, int limit);
	}

	@Test
	public void namesComeFromQueryParamAndGenericTypesAreKept() throws Exception {
		MethodSignature sig = new CoreMethodAnalyzer()
				.analyzeMethod(Api.class.getMethod("find", Map.class, int.class));
		assertEquals("filter", sig.getParameterInfoAt(0).getParameterName());
		// limit has no QueryParam, so its name stays null.
		assertNull(sig.getParameterInfoAt(1).getParameterName());
		assertEquals("java.util.Map<java.lang.String, java.lang.Integer>",
				sig.getParameterInfoAt(0).getApiRepresentationType().getTypeName());
		assertEquals("java.util.List<java.lang.String>",
				sig.getReturnParameterInfo().getApiRepresentationType().getTypeName());
	}
}
