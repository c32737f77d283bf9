/*
 * The two channel flags: favourite and lock.
 */
package utils;

public enum ChannelFlag {
    FAVORITE,
    LOCK
}
