package bannerlib.holder;

/**
 * The holder of one page of the book store's banner: its layout and how a book fills it.
 */
public interface BannerItemHolder<T> extends app.dao.generator.H.a.e.b_2<T> {
}
