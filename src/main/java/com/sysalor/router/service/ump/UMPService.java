/*
 * Exposes a single argument-free boolean check, isAgree.
 */
package com.sysalor.router.service.ump;

public interface UMPService {

    boolean isAgree();

}
