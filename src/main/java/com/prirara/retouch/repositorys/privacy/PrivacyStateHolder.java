package com.prirara.retouch.repositorys.privacy;

import app.util4.MultiTypeHelper;

/**
 * Privacy status holder class
 */
public final class PrivacyStateHolder {

    public static PrivacyStateHolder instance;

    /**
     * Guards the creation of instance.
     */
    public static final Object lock = new Object();

    /**
     * Built once at class load and shared by every user of the class.
     */
    public static final MultiTypeHelper cache = new MultiTypeHelper(20);

}
