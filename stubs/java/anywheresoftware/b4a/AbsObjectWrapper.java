// Stand-in for the B4A runtime's AbsObjectWrapper: a B4A object wrapping an Android or Java object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    /**
     * Returns null before setObject in this stub, unlike B4A, which throws when the object was not
     * initialized.
     */
    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
