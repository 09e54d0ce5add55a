package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The host's part of ARouter under Robolectric: ARouter finds its route table by scanning dex files,
 * and a Robolectric run has none. This hands it the names of the kapt-generated route classes through
 * ARouter's own cache, then lets ARouter load them as it would on a device.
 */
public final class RouteTable {
    private static final String[] MODULES = {"app", "arouterapi"};

    private RouteTable() {}

    public static void load(Application app) throws Exception {
        Set<String> names = new HashSet<>();
        for (String module : MODULES) {
            for (String kind : new String[] {"Root", "Providers", "Interceptors"}) {
                String name = "com.alibaba.android.arouter.routes.ARouter$$" + kind + "$$" + module;
                try {
                    Class.forName(name);
                    names.add(name);
                } catch (ClassNotFoundException absent) {
                    // this module declares none of this kind
                }
            }
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", names)
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
        _ARouter.init(app);
        _ARouter.afterInit();
    }
}
