package app.dao.generator.reader.ui.search.dropdown.filter;

/**
 * The last choice made in a drop-down filter menu, shared by the menu adapters that record it and
 * the screens that then show its title on the menu tab (tabIndex, title).
 */
public class FilterSelection {

    private static final FilterSelection INSTANCE = new FilterSelection();

    /** The tab the choice was made in. */
    public int tabIndex;
    /** The text shown on that tab for the choice. */
    public String title;

    /** Chosen list item, grid item and two-level group and child. */
    public String singleValue;
    public String gridValue;
    public String firstGroup;
    public String secondGroup;
    public String listOption;
    public String gridOption;
    public String category;
    public String subCategory;

    public static FilterSelection getInstance() {
        return INSTANCE;
    }
}
