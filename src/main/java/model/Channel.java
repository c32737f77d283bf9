/*
 * Holds one immutable channel-list entry: key, name, number, logo, parent key, type, censored flag
 * and position. The constructor sets all of them once, and only the key and name can be read from
 * outside.
 */
package model;

/**
 * An entry of the channel list; its packages name it by key.
 */
public class Channel {
    private final String key;
    private final String name;
    private final int number;
    private final String logo;
    private final String parentKey;
    private final int type;
    private final boolean censored;
    private final int position;

    public Channel(String key, String name, int number, String logo, String parentKey, int type, boolean censored, int position) {
        this.key = key;
        this.name = name;
        this.number = number;
        this.logo = logo;
        this.parentKey = parentKey;
        this.type = type;
        this.censored = censored;
        this.position = position;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
