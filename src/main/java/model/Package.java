package model;

/**
 * A stream of a channel entry. Its favourite and lock flags come from its ChannelPreference and
 * are not cached with it.
 */
public class Package {
    private String key;
    private String name;
    private String channelKey;
    private int categoryId;
    private String epgKey;
    private String serverHash;
    private transient boolean favorite;
    private transient boolean locked;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getEpgKey() {
        return epgKey;
    }

    public String getServerHash() {
        return serverHash;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
