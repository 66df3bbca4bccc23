// Stands in for a library internal: Glide's GifDrawable as the GIF encoder merged into
// app.casper.api.ObjectFactory reads it (state -> frame loader -> frame decoder). Fields only.
package app.drawable;

public class GifDrawable {
    public State state;

    public static class State {
        public FrameLoader frameLoader;
    }

    public static class FrameLoader {
        public Object frameDecoder;
    }
}
