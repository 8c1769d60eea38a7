package app.base.core.serializer;

/** The Serializer presenters and controllers use unless they give their own. */
public class DefaultSerializer implements Serializer {
}
