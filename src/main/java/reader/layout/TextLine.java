package reader.layout;

/** One broken line of a TextItem. */
public class TextLine {
    public final String text;

    public TextLine(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
