/*
 * Runtime annotation on types that carries an optional name and a list of server type names, which
 * defaults to the RestJson constant alone.
 */
package de.dfki.delight.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface DelightHandler {
	public String RestJson = "RestJson";
	public String XmlRPC = "XmlRPC";
	public String JsonRPC = "JsonRPC";
	
	String name() default "";
	String[] serverTypes() default {RestJson};
}
