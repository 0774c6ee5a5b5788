/*
 * Holds the strings of one slide in public fields with no checks. Any of them is null until set.
 */
package app.model;

/** A slide of the featured pager: a link to open, or a category to show. */
public class FeaturedItem {
    public String title;
    public String image;
    public String type;
    public String link;
    public String categoryId;
}
