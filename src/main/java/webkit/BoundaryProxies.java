package webkit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class BoundaryProxies {
	/**
	 * An instance of the interface whose calls go to the target's method of the same name and
	 * parameter types; the target's class need not implement the interface.
	 */
	public static Object castTo(Class iface, Object target) {
		return iface.cast(Proxy.newProxyInstance(BoundaryProxies.class.getClassLoader(), new Class[]{iface},
				(proxy, method, args) -> {
					// The lookup runs on every call and sees only public methods; if nothing
					// matches, the caller gets an UndeclaredThrowableException unless the
					// interface method declares NoSuchMethodException.
					Method same = target.getClass().getMethod(method.getName(), method.getParameterTypes());
					try {
						return same.invoke(target, args);
					} catch (InvocationTargetException e) {
						// Rethrows the target's own exception rather than the reflection wrapper.
						throw e.getCause();
					}
				}));
	}
}
