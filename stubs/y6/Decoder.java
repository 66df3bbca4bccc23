// Stands in for a library internal: an interface of the shrunk build whose members the shrinker
// removed; AppNavigator still names it. It has no members.
package y6;

public interface Decoder {
}
