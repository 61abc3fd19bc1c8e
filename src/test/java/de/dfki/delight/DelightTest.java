/*
 * Drives a Delight client proxy against an in-process InvocationManager: createClient installs a
 * MethodCallSender that records the handler name and endpoint URL and passes each call straight to
 * performCall, so tests cover argument packing and dispatch without a network, while others call
 * performCall directly.
 */
package de.dfki.delight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.dfki.delight.common.ParameterValue;
import de.dfki.delight.server.InvocationManager;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.ws.rs.QueryParam;

import org.junit.Test;

/**
 * Client and server joined by Delight, with a sender that hands each call to performCall.
 */
public class DelightTest {

	public interface Api {
		Object echo(Object value);

		String pair(@QueryParam("first") String first, @QueryParam("second") String second);

		int subtract(int a, int b);

		String absent();

		String broken();
	}

	/**
	 * Has no absent method, so calling Api.absent reaches a method the handler lacks.
	 */
	public static class Handler {
		public Object echo(Object value) {
			return value;
		}

		/**
		 * Parameters are declared in the opposite order to Api.pair, so pair("a", "b") only yields
		 * "a/b" if values are matched by their QueryParam names rather than by position.
		 */
		public String pair(String second, String first) {
			return first + "/" + second;
		}

		public int subtract(int a, int b) {
			return a - b;
		}

		public String broken() {
			throw new IllegalStateException("handler failed");
		}
	}

	private String mSentHandlerName;

	private String mSentUrl;

	private Api createClient(String handlerName) {
		DelightConfig cfg = Delight.getDefaultConfig();
		InvocationManager invocationManager = cfg.getInvocationManager();
		// The sender captures the config's InvocationManager before getInstance and stores the
		// name and URL in fields that the tests read after the call.
		cfg.setMethodCallSender((name, methodName, methodParameters, endpointUrl) -> {
			mSentHandlerName = name;
			mSentUrl = endpointUrl;
			return invocationManager.performCall(name, methodName, methodParameters);
		});
		Delight delight = Delight.getInstance(cfg);
		delight.getInvocationManager().addHandler("handler", new Handler());
		return delight.createClient(Api.class, handlerName, "http://localhost/delight");
	}

	/**
	 * Runs a call expected to fail and returns the cause unwrapped from the proxy's
	 * UndeclaredThrowableException; if nothing is thrown, fail raises an AssertionError, so the
	 * null return is never reached.
	 */
	private Throwable failure(Runnable call) {
		try {
			call.run();
		} catch (UndeclaredThrowableException e) {
			return e.getUndeclaredThrowable();
		}
		fail("the call did not fail");
		return null;
	}

	@Test
	public void clientCallReachesHandlerAndValuePassesUnchanged() {
		Object value = new Object();
		// assertSame checks that the very same object comes back, not an equal copy.
		assertSame(value, createClient("handler").echo(value));
		assertEquals("handler", mSentHandlerName);
		assertEquals("http://localhost/delight", mSentUrl);
	}

	@Test
	public void defaultInstanceDispatchesToRegisteredHandler() throws Throwable {
		Delight delight = Delight.getInstance();
		delight.getInvocationManager().addHandler("handler", new StringBuilder("dispatched"));
		assertEquals("dispatched",
				delight.getInvocationManager().performCall("handler", "toString", new ArrayList<>()).getValue());
	}

	@Test
	public void namedParametersAreMatchedByNameAndUnnamedByCount() throws Throwable {
		Api client = createClient("handler");
		assertEquals("a/b", client.pair("a", "b"));
		assertEquals(2, client.subtract(5, 3));
		InvocationManager invocationManager = Delight.getInstance().getInvocationManager();
		invocationManager.addHandler("handler", new Handler());
		// Two unnamed ParameterValues carry no names, so subtract is matched by parameter count,
		// giving 5 - 3 = 2.
		assertEquals(2, invocationManager.performCall("handler", "subtract",
				new ArrayList<>(Arrays.asList(new ParameterValue(5), new ParameterValue(3)))).getValue());
	}

	@Test
	public void unknownHandlerMethodAndHandlerFailureEndInDelightException() {
		assertTrue(failure(() -> createClient("nobody").echo(1)) instanceof DelightException);
		assertTrue(failure(() -> createClient("handler").absent()) instanceof DelightException);
		Throwable broken = failure(() -> createClient("handler").broken());
		assertTrue(broken instanceof DelightException);
		assertTrue(broken.getCause().getCause() instanceof IllegalStateException);
	}
}
