// Stand-in for the Reflection library: calls a method on Target with explicitly named parameter types.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Object RunMethod4(String method, Object[] params, String[] types) throws Exception {
		Class<?>[] cs = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			cs[i] = type(types[i]);
		Method m = Target.getClass().getMethod(method, cs);
		m.trySetAccessible();
		try {
			return m.invoke(Target, params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		for (Class<?> p : new Class<?>[] {boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class, double.class})
			if (name.equals("java.lang." + p.getName()))
				return p;
		return Class.forName(name);
	}
}
