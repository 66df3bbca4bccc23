/*
 * A FileEncoder that also reports, as an int, which encode strategy applies under the given
 * options.
 */
package imageload;

public interface StrategyFileEncoder extends FileEncoder {
    int getEncodeStrategy(Options options);
}
