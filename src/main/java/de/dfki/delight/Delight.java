/*
 * Wires together the parts of a remote-call setup from a DelightConfig. The constructor takes the
 * sender and invocation manager from the config, creates a CoreMethodAnalyzer, and uses the
 * config's conversion manager or, if none is set, a pass-through one. The same analyzer and
 * converter go into the invocation manager and into each client handler made by createClient.
 */
package de.dfki.delight;

import de.dfki.delight.client.ClientInvocationHandler;
import de.dfki.delight.common.CoreMethodAnalyzer;
import de.dfki.delight.common.MethodAnalyzer;
import de.dfki.delight.common.ParameterConversionManager;
import de.dfki.delight.common.PassThroughParameterConverterManager;
import de.dfki.delight.server.DefaultInvocationManager;
import de.dfki.delight.server.InvocationManager;
import de.dfki.delight.transport.MethodCallSender;

import java.lang.reflect.Proxy;

public class Delight {

	private DelightConfig mConfig;

	private MethodCallSender mMethodCallSender;

	private InvocationManager mInvocationManager;

	private MethodAnalyzer mMethodAnalyzer;

	private ParameterConversionManager mParameterConversionManager;

	/**
	 * The default config sets only the invocation manager, so the sender stays null and conversion
	 * falls back to pass-through.
	 */
	public static DelightConfig getDefaultConfig() {
		DelightConfig cfg = new DelightConfig();
		cfg.setInvocationManager(new DefaultInvocationManager());
		return cfg;
	}

	public static Delight getInstance() {
		return new Delight(getDefaultConfig());
	}

	public static Delight getInstance(DelightConfig cfg) {
		return new Delight(cfg);
	}

	/**
	 * cfg must carry an invocation manager, because both setters at the end are called on it.
	 */
	protected Delight(DelightConfig cfg) {

		mConfig = cfg;

		mMethodCallSender = cfg.getMethodCallSender();
		mInvocationManager = cfg.getInvocationManager();

		mMethodAnalyzer = new CoreMethodAnalyzer();
		mParameterConversionManager = mConfig.getParameterConversionManager();
		if (mParameterConversionManager == null) {
			mParameterConversionManager = new PassThroughParameterConverterManager();
		}

		mInvocationManager.setMethodAnalyzer(mMethodAnalyzer);
		mInvocationManager.setParameterConversionManager(mParameterConversionManager);
	}

	public MethodCallSender getMethodCallSender() {
		return mMethodCallSender;
	}

	public InvocationManager getInvocationManager() {
		return mInvocationManager;
	}

	public MethodAnalyzer getMethodAnalyzer() {
		return mMethodAnalyzer;
	}

	public ParameterConversionManager getParameterConversionManager() {
		return mParameterConversionManager;
	}

	public <API> API createClient(Class<API> apiClass, String handlerName, String url) {
		// The proxy class is defined in the calling thread's context class loader.
		return createClient(apiClass, handlerName, url, Thread.currentThread().getContextClassLoader());
	}

	public <API> API createClient(Class<API> apiClass, String handlerName, String url, ClassLoader cl) {

		ClientInvocationHandler clih = new ClientInvocationHandler(handlerName, url);
		clih.setMethodAnalyzer(getMethodAnalyzer());
		clih.setParameterConversionManager(getParameterConversionManager());
		clih.setMethodCallSender(getMethodCallSender());

		// apiClass must be an interface for Proxy.newProxyInstance, and the cast cannot fail
		// because the proxy implements apiClass.
		Object apiClient = Proxy.newProxyInstance(cl, new Class<?>[] { apiClass }, clih);
		return apiClass.cast(apiClient);
	}

}
