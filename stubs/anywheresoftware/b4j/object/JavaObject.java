// Stand-in for B4A's JavaObject library: fields, methods, constructors and event proxies by reflection.
package anywheresoftware.b4j.object;

import android.app.Activity;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Lacks SetField, InitializeArray and CreateEventFromUI, which B4A's JavaObject has.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	public void InitializeContext(BA ba) {
		Activity a = ba.currentActivity();
		setObject(a != null ? a : ba.context);
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Constructor<?> c : Class.forName(className).getDeclaredConstructors()) {
			if (accepts(c.getParameterTypes(), a)) {
				c.trySetAccessible();
				try {
					setObject(c.newInstance(a));
				} catch (InvocationTargetException e) {
					throw cause(e);
				}
				return;
			}
		}
		throw new NoSuchMethodException(className + " constructor");
	}

	public Object GetField(String name) throws Exception {
		Object o = getObject();
		for (Class<?> k = o instanceof Class ? (Class<?>) o : o.getClass(); k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(name);
				f.trySetAccessible();
				return f.get(o instanceof Class ? null : o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object o = getObject();
		Object[] a = args == null ? new Object[0] : args;
		Class<?> cls = o instanceof Class ? (Class<?>) o : o.getClass();
		Method m = find(cls.getMethods(), name, a);
		for (Class<?> k = cls; m == null && k != null; k = k.getSuperclass())
			m = find(k.getDeclaredMethods(), name, a);
		if (m == null)
			throw new NoSuchMethodException(cls.getName() + "." + name);
		m.trySetAccessible();
		try {
			return m.invoke(o instanceof Class ? null : o, a);
		} catch (InvocationTargetException e) {
			throw cause(e);
		}
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object CreateEvent(final BA ba, final String interfaceName, String eventName, final Object defaultValue) throws ClassNotFoundException {
		Class<?> c = Class.forName(interfaceName);
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) // toString, hashCode and equals are the proxy's own
				return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : interfaceName + " event " + event;
			Object r = ba.raiseEvent(proxy, event, method.getName(), args);
			return r == null ? defaultValue : r;
		});
	}

	private static Method find(Method[] methods, String name, Object[] args) {
		for (Method m : methods)
			if (m.getName().equals(name) && accepts(m.getParameterTypes(), args))
				return m;
		return null;
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++)
			if (args[i] == null ? types[i].isPrimitive() : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
				return false;
		return true;
	}

	private static Exception cause(InvocationTargetException e) {
		return e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
	}
}
