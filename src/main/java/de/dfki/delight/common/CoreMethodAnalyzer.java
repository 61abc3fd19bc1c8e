/*
 * Builds a MethodSignature from a reflected Method: its name, a ParameterInfo for the return type,
 * and one ParameterInfo per parameter in declaration order. Each ParameterInfo keeps both the
 * erased class and the generic type, and a parameter's name comes from its JAX-RS QueryParam
 * annotation, if it has one.
 */
package de.dfki.delight.common;

import de.dfki.delight.DelightException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import javax.ws.rs.QueryParam;

public class CoreMethodAnalyzer implements MethodAnalyzer{

	@Override
	public MethodSignature analyzeMethod(Method method) throws DelightException {
		MethodSignature methodSignature = new MethodSignature(method.getName());

		Class<?> returnType = method.getReturnType();

		ParameterInfo paramInfo4ReturnType = createParameterInfoFromType(returnType);

		/*
		 * Keep the generic (parameterized) return type
		 */
		paramInfo4ReturnType.setApiRepresentationType(method.getGenericReturnType());
		methodSignature.setReturnParameterInfo(paramInfo4ReturnType);

		Annotation[][] parameterAnnotations = method.getParameterAnnotations();
		Type[] genericParameterTypes = method.getGenericParameterTypes();
		// cnt indexes the annotation and generic-type arrays in step with getParameterTypes, since
		// all three hold one entry per parameter; for m(List<String> a), entry 0 gives List and
		// List<String>.
		int cnt = 0;
		for (Class<?> paramCls : method.getParameterTypes()) {
			Annotation[] paramAnnotation = parameterAnnotations[cnt];

			ParameterInfo pi = createParameterInfoFromType(paramCls);
			pi.setParameterName(getParameterName(paramAnnotation));
			pi.setApiRepresentationType(genericParameterTypes[cnt]);
			methodSignature.getParameterInfos().add(pi);
			cnt++;
		}
		return methodSignature;
	}

	protected ParameterInfo createParameterInfoFromType(Class<?> cls) {
		ParameterInfo pi = new ParameterInfo();
		pi.setApiRepresentationClass(cls);
		return pi;
	}

	protected String getParameterName(Annotation[] paramAnnotations) {
		for(Annotation anno : paramAnnotations) {
			if(anno.annotationType().equals(QueryParam.class)) {
				return ((QueryParam)anno).value();
			}
		}
		// A parameter with no QueryParam gets a null name.
		return null;
	}
}
