// Stand-in for the private com.xais.prajwal.intelli DeviceMeta: facts about the device and the
// app, read from the platform when it is made (null where the platform does not tell or a
// permission is missing).
package com.xais.prajwal.intelli;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

public class DeviceMeta {

    public final String osVersion;
    public final String securityPatch;
    public final String appId;
    public final String versionNumber;
    public final Long versionCode;
    public final String flavor;
    public final Integer width;
    public final Integer height;
    public final Float density;
    public final Integer densityDpi;
    public final String orientation;
    public final String locale;
    public final Double latitude;
    public final Double longitude;
    public final Integer batteryLevel;
    public final Float batteryTemp;
    public final Boolean autoBrightness;
    public final Integer brightness;
    public final Boolean bluetooth;
    public final String network;
    public final Boolean connenctedToNetwork;
    public final String ipAddress;
    public final String macAddress;
    public final String carrier;
    public final String ringType;
    public final Boolean sdcardmounted;
    public final Long ram;
    public final Long internalMemTotal;

    @SuppressWarnings("deprecation")
    public DeviceMeta(Context context) {
        osVersion = Build.VERSION.RELEASE;
        securityPatch = Build.VERSION.SDK_INT >= 23 ? Build.VERSION.SECURITY_PATCH : null;
        appId = context.getPackageName();
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(appId, 0);
        } catch (Exception ignored) {
        }
        versionNumber = info == null ? null : info.versionName;
        versionCode = info == null ? null : (Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : (long) info.versionCode);
        flavor = buildConfigFlavor(context);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        density = metrics.density;
        densityDpi = metrics.densityDpi;
        int o = context.getResources().getConfiguration().orientation;
        orientation = o == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : o == Configuration.ORIENTATION_PORTRAIT ? "portrait" : null;
        locale = Locale.getDefault().toString();

        Location location = lastLocation(context);
        latitude = location == null ? null : location.getLatitude();
        longitude = location == null ? null : location.getLongitude();

        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        batteryLevel = level >= 0 && scale > 0 ? level * 100 / scale : null;
        int temp = battery == null ? Integer.MIN_VALUE : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
        batteryTemp = temp == Integer.MIN_VALUE ? null : temp / 10f;

        int mode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1);
        autoBrightness = mode < 0 ? null : mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        int b = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        brightness = b < 0 ? null : b;

        Boolean bt = null;
        try {
            BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = bm == null ? null : bm.getAdapter();
            bt = adapter == null ? Boolean.FALSE : adapter.isEnabled();
        } catch (SecurityException ignored) {
        }
        bluetooth = bt;

        NetworkInfo active = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            active = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException ignored) {
        }
        network = active == null ? null : active.getTypeName();
        connenctedToNetwork = active != null && active.isConnected();

        String ip = null;
        String mac = null;
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.isLoopback() || !nif.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (ip == null && address instanceof Inet4Address) {
                        ip = address.getHostAddress();
                        mac = macOf(nif.getHardwareAddress());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        ipAddress = ip;
        macAddress = mac;

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        carrier = tm == null ? null : tm.getNetworkOperatorName();

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringer = audio == null ? -1 : audio.getRingerMode();
        ringType = ringer == AudioManager.RINGER_MODE_NORMAL ? "normal"
                : ringer == AudioManager.RINGER_MODE_VIBRATE ? "vibrate"
                : ringer == AudioManager.RINGER_MODE_SILENT ? "silent" : null;

        sdcardmounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(memory);
        }
        ram = am == null ? null : memory.totalMem;

        Long internal = null;
        try {
            internal = new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
        } catch (Exception ignored) {
        }
        internalMemTotal = internal;
    }

    /** The app's build flavor from its generated BuildConfig, if it has one. */
    private static String buildConfigFlavor(Context context) {
        try {
            Object value = Class.forName(context.getPackageName() + ".BuildConfig").getField("FLAVOR").get(null);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static Location lastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException ignored) {
        }
        return best;
    }

    private static String macOf(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
