package app.dao.generator.reader.ui.search.dropdown.filter;

import java.util.List;

/**
 * A left-hand item of a two-level filter list, with the right-hand items it opens (none: it is a
 * choice by itself).
 */
public class GroupItem {
    public String name;
    public List<String> children;
}
