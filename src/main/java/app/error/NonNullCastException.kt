/*
 * Exception whose fixed message reports casting null to a non-null Int.
 */
package app.error

class NonNullCastException : ClassCastException("null cannot be cast to non-null type kotlin.Int")
