package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.WifiBookCompleteEvent;
import com.ixneren.reader.wifitransfer.Defaults;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util2.DeviceInfo;
import app.wifi.WifiTransferManager;

/**
 * Wi-Fi book transfer: runs the transfer server while the screen is open and shows the address
 * to open in a browser on the same network, and the books received or deleted so far.
 */
public class WifiBookActivity extends BaseActivity {
    private TextView booksView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WifiBookActivity.class));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_book;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        // the base screen registers it on the event bus
        WifiTransferManager.start();
    }

    @Override
    public void configViews() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ip = wifi == null ? "" : DeviceInfo.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
        ((TextView) findViewById(R.id.tv_wifi_address)).setText(getString(R.string.wifi_book_address, ip, Defaults.getPort()));
        booksView = (TextView) findViewById(R.id.tv_wifi_books);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiBook(WifiBookCompleteEvent event) {
        if (event.bookName == null) {
            return;
        }
        String line = getString(event.isDelete ? R.string.wifi_book_deleted : R.string.wifi_book_received, event.bookName);
        booksView.append(booksView.length() == 0 ? line : "\n" + line);
    }

    @Override
    public void onDestroy() {
        WifiTransferManager.stop();
        super.onDestroy();
    }
}
