/*
 * Listens for connectivity-change broadcasts and asks the GalleryFragment held in galleryHolder to
 * switch its VIP info content. It reads the active network from ConnectivityManager. The switch
 * runs when there is no active network, or when the active one is connected and of type 1
 * (TYPE_WIFI) or 0 (TYPE_MOBILE). Every path checks the holder for null first, so the receiver
 * does nothing visible until a holder is assigned.
 */
package com.prirara.retouch.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prirara.retouch.ui.fragment.gallery.GalleryFragment;
import com.prirara.retouch.ui.fragment.gallery.GalleryFragmentHolder;

import java.util.Objects;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * Assigned from outside; while it is null, every broadcast is received but no UI update
     * happens.
     */
    public GalleryFragmentHolder galleryHolder;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A null active network means the device is offline, and that case also triggers the
            // switch (else branch below).
            if (activeNetworkInfo != null) {
                // A network that is present but not connected, or a connected one of any other
                // type, causes no switch.
                if (activeNetworkInfo.isConnected()) {
                    if (activeNetworkInfo.getType() == 1) {
                        GalleryFragmentHolder galleryFragmentHolder = this.galleryHolder;
                        if (galleryFragmentHolder != null) {
                            ((GalleryFragment) galleryFragmentHolder.fragment).switchVipInfoContent();
                        }
                    } else if (activeNetworkInfo.getType() == 0) {
                        GalleryFragmentHolder galleryFragmentHolder2 = this.galleryHolder;
                        if (galleryFragmentHolder2 != null) {
                            ((GalleryFragment) galleryFragmentHolder2.fragment).switchVipInfoContent();
                        }
                    }
                }
                activeNetworkInfo.getTypeName();
                activeNetworkInfo.getSubtypeName();
                Objects.toString(activeNetworkInfo.getState());
                activeNetworkInfo.getDetailedState().name();
                activeNetworkInfo.getExtraInfo();
                activeNetworkInfo.getType();
            } else {
                GalleryFragmentHolder galleryFragmentHolder3 = this.galleryHolder;
                if (galleryFragmentHolder3 != null) {
                    ((GalleryFragment) galleryFragmentHolder3.fragment).switchVipInfoContent();
                }
            }
        }
    }
}
