/*
 * Walks a view tree and, through reflection on private fields of the support RecyclerView and the
 * platform AbsListView, reaches views held in recycling caches that are not children of any
 * parent, calling onFinished on each view that implements SkinCallback. clearViewScrap recurses
 * into children and hands RecyclerView and GridView to the two reflective methods, which feed
 * every cached item back into clearViewScrap, so lists nested inside cached items are covered too.
 * Reflection failures are printed and swallowed, so a missing field skips the remaining caches
 * without an error reaching the caller.
 */
package app.view;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import app.core.skin.SkinCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 回收复用的 View 的工具类
 */
public class ScrapViewCleaner {

    /**
     * 回收复用的RecyclerView Item View
     *
     * @param recycler - 需要回收复用View的 {@link RecyclerView} 对象 *实例*
     */
    public static void clearRecyclerScrap(RecyclerView recycler) {

        try {
            String recyclerName =  "android.support.v7.widget.RecyclerView";
            // mRecycler is declared on RecyclerView itself and getDeclaredField does not search
            // superclasses, so the fixed class is used rather than recycler.getClass(), which may
            // be a subclass.
            Class recyclerClass = Class.forName(recyclerName);
            Field recyclerField = recyclerClass.getDeclaredField("mRecycler");
            recyclerField.setAccessible(true);
            RecyclerView.Recycler recyclerInstance = (RecyclerView.Recycler)recyclerField.get(recycler);

            Class recyclerInstanceClass = recyclerInstance.getClass();
            // The Recycler holds items in three places, visited in order: attached scrap, cached
            // views, then the shared pool.
            Field scraField = recyclerInstanceClass.getDeclaredField("mAttachedScrap");
            scraField.setAccessible(true);
            ArrayList<RecyclerView.ViewHolder> scrapList = (ArrayList)scraField.get(recyclerInstance);
            if (scrapList != null) {
                for (RecyclerView.ViewHolder viewHolder : scrapList) {
                    clearViewScrap(viewHolder.itemView);
                }
            }

            Field cacheField = recyclerInstanceClass.getDeclaredField("mCachedViews");
            cacheField.setAccessible(true);
            ArrayList<RecyclerView.ViewHolder> cacheList = (ArrayList)cacheField.get(recyclerInstance);
            if (cacheList != null) {
                for (RecyclerView.ViewHolder viewHolder : cacheList) {
                    clearViewScrap(viewHolder.itemView);
                }
            }

            // The pool's mScrap is a SparseArray whose values are ScrapData objects, each holding
            // its ViewHolders in mScrapHeap.
            RecyclerView.RecycledViewPool recyclePool = recycler.getRecycledViewPool();
            Class recyclePoolClass = recyclePool.getClass();
            Field poolField = recyclePoolClass.getDeclaredField("mScrap");
            poolField.setAccessible(true);
            SparseArray scrapData = (SparseArray)poolField.get(recyclePool);

            Class scrapDataClass = Class.forName(recyclePool.getClass().getName() + "$ScrapData");
            Field scrapHeapField = scrapDataClass.getDeclaredField("mScrapHeap");
            scrapHeapField.setAccessible(true);

            for (int i = 0; i < scrapData.size(); i++) {
                ArrayList<RecyclerView.ViewHolder> viewHolderList = (ArrayList)scrapHeapField.get(scrapData.valueAt(i));
                for (RecyclerView.ViewHolder viewHolder : viewHolderList) {
                    clearViewScrap(viewHolder.itemView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回收复用的已缓存View
     *
     * @param view - 需要回收复用View的 {@link View} 对象
     */
    public static void clearViewScrap (View view) {

        // onFinished runs on a parent before its children are visited.
        if (view instanceof SkinCallback) {
            ((SkinCallback) view).onFinished();
        }

        if (view instanceof ViewGroup) {

            // The special cases add off-screen cached views; the on-screen children of the
            // RecyclerView or GridView are still visited by the loop below.
            if (view instanceof RecyclerView) {
                clearRecyclerScrap((RecyclerView) view);
            } else if (view instanceof GridView) {
                clearGridScrap((GridView) view);
            }

            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                clearViewScrap(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * 回收 GridView 中缓存的 View
     *
     * @param gridView - 需要回收复用View的 {@link GridView} 对象
     */
    public static void clearGridScrap(GridView gridView) {

        try {

            // mRecycler is declared on AbsListView, so it is looked up there rather than on
            // GridView.
            Field recyclerField = AbsListView.class.getDeclaredField("mRecycler");
            recyclerField.setAccessible(true);
            Object recyclerObj = recyclerField.get(gridView);
            Class recyclerObjClass = recyclerObj.getClass();
            Field scrapField = recyclerObjClass.getDeclaredField("mScrapViews");
            scrapField.setAccessible(true);

            // An array of lists; every view in every list is passed back to clearViewScrap.
            ArrayList<View>[] scrapData = (ArrayList<View>[])scrapField.get(recyclerObj);
            if (scrapData != null) {
                for (ArrayList<View> scrapList : scrapData) {
                    for (View view : scrapList) {
                        clearViewScrap(view);
                    }
                }
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
