// Stand-in for PlayerBase (com.kk.taurus.playerbase), which no registry serves: turns a DataSource into the one to play.
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

public interface IDataProvider {
    /** Success code whose bundle holds the DataSource to play under {@code EventKey.SERIALIZABLE_DATA}. */
    int PROVIDER_CODE_SUCCESS_MEDIA_DATA = -77001;

    void setOnProviderListener(OnProviderListener onProviderListener);

    void handleSourceData(DataSource sourceData);

    void cancel();

    void destroy();

    interface OnProviderListener {
        void onProviderDataStart();

        void onProviderDataSuccess(int code, Bundle bundle);

        void onProviderError(int code, Bundle bundle);
    }
}
