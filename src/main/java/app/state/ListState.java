/*
 * Carries a page index and a has-more flag as public fields.
 */
package app.state;

public class ListState {
    public int pageIndex;
    public boolean hasMore;
}
