package de.dfki.delight.example;

import de.dfki.delight.Delight;
import de.dfki.delight.DelightConfig;
import de.dfki.delight.server.InvocationManager;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.QueryParam;

/**
 * Shows a client and a handler joined by Delight. The MethodCallSender set here is an in-process
 * stand-in for a network transport: it hands each call to the same instance's
 * InvocationManager.performCall.
 */
public class InProcessExample {

	public interface Shop {
		String describe(@QueryParam("item") String item, @QueryParam("colour") String colour);

		int total(int price, int count);

		List<String> split(@QueryParam("items") String items);
	}

	public static class ShopHandler implements Shop {
		/**
		 * Declares the named parameters in the other order, so only matching by name puts the
		 * values right.
		 */
		@Override
		public String describe(String colour, String item) {
			return "item=" + item + ", colour=" + colour;
		}

		@Override
		public int total(int price, int count) {
			return price * count;
		}

		@Override
		public List<String> split(String items) {
			return Arrays.asList(items.split(","));
		}
	}

	public static void main(String[] args) {
		DelightConfig cfg = Delight.getDefaultConfig();
		InvocationManager invocationManager = cfg.getInvocationManager();
		cfg.setMethodCallSender((handlerName, methodName, methodParameters, endpointUrl) -> invocationManager
				.performCall(handlerName, methodName, methodParameters));
		Delight delight = Delight.getInstance(cfg);
		delight.getInvocationManager().addHandler("shop", new ShopHandler());

		Shop shop = delight.createClient(Shop.class, "shop", "http://localhost/delight");
		System.out.println("describe(\"hat\", \"red\") by name: " + shop.describe("hat", "red"));
		System.out.println("total(3, 4) by count: " + shop.total(3, 4));
		System.out.println("split(\"a,b,c\") as List<String>: " + shop.split("a,b,c"));

		Shop missing = delight.createClient(Shop.class, "nobody", "http://localhost/delight");
		try {
			missing.total(1, 1);
		} catch (UndeclaredThrowableException e) {
			System.out.println("unregistered handler: " + e.getUndeclaredThrowable());
		}
	}
}
