/*
 * Holds a copied list of items with an expanded flag and an index; equality and hashing cover only
 * the items and the flag, never the index.
 */
package app.keys;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
    public final ArrayList items;
    public final boolean expanded;
    public final int index;

    public final boolean equals(Object obj) {
        if (!(obj instanceof ItemList)) {
            return false;
        }
        ItemList list = (ItemList) obj;
        return this.items.equals(list.items) && this.expanded == list.expanded;
    }

    public ItemList(List list, int index) {
        // Copies the given list, so later changes to the caller's list do not show here.
        this.items = new ArrayList(list);
        this.index = index;
        this.expanded = false;
    }

    public final int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(expanded).hashCode();
    }

    public final String toString() {
        return "{ " + items + " }";
    }
}
