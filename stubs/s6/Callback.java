// Stand-in for a library internal: OkHttp 3's route (okhttp3.Route), the second argument of a
// connection's eligibility check in AppHelper's merged pool code. No members are read.
package s6;

public final class Callback {
}
