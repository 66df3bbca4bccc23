// Stands in for a library internal: the interface that the library view base class
// app.widget.BaseStateView declares (library type not identified; no member of it is called).
package h0;

public interface StateHolder {
}
