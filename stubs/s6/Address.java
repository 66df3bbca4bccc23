// Stand-in for a library internal: OkHttp 3's connection target (okhttp3.Address), as named by
// AppHelper's merged pool code. It carries no members because that code reads none.
package s6;

public final class Address {
}
