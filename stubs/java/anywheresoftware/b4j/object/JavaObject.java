// Stand-in for B4A's JavaObject: calls methods and sets fields of the wrapped object by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Wraps the current activity. */
    public void InitializeContext(BA ba) {
        setObject(ba.sharedProcessBA.activityBA.get().activity);
    }

    /** Calls the public method of that name that takes as many arguments as given. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        int n = args == null ? 0 : args.length;
        // The first public method with that name and argument count is used, without checking
        // argument types as B4A's JavaObject does.
        for (Method m : getObject().getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterTypes().length == n)
                return m.invoke(getObject(), args);
        throw new NoSuchMethodException(name);
    }

    public void SetField(String name, Object value) throws Exception {
        getObject().getClass().getField(name).set(getObject(), value);
    }
}
