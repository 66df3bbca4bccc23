/*
 * Plain holder of six public Strings; publishedAt and thumbnailUrl are stored as text and are not
 * parsed.
 */
package app.model;

/** A video of the news screen; videoId is the id the player opens. */
public class Video {
    public String videoId;
    public String title;
    public String description;
    public String channelTitle;
    public String publishedAt;
    public String thumbnailUrl;
}
