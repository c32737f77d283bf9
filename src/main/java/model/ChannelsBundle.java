/*
 * Keeps a channel list and a package list together as given, without copying, so both travel as
 * one value.
 */
package model;

import java.util.List;

public class ChannelsBundle {
    private final List<Channel> channels;
    private final List<Package> packages;

    public ChannelsBundle(List<Channel> channels, List<Package> packages) {
        this.channels = channels;
        this.packages = packages;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public List<Package> getPackages() {
        return packages;
    }
}
