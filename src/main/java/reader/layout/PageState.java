package reader.layout;

/**
 * Where a layout item stands on a page: the page index, its top and bottom, and its lines.
 * requestClient is the page content height and reportExecutor the content width.
 */
public class PageState {
    public static int requestClient = 1600;
    public static int reportExecutor = 1000;

    public int pageIndex;
    public int left;
    public int top;
    public int bottom;
    public Object lines;

    public PageState copy() {
        PageState state = new PageState();
        state.pageIndex = pageIndex;
        state.left = left;
        state.top = top;
        state.bottom = bottom;
        state.lines = lines;
        return state;
    }
}
