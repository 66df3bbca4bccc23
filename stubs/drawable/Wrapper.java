// Stands in for a library internal: Glide's GifDrawable as read by the GIF-bytes transcoder merged
// into app.ui.DeviceStats (GifDrawable state -> frame loader -> GIF decoder). Fields only.
package drawable;

public class Wrapper {
    public State inner;

    public static class State {
        public Source source;
    }

    public static class Source {
        public Object holder;
    }
}
