// Stand-in for OneSignal's bundle-compat type (implemented by viewmodel.initializer.ExtrasHolder).
package com.onesignal;

public interface i_2 {
}
