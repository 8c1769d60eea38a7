/*
 * Fetches a list of ads over HTTP for one of three placements, picks one entry at random and
 * exposes its fields through the AD getters. loadAD stores the context and starts a GetAdTask with
 * the URL matched to adParamers.location. The task checks connectivity, then downloads and parses
 * the JSON off the main thread. It then sets adItem and calls the listener's onADLoaded, or calls
 * onAdFailed when there is no network or no entries. The getters and onClicked read adItem, so
 * until a load succeeds they return null, "0" or false, and onClicked also needs the context saved
 * by loadAD.
 */
package com.belsara.gluepudding.ad.impl;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;

import com.ixneren.reader.model.CommonConfigData;
import com.google.gson.Gson;
import com.belsara.gluepudding.ad.model.Ad17Game;
import com.belsara.gluepudding.util.NetRequestUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class WAN17AD extends AD {

    /**
     * One endpoint per placement, differing only in the location query value: loadAD uses URL for
     * reading content and as the fallback, URL1 for the book end and URL2 for the splash.
     */
    public String URL = "https://api.reader.example/client/last-page/ad?appKey=YOUR_APP_KEY&location=1";
    public String URL1 = "https://api.reader.example/client/last-page/ad?appKey=YOUR_APP_KEY&location=2";
    public String URL2 = "https://api.reader.example/client/last-page/ad?appKey=YOUR_APP_KEY&location=3";
    /**
     * Set only by GetAdTask.onPostExecute; it stays null after a failed load, which each getter
     * that reads it checks first.
     */
    public Ad17Game.DataBean adItem;
    public Context context;

    @Override
    public String getChannel() {
        return super.adParamers == null ? null : super.adParamers.channel;
    }

    @Override
    public String getTitle() {
        if (adItem == null) return null;
        // Joins three fields with '#' separators, e.g. name "A", userTxt "B", btnWord "C" gives
        // "A#   B#C"; a null field appears as the text "null".
        return adItem.name + "#   " + adItem.userTxt + "#" + adItem.btnWord;
    }

    @Override
    public String getDesc() {
        return adItem == null ? null : adItem.recommend;
    }

    @Override
    public String getIcon() {
        // Returns the entry's numeric type as text rather than an icon address, and "0" when
        // nothing is loaded, the same value an entry of type 0 gives.
        return adItem == null ? "0" : adItem.type + "";
    }

    @Override
    public String getImage() {
        if (adItem == null) return null;
        // Type 0 uses the small cover; any other type uses coverBig.
        if (adItem.type == 0) return adItem.cover;
        return adItem.coverBig;
    }

    @Override
    public List<String> getImageList() {
        return null;
    }

    @Override
    public int getBannerIndex() {
        return 0;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public boolean isApp() {
        return false;
    }

    @Override
    public String getUrl() {
        return adItem == null ? null : adItem.target;
    }

    @Override
    public void loadAD(Context context) {
        this.context = context;
        // adParamers is read without a null check, so it must be set before loading; an unknown or
        // null location falls through to URL.
        if ("location_read_content".equals(super.adParamers.location)) {
            getWan17Ad(URL);
        } else if ("location_read_book_end".equals(super.adParamers.location)) {
            getWan17Ad(URL1);
        } else if ("location_splash".equals(super.adParamers.location)) {
            getWan17Ad(URL2);
        } else {
            getWan17Ad(URL);
        }
    }


    @Override
    public boolean onClicked(View v) {
        if (adItem != null) {
            // Splash ads start the main activity by class name with a SplashBean holding the
            // target under extra "bean"; other placements send an implicit intent to the app's
            // ".web" action with the target under "url".
            if ("location_splash".equals(adParamers.location)) {
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), "com.ixneren.reader.ui.activity.MainActivity");
                CommonConfigData.DataBean.SplashBean bean = new CommonConfigData.DataBean.SplashBean();
                bean.target = adItem.target;
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction(context.getPackageName() + ".web");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("url", adItem.target);
                context.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onExposured(View v) {
        return adItem != null;
    }

    private void getWan17Ad(String URL3) {
        // Each call starts a new task, so if two loads overlap, whichever finishes last overwrites
        // adItem and triggers its own listener call.
        GetAdTask getAdTask = new GetAdTask(context, this);
        getAdTask.execute(URL3);
    }

    /**
     * Static and holding only weak references, so a pending request does not keep the ad or the
     * context alive; if either has been collected, the network check or the result delivery is
     * skipped.
     */
    public static class GetAdTask extends AsyncTask<String, Integer, Ad17Game> {
        public WeakReference<Context> mReferenceContext;
        public WeakReference<WAN17AD> mReferenceWan17;

        public GetAdTask(Context context, WAN17AD fragment) {
            mReferenceContext = new WeakReference<>(context);
            mReferenceWan17 = new WeakReference<>(fragment);
        }

        @Override
        public void onPreExecute() {
            Context context = mReferenceContext.get();
            if (context == null) return;

            // The device counts as online if any network reports CONNECTED; when the manager is
            // null the check is skipped and the request goes ahead.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean network = false;
            if (manager != null) {
                NetworkInfo[] info = manager.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo networkInfo : info) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            network = true;
                        }
                    }
                }
                if (!network) {
                    // After cancel, onCancelled runs instead of onPostExecute and reports the
                    // failure to the listener.
                    cancel(true);
                }
            }
        }

        @Override
        public Ad17Game doInBackground(String... params) {
            // Returning null when cancelled is harmless, since onCancelled runs instead of
            // onPostExecute in that case.
            if (isCancelled()) return null;
            if (params == null || params.length <= 0) return null;
            Ad17Game ad17Game;
            String URL = params[0];
            try {
                NetRequestUtil requestUtil = new NetRequestUtil();
                String response = requestUtil.doGet(URL);
                Gson gson = new Gson();
                ad17Game = gson.fromJson(response, Ad17Game.class);
            } catch (Exception e) {
                // A failed request or parse yields an empty Ad17Game whose data is null, so
                // onPostExecute reports it as no fill instead of throwing.
                ad17Game = new Ad17Game();
            }
            return ad17Game;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Ad17Game ad17Game) {
            WAN17AD wan17 = mReferenceWan17.get();
            if (wan17 == null) return;

            // A null result, a missing data list and an empty list all end in onAdFailed with the
            // same message; a null response string also parses to null here.
            if (ad17Game == null || ad17Game.data == null || ad17Game.data.size() <= 0) {
                wan17.adParamers.listener.onAdFailed("没有填充广告");
                return;
            }
            // Uniform pick: with 3 entries, nextInt(3) yields 0, 1 or 2.
            int rand = new Random().nextInt(ad17Game.data.size());
            wan17.adItem = ad17Game.data.get(rand);
            wan17.adParamers.listener.onADLoaded(wan17);
        }

        @Override
        public void onCancelled(Ad17Game ad17Game) {
            // Reached after cancel(true) in onPreExecute, so a missing network reports the same
            // failure message as an empty response.
            WAN17AD wan17 = mReferenceWan17.get();
            if (wan17 == null) return;
            wan17.adParamers.listener.onAdFailed("没有填充广告");
        }
    }
}
