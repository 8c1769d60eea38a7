package bannerlib.holder;

/**
 * The holder of one page of the book store's banner: its layout and how a book fills it.
 */
public interface BannerItemHolder<T> extends com.zhpan.bannerview.holder.ViewHolder<T> {
}
