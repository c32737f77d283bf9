/*
 * Holds the favourite and lock flags for one key and category. Key, id and category are fixed at
 * construction, while the two flags change through their setters, so a stored instance is updated
 * in place.
 */
package model;

/**
 * The favourite and lock flags of one package in one category.
 */
public class ChannelPreference {
    private final String key;
    private final int id;
    private boolean favorite;
    private boolean locked;
    private final int categoryId;

    public ChannelPreference(String key, int id, boolean favorite, boolean locked, int categoryId) {
        this.key = key;
        this.id = id;
        this.favorite = favorite;
        this.locked = locked;
        this.categoryId = categoryId;
    }

    public String getKey() {
        return key;
    }

    public int getCategoryId() {
        return categoryId;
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
