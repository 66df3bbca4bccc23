// Stands in for a library internal: an interface that AppNavigator implements and no code calls.
// It has no members.
package y6;

public interface Decoder {
}
