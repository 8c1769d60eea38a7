package app.util.face;

/** One emoticon: its image and the text it is written as (such as [微笑]). */
public class FaceItem {
    private final int faceRes;
    private final String faceText;

    public FaceItem(int faceRes, String faceText) {
        this.faceRes = faceRes;
        this.faceText = faceText;
    }

    public int getFaceRes() {
        return faceRes;
    }

    public String getFaceText() {
        return faceText;
    }
}
